@file:JvmName("StringExtensions")

package com.selsavan.domoutils.extensions

import android.graphics.Color
import android.util.Patterns

import androidx.annotation.ColorInt

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Date
import java.util.Locale

import kotlin.text.Regex

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

import timber.log.Timber

/**
 * Replaces all new lines with spaces to create a single line block
 */
fun String?.singleLine(): String? = this?.replace("\n", " ")

/**
 * Filters all tags between angle brackets
 */
fun String?.stripHtmlTags(): String? = this?.replace(StringExtensionConstants.HTML_TAG_REGEX, "")

/**
 * Builds a censored version of this email address
 */
fun String?.censorUserData(): String {
    // return empty string of null
    if (this == null) {
        // Null gives an empty string, never null.
        return ""
    }

    // default is an empty text field
    val displayText =  StringBuilder()

    // if this is a company account, then don't censor it
    if (this.endsWith("@vendor.example")) {
        // Addresses on these domains are returned uncensored.
        return this
    }

    // if this is a testing account, then don't censor it
    else if (this.endsWith("@vendor-testing.example")) {
        return this
    }

    // otherwise censor the information
    else {
        // An empty string keeps nothing and returns "".
        if (this.isNotEmpty()) {
            val first: Char = this[0]
            displayText.append(first)
        }

        when {
            // there is no @domain component, censor most of the text
            this.indexOf('@') == -1 -> {
                // With no '@', only the first character stays visible, e.g. "abc" becomes "a**".
                if (this.length > 1) {
                    val numAsterisks = this.length - 1
                    displayText.append("*".repeat(numAsterisks))
                }
            }

            // email contains at most the first letter before the domain, nothing to censor
            this.indexOf('@') <= 1 -> {
            }

            // email contains an @domain component, such as m*******@domain.com (start with the first digit, followed by 7 asterisks, and then edn with the rest of the @domain.com text
            else -> {
                val numAsterisks = this.indexOf("@") - 1
                displayText.append("*".repeat(numAsterisks))
            }
        }

        // add the rest of the username section
        if (this.indexOf("@") > 0) {
            // When '@' is at index 0, nothing is appended and the result is just "@".
            displayText.append(this.substring(startIndex = this.indexOf("@")))
        }

        // return censored text
        return displayText.toString()
    }
}

/**
 * Checks whether this string is a valid phone number for the default locale's country
 *
 */
fun String?.isPhoneNumber(): Boolean {

    // does the string content match a phone number?
    if (this != null && Patterns.PHONE.matcher(this).matches()) {
        // Numbers without a + prefix are read as belonging to the default locale's country.
        val phoneUtil = PhoneNumberUtil.getInstance()
        try {
            // if the phone number format could be valid
           return phoneUtil.isValidNumber(phoneUtil.parse(this, Locale.getDefault().country))
        }
        catch (e: NumberParseException) {
            // Text that cannot be parsed is not a phone number.
            return false
        }
    }
    return false
}

/**
 * Any run of whitespace, including tabs and newlines, becomes one space: "a \t\nb" gives "a b".
 */
fun String?.singleSpaced(): String? = this?.replace(Regex("\\s+"), " ")

@ColorInt
fun String.toColorIntOrNull() =
    try {
        Color.parseColor(this)
    }
    catch (exception: IllegalArgumentException) {
        // Logs only when a Timber tree is planted. An unparseable color returns null instead of
        // throwing.
        if (Timber.treeCount > 0) {
            Timber.wtf(exception, "Failed to parse color: $this")
        }
        null
    }

fun String?.parseYMDDateTimeString() : Date {
    // Null yields the start of today in the default time zone.
    this ?: return LocalDate.now().toDate()
    // Needs date, hour, minute and second, as in yyyy-MM-ddTHH:mm:ss. Other input throws.
    return ISODateTimeFormat.dateHourMinuteSecond().parseDateTime(this).toDate()
}

fun String?.parseDateTimeOrNull(): DateTime? {
    this ?: return null

    return try {
        // Accepts ISO 8601 text. Malformed input returns null.
        DateTime.parse(this)
    } catch (e: IllegalArgumentException) {
        if (Timber.treeCount > 0) {
            Timber.w(e, "Failed to parse date: $this")
        }
        null
    }
}
