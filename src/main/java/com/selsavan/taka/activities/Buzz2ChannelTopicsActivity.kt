/*
 * Shows the topics of one channel in a scrolling list, with pull-to-refresh, more topics loaded on
 * scroll and a button that opens topic creation. The channel id arrives as an intent extra set by
 * start. onCreate asks TopicsRepository to load topics and, separately, observes the channel
 * database, so the list is redrawn from the observed data rather than from the load call. loadData
 * shows an overlay and sets isLoading; its coroutine clears both when loading ends, and the
 * observer also hides the overlay when no load is running. A topic created in the dialog returns
 * through onActivityResult under request code 6 and opens its channel.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.databinding.BuzzEasyTopicStartRowBinding
import b.b.a.f.LoadingOverlay
import com.selsavan.taka.databinding.ActivityThreadsListBinding
import b.b.b.ServiceLocator
import b.b.b.ViewUtils
import com.selsavan.domoutils.extensions.onClick
import b.b.b.d.TopicViewHolder
import b.b.b.o0.ChannelRepository
import b.b.b.o0.e.Channel
import b.b.b.r0.TopicConfig
import b.b.b.u0.TopicsRepository
import com.selsavan.android.R
import com.selsavan.buzz.activities.Buzz2CreateTopicDialogActivity
import com.selsavan.taka.DomoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.taka.services.TrackingService

class Buzz2ChannelTopicsActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, CoroutineScope {

    /**
     * Extra keys shared by start, which writes them, and the lazy properties, which read them
     * back.
     */
    companion object {
        private const val CHANNEL_ID = "channelId"
        private const val CHAT_TYPE = "chatType"
        private const val OBJECT_ID = "objectId"
        private const val PAGE_TITLE = "pageTitle"
        const val DEFAULT_INDEX = 0

        /**
         * Clears every loading indicator together: dismisses and drops the overlay and stops the
         * swipe spinner.
         */
        private fun hideLoading(activity: Buzz2ChannelTopicsActivity) {
            activity.activeLoader?.dismiss()
            activity.activeLoader = null
            activity.binding.swipeRefreshLayout.isRefreshing = false

        }

        @JvmStatic
        fun start(activity: Activity, pageTitle: String?, channelId: String, chatType: Int?, objectId: String?) {
            val intent = Intent(activity, Buzz2ChannelTopicsActivity::class.java)
            intent.putExtra(CHANNEL_ID, channelId)
            intent.putExtra(CHAT_TYPE, chatType)
            intent.putExtra(OBJECT_ID, objectId)
            intent.putExtra(PAGE_TITLE, pageTitle)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.default_in, R.anim.stay)
        }
    }

    private lateinit var binding: ActivityThreadsListBinding

    /**
     * Read from the launching intent on first access; if it is null or empty, onCreate finishes
     * the activity with RESULT_CANCELED.
     */
    val channelId: String? by lazy { intent.getStringExtra(CHANNEL_ID) }
    /**
     * Falls back to 0 when the extra is absent.
     */
    private val chatType: Int by lazy { intent.getIntExtra(CHAT_TYPE, 0) }
    private val objectId: String? by lazy { intent.getStringExtra(OBJECT_ID) }

    /**
     * Created in onCreate and cancelled in onDestroy; coroutineContext adds the main dispatcher to
     * it, so launched loads finish on the UI thread and stop with the activity.
     */
    lateinit var job: Job
    var activeLoader: LoadingOverlay? = null
    /**
     * True from the start of loadData until its coroutine finishes; the scroll listener checks it
     * to avoid duplicate page requests, and the observer checks it before hiding the overlay.
     */
    var isLoading = false
    /**
     * Id of the last topic in the most recently observed list, passed as the after cursor for the
     * next page; while null, scrolling loads nothing.
     */
    var lastTopicId: String? = null

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        this.loadData(false, null)
    }

    /**
     * refresh and after go straight to loadTopics, with after null for the first page. The
     * previous overlay is dismissed before a new one covers the content view, so at most one is
     * held.
     */
    fun loadData(refresh: Boolean, after: String?) {
        isLoading = true

        activeLoader?.dismiss()
        activeLoader = LoadingOverlay(findViewById<View>(android.R.id.content) as ViewGroup)

        // The load's result is not used here; rows change only through the database observer set
        // up in onCreate.
        launch {
            TopicsRepository(DomoApplication.get()).loadTopics(refresh, channelId, after = after)
            isLoading = false
            hideLoading(this@Buzz2ChannelTopicsActivity)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 6 is the request code used by the floating button, so this handles results from the
        // topic creation dialog.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK && data != null) {
            val channelId = data.getStringExtra("channelId")
            if (channelId != null) {
                ServiceLocator.openChannel(this, channelId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must exist before loadData launches, because coroutineContext reads it.
        job = Job()

        binding = ActivityThreadsListBinding.inflate(layoutInflater)

        setContentView(binding.root)


        val component = (DomoApplication.getApplicationComponent() as ApplicationComponent)
        accountRepository = component.accountRepository()
        chatRepository = component.chatRepositoryProvider.get()
        messageRepository = component.messageRepositoryProvider.get()
        imageLoader = component.imageLoaderProvider.get()
        analytics = component.analyticsProvider.get()
        pushManager = component.pushManagerProvider.get()
        featureFlags = component.featureFlagsProvider.get()
        networkMonitor = component.networkMonitorProvider.get()

        initServices()
        initNavigation()

        ViewUtils.styleHeader(binding.emptyView)

        binding.threadList.setEmptyView(binding.emptyChannelContainer)
        binding.threadList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        if (TextUtils.isEmpty(channelId)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }


        binding.floatingActionButton.show()

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        applyRefreshStyle(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setScrollTarget(binding.threadList)

        loadData(true, null)

        val channelRepository = ChannelRepository(DomoApplication.get())
        // Each emission replaces the adapter's whole list and redraws every row; the adapter is
        // created only on the first emission.
        channelId?.let { channelRepository.database().channelDao().observeChannels(it) }?.observe(this, {
            if (!isLoading) {
                hideLoading(this)
            }
            if (binding.threadList.adapter !is TopicsAdapter) {
                binding.threadList.adapter = TopicsAdapter()
            }
            (binding.threadList.adapter as? TopicsAdapter)?.topics = it
            binding.threadList.adapter?.notifyDataSetChanged()

            // An empty list sets the cursor to null, which stops loading on scroll.
            lastTopicId = it.lastOrNull()?.id
        })

        binding.threadList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can request the next page.
                if (dy <= 0) return
                val adapter = recyclerView.adapter as? TopicsAdapter ?: return

                val threadCount = adapter.itemCount

                if (lastTopicId != null) {
                    val lastVisibleItem = (binding.threadList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Requests more once the last visible position passes three quarters of the
                    // item count: with 20 topics, position 16 triggers (16 > 15) but 15 does not.
                    if ((lastVisibleItem.toFloat()) > (threadCount * 0.75f)) {
                        if (!isLoading) {
                            loadData(false, lastTopicId)
                        }
                    }
                }
            }
        })

        binding.floatingActionButton.onClick {
            val channelId: String? = channelId
            val chatType: Int = chatType
            val objectId: String? = objectId
            // Channel id, chat type and object id come from the intent; every other argument is
            // fixed for this screen.
            val config = TopicConfig(
                    channelId,
                null,
                null,
                null,
                null,
                null,
                    chatType,
                    objectId,
                false,
                false,
                true
            )
            val intent = Intent(this, Buzz2CreateTopicDialogActivity::class.java)
            intent.putExtra("topicConfig", config)
            startActivityForResult(intent, 6)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        TrackingService.trackAction("buzz_topic_browser_viewed")
    }

    /**
     * Holds a list that the activity replaces as a whole; a null list shows no rows.
     */
    class TopicsAdapter: RecyclerView.Adapter<TopicViewHolder>() {

        var topics: List<Channel>? = null

        override fun getItemCount(): Int {
            return topics?.size ?: 0
        }

        override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
            topics?.let { holder.bind(it[position]) }
        }

        /**
         * Inflates buzz_easy_topic_start_row without attaching it to the parent, then wraps the
         * view and its binding in the holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.buzz_easy_topic_start_row, parent, false)
            val binding = BuzzEasyTopicStartRowBinding.bind(root)
            return TopicViewHolder(root, binding)
        }

    }

}
