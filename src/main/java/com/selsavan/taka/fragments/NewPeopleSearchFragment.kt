/*
 * Lets the user pick users and groups through a UserAndGroupSearchController and hands the picks
 * back to the hosting activity as its result. newInstance packs the options into the fragment
 * arguments, and lazy properties read them back. onCreateView builds the controller over the
 * inflated layout and starts a search. Controller callbacks pass on to an optional outer listener,
 * and a group chat shows a single warning dialog when the selection grows. mSearchController stays
 * null until onCreateView builds it, so firstUser and saveDataAndFinish must only run after that.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.loader.content.Loader

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.controllers.UserAndGroupSearchController.UserAndGroupSearchControllerBuilder
import com.selsavan.taka.controllers.UserAndGroupSearchController.UserSearchListener
import com.selsavan.taka.databinding.FragmentNewPeopleSearchBinding
import com.selsavan.taka.util.SearchHost

class NewPeopleSearchFragment :
        BaseFragment<FragmentNewPeopleSearchBinding>(FragmentNewPeopleSearchBinding::class.java),
        UserSearchListener,
        SearchHost {
  private var mSearchController: UserAndGroupSearchController? = null
  private var mUserSearchListener: UserSearchListener? = null
  /**
   * Set once the group-chat dialog has appeared, so that later additions in this instance do not
   * show it again.
   */
  private var mWarningShown = false
  /**
   * Baseline taken in onCreateView from the preselected ids. For example, 3 users and 1 group give
   * 4, so the warning first fires when the count reaches 5.
   */
  private var mStartingCount = 0

  /**
   * Read from the arguments on first access, so the arguments must already be set, as newInstance
   * does, or requireArguments throws. The keys are the same literals newInstance writes.
   */
  private val selectedUserIds: Array<String>? by lazy { requireArguments().getStringArray("selectedUserIds") }

  private val selectedGroupIds: Array<String>? by lazy { requireArguments().getStringArray("selectedGroupIds") }

  private val chatType: String? by lazy { requireArguments().getString("chatType") }

  private val topicConfig: TopicConfig? by lazy { requireArguments().getParcelable<TopicConfig?>("topicConfig") }

  private val includeGroups: Boolean by lazy { requireArguments().getBoolean("includeGroups") }

  private val singleSelect: Boolean by lazy { requireArguments().getBoolean("singleSelect") }

  private val returnCallerId: String? by lazy { requireArguments().getString("returnCallerId") }

  private val showPreviouslySelectedUsersChip: Boolean by lazy { requireArguments().getBoolean("showPreviouslySelectedUsersChip") }

  private val showOnlyClosedGroups: Boolean by lazy { requireArguments().getBoolean("showOnlyClosedGroups") }

  /**
   * The caller id goes out under the extra key "bCallerId", and only when one was passed in.
   */
  private fun addReturnCallerId(resultIntent: Intent) {
    returnCallerId?.let {
      resultIntent.putExtra("bCallerId", returnCallerId)
    }
  }

  /**
   * A null array counts as zero.
   */
  private val startingCount: Int
    get() = (selectedUserIds?.size ?: 0) + (selectedGroupIds?.size ?: 0)

  /**
   * True only for the exact value "GroupChat". The null-or-empty check also keeps a null chatType
   * out.
   */
  private val isGroupChat: Boolean
    get() = !chatType.isNullOrEmpty() && chatType == "GroupChat"

  /**
   * Gives the first selected user id, or null when the list is null or empty. The !! throws if the
   * controller was never built.
   */
  val firstUser: String?
    get() {
      val userIds = mSearchController!!.getSelectedUserIds()
      return userIds?.takeIf { it.isNotEmpty() }?.get(0)
    }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setBinding(FragmentNewPeopleSearchBinding.inflate(inflater, container, false))
    mStartingCount = startingCount
    // When activityOrNull yields null, no controller is built and the bare view is returned.
    context.activityOrNull()?.let {
      mSearchController = UserAndGroupSearchControllerBuilder(it)
          .withUsers(selectedUserIds)
          .withGroups(selectedGroupIds)
          .withListener(this)
          .setFabVisibility(View.GONE)
          .forTopic(topicConfig)
          .includeGroups(includeGroups)
          .singleSelect(singleSelect)
          .showPreviouslySelectedUsersChip(showPreviouslySelectedUsersChip)
          .showOnlyClosedGroups(showOnlyClosedGroups)
          .withView(binding?.root)
          ?.build()
      // Starts a search with a null query as soon as the controller exists.
      mSearchController?.search(null)
    } ?: return binding?.root

    return binding?.root
  }

  /**
   * Returns false for every load.
   */
  override fun onDataLoaded(loader: Loader<Cursor>, data: Cursor?): Boolean = false

  override fun onItemAdded(count: Int) {
    // The dialog only appears once the count passes the starting count, the chat is a group chat,
    // and no warning has been shown yet.
    if (count > mStartingCount && isGroupChat && !mWarningShown) {
      val dialog = MaterialDialog(requireContext()).apply {
        title(R.string.buzz2_history_title)
        message(R.string.buzz2_history_prompt)
        // Cancel drops the whole selection: the activity ends with RESULT_CANCELED. OK only closes
        // the dialog.
        negativeButton(android.R.string.cancel) {
          requireActivity().setResult(Activity.RESULT_CANCELED)
          requireActivity().finish()
        }
        positiveButton(android.R.string.ok)
      }
      dialog.show()
      mWarningShown = true
    }

    // Forwarded on every call, whether or not the dialog was shown.
    mUserSearchListener?.onItemAdded(count)
  }

  override fun onItemRemoved(count: Int) {
    mUserSearchListener?.onItemRemoved(count)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super<BaseFragment>.onViewCreated(view, savedInstanceState)

    // Clicking the fab saves the selection and ends the activity.
    binding?.searchFab?.onClick {
      saveDataAndFinish()
    }
  }

  fun saveDataAndFinish() {
    val intent = Intent().apply {
      // The result uses these snake_case keys, which differ from the argument keys. Each value
      // comes straight from the controller, and the !! throws if it was never built.
      putExtra("selected_user_ids", mSearchController!!.getSelectedUserIds())
      putExtra("selected_group_ids", mSearchController!!.getSelectedGroupIds())
      putExtra("removed_user_ids", mSearchController!!.getRemovedUserIds())
      putExtra("removed_group_ids", mSearchController!!.getRemovedGroupIds())
      addReturnCallerId(this)
    }
    // The result is set before finish(), so the calling activity receives it.
    requireActivity().setResult(Activity.RESULT_OK, intent)
    requireActivity().finish()
  }

  fun setUserSearchListener(listener: UserSearchListener?) {
    mUserSearchListener = listener
  }

  /**
   * SearchHost save toggling has no effect here.
   */
  override fun setSaveEnabled(enabled: Boolean) {}

  companion object {
    private const val ARG_SELECTED_USER_IDS = "selectedUserIds"
    private const val ARG_SELECTED_GROUP_IDS = "selectedGroupIds"
    private const val ARG_CHAT_TYPE = "chatType"
    private const val ARG_TOPIC_CONFIG = "topicConfig"
    private const val ARG_INCLUDE_GROUPS = "includeGroups"
    private const val ARG_SINGLE_SELECT = "singleSelect"
    private const val ARG_RETURN_CALLER_ID = "returnCallerId"
    private const val ARG_SHOW_PREVIOUSLY_SELECTED_USERS_CHIP = "showPreviouslySelectedUsersChip"
    private const val ARG_SHOW_ONLY_CLOSED_GROUPS = "showOnlyClosedGroups"

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment NewPeopleSearchFragment.
     */
    @JvmOverloads
    @JvmStatic
    fun newInstance(
        selectedUserIds: Array<String>? = null,
        selectedGroupIds: Array<String>? = null,
        chatType: String? = null,
        topicConfig: TopicConfig? = null,
        includeGroups: Boolean = true,
        singleSelect: Boolean = false,
        returnCallerId: String? = null,
        showPreviouslySelectedUsersChip: Boolean = true,
        showOnlyClosedGroups: Boolean = false
    ): NewPeopleSearchFragment {
      // Each put key must match the string its lazy reader uses, or that option reads back as null
      // or false. @JvmOverloads lets Java callers leave off trailing parameters.
      val returnFragment = NewPeopleSearchFragment()
      val args = Bundle().apply {
        putStringArray("selectedUserIds", selectedUserIds)
        putStringArray("selectedGroupIds", selectedGroupIds)
        putString("chatType", chatType)
        putParcelable("topicConfig", topicConfig)
        putBoolean("includeGroups", includeGroups)
        putBoolean("singleSelect", singleSelect)
        putString("returnCallerId", returnCallerId)
        putBoolean("showPreviouslySelectedUsersChip", showPreviouslySelectedUsersChip)
        putBoolean("showOnlyClosedGroups", showOnlyClosedGroups)
      }
      returnFragment.arguments = args
      return returnFragment
    }
  }
}
