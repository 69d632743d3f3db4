/*
 * onPerformSync walks each row of the app's user table and checks the raw contacts for one with
 * the app's account type whose account name is the user's id. A user with no matching raw contact
 * gets one. All reads and writes go through the context's content resolver. Users are handled one
 * at a time, and each lookup's cursor is closed before the next user is read.
 */
package com.selsavan.taka.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.selsavan.taka.model.contracts.User;
import com.selsavan.taka.model.contracts.UserRecord;

/**
 * The contact sync that ContactSyncService binds: each cached user that has no raw contact yet
 * (account type "com.selsavan", named by the user id) gets one through
 * ContactSyncActivity.insertContact.
 */
public class ContactsSyncAdapter extends AbstractThreadedSyncAdapter {

  /**
   * autoInitialize is passed straight to the framework's base class.
   */
  public ContactsSyncAdapter(Context context, boolean autoInitialize) {
    super(context, autoInitialize);
  }

  @Override
  public void onPerformSync(Account account, Bundle extras, String authority,
                            ContentProviderClient provider, SyncResult syncResult) {
    ContentResolver resolver = getContext().getContentResolver();
    // try-with-resources closes the user cursor even when an insert throws. A null cursor ends the
    // loop at once.
    try (Cursor users = resolver.query(User.CONTENT_URI, null, null, null, null)) {
      while (users != null && users.moveToNext()) {
        User user = UserRecord.buildFromCursor(users);
        // Only _ID is requested, because the query just has to tell whether any row exists.
        try (Cursor existing = resolver.query(ContactsContract.RawContacts.CONTENT_URI,
            new String[]{ContactsContract.RawContacts._ID},
            ContactsContract.RawContacts.ACCOUNT_TYPE + "=? AND "
                + ContactsContract.RawContacts.ACCOUNT_NAME + "=?",
            new String[]{"com.selsavan", user.id()}, null)) {
          // A null cursor counts the same as no row, so the user gets a contact inserted.
          if (existing == null || !existing.moveToFirst()) {
            ContactSyncActivity.insertContact(resolver, user);
          }
        }
      }
    }
  }
}
