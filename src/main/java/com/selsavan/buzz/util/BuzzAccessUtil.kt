/*
 * Manages access when a tag is added to a chat, and can build a new group chat from a channel's
 * current members. checkAccess filters on the tag's flags, then passes direct chats to
 * checkChannelAccess, which looks through the channel's access list. showAccessDialog asks the
 * user to decide and reports the answer through AccessListener. Each suspend helper creates its
 * own BuzzViewModel from the application instance, so the helpers share no state.
 */
package com.selsavan.buzz.util

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import org.apache.commons.lang3.ArrayUtils

class BuzzAccessUtil {
    companion object {
        suspend fun createNewGroupChat(
            channelId: String,
            currentUsers: Array<String>?,
            currentGroups: Array<String>?
        ): Buzz3Channel? {
            var users = currentUsers
            var groups = currentGroups
            val model =
                BuzzViewModel(BuzzApplication.get())
            // If this is null, the caller's arrays are used unchanged.
            val accesses =
                model.loadAccesses(channelId)
            if (accesses != null) {
                val userIds: MutableList<String> =
                    ArrayList()
                val groupIds: MutableList<String> =
                    ArrayList()
                for (access in accesses) {
                    val id = access.id
                    val type =
                        access.type
                    if (id != null) {
                        // Only the exact type "GROUP" counts as a group; every other type, null
                        // included, counts as a user, and entries with no id are skipped.
                        if (type == "GROUP") groupIds.add(id) else userIds.add(id)
                    }
                }
                // With a null first array, ArrayUtils.addAll returns a copy of the second, so both
                // arrays are non-null after loading. Example: users ["a"], groups null, accesses
                // u1 (USER) and g1 (GROUP) give users ["a","u1"] and groups ["g1"].
                users = ArrayUtils.addAll(
                    users,
                    *userIds.toTypedArray()
                )
                groups = ArrayUtils.addAll(
                    groups,
                    *groupIds.toTypedArray()
                )
            }
            // Null comes back only when the accesses did not load and a caller array was null.
            return if (users != null && groups != null) {
                BuzzViewModel(BuzzApplication.get()).createGroupChat(
                    users,
                    groups,
                    null, true
                )
            } else {
                null
            }
        }

        private suspend fun checkChannelAccess(
            channel: WrappedChannel,
            tag: Buzz2Tag
        ): Boolean {
            // Only a direct chat can need the access step; any other channel gives false at once.
            return if (!channel.isDirectChat()) {
                false
            } else {
                val model =
                    BuzzViewModel(BuzzApplication.get())
                val accesses =
                    model.loadAccesses(channel.id())
                if (accesses != null) {
                    for (access in accesses) {
                        for (buzzAccess in accesses) {
                            val id = buzzAccess.id
                            val type =
                                buzzAccess.type
                            // A match on both id and type means the tag's target is already in the
                            // channel's access list, so no access step is needed.
                            if (tag.id == id && tag.type == type) {
                                return false
                            }
                        }
                    }
                }
                // Also reached when the access list failed to load.
                true
            }
        }

        suspend fun checkAccess(
            channel: WrappedChannel,
            tag: Buzz2Tag
        ): Boolean {
            // The result is true only if the tag needs access, changes membership, is in a direct
            // chat, and is not yet in that chat's access list.
            if (!tag.needsAccess()) {
                return false
            }
            if (tag.changesChannelMembership()) {
                return checkChannelAccess(channel, tag)
            }
            return false
        }

        fun showAccessDialog(
            activity: Activity,
            listener: AccessListener?
        ) {
            // The positive button calls onAccessGranted and the negative button calls
            // onAccessDenied. With a null listener, either choice is ignored.
            val dialog = MaterialDialog(activity)
            dialog.message(R.string.buzz2_add_user_direct_message, null, null)
            dialog.positiveButton(R.string.buzz2_add_user_direct_confirm, null, object :
                Function1<MaterialDialog, Unit> {
                override fun invoke(dialog: MaterialDialog) {
                    listener?.onAccessGranted()
                }
            })
            dialog.negativeButton(R.string.buzz2_add_user_direct_cancel, null, object :
                Function1<MaterialDialog, Unit> {
                override fun invoke(dialog: MaterialDialog) {
                    listener?.onAccessDenied()
                }
            })
            // Dismissing the dialog by cancelling it triggers neither button callback, so the
            // listener is not told.
            dialog.cancelable(true)
            dialog.show()
        }

        /**
         * Listener for the user resolution on the previous modal
         */
        interface AccessListener {
            fun onAccessGranted()

            fun onAccessDenied()
        }
    }
}
