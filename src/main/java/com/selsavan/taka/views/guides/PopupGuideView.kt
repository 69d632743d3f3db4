/*
 * Shows a paged popup of guide slides, each with a title, text and an optional looping video or
 * image, over the hosting activity's content. Construction inflates the layout and installs the
 * adapter and page indicator. Builder.build then assigns the slide list and dismiss callback,
 * which the inner adapter reads when it counts and binds. The close button calls dismiss, which
 * fades the popup out and then runs the callback; show fades it in from transparent.
 */
package com.selsavan.taka.views.guides

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.fadeOut
import com.selsavan.domoutils.extensions.getActivity
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.PopupItemBinding
import com.selsavan.taka.databinding.PopupViewPagerBinding

class PopupGuideView : ConstraintLayout {

    /**
     * Left empty until Builder.build assigns it, after init has already installed the adapter;
     * GuideAdapter reads it through its inner-class reference.
     */
    private var guideConfigs = listOf<GuideConfig>()
    private var onDismiss: (() -> Unit)? = null
    /**
     * The binding's root is added to the activity content view, not to this ConstraintLayout, so
     * show and dismiss fade binding.root.
     */
    private var binding: PopupViewPagerBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    // The popup is inflated straight into the hosting activity's content view.
    init {
        val inflater = LayoutInflater.from(context)
        // If the context resolves to no activity, the parent is null and the layout is inflated
        // but attached nowhere.
        binding = PopupViewPagerBinding.inflate(
            inflater,
            context.getActivity()?.findViewById(android.R.id.content),
            true,
        )
        setupPager()
        setupCloseButton()
    }

    private fun setupCloseButton() {
        binding.close.onClick { dismiss() }
    }

    private fun setupPager() = with(binding) {
        viewPager.adapter = GuideAdapter()

        // The indicator's dots follow viewPager's page count and current position.
        pagerIndicator.setViewPager2(viewPager)
        pagerIndicator.setDotIndicatorColor(
            viewPager.context.getColor(
                R.color.brand2Contrast
            )
        )
        pagerIndicator.setStrokeDotsIndicatorColor(
            viewPager.context.getColor(
                R.color.brandContrastDisabled
            )
        )
    }

    fun dismiss() {
        binding.root.fadeOut()
        // The callback is invoked straight after fadeOut is called, whether or not show ran first.
        onDismiss?.invoke()
    }

    fun show(): Unit {
        // Resetting alpha to 0 makes the fade start from fully transparent, even though the layout
        // was visible since inflation.
        binding.root.alpha = 0f
        binding.root.fadeIn()
    }

    inner class GuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = guideConfigs.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Every holder comes from onCreateViewHolder, so this check passes for each one, and
            // position indexes guideConfigs directly.
            if (holder is SlideViewHolder) {
                holder.bind(guideConfigs[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds item views itself.
            val itemView = PopupItemBinding.inflate(inflater, parent, false)
            return SlideViewHolder(itemView)
        }
    }

    /**
     * Chain config and onDismiss in any order, then build; a later config call replaces the
     * earlier list.
     */
    class Builder(val context: Context) {
        private var configs = listOf<GuideConfig>()
        private var onDismiss: (() -> Unit)? = null

        fun onDismiss(onDismiss: () -> Unit): Builder {
            this.onDismiss = onDismiss
            return this
        }

        fun config(configs: List<GuideConfig>): Builder {
            this.configs = configs
            return this
        }

        fun build() = PopupGuideView(context).apply {
            guideConfigs = configs
            // The qualifier is needed because an unqualified onDismiss inside apply resolves to
            // the view's own property.
            this.onDismiss = this@Builder.onDismiss
        }
    }

    /**
     * videoMedia and imageMedia are resource ids passed to a resource URI and to getDrawable.
     */
    data class GuideConfig(
        val title: String,
        val content: String,
        val videoMedia: Int? = null,
        val imageMedia: Int? = null
    )

    class SlideViewHolder(
        val binding: PopupItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(guideConfig: GuideConfig) = with(binding) {
            guideSummary.text = guideConfig.content
            guideTitle.text = guideConfig.title

            // Video wins when both media are set. When neither is set, both media views are hidden.
            if (guideConfig.videoMedia != null) {
                guideVideo.show()
                guideImage.hide()
                val path =
                    "android.resource://${root.context.packageName}/${guideConfig.videoMedia}"

                guideVideo.setVideoURI(Uri.parse(path))
                guideVideo.setOnPreparedListener { player ->
                    player.isLooping = true
                    player.start()
                }
            } else if (guideConfig.imageMedia != null) {
                guideVideo.hide()
                guideImage.show()
                guideImage.setImageDrawable(this@SlideViewHolder.itemView.context.getDrawable(guideConfig.imageMedia))
            } else {
                // Stopping playback keeps a recycled holder that earlier showed a video from
                // playing while hidden.
                guideVideo.stopPlayback()
                guideVideo.hide()
                guideImage.hide()
            }
        }
    }
}
