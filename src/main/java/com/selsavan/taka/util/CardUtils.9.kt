package com.selsavan.taka.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.Card
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic
import pl.droidsonroids.gif.GifImageView

class CardUtils {
    companion object {
        @JvmStatic
        fun sendPowerUpRequest(pageId: String, userId: String, view: View) {
            val pageService = DomoApplication.applicationComponent.pageService
            val successCallback = PowerUpSuccessCallback(userId, view)
            val failureCallback = PowerUpErrorCallback(view)
            pageService.assignPage(pageId, userId, successCallback, failureCallback)
        }

        @JvmStatic
        @SuppressLint("ClickableViewAccessibility")
        fun setupPdpDrawable(card: Card, cardTitleView: TextView) {
            // isPdpEnabled() can return null, and comparing with true treats null the same as
            // disabled.
            if (card.isPdpEnabled() == true) {
                // The relative variant puts the icon at the end edge: the right in left-to-right
                // layouts and the left in right-to-left ones.
                cardTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.ic_phosphor_pdp, 0
                )
                cardTitleView.setOnTouchListener(TouchDispatcher(cardTitleView, 0))
            } else {
                // This clears the icon and the touch listener, so a TextView bound again for
                // another card does not keep an earlier card's PDP state.
                cardTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                cardTitleView.setOnTouchListener(null)
            }
        }

        @JvmStatic
        fun showPdpMessage(context: Context) {
            val dialog = MaterialDialog(context)
            dialog.message(R.string.pdp_enabled)
            dialog.positiveButton(android.R.string.ok)
            dialog.show()
        }

        @JvmStatic
        fun showPreviewUnavailble(isVisible: Boolean, loadingView: GifImageView, previewText: View) {
            if (isVisible) {
                loadingView.visibility = View.GONE
                previewText.visibility = View.VISIBLE
            } else {
                // The loading view's visibility is left unchanged here.
                previewText.visibility = View.GONE
            }
        }

        class PhoenixLink {
            /**
             * Gson uses these names as the JSON keys.
             */
            @SerializedName("link")
            var link: PhoenixUrlLink? = null

            class PhoenixUrlLink {
                @SerializedName("target")
                var target: String? = null

                @SerializedName("url")
                var url: String? = null
            }
        }
    }

    class SizeCacheItem(internal var width: Int, internal var height: Int)

    interface TableLoadedCallback {
        fun tableLoaded()
    }
}
