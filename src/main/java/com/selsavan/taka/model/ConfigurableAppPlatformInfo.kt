/*
 * Holds the install and version-range details for one platform as nullable Gson-mapped strings. As
 * a plain class it would compare by identity, so the overrides give value equality over all four
 * fields, which ConfigurableApp's platformInfo map comparison relies on.
 */
package com.selsavan.taka.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ConfigurableAppPlatformInfo(
    @SerializedName("installUrl")
    var installUrl: String? = null,

    @SerializedName("distributionType")
    var distributionType: String? = null,

    @SerializedName("minVersion")
    var minVersion: String? = null,

    @SerializedName("maxVersion")
    var maxVersion: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurableAppPlatformInfo

        if (installUrl != other.installUrl) return false
        if (distributionType != other.distributionType) return false
        if (minVersion != other.minVersion) return false
        if (maxVersion != other.maxVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field's hash, or 0 for null, is folded in with multiplier 31, so an instance with
        // every field null hashes to 0.
        var result = installUrl?.hashCode() ?: 0
        result = 31 * result + (distributionType?.hashCode() ?: 0)
        result = 31 * result + (minVersion?.hashCode() ?: 0)
        result = 31 * result + (maxVersion?.hashCode() ?: 0)
        return result
    }
}
