/*
 * Holds the proxy password phrase, stored under "phrase", and serves it as a proxy context. A null
 * phrase makes isInteractive false, and getPassword passes the phrase through StringUtil.orEmpty;
 * runWithCredentials stores the given password before running the action on the calling thread.
 */
package nortania;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProxyPasswordSettings implements Settings, ProxyContext {

	private String phrase;
	
	@Override
	public boolean isInteractive() {
		return phrase != null;
	}

	@Override
	@NotNull
	public String getPassword() {
		return StringUtil.orEmpty(phrase);
	}

	@Override
	public void runWithCredentials(@Nullable String pw, @NotNull Runnable action) {
		phrase = pw;
		action.run();
	}

	@Override
	public boolean isHeadless() {
		return false;
	}

	@Override
	public void writeSettings(@NotNull SettingsWriter out) {
		out.writeString("phrase", phrase);
	}

	@Override
	public void readSettings(@NotNull SettingsReader in) throws ConfigException {
		phrase = in.readString("phrase", phrase);
	}

}
