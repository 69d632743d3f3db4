/*
 * Hosts the screen for starting a new chat: it pins the orientation, puts a compose-channel
 * fragment for a channel not yet created into the layout, and closes once that fragment reports a
 * created message. Recipients are kept as `Buzz2Tag`s in three places that must agree: the header
 * view holder, the local `buzzTags` list and the fragment. A typeahead requester searches users,
 * groups and channels as the header text changes, and hides results already in the header.
 * `setupTypeAheadSearch` has to run before `prepopulateUserList` or any other call to
 * `addTagToComposeHeader`, because tags are dropped while the header holder is null. An options
 * screen is launched for a result, and `RESULT_OK` also closes this screen.
 */
package com.selsavan.buzz.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.buzz.Buzz2TypeaheadRequester
import com.selsavan.buzz.Buzz2UniversalComposeChannelFragment
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.adapters.Buzz2TypeaheadAdapter
import com.selsavan.buzz.databinding.ActivityNewChatBinding
import com.selsavan.buzz.databinding.TypeaheadNewChatHeadingRowBinding
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.Typeahead
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.util.BuzzMessageTemplateBuilder
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewholders.UniversalComposeToViewHolder
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import kotlin.jvm.JvmStatic

/**
 * Also acts as a `TagListener`, but all four of its callbacks are empty, so recipient changes go
 * only through the fragment listener and header listener set up below.
 */
class NewChatActivity : BaseBuzzActivity(), Buzz2TypeaheadEditText.TagListener {
    private lateinit var binding: ActivityNewChatBinding

    /**
     * Read from the intent on first use, so it is null when the extra was not supplied; it is used
     * only as the optional name in the message template.
     */
    val objectName by lazy {
        intent.getStringExtra(EXTRA_OBJECT_NAME)
    }
    private val userIds by lazy {
        intent.getStringArrayExtra(EXTRA_USERS)
    }
    private val groupIds by lazy {
        intent.getStringArrayExtra(EXTRA_GROUPS)
    }
    /**
     * Holds -1 when the extra is missing, which `loadChannelFragment` treats as "no object
     * template".
     */
    private val chatType by lazy {
        intent.getIntExtra(EXTRA_CHAT_TYPE, -1)
    }
    private val objectId by lazy {
        intent.getStringExtra(EXTRA_OBJECT_ID)
    }
    private val chatId by lazy {
        intent.getStringExtra(EXTRA_CHAT_ID)
    }
    private val isArrivingFromDeepLink by lazy {
        intent.getBooleanExtra(EXTRA_DEEP_LINK, false)
    }

    /**
     * Passed unchanged to `NewChatOptionsActivity.showActivity` as its type argument.
     */
    private val type = 1

    // Fragments
    private var currentChannelFragment : Buzz2UniversalComposeChannelFragment? = null

    // Compose views
    private var composeHeaderViewHolder : UniversalComposeToViewHolder? = null

    /**
     * Recipients added through `addTagToComposeHeader`. Their types decide which kinds of results
     * a search asks for and whether the result list is forced visible.
     */
    private val buzzTags = ArrayList<Buzz2Tag>()

    /**
     * Comma-separated type list for the typeahead requester, used once a person or group is
     * already a recipient; `ALL_TYPES` also includes channels.
     */
    private val PEOPLE_TYPES = "userByName,group"
    private val ALL_TYPES = "userByName,group,buzz_channel"


    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the screen to the orientation it starts in. Landscape at launch gives
        // `SCREEN_ORIENTATION_LANDSCAPE`; any other value, including undefined, gives portrait.
        requestedOrientation = when(resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityNewChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        // Runs after `setContentView` because the fragment transaction targets
        // `new_chat_channel_container` in the inflated layout.
        currentChannelFragment = loadChannelFragment()

        if (isArrivingFromDeepLink) {
            DomoUtilsApplication.clearOverrideTask()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_new_chat_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_options -> {
                showOptions()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Hands permission results straight to the compose fragment without calling super, so nothing
     * happens if the fragment was never created.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        currentChannelFragment?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }
    //endregion

    //region view
    fun showOptions() {
        // Uses the launcher registered at the bottom of the class, so this screen finishes when
        // the options screen returns `RESULT_OK`.
        NewChatOptionsActivity.showActivity(this, type, newChatOptionsLauncher)
    }

    private fun loadChannelFragment(): Buzz2UniversalComposeChannelFragment {
        // A channel with a null id and `needsCreation` set, shown without a header, stands for the
        // chat that does not exist yet.
        val channel = WrappedChannel(null as String?)
        channel.hasHeader = false
        channel.needsCreation = true
        val channelFragment = Buzz2UniversalComposeChannelFragment.newInstance(channel)

        // Default body text for the new chat when it is about an object.
        val oId = objectId
        // Needs both a real chat type and an object id. `objectName` may still be null when it is
        // passed to the template builder.
        if (chatType != -1 && oId != null) {
            val messageTemplate = BuzzMessageTemplateBuilder().invoke(chatType, oId, objectName)
            channelFragment.setMessageTemplate(messageTemplate.messageTemplate, messageTemplate.messageTemplateTag)
        }

        channelFragment.showChannel(channel)

        // `commitAllowingStateLoss` lets the replace go through even after state has been saved,
        // at the cost that the transaction can be lost if the activity is restored.
        supportFragmentManager.beginTransaction()
                .replace(R.id.new_chat_channel_container, channelFragment, "newChatChannelFragment")
                .commitAllowingStateLoss()
        channelFragment.setListener(object : Buzz2UniversalComposeChannelFragment.Listener {
            override fun tagAdded(tag: Buzz2Tag?) {
                // Only tags that change channel membership, or have type "BUZZ", are copied into
                // the header; other tags and null are ignored.
                if (tag?.changesChannelMembership() == true || "BUZZ" == tag?.type) {
                    tag?.let { composeHeaderViewHolder?.addTag(it) }
                }
            }

            override fun tagRemoved(tag: Buzz2Tag) {
            }

            override fun onObjectChannelLoaded() {
            }

            // Once the first message creates the channel, it is opened and this screen is closed.
            override fun onMessageCreated(channel: WrappedChannel) {
                DomoUtilsApplication.openChannel(binding.root, channel.id())
                finish()
            }
        })
        return channelFragment
    }

    /**
     * Turns the intent's users, groups and chat id into recipient tags. Length counts the "@"
     * prefix, so the display name "Ana" gives 4.
     */
    fun prepopulateUserList() {
        userIds?.forEach { userId ->
            val user = BuzzApplication.getUser(userId)
            if (user?.displayName != null) {
                val buzzTag = Buzz2Tag.Buzz2TagBuilder()
                        .type("USER")
                        .displayText(user.displayName)
                        .id(userId)
                        .prefix("@")
                        .length(user.displayName!!.length + 1)
                        .shouldShowChannelOnAdd(false)
                        .build()
                addTagToComposeHeader(buzzTag)
            } else {
                // Users missing from the cache are fetched in a coroutine. The tag is added only
                // if the response id matches the requested id, and it can arrive after the group
                // and channel tags.
                launch {
                    val response = BuzzViewModel(DomoUtilsApplication.get()).requestUser(userId)
                    if (userId == response?.id) {
                        val buzzTag = Buzz2Tag.Buzz2TagBuilder()
                                .type("USER")
                                .displayText(response?.displayName)
                                .id(userId)
                                .prefix("@")
                                .length((response?.displayName?.length ?: 0) + 1)
                                .shouldShowChannelOnAdd(false)
                                .build()
                        addTagToComposeHeader(buzzTag)
                    }
                }
            }
        }
        // Groups come only from the cache, with no fetch; ids that are not cached or have no
        // display name are skipped.
        groupIds?.forEach {
            BuzzApplication.getGroup(it)?.takeIf { it.displayName != null }?.let { group ->
                val buzzTag = Buzz2Tag.Buzz2TagBuilder()
                        .type("GROUP")
                        .displayText(group.displayName)
                        .id(it)
                        .prefix("@")
                        .length(group.displayName!!.length + 1)
                        .shouldShowChannelOnAdd(false)
                        .build()
                addTagToComposeHeader(buzzTag)
            }
        }

        // An existing channel is added as a "BUZZ" tag with no prefix or length, and only if
        // `BuzzUtils.getChannel` finds it.
        if (!TextUtils.isEmpty(chatId)) {
            BuzzUtils.getChannel(chatId)?.let {
                addTagToComposeHeader(Buzz2Tag.Buzz2TagBuilder()
                        .id(chatId)
                        .displayText(it.title)
                        .type("BUZZ")
                        .build())
            }
        }
    }

    /**
     * Does nothing unless the fragment exposes `newChatTypeaheadSearch`. It also creates the
     * header holder that `addTagToComposeHeader` depends on.
     */
    fun setupTypeAheadSearch() {
        currentChannelFragment?.newChatTypeaheadSearch?.let { recyclerView ->
            recyclerView.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(this)

            val typeaheadRequester = Buzz2TypeaheadRequester(
                with(DomoCoroutines) { activityCoroutineScope() },
                null,
                null,
                ALL_TYPES
            )
            // Responses are skipped while `isGone` is true. A null result keeps the previous
            // adapter. When a "BUZZ" tag is present the list is not made visible, but its adapter
            // is still replaced.
            typeaheadRequester.setOnResponse { typeaheads ->
                if (!isGone) {
                    val isMentioning = buzzTags.any { it.type == "BUZZ" }
                    if (typeaheads != null) {
                        if (!isMentioning) {
                            recyclerView.visibility = View.VISIBLE
                        }
                        recyclerView.adapter = NewChatTypeaheadAdapter(getFilteredTypeaheads(typeaheads),
                            object : Buzz2TypeaheadAdapter.TypeAheadRowSelected {
                                override fun selected(typeahead: Typeahead, tag: Buzz2Tag) {
                                    addTagToComposeHeader(tag)
                                }
                            })
                    }
                }
            }
            composeHeaderViewHolder = UniversalComposeToViewHolder(
                binding.toHeader, false,
                getString(R.string.universal_compose_add_recipients))
            // Keeps the fragment and `buzzTags` in step when the user removes a chip from the
            // header.
            composeHeaderViewHolder?.setHeaderInteractionListener(object : UniversalComposeToViewHolder.OnHeaderInteractionListener {
                override fun tagRemoved(tag: Buzz2Tag?) {
                    removeTagFromChannelFragment(tag)
                    tag?.takeIf { it in buzzTags }?.let { buzzTags.remove(it) }
                }

                override fun addObjectClicked(
                    userIds: Array<String>?,
                    groupIds: Array<String>?,
                    channelIds: Array<String>?
                ) {
                }

                // Only "GROUP" chips react to a click, by opening the group whose id is stored in
                // the view's `buzz2_tag_id` tag.
                override fun tagClicked(tagView: View?) {
                    when (tagView?.getTag(R.id.buzz2_tag_type)) {
                        "GROUP" -> {
                            val groupId = tagView?.getTag(R.id.buzz2_tag_id) as? String
                            DomoUtilsApplication.openGroup(binding.root, groupId)
                        }
                    }
                }

                // With no recipients, the search covers channels too. With at least one user or
                // group, it covers people only. When the only recipients are "BUZZ" tags, no
                // request is made at all.
                override fun textChanged(typedText: String?) {
                    if (buzzTags.size == 0) {
                        typeaheadRequester.setType(ALL_TYPES)
                        typeaheadRequester.queueRequest(typedText.orEmpty())
                    } else if (hasPeopleRecipients()) {
                        typeaheadRequester.setType(PEOPLE_TYPES)
                        typeaheadRequester.queueRequest(typedText.orEmpty())
                    }
                }
            })

            // Fires an empty query so suggestions appear before the user types.
            typeaheadRequester.queueRequest("")
        }
    }

    /**
     * True as soon as any recipient has type "USER" or "GROUP"; it returns false for an empty
     * list.
     */
    private fun hasPeopleRecipients(): Boolean {
        buzzTags.forEach {
            if (TextUtils.equals(it.type, "USER") || TextUtils.equals(it.type, "GROUP")) {
                return true
            }
        }
        return false
    }
    //endregion

    //region channel fragment
    override fun onTagApplied(tag: Buzz2Tag) {}

    override fun onTagCancelled() {}

    override fun onTagCandidate(tagCandidate: String?) {}

    override fun onTagRemoved(tag: Buzz2Tag) {}

    /**
     * Null tags are ignored; the true flag is passed through to the fragment's `removeTag`.
     */
    private fun removeTagFromChannelFragment(tag: Buzz2Tag?) {
        if (tag == null) {
            return
        }

        currentChannelFragment?.removeTag(tag, true)
    }

    private fun addTagToChannelFragment(tag: Buzz2Tag) {
        currentChannelFragment?.addTag(tag)
    }
    //endregion

    fun addTagToComposeHeader(tag: Buzz2Tag) {
        if (composeHeaderViewHolder == null) {
            // Compose headers are not yet loaded
            return
        }

        if (composeHeaderViewHolder?.isTagInHeader(tag) == true) {
            return
        }

        // Typed search text is cleared before the tag is applied.
        composeHeaderViewHolder?.clearComposeText()
        addTagToChannelFragment(tag)
        buzzTags.add(tag)
    }

    /**
     * Reuses the base typeahead adapter but supplies its own heading row layout and the people
     * label.
     */
    class NewChatTypeaheadAdapter(
        items: Array<Typeahead>?,
        onItemSelected: Buzz2TypeaheadAdapter.TypeAheadRowSelected
    ) : Buzz2TypeaheadAdapter(items, onItemSelected) {

        override fun getHeaderRowInflater(): (LayoutInflater, ViewGroup) -> HeadingItemViews =
            { layoutInflater, parent ->
                val binding = TypeaheadNewChatHeadingRowBinding.inflate(layoutInflater, parent, false)
                HeadingItemViews(binding.root, binding.rowText)
            }

        @StringRes
        override fun getUserLabelId(): Int = R.string.buzz2_people_label
    }

    companion object {
        private const val EXTRA_USERS = "users"
        private const val EXTRA_GROUPS = "groups"
        private const val EXTRA_CHAT_TYPE = "chatType"
        private const val EXTRA_OBJECT_ID = "objectId"
        private const val EXTRA_CHAT_ID = "chatId"
        private const val EXTRA_DEEP_LINK = "deepLink"
        private const val EXTRA_OBJECT_NAME = "objectName"

        /**
         * The defaults produce an intent with no prefilled recipients, no template (`chatType` -1)
         * and no deep-link handling.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            users: Array<String>? = null,
            groups: Array<String>? = null,
            chatType: Int = -1,
            objectId: String? = null,
            chatId: String? = null,
            objectName: String? = null,
            deepLink: Boolean = false
        ): Intent = Intent(context, NewChatActivity::class.java).apply {
            putExtra(EXTRA_USERS, users)
            putExtra(EXTRA_GROUPS, groups)
            putExtra(EXTRA_CHAT_TYPE, chatType)
            putExtra(EXTRA_OBJECT_ID, objectId)
            putExtra(EXTRA_CHAT_ID, chatId)
            putExtra(EXTRA_DEEP_LINK, deepLink)
            putExtra(EXTRA_OBJECT_NAME, objectName)
        }
    }

    //region misc
    private fun getFilteredTypeaheads(unfilteredList: Array<Typeahead>): Array<Typeahead> {
        var t = unfilteredList

        if (!unfilteredList.isNullOrEmpty() && composeHeaderViewHolder != null) {
            val typeaheads = ArrayList<Typeahead>(unfilteredList.size)
            for (typeahead in unfilteredList) {
                val tagType = when {
                    "user" == typeahead.type -> "USER"
                    "group" == typeahead.type -> "GROUP"
                    else -> "BUZZ"
                }

                val tag = Buzz2Tag.Buzz2TagBuilder()
                        .id(typeahead.id)
                        .type(tagType)
                        .build()

                if (composeHeaderViewHolder?.isTagInHeader(tag) == false) {
                    typeaheads.add(typeahead)
                }
            }
            t = typeaheads.toTypedArray()
        }
        return t
    }
    //endregion

    //region listeners
    private val newChatOptionsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }
    //endregion
}
