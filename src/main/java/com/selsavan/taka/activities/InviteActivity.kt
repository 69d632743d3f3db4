/*
 * Collects a name and email for a new user, checks them, and sends an invitation through the
 * application's user service, with an optional shareable link as well. Launch options come in as
 * intent extras built by the companion's newIntent and are read lazily. onCreate loads the
 * authorized domain list, which then drives both the domain picker and the final domain check in
 * validateFields. Every send path (toolbar save, add-another button, avatar) goes through
 * sendInvite, which validates, tracks, shows a single shared loading view and removes it in
 * whichever callback fires.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityInviteBinding
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.AuthenticationUtils
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils

class InviteActivity : BaseActivity() {
    private lateinit var binding: ActivityInviteBinding

    @Inject
    lateinit var authenticationUtils: AuthenticationUtils

    /**
     * Read from the launching intent on first use; when non-empty it is reported to
     * TrackingService once, in onCreate.
     */
    private val openAction: String? by lazy {
        intent?.getStringExtra(EXTRA_OPEN_ACTION)
    }

    /**
     * Reported on each send that passes validation, before the request is made.
     */
    private val submitAction: String? by lazy {
        intent?.getStringExtra(EXTRA_SUBMIT_ACTION)
    }

    /**
     * When true the add-another button is hidden; a missing extra reads as false.
     */
    private val singleUser: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_SINGLE_USER, false) ?: false
    }

    /**
     * Null or empty means any email domain is accepted and the domain button is hidden; otherwise
     * an email must end in one of these entries.
     */
    private var validDomains: Array<String>? = null
    /**
     * At most one loading view exists at a time: showLoadingView stops any previous one first, and
     * the invite callbacks and setEasyLinkUrl release it.
     */
    private var loadingImageView: LoadingImageView? = null

    private fun showLoadingView(parent: ViewGroup) {
        hideLoadingView()
        loadingImageView = LoadingImageView(parent)
    }

    private fun hideLoadingView() {
        loadingImageView?.stop()
        loadingImageView = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInviteBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        DomoApplication.getApplicationComponent().inject(this)
        applicationComponent.inject(this)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        if (!openAction.isNullOrEmpty()) {
            TrackingService.trackAction(openAction)
        }

        validDomains = authenticationUtils.authorizedDomains
        // selectDomain dereferences validDomains with !!, so keeping this button hidden for a null
        // or empty list is what keeps the picker from running without domains.
        binding.inviteDomain.visibility =
            if (validDomains != null && !validDomains!!.isEmpty()) View.VISIBLE else View.GONE
        if (singleUser) {
            binding.inviteAddAnother.hide()
        }

        loadEasyLink()

        binding.inviteDomain.onClick { selectDomain() }
        // These two send and keep the screen open for the next entry; the toolbar save sends and
        // closes the screen on success.
        binding.inviteAddAnother.onClick { sendInvite(true) }
        binding.inviteAvatar.onClick { sendInvite(true) }
        binding.easyLinkShare.onClick { shareLink() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_pages_edit_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save -> {
                sendInvite(false)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Checks run in order and stop at the first failure, which marks the field and shows a
     * message: empty name, blank email, pattern mismatch, then the domain check. The name is not
     * trimmed, so a name made only of spaces passes.
     */
    private fun validateFields(): Boolean {
        if (TextUtils.isEmpty(binding.inviteName.text.toString())) {
            binding.inviteName.error = getString(R.string.invite_error_empty_name)
            Snackbar.make(binding.inviteEmail, R.string.invite_error_empty_name, Snackbar.LENGTH_LONG)
                .show()
            return false
        }
        val email = binding.inviteEmail.text.toString()
        // The trim removes every character up to and including a space, so an email of spaces or
        // control characters counts as empty.
        if (TextUtils.isEmpty(email.trim { it <= ' ' })) {
            binding.inviteEmail.error = getString(R.string.invite_error_empty_email)
            Snackbar.make(binding.inviteEmail, R.string.invite_error_empty_email, Snackbar.LENGTH_LONG)
                .show()
            return false
        }
        // The pattern is matched against the untrimmed text, so leading or trailing spaces fail
        // here.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.inviteEmail.error = getString(R.string.invite_invalid_email)
            Snackbar.make(binding.inviteEmail, R.string.invite_invalid_email, Snackbar.LENGTH_LONG)
                .show()
            return false
        }
        if (validDomains != null && !validDomains!!.isEmpty()) {
            val domainIndex = email.indexOf('@')
            if (domainIndex == -1) {
                binding.inviteEmail.error = getString(R.string.invite_invalid_email)
                Snackbar.make(binding.inviteEmail, R.string.invite_invalid_email, Snackbar.LENGTH_LONG)
                    .show()
                return false
            }
            // Takes everything after the first '@' and compares it by plain equality, so case and
            // subdomains must match exactly; with a list of "a.org", "A.org" and "x.a.org" are
            // both rejected.
            val domain = email.substring(domainIndex + 1)
            if (!ArrayUtils.contains(validDomains, domain)) {
                binding.inviteEmail.error = getString(R.string.invite_invalid_email)
                // The dialog lists the allowed domains one per line after the message.
                MaterialDialog(this).message(
                    text = getString(R.string.invite_email_invalid_domain) + StringUtils.join(
                        validDomains, "\n"
                    )
                ).positiveButton(android.R.string.ok).show()
                return false
            }
        }
        return true
    }

    fun addAnother() {
        sendInvite(true)
    }

    /**
     * Each menu item's id is the index of its domain in validDomains, which is how the click
     * listener finds the chosen entry.
     */
    fun selectDomain() {
        // The text is read once when the menu is built, and the listener works from that snapshot,
        // not from the field at click time.
        val email = binding.inviteEmail.text.toString()
        val pop = PopupMenu(this, binding.inviteDomain)
        val l = validDomains!!.size
        for (i in 0 until l) {
            pop.menu.add(0, i, 0, "@" + validDomains!![i])
        }
        pop.setOnMenuItemClickListener { item ->
            val str = "@" + validDomains!![item.itemId]
            // Without an '@' the trimmed text gets the domain appended ("xyz" becomes "xyz@" plus
            // the domain); with one, the part before the first '@' is kept and the rest replaced.
            val domainIndexCurrent = email.indexOf('@')
            if (domainIndexCurrent == -1) {
                binding.inviteEmail.setText(email.trim { it <= ' ' } + str)
            } else {
                val newValue = email.substring(0, domainIndexCurrent)
                binding.inviteEmail.setText(newValue + str)
            }
            // With no name typed yet, the cursor goes before the domain; otherwise to the end
            val el = email.trim { it <= ' ' }
            if (el.isEmpty()) {
                binding.inviteEmail.setSelection(0)
            } else {
                val text = binding.inviteEmail.text
                binding.inviteEmail.setSelection(text?.length ?: 0)
            }
            // Returning false reports the click as not consumed.
            false
        }
        pop.show()
    }

    fun sendInvite(addAnother: Boolean) {
        if (!validateFields()) {
            return
        }
        if (!TextUtils.isEmpty(submitAction)) {
            TrackingService.trackAction(submitAction)
        }
        // Runs on success with the new user's id; it removes the loader before either clearing the
        // form or closing.
        val onInvited = Action1<String> { userId ->
            hideLoadingView()
            Snackbar.make(findViewById(android.R.id.content), R.string.invite_sent, Snackbar.LENGTH_LONG)
                .show()
            if (addAnother) {
                binding.inviteName.setText("")
                binding.inviteEmail.setText("")
                binding.inviteName.requestFocus()
            } else {
                // The caller receives the new user's id under the "userId" extra.
                val data = Intent()
                data.putExtra("userId", userId)
                setResult(RESULT_OK, data)
                finish()
            }
        }
        val name = binding.inviteName.text.toString()
        val email = binding.inviteEmail.text.toString()
        // The loader covers the main content until either callback fires; errors are shown as the
        // service's message text.
        showLoadingView(binding.mainContentContainer)
        applicationComponent.userService.inviteUser(
            name, email, { onInvited.run(it) },
            { error ->
                hideLoadingView()
                Snackbar.make(binding.inviteEmail, error, Snackbar.LENGTH_LONG).show()
            }
        )
    }

    private fun loadEasyLink() {
        launch {
            // Runs in a coroutine started by the launch extension; the link section is only shown
            // when enabled and never hidden here.
            val useEasyLink = BuzzViewModel(DomoApplication.get()).isEasyLinkEnabled()
            setEasyLinkEnabled(useEasyLink)
        }
    }

    private fun setEasyLinkEnabled(enabled: Boolean) {
        if (!enabled) {
            return
        }
        binding.easyLinkContainer.show()
    }

    fun shareLink() {
        // The loader covers the link section and is removed by setEasyLinkUrl whatever the result.
        showLoadingView(binding.easyLinkContainer)
        launch {
            val url = BuzzViewModel(DomoApplication.get()).loadEasyLinkUrl()
            this@InviteActivity.setEasyLinkUrl(url)
        }
    }

    private fun setEasyLinkUrl(url: String?) {
        hideLoadingView()
        // A null or empty URL ends silently, with no message to the user.
        if (TextUtils.isEmpty(url)) {
            return
        }
        BuzzUtils.shareBuzzLink(this, url!!)
    }

    companion object {
        private const val EXTRA_OPEN_ACTION = "openAction"
        private const val EXTRA_SUBMIT_ACTION = "submitAction"
        private const val EXTRA_SINGLE_USER = "singleUser"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            // Opens the screen without tracking actions.
            return newIntent(context, null, null, null)
        }

        @JvmStatic
        fun newIntent(
            context: Context,
            openAction: String?,
            submitAction: String?,
            singleUser: Boolean? = false
        ): Intent {
            // The extra keys match the lazy reads at the top of the class.
            val intent = Intent(context, InviteActivity::class.java)
            intent.putExtra(EXTRA_OPEN_ACTION, openAction)
            intent.putExtra(EXTRA_SUBMIT_ACTION, submitAction)
            intent.putExtra(EXTRA_SINGLE_USER, singleUser)
            return intent
        }
    }
}
