/*
 * Builds a modal bottom sheet that lists tappable rows, one per Sheet, each with an optional icon
 * and a title. BottomSheetBuilder gathers Sheet entries, a shared click listener and a tint flag,
 * and build() passes a fixed copy of them to the BottomSheet constructor. When the dialog is
 * created, onCreateDialog inflates a container and binds one BottomSheetViewHolder cell per Sheet
 * into it. When the dialog is shown, the sheet is forced to the expanded state, and it is
 * dismissed at once if there are no entries. A tap on a cell hands an ActionMenuItem, which
 * carries only an id, to the entry's own listener and then to the shared one; either listener can
 * dismiss the sheet by returning true.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import android.view.SubMenu
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.internal.view.SupportMenuItem
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.BottomSheetCellBinding
import com.selsavan.taka.databinding.BottomSheetTemplateBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Collections

class BottomSheet : BottomSheetDialogFragment {
    /**
     * Entries to render, in display order; when this is null or empty, the dialog dismisses itself
     * as soon as it is shown.
     */
    private var sheets: List<Sheet>? = null
    /**
     * Shared click listener, called after each entry's own listener; it receives an item carrying
     * the tapped entry's id.
     */
    private var listener: OnMenuItemClickListener? = null
    /**
     * When true, each cell icon that has a drawable is tinted with the icon color resource; true
     * is also the builder's default.
     */
    private var updateTint = true

    /**
     * Used by build(); the list it receives is a fresh copy, so builder calls made after build()
     * do not change this sheet.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    constructor(sheets: List<Sheet>?, listener: OnMenuItemClickListener?, updateTint: Boolean) : super() {
        this.sheets = sheets
        this.listener = listener
        this.updateTint = updateTint
    }

    /**
     * A sheet created through this constructor, as the fragment framework does when it recreates
     * fragments, has null sheets and listener, so it shows nothing and dismisses itself when
     * shown.
     */
    constructor()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs when the dialog is shown, after setContentView below has placed the content, so the
        // material frame can be looked up.
        dialog.setOnShowListener { d ->
            val dialog = d as BottomSheetDialog
            // The non-null assertion throws if the dialog has no view with this id.
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            // Forces the expanded state so a tall list opens fully instead of at the peek height.
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            // With no entries, no cells were bound, so the dialog closes right after showing.
            if (sheets == null || sheets?.isEmpty() == true) {
                dialog.dismiss()
            }
        }
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; setContentView on the next line attaches it to the dialog.
        val binding = BottomSheetTemplateBinding.inflate(inflater, null /* no root */, false)
        dialog.setContentView(binding.root)
        // Adds one cell per entry in list order; the container is passed to inflate only for
        // layout params (attachToRoot is false), so addView does the attaching.
        sheets?.forEach { s ->
            val itemBinding = BottomSheetCellBinding.inflate(inflater, binding.bottomSheetContainer, false)
            // The holder is not stored anywhere; it stays reachable through the cell's click
            // lambda, which captures it.
            BottomSheetViewHolder(itemBinding).bind(s)
            binding.bottomSheetContainer.addView(itemBinding.root)
        }
        return dialog
    }

    /**
     * Shows the BottomSheet as long as [fm] is not null and its state has not been saved.
     */
    fun show(fm: FragmentManager?): BottomSheet {
        // With a null manager, returns this without showing.
        fm ?: return this
        // Committing a fragment transaction after the state has been saved throws, so showing is
        // skipped in that case.
        if (!fm.isStateSaved) {
            show(fm, "bottomSheeeeeet")
        }
        return this
    }

    /**
     * A minimal MenuItem handed to click listeners: only getItemId returns real data (the id
     * passed in). Every setter ignores its argument and returns this, and every other getter
     * returns null, zero, false or a zero char.
     */
    @SuppressLint("RestrictedApi")
    inner class ActionMenuItem(private val mId: Int) : SupportMenuItem {
        override fun setActionView(resId: Int): MenuItem = this
        override fun setAlphabeticShortcut(alphaChar: Char): MenuItem = this
        override fun setIcon(iconRes: Int): MenuItem = this
        override fun setNumericShortcut(numericChar: Char): MenuItem = this
        override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem = this
        override fun setTitle(title: Int): MenuItem = this
        override fun setActionView(view: View?): MenuItem = this
        override fun setAlphabeticShortcut(alphaChar: Char, alphaModifiers: Int): MenuItem = this
        override fun setContentDescription(contentDescription: CharSequence?): SupportMenuItem = this
        override fun setIcon(icon: Drawable?): MenuItem = this
        override fun setNumericShortcut(numericChar: Char, numericModifiers: Int): MenuItem = this
        override fun setShortcut(numericChar: Char, alphaChar: Char, numericModifiers: Int, alphaModifiers: Int): MenuItem = this
        override fun setTitle(title: CharSequence?): MenuItem = this
        override fun setTooltipText(tooltipText: CharSequence?): SupportMenuItem = this
        override fun collapseActionView() = false
        override fun expandActionView() = false
        override fun getActionProvider(): ActionProvider? {
            return null
        }

        override fun getActionView(): View? {
            return null
        }

        override fun getAlphabeticModifiers(): Int {
            return 0
        }

        override fun getAlphabeticShortcut(): Char {
            return 0.toChar()
        }

        override fun getContentDescription(): CharSequence? {
            return null
        }

        override fun getGroupId(): Int {
            return 0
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

        override fun getIntent(): Intent? {
            return null
        }

        /**
         * This is the only value a listener can read back from this item.
         */
        override fun getItemId(): Int {
            return mId
        }

        override fun getMenuInfo(): ContextMenu.ContextMenuInfo? {
            return null
        }

        override fun getNumericModifiers(): Int {
            return 0
        }

        override fun getNumericShortcut(): Char {
            return 0.toChar()
        }

        override fun getOrder(): Int {
            return 0
        }

        override fun getSubMenu(): SubMenu? {
            return null
        }

        override fun getSupportActionProvider(): androidx.core.view.ActionProvider? {
            return null
        }

        override fun getTitle(): CharSequence? {
            return null
        }

        override fun getTitleCondensed(): CharSequence? {
            return null
        }

        override fun getTooltipText(): CharSequence? {
            return null
        }

        override fun hasSubMenu() = false
        override fun isActionViewExpanded() = false
        override fun isCheckable() = false
        override fun isChecked() = false
        override fun isEnabled() = false
        override fun isVisible() = false
        override fun requiresActionButton() = false
        override fun requiresOverflow() = false
        override fun setActionProvider(actionProvider: ActionProvider?): MenuItem = this
        override fun setCheckable(checkable: Boolean): MenuItem = this
        override fun setChecked(checked: Boolean): MenuItem = this
        override fun setEnabled(enabled: Boolean): MenuItem = this
        override fun setIconTintList(tint: ColorStateList?): MenuItem = this
        override fun setIconTintMode(tintMode: PorterDuff.Mode?): MenuItem = this
        override fun setIntent(intent: Intent?): MenuItem = this
        override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener?): MenuItem = this
        override fun setOnMenuItemClickListener(menuItemClickListener: OnMenuItemClickListener?): MenuItem = this
        override fun setShowAsAction(actionEnum: Int) {}
        override fun setShowAsActionFlags(actionEnum: Int): MenuItem = this
        override fun setSupportActionProvider(actionProvider: androidx.core.view.ActionProvider?): SupportMenuItem = this
        override fun setTitleCondensed(title: CharSequence?): MenuItem = this
        override fun setVisible(visible: Boolean): MenuItem = this

    }

    class Sheet @JvmOverloads constructor(
        @param:IdRes val id: Int = 0,
        @param:DrawableRes val drawableId: Int = 0,
        val title: CharSequence? = null,
        val listener: OnMenuItemClickListener? = null
    ) {
        /**
         * Resolves the string resource once, at construction, through the application instance,
         * and stores the resulting text as the title.
         */
        constructor(@IdRes id: Int, @DrawableRes drawableId: Int, @StringRes title: Int) : this(
            id,
            drawableId,
            DomoApplication.get().getString(title)
        )
    }

    companion object {

        /**
         * Entry point for building a sheet; each call returns a new, empty builder.
         */
        @JvmStatic
        fun builder() = BottomSheetBuilder()
    }

    class BottomSheetBuilder {
        /**
         * Created lazily on the first sheet() or sheets() call; null means no entries have been
         * added.
         */
        private var sheets: ArrayList<Sheet>? = null
        private var listener: OnMenuItemClickListener? = null
        private var updateTint: Boolean = true

        fun listener(listener: OnMenuItemClickListener?) = apply {
            this.listener = listener
        }

        /**
         * Appends the entry; duplicates are kept and shown as separate rows.
         */
        fun sheet(sheet: Sheet) = apply {
            if (sheets == null) {
                sheets = ArrayList()
            }
            sheets!!.add(sheet)
        }

        @Suppress("unused")
        fun sheets(sheets: Collection<Sheet>) = apply {
            if (this.sheets == null) {
                this.sheets = ArrayList()
            }
            this.sheets!!.addAll(sheets)
        }

        @Suppress("unused")
        fun updateTint(updateTint: Boolean) = apply {
            this.updateTint = updateTint
        }

        fun build(): BottomSheet {
            // Copies the entries so later builder calls do not reach the built sheet: 0 entries
            // give emptyList(), 1 gives a single-element list, and 3 give an unmodifiable copy of
            // all 3.
            val list = when (sheets?.size ?: 0) {
                0 -> emptyList()
                1 -> listOf(sheets!![0])
                else -> Collections.unmodifiableList(ArrayList(sheets!!))
            }
            return BottomSheet(list, listener, updateTint)
        }

        override fun toString(): String {
            return "BottomSheet.BottomSheetBuilder(sheets=$sheets, listener=$listener)"
        }
    }

    /**
     * Wraps one inflated cell. It is an inner class so it can read the fragment's context,
     * updateTint and listener, and call dismiss(). It extends RecyclerView.ViewHolder but is bound
     * directly into a plain container.
     */
    inner class BottomSheetViewHolder(private val itemBinding: BottomSheetCellBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Holds Menu.NONE until bind() copies in the entry's id.
         */
        private var id = Menu.NONE
        private var cellListener: OnMenuItemClickListener? = null

        fun bind(sheet: Sheet) {
            id = sheet.id
            cellListener = sheet.listener
            // With a drawableId of 0, the image view keeps its inflated state and no tint is
            // applied.
            if (sheet.drawableId != 0) {
                itemBinding.bottomSheetCellImage.setImageResource(sheet.drawableId)
                // context is null while the fragment is detached, and the tint is skipped in that
                // case.
                if (context != null && updateTint) {
                    itemBinding.bottomSheetCellImage.tintDrawable(context!!.getColor(R.color.icon))
                }
            }
            itemBinding.bottomSheetCellText.setText(sheet.title)
            itemBinding.bottomSheetCell.onClick { sheetClicked() }
        }

        /**
         * The entry's own listener gets an item with id Menu.NONE, then the shared listener gets
         * one with the entry's id. Both are called on every tap, and either one returning true
         * calls dismiss().
         */
        fun sheetClicked() {
            if (cellListener?.onMenuItemClick(ActionMenuItem(Menu.NONE)) == true) {
                dismiss()
            }
            if (listener?.onMenuItemClick(ActionMenuItem(id)) == true) {
                dismiss()
            }
        }
    }
}
