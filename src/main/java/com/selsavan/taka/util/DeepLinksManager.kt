/*
 * Resolves links into screens for the app. handleUrl takes a full link and handleShortUrl takes a
 * short link that it first resolves through the short-url service. Both reduce the link to a path
 * and test it against the pattern arrays a subclass supplies, authenticated destinations first,
 * then reset, setup and the catch-all entry screen. The resulting Intent goes one of two ways: if
 * the signed-in server matches the link's domain, or the Intent opens a screen that needs no
 * login, it is navigated in place or started on the main looper; otherwise it goes to
 * authenticateUser. Some helpers block the calling thread on network or repository calls while the
 * Intent is built.
 */
package com.selsavan.taka.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.navigation.findNavController
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.response.Buzz2ChannelResponse
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.CreateApprovalRequestActivity
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.InviteActivity
import com.selsavan.taka.activities.LoginActivity
import com.selsavan.taka.activities.ResetPasswordActivity
import com.selsavan.taka.activities.WelcomeActivity
import com.selsavan.taka.fragments.AlertDetailsFragment
import com.selsavan.taka.fragments.ApprovalDetailsFragment
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.fragments.ProjectDetailsFragment
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.model.networkresponse.ShortUrlResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

/**
 * A subclass supplies the regex arrays and getDomain. Within each array the first pattern whose
 * matches() covers the whole path decides, and the pattern's declared capture-group count selects
 * the branch. For example, a card pattern with one group opens card details, while one with two
 * groups treats group 2 as a view id.
 */
abstract class DeepLinksManager {
    /**
     * Marker annotation with no members, kept only at source level.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ShortUrlEntityTypes

    /**
     * Every array is tried with Matcher.matches(), so a pattern must match the entire path, not
     * just part of it. Groups are read by index, so each pattern's group layout must match what
     * its branch in handleAuthenticatedDeepLink expects.
     */
    abstract val dataAppMatchers: Array<Pattern>
    abstract val taskCenterMatchers: Array<Pattern>
    /**
     * One group means card id. Two groups mean card id then view id. Any other count only logs.
     */
    abstract val cardMatchers: Array<Pattern>
    /**
     * One group means page id. Two groups mean page id then view id.
     */
    abstract val pageMatchers: Array<Pattern>
    /**
     * Read only when the pattern declares exactly two groups: page id first, card id second.
     */
    abstract val pageAndCardMatchers: Array<Pattern>
    abstract val profileMatchers: Array<Pattern>
    abstract val approvalCreationMatcher: Array<Pattern>
    abstract val approvalMatchers: Array<Pattern>
    /**
     * Two groups: channel id, then message id.
     */
    abstract val buzzMessageMatcher: Array<Pattern>
    abstract val buzzChannelMatcher: Array<Pattern>
    /**
     * Two groups: project id, then task id.
     */
    abstract val projectTaskMatcher: Array<Pattern>
    abstract val projectMatcher: Array<Pattern>
    abstract val allProjectsMatcher: Array<Pattern>
    /**
     * One group means card id. Two groups mean card id and alert id, and both open the same card
     * alerts tab.
     */
    abstract val cardAndAlertMatchers: Array<Pattern>
    /**
     * Only group 2 is read, as the alert id. A match with any other group count opens the alert
     * centre instead.
     */
    abstract val alertMatchers: Array<Pattern>
    /**
     * Tried last, after the reset and setup arrays. A match opens the home screen when logged in,
     * or the welcome screen when not.
     */
    abstract val domoMatcher: Array<Pattern>
    /**
     * Reset and setup patterns are only tried when the full Uri is known, because the intent is
     * built from its query parameters and fragment.
     */
    abstract val passwordResetMatcher: Array<Pattern>
    abstract val passwordSetupMatcher: Array<Pattern>

    /**
     * The result is compared, ignoring case, with the signed-in server in handleUrl. It is also
     * checked for a ".buzz" suffix and passed to authenticateUser as the target domain.
     */
    abstract fun getDomain(uri: Uri?): String

    /**
     * Used for paths built from short-url properties. With no Uri, every deepLinkUrl?.host check
     * gets null, so isLoggedIntoCorrectDomain returns false. That skips view, project and task
     * downloads, and pfilters are not read.
     */
    private fun getIntentForPath(context: Context?, deepLinkPath: String?, isInternal: Boolean): Intent? {
        return getIntentForPath(context, deepLinkPath, null, isInternal)
    }

    /**
     * Authenticated destinations are tried first, so a path that both pattern sets match always
     * gets the authenticated screen. Null comes back only when neither set matches or every
     * matching branch declines.
     */
    fun getIntentForPath(context: Context?, deepLinkPath: String?, deepLinkUrl: Uri?, isInternal: Boolean): Intent? {
        val authenticatedDeepLinkIntent = handleAuthenticatedDeepLink(context, deepLinkUrl, deepLinkPath, isInternal)
        if (authenticatedDeepLinkIntent != null) {
            return authenticatedDeepLinkIntent
        }
        return handleUnAuthenticatedDeepLinks(context, deepLinkPath, deepLinkUrl)
    }

    /**
     * The retryAccountLogin extra defaults to true and is set to false on the first pass, so a
     * second call with the same Intent object does nothing. With no stored account for the domain,
     * login is launched carrying the deep link Intent to continue with. Otherwise the Intent is
     * passed to MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance.
     */
    private fun authenticateUser(context: Context?, deepLinkIntent: Intent, targetDomain: String) {
        if (deepLinkIntent.getBooleanExtra("retryAccountLogin", true)) {
            deepLinkIntent.putExtra(
                "targetDomain",
                targetDomain
            )
            deepLinkIntent.putExtra("retryAccountLogin", false)
            val appComponent = DomoApplication.getApplicationComponent()
            val authManager = appComponent.authManager
            val existingAccount = authManager.getAccountForDeepLink(targetDomain)
            if (existingAccount == null) {
                // No account for this domain yet: log in first, then continue to the deep link.
                launchIntent(
                    context, LoginActivity.newIntent(
                        context!!, null, targetDomain,
                        deepLinkIntent
                    )
                )
            } else {
                MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(deepLinkIntent, context)
            }
        }
    }

    /**
     * The domain falls back to the link's own scheme and host when the query has no non-empty
     * domain parameter. The token is read from the query first, then from the fragment. For
     * example, a fragment of "a=1&resetToken=abc" yields "abc".
     */
    private fun createResetPasswordIntent(context: Context?, resetUrl: Uri): Intent {
        val domain = resetUrl.getQueryParameter("domain")
        val resetId = resetUrl.getQueryParameter("domoUserId")
        val resetEmail = resetUrl.getQueryParameter("domoUserEmail")
        var resetToken = resetUrl.getQueryParameter("resetToken")
        val targetDomain = if (TextUtils.isEmpty(domain)) {
            "${resetUrl.scheme}://${resetUrl.host}"
        } else {
            domain
        }
        if (TextUtils.isEmpty(resetToken)) {
            resetToken = parseFragmentForKey(resetUrl.fragment, "resetToken")
        }
        return ResetPasswordActivity.newIntent(context!!, resetId, resetEmail, resetToken, targetDomain)
    }

    /**
     * Uses Retrofit's synchronous execute(), so the calling thread waits for the response. A
     * non-2xx response or any Throwable gives null.
     */
    private fun downloadChannel(channelId: String?): Buzz2ChannelResponse? {
        val buzz2Api = DomoApplication.getApplicationComponent().buzzApi
        try {
            val call = buzz2Api.loadChannel(channelId)
            val response = call.execute()
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to load channel for deep link")
        }
        return null
    }

    /**
     * Blocks on the project service call. A non-2xx response or any Throwable gives null, which
     * the project branches treat as "not loadable".
     */
    private fun downloadProject(projectId: String?): ProjectRecord.Adapter? {
        val component = DomoApplication.getApplicationComponent()
        val service = component.projectService
        try {
            val response = service.loadProjectCurrentThread(projectId)
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to load project for deep link")
        }
        return null
    }

    /**
     * Same contract as downloadProject but for one task. Null means failed or missing.
     */
    private fun downloadTask(taskId: String?): TaskRecord.Adapter? {
        val component = DomoApplication.getApplicationComponent()
        val service = component.projectService
        try {
            val response = service.loadTaskCurrentThread(taskId)
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to load task for deep link")
        }
        return null
    }

    /**
     * Returns null early for a null or empty id. Only IOException is caught here; any other
     * exception reaches the caller, where handleUrl's try block stops it.
     */
    private fun downloadView(viewId: String?): CardViewState? {
        if (TextUtils.isEmpty(viewId)) return null
        val service = DomoApplication.getApplicationComponent().cardService
        try {
            val response = service.loadView(viewId!!)
            if (response.isSuccessful) {
                return response.body()
            }
        } catch (t: IOException) {
            Timber.wtf(t, "Failed to load the view on the deep link!")
        }
        return null
    }

    /**
     * Returns null when the view id is null or empty, or when neither a card id nor a page id is
     * non-empty. When both ids are given, the card id wins and the page id is ignored.
     */
    private fun getCardScheduledReportIntent(
        cardId: String?,
        viewId: String?,
        pageId: String?,
        context: Context?,
        requestedDomain: String?
    ): Intent? {
        if (viewId != null && !viewId.isEmpty()) {
            // Only download the view when logged into the requested domain
            var cardViewState: CardViewState? = null
            // When not logged into the link's domain, cardViewState stays null. The screen then
            // opens without the saved view's filters.
            if (isLoggedIntoCorrectDomain(requestedDomain)) {
                cardViewState = downloadView(viewId)
            }
            if (cardViewState != null) {
                // Column filters are enabled on the downloaded state before it is placed in the
                // card bundle or registered for the page.
                FilterUtils.enableColumnFilters(cardViewState.filters)
            }
            if (!TextUtils.isEmpty(cardId)) {
                return HomeActivity.newIntent(
                    context!!,
                    destinationId = R.id.cardAction,
                    destinationArgs = NewCardDetailsFragment.newBundle(
                        cardId = cardId,
                        cardViewState = cardViewState
                    ),
                    action = "view_redirect",
                    checkForSpace = "home"
                )
            } else if (!TextUtils.isEmpty(pageId)) {
                // The page screen receives only the page id, so the view's filters have to be
                // registered with the page service before the intent is built.
                if (cardViewState != null) {
                    val pageService: PageService =
                        DomoApplication.getApplicationComponent().pageService
                    pageService.addCardViewStateAsFilterView(cardViewState, pageId!!)
                }
                return HomeActivity.newIntent(
                    context!!,
                    destinationId = R.id.pageAction,
                    destinationArgs = PageFragment.getBundle(pageId),
                    action = "redirect",
                    checkForSpace = "home"
                )
            }
        }
        return null
    }

    /**
     * Tries the local repository first and falls back to downloading the channel. The result is a
     * pair of type and id only when both are non-empty, which lets callers use second without a
     * null check.
     */
    private fun getChannelObjectInfo(channelId: String?): Pair<String?, String?>? {
        val application = DomoApplication.get()
        var channel: Buzz3Channel? = null
        val buzzRepository = BuzzRepository(application)
        channel = buzzRepository.getChannel(channelId)
        if (channel == null) {
            val buzz2ChannelResponse = downloadChannel(channelId)
            if (buzz2ChannelResponse != null) {
                channel = buzz2ChannelResponse.channel
            }
        }
        return if (channel != null && !TextUtils.isEmpty(channel.objectType) && !TextUtils.isEmpty(channel.objectId)) {
            Pair(channel.objectType, channel.objectId)
        } else {
            null
        }
    }

    /**
     * Parses the pfilters query parameter as a JSON array of ColumnFilter and groups the entries
     * by data source id, with a null id filed under "all". For example, A(ds 1), B(no ds), C(ds 1)
     * gives {"1":[A,C], "all":[B]}. The result is null when the parameter is missing, the array is
     * empty, or the JSON cannot be parsed.
     */
    private fun getPFiltersFromQuery(
        uri: Uri?,
        pageId: String,
        createFilterView: Boolean
    ): HashMap<String?, MutableList<ColumnFilter?>?>? {
        var filterMap: HashMap<String?, MutableList<ColumnFilter?>?>? = null
        if (uri != null) {
            val pFilterString = uri.getQueryParameter("pfilters")
            if (pFilterString != null) {
                try {
                    val gson = DomoApplication.getGsonWithTypeAdapters()
                    val filters = gson.fromJson(
                        pFilterString,
                        Array<ColumnFilter>::class.java
                    )
                    if (filters != null && filters.isNotEmpty()) {
                        // The personal filter view is created before the map is built, so this
                        // side effect happens whenever parsing yields at least one filter.
                        if (createFilterView) {
                            val pageService: PageService =
                                DomoApplication.getApplicationComponent().pageService
                            pageService.createPersonalFilterView(pageId, filters)
                        }
                        filterMap = HashMap()
                        for (filter in filters) {
                            var dataSourceID = filter.dataSourceId()
                            if (dataSourceID == null) dataSourceID = "all"
                            if (!filterMap!!.containsKey(dataSourceID)) {
                                filterMap[dataSourceID] = ArrayList<ColumnFilter?>()
                            }
                            filterMap[dataSourceID]?.add(filter)
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    Timber.e(e, "could not parse pfilters")
                }
            }
        }
        return filterMap
    }

    /**
     * The pattern groups are checked in a fixed order and the first branch that returns decides. A
     * branch that declines, for example an empty id, a failed download or a null intent, lets the
     * loop carry on to the next pattern and then to later groups. Null means no authenticated
     * destination.
     */
    private fun handleAuthenticatedDeepLink(
        context: Context?, deepLinkUrl: Uri?, deepLinkPath: String?,
        isInternal: Boolean
    ): Intent? {
        for (matcher in cardMatchers) {
            val cardMat = matcher.matcher(deepLinkPath)
            if (cardMat.matches()) {
                val cardId = cardMat.group(1)
                // groupCount() is the number of groups the pattern declares, not how many took
                // part in the match. The branch is therefore fixed per pattern.
                if (cardMat.groupCount() == 1) {
                    if (!TextUtils.isEmpty(cardId)) {
                        // Page id "0" is both the page passed to the filter view and the marker
                        // placed in the bundle when filters were found. Without filters, pageId
                        // stays null.
                        val filterMap = getPFiltersFromQuery(deepLinkUrl, "0", true)
                        return HomeActivity.newIntent(
                            context!!,
                            destinationId = R.id.cardAction,
                            destinationArgs = NewCardDetailsFragment.newBundle(
                                cardId = cardId,
                                pageId = if (filterMap == null) null else "0",
                                pageFilters = filterMap as HashMap<String, List<ColumnFilter>>?
                            ),
                            action = "redirect",
                            checkForSpace = "home"
                        )
                    }
                } else if (cardMat.groupCount() == 2) {
                    val viewId = cardMat.group(2)
                    // Passes the link host as the requested domain, so the view is downloaded only
                    // when the user is logged into that host.
                    val intent = getCardScheduledReportIntent(
                        cardId, viewId, null, context,
                        deepLinkUrl?.host
                    )
                    if (intent != null) {
                        return intent
                    }
                } else {
                    Timber.wtf("Unknown card url matched:$deepLinkUrl")
                }
            }
        }
        for (matcher in pageMatchers) {
            val pageMat = matcher.matcher(deepLinkPath)
            if (pageMat.matches()) {
                val pageID = pageMat.group(1)
                // pFilterId is "0" exactly when the pfilters query produced a map; the personal
                // filter view was created for this page just before.
                if (pageID != null && pageMat.groupCount() == 1) {
                    if (!TextUtils.isEmpty(pageID)) {
                        val filterMap = getPFiltersFromQuery(deepLinkUrl, pageID, true)
                        return HomeActivity.newIntent(
                            context!!,
                            destinationId = R.id.pageAction,
                            destinationArgs = PageFragment.getBundle(
                                pageID,
                                pFilterId = if (filterMap == null) null else "0"
                            ),
                            action = "redirect",
                            checkForSpace = "home"
                        )
                    }
                } else if (pageID != null && pageMat.groupCount() == 2) {
                    val viewId = pageMat.group(2)
                    val intent = getCardScheduledReportIntent(
                        null, viewId,
                        pageID, context, deepLinkUrl?.host
                    )
                    if (intent != null) {
                        return intent
                    }
                } else {
                    Timber.wtf("Unknown page url matched:$deepLinkUrl")
                }
            }
        }
        for (matcher in pageAndCardMatchers) {
            val bothMat = matcher.matcher(deepLinkPath)
            if (bothMat.matches() && bothMat.groupCount() == 2) {
                val pageID = bothMat.group(1)
                val cardID = bothMat.group(2)
                if (!TextUtils.isEmpty(pageID) && !TextUtils.isEmpty(cardID)) {
                    // The filter view is not created here (false); the filters travel only in the
                    // card bundle.
                    val filterMap = getPFiltersFromQuery(deepLinkUrl, pageID!!, false)
                    val cardDetailsIntent = HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.cardAction,
                        destinationArgs = NewCardDetailsFragment.newBundle(
                            cardId = cardID,
                            pageId = pageID,
                            pageFilters = filterMap as HashMap<String, List<ColumnFilter>>?
                        ),
                        action = "redirect",
                        checkForSpace = "home"
                    )
                    // Internal links go straight to card details. External links open the page
                    // screen with the card id instead, and that intent carries no checkForSpace.
                    if (isInternal) {
                        return cardDetailsIntent
                    }
                    val pageIntent = HomeActivity.newIntent(
                        context,
                        destinationId = R.id.pageAction,
                        destinationArgs = PageFragment.getBundle(pageID, cardId = cardID),
                        action = "redirect"
                    )
                    return pageIntent
                }
            }
        }
        for (matcher in profileMatchers) {
            val profileMat = matcher.matcher(deepLinkPath)
            if (profileMat.matches() && profileMat.groupCount() == 1) {
                val userId = profileMat.group(1)
                if (!TextUtils.isEmpty(userId)) {
                    return HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.profileAction,
                        destinationArgs = ProfileNavFragment.getBundle(profileId = userId!!),
                        action = "redirect",
                        checkForSpace = "home"
                    )
                }
            }
        }
        for (matcher in approvalCreationMatcher) {
            val approvalCMat = matcher.matcher(deepLinkPath)
            if (approvalCMat.matches() && approvalCMat.groupCount() == 1) {
                val datasource = approvalCMat.group(1)
                if (!TextUtils.isEmpty(datasource)) {
                    return CreateApprovalRequestActivity.newIntent(
                        context!!,
                        datasource!!,
                        false,
                        false
                    )
                }
            }
        }
        for (matcher in approvalMatchers) {
            val approvalMat = matcher.matcher(deepLinkPath)
            if (approvalMat.matches() && approvalMat.groupCount() == 1) {
                // A null group skips to the next approval pattern instead of failing.
                val approvalId = approvalMat.group(1) ?: continue
                return HomeActivity.newIntent(
                    context!!,
                    destinationId = R.id.approvalDetailsAction,
                    destinationArgs = ApprovalDetailsFragment.getBundle(
                        position = 0,
                        approvalId = approvalId
                    ),
                    action = "redirect",
                    checkForSpace = "home"
                )
            }
        }
        for (matcher in buzzMessageMatcher) {
            val channelMat = matcher.matcher(deepLinkPath)
            if (channelMat.matches() && channelMat.groupCount() == 2) {
                val channelID = channelMat.group(1)
                val messageID = channelMat.group(2)
                if (!TextUtils.isEmpty(channelID) && !TextUtils.isEmpty(messageID)) {
                    var objectInfo: Pair<String?, String?>? = null
                    // The channel lookup runs only for the domain the user is logged into, so
                    // links for another domain always open the channel screen.
                    if (isLoggedIntoCorrectDomain(deepLinkUrl?.host) && channelID != null) {
                        objectInfo = getChannelObjectInfo(channelID)
                    }
                    // The comparison uses ==, so the channel's object type must equal APPROVAL
                    // exactly, unlike the case-insensitive checks on short-url entity types.
                    if (objectInfo != null && objectInfo.first == APPROVAL) {
                        return HomeActivity.newIntent(
                            context!!,
                            destinationId = R.id.approvalDetailsAction,
                            destinationArgs = ApprovalDetailsFragment.getBundle(
                                position = 0,
                                approvalId = objectInfo.second!!
                            ),
                            action = "redirect",
                            checkForSpace = "home"
                        )
                    }
                    return HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.buzzChannelAction,
                        destinationArgs = BuzzChannelWithHeadersFragment.getBundle(
                            channelId = channelID,
                            messageId = messageID
                        ),
                        action = "redirect",
                        checkForSpace = "home"
                    )
                }
            }
        }
        for (matcher in buzzChannelMatcher) {
            val buzzMat = matcher.matcher(deepLinkPath)
            if (buzzMat.matches() && buzzMat.groupCount() == 1) {
                val buzzChannelId = buzzMat.group(1)
                if (!TextUtils.isEmpty(buzzChannelId)) {
                    return HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.buzzChannelAction,
                        destinationArgs = BuzzChannelWithHeadersFragment.getBundle(channelId = buzzChannelId),
                        action = "redirect",
                        checkForSpace = "home"
                    )
                }
            }
        }
        for (projectMatcher in projectTaskMatcher) {
            val projectTaskMat = projectMatcher.matcher(deepLinkPath)
            if (projectTaskMat.matches() && projectTaskMat.groupCount() == 2) {
                val projectId = projectTaskMat.group(1)
                val taskId = projectTaskMat.group(2)
                if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(taskId)) {
                    // When the user is not logged into the link's domain, the intent is returned
                    // without any download. When logged in, both project and task must load, or no
                    // intent is returned and matching continues with later patterns.
                    val loggedIntoCorrectDomain = isLoggedIntoCorrectDomain(deepLinkUrl?.host)
                    var downloadedProject: ProjectRecord.Adapter? = null
                    var downloadedTask: TaskRecord.Adapter? = null
                    if (loggedIntoCorrectDomain) {
                        downloadedProject = downloadProject(projectId!!)
                        downloadedTask = downloadTask(taskId)
                    }
                    if (!loggedIntoCorrectDomain || downloadedProject != null && downloadedTask != null) {
                        return HomeActivity.newIntent(
                            context!!,
                            destinationId = R.id.projectDetailsAction,
                            destinationArgs = ProjectDetailsFragment.getBundle(
                                projectId = projectId!!,
                                deepLinkType = "redirect",
                                deepLinkData = null,
                                taskId = taskId
                            )
                        )
                    }
                }
            }
        }
        for (matcher in projectMatcher) {
            val projectMat = matcher.matcher(deepLinkPath)
            if (projectMat.matches() && projectMat.groupCount() == 1) {
                val projectId = projectMat.group(1)
                if (!TextUtils.isEmpty(projectId)) {
                    val loggedIntoCorrectDomain = isLoggedIntoCorrectDomain(deepLinkUrl?.host)
                    var downloadedProject: ProjectRecord.Adapter? = null
                    if (loggedIntoCorrectDomain) {
                        // download project
                        downloadedProject = downloadProject(projectId!!)
                    }
                    // A project that fails to download on the logged-in domain skips this pattern.
                    // Matching continues, so a later group may still claim the path or the method
                    // returns null.
                    if (loggedIntoCorrectDomain && downloadedProject == null) {
                        continue
                    }
                    if (deepLinkUrl != null) {
                        // An optional taskId query parameter opens the project at that task. If
                        // the task cannot be loaded on the logged-in domain, the code falls
                        // through to open the project alone.
                        val taskId = deepLinkUrl.getQueryParameter("taskId")
                        if (!TextUtils.isEmpty(taskId)) {
                            var downloadedTask: TaskRecord.Adapter? = null
                            if (loggedIntoCorrectDomain) {
                                // download task
                                downloadedTask = downloadTask(taskId)
                            }
                            if (!loggedIntoCorrectDomain || downloadedTask != null) {
                                return HomeActivity.newIntent(
                                    context!!,
                                    destinationId = R.id.projectDetailsAction,
                                    destinationArgs = ProjectDetailsFragment.getBundle(
                                        projectId = projectId!!,
                                        deepLinkType = "redirect",
                                        taskId = taskId
                                    ),
                                    checkForSpace = "home"
                                )
                            }
                        }
                    }
                    return HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.projectDetailsAction,
                        destinationArgs = ProjectDetailsFragment.getBundle(
                            projectId = projectId!!,
                            deepLinkType = "redirect"
                        ),
                        checkForSpace = "home"
                    )
                }
            }
        }
        for (matcher in allProjectsMatcher) {
            val allProjectsMat = matcher.matcher(deepLinkPath)
            // Any match opens the projects-and-tasks space, whatever the pattern's groups.
            if (allProjectsMat.matches()) {
                return HomeActivity.newIntent(
                    context,
                    checkForSpace = "projectsAndTasks"
                )
            }
        }
        for (alertMatcher in cardAndAlertMatchers) {
            val cardMat = alertMatcher.matcher(deepLinkPath)
            if (cardMat.matches() && cardMat.groupCount() == 1) {
                val cardId = cardMat.group(1)
                if (!TextUtils.isEmpty(cardId)) {
                    return HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.cardAction,
                        destinationArgs = NewCardDetailsFragment.newBundle(
                            cardId = cardId,
                            openAlertsTab = true
                        ),
                        action = "redirect",
                        checkForSpace = "home"
                    )
                }
            } else if (cardMat.matches() && cardMat.groupCount() == 2) {
                val cardId = cardMat.group(1)
                val alertId = cardMat.group(2)
                // The alert id is only required to be non-empty. Both the one-group and two-group
                // forms open the same card screen on its alerts tab.
                if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(alertId)) {
                    return HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.cardAction,
                        destinationArgs = NewCardDetailsFragment.newBundle(
                            cardId = cardId,
                            openAlertsTab = true
                        ),
                        action = "redirect",
                        checkForSpace = "home"
                    )
                }
            }
        }
        // A two-group match with an empty alert id opens nothing and moves on. Only patterns with
        // a different group count land in the alert-centre branch.
        for (alertMatcher in alertMatchers) {
            val alertMat = alertMatcher.matcher(deepLinkPath)
            if (alertMat.matches() && alertMat.groupCount() == 2) {
                val alertId = alertMat.group(2)
                if (!TextUtils.isEmpty(alertId)) {
                    // Go to alert details
                    val intent = HomeActivity.newIntent(
                        context!!,
                        destinationId = R.id.alertDetailsAction,
                        destinationArgs = AlertDetailsFragment.getBundle(alertId),
                        action = "redirect",
                        checkForSpace = "home"
                    )
                    return intent
                }
            } else if (alertMat.matches()) {
                return HomeActivity.newIntent(
                    context!!,
                    checkForSpace = "alertCenter"
                )
            }
        }
        for (alertMatcher in dataAppMatchers) {
            val alertMat = alertMatcher.matcher(deepLinkPath)
            if (alertMat.matches()) {
                // With two groups, only the datasource id must be non-empty. The task id is passed
                // on even when it is empty or null.
                if (alertMat.groupCount() == 1) {
                    val datasourceId = alertMat.group(1)
                    if (!TextUtils.isEmpty(datasourceId)) {
                        return DataAppActivity.newIntent(context!!, datasourceId)
                    }
                } else if (alertMat.groupCount() == 2) {
                    val datasourceId = alertMat.group(1)
                    val taskId = alertMat.group(2)
                    if (!TextUtils.isEmpty(datasourceId)) {
                        return DataAppActivity.newIntent(context!!, datasourceId, taskId)
                    }
                }
            }
        }
        // Task Center Match: links are matched but not opened
        for (alertMatcher in taskCenterMatchers) {
            val alertMat = alertMatcher.matcher(deepLinkPath)
            if (alertMat.matches()) {
                if (alertMat.groupCount() == 1) {
                    val datasourceId = alertMat.group(1)
                    if (!TextUtils.isEmpty(datasourceId)) {
                    }
                } else if (alertMat.groupCount() == 2) {
                    val datasourceId = alertMat.group(1)
                    val taskId = alertMat.group(2)
                    if (!TextUtils.isEmpty(datasourceId) && !TextUtils.isEmpty(taskId)) {
                    }
                }
            }
        }
        // Null here makes getIntentForPath try the reset, setup and catch-all patterns.
        return null
    }

    private fun handleUnAuthenticatedDeepLinks(
        context: Context?,
        deepLinkPath: String?,
        deepLinkUrl: Uri?
    ): Intent? {
        // Without a Uri, reset and setup links cannot be handled, because the intent needs the
        // link's query and fragment. The catch-all is still tried.
        if (deepLinkUrl != null) {
            for (domoMatcher in passwordResetMatcher) {
                val domoDeepLinkMatcher = domoMatcher.matcher(deepLinkPath)
                if (domoDeepLinkMatcher.matches()) {
                    return createResetPasswordIntent(context, deepLinkUrl)
                }
            }
            for (domoMatcher in passwordSetupMatcher) {
                val domoDeepLinkMatcher = domoMatcher.matcher(deepLinkPath)
                if (domoDeepLinkMatcher.matches()) {
                    return createResetPasswordIntent(context, deepLinkUrl)
                }
            }
        }
        // The catch-all runs with or without a Uri and depends only on the current login state.
        for (domoMatcher in domoMatcher) {
            val domoDeepLinkMatcher = domoMatcher.matcher(deepLinkPath)
            if (domoDeepLinkMatcher.matches()) {
                return if (DomoApplication.isLoggedIn()) {
                    HomeActivity.newIntent(context!!)
                } else {
                    WelcomeActivity.newIntent(context!!)
                }
            }
        }
        return null
    }

    /**
     * True only when logged in, with a non-empty server that equals the given domain ignoring
     * case. A null domain always gives false.
     */
    private fun isLoggedIntoCorrectDomain(intendedDomain: String?): Boolean {
        val component = DomoApplication.getApplicationComponent()
        val authManager = component.authManager
        val server = authManager.server
        return DomoApplication.isLoggedIn() && !server.isNullOrEmpty() && server.equals(
            intendedDomain,
            ignoreCase = true
        )
    }

    /**
     * Only the reset-password and welcome screens count. Their intents are started even when the
     * user is not logged into the link's domain, instead of being sent through authenticateUser.
     */
    private fun isUnauthenticatedIntent(intent: Intent?): Boolean {
        val className = if (intent != null && intent.component != null) {
            intent.component!!.className
        } else {
            null
        }
        return className == ResetPasswordActivity::class.java.name || className == WelcomeActivity::class.java.name
    }

    /**
     * The fragment is split on "&" and each piece on "=". A piece that does not split into exactly
     * two parts is skipped, so "t=a=b" never matches. Keys compare ignoring case, and the first
     * match wins.
     */
    private fun parseFragmentForKey(fragment: String?, param: String): String? {
        if (fragment != null) {
            val params = fragment.split("&").toTypedArray()
            for (value in params) {
                val vals = value.split("=").toTypedArray()
                if (vals.size == 2) {
                    if (param.equals(vals[0], ignoreCase = true)) {
                        return vals[1]
                    }
                }
            }
        }
        return null
    }

    /**
     * Each entity type is either turned into a path and sent back through getIntentForPath, so the
     * subclass patterns still decide the screen, or built into an intent directly. A null response
     * throws, and an empty entity type gives null. A type whose required properties are empty
     * falls through to null at the end.
     */
    fun getIntentForShortUrl(
        context: Context?, response: ShortUrlResponse?,
        isInternal: Boolean, view: View? = null
    ): Intent? {
        val entityType = response!!.entityType
        if (!entityType.isNullOrEmpty()) {
            if (INDEX.equals(entityType, ignoreCase = true)) {
                return getIntentForPath(context, "/index", isInternal)
            }
        } else {
            return null
        }
        // Without properties, only the two invite entity types produce an intent (the invite
        // screen). Every other type gives null.
        val properties = response.properties
                ?: return if (BUZZ_INVITE.equals(
                entityType,
                ignoreCase = true
            ) || PROFILE_INVITE_SOMEONE.equals(entityType, ignoreCase = true)
        ) {
            InviteActivity.newIntent(context!!)
        } else {
            null
        }
        // Assigning flags replaces any flags already set with CLEAR_TOP alone. When not logged in,
        // nothing is returned here and the method ends with null.
        if (HOME.equals(entityType, ignoreCase = true)) {
            if (DomoApplication.isLoggedIn()) {
                val intent = HomeActivity.newIntent(context!!)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                return intent
            }
        } else if (CARD.equals(entityType, ignoreCase = true)) {
            val cardId = properties.id
            if (!TextUtils.isEmpty(cardId)) {
                val cardUrl = "/card/$cardId"
                return getIntentForPath(context, cardUrl, isInternal)
            }
        } else if (CARD_VIEW.equals(entityType, ignoreCase = true) || PAGE_CARD_VIEW.equals(
                entityType,
                ignoreCase = true
            ) || PAGE_VIEW.equals(
                entityType,
                ignoreCase = true
            )
        ) {
            val kpiID = properties.kpiId
            val pageID = properties.pageId
            val viewId = properties.viewId
            return getCardScheduledReportIntent(kpiID, viewId, pageID, context, response.domain)
        } else if (PAGE.equals(entityType, ignoreCase = true)) {
            val pageId = properties.id
            if (!TextUtils.isEmpty(pageId)) {
                val pageUrl = "/page/$pageId"
                return getIntentForPath(context, pageUrl, isInternal)
            }
        } else if (PAGE_CARD.equals(entityType, ignoreCase = true)) {
            val cardID = properties.cardId
            val pageID = properties.pageId
            if (!TextUtils.isEmpty(cardID) && !TextUtils.isEmpty(pageID)) {
                val pageCardUrl = "/page/card/" + pageID + "/" + cardID
                return getIntentForPath(context, pageCardUrl, isInternal)
            }
        } else if (PROFILE.equals(entityType, ignoreCase = true)) {
            val userId = properties.id
            if (!TextUtils.isEmpty(userId)) {
                val cardUrl = "/profile/$userId"
                return getIntentForPath(context, cardUrl, isInternal)
            }
        } else if (BUZZ_MESSAGE.equals(entityType, ignoreCase = true)) {
            val channelID = properties.channelId
            if (!TextUtils.isEmpty(channelID)) {
                return getIntentForPath(context, "/buzz/$channelID", isInternal)
            }
        } else if (BUZZ_CHANNEL.equals(entityType, ignoreCase = true)) {
            val channelID = properties.id
            if (!TextUtils.isEmpty(channelID)) {
                return getIntentForPath(context, "/buzz/$channelID", isInternal)
            }
        } else if (PROJECT.equals(entityType, ignoreCase = true)) {
            // A non-empty id opens the project. Otherwise both projectId and taskId must be
            // non-empty to build the task path.
            val projectID = properties.id
            if (!TextUtils.isEmpty(projectID)) {
                return getIntentForPath(context, "/project/$projectID", isInternal)
            } else {
                val projectId = properties.projectId
                val taskId = properties.taskId
                if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(taskId)) {
                    return getIntentForPath(
                        context,
                        "/project/task/$projectId/$taskId", isInternal
                    )
                }
            }
        } else if (PROJECT_TASK.equals(entityType, ignoreCase = true)) {
            val projectId = properties.projectId
            val taskId = properties.taskId
            if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(taskId)) {
                return getIntentForPath(context, "/project/task/$projectId/$taskId", isInternal)
            }
        } else if (INVITE.equals(response.entityType, ignoreCase = true) || RESET_PASSWORD.equals(
                response.entityType,
                ignoreCase = true
            )
        ) {
            val userId = properties.userId
            val userEmail = properties.userEmail
            val resetToken = properties.resetToken
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(resetToken)) {
                return ResetPasswordActivity.newIntent(
                    context!!, userId, userEmail,
                    resetToken, response.domain
                )
            }
            return LoginActivity.newIntent(context!!, null, response.domain)
        } else if (ALERTS_ON_CARD.equals(entityType, ignoreCase = true)) {
            val cardId = properties.cardId
            if (!TextUtils.isEmpty(cardId)) {
                return getIntentForPath(
                    context,
                    "/kpis/details/$cardId/alerts", isInternal
                )
            }
        } else if (ALERT_ON_CARD.equals(entityType, ignoreCase = true)) {
            val cardId = properties.cardId
            val alertId = properties.alertId
            if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(alertId)) {
                return getIntentForPath(
                    context,
                    "/kpis/details/" + cardId + "/alerts/" + alertId, isInternal
                )
            }
        } else if (ALERT_ON_DATASET.equals(entityType, ignoreCase = true)) {
            val alertId = properties.alertId
            val datasourceId = properties.datasource
            if (!TextUtils.isEmpty(datasourceId) && !TextUtils.isEmpty(alertId)) {
                return getIntentForPath(
                    context,
                    "/datasources/$datasourceId/details/alerts/$alertId", isInternal
                )
            }
        } else if (APPROVAL.equals(
                entityType,
                ignoreCase = true
            ) || CERTIFICATION.equals(entityType, ignoreCase = true)
        ) {
            // Certification and approval open the same details screen, and the flag marks
            // certified content.
            val isCertification = CERTIFICATION.equals(entityType, ignoreCase = true)
            val approvalID = properties.id
            // The entry is tracked before the id is checked, so it is recorded even when no intent
            // follows. Any click source other than "sms", including null, is tracked as email.
            if ("sms".equals(properties.clickSource, ignoreCase = true)) {
                TrackingService.trackAction("ac_entry_sms", approvalID)
            } else {
                TrackingService.trackAction("ac_entry_email", approvalID)
            }
            if (!approvalID.isNullOrEmpty()) {
                return HomeActivity.newIntent(
                    context!!,
                    destinationId = R.id.approvalDetailsAction,
                    destinationArgs = ApprovalDetailsFragment.getBundle(
                        position = 0,
                        approvalId = approvalID,
                        isCertifiedContent = isCertification
                    ),
                    action = "redirect"
                )
            }
        }
        return null
    }

    /**
     * Returns false only when the response is missing or unsuccessful while the Activity context
     * is finishing or destroyed. Every other outcome returns true, even when only the browser
     * fallback was used.
     */
    fun handleShortUrl(
        context: Context?, shortUrl: Uri?, isInternal: Boolean,
        currentView: View? = null
    ): Boolean {
        // An http short link is rewritten to https and then gets a "details" path segment, so a
        // link ending in segment "abc" is loaded as ".../abc/details".
        val shortUrlScheme = shortUrl?.scheme?.lowercase(Locale.ROOT)
        val url: Uri =
            if (shortUrlScheme == "http") Uri.withAppendedPath(
                Uri.parse(shortUrl.toString().replaceFirst("http:", "https:")),
                "details"
            ) else Uri.withAppendedPath(shortUrl, "details")
        val response = DomoApplication.getApplicationComponent().shortUrlService.loadShortUrl(url)
        // With no response, the link goes to an external app, unless the Activity context is
        // finishing or destroyed.
        if (response == null) {
            // make sure the context is not destroyed
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return false
            }
            openUrlInBrowser(shortUrl)
            return true
        }
        if (response.isSuccessful) {
            val shortUrlResponse = response.body()
            // A successful response is assumed to have a body. Its domain is used for the login
            // check and, later, as the target domain for authenticateUser.
            val domain = shortUrlResponse!!.domain
            val deepLinkIntent = getIntentForShortUrl(context, shortUrlResponse, isInternal, currentView)
            if (isLoggedIntoCorrectDomain(domain)
                || isUnauthenticatedIntent(deepLinkIntent)
            ) {
                val navController = currentView?.findNavController()
                val bundle = deepLinkIntent?.getBundleExtra("destinationArgs")
                val destinationId = deepLinkIntent?.getIntExtra("destinationId", -1) ?: -1
                // In-place navigation needs both a NavController for the view and a destinationId
                // extra. Otherwise the Intent is started, and a null Intent (launchIntent returns
                // false) falls back to the browser.
                if (navController != null && destinationId != -1) {
                    // Navigation is posted to the main looper, so it runs after this method
                    // returns.
                    Handler(Looper.getMainLooper()).post {
                        navController.navigate(destinationId, bundle)
                    }
                } else if (!launchIntent(context, deepLinkIntent, isInternal)) {
                    openUrlInBrowser(shortUrl)
                }
            } else {
                // A domain mismatch with a usable Intent goes through login or account dispatch.
                // With no Intent, the raw short link opens in the browser.
                if (deepLinkIntent != null) {
                    authenticateUser(context, deepLinkIntent, domain!!)
                } else {
                    openUrlInBrowser(shortUrl)
                }
            }
        } else {
            // The error body is wrapped only so it can be logged; the user is sent to the browser
            // as in the null-response case.
            val response = RetrofitError(response.code(), response.errorBody())
            Timber.wtf(response, "Failed to load deep link!")
            // make sure the context is not destroyed
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return false
            }
            openUrlInBrowser(shortUrl)
        }
        return true
    }

    /**
     * Returns true when navigation or a launch has been posted, or login has been started. Returns
     * false when no Intent resolves on the logged-in domain, when a redirect has no Location
     * header, or when anything throws, since every Throwable is caught below.
     */
    fun handleUrl(
        context: Context?, uri: Uri, isInternal: Boolean,
        currentView: View? = null
    ): Boolean {
        try {
            val domain = getDomain(uri)
            // These domains are resolved by loading the link and reading its Location header. The
            // method then calls itself with the target, so each redirect that again ends in
            // ".buzz" adds another round trip.
            if (domain.endsWith(".buzz")) {
                val deepLinkResponse: Response<ResponseBody>? =
                    DomoApplication.getApplicationComponent().shortUrlService.loadBuzzUrl(uri)
                if (deepLinkResponse != null) {
                    val deepLink = deepLinkResponse.headers()["Location"]
                    if (!deepLink.isNullOrEmpty()) {
                        return handleUrl(context, Uri.parse(deepLink), isInternal, currentView)
                    }
                }
            } else {
                val deepLinkPath = uri.path
                val deepLinkIntent = getIntentForPath(context, deepLinkPath, uri, isInternal)
                // Unlike handleShortUrl, a null Intent on the logged-in domain is not sent to the
                // browser here: launchIntent returns false and so does this method.
                if (isLoggedIntoCorrectDomain(domain)
                    || isUnauthenticatedIntent(deepLinkIntent)
                ) {
                    val navController = currentView?.findNavController()
                    val bundle = deepLinkIntent?.getBundleExtra("destinationArgs")
                    val destinationId = deepLinkIntent?.getIntExtra("destinationId", -1) ?: -1
                    if (navController != null && destinationId != -1) {
                        Handler(Looper.getMainLooper()).post {
                            navController.navigate(destinationId, bundle)
                        }
                        return true
                    }
                    return launchIntent(context, deepLinkIntent, isInternal)
                } else if (deepLinkIntent != null) {
                    authenticateUser(context, deepLinkIntent, domain)
                    return true
                }
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to parse deep link")
        }
        return false
    }

    companion object {
        /**
         * Entity types from short-url responses, compared ignoring case in getIntentForShortUrl.
         * APPROVAL is also compared exactly with a channel's object type.
         */
        const val CARD_VIEW = "CARD_VIEW"
        const val PAGE_VIEW = "PAGE_VIEW"
        const val PAGE_CARD_VIEW = "PAGE_CARD_VIEW"
        const val CARD = "CARD"
        const val PAGE = "PAGE"
        const val PAGE_CARD = "PAGE_CARD"
        const val PROFILE = "PROFILE"
        const val HOME = "HOME"
        const val INVITE = "INVITE"
        const val INDEX = "INDEX"
        const val BUZZ_CHANNEL = "BUZZ_CHANNEL"
        const val BUZZ_MESSAGE = "BUZZ_MESSAGE"
        const val BUZZ_INVITE = "BUZZ_CHANNEL_INVITE_SOMEONE"
        const val PROFILE_INVITE_SOMEONE = "PROFILE_INVITE_SOMEONE"
        const val PROJECT = "PROJECT"
        const val PROJECT_TASK = "PROJECT_TASK"
        const val APPROVAL = "APPROVAL"
        const val CERTIFICATION = "CERTIFICATION"
        const val ALERTS_ON_CARD = "ALERTS_ON_CARD"
        const val ALERT_ON_CARD = "ALERT_ON_CARD"
        const val ALERT_ON_DATASET = "ALERT_ON_DATASET"
        const val RESET_PASSWORD = "RESET_PASSWORD"

        /**
         * Starts the intent on the main thread. External launches start a new, cleared task.
         */
        @JvmOverloads
        fun launchIntent(
            context: Context?,
            intent: Intent?,
            isInternal: Boolean = false
        ): Boolean {
            if (intent != null) {
                Handler(Looper.getMainLooper()).post {
                    // External launches may come from a non-Activity context, such as the
                    // application in openUrlInBrowser, which is why NEW_TASK is added there. The
                    // flags are added inside the posted block, on the main thread.
                    if (!isInternal) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    try {
                        context!!.startActivity(intent)
                    } catch (e: Exception) {
                        Timber.wtf(e, "Error launching activity for intent")
                    }
                }
                return true
            }
            return false
        }

        /**
         * Lets the user pick another app (not this one) to view the uri.
         */
        @JvmStatic
        fun openUrlInBrowser(uri: Uri?) {
            Handler(Looper.getMainLooper()).post {
                val application = DomoApplication.get()
                val webIntent = Intent()
                webIntent.action = Intent.ACTION_VIEW
                webIntent.setDataAndType(uri, "text/html")
                val resInfo = application.packageManager.queryIntentActivities(webIntent, 0)
                val packageName = application.packageName
                var filteredUris = ArrayList<Intent?>()
                for (info in resInfo) {
                    val pName = info.activityInfo.packageName
                    if (packageName != pName) { // don't use our application
                        val i = Intent(Intent.ACTION_VIEW)
                        i.setDataAndType(uri, "text/html")
                        i.setPackage(pName)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        filteredUris.add(i)
                    }
                }
                if (filteredUris.size > 0) {
                    val start = filteredUris.removeAt(0)
                    val intent = Intent.createChooser(start, application.getString(R.string.open_deep_link_with))
                    intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, filteredUris.toTypedArray<Parcelable?>())
                    // Uses the default isInternal of false, so the chooser starts in a new,
                    // cleared task from the application context.
                    launchIntent(application, intent)
                }
            }
        }
    }
}
