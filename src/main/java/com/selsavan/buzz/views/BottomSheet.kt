/*
 * Shows a list of tappable rows in a Material bottom sheet dialog fragment and reports taps
 * through menu-item click listeners. Callers collect Sheet rows with BottomSheetBuilder, whose
 * build takes a fixed copy of them, and then call show. onCreateDialog inflates one cell per Sheet
 * into the template's container and binds it through BottomSheetViewHolder. When the dialog
 * appears, the show listener forces the sheet fully expanded and dismisses it at once if there are
 * no rows. A tap calls the row's own listener and then the sheet-wide listener; each gets an
 * ActionMenuItem that carries only an id, and either one returning true closes the sheet.
 */
package com.selsavan.buzz.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.internal.view.SupportMenuItem
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.databinding.BuzzBottomSheetCellBinding
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Collections

class BottomSheet(
    parentContainer: ViewGroup?, private val mSheets: List<Sheet>?, private val mListener:
    MenuItem.OnMenuItemClickListener?
) :
    BottomSheetDialogFragment() {

    companion object {
        fun builder(): BottomSheetBuilder {
            return BottomSheetBuilder()
        }

        /**
         * Runs each time the dialog is shown. The cast holds because onCreateDialog builds a
         * BottomSheetDialog, and the !! throws if the Material sheet frame with that library id is
         * absent. Setting STATE_EXPANDED opens the sheet to full height instead of its peek
         * height. A null or empty row list dismisses the dialog, so an empty sheet closes as soon
         * as it appears.
         */
        private fun onDialogShow(bottomSheet: BottomSheet, di: DialogInterface) {
            val dialog = di as BottomSheetDialog
            val content = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(content).state = BottomSheetBehavior.STATE_EXPANDED

            if (bottomSheet.mSheets != null && bottomSheet.mSheets.isNotEmpty()) {
                // dont dismiss
            } else {
                dialog.dismiss()
            }
        }
    }

    /**
     * Forwards the dialog's show event to onDialogShow; the !! assumes the dialog always passes
     * itself in.
     */
    private class ShowListener(private val bottomSheet: BottomSheet) :
        DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface?) {

            onDialogShow(bottomSheet, di!!)
        }
    }

    /**
     * The fragment framework uses this no-argument form when it recreates the fragment. That form
     * has no rows and no listener, so a recreated sheet dismisses itself on show.
     */
    constructor() : this(null, null, null)

    /**
     * The show listener and content view are set before any cells are added, because the cells go
     * into bottomSheetContainer from the template layout. Each cell is inflated with
     * attachToParent false and then added by hand. If the container is not found, the cells are
     * inflated and bound but never added.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(ShowListener(this))
        dialog.setContentView(com.selsavan.buzz.R.layout.buzz_bottom_sheet_template)

        mSheets?.let {
            val inflater = LayoutInflater.from(context)
            val bottomSheetContainer = dialog.findViewById<ViewGroup>(com.selsavan.buzz.R.id.bottomSheetContainer)

            mSheets.forEach {
                val view =
                    BuzzBottomSheetCellBinding.inflate(inflater, bottomSheetContainer, false)
                BottomSheetViewHolder(view).bind(it)
                bottomSheetContainer?.addView(view.root)
            }


        }
        return dialog
    }

    /**
     * Skips showing once the FragmentManager has saved its state, because committing the fragment
     * transaction then would throw IllegalStateException. Returning this lets a caller chain it
     * after build().
     */
    fun show(supportFragmentManager: FragmentManager): BottomSheet {
        if (!supportFragmentManager.isStateSaved) {
            show(supportFragmentManager, "bottomSheeeeeet")
        }
        return this
    }

    /**
     * Binds one Sheet row to an inflated cell. It reuses the RecyclerView holder type but is
     * created directly in onCreateDialog, outside any RecyclerView.
     */
    inner class BottomSheetViewHolder(private val itemBinding: BuzzBottomSheetCellBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Row state captured by bind and read by sheetClicked: the row's own listener and, below,
         * its id.
         */
        private var mCellListener: MenuItem.OnMenuItemClickListener? = null

        private var mId: Int = 0

        fun bind(sheet: Sheet) {
            mId = sheet.id
            mCellListener = sheet.listener

            // A drawableId of 0 means no icon, so the image view is left as the layout defines it
            // and is not tinted.
            if (sheet.drawableId != 0) {
                itemBinding.cellImage.setImageResource(sheet.drawableId)
                itemBinding.cellImage.tintDrawable(itemView.context.getColor(com.selsavan.buzz.R.color.icon))
            }
            itemBinding.cellText.setText(sheet.title)
            itemBinding.cell.onClick {
                sheetClicked(this)
            }
        }

        /**
         * Calls the row listener first and then the sheet-wide listener; the second runs whatever
         * the first returned. The row listener receives an item with id 0, while the sheet-wide
         * listener receives the row's id, so for a Sheet with id 5 they see itemId 0 and 5. Each
         * true result calls the fragment's dismiss.
         */
        fun sheetClicked(v: View?) {
            if (mCellListener != null) {
                if (mCellListener!!.onMenuItemClick(ActionMenuItem(0))) {
                    dismiss()
                }
            }

            if (mListener != null) {
                if (mListener.onMenuItemClick(ActionMenuItem(mId))) {
                    dismiss()
                }
            }
        }
    }

    // Minimal menu item that only carries an item id for click callbacks.
    @SuppressLint("RestrictedApi")
    inner class ActionMenuItem constructor(private val mId: Int) : SupportMenuItem {
        /**
         * Every other member is inert: setters return this without storing anything, and getters
         * return null, 0, the zero char or false. Listeners can rely only on getItemId.
         */
        override fun getItemId(): Int {
            return mId
        }

        override fun getGroupId(): Int {
            return 0
        }

        override fun getOrder(): Int {
            return 0
        }

        override fun setTitle(title: CharSequence?): MenuItem {
            return this
        }

        override fun setTitle(title: Int): MenuItem {
            return this
        }

        override fun getTitle(): CharSequence? {
            return null
        }

        override fun getTitleCondensed(): CharSequence? {
            return null
        }

        override fun setTitleCondensed(title: CharSequence?): MenuItem {
            return this
        }

        override fun setIcon(icon: Drawable?): MenuItem {
            return this
        }

        override fun setIcon(iconRes: Int): MenuItem {
            return this
        }

        override fun getIcon(): Drawable? {
            return null
        }

        override fun getIconTintList(): ColorStateList? {
            return null
        }

        override fun getIconTintMode(): PorterDuff.Mode? {
            return null
        }

        override fun setIconTintList(tint: ColorStateList?): MenuItem {
            return this
        }

        override fun setIconTintMode(tintMode: PorterDuff.Mode?): MenuItem {
            return this
        }

        override fun setIntent(intent: Intent?): MenuItem {
            return this
        }

        override fun getIntent(): Intent? {
            return null
        }

        override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem {
            return this
        }

        override fun setShortcut(numericChar: Char, alphaChar: Char, numericModifiers: Int,
            alphaModifiers: Int): MenuItem {
            return this
        }

        override fun setNumericShortcut(numericChar: Char): MenuItem {
            return this
        }

        override fun setNumericShortcut(numericChar: Char, numericModifiers: Int): MenuItem {
            return this
        }

        override fun getNumericShortcut(): Char {
            return 0.toChar()
        }

        override fun getNumericModifiers(): Int {
            return 0
        }

        override fun setAlphabeticShortcut(alphaChar: Char): MenuItem {
            return this
        }

        override fun setAlphabeticShortcut(alphaChar: Char, alphaModifiers: Int): MenuItem {
            return this
        }

        override fun getAlphabeticShortcut(): Char {
            return 0.toChar()
        }

        override fun getAlphabeticModifiers(): Int {
            return 0
        }

        override fun setCheckable(checkable: Boolean): MenuItem {
            return this
        }

        override fun isCheckable(): Boolean {
            return false
        }

        override fun setChecked(checked: Boolean): MenuItem {
            return this
        }

        override fun isChecked(): Boolean {
            return false
        }

        override fun setVisible(visible: Boolean): MenuItem {
            return this
        }

        /**
         * isVisible and isEnabled also report false, so a listener that checks them sees the item
         * as hidden and disabled.
         */
        override fun isVisible(): Boolean {
            return false
        }

        override fun setEnabled(enabled: Boolean): MenuItem {
            return this
        }

        override fun isEnabled(): Boolean {
            return false
        }

        override fun hasSubMenu(): Boolean {
            return false
        }

        override fun getSubMenu(): SubMenu? {
            return null
        }

        override fun setOnMenuItemClickListener(
                menuItemClickListener: MenuItem.OnMenuItemClickListener?): MenuItem {
            return this
        }

        override fun getMenuInfo(): ContextMenu.ContextMenuInfo? {
            return null
        }

        override fun setShowAsAction(actionEnum: Int) {

        }

        override fun setShowAsActionFlags(actionEnum: Int): MenuItem {
            return this
        }

        override fun setActionView(view: View?): MenuItem {
            return this
        }

        override fun setActionView(resId: Int): MenuItem {
            return this
        }

        override fun getActionView(): View? {
            return null
        }

        override fun getActionProvider(): ActionProvider? {
            return null
        }

        override fun setActionProvider(actionProvider: ActionProvider?): MenuItem {
            return this
        }

        override fun expandActionView(): Boolean {
            return false
        }

        override fun collapseActionView(): Boolean {
            return false
        }

        override fun isActionViewExpanded(): Boolean {
            return false
        }

        override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener?): MenuItem {
            return this
        }

        override fun setContentDescription(contentDescription: CharSequence?): SupportMenuItem {
            return this
        }

        override fun getContentDescription(): CharSequence? {
            return null
        }

        override fun setTooltipText(tooltipText: CharSequence?): SupportMenuItem {
            return this
        }

        override fun getTooltipText(): CharSequence? {
            return null
        }

        override fun getSupportActionProvider(): androidx.core.view.ActionProvider? {
            return null
        }

        override fun setSupportActionProvider(actionProvider: androidx.core.view.ActionProvider?): SupportMenuItem {
            return this
        }

        override fun requiresActionButton(): Boolean {
            return false
        }

        override fun requiresOverflow(): Boolean {
            return false
        }

    }

    data class Sheet @JvmOverloads constructor(@param:IdRes @field:IdRes
                                               val id: Int,
                                               @param:DrawableRes @field:DrawableRes
                                               val drawableId: Int,
                                               val title: CharSequence?,
                                               val listener: MenuItem.OnMenuItemClickListener? = null) {

        /**
         * Resolves the string resource once, at construction, through the application object, so
         * the title keeps the text of the locale active at that moment. Rows built this way have
         * no per-row listener.
         */
        constructor(
            @IdRes id: Int,
            @DrawableRes drawableId: Int,
            @StringRes title: Int
        ) : this(
            id,
            drawableId,
            DomoUtilsApplication.get().getString(title)
        )
    }

    /**
     * Accumulates the arguments for BottomSheet. The row list is created on first use, so it stays
     * null until sheet or sheets is called.
     */
    class BottomSheetBuilder {
        private var parentContainer: ViewGroup? = null
        private var sheets: ArrayList<Sheet>? = null
        private var listener: MenuItem.OnMenuItemClickListener? = null

        fun parentContainer(parentContainer: ViewGroup?): BottomSheetBuilder {
            this.parentContainer = parentContainer
            return this
        }

        /**
         * requireNoNulls checks every element before addAll runs and throws
         * IllegalArgumentException on a null element, so a bad collection leaves the list
         * unchanged. A null collection adds nothing but still creates the empty list.
         */
        fun sheets(sheets: Collection<Sheet>?): BottomSheetBuilder {
            if (this.sheets == null) {
                this.sheets = ArrayList()
            }
            sheets?.requireNoNulls()?.let {
                this.sheets?.addAll(it)
            }
            return this
        }

        fun sheet(sheet: Sheet): BottomSheetBuilder {
            if (this.sheets == null) {
                this.sheets = ArrayList()
            }
            this.sheets?.add(sheet)
            return this
        }

        fun listener(listener: MenuItem.OnMenuItemClickListener?): BottomSheetBuilder {
            this.listener = listener
            return this
        }

        /**
         * Empties the list in place. Rows already passed to a built BottomSheet are unaffected,
         * because build copies them.
         */
        fun clearSheets(): BottomSheetBuilder {
            sheets?.clear()
            return this
        }

        /**
         * Snapshots the rows so later builder calls cannot change a built sheet: 0 rows give
         * emptyList, 1 gives a single-element listOf, and more are copied into a new ArrayList
         * wrapped as unmodifiable. For example, building with three rows and then calling
         * clearSheets leaves the built sheet with three rows. An empty result makes the sheet
         * dismiss itself when shown.
         */
        fun build(): BottomSheet {
            val sheets: List<Sheet> = when (sheets?.size ?: 0) {
                0 ->
                    emptyList()
                1 ->
                    listOf(sheets!![0])
                else ->
                    Collections.unmodifiableList(ArrayList(sheets!!))
            }
            return BottomSheet(parentContainer, sheets, listener)
        }

        override fun toString(): String {
            return "BottomSheet.BottomSheetBuilder(parentContainer=$parentContainer, sheets=$sheets, listener=$listener)"
        }
    }
}
