/*
 * Provides the Buzz module's shared entry points: the companion forwards user, group,
 * result-launcher and message-create-option lookups to a callback that the host sets, and each
 * forwarder yields null while no callback is set. The instance builds Retrofit clients that use
 * one shared Gson with the Buzz type adapters. The authenticated client is cached in _retrofit and
 * built on first access of retroFit. reset() clears that cache, so the next access rebuilds it
 * with whatever server and client the host adapter returns at that moment.
 */
package com.selsavan.buzz

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.util.PicassoChainRequester
import com.selsavan.buzz.views.TiledBottomSheet
import com.selsavan.domoutils.DomoUtilsApplication
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BuzzApplication {
    /**
     * Only id is required; every other field defaults to null.
     */
    data class BuzzUser(
        val id: String,
        val displayName: String? = null,
        val title: String? = null,
        val avatarKey: String? = null,
        val email: String? = null
    )

    data class BuzzGroup(val id: String, val displayName: String? = null, val memberCount: Int? = null)

    companion object {
        /**
         * Implemented by the host; every companion forwarder below calls through the single
         * buzzApplicationCallback field.
         */
        interface BuzzApplicationCallback {
            fun getUser(userId: String?): BuzzUser?
            fun getCurrentBuzzUser(matchingAccount: Account? = null): BuzzUser?
            fun getGroup(groupId: String?): BuzzGroup?
            fun getMessageCreateOptions(
                activity: Activity?,
                message: Buzz3Message?,
                attachment: Buzz2Attachment?,
                resultLauncher: ActivityResultLauncher<Intent>?
            ): Map<TiledBottomSheet.Sheet, Runnable>?

            @Suppress("SpellCheckingInspection")
            fun registerForResult(fragment: Fragment): ActivityResultLauncher<Intent>?
        }

        /**
         * String keys for feature and permission flags; nothing in this class checks them.
         */
        const val FLAG_FEATURE_BUZZ_AT_ALL_SETTINGS = "buzz-atall-settings"
        const val FLAG_FEATURE_SHARE_RESTRICTIONS = "freemium-share-restrictions"
        const val FLAG_FEATURE_RESTRICT_EXPORT = "mobile-restrict-export"
        const val FLAG_EDIT_CARDS = "content.card.edit"
        const val FLAG_INTERACT_WITH_CONTENT = "content.interactive"
        const val FLAG_FEATURE_DATA_SOURCE = "mobile-data-source"
        const val FLAG_FEATURE_DATASET_BUZZ_CHANNEL = "datasets-buzz-channel"

        /**
         * The one shared instance, and the only object whose cached Retrofit reset() clears.
         */
        val instance = BuzzApplication()

        /**
         * Returns the same DomoUtilsApplication.get() result as get(), in property form for Java
         * callers.
         */
        @JvmStatic
        val application get() = DomoUtilsApplication.get()

        @JvmStatic
        fun get() = DomoUtilsApplication.get()

        /**
         * Only the authenticated client is cached, so only that one is dropped; clients from
         * getNoAuthRetroFit are never stored.
         */
        @JvmStatic
        fun reset() {
            instance._retrofit = null
        }

        /**
         * Returns null both when no callback is set and when the callback itself returns null.
         */
        @JvmStatic
        fun getUser(userId: String?) = buzzApplicationCallback?.getUser(userId)

        @JvmStatic
        fun getCurrentUser(matchingAccount: Account? = null) =
            buzzApplicationCallback?.getCurrentBuzzUser(matchingAccount)

        @JvmStatic
        fun getGroup(groupId: String?) = buzzApplicationCallback?.getGroup(groupId)

        @Suppress("SpellCheckingInspection")
        fun registerForResult(fragment: Fragment) = buzzApplicationCallback?.registerForResult(fragment)

        fun getMessageCreateOptions(
            activity: Activity?,
            message: Buzz3Message?,
            attachment: Buzz2Attachment?,
            resultLauncher: ActivityResultLauncher<Intent>?
        ) = buzzApplicationCallback?.getMessageCreateOptions(activity, message, attachment, resultLauncher)

        @JvmField
        var buzzApplicationCallback: BuzzApplicationCallback? = null
    }

    // Retrofit instance variable
    private var _retrofit: Retrofit? = null

    /**
     * Both Retrofit builders use this Gson for their converter, so the type adapters apply to
     * no-auth and authenticated calls alike.
     */
    val gsonTypeAdapter: Gson =
        BuzzTypeAdapters.provideGsonWithBuzzTypeAdapters()

    var picassoChainRequester: PicassoChainRequester = PicassoChainRequester()

    fun getNoAuthRetroFit(server: String?): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://${server}")
            .addConverterFactory(GsonConverterFactory.create(gsonTypeAdapter))
            .client(DomoUtilsApplication.get().domoUtilsApplicationAdapter.noAuthClient)
            .build()
    }

    /**
     * Lazily builds the authenticated Retrofit on first access and returns the cached one after
     * that.
     */
    val retroFit: Retrofit
        get() {
            if (_retrofit == null) {
                _retrofit = Retrofit.Builder()
                    .baseUrl("https://${DomoUtilsApplication.get().domoUtilsApplicationAdapter.getServer()}")
                    .addConverterFactory(GsonConverterFactory.create(gsonTypeAdapter))
                    .client(DomoUtilsApplication.get().domoUtilsApplicationAdapter.client)
                    .build()
            }
            // The non-null assertion holds because the branch above assigns the field whenever it
            // was null.
            return _retrofit!!
        }

    /**
     * Creates a new API proxy on each access, backed by the cached Retrofit.
     */
    val buzzApi: BuzzApi
        get() = retroFit.create(BuzzApi::class.java)
}
