/*
 * Makes sure the app holds contact read and write permission, then asks the system sync framework
 * to sync the contacts authority for the app's account, and closes. onCreate either requests the
 * sync at once or asks for the permissions through EasyPermissions. The answer comes back through
 * onRequestPermissionsResult to one of two callbacks. onPermissionsGranted syncs and finishes,
 * while onPermissionsDenied finishes or opens the app settings dialog, whose return lands in
 * onActivityResult. The static insertContact and writeContactPhoto write one User into the device
 * contacts provider as a raw contact with name, phone, email and photo rows.
 */
package com.selsavan.taka.sync;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.markers.ThemeHolder;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.contracts.User;
import com.selsavan.taka.util.ImageUtils;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import timber.log.Timber;

@Instrumented
public class ContactSyncActivity extends AppCompatActivity
    implements EasyPermissions.PermissionCallbacks {
  public static final int initialState = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Tracing opened here is closed by exitMethod at the end of onCreate, so both paths through
    // the method have to reach that call.
    TraceMachine.startTracing("ContactSyncActivity");
    TraceMachine.enterMethod(null, "ContactSyncActivity#onCreate", null);
    // The theme style is applied before super.onCreate so that it is in place before any window
    // content is set up.
    getTheme().applyStyle(ThemeHolder.getInstance().getThemeId(), false);
    super.onCreate(savedInstanceState);

    boolean needsPermissions = false;

    final String[] permissions = {
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.READ_CONTACTS
    };

    if (!EasyPermissions.hasPermissions(this, permissions)) {
      // Request code 9 is passed back to the permission callbacks, which do not check it.
      EasyPermissions.requestPermissions(this,
          getString(R.string.rationale_permission_contact),
          9, permissions);
      needsPermissions = true;
    }
    // Sync is requested here only when the check on the permission array passes. Otherwise
    // onPermissionsGranted requests it later.
    if (!needsPermissions) {
      requestContactSync();
      // The activity closes right away because the sync itself runs through the system, not in
      // this activity.
      finish();
    }
    TraceMachine.exitMethod();
  }

  /**
   * Prefers the first account of the release account type and falls back to the first debug-type
   * account; with neither present, nothing is requested. The chosen account gets automatic sync
   * switched on for the contacts authority. It then gets an expedited manual sync, which runs now
   * instead of waiting for the scheduler.
   */
  public final void requestContactSync() {
    AccountManager am =
        (AccountManager) getApplicationContext().getSystemService(Context.ACCOUNT_SERVICE);
    Account[] accounts = am.getAccountsByType("com.selsavan.auth.login");
    Account[] debugAccounts = am.getAccountsByType("com.selsavan.auth.login.debug");

    Bundle settingsBundle = new Bundle();
    settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
    settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
    if (accounts.length > 0 && accounts[0] != null) {
      ContentResolver.setSyncAutomatically(accounts[0], "com.selsavan.android.contacts", true);
      ContentResolver.requestSync(accounts[0], "com.selsavan.android.contacts", settingsBundle);
    } else if(debugAccounts.length > 0 && debugAccounts[0] != null) {
      ContentResolver.setSyncAutomatically(
          debugAccounts[0], "com.selsavan.android.contacts", true);
      ContentResolver.requestSync(
          debugAccounts[0], "com.selsavan.android.contacts", settingsBundle);
    }
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // back from the settings dialog
    if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
      // Leaving the settings screen closes the activity without checking permissions again, so no
      // sync is requested on this path.
      finish();
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                         final int[] grantResults) {
    // EasyPermissions splits the result and calls onPermissionsGranted or onPermissionsDenied on
    // this activity.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * When a permission is permanently denied, shows the dialog built with code 16061. Otherwise it closes at
   * once.
   */
  @Override
  public void onPermissionsDenied(final int requestCode, final List<String> perms) {
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      // TextUtils.isEmpty(null) is always true, so each of these four values is always its string
      // resource.
      String rationale = TextUtils.isEmpty(null) ? getString(R.string.rationale_ask_again) : null;
      String title = TextUtils.isEmpty(null) ? getString(R.string.title_settings_dialog) : null;
      String positiveButton = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
      String negativeButton = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;
      new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title)
          .setPositiveButton(positiveButton).setNegativeButton(negativeButton)
          .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
    } else {
      finish();
    }
  }

  @Override
  public void onPermissionsGranted(final int requestCode, final List<String> perms) {
    // This is the same sync request as in onCreate, made here once the user grants the
    // permissions.
    requestContactSync();
    finish();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with activityStopped in onStop, this reports the activity's lifecycle to the
    // monitoring agent.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  public void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }

  /**
   * Adds a raw contact under account type "com.selsavan", named by the user id, then its data rows.
   * Users without a display name get nothing. The name row is always written. Mobile, desk phone
   * and email rows are written only when non-null.
   */
  public static void insertContact(final ContentResolver contentResolver, final User user) {
    if (user.displayName() == null) {
      return;
    }

    final ContentValues data = new ContentValues();
    data.put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.selsavan");
    data.put(ContactsContract.RawContacts.ACCOUNT_NAME, user.id());

    final Uri rawContactUri =
        contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, data);

    // The raw contact row has to exist first, since every data row below points at its id.
    final long rawContactId = ContentUris.parseId(rawContactUri);

    final List<ContentValues> insertBatch = new ArrayList<>();

    final ContentValues nameValue = new ContentValues();
    nameValue.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
    nameValue.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
    nameValue.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, user.displayName());
    insertBatch.add(nameValue);

    if (user.phoneNumber() != null) {
      final ContentValues phoneValue = new ContentValues();
      phoneValue.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
      phoneValue.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
      phoneValue.put(ContactsContract.CommonDataKinds.Phone.NUMBER, user.phoneNumber());
      phoneValue.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);

      insertBatch.add(phoneValue);
    }

    if (user.deskPhoneNumber() != null) {
      final ContentValues officePhoneValue = new ContentValues();
      officePhoneValue.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
      officePhoneValue.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
      officePhoneValue.put(ContactsContract.CommonDataKinds.Phone.NUMBER, user.deskPhoneNumber());
      officePhoneValue.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);

      insertBatch.add(officePhoneValue);
    }

    if (user.emailAddress() != null) {
      final ContentValues emailValue = new ContentValues();
      emailValue.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
      emailValue.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
      emailValue.put(ContactsContract.CommonDataKinds.Email.ADDRESS, user.emailAddress());
      emailValue.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);

      insertBatch.add(emailValue);
    }

    // Picasso's get() loads the bitmap synchronously, so this method blocks and has to run off the
    // main thread.
    final String pictureUrl = DomoApplication.getImageUtils().createUserProfileImageLargeUrl(user.id());
    try {
      if (!TextUtils.isEmpty(pictureUrl)) {
        writeContactPhoto(
            rawContactId,
            ImageUtils.bitmapToByteArray(Picasso.get().load(pictureUrl).get()));
      }
    } catch (OutOfMemoryError e) {
      // A photo that fails to load or runs out of memory is only logged, and the name, phone and
      // email rows are still inserted.
      Timber.wtf(e, "Failed to create image for contact, Out of Memory");
    } catch (IOException e) {
      Timber.wtf(e, "Failed to create image for contact, IOException");
    }

    // All data rows go in with one bulkInsert, after the photo has been written.
    contentResolver.bulkInsert(
        ContactsContract.Data.CONTENT_URI,
        insertBatch.toArray(new ContentValues[insertBatch.size()]));
  }

  /**
   * Writes the image bytes through the raw contact's display-photo directory, opened read-write,
   * using the application's content resolver rather than a passed-in one. The try-with-resources
   * block closes the stream and then the descriptor. An IOException is logged, and the contact is
   * left without a photo.
   */
  public static void writeContactPhoto(final long rawContactId, final byte[] imageBytes) {
    Uri rawContactUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI,
        rawContactId);
    final Uri photoUri = Uri.withAppendedPath(rawContactUri,
        ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
    try (final AssetFileDescriptor fd
             = DomoApplication.get().getContentResolver().openAssetFileDescriptor(photoUri, "rw");
         final OutputStream os = fd.createOutputStream()) {
      os.write(imageBytes);
    } catch (IOException e) {
      Timber.wtf("Failed to write contact photo to local contacts");
    }
  }
}
