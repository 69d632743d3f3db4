/*
 * Holds one app configuration whose JSON keys are mapped by Gson's SerializedName, and is
 * Parcelable so it can be passed between Android components. Custom equals, hashCode and toString
 * handle the two array fields by content. The companion supplies a comparator that orders configs
 * by parent, then shipping status, then version, along with the status constants and a lookup that
 * turns a status into a localized label.
 */
package com.selsavan.taka.model

import android.content.Context
import android.os.Parcelable
import com.selsavan.taka.R
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * userValues has no SerializedName, so Gson maps it under its own property name. The other fields
 * use the keys given, so oldTitle comes from "configName".
 */
@Parcelize
data class AppJsonConfig(
    @SerializedName("id")
    var id: String,

    @SerializedName("parentId")
    var parentId: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("navigation")
    var navigationBars: Array<NavigationBar>? = null,

    @SerializedName("properties")
    var properties: Array<AppConfigProperty>? = null,

    @SerializedName("computedTheme")
    var computedTheme: ComputedTheme? = null,

    @SerializedName("themeColor")
    var themeColor: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("version")
    var version: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("configName")
    var oldTitle: String? = null,

    @SerializedName("onlyShowCompanyIcon")
    var onlyShowCompanyIcon: Boolean = false,

    @SerializedName("allowPersonalizedNavigationBar")
    var allowPersonalizedNavigationBar: Boolean = true,

    var userValues: HashMap<String, String>? = null

) : Parcelable {

    /**
     * Arrays are compared by content here, because a data class's generated equals compares arrays
     * by reference. Only id, description, title, both arrays, computedTheme, themeColor, oldTitle
     * and userValues are compared, so configs that differ only in parentId, icon, version, status
     * or the two flags are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppJsonConfig

        if (id != other.id) return false
        if (description != other.description) return false
        if (title != other.title) return false
        // Both arrays null counts as a match, and exactly one null side makes the configs unequal.
        if (navigationBars != null) {
            if (other.navigationBars == null) return false
            if (!navigationBars.contentEquals(other.navigationBars)) return false
        } else if (other.navigationBars != null) return false
        if (properties != null) {
            if (other.properties == null) return false
            if (!properties.contentEquals(other.properties)) return false
        } else if (other.properties != null) return false

        if (computedTheme != other.computedTheme) return false
        if (themeColor != other.themeColor) return false
        if (oldTitle != other.oldTitle) return false
        if (userValues != other.userValues) return false

        return true
    }

    /**
     * Hashes exactly the fields that equals compares, using contentHashCode for the arrays, so
     * configs that are equal always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (navigationBars?.contentHashCode() ?: 0)
        result = 31 * result + (properties?.contentHashCode() ?: 0)
        result = 31 * result + (computedTheme?.hashCode() ?: 0)
        result = 31 * result + (themeColor?.hashCode() ?: 0)
        result = 31 * result + (oldTitle?.hashCode() ?: 0)
        result = 31 * result + (userValues?.hashCode() ?: 0)
        return result
    }

    /**
     * contentToString prints the array elements rather than the array identity.
     */
    override fun toString(): String {
        val navigationBarsStr = navigationBars?.contentToString()
        val propertiesStr = properties?.contentToString()
        return "AppJsonConfig(id=$id, parentId=$parentId, description=$description, title=$title, " +
                "navigationBars=$navigationBarsStr, properties=$propertiesStr, computedTheme=$computedTheme, " +
                "themeColor=$themeColor, icon=$icon, version=$version, status=$status, oldTitle=$oldTitle, " +
                "onlyShowCompanyIcon=$onlyShowCompanyIcon, allowPersonalizedNavigationBar=$allowPersonalizedNavigationBar, " +
                "userValues=$userValues)"
    }

    companion object {

        /**
         * Orders configs by parent id; within the same parent by shipping status,
         * then by version in descending order.
         */
        class ConfigComparator : Comparator<AppJsonConfig> {
            /**
             * Within one parent, when the statuses differ ignoring case, the result is the
             * difference of their positions in the shipping list. For example, BETA (1) against
             * DRAFT (2) gives -1, so BETA sorts first. A null or unlisted status gets index -1 and
             * sorts ahead of SHIPPING. Equal statuses, or both null, fall through to a negated
             * string comparison of version, so "2.0" sorts before "1.0". A null o1.version yields
             * 0, and a null o2.version is compared as "".
             */
            override fun compare(o1: AppJsonConfig, o2: AppJsonConfig): Int {
                return if (o1.parentId == null && o2.parentId == null || o1.parentId == o2.parentId) {
                    if (o1.status != null || o2.status != null) {
                        if (o1.status?.uppercase(Locale.ROOT) != o2.status?.uppercase(Locale.ROOT)) {
                            val shippingStatusList = listOf(
                                SHIPPING_STATUS_SHIPPING, SHIPPING_STATUS_BETA, SHIPPING_STATUS_DRAFT,
                                SHIPPING_STATUS_PREVIOUSLY_SHIPPED, SHIPPING_STATUS_DEPRECATED
                            )
                            // Statuses are uppercased with Locale.ROOT, so "beta" matches BETA
                            // regardless of the device locale.
                            val indexStatus1 = shippingStatusList.indexOf(o1.status?.uppercase(Locale.ROOT))
                            val indexStatus2 = shippingStatusList.indexOf(o2.status?.uppercase(Locale.ROOT))
                            return indexStatus1 - indexStatus2
                        }
                    }

                    -(o1.version?.compareTo(o2.version ?: "") ?: 0)
                } else {
                    // Different parents sort ascending by parentId, with a null parent compared
                    // as "".
                    (o1.parentId ?: "").compareTo(o2.parentId ?: "")
                }
            }
        }

        /**
         * Same key as the SerializedName on properties.
         */
        const val PROPERTIES_FIELD = "properties"
        /**
         * The status constants are uppercase because both the comparator and
         * getLocalizedShippingTitle uppercase their input before matching it.
         */
        const val SHIPPING_STATUS_SHIPPING = "SHIPPING"
        const val SHIPPING_STATUS_BETA = "BETA"
        const val SHIPPING_STATUS_DRAFT = "DRAFT"
        const val SHIPPING_STATUS_PREVIOUSLY_SHIPPED = "PREVIOUSLY_SHIPPED"
        const val SHIPPING_STATUS_DEPRECATED = "DEPRECATED"
        const val JSON_MY_USER_VALUES = "myUserValues"

        /**
         * Matches the status case-insensitively against the five known statuses and returns its
         * string resource. Any other status is returned unchanged, keeping its original casing.
         */
        fun getLocalizedShippingTitle(status: String, context: Context): String {
            return when (status.uppercase(Locale.ROOT)) {
                SHIPPING_STATUS_DEPRECATED -> context.getString(R.string.config_status_deprecated)
                SHIPPING_STATUS_BETA -> context.getString(R.string.config_status_beta)
                SHIPPING_STATUS_DRAFT -> context.getString(R.string.config_status_draft)
                SHIPPING_STATUS_PREVIOUSLY_SHIPPED -> context.getString(R.string.config_status_previously_shipped)
                SHIPPING_STATUS_SHIPPING -> context.getString(R.string.config_status_shipping)
                else -> status
            }
        }
    }
}
