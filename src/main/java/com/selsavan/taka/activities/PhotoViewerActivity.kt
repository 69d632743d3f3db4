/*
 * Shows a person's large profile picture full-screen and lets the user share it. The person id
 * comes from the extra newIntent sets; onCreate builds the image URL from it and Picasso loads the
 * image into the view. Sharing reads the bitmap back out of that view, so it works only once the
 * load is done, and when DocumentUtils reports missing permissions shareImage stops and the grant
 * callback runs it again.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityPhotoViewerBinding
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ShareUtil
import com.squareup.picasso.Picasso
import pub.devrel.easypermissions.EasyPermissions

class PhotoViewerActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {


    /**
     * Lazy, and both !! throw if the activity was started without the personId extra that
     * newIntent always sets.
     */
    private val personId: String by lazy {
        intent.extras!!.getString(PERSON_ID)!!
    }

    private var binding: ActivityPhotoViewerBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = ActivityPhotoViewerBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)

        val imageUtils = DomoApplication.getApplicationComponent().getImageUtils()
        val imageUrl = imageUtils.createUserProfileImageLargeUrl(personId)

        // noFade shows the image at once when it arrives instead of fading it in.
        Picasso.get()
            .load(imageUrl)
            .noFade()
            .into(binding!!.profilePicture)

        binding!!.viewDone.onClick {
            finish()
        }


        binding!!.shareProfilePicture.onClick {
            shareImage()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // 14 is the request code shareImage() passes when asking for permissions
        if (!isFinishing && !isDestroyed && requestCode == 14) {
            // The retry is posted 100 ms later on the main looper, and only while the activity is
            // neither finishing nor destroyed.
            Handler(Looper.getMainLooper()).postDelayed({ shareImage() }, 100)
        }
    }


    private fun shareImage() {
        // A true result ends this call; a later grant under code 14 comes back in through
        // onPermissionsGranted.
        if (DocumentUtils.checkIfMissingPermissions(this, 14)) {
            return
        }

        val drawable = binding!!.profilePicture.drawable
        // Until Picasso has set a BitmapDrawable there is nothing to share, and the share is
        // dropped.
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return

        // When ShareUtil gives no Uri, no chooser is shown.
        val uri = ShareUtil.getBitmapUri(this, bitmap)

        if (uri != null) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app that receives the share read the content behind the Uri.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
        }
    }

    companion object {
        private const val PERSON_ID = "personId"

        fun newIntent(context: Context?, personId: String): Intent {
            val intent = Intent(context, PhotoViewerActivity::class.java)
            intent.putExtra(PERSON_ID, personId)
            return intent
        }
    }
}
