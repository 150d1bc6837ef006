/*
 * Forwards each model-change notification to refresh() on the wrapped FileMergeEditor.
 */
package nortania;

class DelegatingListener implements ModelChangeListener
{
	final FileMergeEditor delegate;
	DelegatingListener(FileMergeEditor delegate) {this.delegate = delegate;}
	@Override
	public void onModelChanged()
	{
		delegate.refresh();
	}
}
