/*
 * Adapts a list of feed items into RecyclerView rows: channel headers, channel messages, group
 * footers, and three special rows (a trending-topics chart, a trending-topics title, and a
 * carousel of the most reacted messages). Each item's type chooses the view holder, and message
 * rows receive the current highlight phrase just before they bind. The two special data rows fetch
 * their content once per holder on an IO coroutine, keep it in a field, and render it on the main
 * thread, showing a snackbar when the fetch returns null. Assigning either public property redraws
 * every row.
 */
package com.selsavan.taka.adapters

import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import androidx.loader.app.LoaderManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.ImageSelectedListener
import com.selsavan.buzz.viewholders.Buzz2ChannelViewHolder
import com.selsavan.buzz.viewholders.BuzzEasySharedMessageViewHolder
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.BuzzEasyFeedFooterRowBinding
import com.selsavan.taka.databinding.BuzzEasyFeedHeaderRowBinding
import com.selsavan.taka.databinding.BuzzEasyFeedMessageCurrentUserRowBinding
import com.selsavan.taka.databinding.BuzzEasyFeedMessageRowBinding
import com.selsavan.taka.databinding.MostReactedMessagesRowBinding
import com.selsavan.taka.databinding.TrendingTopicsHeaderRowBinding
import com.selsavan.taka.databinding.TrendingTopicsRowBinding
import com.selsavan.taka.fragments.BuzzTrendingTopicsFragment
import com.selsavan.taka.model.CsrDrillFilters
import app.cache.CacheRegistry
import com.selsavan.taka.viewholders.ActivityChannelViewHolder
import com.selsavan.taka.viewholders.ActivityMessageViewHolderWrapper
import com.selsavan.taka.viewholders.ActivityViewHolder
import com.selsavan.taka.viewholders.FeedItem
import com.selsavan.taka.views.csr.Renderer
import com.google.gson.JsonObject
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.map.ChartController
import com.google.android.material.snackbar.Snackbar

@StabilityInferred(parameters = 0)
class BuzzActivityAdapter : RecyclerView.Adapter<ActivityViewHolder>() {

    /**
     * Replacing the list triggers a full redraw, but the setter only stores the reference, so
     * changing the same list in place afterwards does not notify the adapter.
     */
    var feedItems: ArrayList<FeedItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Changing the phrase rebinds every row so that each message wrapper picks up the new
     * highlight in onBindViewHolder.
     */
    var phraseToHighlight: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Stable ids let RecyclerView keep views matched to items across the full redraws;
        // getItemId supplies them.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(viewHolder: ActivityViewHolder, position: Int) {
        feedItems?.let {
            (viewHolder as? ActivityMessageViewHolderWrapper)?.phrase = phraseToHighlight
            viewHolder.bind(it[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        // Any type not listed, including the 0 that getItemViewType returns while there is no
        // list, falls through to a message row in the current-user layout.
        return when (viewType) {
            VIEW_TYPE_ACTIVITY_CHANNEL -> ActivityChannelViewHolder(BuzzEasyFeedHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_CHANNEL_MESSAGE -> ActivityMessageViewHolderWrapper(BuzzEasyFeedMessageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_ACTIVITY_END_OF_GROUP -> FooterViewHolder(BuzzEasyFeedFooterRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_TRENDING_TOPICS -> TrendingTopicsViewHolder(TrendingTopicsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_MOST_REACTED_MESSAGES -> MostReactedMessagesViewHolder(MostReactedMessagesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            VIEW_TYPE_TRENDING_TOPICS_HEADER -> TrendingTopicsHeader(TrendingTopicsHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ActivityMessageViewHolderWrapper(BuzzEasyFeedMessageCurrentUserRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int {
        return feedItems?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // The id is the item's hash code widened to Long, so two items with equal hash codes share
        // an id; with no list, the null hash code 0 is used.
        return feedItems?.get(position).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        feedItems?.let {
            // The row type comes directly from the item, so an item's type must equal one of the
            // companion constants to get its own holder.
            return it[position].type
        }
        return 0
    }

    class FooterViewHolder(private val itemBinding: BuzzEasyFeedFooterRowBinding) : ActivityViewHolder(itemBinding.root)

    class TrendingTopicsViewHolder(private val itemBinding: TrendingTopicsRowBinding) : ActivityViewHolder(itemBinding.root) {

        /**
         * Holds the raw chart JSON for this holder; while it is null, bind fetches it, and after
         * that a recycled holder renders the cached copy without fetching again.
         */
        var trendingTopics:String? = null

        override fun bind(feedItem: FeedItem)  {
            super.bind(feedItem)
            // The chart background is forced to the brand color on every bind, whether or not data
            // is cached.
            itemBinding.mrRoboto.setBackgroundColor(itemView.context.getColor(R.color.brand))

            if (trendingTopics == null){
                itemBinding.loadingView.show()

                val weakThis = WeakReference(this)

                // The request runs on an IO dispatcher and switches to Main before touching views,
                // because view updates must happen on the UI thread.
                CoroutineScope(Dispatchers.IO).launch {
                        val response = BuzzViewModel(DomoApplication.get()).getTrendingTopics()
                    launch(Dispatchers.Main) {
                        val listener = weakThis.get()
                        itemBinding.loadingView.hide()
                        // On success the JSON is cached and drawn; on a null response the cache
                        // stays null, so the next bind of this holder tries the request again.
                        if (response != null) {
                            trendingTopics = response
                            loadData()
                        } else {
                            itemView.activityOrNull()?.let { activity ->
                                Snackbar.make(activity.findViewById<View>(android.R.id.content), R.string.failed_to_load_trending_topics, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            } else {
                loadData()
            }

        }

        fun loadData() {
            trendingTopics?.let { trendingTopics ->
                val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, DomoApplication.get().resources.displayMetrics)
                // The controller is sized from the chart view's current width and height at the
                // moment loadData runs.
                val chartController = ChartController(itemBinding.chartView.width, itemBinding.chartView.height, px)
                itemBinding.chartView.setChart(chartController)

                val jsonObject : JsonObject = DomoApplication.getDefaultGson().fromJson(trendingTopics, JsonObject::class.java)
                // Adds a mobile flag set to true only when the payload lacks one, so a value
                // already sent by the server is kept.
                if (!jsonObject.has("mobile")) {
                    jsonObject.addProperty("mobile", true)
                }

                itemBinding.chartView.setData(jsonObject.toString(), null)
                // Requests one more redraw 100 ms after the data is set.
                itemBinding.chartView.postInvalidateDelayed(100)
                itemBinding.chartView.isInteractiveMode = true
                itemBinding.chartView.cardBusEventListener = object : Renderer.CardBusEventListener {
                    override fun onCardBusEvent(event: String?) {
                        // Only events whose text contains applyfilters are parsed as drill
                        // filters; every other event is ignored.
                        if (event != null && event.contains("applyfilters")) {
                            val filters: CsrDrillFilters? = CacheRegistry.GSON.fromJson(event, CsrDrillFilters::class.java)
                            val activity = itemView.activityOrNull()
                            if (activity != null && filters != null) {
                                val items = filters.filters
                                if (items != null) {
                                    val item = items.firstOrNull()
                                    if (item != null) {
                                        val values = item.values
                                        if (values != null) {
                                            val value = values.firstOrNull()
                                            // Navigates with the first value of the first filter;
                                            // for an event whose filters are [{values: ["sales",
                                            // "q3"]}] the fragment receives "sales", and empty
                                            // lists or a missing activity lead to no navigation.
                                            if (value != null){
                                                Navigation.findNavController(itemBinding.root).navigate(R.id.buzzTrendingTopicsAction, BuzzTrendingTopicsFragment.getBundle(value))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    class TrendingTopicsHeader(private val itemBinding: TrendingTopicsHeaderRowBinding) : ActivityViewHolder(itemBinding.root) {

        override fun bind(feedItem: FeedItem) {
            // Fills the phrase placeholder in the localized title with this item's phrase; this
            // holder never calls super.bind.
            itemBinding.title.text = Phrase.from(DomoApplication.get().resources.getString(R.string.conversations_containing))
                .put("phrase", feedItem.phrase)
                .format()
                .toString()
        }
    }


    class MostReactedMessagesViewHolder(private val itemBinding: MostReactedMessagesRowBinding) : ActivityViewHolder(itemBinding.root), Buzz2ChannelViewHolder.BuzzMessageHost {

        /**
         * Null until the fetch in bind succeeds; index points at the message now shown and wraps
         * around at both ends.
         */
        var reactedMessages: Array<Buzz3Message>? = null
        var index : Int = 0

        init {
            itemBinding.previous.onClick {
                reactedMessages?.let {
                    if (it.isNotEmpty()) {
                        // Stepping back from the first message wraps to the last: with three
                        // messages, index 0 becomes 2.
                        if (index == 0) {
                            index = it.size - 1
                        } else {
                            index -= 1
                        }
                    }
                }
                // Runs even when there are no messages, so the empty state is still refreshed.
                showReactedMessage()
            }

            itemBinding.next.onClick {
                reactedMessages?.let {
                    if (it.isNotEmpty()) {
                        // Stepping forward from the last message wraps to the first: with three
                        // messages, index 2 becomes 0.
                        if (index == it.size - 1) {
                            index = 0
                        } else {
                            index += 1
                        }
                    }
                }
                showReactedMessage()
            }
        }

        override fun bind(feedItem: FeedItem) {
            super.bind(feedItem)

            if (reactedMessages == null) {
                itemBinding.mostReactedLoadingView.show()
                itemBinding.messageSwitcher.hide()
                val weakThis = WeakReference(this)
                CoroutineScope(Dispatchers.IO).launch {
                    val response = BuzzViewModel(DomoApplication.get()).getMostReactedMessages()
                    launch(Dispatchers.Main) {
                        val listener = weakThis.get()
                        itemBinding.mostReactedLoadingView.hide()
                        if (response != null) {
                            reactedMessages = response.messages
                            // A new list always restarts the carousel at the first message.
                            index = 0
                            showReactedMessage()
                        } else {
                            itemView.activityOrNull()?.let { activity ->
                                Snackbar.make(activity.findViewById<View>(android.R.id.content), R.string.failed_to_load_most_reacted, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            } else {
                showReactedMessage()
            }

            // getOrNull keeps a tap harmless when the list is empty or the index is out of range.
            itemBinding.root.onClick {
                reactedMessages?.getOrNull(index)?.let {
                    showChannelForMessage(it)
                }
            }
        }

        override fun getLoaderMangerInstance(): LoaderManager? {
            return null
        }

        override fun getResultLauncher(): ActivityResultLauncher<Intent>? {
            return null
        }

        /**
         * Ignores the message argument and opens the channel of the message at the current index;
         * this direct lookup does not check that index is in range.
         */
        override fun handleMessageClick(message: Buzz3Message) {
            reactedMessages?.let {
                showChannelForMessage(it[index])
            }
        }

        /**
         * Clears the row first so that only one message view is ever attached; if no list has
         * loaded yet, the row simply stays empty.
         */
        fun showReactedMessage() {
            itemBinding.messageRow.removeAllViews()

            reactedMessages?.let {
                // An empty list leaves index 0 outside the valid range, so the no-data view is
                // shown in place of a message.
                if (index in it.indices) {
                    itemBinding.messageSwitcher.show()
                    itemBinding.noDataExists.hide()
                    val sharedMessageViewHolder: BuzzEasySharedMessageViewHolder

                    // TextUtils.equals also counts two nulls as equal, so a message with no
                    // creator id matches when no current user id is available, and it then gets
                    // the current-user layout.
                    if (TextUtils.equals(it[index].createdById, DomoApplication.getCurrentUser()?.id)) {
                        // Inflating with attachToRoot true adds the new layout to messageRow right
                        // away; this holder is passed as the host for that message view.
                        sharedMessageViewHolder = BuzzEasySharedMessageViewHolder(
                            LayoutInflater.from(itemView.context)
                                .inflate(R.layout.buzz_easy_feed_message_current_user_row, itemBinding.messageRow, true),
                            this)
                    } else {
                        sharedMessageViewHolder = BuzzEasySharedMessageViewHolder(
                            LayoutInflater.from(itemView.context)
                                .inflate(R.layout.buzz_easy_feed_message_row, itemBinding.messageRow, true),
                            this)
                    }
                    sharedMessageViewHolder.bind(it[index])
                } else {
                    itemBinding.noDataExists.show()
                }
            }
        }

        /**
         * The host callbacks from here on either do nothing or return a fixed answer, so the
         * carousel's message view offers no topics, options, quoting, editing, replies or image
         * handling.
         */
        override fun showTopic(message: String) {

        }
        override fun approvalQuickOptionName(message: Buzz3Message): String? {
            return null
        }
        override fun approvalQuickOptionSelected(message: Buzz3Message) {

        }
        override fun selectNewProfilePhoto() {

        }
        override fun shouldShowOptionsForMessage(message: Buzz3Message): Boolean {
            return false
        }
        /**
         * The only host query that answers true: messages shown in the carousel are treated as
         * read.
         */
        override fun shouldMarkAsRead(): Boolean {
            return true
        }
        override fun setImagePath(path: String?) {

        }
        override fun flagForFollowUp(message: Buzz3Message) {

        }
        override fun editMessage(message: Buzz3Message) {

        }
        override fun quoteMessage(message: Buzz3Message) {

        }
        override fun canQuote(): Boolean {
            return false
        }
        override fun createReply(message: Buzz3Message) {

        }
        override fun appprovalMoreOptionsSelected(message: Buzz3Message) {

        }
        override fun setImageSelectedListener(listener: ImageSelectedListener?) {

        }
        override fun setUploadingProfileImage(uploading: Boolean) {

        }
        override fun clearImagePath() {

        }
        override fun isPrivateTopic(): Boolean {
            return false
        }
        override fun isTopic(): Boolean {
            return false
        }
        override fun isFavorites(): Boolean {
            return false
        }
    }

   /**
    * View type values that onCreateViewHolder matches against FeedItem.type; any other value gets
    * a current-user message row.
    */
   companion object {
       private const val VIEW_TYPE_ACTIVITY_CHANNEL = 200
       private const val VIEW_TYPE_CHANNEL_MESSAGE = 201
       private const val VIEW_TYPE_ACTIVITY_END_OF_GROUP = 202
       private const val VIEW_TYPE_TRENDING_TOPICS = 209
       private const val VIEW_TYPE_MOST_REACTED_MESSAGES = 210
       private const val VIEW_TYPE_TRENDING_TOPICS_HEADER = 211
     }
}
