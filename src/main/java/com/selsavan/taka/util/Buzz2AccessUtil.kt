package com.selsavan.taka.util

import android.app.Activity
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.UsersWithAccessCallback
import com.selsavan.taka.model.networkresponse.AccessResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.ShareService
import com.google.android.material.snackbar.Snackbar

/**
 * Buzz 2.0 access handling.
 */
object Buzz2AccessUtil {
    /**
     * Looks up as asynchronous calls whether the logged in user already has access to the given
     * Card, and if not, prompts them asking to grant access
     * @param activity activity in which to show the UI request
     * @param cardId ID of the Card for which to check whether user has access
     * @param accessType type of ID about which we are inquiring (0 for user, 1 for group)
     * @param id ID of the user or group to whom we are inquiring
     * @param listener listener to notify when access has been granted (if user had asked for it) or
     * denied
     */
    @JvmStatic fun checkCardAccess(activity: Activity, cardId: String,
                                   accessType: Int,
                                   id: String,
                                   listener: AccessListener?) {
        val service = DomoApplication.getApplicationComponent().getCardService()
        val callback = getCallback(activity, "CARD", cardId, accessType, id, listener)
        // Any accessType other than 0 or 1 sends no request, so the listener is never called.
        when (accessType) {
            0 -> service.checkUserAccessToCard(cardId, id, callback)
            1 -> service.checkGroupAccessToCard(cardId, id, callback)
        }
    }

    /**
     * Looks up as asynchronous calls whether the logged in user already has access to the given
     * PageResponse, and if not, prompts them asking to grant access
     * @param activity activity in which to show the UI request
     * @param pageId ID of the page for which to check whether user has access
     * @param accessType type of ID about which we are inquiring (0 for user, 1 for group)
     * @param id ID of the user or group to whom we are inquiring
     * @param listener listener to notify when access has been granted (if user had asked for it) or
     * denied
     */
    @JvmStatic fun checkPageAccess(activity: Activity, pageId: String,
                                   accessType: Int,
                                   id: String,
                                   listener: AccessListener?) {
        val service = DomoApplication.getApplicationComponent().getPageService()
        // The page check takes no accessType; it is used only by the callback to match the
        // returned owners.
        service.checkPageAccess(pageId, getCallback(activity, "PAGE", pageId, accessType, id, listener))
    }

    /**
     * Creates a [UsersWithAccessCallback] for a [Card]- or [PageResponse]-checking
     * request to the server. If a card or PageResponse isn't shared with a given user, and the check for the
     * given PageResponse or card has come back successful, asks the user if they would like to
     * grant permission.
     * @param activity activity in which to show UI
     * @param accessType string describing the type of object for which access is requested, like
     * "CARD" or "PAGE" (used in some backend calls)
     * @param accessId object ID for the object being checked
     * @param listener listener for notification of grant or denial
     * @return access callback to handle request and response
     */
    private fun getCallback(activity: Activity, accessType: String, accessId: String,
                            ownerType: Int,
                            ownerId: String?,
                            listener: AccessListener?): UsersWithAccessCallback {
        // Any accessType other than "CARD" gets the page message.
        val messageId = if ("CARD" == accessType)
            R.string.buzz2_grant_card_access_message
        else
            R.string.buzz2_grant_page_access_message
        return object : UsersWithAccessCallback {
            override fun result(owners: Array<AccessResponse>?) {
                // An owner counts only if both its type and its ID match. A null or empty array
                // falls through to the prompt.
                owners?.forEach { it ->
                    if (it != null && ownerType == it.type && ownerId == it.id) {
                        listener?.onAccessGranted(false)
                        // This returns from result() itself, not just from the forEach lambda, so
                        // the dialog is skipped.
                        return // has access; return
                    }
                }

                // Doesn't have access yet
                MaterialDialog(activity)
                        .title(R.string.buzz2_grant_access)
                        .message(messageId)
                        .positiveButton(R.string.buzz_share_grant) {
                            // ownerType 0 sends ownerId as a user and 1 sends it as a group. The
                            // groups argument is a one-element array either way.
                            grantAccess(activity, accessType, accessId, if (ownerType == 0) arrayOf(ownerId) else null, arrayOf(if (ownerType == 1) ownerId else null), listener) }
                        .negativeButton(R.string.deny) { listener?.onAccessDenied() }
                        .cancelable(true)
                        .show()
            }
        }
    }

    /**
     * Actually grants access to the given users or groups for the given object type
     * @param activity activity in which to show UI
     * @param type object type (either "PAGE" or "CARD")
     * @param id ID of the object to share
     * @param users IDs of the users to which to grant access
     * @param groups IDs of the groups to which to grant access
     * @param listener listener to notify once the request has been sent
     */
    fun grantAccess(activity: Activity, type: String, id: String?, users: Array<String?>?, groups: Array<String?>?, listener: AccessListener?) {
        val errorTextId: Int
        val contentObjectType: String
        // Any type other than "CARD" is shared as a page.
        if ("CARD" == type) {
            errorTextId = R.string.error_granting_access_card
            // Cards are shared under the content type "badge", not "card".
            contentObjectType = "badge"
        } else {
            errorTextId = R.string.error_granting_access_page
            contentObjectType = "page"
        }
        DomoApplication.getApplicationComponent().getShareService().share(id,
                contentObjectType,
                users,
                groups,
                null,  // no message
                true,
                object : ShareService.ShareActionListener {
                    // Success needs no handling because the listener has already been notified.
                    override fun success() {
                        // listener is notified right after the request is sent
                    }

                    override fun fail(error: RetrofitError?) {
                        // The activity may have closed while the request was running, so the
                        // Snackbar is skipped.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // Only screens with a channelCoordinator view show the error;
                            // elsewhere a failure is silent.
                            val coordinatorLayout = activity.findViewById<View>(R.id.channelCoordinator)
                            if (coordinatorLayout != null) {
                                Snackbar.make(coordinatorLayout, errorTextId, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
        )
        // This runs as soon as the request is sent, before the server answers, so a later failure
        // does not reach the listener.
        listener?.onAccessGranted(false)
    }

    /**
     * Listener for notification of asynchronous access-granting
     */
    interface AccessListener {
        /**
         * Called when the user has indicated they do not wish to grant access.
         */
        fun onAccessDenied()

        /**
         * Called when access already exists or has been requested.
         */
        fun onAccessGranted(clearText: Boolean)
    }
}
