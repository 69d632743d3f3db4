/*
 * Manages a growing list of email entry rows and acts as the host for every row it creates. The
 * first row comes from the layout. The add button appends a new row only after the current last
 * row passes validation, and the last row is tracked separately because it alone may be left
 * empty. Row callbacks show the add button and turn inviting on or off through the listener, and
 * emailAddresses gathers the entered addresses, or returns null when any non-last row fails.
 */
package com.selsavan.buzz.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzEmailInviteViewBinding
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

class BuzzEmailInviteView @JvmOverloads constructor (
	context: Context?,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : FrameLayout (context!!, attrs, defStyleAttr, defStyleRes), BuzzEmailEntryView.EmailEntryHost {
	val binding = BuzzEmailInviteViewBinding.inflate(LayoutInflater.from(context), this)

	private val mEntryFields: MutableList<BuzzEmailEntryView> = ArrayList ()

	private var mLastEmailField: BuzzEmailEntryView? = null

	private var mListener: EmailChangedListener? = null

	interface EmailChangedListener {
		fun setInviteEnabled (enabled: Boolean)
	}

	init {
		mEntryFields.add (binding.emailEntry)
		mLastEmailField = binding.emailEntry
		binding.emailEntry.setHost (this)
		binding.addEmail.onClick {
			addEmailField ()
		}
	}

	private val newEmailField: BuzzEmailEntryView
		get() {
			val view = BuzzEmailEntryView (context)
			view.setHost (this)
			view.background = context.getDrawable (R.drawable.rich_message_text_entry_background)
			// Copies the last row's margins so the new row lines up, then sets a top margin of 16
			// pixels; each read of this property builds a fresh view.
			val layoutParams = ViewGroup.MarginLayoutParams (mLastEmailField!!.layoutParams as ViewGroup.MarginLayoutParams)
			layoutParams.topMargin = 16
			view.layoutParams = layoutParams
			return view
		}

	fun addEmailField () {
		// Empty text counts as invalid here, so a blank last row blocks adding another row.
		if (!mLastEmailField!!.validateAddress (false)) {
			return
		}
		val view = newEmailField

		binding.emailContainer.addView (view)
		mEntryFields.add (view)
		mLastEmailField = view

		// The cast requires this view to have been created with an Activity context.
		KeyboardUtils.showSoftKeyboard (view, context as Activity)
	}

	val emailAddresses: List<String>?
		get() {
			val addresses: MutableList<String> = ArrayList ()
			var addressEntryFailed = false
			for (emailField in mEntryFields) {
				val emptyIsValid = mLastEmailField === emailField
				val email = emailField.getEmailAddress (emptyIsValid)
				if (TextUtils.isEmpty (email)) {
					addressEntryFailed = addressEntryFailed || !emptyIsValid
				} else {
					addresses.add (email!!)
				}
			}
			return if (addressEntryFailed) null else addresses
		}

	override fun onValidAddressEntered (view: BuzzEmailEntryView?) {
		// Only the last row reveals the add button.
		if (view === mLastEmailField) {
			binding.addEmail.show()
		}

		mListener?.setInviteEnabled(true)
	}

	override fun onInvalidAddressEntered (view: BuzzEmailEntryView?, empty: Boolean) {
		if (empty && view === mLastEmailField) {
			// an empty last field is not an error
			return
		}

		mListener?.setInviteEnabled(false)
	}

	fun reset () {
		val entries: Iterator<BuzzEmailEntryView> = mEntryFields.iterator ()
		while (entries.hasNext ()) {
			val emailField = entries.next ()
			// Only the layout's original row is kept; every added row is detached from the
			// container.
			if (emailField !== binding.emailEntry) {
				binding.emailContainer.removeView (emailField)
			}
		}
		mEntryFields.clear ()
		mEntryFields.add (binding.emailEntry)
		mLastEmailField = binding.emailEntry
		// Clearing the text fires the row's watcher, which reports an empty invalid entry;
		// mLastEmailField is reassigned first so that report is ignored.
		binding.emailEntry.reset ()
	}

	fun setListener (listener: EmailChangedListener?) {
		mListener = listener
	}
}
