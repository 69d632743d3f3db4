/*
 * Shows a channel's threads as a list that refreshes on swipe, loads the next page when the user
 * scrolls near the bottom, and opens a screen to start a new thread. Arguments built by getBundle
 * supply the channel id, chat type and object id. loadData asks a BuzzViewModel to fetch threads,
 * while a repository LiveData of the channel's threads feeds EasyModeTopicAdapter. The fields
 * loadingNewPage and loadGeneration are shared between the load coroutine, the LiveData observer
 * and the scroll listener, so that only the newest load ends the loading state. The id of the last
 * observed thread is kept as the cursor for the next page.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.activities.Buzz2CreateTopicDialogActivity
import com.selsavan.buzz.databinding.BuzzEasyTopicStartRowBinding
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.buzz.util.ImageSelectedListener
import com.selsavan.buzz.viewholders.Buzz2ChannelViewHolder
import com.selsavan.buzz.viewholders.BuzzEasyModeThreadListViewHolder
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentBuzzChannelThreadsBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.views.LoadingImageView

class BuzzChannelThreadsFragment
    : BaseFragment<FragmentBuzzChannelThreadsBinding>(
    FragmentBuzzChannelThreadsBinding::class.java
), SwipeRefreshLayout.OnRefreshListener {
    // Holds the indicator created by showLoadingDialog; it is null when none is tracked, so
    // hideLoadingDialog can run more than once without harm.
    private var loadingImageView: LoadingImageView? = null
    private val channelId by lazy { arguments?.getString(EXTRA_CHANNEL_ID) }
    // getInt falls back to 0 when the key is absent, so this is null only when the fragment has no
    // arguments.
    private val chatType by lazy { arguments?.getInt(EXTRA_CHAT_TYPE, 0) }
    private val objectId by lazy { arguments?.getString(EXTRA_OBJECT_ID) }
    // Paging cursor, set from the last item of each observed list; while it is null, the scroll
    // listener requests no further pages.
    private var lastThreadId: String? = null
    // Raised on every loadData call, and each load coroutine keeps its own copy. For example, if
    // load 1 and load 2 overlap and load 1 ends last, its copy 1 no longer equals 2, so it leaves
    // the flag and the indicator alone.
    private var loadGeneration = 0
    // True from the start of loadData until the newest load returns; the observer and the scroll
    // listener read it to avoid hiding the indicator early or starting a second page request.
    var loadingNewPage = false

    private val createThreadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Only a RESULT_OK result that carries a channel id extra opens the new thread;
                // any other outcome is ignored.
                Activity.RESULT_OK -> {
                    result.data?.getStringExtra(EXTRA_CHANNEL_ID)?.let { id ->
                        DomoUtilsApplication.openChannel(binding?.root, id)
                    }
                }
            }
        }

    // Stops and drops the indicator, then also ends the swipe-refresh spinner, because both
    // loading paths finish here.
    private fun hideLoadingDialog() {
        if (loadingImageView != null) {
            loadingImageView?.stop()
            loadingImageView = null
        }
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    // Does nothing when the view binding or its content container is gone.
    private fun showLoadingDialog() {
        binding?.contentContainer?.let { container ->
            loadingImageView = LoadingImageView(container)
        }
    }

    // Builds a thread-creation config for this channel, with the chat type defaulting to 0, and
    // launches the creation activity only while a context is attached; createThreadLauncher
    // handles the result.
    fun addTopic() {
        TopicConfig.TopicConfigBuilder()
            .channelId(channelId)
            .chatType(chatType ?: 0)
            .objectId(objectId)
            .thread(true)
            .build().also {
                context?.let { context ->
                    createThreadLauncher.launch(Buzz2CreateTopicDialogActivity.newIntent(context, it))
                }
            }
    }

    // Loads the channel's topics; the loading indicator stays up until the load is done.
    fun loadData(useCache: Boolean = true, lastThreadId: String? = null) {
        // Set before the coroutine starts so the list observer and the scroll listener see a load
        // in progress. It is cleared only after the latest loadTopicsForChannel call returns.
        loadingNewPage = true
        showLoadingDialog()
        // Captured before the coroutine starts, so a later call can mark this load as outdated.
        val generation = ++loadGeneration
        launch {
            // The list on screen is not updated from this call's result; it changes only through
            // the repository LiveData observed in onViewCreated.
            BuzzViewModel(DomoApplication.get()).loadTopicsForChannel(
                useCache,
                channelId,
                lastThreadId = lastThreadId
            )
            if (generation == loadGeneration) {
                loadingNewPage = false
                hideLoadingDialog()
            }
        }
    }

    // Pull-to-refresh skips the cache and passes no cursor, so it reloads from the first page.
    override fun onRefresh() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        loadData(false)
    }

    override fun onResume() {
        super.onResume()
        TrackingService.trackAction("buzz_topic_browser_viewed")
    }

    @Suppress("AsyncCallback")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        binding?.emptyView.hide()
        binding?.let { binding ->
            binding.threadList.setEmptyView(binding.emptyChannelContainer)
        }
        binding?.threadList?.layoutManager = LinearLayoutManager(context)
        binding?.floatingActionButton?.show()
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.threadList)
        // Started before the observer is attached; an observed list that arrives mid-load keeps
        // the indicator up because loadingNewPage is still true.
        loadData()
        BuzzRepository(DomoApplication.get()).getChannelThreadsLive(channelId)
            ?.observe(viewLifecycleOwner) { bzChannels ->
                if (!loadingNewPage) {
                    hideLoadingDialog()
                }
                binding?.let { binding ->
                    if (binding.threadList.adapter !is EasyModeTopicAdapter) {
                        binding.threadList.adapter = EasyModeTopicAdapter()
                    }
                    (binding.threadList.adapter as? EasyModeTopicAdapter)?.channels = bzChannels
                    binding.threadList.adapter?.notifyDataSetChanged()
                }
                // An empty list sets the cursor to null, which turns scroll paging off until a
                // non-empty list arrives.
                lastThreadId = bzChannels!!.lastOrNull()?.id
            }
        binding?.threadList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Not scrolling down
                if (dy <= 0) return

                // Here Y > 0, so we are scrolling down.  See if we are within some percentage of the list's bottom.
                (recyclerView.adapter as? EasyModeTopicAdapter)?.let {
                    // With 20 items, the threshold is 0.75 × 20 = 15, so a last fully visible
                    // position of 16 or more requests the next page.
                    var totalItemCount = it.itemCount

                    // If we already have a last thread id, attempt to load the next page
                    // if we are not already in the middle of a load.
                    if (lastThreadId != null) {
                        val layoutManager = binding?.threadList?.layoutManager as LinearLayoutManager
                        val lastVisibleItem =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        // If we are > some percentage of the bottom, load the next page.
                        if (lastVisibleItem > SCROLL_THRESHOLD * totalItemCount) {
                            // Skipped while any load is running, so repeated scroll events do not
                            // stack page requests.
                            if (!loadingNewPage) {
                                loadData(false, lastThreadId)
                            }
                        }
                    }
                }

            }
        })
        binding?.floatingActionButton?.onClick {
            addTopic()
        }
    }

    // Binds each channel thread to a row view holder; the message host it supplies does nothing
    // except navigate from showTopic and report rows as readable.
    class EasyModeTopicAdapter : RecyclerView.Adapter<BuzzEasyModeThreadListViewHolder>() {
        var channels: List<Buzz3Channel>? = null

        override fun onBindViewHolder(
            viewHolder: BuzzEasyModeThreadListViewHolder,
            position: Int
        ) {
            // When the list is null the item count is 0, so this is not reached.
            channels?.let { viewHolder.bind(it[position]) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BuzzEasyModeThreadListViewHolder {
            var binding =
                BuzzEasyTopicStartRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BuzzEasyModeThreadListViewHolder(binding, object : Buzz2ChannelViewHolder.BuzzMessageHost {
                // Tells the view holder that the rows shown here count as read.
                override fun shouldMarkAsRead(): Boolean {
                    return true
                }

                override fun handleMessageClick(message: Buzz3Message) {
                    //Do Nothing
                }

                override fun createReply(message: Buzz3Message) {
                    //Do Nothing
                }

                override fun editMessage(message: Buzz3Message) {
                    //Do Nothing
                }

                override fun quoteMessage(message: Buzz3Message) {
                    //Do Nothing
                }

                override fun approvalQuickOptionSelected(message: Buzz3Message) {
                    //Do Nothing
                }

                override fun appprovalMoreOptionsSelected(message: Buzz3Message) {
                    //Do Nothing
                }

                // No approval quick option is offered in this list.
                override fun approvalQuickOptionName(message: Buzz3Message): String? {
                    return null
                }

                override fun canQuote(): Boolean {
                    return false
                }

                override fun shouldShowOptionsForMessage(message: Buzz3Message): Boolean {
                    return false
                }

                override fun isFavorites(): Boolean {
                    return false
                }

                override fun isTopic(): Boolean {
                    return false
                }

                override fun isPrivateTopic(): Boolean {
                    return false
                }

                // No LoaderManager or result launcher is provided, so row features that need one
                // get null.
                override fun getLoaderMangerInstance(): LoaderManager? = null

                override fun flagForFollowUp(message: Buzz3Message) {
                    //Do Nothing
                }

                override fun getResultLauncher(): ActivityResultLauncher<Intent>? = null

                override fun selectNewProfilePhoto() {
                    //Do Nothing
                }

                override fun setUploadingProfileImage(uploading: Boolean) {
                    //Do Nothing
                }

                override fun setImagePath(path: String?) {
                    //Do Nothing
                }

                override fun clearImagePath() {
                    //Do Nothing
                }

                // Navigates from the row's root view through buzzChannelAction, passing the
                // message string into BuzzChannelWithHeadersFragment's bundle.
                override fun showTopic(message: String) {
                    binding.root.navigate(
                        R.id.buzzChannelAction,
                        BuzzChannelWithHeadersFragment.getBundle(message)
                    )
                }

                override fun setImageSelectedListener(imageSelectedListener: ImageSelectedListener?) {
                    //Do Nothing
                }

            })
        }

        override fun getItemCount(): Int {
            // A null list reports no rows.
            return channels?.size ?: 0
        }
    }

    companion object {
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_CHAT_TYPE = "chatType"
        private const val EXTRA_OBJECT_ID = "objectId"
        /**
         * Fraction of the list, counted by position, that the last fully visible row must pass
         * before the next page loads.
         */
        private const val SCROLL_THRESHOLD = 0.75f

        @JvmStatic
        fun getBundle(channelId: String, chatType: Int?, objectId: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(EXTRA_CHANNEL_ID, channelId)
            bundle.putInt(EXTRA_CHAT_TYPE, chatType ?: 0)
            bundle.putString(EXTRA_OBJECT_ID, objectId)
            return bundle
        }
    }
}
