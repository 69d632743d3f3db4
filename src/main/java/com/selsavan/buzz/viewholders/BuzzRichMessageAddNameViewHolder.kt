/*
 * Binds a rich message row that asks the current user for a display name and saves it. On bind it
 * looks up the user's display name and, if the message is already completed, fills the field,
 * marks the button done and records that name as currentName. A text watcher enables the save
 * button once the typed text is non-empty and differs from currentName. Saving launches a
 * main-dispatcher coroutine that calls updateDisplayName on a new BuzzViewModel, then shows either
 * the completed state with the new name or a failure snackbar on the hosting activity.
 */
package com.selsavan.buzz.viewholders

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzRichMessageRowBinding
import com.selsavan.buzz.databinding.RichMessageAddNameBinding
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import com.selsavan.buzz.viewmodels.BuzzViewModel

class BuzzRichMessageAddNameViewHolder(
    private val binding: BuzzRichMessageRowBinding,
    host: Buzz2ChannelViewHolder.BuzzMessageHost
) : BuzzRichMessageViewHolder(binding, host) {
    /**
     * Name last shown as saved, or null until showCompleted runs; nameChanged and saveName compare
     * against it so an unchanged name neither enables the button nor triggers an update.
     */
    private var currentName: String? = null
    private val itemBinding by lazy {
        RichMessageAddNameBinding.bind(binding.root)
    }

    /**
     * Forwards each text change to nameChanged; the other two callbacks do nothing.
     */
    private val nameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            nameChanged(s)
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    override val layoutId: Int
        get() = R.layout.rich_message_add_name

    private fun getCurrentUserName(): String? {
        val currentUser = BuzzApplication.getCurrentUser() ?: return null
        val user = BuzzApplication.getUser(currentUser.id)
        return if(user == null) null else user.displayName
    }

    private fun nameChanged(name: CharSequence?) {
        // This only ever enables the button; with currentName "Ann", typing "Anna" enables it, and
        // clearing the text afterwards leaves it enabled.
        if (!TextUtils.equals(name, currentName) && !TextUtils.isEmpty(name)) {
            itemBinding.saveNameButton.isEnabled = true
        }
    }

    private fun saveName() {
        val newName = itemBinding.nameField.text
        // A click with an empty field is ignored.
        if (TextUtils.isEmpty(newName)) {
            return
        }

        val newNameString = newName.toString()
        // Saving the same text as currentName does nothing and gives no feedback.
        if (!TextUtils.equals(newNameString, currentName)) {
            val viewRef = WeakReference(itemBinding.root)
            // GlobalScope keeps the update running independently of this row, and Dispatchers.Main
            // puts the UI calls after it on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                val result = BuzzViewModel(BuzzApplication.get()).updateDisplayName(newNameString)
                val view = viewRef.get()
                // showCompleted stores newNameString as currentName, so pressing save again with
                // the same text is a no-op.
                if (result) {
                    showCompleted(newNameString)
                } else {
                    // If activityOrNull returns null, no failure message is shown.
                    itemBinding.root.activityOrNull()?.run {
                        Snackbar
                            .make(findViewById(android.R.id.content), getString(R.string.failed_to_update_name), Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    override fun bindRichMessage() {
        // Fetched on every bind, but used only when the message is already completed.
        val userName = getCurrentUserName()
        if (isCompleted()) {
            showCompleted(userName)
        }

        // Removing first stops a recycled holder from attaching the same watcher twice across
        // binds.
        itemBinding.nameField.removeTextChangedListener(nameWatcher)
        itemBinding.nameField.addTextChangedListener(nameWatcher)

        itemBinding.saveNameButton.onClick {
            saveName()
        }
    }

    fun showCompleted(name: String?) {
        showCompletedButton(itemBinding.saveNameButton, R.string.rich_message_name_action_completed)
        // setText fires the watcher while currentName still holds the old value; the button is
        // enabled just after regardless.
        itemBinding.nameField.setText(name)
        itemBinding.saveNameButton.isEnabled = true
        currentName = name
    }
}
