/*
 * A dialog activity that fills its form from abstract hooks in onCreate: the name comes from
 * getName, the privacy toggle from isPrivateEnabled, and the add-member control from
 * canUsersBeAdded. create trims the name, shows a required error when it is empty, and otherwise
 * passes the name and the toggle state to saveChanges. Subclasses report the outcome through
 * getChannelCreatedListener, which either opens the channel and finishes with RESULT_OK or shows a
 * snackbar. Member picks arrive through a launcher registered as a field, so it exists before the
 * activity starts, and they reach the controller only on RESULT_OK.
 */
package com.selsavan.buzz.activities

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.snackbar.Snackbar
import com.selsavan.buzz.contollers.Buzz2PrivateMemberController
import com.selsavan.buzz.databinding.ActivityBuzz2CreateDialogBinding
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.activities.DomoUtilsBaseDialogActivity
import com.selsavan.domoutils.extensions.onClick

/**
 * A dialog that creates a conversation: its name, public or private, and for a private one the
 * people picked. Subclasses say what may be changed and save it.
 */
abstract class Buzz2AbstractDialogActivity : DomoUtilsBaseDialogActivity() {

    /**
     * lateinit: assigned first thing in onCreate. Any hook or listener that reads it before then
     * throws.
     */
    lateinit var binding: ActivityBuzz2CreateDialogBinding

    /**
     * Stays null until onCreate creates it, which is why onDialogActivityResult reaches it through
     * ?.
     */
    var memberController: Buzz2PrivateMemberController? = null

    /** The people search's picks come back here. */
    @Suppress("UNCHECKED_CAST")
    private val pickMembersLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onDialogActivityResult(this, it) }

    /** Told the result of a save. */
    interface ChannelCreatedListener {
        fun onChannelCreated(channel: Buzz3Channel)

        /**
         * The error may be null.
         */
        fun onError(error: Throwable?)
    }

    /**
     * Read twice in onCreate, once for the toggle's container and once for the toggle itself.
     */
    abstract fun isPrivateEnabled(): Boolean

    abstract fun getName(): String?

    abstract fun canUsersBeAdded(): Boolean

    abstract fun pickMembers()

    /**
     * Receives a name that is already trimmed and not empty, plus the toggle's state at the moment
     * create ran.
     */
    abstract fun saveChanges(name: String?, isPrivate: Boolean)

    fun getPrivate(): Boolean = binding.privacyToggle.isChecked

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent because setContentView attaches the root itself.
        binding = ActivityBuzz2CreateDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // The controller holds the launcher so it can start the people search. Its results come
        // back through onDialogActivityResult.
        memberController = Buzz2PrivateMemberController(binding.memberView, pickMembersLauncher)
        binding.userName.setText(getName())
        // Container and toggle take the same flag, so a dialog that may not change privacy shows
        // both disabled.
        binding.privacyContainer.isEnabled = isPrivateEnabled()
        binding.privacyToggle.isEnabled = isPrivateEnabled()
        binding.memberView.setCanAddUsers(canUsersBeAdded())
        // A checked toggle locks the member view and an unchecked one unlocks it.
        binding.privacyToggle.setOnCheckedChangeListener { _, isPrivate -> binding.memberView.setLocked(isPrivate) }
        binding.memberView.binding.add.onClick(PickMembersClick(this))
        binding.cancel.onClick(CancelClick(this))
        binding.create.onClick(CreateClick(this))
    }

    fun onCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** A name is required. */
    fun create() {
        // Trimming makes a name of only spaces count as empty. A null text gives a null name,
        // which isEmpty also rejects.
        val name = binding.userName.text?.toString()?.trim()
        if (TextUtils.isEmpty(name)) {
            binding.titleWrapper.error = getString(com.selsavan.buzz.R.string.public_channel_title_required)
            return
        }
        // Clears the error left by an earlier failed attempt before saving.
        binding.titleWrapper.error = null
        saveChanges(name, getPrivate())
    }

    /** A created conversation opens in place of this dialog; a failure shows errorMessage. */
    fun getChannelCreatedListener(activity: Activity, errorMessage: Int): ChannelCreatedListener = object : ChannelCreatedListener {
        override fun onChannelCreated(channel: Buzz3Channel) {
            // Opens the new channel before finishing, so the channel screen replaces this dialog.
            DomoUtilsApplication.openChannel(null, channel.id, activity)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        override fun onError(error: Throwable?) {
            // Shown on this dialog's own root. The dialog stays open, so the user can retry.
            Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        @JvmStatic
        fun onDialogActivityResult(activity: Buzz2AbstractDialogActivity, result: ActivityResult) {
            // Any other result code, such as leaving the search with back, leaves the member list
            // as it was.
            if (result.resultCode == Activity.RESULT_OK) activity.memberController?.setMembers(result.data)
        }
    }
}
