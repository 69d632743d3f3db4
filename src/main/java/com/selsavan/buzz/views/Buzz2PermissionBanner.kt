/*
 * A vertical, brand-coloured banner that tells the user about trial status. Its layout is inflated
 * into this LinearLayout when the banner is constructed. Callers then pick one of two display
 * modes: a trial-expired message that replaces the permission controls with a no-access note, or a
 * plain trial message that only reveals the title and body.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.Buzz2PermissionBannerBinding
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show

class Buzz2PermissionBanner(context: Context?) : LinearLayout(context) {
    val binding: Buzz2PermissionBannerBinding = Buzz2PermissionBannerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The background colour is skipped when no context is given.
     */
    init {
        if (context != null) {
            this.setBackgroundColor(context.getColor(R.color.brandAction2Contrast))
        }
        orientation = VERTICAL
        // Without layout params the LinearLayout defaults are used. Existing params are changed in
        // place to full width and wrap-content height.
        this.setLayoutParams(
            if (layoutParams == null) {
                generateDefaultLayoutParams()
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams
            }
        )
    }

    /**
     * Fills in the expired title and body, hides the permission container and shows the no-access
     * text in its place.
     */
    fun showTrialExpiredMessage() {
        binding.title.setText(R.string.trial_expired_title)
        binding.body.setText(R.string.trial_expired_banner_body)
        binding.body.show()
        binding.title.show()

        binding.permissionContainer.hide()
        binding.noAccessText.setText(
            resources.getString(
                R.string.trial_expired_grant_access_banner
            )
        )
        binding.noAccessText.show()
    }

    /**
     * Only makes the title and body visible. Their current text stays as it is, and the permission
     * container and no-access text are not touched.
     */
    fun showTrialMessage() {
        binding.title.show()
        binding.body.show()
    }
}
