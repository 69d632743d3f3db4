/*
 * Shows bottom sheets of contact actions for a User and launches the matching dial, text, email or
 * add-contact screen. The Context overloads look up an Activity with activityOrNull and hand off
 * to the Activity overloads. Each action records a TrackingService event and starts its intent
 * only when resolveActivity finds a handler; otherwise it shows the shared "no app" dialog.
 * addContact fills an insert-or-edit intent with the user's name, title, phones and email, then
 * starts the contact editor from the callbacks of a Picasso image load. The sheets are shown on
 * the activity's supportFragmentManager, so the activity must be an AppCompatActivity.
 */
package com.selsavan.taka.util

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.map.AppHelpers
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.fragments.BottomSheet
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.squareup.phrase.Phrase
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import timber.log.Timber
import pub.devrel.easypermissions.EasyPermissions

object ContactUtils {
    /**
     * Set to null each time callPhoneNumber(Activity, String) runs; no other code in this object
     * reads or writes it.
     */
    @JvmField
    var pendingPhoneNumber: String? = null

    @JvmStatic
    fun callPhoneNumber(context: Context, phoneNumber: String) {
        // When activityOrNull returns null, nothing happens and no dialer opens.
        context.activityOrNull()?.let { callPhoneNumber(it, phoneNumber) }
    }

    @JvmStatic
    fun showEmailBottomSheet(context: Context, user: User) {
        context.activityOrNull()?.let { showEmailBottomSheet(it, user) }
    }

    @JvmStatic
    fun showPhoneBottomSheet(context: Context, showMobilePhone: Boolean, user: User) {
        context.activityOrNull()?.let { showPhoneBottomSheet(it, showMobilePhone, user) }
    }

    /**
     * Builds a sheet with an email item and, unless the export restriction is on, an add-contact
     * item; the cast below requires an AppCompatActivity.
     */
    fun showEmailBottomSheet(activity: Activity, user: User) {
        val emailText = Phrase.from(activity, R.string.bottom_sheet_email)
            .put("email", user.emailAddress())
            .format()

        val builder = BottomSheet.BottomSheetBuilder()
            .sheet(BottomSheet.Sheet(R.id.bottom_sheet_email, R.drawable.ic_phosphor_envelope, emailText))

        // With the "mobile-restrict-export" feature enabled, the add-contact item is left out, so
        // users cannot copy the person into their contacts.
        if (!FeatureService.isFeatureEnabled("mobile-restrict-export")) {
            builder.sheet(BottomSheet.Sheet(R.id.bottom_sheet_add_contact, R.drawable.ic_phosphor_userplus, R.string.bottom_sheet_add_contact))
        }

        // Returning false for unknown item ids reports them as unhandled; the two known ids return
        // true after starting their action.
        builder.listener { item ->
            when (item.itemId) {
                R.id.bottom_sheet_add_contact -> addContact(activity, user, true)
                R.id.bottom_sheet_email -> sendEmail(activity, user.emailAddress())
                else -> return@listener false
            }
            true
        }.build().show((activity as AppCompatActivity).supportFragmentManager)
    }

    /**
     * showMobilePhone picks the mobile number with the mobile icon, or the desk number with the
     * desk-phone icon.
     */
    fun showPhoneBottomSheet(activity: Activity, showMobilePhone: Boolean, user: User) {
        val phoneNumber: String
        val icon: Int
        if (showMobilePhone) {
            phoneNumber = user.phoneNumber()
            icon = R.drawable.ic_phosphor_devicemobile
        } else {
            phoneNumber = user.deskPhoneNumber()
            icon = R.drawable.ic_phosphor_phone
        }

        // An empty chosen number shows no sheet at all.
        if (!TextUtils.isEmpty(phoneNumber)) {
            val callText = Phrase.from(activity, R.string.bottom_sheet_call)
                .put("phone", phoneNumber)
                .format()
            val builder = BottomSheet.BottomSheetBuilder()
                .sheet(BottomSheet.Sheet(R.id.bottom_sheet_call, icon, callText))
                .sheet(BottomSheet.Sheet(R.id.bottom_sheet_text, R.drawable.ic_phosphor_chatsms, R.string.bottom_sheet_text))

            if (!FeatureService.isFeatureEnabled("mobile-restrict-export")) {
                builder.sheet(BottomSheet.Sheet(R.id.bottom_sheet_add_contact, R.drawable.ic_phosphor_userplus, R.string.bottom_sheet_add_contact))
            }

            builder.listener { item ->
                when (item.itemId) {
                    R.id.bottom_sheet_call -> callPhoneNumber(activity, phoneNumber)
                    R.id.bottom_sheet_text -> sendTextMessage(activity, phoneNumber)
                    // Passing showMobilePhone as mobilePrimary makes the number shown in the sheet
                    // the new contact's primary phone.
                    R.id.bottom_sheet_add_contact -> addContact(activity, user, showMobilePhone)
                    else -> return@listener false
                }
                true
            }.build().show((activity as AppCompatActivity).supportFragmentManager)
        }
    }

    @JvmStatic
    fun callPhoneNumber(activity: Activity, phoneNumber: String) {
        // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
        // permission is requested here.
        val intent = Intent(Intent.ACTION_DIAL)
        pendingPhoneNumber = null
        intent.data = Uri.parse("tel:$phoneNumber")
        // A null resolveActivity means no app handles the intent; the alert replaces the failure
        // that startActivity would otherwise throw.
        if (intent.resolveActivity(activity.packageManager) != null) {
            TrackingService.trackAction("call_person")
            activity.startActivity(intent)
        } else {
            showNoAssociatedAppAlert(activity)
        }
    }

    // Puts the number into the primary or secondary phone slot; returns false when there is no number.
    private fun addPhoneToIntent(phoneNumber: String?, phoneNumberType: Int, intent: Intent, isPrimary: Boolean): Boolean {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false
        }

        val extra = if (isPrimary) ContactsContract.Intents.Insert.PHONE else ContactsContract.Intents.Insert.SECONDARY_PHONE
        val extraType = if (isPrimary) ContactsContract.Intents.Insert.PHONE_TYPE else ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE
        intent.putExtra(extra, phoneNumber)
        intent.putExtra(extraType, phoneNumberType)
        return true
    }

    @JvmStatic
    fun checkIfMissingPermissions(activity: Activity, permissionRequestCode: Int): Boolean {
        val contactPermissions = arrayOf(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        if (!EasyPermissions.hasPermissions(activity, *contactPermissions)) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_permission_contact), permissionRequestCode, *contactPermissions)
            return true
        }
        return false
    }

    /**
     * Dialog with a fixed English message and an OK button, used by every action whose intent
     * finds no handler.
     */
    private fun showNoAssociatedAppAlert(activity: Activity) {
        AppHelpers.showPositiveDialog(android.R.string.ok, MaterialDialog(activity)
                .message(null, "No app can be found to handle the requested action.", null), null, null)
    }

    /**
     * Name is always added; title, phones and email only when non-empty.
     */
    fun addContact(activity: Activity, user: User, mobilePrimary: Boolean) {
        TrackingService.trackAction("add_contact")
        val contactIntent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        contactIntent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
        contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, user.displayName())
        if (!TextUtils.isEmpty(user.title())) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, user.title())
        }

        // The preferred number takes the primary slot; if it is empty, addPhoneToIntent returns
        // false and the other number moves into the primary slot. For example, mobilePrimary true,
        // mobile empty, desk "123": "123" becomes PHONE with TYPE_WORK and nothing is secondary.
        if (mobilePrimary) {
            val addedPhone = addPhoneToIntent(user.phoneNumber(), ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, contactIntent, true)
            addPhoneToIntent(user.deskPhoneNumber(), ContactsContract.CommonDataKinds.Phone.TYPE_WORK, contactIntent, !addedPhone)
        } else {
            val addedPhone = addPhoneToIntent(user.deskPhoneNumber(), ContactsContract.CommonDataKinds.Phone.TYPE_WORK, contactIntent, true)
            addPhoneToIntent(user.phoneNumber(), ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, contactIntent, !addedPhone)
        }
        if (!TextUtils.isEmpty(user.emailAddress())) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
            contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, user.emailAddress())
        }

        // Asks the contacts editor to close after saving, so the user comes back to this app.
        contactIntent.putExtra("finishActivityOnSaveCompleted", true)

        if (contactIntent.resolveActivity(activity.packageManager) != null) {
            // Attaches the profile image to the contact, if it loads, before opening the contact editor.
            val target: Target = object : Target {
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    activity.startActivity(contactIntent)
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom) {
                    // The bitmap is encoded by ImageUtils.bitmapToByteArray and attached as a
                    // Photo data row under Insert.DATA; if encoding runs out of memory, the error
                    // is logged and the editor opens without a photo.
                    if (bitmap != null) {
                        try {
                            val imageValues = ContentValues().apply {
                                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                                put(ContactsContract.CommonDataKinds.Photo.PHOTO, ImageUtils.bitmapToByteArray(bitmap))
                            }
                            contactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(imageValues))
                        } catch (e: OutOfMemoryError) {
                            Timber.wtf(e, "Failed to create image for contact")
                        }
                    }
                    activity.startActivity(contactIntent)
                }

                // No placeholder is used.
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }

            // The thumbnail URL is built from the user's id; Picasso is asked to load it only when
            // the URL is non-empty.
            val imageUtils = DomoApplication.getApplicationComponent().imageUtils
            val thumbUrl = imageUtils.createUserProfileImageThumbUrl(user.id())
            if (!TextUtils.isEmpty(thumbUrl)) {
                Picasso.get().load(thumbUrl).into(target)
            }
        } else {
            showNoAssociatedAppAlert(activity)
        }
    }

    fun sendEmail(activity: Activity, emailAddress: String) {
        // ACTION_SENDTO with a bare "mailto:" URI limits handlers to email apps; the recipient
        // goes in EXTRA_EMAIL as a one-element array.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        if (emailIntent.resolveActivity(activity.packageManager) != null) {
            TrackingService.trackAction("email_sent")
            activity.startActivity(emailIntent)
        } else {
            showNoAssociatedAppAlert(activity)
        }
    }

    fun sendTextMessage(activity: Activity, phoneNumber: String) {
        val smsIntent = Intent(Intent.ACTION_SENDTO)
        // The "smsto:" scheme limits handlers to messaging apps and carries the number as the
        // recipient.
        smsIntent.data = Uri.parse("smsto:$phoneNumber")
        if (smsIntent.resolveActivity(activity.packageManager) != null) {
            TrackingService.trackAction("sms_sent")
            activity.startActivity(smsIntent)
        } else {
            showNoAssociatedAppAlert(activity)
        }
    }
}
