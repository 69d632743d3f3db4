/*
 * Supplies the Buzz library with users, groups and actions from this app's data. Users and groups
 * are converted from the app's auth and model lookups into BuzzUser and BuzzGroup values. The
 * document-card action needs a launcher that registerForResult must have created on the fragment
 * beforehand. That action starts SaveDocCardAsActivity through the launcher, and on RESULT_OK
 * openCard navigates to the saved card. The task action opens an add-task dialog, sends a
 * CreateTaskRequest through the project service and reports the outcome in a Snackbar.
 */
package com.selsavan.taka

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.views.TiledBottomSheet
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.activities.SaveDocCardAsActivity
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.model.contracts.TaskAssigneeRecord
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.model.contracts.TaskTagRecord
import com.selsavan.taka.model.networkrequest.CreateTaskRequest
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ProjectUtils
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@StabilityInferred(parameters = 0)
class DomoBuzzApplicationCallback : BuzzApplication.Companion.BuzzApplicationCallback {
    /**
     * With an account, the user is looked up through authManager and its role becomes the title.
     * Without one, the current app user is used with a null title. A missing user or a null id
     * gives null.
     */
    override fun getCurrentBuzzUser(account: Account?): BuzzApplication.BuzzUser? {
        if (account != null) {
            val authenticatedUser = DomoApplication.getApplicationComponent().authManager.getAuthenticatedUser(account)
            val buzzUser = if (authenticatedUser != null) {
                authenticatedUser.id?.let {
                    BuzzApplication.BuzzUser(
                        id = it,
                        displayName = authenticatedUser.displayName,
                        title = authenticatedUser.role,
                        avatarKey = authenticatedUser.avatarKey,
                        email = authenticatedUser.detail?.email,
                    )
                }
            } else null
            return buzzUser
        }
        // Reached only when account is null, so a non-null account whose lookup fails never falls
        // back to the current user.
        val authenticatedUser = DomoApplication.getCurrentUser()
        return if (authenticatedUser != null)
            authenticatedUser.id?.let {
                BuzzApplication.BuzzUser(
                    id = it,
                    displayName = authenticatedUser.displayName,
                    title = null,
                    avatarKey = authenticatedUser.avatarKey,
                    email = authenticatedUser.detail?.email,
                )
            }
        else null
    }

    override fun getGroup(groupId: String?): BuzzApplication.BuzzGroup? {
        val buzzGroup = ModelUtils.getGroup(groupId)?.let{
            BuzzApplication.BuzzGroup(
                id = it.id() ?: return null,
                displayName = it.name(),
                memberCount = it.memberCount()
            )
        }
        return buzzGroup
    }

    override fun getMessageCreateOptions(activity: Activity?, buzz3Message: Buzz3Message?, buzz2Attachment: Buzz2Attachment?, activityResultLauncher: ActivityResultLauncher<Intent>?): Map<TiledBottomSheet.Sheet, Runnable>? {
        // LinkedHashMap keeps insertion order, so when both options apply the sheet lists the
        // document-card option before the task option.
        val options: MutableMap<TiledBottomSheet.Sheet, Runnable> = LinkedHashMap()

        val buzzUserId = buzz3Message?.createdById;
        val domoUserId = DomoApplication.getCurrentUser()?.id;
        // TextUtils.equals counts two nulls as equal, so a message without a creator id matches
        // when there is also no current user id.
        val buzzUserIsDomoUser = TextUtils.equals(buzzUserId, domoUserId);

        if (buzz2Attachment != null) {
            // The document-card option needs all three: an attachment, a message written by the
            // current user, and the content.card.edit authority. Otherwise only the task option is
            // returned.
            if (buzzUserIsDomoUser && AuthoritiesService.hasAuthority("content.card.edit")) {
                val sheet = TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_create_doc,
                    R.drawable.ic_phosphor_filetext,
                    R.string.create_doc_card_from_attachment,
                )

                options[sheet] = Runnable {
                    createDocCard(activity, activityResultLauncher, buzz2Attachment)
                }
            }
        }

        // The task option is added in every case, even with a null activity; createTask then does
        // nothing.
        val addTaskSheet = TiledBottomSheet.Sheet(
            R.id.buttom_sheet_new_task,
            R.drawable.ic_phosphor_checksquare,
            R.string.buzz2_task_from_comment,
        )

        options[addTaskSheet] = Runnable {
            createTask(activity, buzz3Message)
            // The event is tracked as soon as the dialog is requested, whether or not a task is
            // created later.
            TrackingService.trackAction("buzz_task_create")
        }

        return options
    }

    override fun getUser(userId: String?): BuzzApplication.BuzzUser? {
        val buzzUser = ModelUtils.getUser(userId)?.let{
            BuzzApplication.BuzzUser(
                id = it.id() ?: return null,
                displayName = it.displayName(),
                title = it.title(),
                avatarKey = it.avatarKey(),
            )
        }
        return buzzUser;
    }

    override fun registerForResult(fragment: Fragment): ActivityResultLauncher<Intent> {
        // The androidx result API requires this registration before the fragment reaches STARTED,
        // so this method must be called early in the fragment's lifecycle. Results other than
        // RESULT_OK are ignored.
        val launcher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                openCard(it.data, fragment)
            }
        }

        return launcher;
    }

    private fun createDocCard(activity: Activity?, activityResultLauncher: ActivityResultLauncher<Intent>?, buzz2Attachment: Buzz2Attachment?) {
        // If either the activity or the launcher is null, the option does nothing. A null
        // attachment passes null id and title.
        if (activity != null && activityResultLauncher != null) {
            val intent = SaveDocCardAsActivity.newIntent(
                activity,
                documentId = buzz2Attachment?.id,
                title = buzz2Attachment?.title?.text,
            )
            activityResultLauncher.launch(intent)
        }
    }

    private fun createTask(activity: Activity?, buzz3Message: Buzz3Message?) {
        if (activity != null) {

            val view = activity.findViewById<ViewGroup>(android.R.id.content)
            // The content root anchors every Snackbar below; without it no dialog is shown.
            if (view != null) {
                // The callback is built once per dialog, and every request sent from it reports
                // through this object.
                val callback: Callback<TaskRecord.Adapter> = object : Callback<TaskRecord.Adapter> {
                    override fun onFailure(call: Call<TaskRecord.Adapter>, t: Throwable) {
                        // The request can finish after the screen has gone, so nothing is shown
                        // once activity.isGone holds.
                        if (activity.isGone) {
                            return
                        }

                        Snackbar.make(view, R.string.task_create_failed, Snackbar.LENGTH_LONG)
                            .show()
                    }

                    override fun onResponse(
                        call: Call<TaskRecord.Adapter>,
                        response: Response<TaskRecord.Adapter>,
                    ) {
                        if (activity.isGone) {
                            return
                        }

                        // An HTTP error response shows the same failure message as a network
                        // failure, but onFailure only runs for the latter.
                        if (response.isSuccessful) {
                            Snackbar.make(view, R.string.task_created, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(view, R.string.task_create_failed, Snackbar.LENGTH_LONG)
                                .show()
                        }
                    }
                }
                ProjectUtils.showAddTaskDialog(
                    activity,
                    null,
                    true,
                    view, buzz3Message?.messageText,
                    { taskName, buzzMessageId, optGroupId, buzzGroupId ->
                        val buzzUser = BuzzApplication.getCurrentUser()
                        val buzzUserId = buzzUser?.id

                        val assignee = TaskAssigneeRecord.Adapter.Builder()
                            .assignedTo(buzzUserId)
                            .build()

                        val assignees: MutableList<TaskAssigneeRecord.Adapter> = ArrayList(1)
                        assignees.add(assignee)
                        // The request carries the dialog's task name, the single assignee, an
                        // empty tag array and the buzzMessageId passed back by the dialog.
                        val task = CreateTaskRequest(
                            null,
                            taskName,
                            assignees.toTypedArray(),
                            "10000",
                            arrayOf<TaskTagRecord.Adapter>(),
                            null,
                            false,
                            buzzMessageId,
                            null,
                        )

                        val service = DomoApplication.getApplicationComponent().projectService
                        // If projectService is null, nothing is sent, neither callback runs and no
                        // Snackbar appears.
                        service?.createTask(buzzGroupId, optGroupId, task, callback)
                    }, true
                )
            }
        }
    }

    /**
     * With bCardId and bPageId both present, this opens the page focused on the card. With only
     * bCardId, it opens the card details. With no bCardId, it just shows the save-success
     * Snackbar.
     */
    private fun openCard(intent: Intent?, fragment: Fragment) {
        val cardId = intent?.getStringExtra("bCardId")
        val pageId = intent?.getStringExtra("bPageId")
        if (cardId != null) {
            if (pageId != null) {
                fragment.navigate(
                    R.id.pageAction,
                    PageFragment.getBundle(pageId, cardId = cardId)
                )
            } else {
                fragment.navigate(
                    R.id.cardAction,
                    NewCardDetailsFragment.newBundle(cardId = cardId)
                )
            }
        } else {
            // A fragment detached from its activity yields no view, so the message is skipped.
            val view = fragment.activity?.findViewById<View>(android.R.id.content)
            if (view != null) {
                Snackbar.make(view, R.string.save_as_success, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
