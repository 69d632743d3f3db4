/*
 * The action type, ids and acknowledgement flag come from the bundle built by newBundle and are
 * read lazily. onViewCreated fills the screen from the action and from the locally stored approval
 * record. The submit button runs submit, which validates, may detour through the device credential
 * screen, and sends the action through ApprovalUtil in a coroutine. Two activity result launchers
 * feed the companion's callbacks: one stores the chosen delegate and loads that person's profile,
 * the other records the finished credential check and calls submit again.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntDef
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ApprovalActionActivity
import com.selsavan.taka.activities.ShareSearchActivity
import com.selsavan.taka.databinding.FragmentApprovalActionBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkrequest.ApprovalRequest
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.ApprovalUtil
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result

/**
 * The confirmation screen of an action on an approval or a certification request: the user adds a
 * note (a denial needs one), picks the new approver when delegating, and sends. On success the
 * action type goes back as the result and the screen closes.
 */
class ApprovalActionFragment : BaseFragment<FragmentApprovalActionBinding>(FragmentApprovalActionBinding::class.java) {

    /**
     * 0 approve, 1 deny, 2 cancel, 3 delegate, 4 send back, 6 deny and 7 cancel a certification
     * request, 8 resubmit, 9 ultimate approve, 10 reject and 11 approve a Coupa request.
     */
    @IntDef(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ApprovalActions

    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * An absent action argument gives -1, which no when branch matches. The button then reads as
     * approve with comments and no note is demanded.
     */
    private val action by lazy { requireArguments().getInt(ApprovalActionActivity.ACTION_TYPE, -1) }
    private val approvalId by lazy { requireArguments().getString(ApprovalActionActivity.APPROVAL_ID) }
    private val entityId by lazy { requireArguments().getString(ApprovalActionActivity.ENTITY_ID) }
    private val entityType by lazy { requireArguments().getString(ApprovalActionActivity.ENTITY_TYPE) }
    private val acknowledged by lazy { requireArguments().getBoolean(ApprovalActionActivity.ACKNOWLEDGED, false) }
    /**
     * Set only by a successful person pick, which is offered only when delegating. submit refuses
     * to delegate while this is null.
     */
    private var selectedUserId: String? = null

    /**
     * registerForActivityResult must be called before the fragment is created, and field
     * initializers satisfy that.
     */
    private val userSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onUserSelectionResult(this, it) }
    private val reauthenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onReauthenticationResult(this, it) }

    private val isDelegating get() = action == 3
    /**
     * Actions 1, 6 and 10 are the denials and the reject, which cannot be sent without a note.
     */
    private val needsNote get() = action == 1 || action == 6 || action == 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.approvalActionSubmitButton.setText(actionName())
        // This is null when there is no approval id or no stored row, which leaves the clarifying
        // text empty.
        binding.approvalClarifyingText.text = getApproval()?.requestTitle()
        binding.errorReason.root.hide()
        binding.lottieAnimation.hide()
        if (isDelegating) {
            binding.personPicker.root.show()
            binding.delegateSettingContainer.show()
            binding.personPicker.errorBanner.root.hide()
            binding.personPicker.root.onClick {
                userSelectionLauncher.launch(
                    ShareSearchActivity.newIntent(requireContext(), hideGroups = true, singleSelect = true, title = getString(R.string.menu_delegate))
                )
            }
        } else {
            binding.personPicker.root.hide()
            binding.delegateSettingContainer.hide()
            binding.delegateSetting.hide()
            binding.delegateSettingText.hide()
            binding.delegateSettingDescription.hide()
        }
        binding.approvalActionSubmitButton.onClick { submit() }
    }

    /**
     * Maps the action to the submit button label. The deny pair 1 and 6 and the cancel pair 2 and
     * 7 share a label, and 0, 5, 11 and unknown values fall to approve with comments.
     */
    private fun actionName(): Int = when (action) {
        1, 6 -> R.string.deny
        2, 7 -> R.string.menu_approval_cancel
        3 -> R.string.menu_delegate
        4 -> R.string.send_back_request
        8 -> R.string.resubmit_individual_approval
        9 -> R.string.approve_ultimate
        10 -> R.string.menu_approval_reject
        else -> R.string.approve_with_comments
    }

    private fun getApproval(): ApprovalDetails? {
        val id = approvalId ?: return null
        // Reads the first row whose id matches from the content provider. use closes the cursor,
        // and a null cursor or no row gives null.
        return DomoApplication.get().contentResolver.query(ApprovalDetails.CONTENT_URI, null, "id=?", arrayOf(id), null)?.use {
            if (it.moveToFirst()) ApprovalDetailsRecord.buildFromCursor(it) else null
        }
    }

    /** Checks what the action needs (a note to deny, a person to delegate to), then sends it. */
    private fun submit() {
        val binding = binding ?: return
        // Trimming makes a note of only spaces count as empty, so a denial with "   " shows the
        // required-field error.
        val note = binding.approvalActionExplanationNote.text?.toString()?.trim()
        if (needsNote && note.isNullOrEmpty()) {
            binding.errorReason.fieldErrorText.setText(R.string.required_field)
            binding.errorReason.root.show()
            return
        }
        binding.errorReason.root.hide()
        // This check is reached only when the note is valid. A delegation without a picked person
        // shows the error on the picker and sends nothing.
        if (isDelegating && selectedUserId == null) {
            binding.personPicker.errorBanner.fieldErrorText.setText(R.string.required_field)
            binding.personPicker.errorBanner.root.show()
            return
        }
        // Approve, resubmit, ultimate approve and Coupa approve may stop here for the device
        // check. submit then returns, and it runs again from the top when onReauthenticationResult
        // sees success.
        if (action in arrayOf(0, 8, 9, 11) && askForDeviceCredentials()) return
        // An empty note sends a null explanation rather than an empty message.
        val explanation = note?.ifEmpty { null }?.let { ApprovalRequest.BuzzMessage(ApprovalRequest.BuzzMessageContent(it)) }
        binding.approvalActionSubmitButton.isEnabled = false
        launch {
            // The approval version is read again at send time from the stored record.
            val result = ApprovalUtil.executeActionOnApproval(
                action, approvalId, entityType, entityId, selectedUserId, null, explanation,
                getApproval()?.version(), acknowledged, binding.delegateSetting.isChecked
            )
            when {
                result is Result.Ok -> {
                    ApprovalUtil.updateApproval(result)
                    close()
                }
                // A 409 shows the conflict dialog only while the fragment is attached to an
                // activity. Any other failure shows a snackbar, and the screen stays open.
                result is Result.Error && result.response.code() == 409 -> activity?.let { ApprovalUtil.showConflictDialog(it) }
                else -> Snackbar.make(binding.root, R.string.failed_to_save_approval_request, Snackbar.LENGTH_LONG).show()
            }
            // This goes through the fragment's current binding rather than the captured one, so
            // nothing is touched if the view was destroyed during the request.
            this@ApprovalActionFragment.binding?.approvalActionSubmitButton?.isEnabled = true
        }
    }

    /** Approving asks for the device credentials once a visit; true while that check is open. */
    private fun askForDeviceCredentials(): Boolean {
        // With no activity or no KeyguardManager the check is skipped, and submit goes on to send.
        val keyguardManager = activity?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager ?: return false
        if (!ApprovalUtil.shouldPromptForOneTimeSecurity(keyguardManager.isDeviceSecure)) return false
        // createConfirmDeviceCredentialIntent returns null when the device has no secure lock,
        // which also lets the action go through without a prompt.
        val intent = keyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.lock_screen_title), getString(R.string.lock_screen_text)) ?: return false
        reauthenticationLauncher.launch(intent)
        return true
    }

    /** Back to the screen the action came from, with the action as the result. */
    private fun close() {
        val host = activity ?: return
        if (host is ApprovalActionActivity) {
            // Only ApprovalActionActivity receives the result intent. Inside a navigation graph
            // the fragment just pops itself, and no action type is returned.
            host.setResult(Activity.RESULT_OK, Intent().putExtra(ApprovalActionActivity.ACTION_TYPE, action))
            host.finish()
        } else {
            findNavController().popBackStack()
        }
    }

    companion object {

        @JvmStatic
        fun newBundle(
            @ApprovalActions action: Int,
            approvalId: String?,
            entityId: String?,
            entityType: String?,
            isCertifiedContent: Boolean,
            acknowledged: Boolean
        ) = Bundle().apply {
            putInt(ApprovalActionActivity.ACTION_TYPE, action)
            putString(ApprovalActionActivity.APPROVAL_ID, approvalId)
            putString(ApprovalActionActivity.ENTITY_ID, entityId)
            putString(ApprovalActionActivity.ENTITY_TYPE, entityType)
            putBoolean(ApprovalActionActivity.IS_CERTIFIED_CONTENT, isCertifiedContent)
            putBoolean(ApprovalActionActivity.ACKNOWLEDGED, acknowledged)
        }

        @JvmStatic
        fun newInstance(
            @ApprovalActions action: Int,
            approvalId: String?,
            entityId: String?,
            entityType: String?,
            isCertifiedContent: Boolean,
            acknowledged: Boolean
        ) = ApprovalActionFragment().apply {
            arguments = newBundle(action, approvalId, entityId, entityType, isCertifiedContent, acknowledged)
        }

        /** The person picked to delegate to: their profile fills the picker once it has loaded. */
        @JvmStatic
        fun onUserSelectionResult(fragment: ApprovalActionFragment, result: ActivityResult) {
            // A cancelled picker, or a result without the selected_user_id extra, leaves the
            // previous choice in place.
            if (result.resultCode != Activity.RESULT_OK) return
            val userId = result.data?.getStringExtra("selected_user_id") ?: return
            // The id is stored before the profile loads, so submit can delegate even while the
            // name is still blank.
            fragment.selectedUserId = userId
            fragment.binding?.personPicker?.errorBanner?.root.hide()
            DomoApplication.getApplicationComponent().userService.loadUserProfileAsync(userId) { onUserAdapterLoaded(fragment, userId, it) }
        }

        @JvmStatic
        fun onReauthenticationResult(fragment: ApprovalActionFragment, result: ActivityResult) {
            // A cancelled or failed check sends nothing and leaves the button enabled.
            if (result.resultCode != Activity.RESULT_OK) return
            Prefs.approvalsOneTimeSecurityCompleted = true
            fragment.submit()
        }

        @JvmStatic
        fun onUserAdapterLoaded(fragment: ApprovalActionFragment, userId: String, user: UserAdapter?) {
            // A late profile for an earlier pick is dropped: if the user picks A and then B, A's
            // profile arriving after B was chosen is ignored.
            if (fragment.selectedUserId != userId) return
            val picker = fragment.binding?.personPicker ?: return
            picker.selectedPersonAvatar.setUser(userId)
            // A failed load gives a null user, so the name stays blank while the avatar is still
            // set from the id.
            picker.selectedPersonName.text = user?.displayName
            picker.selectedPersonInformationContainer.show()
            picker.avatarPlaceholder.hide()
        }
    }
}
