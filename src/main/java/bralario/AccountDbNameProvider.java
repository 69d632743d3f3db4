/*
 * Turns an account name into a cache database file name, choosing among 24 branches by the index
 * fixed at construction; the base class's databaseName supplies the account name from default
 * shared preferences.
 */
package bralario;

import app.cache.naming.DbNameProvider;

public final class AccountDbNameProvider extends DbNameProvider {
	/**
	 * Any int is accepted; values outside 0–22 reach the default branch.
	 */
	public final int index;

	public AccountDbNameProvider(int index) {
		this.index = index;
	}

	@Override
	final public String buildDbFileName(String accountName){
		// Example: index 3 and account "user1" give "user1-domo.caches.features.db"; an empty
		// account gives "-domo.caches.features.db", and a null account gives
		// "null-domo.caches.features.db" through string concatenation.
		switch (index) {
		case 0:	return accountName + "-domo.caches.approval.db";
		case 1: return accountName + "-domo.caches.approval.room.db";
		case 2: return accountName + "-domo.caches.documents.db";
		case 3: return accountName + "-domo.caches.features.db";
		case 4: return accountName + "-domo.caches.widgetoptions.db";
		case 5: return accountName + "-domo.caches.data.db";
		case 6: return accountName + "-domo.caches.properties.db";
		case 7: return accountName + "-domo.caches.values.db";
		case 8: return "domo.caches.push.db"; // not prefixed with the account name
		case 9: return accountName + "-domo.caches.alert.db";
		case 10: return accountName + "-domo.caches.page.db";
		case 11: return accountName + "-domo.caches.inbox.db";
		case 12: return accountName + "-domo.caches.notificationsettings.db";
		case 13: return accountName + "-domo.caches.authorities.db";
		case 14: return accountName + "-domo.caches.search.db";
		case 15: return accountName + "-domo.caches.appstore.db";
		case 16: return accountName + "-domo.caches.values.db";
		case 17: return accountName + "-domo.caches.projects.db";
		case 18: return accountName + "-domo.caches.people.db";
		case 19: return accountName + "-domo.caches.dailydomo.db";
		case 20: return accountName + "-domo.caches.card.db";
		case 21: return accountName + "-domo.caches.dynamic.tables.db";
		case 22: return accountName + "-domo.authenticatedUser.db";
		// Reached for 23 and for every negative or larger index.
		default: return accountName + "-domo.caches.pagefilters.db";
		}
	}
}
