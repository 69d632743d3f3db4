/*
 * Binds a rich message row that lets the current user upload a profile picture and shows their
 * avatar. Tapping the avatar or the upload button hands control to the host, which is flagged as
 * uploading, given this holder as its ImageSelectedListener and asked to pick a photo. The host
 * reports back through setImagePath and uploadSucceeded. A readable local image is shown cropped
 * to a circle; otherwise the avatar view shows the user's stored avatar.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import android.view.View
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding
import com.selsavan.buzz.databinding.RichMessageUploadImageBinding
import com.selsavan.buzz.util.ImageSelectedListener
import com.selsavan.domoutils.extensions.onClick
import com.squareup.picasso.Picasso
import java.io.File
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class BuzzRichMessageAvatarUploadViewHolder(
    private val binding: BuzzRichMessageRowBinding,
    host: Buzz2ChannelViewHolder.BuzzMessageHost
) : BuzzRichMessageViewHolder(binding, host), ImageSelectedListener {
    private val itemBinding by lazy {
        RichMessageUploadImageBinding.bind(binding.root)
    }

    /**
     * Keeps its previous value when getCurrentUser returns null on a later bind.
     */
    private var mUserId: String? = null
    private var mImagePath: String? = null

    override val layoutId: Int
        get() = R.layout.rich_message_upload_image

    private fun bindImageFile() {
        // A readable local file wins; an empty, missing or unreadable path falls through to the
        // user's stored avatar.
        if (!TextUtils.isEmpty(mImagePath)) {
            val file = File(mImagePath!!)
            if (file.exists() && file.canRead()) {
                Picasso.get().load(file).transform(CropCircleTransformation()).into(itemBinding.userAvatar)
                return
            }
        }

        itemBinding.userAvatar.setUser(mUserId, user = BuzzApplication.getUser(mUserId))
    }

    private fun uploadAvatar(v: View) {
        // The flag and listener are set before the picker opens so the result is routed back to
        // this holder.
        host.setUploadingProfileImage(true)
        host.setImageSelectedListener(this)
        host.selectNewProfilePhoto()
    }

    override fun bindRichMessage() {
        val currentUser = BuzzApplication.getCurrentUser()
        if (currentUser != null) {
            mUserId = currentUser.id
        }

        // An empty id skips the user lookup, so only a completed message or a local path can mark
        // the row done.
        val user = if(TextUtils.isEmpty(mUserId)) null else BuzzApplication.getUser(mUserId)
        if (isCompleted() || (user != null && !TextUtils.isEmpty(user.avatarKey)) || !TextUtils.isEmpty(mImagePath)) {
            showCompletedButton(itemBinding.uploadButton, R.string.rich_message_upload_action_completed)
        }

        bindImageFile()

        itemBinding.userAvatar.onClick {
            uploadAvatar(this)
        }

        itemBinding.uploadButton.onClick {
            uploadAvatar(this)
        }
    }

    /**
     * The path is kept here for bindImageFile and also handed to the host.
     */
    override fun setImagePath(imagePath: String?) {
        mImagePath = imagePath
        host.setImagePath(imagePath)
    }

    override fun uploadFailed() { }

    /**
     * Clears the host's upload state and listener, then redraws; mImagePath is kept, so a
     * still-readable local file stays shown.
     */
    override fun uploadSucceeded() {
        host.setUploadingProfileImage(false)
        host.clearImagePath()
        host.setImageSelectedListener(null)
        bindImageFile()
    }

    /**
     * Only the host's copy is cleared; mImagePath is unchanged.
     */
    override fun clearImagePath() {
        host.clearImagePath()
    }
}
