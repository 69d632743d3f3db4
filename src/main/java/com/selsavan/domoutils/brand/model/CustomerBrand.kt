/*
 * Holds a customer's brand theme, made of a name, a status bar style, two logo URL strings and a
 * long set of named colors, each optional. It can be read from JSON through Gson and passed
 * between Android components as a Parcelable. Every constructor parameter defaults to null, so
 * Kotlin also emits a no-argument constructor and any key absent from the input stays null.
 * Equality and hashing are hand-written and cover only the color fields, so two brands that differ
 * only in name or logos count as the same key in sets and maps.
 */
package com.selsavan.domoutils.brand.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
open class CustomerBrand(
    val name: String? = null,

    val statusBarStyle: String? = null,

    val logoURLString: String? = null,

    val logoSecondaryURLString: String? = null,

    @SerializedName("auxiliary")
    val auxiliary: CustomerBrandColor? = null,
    @SerializedName("auxiliaryContrast")
    val auxiliaryContrast: CustomerBrandColor? = null,
    @SerializedName("background2")
    val background2: CustomerBrandColor? = null,
    @SerializedName("background")
    val background: CustomerBrandColor? = null,
    @SerializedName("badge")
    val badge: CustomerBrandColor? = null,
    @SerializedName("badgeContrast")
    val badgeContrast: CustomerBrandColor? = null,
    @SerializedName("brand2")
    val brand2: CustomerBrandColor? = null,
    @SerializedName("brand2Contrast")
    val brand2Contrast: CustomerBrandColor? = null,
    @SerializedName("brand3")
    val brand3: CustomerBrandColor? = null,
    @SerializedName("brand3Contrast")
    val brand3Contrast: CustomerBrandColor? = null,
    @SerializedName("brand4")
    val brand4: CustomerBrandColor? = null,
    @SerializedName("brand4Contrast")
    val brand4Contrast: CustomerBrandColor? = null,
    @SerializedName("brand")
    val brand: CustomerBrandColor? = null,
    @SerializedName("brandAction2")
    val brandAction2: CustomerBrandColor? = null,
    @SerializedName("brandAction2Contrast")
    val brandAction2Contrast: CustomerBrandColor? = null,
    @SerializedName("brandAction2Stroke")
    val brandAction2Stroke: CustomerBrandColor? = null,
    @SerializedName("brandAction3")
    val brandAction3: CustomerBrandColor? = null,
    @SerializedName("brandAction3Contrast")
    val brandAction3Contrast: CustomerBrandColor? = null,
    @SerializedName("brandAction3Stroke")
    val brandAction3Stroke: CustomerBrandColor? = null,
    @SerializedName("brandAction")
    val brandAction: CustomerBrandColor? = null,
    @SerializedName("brandActionContrast")
    val brandActionContrast: CustomerBrandColor? = null,
    @SerializedName("brandActionStroke")
    val brandActionStroke: CustomerBrandColor? = null,
    @SerializedName("brandAlpha")
    val brandAlpha: CustomerBrandColor? = null,
    @SerializedName("brandContrast")
    val brandContrast: CustomerBrandColor? = null,
    @SerializedName("brandContrastDisabled")
    val brandContrastDisabled: CustomerBrandColor? = null,
    @SerializedName("brandVivid")
    val brandVivid: CustomerBrandColor? = null,
    @SerializedName("content2")
    val content2: CustomerBrandColor? = null,
    @SerializedName("content3")
    val content3: CustomerBrandColor? = null,
    @SerializedName("content4")
    val content4: CustomerBrandColor? = null,
    @SerializedName("content")
    val content: CustomerBrandColor? = null,
    @SerializedName("contentDivider")
    val contentDivider: CustomerBrandColor? = null,
    @SerializedName("icon2")
    val icon2: CustomerBrandColor? = null,
    @SerializedName("icon3")
    val icon3: CustomerBrandColor? = null,
    @SerializedName("icon")
    val icon: CustomerBrandColor? = null,
    @SerializedName("important")
    val important: CustomerBrandColor? = null,
    @SerializedName("importantContrast")
    val importantContrast: CustomerBrandColor? = null,
    @SerializedName("shadow")
    val shadow: CustomerBrandColor? = null,
    @SerializedName("success")
    val success: CustomerBrandColor? = null,
    @SerializedName("successContrast")
    val successContrast: CustomerBrandColor? = null,
    @SerializedName("text2")
    val text2: CustomerBrandColor? = null,
    @SerializedName("text3")
    val text3: CustomerBrandColor? = null,
    @SerializedName("text")
    val text: CustomerBrandColor? = null,
    @SerializedName("textAlpha")
    val textAlpha: CustomerBrandColor? = null,
    @SerializedName("textEmphasis")
    val textEmphasis: CustomerBrandColor? = null,
    @SerializedName("warning")
    val warning: CustomerBrandColor? = null,
    @SerializedName("warningContrast")
    val warningContrast: CustomerBrandColor? = null,
    @SerializedName("link")
    val link: CustomerBrandColor? = null,
) : Parcelable {

    // Only the colors take part in equality; name, status bar style and logos are ignored.
    final override fun equals(other: Any?): Boolean {
        // Identity short-cut: the same instance is equal without walking any of the colors.
        if (this === other) return true
        // Comparing runtime classes rather than using an is check means a subclass instance never
        // equals a plain CustomerBrand, even with identical colors. Because equals is final, no
        // subclass can change this, and the comparison stays symmetric.
        if (javaClass != other?.javaClass) return false
        // The cast cannot fail once the class check has passed; it smart-casts other so its color
        // properties can be read below.
        other as CustomerBrand
        // Each color is compared with ==, which treats two nulls as equal and a null against a
        // value as different; the first mismatch returns false. A new color property needs a line
        // here and, if it is hashed, one in hashCode as well.
        if (auxiliary != other.auxiliary) return false
        if (auxiliaryContrast != other.auxiliaryContrast) return false
        if (background2 != other.background2) return false
        if (background != other.background) return false
        if (badge != other.badge) return false
        if (badgeContrast != other.badgeContrast) return false
        if (brand2 != other.brand2) return false
        if (brand2Contrast != other.brand2Contrast) return false
        if (brand3 != other.brand3) return false
        if (brand3Contrast != other.brand3Contrast) return false
        if (brand4 != other.brand4) return false
        if (brand4Contrast != other.brand4Contrast) return false
        if (brand != other.brand) return false
        if (brandAction2 != other.brandAction2) return false
        if (brandAction2Contrast != other.brandAction2Contrast) return false
        if (brandAction2Stroke != other.brandAction2Stroke) return false
        if (brandAction3 != other.brandAction3) return false
        if (brandAction3Contrast != other.brandAction3Contrast) return false
        if (brandAction3Stroke != other.brandAction3Stroke) return false
        if (brandAction != other.brandAction) return false
        if (brandActionContrast != other.brandActionContrast) return false
        if (brandActionStroke != other.brandActionStroke) return false
        if (brandAlpha != other.brandAlpha) return false
        if (brandContrast != other.brandContrast) return false
        if (brandContrastDisabled != other.brandContrastDisabled) return false
        if (brandVivid != other.brandVivid) return false
        if (content2 != other.content2) return false
        if (content3 != other.content3) return false
        if (content4 != other.content4) return false
        if (content != other.content) return false
        if (contentDivider != other.contentDivider) return false
        if (icon2 != other.icon2) return false
        if (icon3 != other.icon3) return false
        if (icon != other.icon) return false
        if (important != other.important) return false
        if (importantContrast != other.importantContrast) return false
        if (shadow != other.shadow) return false
        if (success != other.success) return false
        if (successContrast != other.successContrast) return false
        if (text2 != other.text2) return false
        if (text3 != other.text3) return false
        if (text != other.text) return false
        if (textAlpha != other.textAlpha) return false
        if (textEmphasis != other.textEmphasis) return false
        if (warning != other.warning) return false
        if (warningContrast != other.warningContrast) return false
        if (link != other.link) return false
        // Reached only when every compared color matches, null for null.
        return true
    }

    // Folds the color hashes into one Int with result = 31 * result + next, where a null field
    // adds 0. Because each multiply keeps the earlier terms weighted by position, the same color
    // placed in different fields gives a different hash. For example, if auxiliary hashes to 2 and
    // auxiliaryContrast to 5, result is 2 after the first line and 31 * 2 + 5 = 67 after the next.
    // Int arithmetic wraps on overflow, which does no harm to a hash.
    final override fun hashCode(): Int {
        // Seeding with auxiliary's own hash, or 0 when it is null, means a brand with every color
        // null hashes to 0.
        var result = auxiliary?.hashCode() ?: 0
        result = 31 * result + (auxiliaryContrast?.hashCode() ?: 0)
        result = 31 * result + (background2?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (badgeContrast?.hashCode() ?: 0)
        result = 31 * result + (brand2?.hashCode() ?: 0)
        result = 31 * result + (brand2Contrast?.hashCode() ?: 0)
        result = 31 * result + (brand3?.hashCode() ?: 0)
        // brand3Contrast is compared in equals but not folded in here, and the same holds for
        // brandAction3 and icon3 further down. Equal objects still get equal hashes, because every
        // field that is hashed is also one that equals checks. Any field added here must also be
        // compared there.
        result = 31 * result + (brand4?.hashCode() ?: 0)
        result = 31 * result + (brand4Contrast?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (brandAction2?.hashCode() ?: 0)
        result = 31 * result + (brandAction2Contrast?.hashCode() ?: 0)
        result = 31 * result + (brandAction2Stroke?.hashCode() ?: 0)
        result = 31 * result + (brandAction3Contrast?.hashCode() ?: 0)
        result = 31 * result + (brandAction3Stroke?.hashCode() ?: 0)
        result = 31 * result + (brandAction?.hashCode() ?: 0)
        result = 31 * result + (brandActionContrast?.hashCode() ?: 0)
        result = 31 * result + (brandActionStroke?.hashCode() ?: 0)
        result = 31 * result + (brandAlpha?.hashCode() ?: 0)
        result = 31 * result + (brandContrast?.hashCode() ?: 0)
        result = 31 * result + (brandContrastDisabled?.hashCode() ?: 0)
        result = 31 * result + (brandVivid?.hashCode() ?: 0)
        result = 31 * result + (content2?.hashCode() ?: 0)
        result = 31 * result + (content3?.hashCode() ?: 0)
        result = 31 * result + (content4?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (contentDivider?.hashCode() ?: 0)
        result = 31 * result + (icon2?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (important?.hashCode() ?: 0)
        result = 31 * result + (importantContrast?.hashCode() ?: 0)
        result = 31 * result + (shadow?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        result = 31 * result + (successContrast?.hashCode() ?: 0)
        result = 31 * result + (text2?.hashCode() ?: 0)
        result = 31 * result + (text3?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (textAlpha?.hashCode() ?: 0)
        result = 31 * result + (textEmphasis?.hashCode() ?: 0)
        result = 31 * result + (warning?.hashCode() ?: 0)
        result = 31 * result + (warningContrast?.hashCode() ?: 0)
        // link goes in last with no multiplier after it. A brand whose other colors are all null
        // therefore hashes to exactly link's hash, since the running result is still 0 and 31 * 0
        // adds nothing.
        result = 31 * result + (link?.hashCode() ?: 0)
        // Any two instances that equals treats as equal yield the same value here, whatever their
        // name, status bar style or logos.
        return result
    }
}
