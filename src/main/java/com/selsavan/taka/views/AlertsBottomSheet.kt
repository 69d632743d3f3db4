/*
 * Builds a bottom sheet where the user picks how often an alert notifies them (instantly, daily,
 * weekly) and saves the change through a callback. The constructor finds the activity's shared
 * bottom sheet layout and counts the user's group subscriptions. It then builds an adapter whose
 * row list is derived from the existing subscription records. Tapping a row flips that row's
 * checked state and tells the sheet, which unlocks the save button. Saving turns the rows into a
 * set of selected types and a set of deleted types and hands both to the listener before hiding
 * the sheet.
 */
package com.selsavan.taka.views

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AlertsBottomSheetBinding
import com.selsavan.taka.databinding.AlertsBottomSheetRowBinding
import com.selsavan.taka.fragments.AlertSubscriptionType
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ModelUtils
import com.squareup.phrase.Phrase

/**
 * All setup happens only when the context resolves to an activity. Otherwise the lateinit fields
 * stay unassigned, and show() or any tap would throw when it reads them.
 */
class AlertsBottomSheet(
    context: Context,
    alertId: String,
    private var subscriptions: List<AlertSubscriptionRecord.Adapter>?,
    saveButtonListener: OnSaveTappedListener?,
    private var onlyShowCalendarSubscriptions: Boolean,
) {
    /**
     * Both fields are filled by calculateUsersGroupSubscriptions and read once, when the adapter
     * is built. The first field keeps only the first matching group record, while the count covers
     * all of them.
     */
    private var firstAlertGroupSubscription: AlertGroupSubscription? = null
    private var groupSubscriptionCount = 0
    private lateinit var alertId: String
    private lateinit var bottomSheetLayout: BottomSheetParentLayout
    private lateinit var binding: AlertsBottomSheetBinding

    /**
     * Stays false until any row is tapped, and the save button does nothing while it is false. It
     * never goes back to false, even if the user toggles a row back to its original state.
     */
    private var frequencyRowWasTapped = false

    /**
     * Kept outside the row list because in calendar-only mode the instant row is never added to
     * the list. getSelectedSubscriptions still reads its initial checked state, so an existing
     * instant subscription is sent along with the save.
     */
    private var instantRow: AlertBottomSheetAdapter.FrequencyRow? = null

    init {
        context.activityOrNull()?.let { activity ->
            this.alertId = alertId
            bottomSheetLayout = activity.findViewById(R.id.bottom_sheet_layout)
            val inflater: LayoutInflater = LayoutInflater.from(context)
            binding = AlertsBottomSheetBinding.inflate(inflater, bottomSheetLayout.bottomSheetContentContainer, false)

            // Must run before getBottomSheetAdapter, because the adapter copies the count and the
            // first group subscription when it is constructed.
            calculateUsersGroupSubscriptions()
            binding.alertsBottomSheetList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.alertsBottomSheetList.adapter = getBottomSheetAdapter(saveButtonListener)
            bottomSheetLayout.setHideDragHandle(true)
            bottomSheetLayout.setBottomSheetContentView(binding.root)

            if (onlyShowCalendarSubscriptions) {
                binding.bottomsheetTitle.setText(R.string.add_to_email_summary)
            }

            TrackingService.trackAction("alerts_subscribe_start")

            binding.alertsBottomSheetClose.onClick {
                tapClose()
            }
        }
    }

    private fun calculateUsersGroupSubscriptions(): Unit {
        groupSubscriptionCount = 0
        subscriptions?.forEach {adapter: AlertSubscriptionRecord.Adapter ->
            if (AlertSubscriptionType.GROUP.name == adapter.subscriptionType() && adapter.subscribesCurrentUser() != null && adapter.subscribesCurrentUser()!!) {
                if (firstAlertGroupSubscription == null) {
                    firstAlertGroupSubscription = AlertGroupSubscription(adapter.subscriberId(), adapter.subscribedBy())
                }
                groupSubscriptionCount++
            }
        }
    }

    private fun getBottomSheetAdapter(saveButtonListener: OnSaveTappedListener?): AlertBottomSheetAdapter {
        val bottomsheetAdapter = AlertBottomSheetAdapter(
            object: OnFrequencyRowTappedListener {
                override fun frequencyRowTapped(tappedRowId: Int) {
                    frequencyRowWasTapped = true
                    // Tinting the check icon is the only visible sign that saving is now possible.
                    binding.alertsBottomSheetCheck.imageTintList = bottomSheetLayout.context.getColorStateList(R.color.brandVivid)
                }
            },
            groupSubscriptionCount,
            firstAlertGroupSubscription,
            subscriptions)

        // The click listener is registered here so that it closes over this exact adapter
        // instance, and so reads the rows the user actually toggled.
        binding.alertsBottomSheetCheck.setOnClickListener {
            // Saving only acts once a row has been changed.
            if (frequencyRowWasTapped) {
                saveButtonListener?.saveButtonTapped(alertId, bottomsheetAdapter.getSelectedSubscriptions(), bottomsheetAdapter.getDeletedSubscriptions())
                bottomSheetLayout.hideBottomSheet(null)
            }
        }

        return bottomsheetAdapter
    }

    private fun tapClose(): Unit {
        bottomSheetLayout.hideBottomSheet(null)
    }

    fun show(): Unit {
        bottomSheetLayout.requestLayout()
        bottomSheetLayout.showBottomSheet(1, null)
    }

    inner class AlertBottomSheetAdapter(private val parentRowTappedHandler: OnFrequencyRowTappedListener, private val groupSubscriptionsCount: Int, private val alertGroupSubscription: AlertGroupSubscription?, private val subscriptions: List<AlertSubscriptionRecord.Adapter>?): RecyclerView.Adapter<AlertBottomSheetAdapter.FrequencyViewHolder>() {

        private val frequencies: ArrayList<FrequencyRow>
        private val frequencyRowTappedListener : OnFrequencyRowTappedListener

        init {
            // Worked cases for the instant row: if a USER record exists, the row gets no subtext,
            // type USER, and is checked. If there is only a group subscription, it gets group
            // subtext, type GROUP, and is checked. With neither, it gets type USER and is
            // unchecked.
            val isGroupSubscription = alertGroupSubscription != null
            val isUserSubscription = containsSubscription(AlertSubscriptionType.USER)
            frequencies = object : ArrayList<FrequencyRow>() {
                init {
                    var title = DomoApplication.get().getString(R.string.alerts_instantly)
                    var subtext = if (isUserSubscription) null else getSubscribedSubtext()
                    var subscriptionType = if (isUserSubscription || !isGroupSubscription) AlertSubscriptionType.USER else AlertSubscriptionType.GROUP
                    var isChecked = isGroupSubscription || isUserSubscription

                    instantRow = FrequencyRow(R.id.alerts_sheet_instantly, title, subtext, false, subscriptionType, isChecked)

                    // The notify-me and email-summary rows are headers with a null type, so they
                    // never reach the selected or deleted sets.
                    if (!onlyShowCalendarSubscriptions) {
                        this.add(FrequencyRow(R.id.alerts_notify_me, DomoApplication.get().getString(R.string.alerts_notify_me), null, true, null, false))
                        instantRow?.let {
                            this.add(it)
                        }
                        this.add(FrequencyRow(R.id.alerts_email_summary, DomoApplication.get().getString(R.string.alerts_email_summary), null, true, null, false))
                    }

                    // Daily and weekly rows start checked when a record of that type already
                    // exists, which lets getDeletedSubscriptions detect when one is unchecked.
                    this.add(FrequencyRow(R.id.alerts_sheet_daily, DomoApplication.get().getString(R.string.alerts_daily), null, false, AlertSubscriptionType.DAILY, containsSubscription(AlertSubscriptionType.DAILY)))
                    this.add(FrequencyRow(R.id.alerts_sheet_weekly, DomoApplication.get().getString(R.string.alerts_weekly), null, false, AlertSubscriptionType.WEEKLY, containsSubscription(AlertSubscriptionType.WEEKLY)))
                }
            }
            frequencyRowTappedListener = object : OnFrequencyRowTappedListener {
                override fun frequencyRowTapped(tappedRowId: Int) {
                    parentRowTappedHandler.frequencyRowTapped(tappedRowId)
                    // Rebinding every row is what makes a toggled checkbox show its new state,
                    // since tapRow changes only the model.
                    notifyDataSetChanged()
                }
            }
        }

        override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int): Unit {
            holder.bind(frequencies[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyViewHolder {
            val from: LayoutInflater = LayoutInflater.from(parent.context)
            val binding = AlertsBottomSheetRowBinding.inflate(from, parent, false)
            return FrequencyViewHolder(binding, frequencyRowTappedListener)
        }

        override fun getItemCount(): Int {
            return frequencies.size
        }

        /**
         * Matches by comparing the enum name with each record's subscriptionType string. A null
         * type, a null list, or no match gives false.
         */
        fun containsSubscription(subscriptionType: AlertSubscriptionType?): Boolean {
            if (subscriptionType != null && !TextUtils.isEmpty(subscriptionType.name)) {
                if (subscriptions == null) return false
                subscriptions.forEach { subscription ->
                    if (!TextUtils.isEmpty(subscription.subscriptionType()) && !TextUtils.isEmpty(subscriptionType.name) && subscriptionType.name == subscription.subscriptionType()) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * With a count of 3, the result is the multiple-groups string with group_count set to 3.
         * With a count of 1, it names the subscriber and the group. It returns null when the
         * subscriber or the group cannot be looked up.
         */
        fun getSubscribedSubtext(): String? {
            if (alertGroupSubscription == null || groupSubscriptionsCount <= 0) return null
            val avatarOwner = AvatarOwner.fromId(alertGroupSubscription.subscribedBy, 0)
            val group = ModelUtils.getGroup(alertGroupSubscription.groupId)
            return if (avatarOwner == null || group == null) {
                null
            } else if (groupSubscriptionsCount > 1) {
                Phrase.from(DomoApplication.get().getString(R.string.alerts_group_subscribed_multiple))
                    .put("group_count", groupSubscriptionsCount).format().toString()
            } else Phrase.from(DomoApplication.get().getString(R.string.alerts_group_subscribed)).put("user", avatarOwner.displayName).put("group", group.name()).format().toString()
        }

        /**
         * Collects every checked row that has a type. For example, a checked instant row of type
         * GROUP plus a checked weekly row gives {GROUP, WEEKLY}. A set is used so that a type
         * appearing twice is reported once.
         */
        fun getSelectedSubscriptions(): Set<AlertSubscriptionType> {
            val selectedSubscriptions: MutableSet<AlertSubscriptionType> = HashSet()
            for (row in frequencies) {
                if (row.isChecked && row.type != null) {
                    selectedSubscriptions.add(row.type)
                }
            }
            // In calendar-only mode the instant row is not in frequencies, so it is added here
            // from its untouched initial state.
            if (onlyShowCalendarSubscriptions) {
                instantRow?.let { row ->
                    if (row.isChecked && row.type != null) {
                        selectedSubscriptions.add(row.type)
                    }
                }
            }
            return selectedSubscriptions
        }

        /**
         * A type is deleted only if its row is unchecked and a record of that type already
         * existed. For example, if the user had DAILY and unchecks it, DAILY is deleted. A row
         * that was never subscribed and stays unchecked is ignored.
         */
        fun getDeletedSubscriptions(): Set<AlertSubscriptionType> {
            val deletedSubscriptions: MutableSet<AlertSubscriptionType> = HashSet()
            for (row in frequencies) {
                if (!row.isChecked && containsSubscription(row.type) && row.type != null) {
                    deletedSubscriptions.add(row.type)
                }
            }
            return deletedSubscriptions
        }

        /**
         * The whole row and the checkbox both toggle the same model row, so tapping either has the
         * same effect.
         */
        inner class FrequencyViewHolder(val binding: AlertsBottomSheetRowBinding, listener: OnFrequencyRowTappedListener): RecyclerView.ViewHolder(binding.root) {
            private var row: FrequencyRow? = null
            private val frequencyRowTappedListener: OnFrequencyRowTappedListener = listener

            init {
                binding.alertsBottomSheetRow.onClick {
                    tapRow()
                }
                binding.alertFrequencyCheck.onClick {
                    tapRow()
                }
            }

            /**
             * Requires bind to have run first, because row is asserted non-null. It flips the
             * model's isChecked and reports the row id; the view is refreshed by the adapter's
             * listener.
             */
            internal fun tapRow() {
                row!!.let {
                    it.isChecked = !it.isChecked
                    frequencyRowTappedListener.frequencyRowTapped(it.id)
                }
            }

            /**
             * Header rows show only their title text. Value rows show a checkbox, a title and an
             * optional subtext line.
             */
            fun bind(row: FrequencyRow?): Unit {
                this.row = row

                row!!.let {
                    if (it.isHeader) {
                        binding.alertHeaderRow.visibility = View.VISIBLE
                        binding.alertValueRow.visibility = View.GONE
                        binding.alertHeaderText.text = it.text
                    } else {
                        binding.alertValueRow.visibility = View.VISIBLE
                        binding.alertHeaderRow.visibility = View.GONE
                        binding.alertFrequencyCheck.isChecked = it.isChecked
                        binding.alertFrequencyText.text = it.text

                        if (!TextUtils.isEmpty(it.subtext)) {
                            binding.alertFrequencySubtext.visibility = View.VISIBLE
                            binding.alertFrequencySubtext.text = it.subtext
                        } else {
                            binding.alertFrequencySubtext.visibility = View.GONE
                            binding.alertFrequencySubtext.text = null
                        }
                    }
                }
            }
        }

        /**
         * isChecked is the only mutable field. The instant row object is shared between the list
         * and instantRow, so a toggle shows up through both.
         */
        inner class FrequencyRow(val id: Int, val text: String, val subtext: String?, val isHeader: Boolean, val type: AlertSubscriptionType?, var isChecked: Boolean)
    }

    interface OnFrequencyRowTappedListener {
        fun frequencyRowTapped(tappedRowId: Int)
    }

    /**
     * groupId is filled from the record's subscriberId and resolved through ModelUtils.getGroup
     * when the subtext is built.
     */
    class AlertGroupSubscription(var groupId: String?, var subscribedBy: String?)

    /**
     * Called once per save with the alert id, the types to keep or add, and the types whose
     * existing records were unchecked.
     */
    interface OnSaveTappedListener {
        fun saveButtonTapped(alertId: String?, subscriptions: Set<AlertSubscriptionType?>?, deletedSubscriptions: Set<AlertSubscriptionType?>?)
    }
}
