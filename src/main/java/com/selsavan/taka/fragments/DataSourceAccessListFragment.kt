/*
 * Shows who has access to one data source as a sectioned RecyclerView list, and lets the current
 * user change or remove that access. Four cursor loaders (ids 78 to 81) query the owner, co-owner,
 * can-edit and can-share rows for dataSourceId. onLoadFinished copies each result into the
 * matching section of DataSourceAccessListAdapter and refreshes the list. currentUserAccess is set
 * first from an authority check and then from the service's answer; it decides whether the share
 * menu item shows, which rows open the bottom sheet and which levels the sheet offers. Changes go
 * through dataSourceService, sharing restarts all four loaders, and the swipe spinner is cleared
 * whenever a loader finishes.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.res.Resources
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ShareSearchActivity
import com.selsavan.taka.databinding.BottomSheetDataCenterAccessBinding
import com.selsavan.taka.databinding.DatacenterAccessRowHeaderBinding
import com.selsavan.taka.databinding.DatacenterAccessRowZeroStateBinding
import com.selsavan.taka.databinding.DatasourceCollaboratorRowBinding
import com.selsavan.taka.databinding.DomoRowBinding
import com.selsavan.taka.databinding.FragmentDatasourceAccessBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.DataSourceAccess
import com.selsavan.taka.model.DataSourceShareEntity
import com.selsavan.taka.model.contracts.DataSourceStat
import com.selsavan.taka.model.contracts.DataSourceStatRecord
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.DataSourceService
import com.selsavan.taka.util.ModelUtils
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import timber.log.Timber
import javax.inject.Inject

/**
 * Acts as its own loader callback and refresh listener, so loader results and pull-to-refresh both
 * arrive here. The adapter and view holders are inner classes, so they can read currentUserAccess
 * and call openBottomSheet directly.
 */
class DataSourceAccessListFragment :
    BaseFragment<FragmentDatasourceAccessBinding>(FragmentDatasourceAccessBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by applicationComponent.inject(this) in onActivityCreated, so it must not be used before
     * that call.
     */
    @Inject
    lateinit var dataSourceService: DataSourceService
    /**
     * Kept from onCreateOptionsMenu so onCurrentUserPermissionLoaded can update the share item
     * when the permission arrives later. It stays null until the menu is created.
     */
    private var menu: Menu? = null
    /**
     * Inflated on the first openBottomSheet call and reused afterwards; each later opening only
     * resets its listeners, checks and visibility.
     */
    private var sheetBinding: BottomSheetDataCenterAccessBinding? = null
    /**
     * Read once from the arguments bundle set by newInstance. requireArguments() throws if the
     * fragment has no arguments, and the value is null if the key is absent. It is passed
     * unchanged to every loader query and service call.
     */
    private val dataSourceId: String? by lazy { requireArguments().getString(ARG_DATASOURCE_ID) }
    /**
     * Access level of the signed-in user. It starts as NONE and becomes OWNER in onActivityCreated
     * if the user has the dataset.admin authority. It is then replaced by whatever
     * onCurrentUserPermissionLoaded receives, where unknown strings map back to NONE.
     */
    private var currentUserAccess = DataSourceAccess.NONE
    /**
     * Routes each finished cursor to one adapter section by loader id: 78 owner, 79 co-owners, 80
     * editors, and anything else (81) can-share. Every row becomes a DataSourceStatRecord. A null
     * or empty cursor sets the section to null, so the section shows its zero-state row instead of
     * an item list.
     */
    override fun onLoadFinished(
        loader: Loader<Cursor>,
        cursor: Cursor?,
    ) {
        // Loaders can deliver after the view is gone; returning early keeps binding and the
        // adapter from being touched.
        if (isFragmentGone()) return
        // Creates and attaches the adapter on the first result, so the list has no adapter until
        // some loader finishes.
        val adapter = initAdapter()
        // Any loader finishing ends the pull-to-refresh spinner, even if the other three are still
        // running.
        binding?.swipeRefreshLayout?.isRefreshing = false
        when (loader.id) {
            // owner
            78 -> {
                // moveToFirst() also positions the cursor for buildFromCursor; only the first row
                // is used as the owner.
                if (cursor == null || !cursor.moveToFirst()) {
                    adapter.setOwner(null)
                } else {
                    val owner = DataSourceStatRecord.buildFromCursor(cursor)
                    adapter.setOwner(owner)
                }
                // The owner row can appear or go away, so the whole list is refreshed here.
                adapter.notifyDataSetChanged()
            }
            // co-owners
            79 -> {
                val coOwnerList = ArrayList<DataSourceStat>()
                if (cursor != null && cursor.moveToFirst()) {
                    // Uses do/while because moveToFirst() has already placed the cursor on the
                    // first row; a plain while (moveToNext()) loop would skip that row.
                    do {
                        coOwnerList.add(DataSourceStatRecord.buildFromCursor(cursor))
                    } while (cursor.moveToNext())
                }
                // Stored as null rather than an empty array because the adapter counts a null
                // section as one zero-state row, whereas an empty array would show only the
                // header.
                if (coOwnerList.size > 0) {
                    adapter.setCoOwners(coOwnerList.toTypedArray())
                } else {
                    adapter.setCoOwners(null)
                }
                adapter.notifyDataSetChanged()
            }
            // editors
            80 -> {
                val editorList = ArrayList<DataSourceStat>()
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        editorList.add(DataSourceStatRecord.buildFromCursor(cursor))
                    } while (cursor.moveToNext())
                }
                if (editorList.size > 0) {
                    adapter.setEditors(editorList.toTypedArray())
                } else {
                    adapter.setEditors(null)
                }
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Loader 81, and any id not listed above, fills the can-share section.
                val canShareList = ArrayList<DataSourceStat>()
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        canShareList.add(DataSourceStatRecord.buildFromCursor(cursor))
                    } while (cursor.moveToNext())
                }
                if (canShareList.size > 0) {
                    adapter.setCanShare(canShareList.toTypedArray())
                } else {
                    adapter.setCanShare(null)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Registered in a field initializer because activity result launchers have to be registered
     * while the fragment is still being created. The result is handled by onShareDatasetResult.
     */
    private val shareDatasetLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onShareDatasetResult)
    /**
     * Turns the picker's selected ids into CAN_SHARE grants. Ids come from the string array extras
     * selected_user_ids and selected_group_ids, and a result other than RESULT_OK sends nothing.
     * The ?. calls leave entityName null whenever the ModelUtils lookup returns null.
     */
    private fun onShareDatasetResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val userIds = result.data?.getStringArrayExtra("selected_user_ids")?.toList() ?: emptyList()
            val groupIds = result.data?.getStringArrayExtra("selected_group_ids")?.toList() ?: emptyList()
            val dataSourceAccessEntities = mutableListOf<DataSourceStatRecord.Adapter>()
            for (userId in userIds) {
                val user = ModelUtils.getUser(userId)
                dataSourceAccessEntities.add(
                    DataSourceStatRecord.Adapter.Builder()
                        .accessLevel(DataSourceAccess.CAN_SHARE.name)
                        .entityId(userId)
                        .entityName(user?.displayName())
                        .entityType("USER")
                        .build(),
                )
            }
            for (groupId in groupIds) {
                val group = ModelUtils.getGroup(groupId)
                dataSourceAccessEntities.add(
                    DataSourceStatRecord.Adapter.Builder()
                        .accessLevel(DataSourceAccess.CAN_SHARE.name)
                        .entityId(groupId)
                        .entityName(group?.name())
                        .entityType("GROUP")
                        .build(),
                )
            }
            // Example: two users and one group give three entries sent in one shareDataSource
            // call. With nothing selected the service is not called and the loaders are not
            // restarted.
            if (dataSourceAccessEntities.size > 0) {
                val shareEntity =
                    DataSourceShareEntity(
                        dataSourceAccessEntities,
                        null,
                        false,
                    )
                // onShareFinished restarts the loaders when the service invokes this callback; the
                // callback's argument is ignored.
                dataSourceService.shareDataSource(
                    dataSourceId,
                    shareEntity,
                ) { onShareFinished() }
            }
        }
    }

    /**
     * Lays out five fixed sections as one flat list, in this order: owner, co-owners, can edit,
     * can share and the SECTION_TYPE_DOMO_LOGO section. Each section takes one header position,
     * then either its items or, when sectionItems is null, one zero-state row; the logo section
     * adds only its header. getItemCount, getItemViewType, getSectionAtPosition and
     * getItemAtPosition each walk this same layout, so any change to it must be made in all four.
     */
    inner class DataSourceAccessListAdapter(resources: Resources) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Guards every read and write of sections and their sectionItems, so a setter cannot swap
         * a section's array while a position walk is iterating.
         */
        private val syncObject = Any()
        /**
         * One list section; sectionEmptyText fills its zero-state row when sectionItems is null.
         */
        inner class AccessSection(val sectionType: Int, val sectionName: String, val sectionEmptyText: String) {
            var sectionItems: Array<DataSourceStat>? = null
        }

        private var sections: Array<AccessSection>? = null
        /**
         * Example with one owner, no co-owners, two editors and no sharers: 0 header, 1 owner row,
         * 2 header, 3 zero state, 4 header, 5 and 6 editor rows, 7 header, 8 zero state, 9 logo.
         * The logo section's header position returns VIEW_HOLDER_TYPE_DOMO_LOGO instead of
         * VIEW_HOLDER_TYPE_HEADER.
         */
        override fun getItemViewType(position: Int): Int {
            synchronized(syncObject) {
                var intrasectionPos = position
                if (sections != null) {
                    for (section in sections!!) {
                        if (intrasectionPos == 0) {
                            if (section.sectionType == SECTION_TYPE_DOMO_LOGO) {
                                return VIEW_HOLDER_TYPE_DOMO_LOGO
                            }
                            return VIEW_HOLDER_TYPE_HEADER
                        }
                        intrasectionPos--
                        val sectionItems = section.sectionItems
                        if (sectionItems != null) {
                            if (intrasectionPos < sectionItems.size) {
                                return viewHolderTypeForSectionType(section.sectionType)
                            }
                            intrasectionPos -= sectionItems.size
                        } else {
                            // a section without items shows a zero state row
                            if (intrasectionPos == 0) return VIEW_HOLDER_TYPE_ZERO_STATE_TEXT
                            intrasectionPos--
                        }
                    }
                }
            }
            // Reached only for a position past the last section; RecyclerView.Adapter's default
            // returns 0, which is the value of VIEW_HOLDER_TYPE_HEADER.
            return super.getItemViewType(position)
        }

        /**
         * Wraps the single owner in a one-element array; null gives the owner section a zero-state
         * row like the other sections.
         */
        fun setOwner(dataSourceStat: DataSourceStat?) {
            if (dataSourceStat != null) {
                setSectionItems(arrayOf(dataSourceStat), SECTION_TYPE_OWNER)
            } else {
                setSectionItems(null, SECTION_TYPE_OWNER)
            }
        }

        fun setCoOwners(coOwners: Array<DataSourceStat>?) {
            setSectionItems(coOwners, SECTION_TYPE_CO_OWNER)
        }

        fun setEditors(editors: Array<DataSourceStat>?) {
            setSectionItems(editors, SECTION_TYPE_CAN_EDIT)
        }

        fun setCanShare(canShare: Array<DataSourceStat>?) {
            setSectionItems(canShare, SECTION_TYPE_CAN_SHARE)
        }

        /**
         * Counts one header per section plus its items. A section with null items adds a
         * zero-state row, except the logo section, which adds just its header.
         */
        override fun getItemCount(): Int {
            // With the layout from the getItemViewType example the count is 2 + 2 + 3 + 2 + 1 = 10
            // positions.
            var itemCount = 0
            synchronized(syncObject) {
                if (sections != null) {
                    for (section in sections!!) {
                        itemCount++ // the header
                        val items = section.sectionItems
                        items?.let { itemCount += it.size } ?: run { if (section.sectionType != SECTION_TYPE_DOMO_LOGO) itemCount++ }
                    }
                }
            }
            return itemCount
        }

        /**
         * Only the header, logo and zero-state types get their own layouts.
         * VIEW_HOLDER_TYPE_OWNER, CO_OWNER, CAN_EDIT and CAN_SHARE all fall to else and share the
         * collaborator row.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_HOLDER_TYPE_HEADER -> {
                    val headerBinding =
                        DatacenterAccessRowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    AccessHeaderViewHolder(headerBinding)
                }
                VIEW_HOLDER_TYPE_DOMO_LOGO -> {
                    val logoBinding =
                        DomoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    AccessDomoLogoViewHolder(logoBinding)
                }
                VIEW_HOLDER_TYPE_ZERO_STATE_TEXT -> {
                    val zeroStateBinding =
                        DatacenterAccessRowZeroStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    AccessZeroStateViewHolder(zeroStateBinding)
                }
                else -> {
                    val rowBinding =
                        DatasourceCollaboratorRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    AccessViewHolder(rowBinding)
                }
            }
        }

        /**
         * Dispatches on the holder's class rather than on the view type. Headers get a spacer
         * except at position 0, so the first header sits at the top without one. Item rows receive
         * both their DataSourceStat and their section, which AccessViewHolder uses to keep the
         * owner row unclickable.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            if (holder is AccessHeaderViewHolder) {
                holder.bind(getSectionAtPosition(position), position > 0)
            } else if (holder is AccessZeroStateViewHolder) {
                holder.bind(getSectionAtPosition(position))
            } else if (holder is AccessDomoLogoViewHolder) {
                // no-op
            } else {
                (holder as AccessViewHolder).bind(getItemAtPosition(position), getSectionAtPosition(position))
            }
        }

        /**
         * Replaces the items of the section with the given type; a type not found in sections
         * changes nothing. The caller must call notifyDataSetChanged afterwards, as onLoadFinished
         * does.
         */
        private fun setSectionItems(
            accessItems: Array<DataSourceStat>?,
            sectionType: Int,
        ) {
            synchronized(syncObject) {
                if (sections != null) {
                    for (section in sections!!) {
                        if (section.sectionType == sectionType) {
                            section.sectionItems = accessItems
                        }
                    }
                }
            }
        }

        /**
         * Walks the same layout as getItemCount, but counts a null section as one row without
         * checking for the logo type, so the logo section must stay last. Example: in the
         * getItemViewType layout, position 8 passes owner (2), co-owners (2) and can edit (3). The
         * remaining 1 lands in can share, past its header and inside its zero-state row.
         */
        private fun getSectionAtPosition(position: Int): AccessSection? {
            synchronized(syncObject) {
                var intrasectionPos = position
                if (sections != null) {
                    for (section in sections!!) {
                        if (intrasectionPos == 0) return section
                        intrasectionPos--
                        val items = section.sectionItems
                        val delta = items?.size ?: 1 // either the number of items in the section or our "no-items text"
                        if (intrasectionPos < delta) return section
                        intrasectionPos -= delta
                    }
                }
                return null
            }
        }

        /**
         * onBindViewHolder calls this only for item rows. It logs a warning and returns null if
         * the walk meets a header. Example: position 6 subtracts the owner header and row (2), the
         * co-owner header and zero-state row (2) and the can-edit header (1), landing on
         * editors[1].
         */
        private fun getItemAtPosition(position: Int): DataSourceStat? {
            synchronized(syncObject) {
                var intrasectionPos = position
                if (sections != null) {
                    for (section in sections!!) {
                        if (intrasectionPos == 0) {
                            Timber.w("position corresponded to header: should not have happened!")
                            return null
                        }
                        // non-header positions in the section start at 1, so we need to decrement
                        intrasectionPos--
                        val items = section.sectionItems
                        if (items == null) intrasectionPos-- else {
                            if (intrasectionPos < items.size) return items[intrasectionPos]
                            intrasectionPos -= items.size
                        }
                    }
                }
                Timber.w("position did not correspond to a datasource access item!")
                return null
            }
        }

        /**
         * Any section type not listed, including the logo section, maps to
         * VIEW_HOLDER_TYPE_DOMO_LOGO.
         */
        private fun viewHolderTypeForSectionType(sectionType: Int): Int {
            return when (sectionType) {
                SECTION_TYPE_OWNER -> VIEW_HOLDER_TYPE_OWNER
                SECTION_TYPE_CO_OWNER -> VIEW_HOLDER_TYPE_CO_OWNER
                SECTION_TYPE_CAN_EDIT -> VIEW_HOLDER_TYPE_CAN_EDIT
                SECTION_TYPE_CAN_SHARE -> VIEW_HOLDER_TYPE_CAN_SHARE
                else -> VIEW_HOLDER_TYPE_DOMO_LOGO
            }
        }

        /**
         * Builds the sections in display order; every position walk depends on this order and on
         * the logo section being last. All items start as null, so any section whose loader has
         * not yet finished shows its zero-state row.
         */
        init {
            sections =
                arrayOf(
                    AccessSection(
                        SECTION_TYPE_OWNER,
                        resources.getString(R.string.owner),
                        "",
                    ),
                    AccessSection(
                        SECTION_TYPE_CO_OWNER,
                        resources.getString(R.string.co_owners),
                        resources.getString(R.string.no_co_owners_assigned),
                    ),
                    AccessSection(
                        SECTION_TYPE_CAN_EDIT,
                        resources.getString(R.string.can_edit),
                        resources.getString(R.string.no_editors_assigned),
                    ),
                    AccessSection(
                        SECTION_TYPE_CAN_SHARE,
                        resources.getString(R.string.can_share),
                        resources.getString(R.string.no_sharers_assigned),
                    ),
                    AccessSection(
                        SECTION_TYPE_DOMO_LOGO,
                        "",
                        "",
                    ),
                )
        }
    }

    /**
     * Shows the section name, and shows optionalSpacer for every header except the one at position
     * 0.
     */
    inner class AccessHeaderViewHolder(private val itemBinding: DatacenterAccessRowHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(
            section: DataSourceAccessListAdapter.AccessSection?,
            showHeaderSpacer: Boolean,
        ) {
            if (section == null) return
            itemBinding.headerText.text = section.sectionName
            if (showHeaderSpacer) itemBinding.optionalSpacer.show() else itemBinding.optionalSpacer.hide()
        }
    }

    /**
     * Binds one grant: avatar, name, an optional title and, when the rules below allow it, a click
     * that opens the access bottom sheet.
     */
    inner class AccessViewHolder(private val itemBinding: DatasourceCollaboratorRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(
            dataSourceAccessItem: DataSourceStat?,
            section: DataSourceAccessListAdapter.AccessSection?,
        ) {
            if (dataSourceAccessItem == null) return
            // Profile navigation is enabled only when AvatarOwner.fromId returns an owner for this
            // id and type.
            val avatar = AvatarOwner.fromId(dataSourceAccessItem.entityId(), dataSourceAccessItem.entityType())
            itemBinding.userAvatar.setOwner(avatar)
            itemBinding.userAvatar.setGoToProfileOnClick(avatar != null)
            itemBinding.userName.text = dataSourceAccessItem.entityName()

            val title = avatar?.title
            // A null or empty title hides the view, so a recycled row never keeps another entity's
            // title.
            if (title == null || title.isEmpty()) itemBinding.userTitle.hide() else {
                itemBinding.userTitle.text = avatar?.title
                itemBinding.userTitle.show()
            }

            // Unknown access strings count as NONE, and NONE's level is then used in the
            // comparison below.
            val dataSourceAccess = DataSourceAccess.enumForString(dataSourceAccessItem.accessLevel()) ?: DataSourceAccess.NONE
            val accessLevel = dataSourceAccess.level
            // Cleared first because holders are recycled; without this a row could keep the click
            // listener of the item bound to it before.
            itemBinding.userAccessRow.setOnClickListener(null)
            // Rows in the owner section never get a click listener, and no row gets one while
            // currentUserAccess is NONE.
            if (section == null || section.sectionType != SECTION_TYPE_OWNER) {
                // the current user may only change entries at or below their own access level
                if (currentUserAccess != DataSourceAccess.NONE && currentUserAccess.level >= accessLevel) {
                    itemBinding.userAccessRow.onClick {
                        openBottomSheet(dataSourceAccessItem)
                    }
                }
            }
        }
    }

    inner class AccessZeroStateViewHolder(
        private val itemBinding: DatacenterAccessRowZeroStateBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The zero-state row shows its own section's sectionEmptyText.
         */
        fun bind(section: DataSourceAccessListAdapter.AccessSection?) {
            if (section == null) return
            itemBinding.zeroStateText.text = section.sectionEmptyText
        }
    }

    inner class AccessDomoLogoViewHolder(
        private val itemBinding: DomoRowBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Builds one CursorLoader per id over DataSourceStat.CONTENT_URI, filtered by dataSourceId and
     * one access level name: 78 OWNER, 79 CO_OWNER, 80 CAN_EDIT, and any other id CAN_SHARE. The
     * ids must match the cases in onLoadFinished, which picks the section from loader.id.
     */
    override fun onCreateLoader(
        id: Int,
        args: Bundle?,
    ): Loader<Cursor> {
        return when (id) {
            78 -> {
                CursorLoader(
                    DomoApplication.get(),
                    DataSourceStat.CONTENT_URI,
                    null,
                    "dataSourceId=? AND accessLevel=?",
                    arrayOf(dataSourceId, DataSourceAccess.OWNER.name),
                    null,
                )
            }
            79 -> {
                CursorLoader(
                    DomoApplication.get(),
                    DataSourceStat.CONTENT_URI,
                    null,
                    "dataSourceId=? AND accessLevel=?",
                    arrayOf(
                        dataSourceId,
                        DataSourceAccess.CO_OWNER.name,
                    ),
                    null,
                )
            }
            80 -> {
                CursorLoader(
                    DomoApplication.get(),
                    DataSourceStat.CONTENT_URI,
                    null,
                    "dataSourceId=? AND accessLevel=?",
                    arrayOf(
                        dataSourceId,
                        DataSourceAccess.CAN_EDIT.name,
                    ),
                    null,
                )
            }
            else -> {
                CursorLoader(
                    DomoApplication.get(),
                    DataSourceStat.CONTENT_URI,
                    null,
                    "dataSourceId=? AND (accessLevel=?)",
                    arrayOf(
                        dataSourceId, DataSourceAccess.CAN_SHARE.name,
                    ),
                    null,
                )
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // no-op
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before any use of dataSourceService below.
        applicationComponent.inject(this)
        // A provisional level that gives admins OWNER rights before the service answers.
        // onCurrentUserPermissionLoaded later replaces it, for admins too.
        currentUserAccess =
            if (AuthoritiesService.hasAuthority("dataset.admin")) DataSourceAccess.OWNER else DataSourceAccess.NONE
        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        initOrRestartLoader(78, null, this)
        initOrRestartLoader(79, null, this)
        initOrRestartLoader(80, null, this)
        initOrRestartLoader(81, null, this)
        // onRefresh makes the same call with false as the second argument.
        dataSourceService.loadDataSourcePermissions(dataSourceId, true, null)
        loadCurrentUsersPermissions()
    }

    /**
     * The result goes to onCurrentUserPermissionLoaded, which also updates the share menu item and
     * rebinds the rows.
     */
    private fun loadCurrentUsersPermissions() {
        dataSourceService.getCurrentUsersDataSourcePermission(
            dataSourceId,
        ) { permission -> onCurrentUserPermissionLoaded(permission) }
    }

    /**
     * Inflates only when this fragment is the current navigation destination; otherwise menu stays
     * null. The share item's visibility is set here and again in onCurrentUserPermissionLoaded,
     * because either one may run first.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!isCurrentDestination) return
        this.menu = menu
        inflater.inflate(R.menu.fragment_datasource_access_list, menu)
        val shareDataSetMenuItem = menu.findItem(R.id.menu_share_dataset)
        shareDataSetMenuItem?.isVisible = currentUserAccess.level > DataSourceAccess.CAN_VIEW.level
        setupOptionsMenu(menu, null)
    }

    /**
     * The adapter is not set here; initAdapter attaches it when the first loader finishes. The
     * fragment registers itself as the refresh listener, so a swipe calls onRefresh.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.accessRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.accessRecycler?.itemAnimator = null
        binding?.accessRecycler?.setEmptyView(binding?.accessEmptyView)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        setHasOptionsMenu(true)
    }

    /**
     * Returns the adapter already on the recycler, or creates and attaches a new one, so all
     * callers share one instance. If binding is null, a detached adapter is returned and updates
     * to it are not shown.
     */
    private fun initAdapter(): DataSourceAccessListAdapter {
        val adapter = binding?.accessRecycler?.adapter as? DataSourceAccessListAdapter
        return adapter ?: run {
            val adapter = DataSourceAccessListAdapter(resources)
            binding?.accessRecycler?.adapter = adapter
            adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_share_dataset -> {
                shareDataSet()
                true
            }
            else -> false
        }
    }

    /**
     * Opens ShareSearchActivity through shareDatasetLauncher with hideGroups set, and the result
     * comes back to onShareDatasetResult. It does nothing when the fragment has no activity.
     */
    private fun shareDataSet() {
        activity?.let {
            val shareIntent = ShareSearchActivity.newIntent(
                it,
                title = resources.getString(
                    R.string.share_dataset,
                ),
                hideGroups = true,
            )
            shareDatasetLauncher.launch(shareIntent)
        }
    }

    /**
     * Shows the access sheet for one grant. The sheet is inflated, and its close and cancel links
     * are wired, only once. Each call then clears the three checks, rebinds the four choice groups
     * to this item, marks the item's current level and hides every level above currentUserAccess.
     */
    fun openBottomSheet(dataSourceAccessItem: DataSourceStat) {
        if (sheetBinding == null && activity != null) {
            binding?.accessBottomSheet?.setIsPinned(true)
            sheetBinding = BottomSheetDataCenterAccessBinding.inflate(
                LayoutInflater.from(binding?.accessBottomSheet?.context),
                binding?.accessBottomSheet?.bottomSheetContentContainer,
                false,
            )
            binding?.accessBottomSheet?.setBottomSheetContentView(sheetBinding?.root)
            sheetBinding?.closeIcon.onClick { binding?.accessBottomSheet?.hideBottomSheet(null) }
            sheetBinding?.cancelLink.onClick { binding?.accessBottomSheet?.hideBottomSheet(null) }
        }
        // The listeners are set again on every call because they capture dataSourceAccessItem;
        // keeping the old ones would change the entity opened earlier.
        if (sheetBinding != null) {
            sheetBinding!!.coOwnerCheck.hide()
            sheetBinding!!.editorCheck.hide()
            sheetBinding!!.collaboratorCheck.hide()
            sheetBinding!!.coOwnerGroup.onClick {
                setUserAccess(
                    dataSourceAccessItem,
                    DataSourceAccess.CO_OWNER.name,
                )
            }
            sheetBinding!!.editorGroup.onClick {
                setUserAccess(
                    dataSourceAccessItem,
                    DataSourceAccess.CAN_EDIT.name,
                )
            }
            sheetBinding!!.collaboratorGroup.onClick {
                setUserAccess(
                    dataSourceAccessItem,
                    DataSourceAccess.CAN_SHARE.name,
                )
            }
            sheetBinding!!.removeGroup.onClick {
                setUserAccess(
                    dataSourceAccessItem,
                    DataSourceAccess.NONE.name,
                )
            }
            sheetBinding!!.userNameTitle.text = dataSourceAccessItem.entityName()
            // The current level gets its check and loses its listener, so tapping it again does
            // nothing. An item at any other level, such as OWNER, gets no check.
            if (dataSourceAccessItem.accessLevel() == DataSourceAccess.CO_OWNER.name) {
                sheetBinding!!.coOwnerCheck.show()
                sheetBinding!!.coOwnerGroup.setOnClickListener(null)
            } else if (dataSourceAccessItem.accessLevel() == DataSourceAccess.CAN_EDIT.name) {
                sheetBinding!!.editorCheck.show()
                sheetBinding!!.editorGroup.setOnClickListener(null)
            } else if (dataSourceAccessItem.accessLevel() == DataSourceAccess.CAN_SHARE.name) {
                sheetBinding!!.collaboratorCheck.show()
                sheetBinding!!.collaboratorGroup.setOnClickListener(null)
            }
            // Visibility follows currentUserAccess, not the item. The check is hidden along with
            // its group, so a hidden group never leaves a visible check mark.
            if (currentUserAccess.level < DataSourceAccess.CO_OWNER.level) {
                sheetBinding!!.coOwnerTitle.hide()
                sheetBinding!!.coOwnerDescription.hide()
                sheetBinding!!.coOwnerCheck.hide()
                sheetBinding!!.coOwnerGroup.hide()
            } else {
                sheetBinding!!.coOwnerTitle.show()
                sheetBinding!!.coOwnerDescription.show()
                sheetBinding!!.coOwnerGroup.show()
            }
            if (currentUserAccess.level < DataSourceAccess.CAN_EDIT.level) {
                sheetBinding!!.editorTitle.hide()
                sheetBinding!!.editorDescription.hide()
                sheetBinding!!.editorCheck.hide()
                sheetBinding!!.editorGroup.hide()
            } else {
                sheetBinding!!.editorTitle.show()
                sheetBinding!!.editorDescription.show()
                sheetBinding!!.editorGroup.show()
            }
            if (currentUserAccess.level < DataSourceAccess.CAN_SHARE.level) {
                sheetBinding!!.collaboratorTitle.hide()
                sheetBinding!!.collaboratorDescription.hide()
                sheetBinding!!.collaboratorCheck.hide()
                sheetBinding!!.collaboratorGroup.hide()
            } else {
                sheetBinding!!.collaboratorTitle.show()
                sheetBinding!!.collaboratorDescription.show()
                sheetBinding!!.collaboratorGroup.show()
            }
        }
        // Called even when the sheet could not be inflated because activity was null.
        binding?.accessBottomSheet?.showBottomSheet(0, null)
    }

    /**
     * Called back by the service with the user's permission as a string; null or unknown strings
     * become NONE. Then the share item and every row are refreshed, because the row click rules
     * read currentUserAccess at bind time.
     */
    fun onCurrentUserPermissionLoaded(permission: String?) {
        if (isFragmentGone()) return
        val temp = DataSourceAccess.enumForString(permission)
        currentUserAccess = temp ?: DataSourceAccess.NONE
        val shareDataSetMenuItem = menu?.findItem(R.id.menu_share_dataset)
        shareDataSetMenuItem?.isVisible = currentUserAccess.level > DataSourceAccess.CAN_VIEW.level
        initAdapter().notifyDataSetChanged()
    }

    /**
     * Callback for setDataSourcePermission. Only a failure is reported, as a short Snackbar on
     * accessLayout, and nothing is shown once the fragment is gone.
     */
    fun onUserAccessSet(set: Boolean) {
        if (!set && !isFragmentGone()) {
            activity?.let {
                Snackbar.make(
                    it.findViewById(R.id.accessLayout),
                    getString(R.string.permission_set_error),
                    Snackbar.LENGTH_SHORT,
                ).show()
            }
        }
    }

    /**
     * Hides the sheet right away in both paths, before any dialog or service reply. NONE asks for
     * confirmation first and then calls removeDataSourcePermission. Any other level goes straight
     * to setDataSourcePermission, and its result is reported by onUserAccessSet.
     */
    private fun setUserAccess(
        dataSourceAccessItem: DataSourceStat,
        userAccess: String,
    ) {
        if (userAccess == DataSourceAccess.NONE.name) {
            activity?.let { fragmentActivity ->
                var kickUserAfterRemove = false
                val message =
                    if (DomoApplication.getCurrentUser()?.id == dataSourceAccessItem.entityId()) {
                        kickUserAfterRemove = true
                        val p =
                            Phrase.from(
                                resources,
                                R.string.remove_access_verification_message_you,
                            )
                        val s = p
                            .putOptional("content_type", resources.getString(R.string.data_source))
                            .format()
                        s
                    } else {
                        val p =
                            Phrase.from(
                                resources,
                                R.string.remove_access_verification_message,
                            )
                        val s = p
                            .putOptional("person_or_group", dataSourceAccessItem.entityName())
                            .putOptional("content_type", resources.getString(R.string.data_source))
                            .format()
                        s
                    }
                MaterialDialog(fragmentActivity).show {
                    title(res = R.string.remove_access_verification_title)
                    message(text = message)
                    positiveButton(R.string.remove_access) {
                        // The spinner starts here and is cleared in the callback only if the
                        // fragment is still present.
                        binding?.swipeRefreshLayout?.isRefreshing = true
                        dataSourceService.removeDataSourcePermission(
                            dataSourceId,
                            dataSourceAccessItem.entityId(),
                            dataSourceAccessItem.entityType(),
                        ) { removed ->
                            if (!isFragmentGone()) {
                                binding?.swipeRefreshLayout?.isRefreshing = false
                                if (!removed) {
                                    Snackbar.make(
                                        fragmentActivity.findViewById(R.id.accessLayout),
                                        this@DataSourceAccessListFragment.getString(R.string.permission_remove_error),
                                        Snackbar.LENGTH_SHORT,
                                    ).show()
                                } else if (kickUserAfterRemove) {
                                    this@DataSourceAccessListFragment.findNavController()
                                        .popBackStack(R.id.dataCenterListsContainerFragment, false)
                                }
                            }
                        }
                    }
                    negativeButton(R.string.cancel)
                    cancelOnTouchOutside(false)
                }
            }
        } else {
            dataSourceService.setDataSourcePermission(
                dataSourceId, dataSourceAccessItem,
                userAccess,
            ) { set -> onUserAccessSet(set) }
        }
        binding?.accessBottomSheet?.hideBottomSheet(null)
    }

    /**
     * Reloads through the service with false as the second argument, where onActivityCreated
     * passes true, and fetches the current user's level again. It does not restart the loaders
     * itself.
     */
    override fun onRefresh() {
        dataSourceService.loadDataSourcePermissions(dataSourceId, false, null)
        loadCurrentUsersPermissions()
    }

    /**
     * Restarts all four loaders so the new grants are read again; skipped if the fragment is gone
     * by the time the share call returns.
     */
    private fun onShareFinished() {
        if (isFragmentGone()) return
        initOrRestartLoader(78, null, this)
        initOrRestartLoader(79, null, this)
        initOrRestartLoader(80, null, this)
        initOrRestartLoader(81, null, this)
    }

    /**
     * SECTION_TYPE values identify sections, and VIEW_HOLDER_TYPE values are what getItemViewType
     * returns. The view types must stay distinct, because onCreateViewHolder picks a layout from
     * them.
     */
    companion object {
        private const val SECTION_TYPE_OWNER = 0
        private const val SECTION_TYPE_CO_OWNER = 1
        private const val SECTION_TYPE_CAN_EDIT = 2
        private const val SECTION_TYPE_CAN_SHARE = 3
        private const val SECTION_TYPE_DOMO_LOGO = 4

        private const val VIEW_HOLDER_TYPE_HEADER = 0
        private const val VIEW_HOLDER_TYPE_OWNER = 1
        private const val VIEW_HOLDER_TYPE_ZERO_STATE_TEXT = 6
        private const val VIEW_HOLDER_TYPE_CO_OWNER = 3
        private const val VIEW_HOLDER_TYPE_CAN_EDIT = 4
        private const val VIEW_HOLDER_TYPE_CAN_SHARE = 5
        private const val VIEW_HOLDER_TYPE_DOMO_LOGO = 7

        private const val ARG_DATASOURCE_ID = "dataSourceId"

        /**
         * Stores dataSourceId in the arguments bundle that the lazy dataSourceId field reads.
         */
        fun newInstance(dataSourceId: String): DataSourceAccessListFragment {
            val f = DataSourceAccessListFragment()
            val args = Bundle()
            args.putString(ARG_DATASOURCE_ID, dataSourceId)
            f.arguments = args
            return f
        }
    }
}
