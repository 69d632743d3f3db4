/*
 * Lets the signed-in user pick an online status (available, busy, away or out of office), a status
 * message, an optional delegate and an optional date and time, then saves them. onCreate inflates
 * the layout and passes the status the view model returns for the current user to bindStatus.
 * bindStatus sets the checkmarks, wires every click handler and seeds the delegateId and
 * availableAfter fields. Two result launchers write back into those fields when the people search
 * or the date picker returns, and updateDelegateRow and updateAvailableAfter redraw their rows
 * from the fields. The save menu item packs currentStatus, both fields and the message text into a
 * Buzz3OnlineStatus, and closes the screen only if the view model reports success.
 */
package com.selsavan.buzz.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.ActivityBuzzSetStatusBinding
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.util.DateFormatUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.google.android.material.snackbar.Snackbar

class SetStatusActivity : BaseBuzzActivity() {

    /**
     * Assigned in onCreate before bindStatus runs; the result callbacks and click handlers all
     * read it, so none of them may run before onCreate.
     */
    private lateinit var binding: ActivityBuzzSetStatusBinding

    val buzzViewModel = BuzzViewModel(DomoUtilsApplication.get())

    /**
     * Registered in a field initializer, which meets the androidx rule that launchers be
     * registered before the activity is started. The delegate changes only when exactly one id
     * comes back: ["42"] sets 42, while two ids or a cancel keep the old delegate. A non-numeric
     * id becomes null, and the row then shows no delegate.
     */
    private val editPeopleListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringArrayExtra("selected_user_ids")
                    ?.let { users ->
                        if (users.size == 1) {
                            delegateId = users[0].toLongOrNull()
                            updateDelegateRow(binding)
                        }
                    }
            }
        }

    /**
     * Both the result code and the data are checked because the end date is read from the returned
     * intent's extras.
     */
    private val dateTimeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                val endDate = result.data?.getLongExtra("bundleEndDate", 0L)
                // 0 means no date came back; keep the previous value
                availableAfter = if (endDate == 0L) availableAfter else endDate
                updateAvailableAfter(binding)
            }
        }

    /**
     * The status code that save sends. It stays null until bindStatus runs, and the row click
     * handlers later set it. A stored code other than the four handled ones is drawn as Available
     * but kept here unchanged, so saving without a click sends it back as it was.
     */
    private var currentStatus: String? = null

    /**
     * Edited on this screen and written as-is into the saved status; null means no delegate or no
     * date chosen.
     */
    var delegateId: Long? = null
    var availableAfter: Long? = null

    private fun bindStatus(binding: ActivityBuzzSetStatusBinding, status: Buzz3OnlineStatus?) {
        // A missing status or a missing status code counts as ONLINE.
        currentStatus = status?.status ?: "ONLINE"

        // hideAllCheckmarks leaves statusMessage visible, so every branch below sets that row
        // explicitly.
        hideAllCheckmarks(binding)

        when (currentStatus) {
            "OUT_OF_OFFICE" -> {
                binding.outOfOfficeCheck.show()
                binding.delegateRow.show()
                binding.delegateMessage.show()
                binding.clearStatus.show()
                binding.statusMessage.show()
            }
            "BUSY" -> {
                binding.busyCheck.show()
                binding.clearStatus.show()
                binding.statusMessage.show()
            }
            "AWAY" -> {
                binding.awayCheck.show()
                binding.clearStatus.show()
                binding.statusMessage.show()
            }
            else -> {
                binding.availableCheck.show()
                binding.clearStatus.hide()
                binding.statusMessage.hide()
            }
        }

        binding.available.onClick {
            hideAllCheckmarks(binding)
            binding.availableCheck.show()

            binding.clearStatus.hide()
            // The message text is hidden here but not emptied; saving Available clears the
            // status and its message (BuzzViewModel.updateStatus).
            binding.statusMessage.hide()

            currentStatus = "ONLINE"
        }

        binding.busy.onClick {
            hideAllCheckmarks(binding)
            binding.busyCheck.show()

            binding.clearStatus.show()
            binding.statusMessage.show()

            // Busy, Away and Out of office each start from an empty message, unlike Available,
            // which only hides it.
            binding.statusMessageText.setText("")
            currentStatus = "BUSY"
        }

        binding.away.onClick {
            hideAllCheckmarks(binding)
            binding.awayCheck.show()

            binding.clearStatus.show()
            binding.statusMessage.show()

            binding.statusMessageText.setText("")
            currentStatus = "AWAY"
        }

        binding.outOfOffice.onClick {
            hideAllCheckmarks(binding)
            binding.outOfOfficeCheck.show()
            binding.delegateRow.show()
            binding.delegateMessage.show()

            binding.clearStatus.show()
            binding.statusMessage.show()

            binding.statusMessageText.setText("")
            currentStatus = "OUT_OF_OFFICE"
        }

        // The picker is seeded with the end date of the status bindStatus received, not with later
        // edits to availableAfter; dateTimeLauncher handles the result.
        binding.clearStatus.onClick {
            val intent = DateTimeSelectActivity.newIntent(
                this@SetStatusActivity,
                status?.endDate
            )

            dateTimeLauncher.launch(intent)
        }

        status?.statusMessage?.let { statusMessage ->
            binding.statusMessageText.setText(statusMessage)
            // Puts the cursor after the loaded message so typing appends to it.
            binding.statusMessageText.setSelection(statusMessage.length)
        }

        binding.delegateRow.onClick {
            val intent = BuzzPeopleSearchActivity.newIntent(
                this@SetStatusActivity,
                null,
                null,
                null,
                true,
                false,
                false
            )

            // The result goes to editPeopleListLauncher, which accepts only a single selected id.
            editPeopleListLauncher.launch(intent)
        }

        binding.removeDelegate.onClick {
            delegateId = null
            updateDelegateRow(binding)
        }

        binding.removeAvailableAfter.onClick {
            availableAfter = null
            updateAvailableAfter(binding)
        }

        // Seeded after the handlers are wired; the two update calls below then draw both rows from
        // these values.
        delegateId = status?.delegate
        availableAfter = status?.endDate

        updateDelegateRow(binding)
        updateAvailableAfter(binding)
    }

    /**
     * Besides the four checkmarks, this also hides the delegate row, the delegate message and the
     * clear-status row, so each caller shows again whatever its status needs.
     */
    private fun hideAllCheckmarks(binding: ActivityBuzzSetStatusBinding) {
        binding.outOfOfficeCheck.hide()
        binding.availableCheck.hide()
        binding.awayCheck.hide()
        binding.busyCheck.hide()
        binding.delegateRow.hide()
        binding.delegateMessage.hide()
        binding.clearStatus.hide()
    }

    private fun updateAvailableAfter(binding: ActivityBuzzSetStatusBinding) {
        // Null and non-positive values both show the placeholder text. For example, null becomes
        // 0, so the remove button is hidden.
        if ((availableAfter ?: 0L) > 0) {
            val formatted = DateFormatUtils.formatBuzz2TimeAndDate(availableAfter ?: 0L)
            binding.clearStatusText.setText(formatted)
            binding.removeAvailableAfter.show()
        } else {
            binding.clearStatusText.setText(getString(R.string.select_date_and_time))
            binding.removeAvailableAfter.hide()
        }
    }

    /**
     * The delegate is looked up by its id as a string; if BuzzApplication.getUser finds no user,
     * the name view is given null.
     */
    private fun updateDelegateRow(binding: ActivityBuzzSetStatusBinding) {
        if (delegateId == null) {
            binding.noDelegate.show()
            binding.delegateAvatar.hide()
            binding.delegateName.hide()
            binding.removeDelegate.hide()
        } else {
            binding.noDelegate.hide()
            binding.delegateAvatar.show()
            binding.delegateName.show()

            binding.delegateAvatar.setUser(delegateId.toString())
            binding.delegateName.setText(BuzzApplication.getUser(delegateId.toString())?.displayName)

            binding.removeDelegate.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuzzSetStatusBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setupToolbar()

        // With no current user, nothing is bound and currentStatus stays null.
        BuzzApplication.getCurrentUser()?.let { user ->
            bindStatus(binding, buzzViewModel.getOnlineStatusForUser(user.id))

            binding.userName.setText(user.displayName)
            binding.avatar.setUser(user.id)
            binding.avatar.watchPresence(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            BuzzApplication.getCurrentUser()?.let { currentUser ->
                val userId = currentUser.id ?: return@let
                launch {
                    // The message is read from the text field even when that row is hidden, and
                    // the current time is passed as the last argument.
                    val status = Buzz3OnlineStatus(
                        userId,
                        currentStatus,
                        delegateId,
                        availableAfter,
                        binding.statusMessageText.text.toString(),
                        System.currentTimeMillis()
                    )

                    // When updateStatus returns false, the screen stays open and shows a short
                    // Snackbar, so the user can retry.
                    if (buzzViewModel.updateStatus(status)) {
                        finish()
                    } else {
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            R.string.could_not_update_user_status,
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Carries no extras; the screen loads the current user's status itself in onCreate.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SetStatusActivity::class.java)
        }
    }

}
