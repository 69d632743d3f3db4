/*
 * Implements the shared utility layer's application adapter for this app. It hands that layer HTTP
 * clients, coroutine hooks, the current account, and the server and token for an account, mostly
 * read from the application component's auth manager. It also answers authority, feature-switch
 * and freemium checks by delegating to singleton services. The open* methods turn an id plus a
 * view into navigation: most call view.navigate with an action id and a fragment bundle, while
 * documents, channels given a context, and deep links start activities. The class keeps no fields,
 * so each call reads whatever account and services are current at that moment.
 */
package com.selsavan.taka

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.selsavan.buzz.extensions.defaultEnterTransition
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.db.entities.User2
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.activities.DeepLinkManagerActivity
import com.selsavan.taka.activities.DocumentPreviewActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.fragments.GroupMembersFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.fragments.ProjectDetailsFragment
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.CustomerInfo
import com.selsavan.taka.util.MultipleUserInstanceUtil
import com.selsavan.taka.util.UriToIntentMapperUtil

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import okhttp3.OkHttpClient

class UtilsApplicationAdapter : DomoUtilsApplication.DomoUtilsApplicationAdapter {
    private fun urlNeedsHttpPrefix(urlToCheck: String): Boolean {
        val l = urlToCheck.lowercase(Locale.ROOT)
        return !l.startsWith("http://") && !l.startsWith("https://") && !l.startsWith("ftp://")
    }

    override fun clearOverrideTask() {
        DomoApplication.getOverrideTask()
    }

    override fun dispatchIntentIfForOtherInstance(intent: Intent, activity: Activity): Boolean =
        MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(intent, activity)

    /**
     * This is a getter, so each access fetches the client from the application component again
     * rather than caching it here.
     */
    override val client: OkHttpClient
        get() = DomoApplication.getApplicationComponent().getClient()

    override fun getCoroutineHooks(): DomoCoroutines.CoroutineHooks =
        DomoApplication.getApplicationComponent().getCoroutineHooks()

    override fun getCurrentAccount(): Account? = DomoApplication.getApplicationComponent().getAuthManager().account

    override fun getCurrentBuzzUser(account: Account?): User2? = null

    override val noAuthClient: OkHttpClient
        get() = DomoApplication.getApplicationComponent().getNonBlockingClient()

    /**
     * A null account means the auth manager's current server is used; otherwise the server stored
     * for that account is used. A null result from either path becomes an empty string.
     */
    override fun getServer(account: Account?): String =
        if (account == null) {
            DomoApplication.getApplicationComponent().getAuthManager().server.orEmpty()
        } else DomoApplication.getApplicationComponent().getAuthManager().getServer(account)
            .orEmpty()

    /**
     * Picks the token the same way getServer picks the server: the current token for a null
     * account, the per-account token otherwise, and an empty string instead of null.
     */
    override fun getToken(account: Account?): String =
        if (account == null) {
            DomoApplication.getApplicationComponent().getAuthManager().token.orEmpty()
        } else DomoApplication.getApplicationComponent().getAuthManager().getToken(account)
            .orEmpty()

    override fun getTrackingDeviceId(): String? = TrackingService.deviceId

    override fun hasAuthority(authority: String): Boolean =
        AuthoritiesService.hasAuthority(authority)

    override fun hasFeatureSwitchEnabled(feature: String): Boolean =
        FeatureService.isFeatureEnabled(feature)

    override fun isFreemiumUser(): Boolean =
        CustomerInfo.isFreemiumUser

    override fun logout(context: Context) {
        val intent = LogOutActivity.newIntent(context, null, true)
        // CLEAR_TASK only takes effect together with NEW_TASK. Setting both lets a non-activity
        // context start the logout screen and drops the existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Open a card
     */
    override fun openCard(view: View?, id: String?) {
        // Does nothing unless both the id and the view are non-null.
        id?.let { cardId ->
            view?.let {
                it.navigate(R.id.cardAction,
                    NewCardDetailsFragment.newBundle(cardId)
                )
            }
        }
    }

    /**
     * Open a buzz channel
     */
    override fun openChannel(view: View?, channelId: String?, context: Context?) {
        // When a context is given, HomeActivity is started with the channel action and bundle as
        // its destination. Without a context, navigation goes through the view instead.
        if (context != null) {
            context.startActivity(HomeActivity.newIntent(
                context,
                false,
                null,
                R.id.buzzChannelAction,
                BuzzChannelWithHeadersFragment.getBundle(channelId),
                null,
                null, "redirect"
            ))
        } else {
            view.navigate(R.id.buzzChannelAction,
                BuzzChannelWithHeadersFragment.getBundle(channelId)
            )
        }
    }

    /**
     * Open a dataset details page
     */
    override fun openDataSet(view: View?, id: String?) {
        id?.let { dataSetId ->
            view?.let {
                it.navigate(R.id.datasourceDetailsAction, DataSourceDetailsFragment.getBundle(dataSetId))
            }
        }
    }

    /**
     * Open a deep link
     */
    override fun openDeepLink(view: View?, url: String?) {
        // Inside the inline let, this return exits openDeepLink, so an empty URL does nothing.
        url?.let {
            if (it.isEmpty()) {
                return
            }
            val finalUrl = if (urlNeedsHttpPrefix(it)) "http://$it" else it
            // The intent is built and handed to the mapper inside a coroutine on the IO
            // dispatcher, so openDeepLink returns before the dispatch runs.
            GlobalScope.launch(Dispatchers.IO) {
                val linkIntent = Intent(view.getActivity(), DeepLinkManagerActivity::class.java)
                linkIntent.data = Uri.parse(finalUrl)
                UriToIntentMapperUtil.dispatchIntent(view?.context, linkIntent, view)
            }
        }
    }

    /**
     * Open a document
     */
    override fun openDocument(view: View?, id: String?, checkAccess: Boolean): Boolean {
        // Returns false, and starts nothing, when there is no id or no activity can be reached
        // from the view. It returns true only after the preview activity has been started.
        if (id == null) {
            return false
        }

        val activity = view.getActivity() ?: return false
        activity.startActivity(DocumentPreviewActivity.newIntent(activity, id, checkAccess))
        // The enter transition is applied right after the launch.
        activity.defaultEnterTransition()
        return true
    }

    /**
     * Open a group
     */
    override fun openGroup(view: View?, id: String?) {
        id?.let { groupId ->
            view?.let {
                it.navigate(R.id.groupMembersAction, GroupMembersFragment.getBundle(groupId))
            }
        }
    }

    /**
     * Open a page
     */
    override fun openPage(view: View?, id: String?) {
        // The authority check runs before the null checks, so without "content.interactive" the
        // page is never opened, whatever id and view are passed.
        if (!AuthoritiesService.hasAuthority("content.interactive")) {
            return
        }

        id?.let { pageId ->
            view?.let {
                it.navigate(R.id.pageAction, PageFragment.getBundle(pageId))
            }
        }
    }

    /**
     * Open a user profile
     */
    override fun openProfile(view: View?, id: String?) {
        id?.let { profileId ->
            view?.let {
                it.navigate(R.id.profileAction, ProfileNavFragment.getBundle(profileId))
            }
        }
    }

    /**
     * Open a project
     */
    override fun openProject(view: View?, id: String?) {
        // The checks run view first, then id, and nothing happens if either is null.
        view?.let { projectView ->
            id?.let {
                projectView.navigate(R.id.projectDetailsAction, ProjectDetailsFragment.getBundle(it))
            }
        }
    }
}
