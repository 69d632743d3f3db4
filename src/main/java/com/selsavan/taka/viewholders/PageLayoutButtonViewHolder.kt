/*
 * Binds one page-layout button to its views: it sets the label, installs a click handler for the
 * button's interaction and applies the widget style (corners, colors, border, font, shadow, icon
 * and alignment). On click, it first clears any active element held by the weakly referenced page
 * listener. It then dispatches on the interaction type to open a link, start a workflow in a
 * coroutine, fetch a workflow form and navigate to it, open a form modal, or clear filters. The
 * interaction field written by bind is what the click branches and isLinkInteraction read.
 * inWorkflow stops overlapping workflow starts from the same holder.
 */
package com.selsavan.taka.viewholders

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.DomoCoroutines.fragmentCoroutineScope
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.PageLayoutButtonBinding
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.parseColorWithDefault
import com.selsavan.taka.fragments.DataAppFragment
import com.selsavan.taka.fragments.FormFragment
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.ColorThemeValue
import com.selsavan.taka.model.ContentStyles
import com.selsavan.taka.model.NavigationIcon
import com.selsavan.taka.model.Style
import com.selsavan.taka.model.ThemeValue
import com.selsavan.taka.model.networkresponse.WorkflowForm
import com.selsavan.taka.services.PageLayoutService
import com.selsavan.taka.util.FontUtils
import com.selsavan.taka.util.PageLayoutUtils
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import com.selsavan.taka.model.ColorThemeValue.Companion.isDark

/**
 * The binding's root view is handed to the base view holder, and every view this class touches is
 * reached through the binding.
 */
class PageLayoutButtonViewHolder(
        val binding: PageLayoutButtonBinding,
        val pageId: String
) : PageLayoutFragment.PageLayoutItemViewHolder(binding.root) {

    /**
     * Set to true when a workflow request starts and back to false once its response arrives, so
     * taps on a WORKFLOW_START button are ignored while a request from this holder is in flight.
     */
    var inWorkflow: Boolean = false
    /**
     * Copied from the bound button at the start of bind; the click branches and isLinkInteraction
     * read this field rather than the button, so it reflects the most recent bind.
     */
    var interaction: PageLayoutFragment.Interaction? = null
    /**
     * Held weakly so this holder does not keep the listener alive; every use goes through get(),
     * so a cleared or never-assigned reference makes those steps do nothing.
     */
    var pageInteractionListener: WeakReference<PageInteractivityEventListener>? = null

    /**
     * Writes the interaction first, because the click handler and isLinkInteraction read it later.
     * The click handler is installed only when the button has an interaction; the style steps run
     * for every bind.
     */
    fun bind(button: PageLayoutFragment.Button, fragment: PageLayoutFragment) {
        this.interaction = button.interaction
        this.binding.buttonText.text = button.text

        if (button.interaction != null) {
            binding.root.onClick {
                // Any active element on the page is reset before the interaction runs, so a button
                // tap also ends the current selection.
                pageInteractionListener?.get()?.let {
                    if (it.hasActiveElement()) {
                        pageInteractionListener?.get()?.setActiveElement(null, null, null)
                    }
                }
                when {
                    // The branches are tried in order and only the first match runs; an
                    // interaction type that matches none of them does nothing on tap.
                    isLinkInteraction() -> {
                        val linkInteraction = button.interaction
                        // Filters, data app id and variables come from the listener; each is null
                        // if the listener is gone, and all are passed as they are to openLink.
                        val updatedPageFilters = pageInteractionListener?.get()?.updatedPageFilters
                        val pageDataAppId = pageInteractionListener?.get()?.pageDataAppId
                        val updatedVariables = pageInteractionListener?.get()?.updatedVariables
                        PageLayoutUtils.openLink(this@onClick, linkInteraction, updatedPageFilters, pageDataAppId, updatedVariables)
                    }
                    // The constant is on the left, so a null interaction or type compares unequal
                    // rather than failing.
                    PageLayoutService.WORKFLOW_START == this@PageLayoutButtonViewHolder.interaction?.type -> {
                        if (!inWorkflow) {
                            // With no entityId nothing happens: no spinner is shown and inWorkflow
                            // stays false.
                            this@PageLayoutButtonViewHolder.interaction?.entityId?.let { workflowId ->
                                inWorkflow = true
                                binding.loading.show()
                                fragment.fragmentCoroutineScope().launch {
                                    // The result is a nullable status code: 200 shows the
                                    // initiated message, 403 the permissions message, and any
                                    // other value, null included, the error message.
                                    val response: Int? = DomoApplication.getApplicationComponent().pageService.startWorkflow(
                                            workflowId,
                                            this@PageLayoutButtonViewHolder.interaction?.parameters,
                                            this@PageLayoutButtonViewHolder.interaction?.messageName
                                    )
                                    // The spinner is hidden and the flag cleared before any
                                    // message is shown, so another tap can start a workflow even
                                    // if no message appears.
                                    binding.loading.hide()
                                    inWorkflow = false
                                    when (response) {
                                        // Snackbars attach to the activity's content view; when no
                                        // activity or content view is found, no message is shown.
                                        200 -> this@onClick.activityOrNull()?.findViewById<View>(android.R.id.content)
                                                ?.let { rootView ->
                                                    Snackbar.make(rootView,
                                                            R.string.workflow_initiated,
                                                            Snackbar.LENGTH_SHORT)
                                                            .show()
                                                }
                                        403 -> this@onClick.activityOrNull()?.findViewById<View>(android.R.id.content)
                                                ?.let { rootView ->
                                                    Snackbar.make(rootView,
                                                            R.string.workflow_permissions,
                                                            Snackbar.LENGTH_SHORT)
                                                            .show()
                                                }
                                        else -> this@onClick.activityOrNull()?.findViewById<View>(android.R.id.content)
                                                ?.let { rootView: View ->
                                                    Snackbar.make(rootView,
                                                            R.string.workflow_error,
                                                            Snackbar.LENGTH_SHORT)
                                                            .show()
                                                }
                                    }
                                }
                            }
                        }
                    }
                    // This branch has no inWorkflow guard, so repeated taps each fetch the form. A
                    // missing modelId or modelVersion is sent as an empty string.
                    PageLayoutService.WORKFLOW_FORM_START == this@PageLayoutButtonViewHolder.interaction?.type -> {
                        binding.loading.show()
                        fragment.fragmentCoroutineScope().launch {
                            val workflowForm = DomoApplication.getApplicationComponent().formsService.getWorkflowForm(
                                    this@PageLayoutButtonViewHolder.interaction?.modelId
                                            ?: "",
                                    this@PageLayoutButtonViewHolder.interaction?.modelVersion
                                            ?: "")
                            binding.loading.hide()
                            // A null form only hides the spinner; otherwise the form opens with an
                            // empty entity id, this interaction type as mode and the fetched form
                            // wrapped in WorkflowForm.
                            workflowForm?.let { widgetForm ->
                                this@onClick.navigate(R.id.formAction, FormFragment.newBundle(
                                        "",
                                        button.itemStyle,
                                        button.dataAppStyle,
                                        null,
                                        PageLayoutService.WORKFLOW_FORM_START,
                                        WorkflowForm(widgetForm),
                                ))
                            }
                        }
                    }
                    PageLayoutService.FORM_MODAL == this@PageLayoutButtonViewHolder.interaction?.type -> {
                        // A form modal needs an entityId and opens in "FORM" mode; without one the
                        // tap does nothing.
                        this@PageLayoutButtonViewHolder.interaction?.entityId?.let { entityId ->
                            this@onClick.navigate(R.id.formAction, FormFragment.newBundle(
                                    entityId,
                                    button.itemStyle,
                                    button.dataAppStyle,
                                    null,
                                    "FORM"
                            ))
                        }
                    }
                    PageLayoutService.CLEAR_FILTERS == this@PageLayoutButtonViewHolder.interaction?.type -> {
                        pageInteractionListener?.get()?.clearFilters()
                    }
                }
            }
        }

        // The corner radius is given in dp and converted to pixels; when it is absent the card
        // gets a radius of 0, which means square corners.
        val roundedRadius = button.widgetStyle.cornerRadius?.let { it.toFloat().dpToPx() }
                ?: 0f
        binding.buttonCardView.radius = roundedRadius
        // The background is set only when both a background color and theme colors exist; the
        // reference is resolved against the theme, with R.color.brandAction passed as the default.
        button.widgetStyle.backgroundColor?.let { style ->
            button.widgetStyle.themeColors?.let {
                binding.parentLayout.setBackgroundColor(ColorThemeValue.getColorFromReference(it, style.value, style.opacity).parseColorWithDefault(itemView.context,
                        R.color.brandAction))
            }
        }
        button.widgetStyle.borderColor?.let { style ->
            button.widgetStyle.themeColors?.let {
                binding.buttonCardView.strokeColor = ColorThemeValue.getColorFromReference(it, style.value, style.opacity).parseColorWithDefault(itemView.context,
                        R.color.brandAction)
            }
        }
        // Resolved once and used twice: the text color resolution is passed the negation of
        // isDark(), and the icon lookup is passed isDark() directly.
        val backgroundResolved = PageLayoutFragment.getBackgroundResolved(itemView.context, button.widgetStyle.backgroundColor, button.pageBackgroundColor, button.widgetStyle.themeColors)
        button.widgetStyle.color?.let { style ->
            button.widgetStyle.themeColors?.let { theme ->
                binding.buttonText.setTextColor(ColorThemeValue.getColorFromReference(theme, style.value, style.opacity, !backgroundResolved.isDark()).parseColorWithDefault(itemView.context, R.color.text))
            }
        }
        // The border width is converted from dp to pixels and truncated to an int for strokeWidth.
        button.widgetStyle.borderWidth?.let {
            val width = it.toFloat().dpToPx()
            binding.buttonCardView.strokeWidth = width.toInt()
        }
        // The font id is looked up in the theme's font styles, and the font is applied only if
        // FontUtils maps the family, style and weight to a font resource.
        button.widgetStyle.font?.value?.let { fontStyleId ->
            button.widgetStyle.themeFontStyles?.find { it.id == fontStyleId }?.let { font ->
                FontUtils.getFont(font.family, font.style, font.weight)?.let { fontRes ->
                    binding.buttonText.typeface = ResourcesCompat.getFont(DomoApplication.get(), fontRes.toInt())
                    // Without a font size the text defaults to 14 sp, and auto-sizing then shrinks
                    // it in 1 sp steps down to 10 sp.
                    // Auto-sizing from an earlier bind is turned off first, as setTextSize is ignored
                    // while it is on. At 10 sp or less it stays off: its maximum must exceed 10 sp.
                    binding.buttonText.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.size?.toFloat() ?: 14.toFloat())
                    if ((font.size ?: 14) > 10) {
                        // For example, a font size of 18 gives 18 sp text that auto-sizes between
                        // 10 and 18 sp in 1 sp steps.
                        binding.buttonText.setAutoSizeTextTypeUniformWithConfiguration(10, font.size
                                ?: 14, 1, TypedValue.COMPLEX_UNIT_SP)
                    }
                }
            }
        }
        button.widgetStyle.dropShadow?.let {
            // The elevation comes from the dropShadow style through ContentStyles; without a
            // dropShadow, the card keeps the elevation it already had.
            binding.root.cardElevation = ContentStyles.getElevation(binding.root.context, it)
        }
        // Shadow colors can only be set from API 28 (P) onward, so earlier versions keep the
        // default shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            button.widgetStyle.dropShadowColor?.value?.let { themeValue ->
                button.widgetStyle.themeColors?.let { theme ->
                    ColorThemeValue.getColorFromReference(theme, themeValue).parseColorWithDefault(itemView.context, R.color.text).let { color ->
                        binding.root.outlineAmbientShadowColor = color
                        binding.root.outlineSpotShadowColor = color
                    }
                }
            }
        }
        // All icons are hidden first so a reused holder does not keep an icon from an earlier
        // bind; at most one is shown again below.
        binding.leftIcon.hide()
        binding.rightIcon.hide()
        binding.topIcon.hide()
        button.buttonIcon.let { buttonIcon ->
            val iconColor: ThemeValue? = if (buttonIcon.color.isBlank())
                button.widgetStyle.color
            else
                ThemeValue(buttonIcon.color, "", buttonIcon.opacity)
            val drawableIcon: Drawable? = DataAppFragment.getPhosphorIcon(itemView.context,
                    NavigationIcon(buttonIcon.name, Style(iconColor)),
                    button.widgetStyle.themeColors,
                    null,
                    backgroundResolved.isDark())
            // The position selects which icon view is filled and shown; any other position shows
            // no icon, and the size step then has nothing to resize.
            val imageView = when (buttonIcon.position) {
                LEFT -> {
                    binding.leftIcon.setImageDrawable(drawableIcon)
                    binding.leftIcon.show()
                    binding.leftIcon
                }
                RIGHT -> {
                    binding.rightIcon.setImageDrawable(drawableIcon)
                    binding.rightIcon.show()
                    binding.rightIcon
                }
                "TOP" -> {
                    binding.topIcon.setImageDrawable(drawableIcon)
                    binding.topIcon.show()
                    binding.topIcon
                }
                else -> null
            }
            val layoutParams = imageView?.layoutParams
            // Sizes are square, in dp: SMALL 16, MEDIUM 24, LARGE 32 and EXTRA_LARGE 40. The
            // icon's existing layout params are changed in place, and an unknown size leaves them
            // as they are.
            when (buttonIcon.size) {
                "SMALL" -> {
                    layoutParams?.run { height = ((16f).dpToPx()).toInt() }
                    layoutParams?.run { width = ((16f).dpToPx()).toInt() }
                }
                "MEDIUM" -> {
                    layoutParams?.run { height = ((24f).dpToPx()).toInt() }
                    layoutParams?.run { width = ((24f).dpToPx()).toInt() }

                }
                "LARGE" -> {
                    layoutParams?.run { height = ((32f).dpToPx()).toInt() }
                    layoutParams?.run { width = ((32f).dpToPx()).toInt() }
                }
                "EXTRA_LARGE" -> {
                    layoutParams?.run { height = ((40f).dpToPx()).toInt() }
                    layoutParams?.run { width = ((40f).dpToPx()).toInt() }
                }
                else -> {}
            }
        }
        button.widgetStyle.contentAlignment?.let {
            // LEFT and RIGHT align to the start and end, centered vertically; CENTER and any other
            // value center both ways.
            val gravity = when (it) {
                LEFT -> Gravity.START or Gravity.CENTER_VERTICAL
                RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
                else -> Gravity.CENTER
            }
            // New wrap-content params replace the container's params, so only the gravity set here
            // is applied.
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = gravity
            binding.constraintContainer.layoutParams = params
        }
    }

    /**
     * Reads the field set by bind. It is true only for a non-empty URL whose type is DOMOLINK or
     * WEBLINK; a null or empty URL gives false whatever the type.
     */
    fun isLinkInteraction(): Boolean {
        return when {
            !TextUtils.isEmpty(interaction?.url) -> {
                PageLayoutService.DOMOLINK == interaction?.type || PageLayoutService.WEBLINK == interaction?.type
            }
            else -> false
        }
    }

    companion object {
        /**
         * These constants are compared with the icon position and the content alignment; the top
         * icon position is matched as the literal "TOP" instead.
         */
        const val LEFT = "LEFT"
        const val RIGHT = "RIGHT"
        const val CENTER = "CENTER"
    }


}
