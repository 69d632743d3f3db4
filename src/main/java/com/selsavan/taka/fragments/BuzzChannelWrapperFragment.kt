/*
 * Replaces the base channel fragment's attachment and channel-opening behaviour with this app's
 * own UI. An attachment request records a tracking event and, if the fragment has an activity,
 * shows a bottom sheet with three entries. The companion's handleAttachmentMenuItem maps the
 * tapped entry to file picking, camera capture or card search, using launchers the base fragment
 * holds. Opening a channel navigates to a headers fragment with the channel and message ids. The
 * companion factories set the load callback and channel, and for object channels also lazyLoad,
 * before returning the instance.
 */
package com.selsavan.taka.fragments

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.selsavan.buzz.Buzz2ChannelFragment
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzFileUtils
import com.selsavan.domoutils.Action1
import com.selsavan.taka.R
import com.selsavan.taka.activities.CardSearchActivity
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ViewUtils

open class BuzzChannelWrapperFragment : Buzz2ChannelFragment() {

    /**
     * The tracking event is sent before the activity check, so it is recorded even when no sheet
     * can be shown.
     */
    final override fun onAttachment() {
        TrackingService.trackAction("buzz_add_attachment")

        val activity = getActivity() as AppCompatActivity?
        if (activity != null) {
            // The three sheet ids are the values handleAttachmentMenuItem matches on, so adding an
            // entry here also needs a matching branch there.
            BottomSheet.BottomSheetBuilder()
                .sheet(
                    BottomSheet.Sheet(
                        R.id.bottom_sheet_buzz_attach_file,
                        R.drawable.ic_phosphor_paperclipvertical,
                        R.string.bottom_sheet_buzz_attach_file
                    )
                )
                .sheet(
                    BottomSheet.Sheet(
                        R.id.bottom_sheet_buzz_attach_card,
                        R.drawable.ic_phosphor_pages,
                        R.string.bottom_sheet_buzz_attach_card
                    )
                )
                .sheet(
                    BottomSheet.Sheet(
                        R.id.bottom_sheet_buzz_attach_photo,
                        R.drawable.ic_phosphor_camera,
                        R.string.bottom_sheet_buzz_attach_photo
                    )
                )
                .listener { item: MenuItem -> handleAttachmentMenuItem(this@BuzzChannelWrapperFragment, activity, item) }
                .build()
                .show(activity.supportFragmentManager)
        }
    }

    final override fun openChannel(channelId: String?, messageId: String?) {
        // With no activity the call does nothing, so a channel opened while detached is silently
        // ignored.
        if (getActivity() != null) {
            navigate(R.id.buzzChannelAction, BuzzChannelWithHeadersFragment.getBundle(channelId, messageId = messageId))
        }
    }

    companion object {
        /**
         * The result is typed as the base fragment, and onChannelLoaded defaults to null when the
         * caller has no interest in the loaded channel.
         */
        fun newInstance(channel: WrappedChannel, onChannelLoaded: Action1<Buzz3Channel?>? = null): Buzz2ChannelFragment {
            val fragment: Buzz2ChannelFragment = BuzzChannelWrapperFragment()
            fragment.onChannelLoaded = onChannelLoaded
            fragment.channel = channel
            return fragment
        }

        @JvmStatic
        fun newInstanceForObject(
            objectId: String?,
            objectType: Int,
            objectName: String?,
            lazyLoad: Boolean
        ): Buzz2ChannelFragment {
            // WrappedChannel takes the type first, then the id and name, which differs from this
            // method's parameter order.
            val fragment = newInstance(WrappedChannel(objectType, objectId, objectName))
            fragment.lazyLoad = lazyLoad
            return fragment
        }

        private fun handleAttachmentMenuItem(
            fragment: BuzzChannelWrapperFragment,
            activity: AppCompatActivity,
            item: MenuItem
        ): Boolean {
            // Returns true for the three known ids and false for any other, which is what the
            // sheet listener passes back.
            when (item.itemId) {
                R.id.bottom_sheet_buzz_attach_file -> BuzzFileUtils.selectDocumentForUpload(
                    fragment,
                    false,
                    null,
                    fragment.fileUploadLauncher
                )

                // The path returned by takePicture is kept on the fragment and replaces any path
                // from an earlier capture.
                R.id.bottom_sheet_buzz_attach_photo -> fragment.mLastKnownImageUploadPath =
                    BuzzFileUtils.takePicture(fragment, fragment.fileUploadLauncher)

                R.id.bottom_sheet_buzz_attach_card -> {
                    val intent = CardSearchActivity.newIntent(activity)
                    fragment.cardSearchLauncher.launch(intent)
                    // The enter transition is applied only after the card search launch has been
                    // requested.
                    ViewUtils.defaultEnterTransition(activity)
                }

                else -> return false
            }
            return true
        }
    }
}
