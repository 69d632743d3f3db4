/*
 * Lets the user pick email addresses from the device contacts and send them as invitations. The
 * flow runs in order: onCreate reads the authorized domains from preferences and asks for
 * READ_CONTACTS, and only a granted permission starts the cursor loader. The loader builds its SQL
 * selection from the shared fields mAuthorizedDomains and mSearchText through
 * ContactSelectionBuilder, and each typed character restarts it. Loaded rows go to
 * ContactsAdapter, whose view holders add or remove addresses in mSelectedEmailAddresses. The save
 * menu item is shown once that list is non-empty, and it hands the list to
 * BuzzViewModel.inviteUsers.
 */
package com.selsavan.buzz.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.databinding.ActivityBuzzContactInviteBinding
import com.selsavan.buzz.databinding.BuzzContactRowBinding
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.Buzz2EmptyChannelView
import com.selsavan.buzz.views.BuzzGenericAvatarDrawable
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.show
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import com.selsavan.buzz.R

class BuzzInviteContactsActivity : BaseBuzzActivity(), LoaderManager.LoaderCallbacks<Cursor>,
    EasyPermissions.PermissionCallbacks {

    private var mAdapter: ContactsAdapter? = null
    private var mAuthorizedDomains: Array<String>? = null
    /**
     * Holds the checked addresses. Duplicates are kept out because toggleEmailSelection checks
     * contains before adding. View holders read this list to restore checkbox state on recycled
     * rows.
     */
    private val mSelectedEmailAddresses = ArrayList<String>()
    private var mSearchText: CharSequence? = null
    /**
     * Whether the save menu item should be visible. It is read in onCreateOptionsMenu and changed
     * only through toggleSaveVisibility.
     */
    private var mSaveShowing = false

    private lateinit var binding: ActivityBuzzContactInviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuzzContactInviteBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setupToolbar()

        binding.emptyChannelView.setData(object : Buzz2EmptyChannelView.EmptyViewData {
            override val firstLine: Int get() {
                return R.string.no_contacts_title
            }

            override val secondLine: Int get() {
                return R.string.no_contacts_message
            }
        })
        binding.buzzList.apply {
            setEmptyView(binding.emptyChannelContainer)
            layoutManager = LinearLayoutManager(this@BuzzInviteContactsActivity)
        }

        binding.emptyView.visibility = View.GONE
        binding.emptyChannelContainer.visibility = View.GONE
        // Must run before the first loader query, because ContactSelectionBuilder reads these
        // formatted domains to build its selection.
        mAuthorizedDomains = getFormattedAuthorizedDomains()
        if (authorizedDomainsOnly()) {
            showFilterMessage()
        }
        showLoadingDialog()
        // Loading starts only from onPermissionsGranted, so the loading view stays up until the
        // permission is granted and the first cursor arrives.
        checkPermission()
        binding.contactsFilter.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Every keystroke restarts the loader with the new text. There is no debounce.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    filterResults(s)
                }
            }
        )
    }

    private fun checkPermission() {
        EasyPermissions.requestPermissions(
            this, getString(R.string.rationale_permission_contact),
            5, Manifest.permission.READ_CONTACTS
        )
    }

    private fun hideLoadingDialog() {
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Reads a comma-separated list from the "authorized_domains" key. A missing key gives "",
     * which splits into an empty array, so the domain filter is off.
     */
    fun getAuthorizedDomains(): Array<String> {
        val prefs = BuzzApplication.get().getSharedPreferences("instance.prefs", MODE_PRIVATE)
        return StringUtils.split(prefs.getString("authorized_domains", ""), ',')
    }

    private fun addEmailAddress(emailAddress: String?) {
        if (TextUtils.isEmpty(emailAddress)) {
            return
        }
        // The bang operator is safe here because isEmpty above returned false for null.
        mSelectedEmailAddresses.add(emailAddress!!)
        toggleSaveVisibility(true)
    }

    private fun authorizedDomainsOnly(): Boolean {
        return !ArrayUtils.isEmpty(mAuthorizedDomains)
    }

    private fun getFormattedAuthorizedDomains(): Array<String>? {
        val domains = getAuthorizedDomains()
        // Returns the empty array unchanged, so authorizedDomainsOnly() is false and no domain
        // clause is built.
        if (ArrayUtils.isEmpty(domains)) {
            return domains
        }

        for (i in domains.indices) {
            if (TextUtils.isEmpty(domains[i])) {
                continue
            }
            var domain = domains[i]
            if (!domain.startsWith("@")) {
                domain = "@" + domain
            }

            domains[i] = "%" + domain
        }
        return domains
    }

    private fun removeEmailAddress(emailAddress: String?) {
        if (TextUtils.isEmpty(emailAddress)) {
            return
        }
        // ArrayList.remove drops only the first matching entry. That is enough because adds never
        // create duplicates.
        mSelectedEmailAddresses.remove(emailAddress)
        // Hides save only when the last address is removed. Removing one of several keeps it
        // visible.
        if (mSelectedEmailAddresses.isEmpty()) {
            toggleSaveVisibility(false)
        }
    }

    private fun saveAndFinish() {
        showLoadingDialog()
        val viewModel = BuzzViewModel(BuzzApplication.get())
        // The result is set to RESULT_OK and the activity finishes as soon as this call returns.
        viewModel.inviteUsers(mSelectedEmailAddresses)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showFilterMessage() {
        binding.filteredBanner.show()
    }

    private fun showLoadingDialog() {
        hideLoadingDialog()
        binding.loadingView.visibility = View.VISIBLE
    }

    private fun toggleSaveVisibility(toSave: Boolean) {
        // Returns early when the state is unchanged, so the menu is rebuilt only on a real
        // transition between empty and non-empty selection.
        if (mSaveShowing == toSave) {
            return
        }
        mSaveShowing = toSave
        supportInvalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_contact_invite_menu, menu)
        // The save item is inflated every time and hidden here unless at least one address is
        // selected.
        if (!mSaveShowing) {
            menu.findItem(R.id.menu_save).isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            saveAndFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPermissionsGranted(
        requestCode: Int, perms: List<String>) {
        initOrRestartLoader(3, null, this)
    }

    override fun onPermissionsDenied(
        requestCode: Int, perms: List<String>) {
        // Shows the system settings prompt only when the user chose "don't ask again". The
        // activity finishes on any denial.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
        finish()
    }

    /**
     * Called with loader id 3 from both onPermissionsGranted and filterResults, so a search reuses
     * the same loader. The first call creates it with initLoader. Later calls use restartLoader,
     * which runs a fresh query with the current mSearchText.
     */
    fun initOrRestartLoader(
        loaderId: Int,
        args: Bundle?,
        callbacks: LoaderManager.LoaderCallbacks<Cursor>) {
        val loaderManager = LoaderManager.getInstance(this)
        val loader =
            loaderManager.getLoader<Cursor>(loaderId)
        if (loader == null) {
            loaderManager.destroyLoader(loaderId)
            loaderManager.initLoader(loaderId, args, callbacks)
        } else {
            loaderManager.restartLoader(loaderId, args, callbacks)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val builder = ContactSelectionBuilder()
        return CursorLoader(
            this, ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, builder.selection, builder
                .selectionArgs, SORT_ORDER)
    }

    /**
     * The first cursor creates the adapter. Later cursors from restarted queries are swapped into
     * the same adapter so selection state is kept.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        hideLoadingDialog()
        if (mAdapter == null) {
            mAdapter = ContactsAdapter(data)
        } else {
            mAdapter!!.swapCursor(data)
        }
        binding.buzzList.adapter = mAdapter
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    /**
     * Only stores the text. The builder reads it again when the restarted loader calls
     * onCreateLoader.
     */
    fun filterResults(query: CharSequence?) {
        mSearchText = query
        initOrRestartLoader(3, null, this)
    }

    inner class ContactSelectionBuilder : SelectionSelectionBuilder() {
        /**
         * With two domains and a search, this builds "DATA IS NOT NULL AND (DATA LIKE ? OR DATA
         * LIKE ?) AND DISPLAY_NAME LIKE ?". The number of placeholders must match the args from
         * getSelectionArgs in count and order: domains first, then the search pattern.
         */
        override fun getSelection(): String {
            if (!authorizedDomainsOnly()) {
                return if (TextUtils.isEmpty(mSearchText)) {
                    DEFAULT_SELECTION
                } else SEARCH_SELECTION
            }
            var selectionResult = AUTHENTICATED_DOMAINS_ONLY_SELECTION
            for (i in mAuthorizedDomains!!.indices) {
                if (i != 0) {
                    selectionResult = selectionResult + " OR "
                }
                selectionResult = selectionResult + DOMAIN_SELECTION_FRAGMENT
            }
            // Closes the parenthesis opened by AUTHENTICATED_DOMAINS_ONLY_SELECTION, so the
            // OR-joined domain clauses stay grouped before the AND search clause.
            selectionResult = selectionResult + ")"
            if (!TextUtils.isEmpty(mSearchText)) {
                selectionResult = selectionResult + SEARCH_SELECTION_FRAGMENT
            }
            return selectionResult
        }

        override fun getSelectionArgs(): Array<String>? {
            if (TextUtils.isEmpty(mSearchText)) {
                // With no search, the args are the domain patterns only, or null when there is no
                // domain filter and so no placeholders.
                return if (null != mAuthorizedDomains &&
                    mAuthorizedDomains!!.isNotEmpty()) {
                    mAuthorizedDomains
                } else null
            }
            // Wraps the search text in % for a substring match and writes it back into
            // mSearchText. Typing "an" yields "%an%".
            mSearchText = "%" + mSearchText.toString() + "%"
            // Appends the search pattern after the domain patterns. With a null domain array,
            // ArrayUtils.add returns a one-element array, which matches the single placeholder in
            // SEARCH_SELECTION.
            return ArrayUtils.add(mAuthorizedDomains, mSearchText.toString())
        }

        override fun getOrderBy(): String = SORT_ORDER
    }

    inner class ContactsAdapter(cursor: Cursor?) :
        CursorRecyclerViewAdapter<ContactViewHolder?>(cursor) {
        override fun onBindViewHolder(viewHolder: ContactViewHolder?, cursor: Cursor?) {
            cursor?.let { viewHolder?.bind(it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
            return ContactViewHolder(
                BuzzContactRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class ContactViewHolder(private val itemBinding: BuzzContactRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private var mEmailAddress: String? = null

        fun bind(cursor: Cursor) {
            // These column lookups rely on the columns listed in PROJECTION.
            val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME))
            mEmailAddress = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
            itemBinding.contactName.text = name
            itemBinding.contactEmail.text = mEmailAddress
            itemBinding.contactCheckbox.buttonTintList = getColorStateList(R.color.brand)
            // Clears the listener before setting isChecked. Otherwise the listener left from a
            // recycled row's previous bind would fire and toggle selection for the address just
            // assigned.
            itemBinding.contactCheckbox.setOnCheckedChangeListener(null)
            // Restores the checked state from the shared selection list, because the row may have
            // been recycled from another contact.
            itemBinding.contactCheckbox.isChecked = !TextUtils
                .isEmpty(mEmailAddress) && mSelectedEmailAddresses.contains(
                mEmailAddress
            )
            val imageUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.PHOTO_URI))
            bindImage(imageUri, name)
            // Both the checkbox and a tap on the whole row go through toggleEmailSelection, so the
            // list and the checkbox stay in step.
            itemBinding.contactCheckbox.setOnCheckedChangeListener { _, isChecked -> toggleEmailSelection(isChecked) }
            itemBinding.root.setOnClickListener { toggleSelection() }
        }

        private fun bindImage(imageUri: String?, name: String) {
            // Contacts with a photo URI get a circle-cropped image loaded by Picasso. The rest get
            // a generic avatar drawn from the display name.
            if (!TextUtils.isEmpty(imageUri)) {
                Picasso.get().load(
                    imageUri!!).transform(
                    CropCircleTransformation()).into(itemBinding.contactAvatar)
            } else {
                itemBinding.contactAvatar
                    .setImageDrawable(
                        BuzzGenericAvatarDrawable(this@BuzzInviteContactsActivity, name)
                    )
            }
        }

        fun toggleSelection() {
            // The selection list is the source of truth for the new state, not the checkbox.
            toggleEmailSelection(!mSelectedEmailAddresses.contains(
                mEmailAddress))
        }

        /**
         * Setting isChecked here can fire the checkbox listener again with the same value. A
         * repeat add is skipped when the address is already in the selected list.
         */
        fun toggleEmailSelection(addressSelected: Boolean) {
            if (addressSelected) {
                if (!mSelectedEmailAddresses.contains(mEmailAddress)) {
                    addEmailAddress(mEmailAddress)
                }
            } else {
                removeEmailAddress(mEmailAddress)
            }
            itemBinding.contactCheckbox.isChecked = addressSelected
        }
    }

    companion object {
        private val PROJECTION = arrayOf(
            ContactsContract.Data._ID, ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.PHOTO_URI
        )

        /**
         * Skips Email rows with no address. Every selection variant starts with this condition.
         */
        private const val DEFAULT_SELECTION = ContactsContract.CommonDataKinds.Email.DATA + " IS NOT NULL"
        private const val SEARCH_SELECTION_FRAGMENT = " AND " +
                ContactsContract.Data.DISPLAY_NAME + " LIKE ?"
        private const val DOMAIN_SELECTION_FRAGMENT = ContactsContract.CommonDataKinds.Email.DATA + " LIKE ?"
        /**
         * Orders by display name with a locale-aware alphabetical comparison.
         */
        private const val SORT_ORDER = ContactsContract.Data.DISPLAY_NAME + " COLLATE LOCALIZED ASC"
        /**
         * Leaves a parenthesis open on purpose. getSelection adds the OR-joined domain clauses and
         * then the closing parenthesis.
         */
        private const val AUTHENTICATED_DOMAINS_ONLY_SELECTION = DEFAULT_SELECTION + " AND ("
        private const val SEARCH_SELECTION =
            ContactsContract.CommonDataKinds.Email.DATA + " IS NOT NULL AND " +
                    ContactsContract.Data.DISPLAY_NAME + " LIKE ?"

        /**
         * Uses startActivity, not startActivityForResult, so the RESULT_OK set in saveAndFinish
         * has no caller when the screen is opened this way.
         */
        fun show(context: Context) {
            context.startActivity(Intent(context, BuzzInviteContactsActivity::class.java))
        }
    }
}
