/*
 * Shows the current configuration's tabs in a list that the user can reorder by dragging and edit
 * through a menu on each row and through dialogs, then saves or clears them. Tabs are read from
 * the Prefs JSON into originalTabBarItems and copied into tabBarItems. The adapter, the drag
 * callback and both dialogs change tabBarItems in place. After each change, setSaveState compares
 * the two lists and rebuilds the options menu, so Save shows only while they differ. Tabs picked
 * in search arrive through handleActivityResult and AddItemDialogFragment.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.GlobalSearchActivity
import com.selsavan.taka.databinding.FragmentGlobalFavoritesEditItemBinding
import com.selsavan.taka.databinding.FragmentPersonalizeTabBarAddItemBinding
import com.selsavan.taka.databinding.FragmentPersonalizeTabBarBinding
import com.selsavan.taka.databinding.PersonalizeTabBarRowBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.model.UserDefinedNavigation
import com.selsavan.taka.services.PageService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections
import javax.inject.Inject

/**
 * Lets the user arrange the tab bar of the current app configuration: reorder the tabs by dragging,
 * rename them or change their icon, remove them, add a card, page or app found by search, save the
 * result as the user's own tabs, or go back to the configuration's tabs.
 */
class PersonalizeTabBarFragment :
    BaseFragment<FragmentPersonalizeTabBarBinding>(FragmentPersonalizeTabBarBinding::class.java),
    TabBarItemActionHandler {

    @Inject
    lateinit var pageService: PageService

    /** The tabs as last saved; the screen needs saving once the edited tabs differ from them. */
    internal val originalTabBarItems = mutableListOf<TabBarItem>()
    /**
     * The list being edited and the adapter's data. Row positions are its indices, and
     * EditItemDialogFragment finds its tab by index in it.
     */
    internal val tabBarItems = mutableListOf<TabBarItem>()
    /**
     * True when the last read found the user's own saved tabs. It decides whether the reset button
     * is shown.
     */
    internal var navigationIsCustomized = false
    /**
     * Set only by setSaveState and read by onCreateOptionsMenu to show or hide Save.
     */
    internal var saveNeeded = false

    /**
     * Registered as a field, so it is in place before the fragment starts, as the Activity Result
     * API requires. A result from search goes to handleActivityResult.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(this, it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs are read before the adapter is attached, so the first layout already shows them.
        setupTabBarItems()
        binding?.tabBarItemsRecycler?.let { recycler ->
            recycler.layoutManager = LinearLayoutManager(requireContext())
            recycler.adapter = TabBarItemsAdapter()
            // Rows can only be dragged up or down. Swipe directions are 0, so onSwiped is never
            // called.
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
                override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                    // This callback fires each time the dragged row passes another, so each swap
                    // moves the tab one step. Dragging A down in [A,B,C] swaps 0 and 1 to give
                    // [B,A,C], then 1 and 2 to give [B,C,A].
                    Collections.swap(tabBarItems, from.bindingAdapterPosition, to.bindingAdapterPosition)
                    rv.adapter?.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                    setSaveState()
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            }).attachToRecyclerView(recycler)
        }
        setupResetButton()
        // Sets the Save flag from the lists just read and rebuilds the menu.
        setSaveState()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(Menu.NONE, R.id.menu_add_favorite, 0, R.string.add)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // setSaveState calls invalidateOptionsMenu, which rebuilds this item, so its visibility
        // follows saveNeeded.
        menu.add(Menu.NONE, R.id.menu_save, 1, R.string.save)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM).setVisible(saveNeeded)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add_favorite -> {
                // Search is limited to cards, app cards and pages, and is asked to return the pick
                // instead of opening it. The result reaches searchLauncher.
                searchLauncher.launch(GlobalSearchActivity.newIntent(
                    context = requireContext(),
                    returnSelection = true,
                    filtersToTypes = arrayListOf("card", "app_card", "page")
                ))
                return true
            }
            R.id.menu_save -> {
                // The tabs are mapped on the calling thread before the IO coroutine starts, so
                // later changes to tabBarItems do not alter the list being saved.
                val items = tabBarItems.map { it.toNavigationItem() }
                launch(Dispatchers.IO) { saveTabBarItems(items) }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Parses the stored JSON array of configurations and returns the one whose id is the current
     * id. Returns null when nothing parses or no id matches.
     */
    private fun currentConfiguration(): AppJsonConfig? =
        DomoApplication.getDefaultGson().fromJson(Prefs.appConfigs, Array<AppJsonConfig>::class.java)
            ?.firstOrNull { it.id == Prefs.currentConfigId }

    /**
     * Reads the tabs of the current configuration: the user's own tabs when saved, else the
     * configuration's tab bar.
     */
    internal fun setupTabBarItems() {
        val config = currentConfiguration()
        // The saved tabs are a separate JSON string stored under USER_SAVED_TABS in the config's
        // userValues.
        val userTabs = config?.userValues?.get(UserDefinedNavigation.USER_SAVED_TABS)
            ?.let { DomoApplication.getDefaultGson().fromJson(it, UserDefinedNavigation::class.java)?.tabs }
        // A saved entry counts as customized even when its tab list is empty, as long as tabs is
        // not null.
        navigationIsCustomized = userTabs != null
        // Without saved tabs, the first navigation bar with type 1 supplies the tabs. With
        // neither, both lists end up empty.
        val navigationItems = userTabs ?: config?.navigationBars?.firstOrNull { it.type == 1 }?.navigationItems
        originalTabBarItems.clear()
        navigationItems?.forEach {
            // A tab with no title is named after its entity type. The source NavigationItem is
            // kept so that saving can start from it.
            originalTabBarItems.add(TabBarItem(it.title ?: NavigationItem.getTypeText(it.entityType), it.iconName, it.entityType, it.entityId, it))
        }
        tabBarItems.clear()
        // The edited list holds copy() results rather than the saved objects, so in-place edits
        // from EditItemDialogFragment show up as a difference in setSaveState.
        tabBarItems.addAll(originalTabBarItems.map { it.copy() })
    }

    internal fun setSaveState() {
        // List equality checks the size and then each pair in order with equals, so a drag,
        // delete, add or edit all count. Dragging a tab back to where it was makes the lists equal
        // again and hides Save.
        saveNeeded = tabBarItems != originalTabBarItems
        activity?.invalidateOptionsMenu()
    }

    internal fun setupResetButton() {
        // Reset is offered only when the user's own tabs were found.
        binding?.resetToDefaultItemsButton?.showOrHide(navigationIsCustomized)
        binding?.resetToDefaultItemsButton?.onClick {
            MaterialDialog(context).show {
                title(R.string.personalize_nav_bar)
                // Confirming passes this fragment to ClearNavigationDialogAction.
                positiveButton(android.R.string.ok, click = ClearNavigationDialogAction(this@PersonalizeTabBarFragment))
                negativeButton(R.string.cancel)
            }
        }
    }

    internal fun notifyAllAdapters() {
        // A full refresh, used by AddItemDialogFragment after it appends a tab.
        binding?.tabBarItemsRecycler?.adapter?.notifyDataSetChanged()
    }

    /**
     * Drops the user's own tabs, here and in the configuration service, and restarts home with the
     * configuration's tabs.
     */
    fun clearCustomizedNavigation() {
        launch(Dispatchers.IO) {
            // The whole array is read again here, so it can be written back with only the current
            // entry changed.
            val configs = DomoApplication.getDefaultGson().fromJson(Prefs.appConfigs, Array<AppJsonConfig>::class.java)
            configs?.firstOrNull { it.id == Prefs.currentConfigId }?.userValues?.remove(UserDefinedNavigation.USER_SAVED_TABS)
            // If no config has the current id, the array is written back as it was read.
            Prefs.appConfigs = DomoApplication.getDefaultGson().toJson(configs)
            val appConfigurationService = DomoApplication.getApplicationComponent().appConfigurationService
            // The service receives an empty UserDefinedNavigation under the same key.
            appConfigurationService.updateUserValue(UserDefinedNavigation.USER_SAVED_TABS, UserDefinedNavigation())
            // The restart runs on the main thread, only after both the local and service values
            // are updated.
            withContext(Dispatchers.Main) { clearCustomizedNavigationAndRestart(appConfigurationService) }
        }
    }

    override fun editItemName(item: TabBarItem) {
        // The dialog receives an index, not the tab. indexOf returns the first tab equal to item,
        // or -1, and with -1 the dialog finds no tab and its Save only closes it.
        EditItemDialogFragment.newInstance(tabBarItems.indexOf(item)).show(childFragmentManager, "editTabBarItem")
    }

    override fun deleteItem(item: TabBarItem) {
        val index = tabBarItems.indexOf(item)
        // A tab that is no longer in the list is ignored.
        if (index < 0) return
        tabBarItems.removeAt(index)
        // Removing the single row avoids a full refresh. Positions after it shift down by one.
        binding?.tabBarItemsRecycler?.adapter?.notifyItemRemoved(index)
        setSaveState()
    }

    private fun TabBarItem.toNavigationItem(): NavigationItem =
        (item?.copy() ?: NavigationItem(entityType = entityType, entityId = entityId, title = name, iconName = iconName)).also {
            userSetName?.let { name -> it.title = name }
            userSetIconName?.let { icon -> it.iconName = icon }
        }

    inner class TabBarItemsAdapter : RecyclerView.Adapter<TabBarItemViewHolder>() {
        /**
         * Rows read straight from tabBarItems, so every change to that list must be followed by an
         * adapter notify.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TabBarItemViewHolder(PersonalizeTabBarRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), this@PersonalizeTabBarFragment)

        override fun onBindViewHolder(holder: TabBarItemViewHolder, position: Int) = holder.bind(tabBarItems[position])

        override fun getItemCount() = tabBarItems.size
    }

    /**
     * One tab: its icon and name, a drag handle, and the menu that edits or removes it.
     */
    class TabBarItemViewHolder(
        private val itemBinding: PersonalizeTabBarRowBinding,
        private val actionHandler: TabBarItemActionHandler
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: TabBarItem) {
            // The user's name takes precedence over the source name, and the user's icon is
            // preferred the same way.
            itemBinding.favoriteName.text = item.userSetName ?: item.name
            val iconSet = NavigationItem.getBestIconForType(item.entityType, item.userSetIconName ?: item.iconName, itemView.context)
            // A Phosphor drawable is used first and the resource id only when there is no
            // drawable. With neither, the image is left unchanged.
            iconSet?.phosphorDrawable?.let { itemBinding.favoriteIcon.setImageDrawable(it) }
                ?: iconSet?.iconId?.let { itemBinding.favoriteIcon.setImageResource(it) }
            // The listener is replaced on each bind, so a recycled row acts on the tab it now
            // shows.
            itemBinding.itemActionIcon.setOnClickListener(TabBarItemMenuClickAction(this, item))
        }

        fun contextMenuClicked(view: View, item: TabBarItem) {
            PopupMenu(view.context, view).apply {
                menu.add(Menu.NONE, MENU_EDIT, 0, R.string.edit)
                menu.add(Menu.NONE, MENU_DELETE, 1, R.string.delete)
                // The holder and tab are captured here, so the choice applies to the tab that was
                // bound when the menu opened.
                setOnMenuItemClickListener { onItemMenuClick(this@TabBarItemViewHolder, item, it) }
            }.show()
        }

        companion object {
            private const val MENU_EDIT = 0
            private const val MENU_DELETE = 1

            /**
             * Edit and delete are passed to the fragment through TabBarItemActionHandler. Any
             * other id returns false, so the click is not consumed.
             */
            @JvmStatic
            fun onItemMenuClick(holder: TabBarItemViewHolder, item: TabBarItem, menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    MENU_EDIT -> holder.actionHandler.editItemName(item)
                    MENU_DELETE -> holder.actionHandler.deleteItem(item)
                    else -> return false
                }
                return true
            }
        }
    }

    /**
     * Names a found card, page or app and picks its icon before it joins the tabs.
     */
    class AddItemDialogFragment : DialogFragment() {
        /**
         * The icon for the new tab, which stays null unless it is set before Add is pressed.
         */
        var userSetIconName: String? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FragmentPersonalizeTabBarAddItemBinding.inflate(inflater, container, false)
            val args = requireArguments()
            binding.editFeatureName.setText(args.getString(ARG_TITLE))
            binding.featureIcon.setOnClickListener(AddItemIconClickAction(this, binding, binding.featureIcon))
            binding.cancelButton.setOnClickListener { dismiss() }
            // Nothing is added when the dialog has no PersonalizeTabBarFragment parent or no type
            // argument, but the dialog still closes.
            binding.addButton.setOnClickListener {
                (parentFragment as? PersonalizeTabBarFragment)?.let { fragment ->
                    val entityType = args.getString(ARG_TYPE) ?: return@let
                    // A blank field falls back to the search title, then to an empty name. For
                    // example, title "Sales" with a cleared field gives "Sales".
                    val name = binding.editFeatureName.text.toString().ifBlank { args.getString(ARG_TITLE) ?: "" }
                    // Name and icon are also stored as user-set values and no source item is kept,
                    // so toNavigationItem builds a new NavigationItem from them. The tab goes at
                    // the end of the list.
                    fragment.tabBarItems.add(TabBarItem(name, userSetIconName, entityType, args.getString(ARG_ID), null, name, userSetIconName))
                    fragment.notifyAllAdapters()
                    fragment.setSaveState()
                }
                dismiss()
            }
            return binding.root
        }

        companion object {
            fun newInstance(type: String, id: String, title: String) =
                AddItemDialogFragment().apply { arguments = bundleOf(ARG_TYPE to type, ARG_ID to id, ARG_TITLE to title) }
        }
    }

    /**
     * Renames a tab or changes its icon.
     */
    class EditItemDialogFragment : DialogFragment() {
        var userSetIconName: String? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FragmentGlobalFavoritesEditItemBinding.inflate(inflater, container, false)
            val fragment = parentFragment as? PersonalizeTabBarFragment
            // The tab is looked up by index each time the view is built. An index outside the list
            // gives no tab, empty fields, and a Save that only closes the dialog.
            val index = requireArguments().getInt(ARG_INDEX)
            val item = fragment?.tabBarItems?.getOrNull(index)
            binding.editFeatureName.setText(item?.userSetName ?: item?.name)
            // Starts from the tab's current icon, so saving without picking a new one stores that
            // icon as the user's choice.
            userSetIconName = item?.userSetIconName ?: item?.iconName
            binding.featureIcon.setImageDrawable(PhosphorIconUtil.getDrawable(inflater.context, userSetIconName))
            binding.featureIcon.setOnClickListener(EditItemIconClickAction(this, binding, binding.featureIcon))
            binding.cancelButton.setOnClickListener { dismiss() }
            binding.saveButton.setOnClickListener {
                if (fragment != null && item != null) {
                    // A blank name clears the user's name, so the row shows the source name again.
                    item.userSetName = binding.editFeatureName.text.toString().ifBlank { null }
                    item.userSetIconName = userSetIconName
                    // The tab was changed in place in tabBarItems, so setSaveState sees the change
                    // before the row is refreshed.
                    fragment.setSaveState()
                    fragment.launch { fragment.refreshEditedItem(index) }
                }
                dismiss()
            }
            return binding.root
        }

        companion object {
            fun newInstance(index: Int) = EditItemDialogFragment().apply { arguments = bundleOf(ARG_INDEX to index) }
        }
    }

    companion object {
        /**
         * Bundle keys shared by AddItemDialogFragment and EditItemDialogFragment.
         */
        private const val ARG_TYPE = "type"
        private const val ARG_ID = "id"
        private const val ARG_TITLE = "title"
        private const val ARG_INDEX = "index"

        /**
         * A card, page or app was picked in search: it is named in the add dialog.
         */
        @JvmStatic
        fun handleActivityResult(fragment: PersonalizeTabBarFragment, result: ActivityResult) {
            // A cancelled search adds nothing.
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            // Type and id are required. The title may be missing, and then the add dialog starts
            // with an empty name.
            val type = data.getStringExtra("resourceType") ?: return
            val id = data.getStringExtra("resourceSelected") ?: return
            AddItemDialogFragment.newInstance(type, id, data.getStringExtra("resourceTitle") ?: "")
                .show(fragment.childFragmentManager, "addTabBarItem")
        }
    }
}
