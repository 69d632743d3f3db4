/*
 * Builds a bottom sheet that hosts an ApprovalBuzzChannelFragment for one approval or certified
 * content item. The constructor creates the fragment, inflates the sheet through the parent's
 * activity and places the fragment in the sheet's container. After that, show and hide attach and
 * detach the sheet content on the parent. The fragment is forced to load on the first show only,
 * and a switch in the sheet pushes the show-events setting into it.
 */
package com.selsavan.taka.views

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentManager
import com.selsavan.buzz.views.Buzz2TypeaheadEditText
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalBuzzSheetBinding
import com.selsavan.taka.extensions.replace
import com.selsavan.taka.fragments.ApprovalBuzzChannelFragment
import com.selsavan.taka.util.ViewUtils

class ApprovalBuzzBottomSheet(
        val fragmentManager: FragmentManager,
        val bottomSheetParent: BottomSheetParentLayout? = null,
        val approvalId: String,
        val approvalTitle : String?,
        val isCertifiedContent: Boolean) {
    private var sheetBinding: ApprovalBuzzSheetBinding? = null
    /**
     * Declared before init, so the fragment already exists when init places it in the container.
     */
    private var buzzFragment = createBuzzFragment()
    private var buzzLoaded = false

    init {
        sheetBinding = inflateAndSetupSheet()

        bottomSheetParent?.setBottomSheetContentView(sheetBinding?.root)
        sheetBinding?.sheetFragmentContainer?.replace(buzzFragment, fragmentManager,
                "buzz_approval_fragment")
    }

    private fun createBuzzFragment(): ApprovalBuzzChannelFragment {
        // object type code: 9 for certified content, 8 for an approval
        return ApprovalBuzzChannelFragment.newInstanceForObject(approvalId,
                if (isCertifiedContent) 9 else 8,
                approvalTitle,true)
    }

    private fun inflateAndSetupSheet(): ApprovalBuzzSheetBinding? {
        val context = bottomSheetParent?.context
        // With no parent or no activity this returns null, the container step in init is skipped,
        // and the fragment is never placed.
        val activity: Activity = context.activityOrNull() ?: return null

        // Inflated against the parent for layout params but left unattached; the content reaches
        // the parent through setBottomSheetContentView.
        val binding = ApprovalBuzzSheetBinding.inflate(activity.layoutInflater, bottomSheetParent, false)
        binding.closeIcon.onClick { hide() }
        binding.toggleEvents.setupTogglingEvents()
        return binding
    }

    private fun SwitchCompat.setupTogglingEvents() {
        isChecked = false
        ViewUtils.setPillBackground(context, null, this)
        setOnCheckedChangeListener { _, showEvents ->
            buzzFragment.showEvents = showEvents
            // showEvents is set first, so the fragment holds the new value when eventToggled runs.
            buzzFragment.eventToggled()
            ViewUtils.setPillBackground(context, null, this)
        }
    }

    fun hide() {
        // The callback clears the sheet content, which is why show sets it again.
        bottomSheetParent?.hideBottomSheet { bottomSheetParent.setBottomSheetContentView(null) }
    }

    fun show(openKeyboard: Boolean){
        bottomSheetParent?.setBottomSheetContentView(sheetBinding?.root)
        bottomSheetParent?.setCloseOnTapOutside(false)
        bottomSheetParent?.showBottomSheet(1
        ) {
            if (openKeyboard) {
                val activity: AppCompatActivity? = bottomSheetParent.context.activityOrNull()
                // The fragment's view is null until it has been created, and in that case null is
                // passed to showSoftKeyboard.
                KeyboardUtils.showSoftKeyboard(buzzFragment.view?.findViewById<Buzz2TypeaheadEditText>(R.id.composeText), activity)
            }
        }
        // buzzLoaded limits forceLazyFragmentToLoad to the first show, however often the sheet is
        // shown again.
        if (!buzzLoaded) {
            buzzFragment.forceLazyFragmentToLoad()
            buzzLoaded = true
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        buzzFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
