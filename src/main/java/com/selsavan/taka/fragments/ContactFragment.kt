/*
 * Shows one person's contact details as a column of rows that can be tapped. onViewCreated starts
 * a profile fetch if the user is not cached, sets isCurrentUser and starts a CursorLoader for the
 * personId argument. onLoadFinished turns the first cursor row into a User and rebuilds the rows
 * in contactInfoContainer. Each row is wired by ContactRowViewHolder: a row with a value opens an
 * action on tap and copies on long press, and an empty row asks for the info over Buzz through
 * requestPhoneNumberBuzz.
 */
package com.selsavan.taka.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView

import app.map.AppHelpers

import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentContactBinding
import com.selsavan.taka.databinding.ProfileContactRow2Binding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ContactUtils
import com.selsavan.taka.util.ModelUtils
import com.squareup.phrase.Phrase

class ContactFragment : BaseFragment<FragmentContactBinding>(FragmentContactBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, ScrollableViewFragment {
    /**
     * Set in onViewCreated and read by addContactRows, where it decides whether empty phone rows
     * are left out.
     */
    var isCurrentUser: Boolean = false

    /**
     * Read from the arguments on first access; requireArguments throws if none were set, so create
     * the fragment through newInstance.
     */
    private val personId: String? by lazy {
        requireArguments().getString(ARG_PERSON_ID)
    }

    /**
     * Each value picks the text, the icon and the tap action of one row; rows are added in the
     * order mobile, email, Buzz, desk, not in enum order.
     */
    enum class ContactRowType {
        MOBILE_PHONE,
        EMAIL,
        BUZZ,
        DESK_PHONE
    }

    /**
     * Used outside any RecyclerView: the init block does all the binding and attaches the
     * listeners, and callers discard the instance.
     */
    class ContactRowViewHolder(
        private val itemBinding: ProfileContactRow2Binding,
        val user: User,
        val rowType: ContactRowType
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            val resources = DomoApplication.get().getResources()

            // The Buzz row shows a fixed label rather than a field of the user, unlike the other
            // three types.
            val valueText = when (this.rowType) {
                ContactRowType.MOBILE_PHONE -> this.user.phoneNumber()
                ContactRowType.EMAIL -> this.user.emailAddress()
                ContactRowType.DESK_PHONE -> this.user.deskPhoneNumber()
                ContactRowType.BUZZ -> resources.getString(R.string.nav_buzz)
            }

            val iconRes = when (this.rowType) {
                ContactRowType.MOBILE_PHONE -> R.drawable.ic_phosphor_devicemobile
                ContactRowType.EMAIL -> R.drawable.ic_phosphor_envelope
                ContactRowType.DESK_PHONE -> R.drawable.ic_phosphor_phone
                ContactRowType.BUZZ -> R.drawable.ic_phosphor_chats
            }

            // A missing or blank value turns the row into a request; for example a user with no
            // desk phone gets a DESK_PHONE row that, when tapped, opens Buzz with a message asking
            // for the desk number.
            if (valueText == null || valueText.isEmpty()) {
                this.itemBinding.contactInfoLabel.text = resources.getString(R.string.request_info)
                this.itemBinding.root.onClick {
                    requestPhoneNumberBuzz(
                        this@ContactRowViewHolder.user.id(),
                        this@ContactRowViewHolder.user.displayName(),
                        this@ContactRowViewHolder.rowType,
                        this@ContactRowViewHolder.itemBinding.root
                    )
                }
            } else {
                this.itemBinding.contactInfoLabel.text = valueText
                // Long press copies the shown contact value to the clipboard
                this.itemBinding.root.setOnLongClickListener {
                    // If the view is not attached to an activity, nothing is copied, but the press
                    // is still consumed.
                    val context = this.itemBinding.root.activityOrNull()
                    if (context != null) {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                this.itemBinding.contactInfoLabel.getText(),
                                this.itemBinding.contactInfoLabel.getText()
                            )
                        )
                        Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                    }
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    true
                }
                this.itemBinding.root.onClick {
                    showOptionsForContactRow(this@ContactRowViewHolder.user, this@ContactRowViewHolder.rowType)
                }
            }

            // The icon is set in both branches, so request rows keep the icon of their type.
            AppHelpers.setDrawableFromResource(
                itemView,
                iconRes,
                this.itemBinding.contactRowImage
            )
        }

        /**
         * The flag passed to showPhoneBottomSheet is the only thing that tells a mobile number
         * (true) from a desk number (false).
         */
        private fun showOptionsForContactRow(
            user: User?,
            rowType: ContactRowType
        ) {
            val activity = itemView.activityOrNull()
            if (activity != null && user != null) {
                when (rowType) {
                    ContactRowType.MOBILE_PHONE -> ContactUtils.showPhoneBottomSheet(activity, true, user)
                    ContactRowType.EMAIL -> ContactUtils.showEmailBottomSheet(activity, user)
                    ContactRowType.DESK_PHONE -> ContactUtils.showPhoneBottomSheet(activity, false, user)
                    ContactRowType.BUZZ -> {
                        itemView.navigate(
                            R.id.buzzChannelAction,
                            BuzzChannelWithHeadersFragment.getBundle(userId = user.id())
                        )
                    }
                }
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Guards against building rows after the fragment's view is gone, because binding would no
        // longer be usable.
        if (isFragmentGone()) {
            return
        }

        if (data != null && data.moveToFirst()) {
            // Direct database conversion from Cursor to User
            val user = UserRecord.buildFromCursor(data)
            // The !! throws if buildFromCursor returns null for the row.
            addContactRows(user!!)
        }
    }

    private fun addContactRows(user: User) {
        // CursorLoader can deliver again when the data changes, so old rows are cleared first to
        // avoid duplicates.
        this.binding?.contactInfoContainer?.removeAllViews()

        // Add mobile phone row if not current user or if a number is set
        if (!this.isCurrentUser || user.phoneNumber() != null) {
            // Inflated with attachToRoot false and added explicitly below; if binding is null,
            // addView is skipped and the row is dropped.
            val mobileBinding = ProfileContactRow2Binding.inflate(LayoutInflater.from(getActivity()), this.binding?.contactInfoContainer, false)
            ContactRowViewHolder(
                mobileBinding,
                user,
                ContactRowType.MOBILE_PHONE
            )
            this.binding?.contactInfoContainer?.addView(mobileBinding.root)
        }

        // Always add email row
        val emailBinding = ProfileContactRow2Binding.inflate(LayoutInflater.from(getActivity()), this.binding?.contactInfoContainer, false)
        ContactRowViewHolder(
            emailBinding,
            user,
            ContactRowType.EMAIL
        )
        this.binding?.contactInfoContainer?.addView(emailBinding.root)

        // Add Buzz row if enabled
        if (FeatureService.isBuzzEnabled()) {
            val buzzBinding = ProfileContactRow2Binding.inflate(LayoutInflater.from(getActivity()), this.binding?.contactInfoContainer, false)
            ContactRowViewHolder(
                buzzBinding,
                user,
                ContactRowType.BUZZ
            )
            this.binding?.contactInfoContainer?.addView(buzzBinding.root)
        }

        // Add desk phone row if available or if not current user
        if (!this.isCurrentUser || user.deskPhoneNumber() != null) {
            val deskBinding = ProfileContactRow2Binding.inflate(LayoutInflater.from(getActivity()), binding?.contactInfoContainer, false)
            ContactRowViewHolder(
                deskBinding,
                user,
                ContactRowType.DESK_PHONE
            )
            this.binding?.contactInfoContainer?.addView(deskBinding.root)
        }
    }

    /**
     * One loader serves this fragment, so id and args are ignored; the query selects rows of
     * User.CONTENT_URI whose id matches personId.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            DomoApplication.get(),
            User.CONTENT_URI,
            null,
            "id=?",
            arrayOf(personId),
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in the base class field that the rest of the fragment reads through the nullable
        // binding.
        this.binding = FragmentContactBinding.inflate(LayoutInflater.from(context), container, false)
        return this.binding?.root
    }

    /**
     * Nothing to release: rows keep a User built from the cursor, not the cursor itself.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cached user, if any; when absent, an async profile load is requested, while the rows
        // themselves come only from the loader.
        val user = ModelUtils.getUser(personId)
        if (user == null) {
            val userService = DomoApplication.getApplicationComponent().userService
            userService.loadUserProfileAsync(this.personId, null)
        }
        // 42 is just this fragment's loader id and must match no other loader on this
        // LoaderManager.
        LoaderManager.getInstance(this).initLoader(42, null, this)
        // False when there is no current user.
        this.isCurrentUser = DomoApplication.getCurrentUser()?.id == personId
        if (this.isCurrentUser) {
            this.binding?.addToContactsButton?.hide()
        } else {
            // The handler captures the cached user from above; if it was null, tapping does
            // nothing, even after the profile loads later.
            this.binding?.addToContactsButton?.onClick {
                if (user != null) {
                    ContactUtils.addContact(requireActivity(), user, true)
                }
            }
        }
    }

    companion object {
        private const val ARG_PERSON_ID = "personId"

        /**
         * JvmStatic exposes this to Java callers as a static method. It does nothing unless Buzz
         * is enabled, the view belongs to an activity and userId is set. MOBILE_PHONE gets the
         * cell abbreviation and every other type gets the desk one. Phrase fills the user and
         * phone placeholders of the template, with a null name becoming empty. The result opens
         * the Buzz channel with the message filled in.
         */
        @JvmStatic
        fun requestPhoneNumberBuzz(
            userId: String?,
            displayName: String?,
            type: ContactRowType,
            view: View?
        ) {
            val activity = view.activityOrNull()
            if (FeatureService.isBuzzEnabled() && view != null && activity != null && userId != null) {
                val phoneLabel = if (ContactRowType.MOBILE_PHONE == type) {
                    activity.resources.getString(R.string.cell_phone_abbreviation)
                } else {
                    activity.resources.getString(R.string.desk_phone_abbreviation)
                }

                val message = Phrase
                    .from(activity.resources.getString(R.string.request_phone_number_phrase))
                    .put("user", displayName ?: "")
                    .put("phone", phoneLabel)
                    .format().toString()

                val bundle = BuzzChannelWithHeadersFragment.getBundle(
                    userId = userId,
                    prePopulatedMessageTemplate = message
                )
                view.navigate(R.id.buzzChannelAction, bundle)
            }
        }

        /**
         * The only way shown to supply ARG_PERSON_ID, which personId requires.
         */
        fun newInstance(personId: String): ContactFragment {
            val fragment = ContactFragment()
            val bundle = Bundle()
            bundle.putString(ARG_PERSON_ID, personId)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Gives ScrollableViewFragment callers the scroll view; null before the view is created or
     * after it is destroyed.
     */
    override fun getScrollableView(): View? {
        return this.binding?.scrollView
    }
}
