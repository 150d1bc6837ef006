/*
 * Routes incoming text to the panel's text box, or stores it as pending text until the box exists.
 */
package nortania;

class StatusText extends TextListener {
	
	final StatusPanel owner;

	StatusText(StatusPanel owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	protected void onText(String value) {
		if (owner.textBox != null) {
			owner.textBox.setText(value);
		} else {
			owner.pendingText = value;
		}
	}

}
