/*
 * Provides an email input row that can restrict addresses to a list of authorized domains read
 * from the app's shared preferences. When that list is non-empty, a spinner of domains appears and
 * the text field holds only the part before the domain. When the list is empty, the field must
 * hold a full address. Every text change reruns the check, switches between the normal and error
 * backgrounds, and reports the result to an attached EmailEntryHost. getEmailAddress and
 * validateAddress apply the same check on demand, and the inner adapter supplies and styles the
 * spinner rows, sharing the selected position with the selection listener.
 */
package com.selsavan.buzz.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzDomainListItemBinding
import com.selsavan.buzz.databinding.BuzzEmailEntryViewBinding
import com.selsavan.domoutils.DomoUtilsApplication
import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.StringUtils

class BuzzEmailEntryView @JvmOverloads constructor (
	context: Context?,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : RelativeLayout (context, attrs, defStyleAttr, defStyleRes) {
	val binding = BuzzEmailEntryViewBinding.inflate (LayoutInflater.from (context), this)

	var mNormalBackground: Lazy<Drawable?> = lazy { context?.getDrawable (R.drawable.rich_message_text_entry_background) }
	var mErrorBackground: Lazy<Drawable?> = lazy { context?.getDrawable (R.drawable.rich_message_text_entry_background_error) }
	/**
	 * These colors fall back to 0 when the view was built without a context.
	 */
	var previewDomainColor: Lazy<Int> = lazy { context?.getColor (R.color.brandVivid) ?: 0 }
	var selectedDomainColor: Lazy<Int> = lazy { context?.getColor (R.color.text) ?: 0 }
	val otherDomainsColor: Lazy<Int> = lazy { context?.getColor (R.color.text2) ?: 0 }

	/**
	 * This is read once at construction and must stay declared above the init block, because
	 * setupWhitelistedDomains reads it from there.
	 */
	private val mAuthorizedDomains: Array<String> = authorizedDomains ?: arrayOf ()
	private var mAdapter: DomainSpinnerAdapter? = null

	/**
	 * The adapter reads this so the dropdown row at this position gets the selected color instead
	 * of the other-domains color.
	 */
	private var mSelectedPosition: Int = 0

	private var mSelectedDomain: String? = null
	private var mHost: EmailEntryHost? = null

	interface EmailEntryHost {
		fun onValidAddressEntered (view: BuzzEmailEntryView?)

		fun onInvalidAddressEntered (view: BuzzEmailEntryView?, empty: Boolean)
	}

	fun reset () {
		binding.emailField.setText (null as String?)
		setBackground (mNormalBackground.value)
	}

	fun setHost (host: EmailEntryHost?) {
		mHost = host
	}

	init {
		setupWhitelistedDomains ()
		binding.emailField.addTextChangedListener (object : TextWatcher {
			override fun beforeTextChanged (charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
			override fun onTextChanged (charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
				// A null sequence is treated as empty, so clearing the field reports an empty,
				// invalid entry to the host.
				onTextEntered (charSequence ?: "")
			}

			override fun afterTextChanged (editable: Editable?) {}
		})
	}

	private val authorizedDomains: Array<String>?
		get() {
			val domains = DomoUtilsApplication.get ().getSharedPreferences ("instance.prefs", 0).getString ("authorized_domains", "")
			// StringUtils.split drops empty tokens, so "a.com,,b.com" yields two domains and an
			// unset preference yields an empty array.
			return StringUtils.split (domains, ',').requireNoNulls ()
		}

	private fun isValidEmailAddress (address: CharSequence?, emptyIsValid: Boolean): Boolean {
		val valid: Boolean
		if (TextUtils.isEmpty (address) && emptyIsValid) {
			return true
		}

		valid = if (whitelistedDomainsOnly ()) {
			TextUtils.isEmpty (address) || Patterns.EMAIL_ADDRESS.matcher (address).matches ()
		} else {
			TextUtils.isEmpty (address) || !Patterns.EMAIL_ADDRESS.matcher (address).matches ()
		}

		return !valid
	}

	private fun setupWhitelistedDomains () {
		// With no domains, the spinner is hidden and the field takes full addresses.
		if (ArrayUtils.isEmpty (mAuthorizedDomains)) {
			binding.domainSpinner.visibility = View.GONE
			return
		}

		mAdapter = DomainSpinnerAdapter (context, mAuthorizedDomains)
		binding.domainSpinner.adapter = mAdapter
		binding.domainSpinner.visibility = View.VISIBLE

		binding.domainSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected (adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
				mSelectedDomain = mAdapter!!.getItem (i) as String
				mSelectedPosition = i

				// This restyles the spinner's closed display, which getView also builds, so the
				// display looks different from the dropdown rows.
				val text = view?.findViewById<View> (android.R.id.text1) as? TextView ?: return

				text.setTextColor (previewDomainColor.value)
				text.textSize = 14f
			}

			override fun onNothingSelected (adapterView: AdapterView<*>?) {}
		}

		binding.emailField.setHint (R.string.rich_message_filtered_email_hint)
	}

	private fun whitelistedDomainsOnly (): Boolean {
		return !ArrayUtils.isEmpty (mAuthorizedDomains)
	}

	fun getEmailAddress (isOptional: Boolean): String? {
		val baseAddress = binding.emailField.getText ()
		if (!isValidEmailAddress (binding.emailField.getText (), isOptional)) {
			return null
		}

		return if (whitelistedDomainsOnly () && !TextUtils.isEmpty (baseAddress)) {
			"$baseAddress$mSelectedDomain"
		} else baseAddress.toString ()

	}

	fun onTextEntered (text: CharSequence) {
		// Empty text counts as invalid here, and the host receives the empty flag so it can decide
		// whether that matters.
		if (!isValidEmailAddress (text, false)) {
			background = mErrorBackground.value
			if (mHost != null) {
				mHost!!.onInvalidAddressEntered (this, TextUtils.isEmpty (text))
			}
		} else {
			background = mNormalBackground.value
			if (mHost != null) {
				mHost!!.onValidAddressEntered (this)
			}
		}
	}

	/**
	 * Runs the same check as getEmailAddress but only updates the background and does not notify
	 * the host.
	 */
	fun validateAddress (isOptional: Boolean): Boolean {
		if (!isValidEmailAddress (binding.emailField.getText (), isOptional)) {
			background = mErrorBackground.value
			return false
		}

		background = mNormalBackground.value
		return true
	}

	inner class DomainSpinnerAdapter (context: Context, domains: Array<String>) : BaseAdapter () {
		private val mInflater: LayoutInflater

		private var mDomains: Array<String>? = null

		init {
			mInflater = context.getSystemService (Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			addDomains (domains)
		}

		override fun getItem (i: Int): String? {

			return if (mDomains != null) {
				mDomains!![i]
			} else null
		}

		private fun addDomains (domains: Array<String>) {
			val list = ArrayList<String> (domains.size)
			mDomains = arrayOf ()
			for (domain in domains) {
				if (!TextUtils.isEmpty (domain)) {
					if (domain.indexOf ('@') == -1) {
						list.add ("@" + domain)
					} else {
						list.add (domain)
					}
				}
			}

			mDomains = list.toTypedArray ()
		}

		override fun getCount (): Int {
			return if (mDomains != null) {
				mDomains!!.size
			} else 0
		}

		override fun getItemId (i: Int): Long {
			return if (mDomains != null) {
				// Ids come from the domain string's hash, so equal domains share an id.
				mDomains!![i].hashCode ().toLong ()
			} else 0
		}

		override fun getView (i: Int, convertView: View?, viewGroup: ViewGroup): View {
			// A recycled row is rebound rather than inflated again.
			val binding: BuzzDomainListItemBinding = if (convertView != null) {
                BuzzDomainListItemBinding.bind (convertView)
            } else {
                BuzzDomainListItemBinding.inflate (mInflater, viewGroup, false)
            }

			val text = binding.text1

			text.text = getItem (i) as String
			text.setTextColor (if (i == mSelectedPosition) selectedDomainColor.value else otherDomainsColor.value)
			text.textSize = 16f

			return binding.root
		}
	}
}
