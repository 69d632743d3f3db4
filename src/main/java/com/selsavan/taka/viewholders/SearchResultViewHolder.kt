/*
 * Shows one search result in a row and turns a tap on that row into navigation. bind stores the
 * result and the query, hides the optional views, then fills in the title, description, date and
 * icon according to the result's entity type. Card previews and user avatars load asynchronously,
 * and each callback checks a tag set on the row during binding before it touches any views. A tap
 * is tracked and recorded, may be claimed by a GlobalSearchActivity, and otherwise opens a screen
 * chosen by the entityType saved during bind. Pages and cards that need access open a dialog that
 * requests it.
 */
package com.selsavan.taka.viewholders

import android.content.Intent
import android.content.res.ColorStateList
import android.icu.text.MessageFormat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.map.AppHelpers
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.DataAppActivity
import com.selsavan.taka.activities.GlobalSearchActivity
import com.selsavan.taka.activities.WebActivity
import com.selsavan.taka.databinding.SearchResultRowBinding
import com.selsavan.taka.extensions.openGoalsApp
import com.selsavan.taka.extensions.getAlphaOfColor
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.fragments.AlertDetailsFragment
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.fragments.GlobalSearchFragment
import com.selsavan.taka.fragments.GroupMembersFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.fragments.ProjectDetailsFragment
import com.selsavan.taka.fragments.TaskDetailsFragment
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkrequest.AccessRequest
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.Func1
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.AvatarImageView
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.util.UUID
import java.util.concurrent.Callable
import java.util.regex.Pattern
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

/**
 * RecyclerView reuses this holder for many results, so every field below is overwritten on each
 * bind. The click handler reads that state later, when the row is tapped.
 */
class SearchResultViewHolder(val binding: SearchResultRowBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Filled in by the injection call in init. It stays null until then, so rowClicked checks it
     * before recording clicks.
     */
    @JvmField
    @Inject
    var searchService: SearchService? = null
    /**
     * Holds the normalized type key that bind chose for the current result, such as "card" for
     * both cards and app cards. rowClicked uses it to pick a destination and to tag analytics.
     */
    private var entityType: String? = null
    /**
     * Supplier of the active search filters. It is called lazily in track, so it reports the
     * filters in effect when the row is tapped, not when the row was bound.
     */
    private var getFilterObjects: Callable<ArrayList<SearchRequest.Filters>>? = null
    /**
     * Holds the result currently shown. It is null only before the first bind, and the click,
     * access-request and icon helpers all read it.
     */
    private var searchResult: CombinedSearchResult.SearchResult? = null
    /**
     * Holds the query text used for highlighting. It is replaced on every bind, and null or empty
     * turns highlighting off.
     */
    private var searchText: String? = null

    /**
     * Injection must run in the constructor so that searchService is set before the first click
     * can arrive.
     */
    init {
        DomoApplication.getApplicationComponent().inject(this)
    }

    /**
     * Builds the subtitle for a conversation result. An empty or null type always gives "", even
     * when objectType is set. Otherwise a non-null objectType wins and maps project, card, page
     * and approval objects to their own labels, with every other object falling back to the data
     * conversation label. Only when objectType is null does the type choose between the group,
     * direct and profile labels.
     */
    private fun getChatType(type: String?, objectType: String?): String {
        if (type.isNullOrEmpty()) {
            return ""
        }

        // Example: type "GROUP_CHAT" with objectType "CARD" gives the card chat label, not the
        // group chat label, because objectType is checked first.
        if (objectType != null) {
            return when (objectType) {
                "PROJECT_TASK", "PROJECT" -> itemView.context.getString(R.string.search_project_conversation)
                "CARD" -> itemView.context.getString(R.string.search_card_chat)
                "PAGE" -> itemView.context.getString(R.string.search_page_chat)
                "APPROVAL" -> itemView.context.getString(R.string.search_approval_chat)
                else -> itemView.context.getString(R.string.data_conversation)
            }
        } else {
            // Any type other than group or direct chat, including unknown values, falls through to
            // the profile conversation label.
            return if (type == "GROUP_CHAT")
                itemView.context.getString(R.string.search_group_chat)
            else if (type == "DIRECT_CHAT")
                itemView.context.getString(R.string.buzz_subtitle_direct)
            else
                itemView.context.getString(R.string.profile_conversation)
        }
    }

    /**
     * Returns the text with background spans over the parts that match the current query. If
     * either the text or the query is null or empty, the text comes back unchanged and without
     * spans. The result goes straight into TextViews as a CharSequence.
     */
    private fun getHighlightedString(text: String?): CharSequence? {
        val color = itemView.context.getColor(R.color.brand)
        // A local copy of the field lets the null and empty check below smart-cast it and keep it
        // for the rest of the method.
        val searchText = searchText

        if (text.isNullOrEmpty() || searchText.isNullOrEmpty()) {
            return text
        }

        // The highlight color is derived from the brand color with a 0.6f factor through
        // getAlphaOfColor.
        val clr = .6f.getAlphaOfColor(color)
        val locale = itemView.resources.defaultLocale
        val spannable: Spannable = SpannableStringBuilder(text)

        // When both strings contain only letters, digits and spaces, the query has no regex
        // metacharacters, so it can be compiled as a pattern directly and every match gets
        // highlighted.
        if (StringUtils.isAlphanumericSpace(text) && StringUtils.isAlphanumericSpace(searchText)) {
            // Example: text "Sales report by sales team" with query "sales" finds matches at 0..5
            // and 15..20, and both spans are set because CASE_INSENSITIVE ignores the capital S.
            val highlightThis = Pattern.compile(searchText, Pattern.CASE_INSENSITIVE).matcher(text)
            while (highlightThis.find()) {
                val start = highlightThis.start()
                val end = highlightThis.end()
                spannable.setSpan(
                    BackgroundColorSpan(clr),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // Other text falls back to a plain, locale-aware substring search, and only the first
            // occurrence is highlighted.
            if (text.lowercase(locale).contains(searchText.lowercase(locale))) {
                // Example: text "Q1-Sales" with query "q1-" lowercases both, finds index 0, and
                // sets end to 0 + 3 = 3, so "Q1-" gets the span.
                val start = text.lowercase(locale)
                    .indexOf(searchText.lowercase(locale), ignoreCase = false)
                val end = start + searchText.length
                spannable.setSpan(
                    BackgroundColorSpan(clr),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // A SpannableStringBuilder is returned even when nothing matched, so callers always get
        // the full text.
        return spannable
    }

    /**
     * Returns null for a missing or empty owners array, a shared "multiple owners" string for two
     * or more owners, and otherwise the single owner's display name, which may itself be null.
     * Callers show the description only when the result is non-empty.
     */
    private fun getOwnerName(owners: Array<Owner>?): String? {
        return if (owners == null || owners.isEmpty()) {
            null
        } else if (owners.size > 1) {
            itemView.resources.getString(R.string.multiple_owners)
        } else {
            owners[0].displayName
        }
    }

    // We want to make sure that the viewholder is reloaded in the same state that it was show in
    // Return a function that lets us know if the view show is the original view
    private fun getShouldFinishRequest(): Func1<Boolean> {
        // A fresh random id is made for every bind, so requests started by an earlier bind of this
        // recycled view no longer match.
        val uniqueRequestId = UUID.randomUUID().toString()
        // The tag sits on itemView, the view being recycled, so the next bind overwrites it and
        // invalidates earlier callbacks.
        itemView.setTag(R.id.unique_instance_tag, uniqueRequestId)
        // The returned check is run inside async callbacks before they update any views.
        return object : Func1<Boolean> {
            override fun run(): Boolean {
                // It also refuses when the hosting activity is missing, finishing or destroyed, so
                // late callbacks never touch a dead UI.
                val activity = itemView.activityOrNull()
                // Identity comparison (===) is enough because the exact String instance made above
                // is the one stored in the tag.
                return (activity != null && !activity.isFinishing && !activity.isDestroyed
                        && itemView.getTag(R.id.unique_instance_tag) === uniqueRequestId)
            }
        }
    }

    /**
     * Opens the chat screen scrolled to this message. The channel type is fixed at 0 and no
     * channel name is passed, unlike the channel-result branch in rowClicked.
     */
    private fun handleMessageClick(message: Buzz3Message) {
        itemView.navigate(
            destinationId = R.id.buzzChannelAction,
            destinationArgs = BuzzChannelWithHeadersFragment.getBundle(
                channelId = message.channelId,
                isTopic = false,
                messageId = message.id,
                channelName = null,
                isFavorites = false,
                channelType = 0,
                objectId = null,
                null,
                null,
                null,
                null
            )
        )
    }

    /**
     * Loads an image for the card type. Renders the card preview if there is no
     * thumbnail for the type.
     *
     * @param objectId        CardId to render
     * @param shouldFinishRequestBlock return a function that lets us know if the current viewholder we're loading is the same one
     */
    private fun loadCardImage(objectId: String?, shouldFinishRequestBlock: Func1<Boolean>?) {
        // With no card id there is nothing to preview, and the icon keeps whatever state bind left
        // it in.
        if (objectId == null) {
            return
        }
        // A non-zero value is a drawable resource id for this card type. Types with a static
        // thumbnail skip rendering completely.
        val image = ImageUtils.getThumbnailForCardType(searchResult?.cardType)
        if (image != 0) {
            binding.cardLoadingImage.hide()
            binding.icon.show()
            binding.icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    image
                )
            )
            // The tint is set again here because bind clears it with null just before calling this
            // method for plain cards.
            binding.icon.imageTintList =
                ColorStateList.valueOf(itemView.context.getColor(R.color.icon))
            return
        }
        // The loading indicator stays visible until CardUtils.loadRender or the table branch of
        // loadPreviewImage takes it over.
        binding.cardLoadingImage.show()

        // Uses locally cached card data if it exists, and only asks the page service to load the
        // card when nothing is cached.
        var cardAndFullJoinDataView = ModelUtils.getCardAndFullJoinDataView(objectId)
        if (cardAndFullJoinDataView != null) {
            // Cached data with no chart type gets the search result's cardType on a copy. The
            // cached record itself is not changed, and the render still knows which chart to draw.
            if (cardAndFullJoinDataView.chartType() == null) {
                if (searchResult?.cardType != null) {
                    val adapter = CardAndFullJoinDataViewRecord.Adapter.copy(cardAndFullJoinDataView)
                    cardAndFullJoinDataView = adapter
                    adapter.setChartType(searchResult!!.cardType)
                }
            }
            loadPreviewImage(binding.icon, cardAndFullJoinDataView)
        } else {
            // On a cache miss the card is loaded first, and the preview is drawn in that load's
            // callback.
            loadCardRenderData(objectId, shouldFinishRequestBlock)
        }
    }

    /**
     * Loads the render data for a card, then its preview image if the view still shows the same request
     *
     * @param shouldFinishLoadingView if the view is still visible, will load the preview image
     */
    private fun loadCardRenderData(card: String?, shouldFinishLoadingView: Func1<Boolean>?) {
        // A null card id means no load is started.
        if (card == null) {
            return
        }
        // uniqueIdToSaveUnder is null, so the loaded card is expected in the shared cache that
        // ModelUtils reads in the callback below.
        DomoApplication.getApplicationComponent().pageService.loadCard(
            cardId = card,
            uniqueIdToSaveUnder = null,
            callback = {
                if (shouldFinishLoadingView != null && shouldFinishLoadingView.run()) {
                    // This runs only if the row still shows the same bind and its activity is
                    // alive. Otherwise the holder has moved on to another result and the loaded
                    // card is not drawn.
                    loadPreviewImage(
                        cardImage = binding.icon,
                        card = ModelUtils.getCardAndFullJoinDataView(card)
                    )
                }
            }
        )
    }

    /**
     * Loads the preview image for the card
     */
    fun loadPreviewImage(cardImage: ImageView?, card: Card?) {
        // Does nothing without a card. That happens when the cache lookup after loadCard still
        // finds nothing.
        if (card == null) {
            return
        }
        // Tables and badge tables show a fixed crosstab icon instead of a rendered thumbnail, and
        // the loading indicator is hidden right away.
        if (CardTypeUtil.isTable(card) || (card.chartType() != null && card.chartType() == "badge_table")) {
            binding.cardLoadingImage.hide()
            binding.icon.show()
            binding.icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_phosphor_tablecrosstab
                )
            )
            binding.icon.imageTintList =
                ColorStateList.valueOf(itemView.context.getColor(R.color.icon))
        } else {
            // The old image is cleared first so that a recycled row never shows another card's
            // thumbnail while the new render loads.
            cardImage.show()
            cardImage!!.setImageDrawable(null)
            // The context marks the load as a visible, initial thumbnail load.
            val context: CardLoadContext =
                CardLoadContext("android_thumbnail", null, "initial_load", "visible")
            // Each call gets its own random requestId, and binding.cardLoadingImage is passed in
            // as the loading view for the render.
            CardUtils.loadRender(
                card = card,
                cardImageView = cardImage,
                cardViewState = null,
                loadingImageView = binding.cardLoadingImage,
                previewUnavailable = null,
                onBitmapLoadedCallback = null,
                requestId = UUID.randomUUID().toString(),
                toggleUpdatingContainer = null,
                style = null,
                uniqueCardId = null,
                overridePeriods = null,
                cardLoadContext = context,
                locale = itemView.resources.defaultLocale
            )
        }
    }

    /**
     * Fetches a user's profile so that an avatar can be shown when it was not cached at bind time.
     * A null user id or null avatar view returns at once.
     */
    private fun loadUserProfile(
        avatarImageView: AvatarImageView?,
        createdBy: String?,
        shouldFinishRequest: Func1<Boolean>?
    ) {
        if (createdBy == null) {
            return
        }
        if (avatarImageView == null) {
            return
        }

        // The async callback swaps the type icon for the avatar only when all of these hold: the
        // bind is still current, the profile loaded, and the avatar user can now be read from the
        // cache.
        val userService = DomoApplication.getApplicationComponent().userService
        userService.loadUserProfileAsync(createdBy) { adapter: UserAdapter? ->
            if (shouldFinishRequest != null && shouldFinishRequest.run() && adapter != null) {
                // The adapter is only checked for null. The avatar data is read back from
                // ModelUtils by id, so it relies on the load having filled that cache.
                val user = ModelUtils.getAvatarUser(createdBy)
                if (user != null) {
                    avatarImageView.show()
                    avatarImageView.setUser(user)
                    binding.icon.hide()
                }
            }
        }
    }

    /**
     * Sends a card access request with an empty message and the search-specific message type. It
     * does nothing when the current result has no id.
     */
    private fun requestCardAccess() {
        // The id is read again inside with !!, which is safe here because let runs only for a
        // non-null id.
        searchResult?.id?.let {
            val cardService = DomoApplication.getApplicationComponent().cardService
            cardService.requestAccess(
                cardId = searchResult?.id!!,
                cardAccess = AccessRequest(
                    message = "",
                    messageType = "searchRequestAccess"
                ), onComplete = {
                    itemView.activityOrNull()?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let {
                            // The snackbar is shown only if the activity is still usable, since
                            // the request can finish after the user has left the screen.
                            Snackbar.make(
                                itemView,
                                R.string.access_request_success,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                }, onError = {
                    itemView.activityOrNull()?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let {
                            Snackbar.make(
                                itemView,
                                R.string.access_request_error,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                })
        }
    }

    /**
     * The page version of requestCardAccess. It uses the page service, sends no message body, and
     * shows the same success and error snackbars under the same activity check.
     */
    private fun requestPageAccess() {
        searchResult?.id?.let {
            val pageService = DomoApplication.getApplicationComponent().pageService

            pageService.requestAccess(
                pageId = searchResult?.id!!,
                onComplete = {
                    itemView.activityOrNull()?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let {
                            Snackbar.make(
                                itemView,
                                R.string.access_request_success,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                },
                onError = {
                    itemView.activityOrNull()?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let {
                            Snackbar.make(
                                itemView,
                                R.string.access_request_error,
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                })
        }
    }

    /**
     * Handles a tap on the row. Tracking and click recording always run first, even when
     * searchResult or the activity is null, and only after that does the method decide where to
     * go.
     */
    private fun rowClicked(view: View) {
        // entityType is the normalized key chosen during bind, so app cards are tracked as "card".
        track(entityType, searchResult?.id)

        val activity = itemView.activityOrNull()

        // Hides the keyboard, because the search field may still have focus when a result is
        // chosen.
        KeyboardUtils.hideSoftKeyboard(activity)

        if (searchService != null) {
            searchService?.recordClicks(entityType, searchResult?.id, searchResult?.winnerText)
        }

        // Without a bound result or a live activity there is nothing to open, so the method stops
        // after tracking.
        if (searchResult == null) {
            return
        }

        if (activity == null) {
            return
        }

        // The search activity may be in a picking mode. If resultSelected returns true, it has
        // consumed the selection and normal navigation is skipped.
        if (activity is GlobalSearchActivity) {
            val id = searchResult!!.id
            // The name falls back in order from displayName to title to name, because different
            // entity types fill different fields.
            val name = searchResult!!.displayName ?: (searchResult!!.title
                ?: searchResult!!.name)
            val handled = activity.resultSelected(id, name, searchResult!!.entityType)
            if (handled) {
                return
            }
        }

        // Only the knowledge base, forum message and data app branches set an intent, and it is
        // started after the when. The other branches navigate directly or do nothing.
        var intent: Intent? = null
        if (entityType != null) {
            when (entityType) {
                "knowledge_base" -> intent = WebActivity.newIntent(
                    activity,
                    DomoApplication.getApplicationComponent().apiEndpoint
                        .url + "/api/vendorweb/auth/helpcenter?redirectURL=" + searchResult!!.helpCenterUri,
                    "www.vendor.example"
                )

                "objective" -> {
                    val objectiveId = searchResult!!.id
                    if (objectiveId != null) {
                        // Goals open through openGoalsApp, which needs a numeric id: toLong throws
                        // for a non-numeric id. The early return skips the intent launch.
                        activity.openGoalsApp(
                            objectiveId.toLong(),
                            null
                        )
                        return
                    }
                }

                "dojo_message" -> intent = WebActivity.newIntent(
                    activity,
                    searchResult!!.dojoMessageURL ?: "https://community-forums.vendor.example/",
                    "www.vendor.example"
                )

                "buzz_channel" -> {
                    // "Huddle" results open as a topic, and the channel type is derived from the
                    // result's objectType.
                    view.navigate(
                        destinationId = R.id.buzzChannelAction,
                        destinationArgs = BuzzChannelWithHeadersFragment.getBundle(
                            channelId = searchResult!!.id,
                            isTopic = "Huddle".equals(searchResult!!.type),
                            messageId = null,
                            channelName = searchResult!!.title,
                            isFavorites = false,
                            channelType = BuzzUtils.getObjectChannelType(searchResult!!.objectType),
                            objectId = searchResult!!.objectId,
                            null,
                            null,
                            null,
                            null
                        )
                    )
                }

                "connector" -> {
                }

                "project" -> {
                    val projectId = searchResult!!.id
                    if (projectId != null) {
                        view.navigate(
                            destinationId = R.id.projectDetailsAction,
                            destinationArgs = ProjectDetailsFragment.getBundle(
                                projectId = projectId,
                                archived = false,
                                openAllTasksTab = false,
                                deepLinkType = null,
                                deepLinkData = null,
                                taskId = null
                            )
                        )
                    }
                }

                "app" -> {
                }

                "card", "app_card" -> {
                    // Cards that need access open the request dialog instead of the card screen.
                    if (searchResult!!.requestAccess()) {
                        showRequestAccessAlert()
                    } else {
                        view.navigate(
                            destinationId = R.id.cardAction,
                            destinationArgs = NewCardDetailsFragment.newBundle(searchResult!!.id)
                        )
                    }
                }

                "buzz" -> {
                    // If the message exists locally, the chat opens scrolled to it. Otherwise the
                    // chat opens by channel id and name, with no message selected.
                    val message = BuzzUtils.getMessage(searchResult!!.id)
                    if (message != null) {
                        handleMessageClick(message)
                    } else {
                        view.navigate(
                            destinationId = R.id.buzzChannelAction,
                            destinationArgs = BuzzChannelWithHeadersFragment.getBundle(
                                channelId = searchResult!!.channelId,
                                isTopic = false,
                                messageId = null,
                                channelName = searchResult!!.channel,
                                isFavorites = false,
                                channelType = 0,
                                objectId = null,
                                null,
                                null,
                                null,
                                null
                            )
                        )
                    }
                }

                "page" -> {
                    if (searchResult!!.requestAccess()) {
                        showRequestAccessAlert()
                    } else {
                        view.navigate(
                            destinationId = R.id.pageAction,
                            destinationArgs = PageFragment.getBundle(pageId = searchResult!!.id)
                        )
                    }
                }

                "task" -> {
                    view.navigate(
                        destinationId = R.id.taskDetailsAction,
                        destinationArgs = TaskDetailsFragment.getBundle(
                            projectId = searchResult!!.projectId,
                            archived = false,
                            readOnly = true,
                            projectName = searchResult!!.taskName,
                            taskId = searchResult!!.id
                        )
                    )
                }

                "user" -> {
                    val userId = searchResult!!.id
                    if (userId != null) {
                        view.navigate(
                            destinationId = R.id.profileAction,
                            destinationArgs = ProfileNavFragment.getBundle(profileId = userId)
                        )
                    }
                }

                "alert" -> if (!searchResult!!.requestAccess()) {
                    // Alerts open only when no access request is needed. Otherwise the tap does
                    // nothing beyond tracking.
                    view.navigate(
                        destinationId = R.id.alertDetailsAction,
                        destinationArgs = AlertDetailsFragment.getBundle(id = searchResult!!.id)
                    )
                }

                "group" -> {
                    val groupId = searchResult!!.id
                    if (groupId != null) {
                        view.navigate(
                            destinationId = R.id.groupMembersAction,
                            destinationArgs = GroupMembersFragment.getBundle(groupId = groupId)
                        )
                    }
                }

                "key_result" -> {
                    val keyResultId = searchResult!!.id
                    if (keyResultId != null) {
                        activity.openGoalsApp(
                            searchResult!!.objectiveId,
                            keyResultId.toLong()
                        )
                        return
                    }
                }

                "dataset" -> {
                    val datasetId = searchResult!!.id
                    if (datasetId != null) {
                        view.navigate(
                            destinationId = R.id.datasourceDetailsAction,
                            destinationArgs = DataSourceDetailsFragment.getBundle(dataSourceId = datasetId)
                        )
                    }
                }

                "data_app" -> intent =
                    DataAppActivity.newIntent(activity, searchResult!!.id)
            }
        }

        // Starts the activity chosen above and applies the shared enter transition. Branches that
        // navigate leave intent null, so nothing happens here for them.
        intent?.let { intent ->
            activity.startActivity(intent)
            ViewUtils.defaultEnterTransition(activity)
        }
    }

    /**
     * Chooses the channel icon from the result's chat type. Group and direct chats set their
     * drawables directly, while empty and unknown types both use the chats icon through
     * AppHelpers.
     */
    private fun setBuzzChannelIcon() {
        val type = searchResult?.type
        if (type.isNullOrEmpty()) {
            AppHelpers.setDrawableFromResource(
                this.itemView,
                R.drawable.ic_phosphor_chats,
                binding.icon
            )
        } else if (type == "GROUP_CHAT") {
            binding.icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_phosphor_users
                )
            )
        } else if (type == "DIRECT_CHAT") {
            binding.icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_phosphor_user
                )
            )
        } else {
            AppHelpers.setDrawableFromResource(
                this.itemView,
                R.drawable.ic_phosphor_chats,
                binding.icon
            )
        }
    }

    /**
     * The certification badge is hidden first so that a recycled row never keeps an old badge. It
     * is shown again only when the certification state equals CERTIFIED.
     */
    private fun setCertifiedIcon(result: CombinedSearchResult.SearchResult?) {
        binding.certificationIcon.hide()
        if (result != null) {
            val certification = result.certification

            if (certification == null || CertificationStates.CERTIFIED != certification.state) {
                return
            }

            // Company certifications pass 0 as the second argument to getCertificationIcon, and
            // all other process types pass 1.
            if (CertificationStates.COMPANY == certification.processType) {
                binding.certificationIcon.setImageDrawable(
                    ApprovalUtil.getCertificationIcon(
                        itemView.context,
                        0,
                        0,
                        false
                    )
                )
            } else {
                binding.certificationIcon.setImageDrawable(
                    ApprovalUtil.getCertificationIcon(
                        itemView.context,
                        1,
                        0,
                        false
                    )
                )
            }
            binding.certificationIcon.show()
        }
    }

    /**
     * Titles a direct chat with the other participant's highlighted name. Nothing changes without
     * a current user or a participant list.
     */
    private fun setTitleForDirectChat() {
        val participants = searchResult?.directChatParticipants
        val currentUser = DomoApplication.getCurrentUser() ?: return
        if (participants != null) {
            for (participant in participants) {
                if (TextUtils.equals(currentUser.id, participant.participantId)) {
                    continue
                }
                // Each participant other than the current user overwrites the title, so with
                // several others the last one listed is shown.
                binding.searchTitle.text = getHighlightedString(participant.participantName)
            }
        }
    }

    private fun showMessage(message: Buzz3Message) {
        handleMessageClick(message)
    }

    /**
     * Shows a confirm dialog naming the entity type. The positive button sends a page request for
     * "page" results and a card request for every other type.
     */
    private fun showRequestAccessAlert() {
        if (searchResult == null) {
            return
        }

        // The dialog uses the row's context, so it belongs to the activity that hosts the list.
        MaterialDialog(itemView.context)
            .title(R.string.request_access)
            .message(
                text = Phrase
                    .from(
                        DomoApplication.get().resources
                            .getString(R.string.request_access_question)
                    )
                    .put("type", searchResult!!.entityType)
                    .format()
                    .toString()
            )
            .positiveButton(R.string.request) {
                // The type is read from searchResult when the button is pressed, so it reflects
                // whatever result is bound at that moment.
                if (TextUtils.equals(
                        searchResult!!.entityType,
                        "page"
                    )
                ) {
                    requestPageAccess()
                } else {
                    requestCardAccess()
                }
            }
            .negativeButton(android.R.string.cancel)
            .show()
    }

    /**
     * Fills the row for one result. Call it for every position, because it resets optional views,
     * stores the query and filter supplier used by highlighting and tracking, and registers the
     * click handler.
     */
    fun bind(
        result: CombinedSearchResult.SearchResult,
        searchText: String?,
        getFilterObjects: Callable<ArrayList<SearchRequest.Filters>>?
    ) {
        // The result is stored before anything else, because helpers such as loadCardImage,
        // setBuzzChannelIcon and setTitleForDirectChat read the field instead of a parameter.
        searchResult = result
        // These views are hidden up front because each branch below shows only what its type
        // needs, and recycled rows would otherwise keep views from earlier results.
        binding.searchAvatarImage.hide()
        binding.dateCreated.hide()
        binding.searchDescription.hide()
        binding.searchDate.hide()
        binding.channelType.hide()
        binding.searchDate.hide()
        // The query must be set before any call to getHighlightedString below.
        this.searchText = searchText
        // The default icon tint is restored here. Connector, app and plain card branches clear it,
        // so that full-color images keep their own colors.
        binding.icon.imageTintList =
            itemView.context.getColorStateList(R.color.icon)
        this.getFilterObjects = getFilterObjects

        setCertifiedIcon(result)
        // This must run before any async load below. It also invalidates callbacks that are still
        // pending from this holder's previous bind.
        val shouldFinishRequestBlock = getShouldFinishRequest()

        // Only plain cards may need the loading indicator. Every other type, app cards included,
        // hides it here.
        if ("card" != result.entityType) {
            binding.cardLoadingImage.hide()
        }
        // Each branch sets the visible views, picks an icon and records entityType. Cards and app
        // cards are not handled here; they are handled after this when.
        when (result.entityType) {
            "knowledge_base" -> {
                binding.searchTitle.text = getHighlightedString(result.title)
                binding.searchTitle.show()
                entityType = "knowledge_base"
                binding.icon.show()
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_graduationcap,
                    binding.icon
                )
            }

            "objective" -> {
                binding.searchTitle.text = getHighlightedString(result.name)
                binding.searchTitle.show()
                val ownerName = getOwnerName(result.owners)
                if (!ownerName.isNullOrEmpty()) {
                    binding.searchDescription.text = ownerName
                    binding.searchDescription.show()
                }
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_goals,
                    binding.icon
                )
                binding.icon.show()
                entityType = "objective"
            }

            "dojo_message" -> {
                binding.searchTitle.text = getHighlightedString(result.subject)
                binding.searchTitle.show()
                entityType = "dojo_message"
                binding.icon.show()
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_chatquestion,
                    binding.icon
                )
            }

            "buzz_channel" -> {
                binding.searchTitle.show()
                // The chat type label becomes the description, and direct chats take their title
                // from a participant instead of the channel title.
                val chatType = getChatType(result.type, result.objectType)
                if (TextUtils.equals(result.type, "DIRECT_CHAT")) {
                    setTitleForDirectChat()
                } else {
                    binding.searchTitle.text = getHighlightedString(result.title)
                }
                binding.searchDescription.text = chatType
                binding.searchDescription.show()
                val date = result.createDate
                if (date != null) {
                    binding.searchDate.show()
                    binding.searchDate.text = Phrase.from(
                        itemView.context,
                        R.string.search_conversation_started
                    ).put("date", DateFormatUtils.formatSearchResultDate(date)).format()
                }
                setBuzzChannelIcon()
                binding.icon.show()
                entityType = "buzz_channel"
            }

            "connector" -> {
                binding.searchTitle.text = getHighlightedString(result.title)
                binding.searchTitle.show()
                binding.searchDescription.text = result.description
                binding.searchDescription.show()
                // Connectors with an id load a logo image, and those without one use a plug icon.
                // The tint is cleared below so the logo keeps its colors.
                if (result.id != null) {
                    DomoApplication.getImageUtils().loadConnectorSizedImage(
                        binding.icon,
                        result.id,
                        ImageUtils.DATA_SOURCE_IMAGE_SIZE.THUMB
                    )
                } else {
                    AppHelpers.setDrawableFromResource(
                        this.itemView,
                        R.drawable.ic_phosphor_plug,
                        binding.icon
                    )
                }
                binding.icon.show()
                // This null tint has to come after show and the image load, or the icon color from
                // the reset above would tint the logo.
                binding.icon.imageTintList = null
                entityType = "connector"
            }

            "project" -> {
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_checksquare,
                    binding.icon
                )
                binding.icon.show()
                binding.searchTitle.text = getHighlightedString(result.projectName)
                binding.searchTitle.show()
                binding.searchDescription.setText(R.string.create_task_project_label)
                binding.searchDescription.show()
                val afterDate = result.lastModified
                if (afterDate != null) {
                    binding.searchDate.show()
                    binding.searchDate.text = Phrase
                        .from(itemView.context, R.string.search_last_task_updated)
                        .put("when", DateFormatUtils.getMomentFromNow(afterDate))
                        .format()
                }
                entityType = "project"
            }

            "app" -> {
                binding.searchTitle.text = getHighlightedString(result.title)
                binding.searchTitle.show()
                binding.searchDescription.text = result.description
                binding.searchDescription.show()
                // Apps show their store thumbnail when a URL is present, and fall back to the
                // marketplace icon otherwise.
                val imageUrl = result.iconThumbUri
                if (imageUrl != null) {
                    DomoApplication.getImageUtils()
                        .loadAppStoreImage(binding.icon, imageUrl)
                } else {
                    AppHelpers.setDrawableFromResource(
                        this.itemView,
                        R.drawable.ic_phosphor_marketplace,
                        binding.icon
                    )
                }
                binding.icon.show()
                binding.icon.imageTintList = null
                entityType = "app"
            }

            "buzz" -> {
                // Messages are titled by their author. The title stays hidden when no author name
                // is known.
                if (result.createdByName.isNullOrEmpty()) {
                    binding.searchTitle.hide()
                } else {
                    binding.searchTitle.text = getHighlightedString(result.createdByName)
                    binding.searchTitle.show()
                }
                if (!result.channel.isNullOrEmpty()) {
                    binding.channelType.text = getHighlightedString(result.channel)
                    binding.channelType.show()
                }
                // A cached avatar is shown at once. Otherwise the profile loads async, and the
                // avatar appears only if this bind is still current.
                var userCached = false
                val user = ModelUtils.getAvatarUser(result.createdBy)
                if (user != null) {
                    binding.searchAvatarImage.show()
                    binding.searchAvatarImage.setUser(user)
                    userCached = true
                }

                if (!userCached) {
                    loadUserProfile(binding.searchAvatarImage, result.createdBy, shouldFinishRequestBlock)
                }
                binding.dateCreated.show()
                binding.dateCreated.text = BuzzUtils.getFormattedTime(result.createDate)
                if (!result.message.isNullOrEmpty()) {
                    // The message is wrapped in the quoted_string pattern using the ICU named
                    // argument "string".
                    binding.searchDescription.text = MessageFormat
                        .format(
                            itemView.resources
                                .getString(R.string.quoted_string),
                            mapOf("string" to result.message)
                        )
                        .toString()
                    binding.searchDescription.show()
                }

                binding.icon.hide()
                entityType = "buzz"
            }

            "page" -> {
                binding.searchTitle.text = getHighlightedString(result.title)
                binding.searchTitle.show()
                val ownerName = getOwnerName(result.owners)
                if (!ownerName.isNullOrEmpty()) {
                    binding.searchDescription.text = ownerName
                    binding.searchDescription.show()
                }
                val date = result.createDate
                if (date != null) {
                    binding.searchDate.show()
                    binding.searchDate.text = Phrase.from(itemView.context, R.string.search_created)
                        .put("date", DateFormatUtils.formatSearchResultDate(date)).format()
                }
                // Pages that need access show a lock icon. Tapping them then goes through
                // showRequestAccessAlert.
                if (result.requestAccess()) {
                    AppHelpers.setDrawableFromResource(
                        this.itemView,
                        R.drawable.ic_phosphor_lock,
                        binding.icon
                    )
                } else {
                    AppHelpers.setDrawableFromResource(
                        this.itemView,
                        R.drawable.ic_phosphor_pagesbar,
                        binding.icon
                    )
                }
                entityType = "page"
                binding.icon.show()
            }

            "task" -> {
                binding.searchTitle.text = getHighlightedString(result.taskName)
                binding.searchTitle.show()
                binding.searchDescription.text = Phrase.from(itemView.context, R.string.search_task_description)
                    .put("project", result.projectName).format()
                binding.searchDescription.show()
                val afterDate = result.lastModified
                if (afterDate != null) {
                    binding.searchDate.show()
                    binding.searchDate.text =
                        Phrase.from(itemView.context, R.string.search_updated)
                            .put("when", DateFormatUtils.getMomentFromNow(afterDate)).format()
                }
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_checksquare,
                    binding.icon
                )
                binding.icon.show()
                entityType = "task"
            }

            "user" -> {
                binding.searchTitle.text = getHighlightedString(result.displayName)
                binding.searchTitle.show()
                // The description joins the phone number and highlighted title with a bullet, for
                // example "12345 • Analyst". A row with only one of them shows just that part, and
                // a row with neither hides the description.
                val builder = StringBuilder()

                if (!result.phoneNumber.isNullOrEmpty()) {
                    builder.append(result.phoneNumber)
                }

                // Separate the phone number and the title with a bullet.
                if (builder.isNotEmpty() && !result.title.isNullOrEmpty()) {
                    builder.append(" \u2022 ")
                }

                if (!result.title.isNullOrEmpty()) {
                    builder.append(getHighlightedString(result.title))
                }

                // Only show the description when it has content.
                if (builder.isNotEmpty()) {
                    binding.searchDescription.text = builder
                    binding.searchDescription.show()
                }

                val date = result.createDate
                if (date != null) {
                    binding.searchDate.show()
                    binding.searchDate.text = Phrase.from(itemView.context, R.string.search_created)
                        .put("date", DateFormatUtils.formatSearchResultDate(date)).format()
                }

                binding.icon.hide()

                // Without a cached avatar the view stays hidden until loadUserProfile fills it.
                // With a cached one it is shown at once by id.
                if (ModelUtils.getAvatarUser(result.id) == null) {
                    binding.searchAvatarImage.hide()
                    loadUserProfile(binding.searchAvatarImage, result.id, shouldFinishRequestBlock)
                } else {
                    binding.searchAvatarImage.show()
                    binding.searchAvatarImage.setUser(result.id)
                }

                entityType = "user"
            }

            "alert" -> {
                binding.searchTitle.text = getHighlightedString(result.name)
                binding.searchTitle.show()
                binding.searchDescription.text = getHighlightedString(result.rule)
                binding.searchDescription.show()
                entityType = "alert"
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_bellsimple,
                    binding.icon
                )
                binding.icon.show()
            }

            "group" -> {
                binding.searchTitle.text = getHighlightedString(result.displayName)
                binding.searchTitle.show()
                binding.searchAvatarImage.show()
                // setGroup is called even when the group is not cached. The member count is shown
                // only when the group and its count exist.
                val group = ModelUtils.getGroup(result.id)
                binding.searchAvatarImage.setGroup(group)
                if (group != null) {
                    val memberCount = group.memberCount()
                    if (memberCount != null) {
                        // The count goes into the ICU named argument "count" of the
                        // group_member_count pattern.
                        val count = memberCount.toInt()
                        binding.searchDescription.text = MessageFormat
                            .format(
                                itemView.resources
                                    .getString(R.string.group_member_count),
                                HashMap<String, Any>().apply {
                                    put("count", count)
                                }
                            )
                        binding.searchDescription.show()
                    }
                }
                binding.icon.hide()
                entityType = "group"
            }

            "key_result" -> {
                binding.searchTitle.text = getHighlightedString(result.name)
                binding.searchTitle.show()
                val ownerName = getOwnerName(result.owners)
                if (!ownerName.isNullOrEmpty()) {
                    binding.searchDescription.text = ownerName
                    binding.searchDescription.show()
                }
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_analytics,
                    binding.icon
                )
                binding.icon.show()
                entityType = "key_result"
            }

            "dataset" -> {
                binding.searchTitle.text = getHighlightedString(result.name)
                binding.searchTitle.show()
                val ownerName = getOwnerName(result.owners)
                if (!ownerName.isNullOrEmpty()) {
                    binding.searchDescription.text = ownerName
                    binding.searchDescription.show()
                }
                val date = result.createDate
                if (date != null) {
                    binding.searchDate.show()
                    binding.searchDate.text = Phrase.from(itemView.context, R.string.search_created)
                        .put("date", DateFormatUtils.formatSearchResultDate(date)).format()
                }
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_database,
                    binding.icon
                )
                binding.icon.show()
                entityType = "dataset"
            }

            "data_app" -> {
                binding.searchTitle.text = getHighlightedString(result.title)
                binding.searchTitle.show()
                entityType = "data_app"
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_rocket,
                    binding.icon
                )
                binding.icon.show()
            }
        }

        // Cards and app cards share this block. Both record entityType "card", so rowClicked and
        // tracking treat them the same.
        if ("card" == result.entityType || "app_card" == result.entityType) {
            binding.searchTitle.text = getHighlightedString(result.title)
            binding.searchTitle.show()
            entityType = "card"
            val ownerName = getOwnerName(result.owners)
            if (!ownerName.isNullOrEmpty()) {
                binding.searchDescription.text = ownerName
                binding.searchDescription.show()
            }
            val date = result.createDate
            if (date != null) {
                binding.searchDate.show()
                binding.searchDate.text = Phrase.from(itemView.context, R.string.search_created)
                    .put("date", DateFormatUtils.formatSearchResultDate(date)).format()
            }

            // Locked results show a lock, and app cards show a fixed icon. In both cases the
            // loading indicator is hidden because no preview is rendered.
            if (result.requestAccess()) {
                binding.icon.show()
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_lock,
                    binding.icon
                )
                binding.cardLoadingImage.hide()
            } else if ("app_card" == result.entityType) {
                binding.icon.show()
                AppHelpers.setDrawableFromResource(
                    this.itemView,
                    R.drawable.ic_phosphor_bubbles,
                    binding.icon
                )
                binding.cardLoadingImage.hide()
            } else {
                // Plain cards start with the icon hidden and untinted, so that loadCardImage can
                // show either a type thumbnail or a rendered preview.
                binding.icon.hide()
                binding.icon.imageTintList = null
                // The same token made earlier in bind is passed on, so a render that finishes late
                // for an old card is dropped.
                loadCardImage(result.id, shouldFinishRequestBlock)
            }
        }

        // The listener is registered on every bind. It reads searchResult and entityType when
        // tapped, so it always acts on the current result.
        binding.result.onClick { rowClicked(this) }
    }

    /**
     * Sends a click event with timings taken from the search fragment's shared static state, and
     * resets the event clock so the next click measures from this one.
     */
    fun track(objectType: String?, id: String?) {
        val properties = HashMap<String, Any?>()
        val now = System.currentTimeMillis()

        // Both durations below are in milliseconds, measured from the search start and from the
        // previous search event.
        properties["session_toe"] = GlobalSearchFragment.sessionToe
        properties["time_since_search_begun"] = now - GlobalSearchFragment.searchStart
        properties["time_since_search_event"] = now - GlobalSearchFragment.searchEventTime
        properties["search_result_type"] = objectType
        properties["result_id"] = id

        // Joins the field names of at most the first four filters with commas. For example, fields
        // a, b, c, d, e give "a,b,c,d". An empty list gives "". If the supplier is null or returns
        // null, a wtf is logged and no facet is added.
        getFilterObjects?.call()?.let { filters ->
            var filterString = ""
            var i = 0
            // The counter goes up before the separator check, so a comma is added only when
            // another field will follow, either within the list or before the cap of four.
            while (i < filters.size && i < 4) {
                filterString += filters[i].field
                i++
                if (i != filters.size && i != 4) {
                    filterString += ","
                }
            }
            properties["search_facet"] = filterString
        } ?: Timber.wtf("getFilterObjects failed")

        // This updates shared static state, so the next tracked click measures its
        // time_since_search_event from this click.
        GlobalSearchFragment.searchEventTime = now

        TrackingService.trackAction("search_result_clicked", properties)
    }
}
