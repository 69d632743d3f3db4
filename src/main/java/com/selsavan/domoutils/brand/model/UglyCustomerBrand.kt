/*
 * Declares a fixed brand named "Ugly" by passing hard-coded values straight to the CustomerBrand
 * constructor: three null logos, a long run of CustomerBrandColor pairs and a null sticker color
 * map. Every argument is positional, so the trailing comments are the only labels tying a pair to
 * its role, and adding or removing one entry shifts every role after it. Each pair is a hex string
 * plus a second string or null. Strings mix six and eight hex digits, for example "#eecc99" next
 * to "#661c22dd". The class itself holds no state, so every instance carries identical values.
 */
package com.selsavan.domoutils.brand.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties, and this class has none, so a restored
 * instance is simply constructed again and gets the same superclass values.
 */
@Parcelize
class UglyCustomerBrand : CustomerBrand(
    "Ugly",
    null, // App Logo
    null, // Loading Logo
    null, // Launch Logo
    CustomerBrandColor("#eecc99", "#ffdddd"), //primaryColor
    CustomerBrandColor("#33dd33", "#ddffff"), //primaryAccentColor
    CustomerBrandColor("#f6a6f6", "#ff8888"), //primarySelectedColor
    CustomerBrandColor("#1616f6", "#ff8888"), //primarySelectedAccentColor
    CustomerBrandColor("#ff584f", null), //errorColor
    CustomerBrandColor("#4f58ff", null), //warningColor
    CustomerBrandColor("#eecc00", null), //attentionColor
    CustomerBrandColor("#00ff88", null), //successColor
    CustomerBrandColor("#dc22dd", "#ffd622"), //primaryButtonColor
    CustomerBrandColor("#661c22dd", "#ff9999"), //primaryButtonBorderColor
    CustomerBrandColor("#0000ff", "#ffc6c6"), //primaryButtonTextColor
    CustomerBrandColor("#ccff00ff", "#ff9999"), //primaryButtonIconColor
    CustomerBrandColor("#eecc99", "#ffdd22"), //secondaryButtonColor
    CustomerBrandColor("#ff06f6", "#ffdddd"), //secondaryButtonBorderColor
    CustomerBrandColor("#33ff33", "#ff9999"), //secondaryButtonTextColor
    CustomerBrandColor("#1aff0000", null), //secondaryButtonIconColor
    CustomerBrandColor("#dddd00", null), //destructiveButtonColor
    CustomerBrandColor("#33ff33", null), //destructiveButtonBorderColor
    CustomerBrandColor("#ffff00", null), //destructiveButtonTextColor
    CustomerBrandColor("#ff0028", "#ffdddd"), //destructiveButtonIconColor
    CustomerBrandColor("#2800ff", "#ff9999"), //primaryBackgroundColor
    CustomerBrandColor("#fc9927", null), //secondaryBackgroundColor
    CustomerBrandColor("#3300ff00", "#33ff9999"), //tertiaryBackgroundColor
    CustomerBrandColor("#33dd33", "#ff9922"), //greyBackgroundColor
    CustomerBrandColor("#d400d4", "#ffd6d6"), //avatarOutlineColor
    CustomerBrandColor("#00ff00", "#ff9999"), //selectedItemBackground
    CustomerBrandColor("#bb22bb", "#ffaaaa"), //disabledButtonColor
    CustomerBrandColor("#ff55ff", "#ff9999"), //disabledButtonBorderColor
    CustomerBrandColor("#22ff22", "#ff8888"), //disabledButtonTextColor
    CustomerBrandColor("#990099", "#ffbbbb"), //disabledButtonIconColor
    CustomerBrandColor("#3300ff00", "#ffd6d6"), //subtleTextColor
    CustomerBrandColor("#4dd1d124", "#ffd6d6"), //overlayTintColor
    CustomerBrandColor("#ccd1d124", "#ffd6d6"), //defaultShadowColor
    CustomerBrandColor("#80d1d124", "#ffd6d6"), //completedItemColor
    CustomerBrandColor("#58e44f", null), //faceColor
    CustomerBrandColor("#f4e458", null), //torsoColor
    CustomerBrandColor("#3300ff00", null), //bannerActiveColor
    CustomerBrandColor("#0000ff", null), //bannerColor
    CustomerBrandColor("#440044", null), //faceOutlineColor
    CustomerBrandColor("#66d1d124", "#ffd6d6"), //reminderColor
    CustomerBrandColor("#99d1d124", "#ffd6d6"), //offlineModeColor
    CustomerBrandColor("#d1d124", "#ffd6d6"), //profileAccentColor
    CustomerBrandColor("#33d1d124", null), //profileBlueColor
    CustomerBrandColor("#ccd1d124", "#ffd6d6"), //bubbleBackgroundColor
    CustomerBrandColor("#fb0d00", null), //busyColor
    CustomerBrandColor("#00ff00", null), //accentColor
    null //stickerColorMap
)
