/*
 * Shows a Material bottom-sheet dialog of tapped icon tiles, laid out as one scrolling row per
 * inner list of Sheet entries, with an optional header view and title. The dialog's views are
 * built once in onCreateDialog, and the companion's show callback then expands the sheet and
 * closes it when there are no rows. A tapped tile wraps its id in an ActionMenuItem and hands it
 * to the shared listener, which decides whether the sheet closes. BottomSheetBuilder gathers the
 * rows, listener, header and title, and show() adds the fragment only while the manager can still
 * accept it.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.internal.view.SupportMenuItem
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BottomSheetScrollViewBinding
import com.selsavan.buzz.databinding.BottomSheetTileBinding
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList

@Suppress("MemberVisibilityCanBePrivate")
class TiledBottomSheet(
    val header: View? = null,
    private val bottomSheetTitle: String? = null,
    val sheets: ArrayList<ArrayList<Sheet>>? = null,
    val listener: MenuItem.OnMenuItemClickListener? = null
) : BottomSheetDialogFragment() {

    /**
     * The header goes into the container first, then one row per inner list in the order given, so
     * the order of rows and tiles on screen follows the order of the lists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The show listener gets this fragment so the static onDialogShow can read its sheets.
        dialog.setOnShowListener { onDialogShow(this, it) }
        dialog.setContentView(R.layout.horizontal_bottom_sheet_layout)
        val layoutInflater = LayoutInflater.from(context)
        // If the layout has no view with this id, the container is null: tiles are still inflated
        // and bound, but the header and rows are never added.
        val bottomSheetContainer: LinearLayout? = dialog.findViewById(R.id.bottomSheetContainer)
        if (header != null) {
            bottomSheetContainer?.addView(header)
        }
        sheets?.forEach {
            // Inflated with the container as parent only for layout params (attachToRoot false);
            // the row is added by hand once its tiles are in place.
            val scrollViewBinding = BottomSheetScrollViewBinding.inflate(layoutInflater, bottomSheetContainer, false)
            it.forEach {
                val tileBottomSheetBinding = BottomSheetTileBinding.inflate(layoutInflater, bottomSheetContainer, false)
                // The ViewHolder only binds one tile here and is never part of a RecyclerView.
                val bottomSheetViewHolder = BottomSheetViewHolder(tileBottomSheetBinding)
                bottomSheetViewHolder.bind(it)
                scrollViewBinding.contentContainer.addView(tileBottomSheetBinding.root)
            }
            bottomSheetContainer?.addView(scrollViewBinding.root)
        }
        dialog.findViewById<ImageView>(R.id.close)?.setOnClickListener { dialog.dismiss() }
        // A null title leaves the title view with empty text.
        dialog.findViewById<TextView>(R.id.title)?.text = bottomSheetTitle
        return dialog
    }

    /**
     * FragmentManager rejects a commit after onSaveInstanceState, so the sheet is not shown in
     * that state; this is returned either way, so the caller cannot tell whether it appeared.
     */
    fun show(supportFragmentManager: FragmentManager): TiledBottomSheet {
        if (!supportFragmentManager.isStateSaved) {
            this.show(supportFragmentManager, "bottomsheet")
        }
        return this
    }

    inner class BottomSheetViewHolder(private val itemBinding: BottomSheetTileBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The click handler reads the id from this field, the one set by the last bind.
         */
        var mId: Int = 0
        fun bind(sheet: Sheet) {
            mId = sheet.id
            itemBinding.image.setImageResource(sheet.drawableId)
            // Tints are applied only while the fragment has a context; otherwise the icon and
            // background keep their own colors.
            context?.let {
                itemBinding.image.tintDrawable(it.getColor(R.color.icon))
                itemBinding.cellBackground.background.setTint(it.getColor(R.color.content))
            }
            itemBinding.title.text = sheet.title
            itemBinding.bottomSheetCell.onClick {
                // With no listener the comparison is null == true, which is false, so the sheet
                // stays open; it also stays open when the listener returns false.
                if (listener?.onMenuItemClick(ActionMenuItem(mId)) == true) {
                    dismiss()
                }
            }
        }
    }

    /**
     * One tile: the id passed back through ActionMenuItem.getItemId, the icon resource and the
     * label.
     */
    class Sheet(
        @IdRes
        val id: Int,
        @DrawableRes
        val drawableId: Int,
        val title: CharSequence
    ) {

        /**
         * The string resource is resolved at construction time through the application instance,
         * so the Sheet keeps the text in force at that moment.
         */
        constructor(
            @IdRes
            id: Int,
            @DrawableRes
            drawableId: Int,
            @StringRes
            title: Int
        ) : this(id, drawableId, DomoUtilsApplication.get().getString(title))
    }

    /**
     * Carries only the tapped tile's id. Every setter returns this without storing anything, and
     * every getter returns null, false, 0 or the null char, so a listener can rely only on
     * getItemId. isEnabled and isVisible both report false.
     */
    @SuppressLint("RestrictedApi")
    inner class ActionMenuItem(private val mId: Int) : SupportMenuItem {
        override fun setContentDescription(contentDescription: CharSequence?): SupportMenuItem {
            return this
        }

        override fun getOrder(): Int {
            return 0
        }

        override fun setTooltipText(tooltipText: CharSequence?): SupportMenuItem {
            return this
        }

        override fun getContentDescription(): CharSequence? {
            return null
        }

        override fun setSupportActionProvider(actionProvider: androidx.core.view.ActionProvider?): SupportMenuItem {
            return this
        }

        override fun setIconTintList(tint: ColorStateList?): MenuItem {
            return this
        }

        override fun setIconTintMode(tintMode: PorterDuff.Mode?): MenuItem {
            return this
        }

        override fun getIconTintMode(): PorterDuff.Mode? {
            return null
        }

        override fun getSupportActionProvider(): androidx.core.view.ActionProvider? {
            return null
        }

        override fun getTooltipText(): CharSequence? {
            return null
        }

        override fun getItemId(): Int {
            return mId
        }

        override fun getTitle(): CharSequence? {
            return null
        }

        override fun getIconTintList(): ColorStateList? {
            return null
        }

        override fun isEnabled(): Boolean {
            return false
        }

        override fun hasSubMenu(): Boolean {
            return false
        }

        override fun getIcon(): Drawable? {
            return null
        }

        override fun getIntent(): Intent? {
            return null
        }

        override fun setShowAsActionFlags(actionEnum: Int): MenuItem {
            return this
        }

        override fun getActionView(): View? {
            return null
        }

        override fun setActionView(view: View?): MenuItem {
            return this
        }

        override fun setAlphabeticShortcut(alphaChar: Char): MenuItem {
            return this
        }

        override fun setNumericShortcut(numericChar: Char): MenuItem {
            return this
        }

        /**
         * The null char stands for "no shortcut", here and in getNumericShortcut.
         */
        override fun getAlphabeticShortcut(): Char {
            return 0.toChar()
        }

        override fun setAlphabeticShortcut(
            alphaChar: Char,
            alphaModifiers: Int
        ): MenuItem {
            return this
        }

        override fun getNumericShortcut(): Char {
            return 0.toChar()
        }

        override fun getNumericModifiers(): Int {
            return 0
        }

        override fun getAlphabeticModifiers(): Int {
            return 0
        }

        override fun setTitle(title: CharSequence?): MenuItem {
            return this
        }

        override fun setTitle(title: Int): MenuItem {
            return this
        }

        override fun setIcon(icon: Drawable?): MenuItem {
            return this
        }

        override fun setIcon(iconRes: Int): MenuItem {
            return this
        }

        override fun setNumericShortcut(
            numericChar: Char,
            numericModifiers: Int
        ): MenuItem {
            return this
        }

        override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem {
            return this
        }

        override fun setShortcut(
            numericChar: Char,
            alphaChar: Char,
            numericModifiers: Int,
            alphaModifiers: Int
        ): MenuItem {
            return this
        }

        override fun getGroupId(): Int {
            return 0
        }

        override fun isVisible(): Boolean {
            return false
        }

        override fun setEnabled(enabled: Boolean): MenuItem {
            return this
        }

        override fun getMenuInfo(): ContextMenu.ContextMenuInfo? {
            return null
        }

        override fun getSubMenu(): SubMenu? {
            return null
        }

        override fun getTitleCondensed(): CharSequence? {
            return null
        }

        override fun setVisible(visible: Boolean): MenuItem {
            return this
        }

        override fun setCheckable(checkable: Boolean): MenuItem {
            return this
        }

        override fun setChecked(checked: Boolean): MenuItem {
            return this
        }

        override fun isCheckable(): Boolean {
            return false
        }

        override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener?): MenuItem {
            return this
        }

        override fun collapseActionView(): Boolean {
            return false
        }

        override fun expandActionView(): Boolean {
            return false
        }

        override fun setActionView(resId: Int): MenuItem {
            return this
        }

        override fun setTitleCondensed(title: CharSequence?): MenuItem {
            return this
        }

        override fun setOnMenuItemClickListener(menuItemClickListener: MenuItem.OnMenuItemClickListener?): MenuItem {
            return this
        }

        override fun setIntent(intent: Intent?): MenuItem {
            return this
        }

        override fun isChecked(): Boolean {
            return false
        }

        /**
         * Ignored, like every other setter on this item.
         */
        override fun setShowAsAction(actionEnum: Int) {}

        override fun setActionProvider(actionProvider: ActionProvider?): MenuItem {
            return this
        }

        override fun requiresActionButton(): Boolean {
            return false
        }

        override fun getActionProvider(): ActionProvider? {
            return null
        }

        override fun isActionViewExpanded(): Boolean {
            return false
        }

        override fun requiresOverflow(): Boolean {
            return false
        }
    }

    /**
     * Collects the dialog's parts before build. Sheets starts as an empty list, so a built sheet
     * never has null rows, and with no sheet() call it is closed again as soon as it shows.
     */
    class BottomSheetBuilder {
        private var sheets: ArrayList<ArrayList<Sheet>> = arrayListOf()
        private var listener: MenuItem.OnMenuItemClickListener? = null
        private var header: View? = null
        private var title: String? = null

        fun build(): TiledBottomSheet {
            return TiledBottomSheet(header, title, sheets, listener)
        }

        /**
         * Each call appends one row after any rows added before. The list is kept by reference, so
         * changes the caller makes before the dialog is created still show up.
         */
        fun sheet(sheet: ArrayList<Sheet>): BottomSheetBuilder {
            sheets.add(sheet)
            return this
        }

        /**
         * A later call replaces the earlier listener; only one is kept.
         */
        fun listener(listener: MenuItem.OnMenuItemClickListener): BottomSheetBuilder {
            this.listener = listener
            return this
        }

        fun header(header: View): BottomSheetBuilder {
            this.header = header
            return this
        }

        fun title(title: String): BottomSheetBuilder {
            this.title = title
            return this
        }

        /**
         * Only the rows and listener are printed; the header and title are left out.
         */
        override fun toString(): String {
            return "BottomSheet.BottomSheetBuilder(sheets=$sheets, listener=$listener)"
        }

    }

    companion object {
        // Opens the sheet fully expanded and closes it right away when there is nothing to show.
        private fun onDialogShow(sheet: TiledBottomSheet, di: DialogInterface) {
            // The cast holds because this callback is installed only on the BottomSheetDialog
            // created in onCreateDialog.
            val dialog = di as BottomSheetDialog
            val bottomSheet = dialog
                .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Expanding on show keeps the sheet from stopping at its peek height and cutting
                // off the lower rows.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // A header or title alone does not keep the sheet open. For example,
            // builder().header(v).title("x").build() has zero rows, so the sheet is dismissed
            // right after it shows.
            if (sheet.sheets == null || sheet.sheets.size == 0) {
                dialog.dismiss()
            }
        }

        /**
         * JvmStatic lets Java callers write TiledBottomSheet.builder() without going through the
         * Companion object.
         */
        @JvmStatic
        fun builder() = BottomSheetBuilder()

    }
}
