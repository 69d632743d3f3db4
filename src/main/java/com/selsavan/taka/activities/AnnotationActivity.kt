/*
 * Lets the user draw over an optional background image and export the result by saving, sharing,
 * sending it to a card's conversation, or adding it to an approval request. The intent from
 * newIntent carries the image uri, card id and approval id, which are read lazily. The save menu
 * builds a bottom sheet whose entries depend on a feature flag and on which ids are present.
 * Permission-gated exports resume in onPermissionsGranted. Back navigation warns about unsaved
 * strokes, and onDestroy removes the scratch annotation file.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityAnnotationActivityBinding
import com.selsavan.taka.fragments.ApprovalDetailsFragment
import com.selsavan.taka.fragments.BottomSheet
import com.selsavan.taka.fragments.BottomSheet.Sheet
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ShareUtil
import org.apache.commons.io.FileUtils
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

open class AnnotationActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private lateinit var binding:ActivityAnnotationActivityBinding
    /**
     * With pending changes, a dialog asks before leaving. Exit calls the superclass back handling
     * directly, so this check is not repeated, and No just dismisses the dialog.
     */
    override fun onBackPressed() {
        if (binding.annotationView.hasPendingChanges()) {
            MaterialDialog(this).apply {
                message(R.string.annotation_close_warning, null, null)
                positiveButton(R.string.exit, null) { super@AnnotationActivity.onBackPressed() }
                negativeButton(android.R.string.no, null, null)
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * This is computed once on first use. A missing extra, or a value that is not a Uri, gives
     * null, and setBitmap is then skipped.
     */
    private val backgroundImage by lazy {
        intent.extras?.get(EXTRA_BACKGROUND_IMAGE) as? Uri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to the orientation it had at launch, so later rotation does not switch
        // it.
        requestedOrientation = if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityAnnotationActivityBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        backgroundImage?.let {
            binding.annotationView.setBitmap(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_annotation_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the scratch file current_annotation.png from the app data directory.
        // deleteQuietly does nothing if the file is absent and does not throw.
        FileUtils.deleteQuietly(File(applicationComponent.fileUtils.dataFilesDirectory, "current_annotation.png"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_save) {
            // The listener runs when an entry is picked, and it reports the pick as handled in
            // every branch.
            val builder = BottomSheet.builder().listener{
                when (it.itemId) {
                    R.id.bottom_sheet_save_as -> binding.annotationView.saveToGallery()
                    R.id.bottom_sheet_share -> binding.annotationView.share(cardId)
                    R.id.bottom_sheet_post_to_buzz -> showComingSoon()
                    R.id.bottom_sheet_send_current_conversation -> {
                        // TODO make sure the media share isn't being used elsewhere.
                        if (!TextUtils.isEmpty(cardId)) {
                            // Opens the card's conversation through ZeroNavigationActivity, with
                            // channel type 1 and the card id as object id. The annotation is
                            // attached as a JPEG stream extra when a uri can be produced.
                            val navigationIntent =
                                ZeroNavigationActivity.newIntent(
                                this,
                                R.id.buzzChannelAction,
                                BuzzChannelWithHeadersFragment.getBundle(channelType = 1, objectId = cardId)
                            )
                            val canvas = binding.annotationView.findViewById<View>(R.id.annotation_view_canvas)
                            val annotationUri = ShareUtil.getAnnotationUri(canvas, 0)
                            // A null uri leaves the intent without an image, but the navigation
                            // still starts.
                            if (annotationUri != null) {
                                navigationIntent.type = "image/jpeg"
                                navigationIntent.putExtra(Intent.EXTRA_STREAM, annotationUri)
                                // Assigning flags replaces whatever flags the intent held with the
                                // read-uri grant alone. That grant lets the receiving screen open
                                // the shared image uri.
                                navigationIntent.flags = FLAG_GRANT_READ_URI_PERMISSION
                            }
                            startActivity(navigationIntent)
                        }
                        return@listener true
                    }
                    R.id.bottom_sheet_add_to_request -> {
                        // If no approval id was supplied, this branch does nothing.
                        this.approvalId?.let {
                            val navigationIntent =
                                ZeroNavigationActivity.newIntent(
                                this,
                                R.id.approvalDetailsAction,
                                ApprovalDetailsFragment.getBundle(
                                    0,
                                    approvalId = it
                                )
                            )
                            val canvas = binding.annotationView.findViewById<View>(R.id.annotation_view_canvas)
                            val annotationUri = ShareUtil.getAnnotationUri(canvas, 0)
                            if (annotationUri != null) {
                                navigationIntent.type = "image/jpeg"
                                navigationIntent.putExtra(Intent.EXTRA_STREAM, annotationUri)
                                navigationIntent.flags = FLAG_GRANT_READ_URI_PERMISSION
                            }
                            // TODO if we have an approval Id uriToAnnotation->Intent add to approval.
                            navigationIntent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(navigationIntent)
                        }
                    }
                }
                true
            }

            // The share and gallery entries appear only while mobile-restrict-export is off. For
            // example, with the flag on and no card or approval id, the sheet has no entries at
            // all.
            if (!FeatureService.isFeatureEnabled("mobile-restrict-export")) {
                builder.sheet(Sheet(R.id.bottom_sheet_share, R.drawable.ic_phosphor_sharenetwork, R.string.share_snapshot))
                builder.sheet(Sheet(R.id.bottom_sheet_save_as, R.drawable.ic_phosphor_floppydisk, R.string.menu_save_image_gallery))
            }

            //noinspection ConstantConditions
            if (!TextUtils.isEmpty(cardId)) {
                // This entry is offered only for a non-empty card id, since TextUtils.isEmpty
                // treats null and empty alike.
                builder.sheet(
                    Sheet(
                        R.id.bottom_sheet_send_current_conversation,
                        R.drawable.ic_phosphor_buzz,
                        getString(R.string.current_card_conversation)
                    )
                )
            }

            //noinspection ConstantConditions
            if (!TextUtils.isEmpty(approvalId)) {
                // This entry is offered only for a non-empty approval id, which the add-to-request
                // branch then passes on as approvalId.
                builder.sheet(Sheet(
                    R.id.bottom_sheet_add_to_request,
                    R.drawable.ic_phosphor_chats,
                    getString(R.string.add_to_request)
                ))
            }

            // Returning true after showing the sheet marks the menu tap as consumed.
            builder.build().show(supportFragmentManager)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Hands the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Ignores grants that arrive while the activity is finishing or destroyed, so no export
        // starts on a screen that is going away.
        if (isFinishing || isDestroyed) return
        // Request code 5 resumes a share and code 6 a gallery save, each posted to the main thread
        // 100 ms later. Any other code is ignored.
        when (requestCode) {
            // Share the annotation
            5 -> Handler(Looper.getMainLooper()).postDelayed({ binding.annotationView.share(cardId) }, 100)
            // Save the annotation to the gallery
            6 -> Handler(Looper.getMainLooper()).postDelayed({ binding.annotationView.saveToGallery() }, 100)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog appears only when some permission was permanently denied. An
            // ordinary denial just leaves the export unstarted.
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Read from the extras on first access and then cached. It is null when the activity was
     * launched without a card id.
     */
    private val cardId:String? by lazy {
        intent.extras?.getString(EXTRA_CARD_ID)
    }

    private val approvalId:String? by lazy {
        // A missing extra gives null here, which hides the add-to-request entry and disables its
        // branch.
        intent?.extras?.getString(EXTRA_APPROVAL_ID)
    }

    /**
     * Shows a fixed placeholder dialog. The post-to-buzz branch is its only caller in this class.
     */
    fun showComingSoon() {
        val dialog = MaterialDialog(this)
        dialog.message(null, "Option coming soon!", null)
        dialog.positiveButton(null, "Yay!", null)
        dialog.show()
    }

    companion object {

        private const val EXTRA_BACKGROUND_IMAGE = "backgroundImage"
        private const val EXTRA_CARD_ID = "cardId"
        private const val EXTRA_APPROVAL_ID = "approvalId"

        @JvmStatic
        fun newIntent(
            context: Context,
            uri: Uri? = null,
            cardId: String? = null,
            approvalId: String? = null,
            fullscreen: Boolean
        ): Intent {
            // When fullscreen is true, FullScreenAnnotationActivity becomes the target class
            // instead of this one. The same extras are written either way.
            val annotationActivity = if (fullscreen) {
                FullScreenAnnotationActivity::class.java
            } else {
                AnnotationActivity::class.java
            }
            val intent = Intent(context, annotationActivity)
            // Null arguments are still stored under their keys, and reading them back yields null,
            // which matches the fallbacks in the lazy properties.
            intent.putExtra(EXTRA_BACKGROUND_IMAGE, uri)
            intent.putExtra(EXTRA_CARD_ID, cardId)
            intent.putExtra(EXTRA_APPROVAL_ID, approvalId)
            return intent
        }

    }
}
