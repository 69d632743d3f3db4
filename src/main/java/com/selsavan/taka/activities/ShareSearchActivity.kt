/*
 * Opens a search screen for choosing users, groups and channels to share with, and hosts a
 * ShareSearchFragment that does the actual work. Callers build the launch Intent with newIntent,
 * which stores every option as an extra under the keys in the companion object. The lazy
 * properties read those extras back on first use, and onCreate passes them to the fragment. The
 * fragment goes into the R.id.fragment container. The binding must be inflated before the toolbar
 * or the container are touched.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityShareSearchBinding
import com.selsavan.taka.fragments.ShareSearchFragment

class ShareSearchActivity : BaseActivity(){

	private lateinit var binding: ActivityShareSearchBinding

	/**
	 * Each lazy property reads its extra on first access, which happens in onCreate; the arrays
	 * and strings are null when the caller passed none.
	 */
	private val selectedUserIds: Array<String>? by lazy {
		intent?.getStringArrayExtra(EXTRA_USER_IDS)
	}
	private val selectedGroupIds: Array<String>? by lazy {
		intent?.getStringArrayExtra(EXTRA_GROUP_IDS)
	}
	private val selectedChannelIds: Array<String>? by lazy {
		intent?.getStringArrayExtra(EXTRA_CHANNEL_IDS)
	}
	/**
	 * getBooleanExtra itself never returns null, so a null here comes only from a missing intent;
	 * a missing or null extra reads back as false.
	 */
	private val hideChats: Boolean? by lazy {
		intent?.getBooleanExtra(EXTRA_HIDE_CHATS, false)
	}
	private val hideGroups: Boolean? by lazy {
		intent?.getBooleanExtra(EXTRA_HIDE_GROUPS, false)
	}
	private val hideToHeader: Boolean? by lazy {
		intent?.getBooleanExtra(EXTRA_HIDE_TO_HEADER, false)
	}
	private val hideSupportUsers: Boolean? by lazy {
		intent?.getBooleanExtra(EXTRA_HIDE_SUPPORT_USERS, false)
	}
	private val alertId: String? by lazy {
		intent?.getStringExtra(EXTRA_ALERT_ID)
	}
	private val singleSelect: Boolean? by lazy {
		intent?.getBooleanExtra(EXTRA_SINGLE_SELECT, false)
	}
	private val returnCallerId: String? by lazy {
		intent?.getStringExtra(EXTRA_RETURN_CALLER_ID)
	}
	private val extraTitle: String? by lazy {
		intent?.getStringExtra(EXTRA_TITLE)
	}

	companion object {
		private const val EXTRA_USER_IDS = "userIds"
		private const val EXTRA_GROUP_IDS = "groupIds"
		private const val EXTRA_CHANNEL_IDS = "channelIds"
		private const val EXTRA_HIDE_CHATS = "hideChats"
		private const val EXTRA_HIDE_GROUPS = "hideGroups"
		private const val EXTRA_HIDE_TO_HEADER = "hideToHeader"
		private const val EXTRA_HIDE_SUPPORT_USERS = "hideSupportUsers"
		private const val EXTRA_ALERT_ID = "alertId"
		private const val EXTRA_SINGLE_SELECT = "singleSelect"
		private const val EXTRA_RETURN_CALLER_ID = "callerId"
		private const val EXTRA_TITLE = "title"

		/**
		 * JvmStatic exposes this as a static method to Java callers; null arguments are stored as
		 * null extras, so they read back as null arrays or strings and as false booleans.
		 */
		@JvmStatic
		fun newIntent(
			context: Context,
			userIds: Array<String>? = null,
			groupIds: Array<String>? = null,
			channelIds: Array<String>? = null,
			hideChats: Boolean? = false,
			hideGroups: Boolean? = false,
			hideToHeader: Boolean? = false,
			hideSupportUsers: Boolean? = false,
			alertId: String? = null,
			singleSelect: Boolean? = false,
			returnCallerId: String? = null,
			title: String? = null
		): Intent {
			val intent = Intent(context, ShareSearchActivity::class.java)
			intent.putExtra(EXTRA_USER_IDS, userIds)
			intent.putExtra(EXTRA_GROUP_IDS, groupIds)
			intent.putExtra(EXTRA_CHANNEL_IDS, channelIds)
			intent.putExtra(EXTRA_HIDE_CHATS, hideChats)
			intent.putExtra(EXTRA_HIDE_GROUPS, hideGroups)
			intent.putExtra(EXTRA_HIDE_TO_HEADER, hideToHeader)
			intent.putExtra(EXTRA_HIDE_SUPPORT_USERS, hideSupportUsers)
			intent.putExtra(EXTRA_ALERT_ID, alertId)
			intent.putExtra(EXTRA_SINGLE_SELECT, singleSelect)
			intent.putExtra(EXTRA_RETURN_CALLER_ID, returnCallerId)
			intent.putExtra(EXTRA_TITLE, title)
			return intent
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityShareSearchBinding.inflate(layoutInflater)
		setContentView(binding.root)

		showBackButtonOnToolbar(binding.toolbar.toolbar)

		// The elvis operators turn the nullable flags into plain false before they reach the
		// fragment's non-null parameters.
		val fragment = ShareSearchFragment.newInstance(
			selectedUserIds,
			selectedGroupIds,
			selectedChannelIds,
			hideChats?: false,
			hideGroups?: false,
			hideToHeader?: false,
			hideSupportUsers ?: false,
			alertId,
			singleSelect?: false,
			returnCallerId,
			extraTitle,
		)
		val fragmentManager = supportFragmentManager
		val transaction = fragmentManager.beginTransaction()
		// This runs on every onCreate, including recreation after a configuration change, so a new
		// fragment replaces any restored one under the same "fragment" tag.
		transaction.replace(R.id.fragment, fragment, "fragment")
		// commit schedules the transaction, so the fragment is attached after onCreate returns
		// rather than immediately.
		transaction.commit()
	}

}
