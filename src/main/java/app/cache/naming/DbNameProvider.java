package app.cache.naming;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Builds a cache database file name from the stored account name.
 */
public abstract class DbNameProvider {

	public abstract String buildDbFileName(String accountName);

	/**
	 * The account name is read on every call, so a changed account name yields a different file
	 * name.
	 */
	final public String databaseName(Context context) {
		String accountName = PreferenceManager.getDefaultSharedPreferences(context).getString("accountName", "");
		return buildDbFileName(accountName);
	}

}
