/*
 * Holds one app's settings as Gson-mapped, Parcelable fields. Equality and hashing are written by
 * hand so that two instances whose configurations arrays hold equal elements count as equal, since
 * the generated data-class versions would compare that array by reference.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigurableApp(
    @SerializedName("appId")
    var appId: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("platformInfo")
    var platformInfo: HashMap<String, ConfigurableAppPlatformInfo>? = null,

    @SerializedName("configurations")
    var configurations: Array<AppJsonConfig>? = null,

    @SerializedName("computedTheme")
    var computedTheme: ComputedTheme? = null,

    @SerializedName("localizations")
    var localizations: HashMap<String, HashMap<String, String>>? = null,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurableApp

        if (appId != other.appId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        // HashMap equality compares entries by key and value, so this check depends on
        // ConfigurableAppPlatformInfo overriding equals.
        if (platformInfo != other.platformInfo) return false
        // Arrays are compared by content, not by reference
        if (configurations != null) {
            if (other.configurations == null) return false
            if (!configurations.contentEquals(other.configurations)) return false
        } else if (other.configurations != null) return false
        if (computedTheme != other.computedTheme) return false
        if (localizations != other.localizations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (platformInfo?.hashCode() ?: 0)
        // contentHashCode pairs with the contentEquals above, so equal instances hash alike. A
        // null array adds 0 and an empty one does not, which matches equals treating null and
        // empty as different.
        result = 31 * result + (configurations?.contentHashCode() ?: 0)
        result = 31 * result + (computedTheme?.hashCode() ?: 0)
        result = 31 * result + (localizations?.hashCode() ?: 0)
        return result
    }
}
