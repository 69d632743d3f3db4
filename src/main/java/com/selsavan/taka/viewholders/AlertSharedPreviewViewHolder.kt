/*
 * Fills one alert preview row from an alert record and lets the current user manage their own
 * subscription to that alert. bind draws the status, trigger, resource and share parts, and it
 * calls loadSubscriptions first so that the subscription state it reads is current. When the user
 * is subscribed, setupSubscriptionButtons colors the sms, email, push and call toggles and wires
 * them. Each toggle first tries deleteSubscription, then addSubscriptionWithMethod, and changes
 * the existing subscription's method only when both decline. The subscriptions and
 * subscriptionList fields are the shared state: every check that reads them needs
 * loadSubscriptions to have run, and service callbacks reload them before redrawing.
 */
package com.selsavan.taka.viewholders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ShareAlertActivity
import com.selsavan.taka.databinding.AlertSharedPreviewBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.AlertSubscriptionType
import com.selsavan.taka.fragments.DataSourceDetailsFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.model.AlertSubscriptionRequest
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.util.AlertSubscriptionList
import com.selsavan.taka.util.AlertSubscriptionUtils
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.views.AlertsBottomSheet
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * The activity supplies resources and the snackbar root, gates callbacks through isGone, and is
 * passed to every service call. The launcher is registered by the caller, so the share screen's
 * result goes back to the caller.
 */
class AlertSharedPreviewViewHolder(
    val activity: Activity,
    private val itemBinding: AlertSharedPreviewBinding,
    private val shareAlertLauncher: ActivityResultLauncher<Intent>
) {
    /**
     * This is lateinit and is filled by the init block below, so it is set before any bind or
     * click can use it.
     */
    @Inject
    lateinit var alertService: AlertService

    /**
     * In this class it is called only after the subscribe button's request succeeds, so the owner
     * can refresh lists that depend on subscriptions.
     */
    interface OnSubscriptionsChanged {
        fun onSubscriptionsChanged()
    }

    /**
     * Injection runs during construction, which fills alertService before any method can reach it.
     */
    init {
        DomoApplication.getApplicationComponent().inject(this)
    }

    /**
     * Colors and drawables are resolved lazily from the row's context on first use and then reused
     * for every later bind of this holder.
     */
    private val enabledColor by lazy {
        itemBinding.root.context.getColor(R.color.brandContrast)
    }

    private val disabledColor by lazy {
        itemBinding.root.context.getColor(R.color.brandContrastDisabled)
    }

    private val enabledBackground by lazy {
        ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.circular_bg_blue,
            itemBinding.root.context.theme
        )
    }
    private val disabledBackground by lazy {
        ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.circular_bg_white_gray_outline,
            itemBinding.root.context.theme
        )
    }

    /**
     * The background tint is set together with the background drawable in updateButtonColors, so
     * the enabled and disabled tints must stay paired with these drawables.
     */
    private val enabledBackgroundTint by lazy {
        itemBinding.root.context.getColorStateList(R.color.brand)
    }
    private val disabledBackgroundTint by lazy {
        itemBinding.root.context.getColorStateList(R.color.background2)
    }

    private val triggeredColor by lazy {
        itemBinding.root.context.getColor(R.color.brandAction)
    }
    private val grayColor by lazy {
        itemBinding.root.context.getColor(R.color.icon2)
    }

    private val textNormalColor by lazy {
        itemBinding.root.context.getColor(R.color.text)
    }

    private val disabledRedColor by lazy {
        itemBinding.root.context.getColor(R.color.important)
    }


    @JvmOverloads
    fun bind(
        alert: Alert,
        onSubscriptionsChanged: OnSubscriptionsChanged?,
        showResourceAndTriggerInfo: Boolean = true
    ) {
        // This has to run before the subscribed check further down, because that check reads
        // subscriptionList, which only this call assigns.
        loadSubscriptions(alert)

        with(itemBinding) {
            // The branches are checked in order, so an error message wins over the triggered
            // state. An alert with both an error and triggered == true gets the red info icon and
            // shows the error text. A triggered value of null falls to the gray bell.
            when {
                alert.errorMessage().isNullOrEmpty().not() -> {
                    alertImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_phosphor_info_fill
                        )
                    )
                    alertImage.tintDrawable(disabledRedColor)
                    alertTitle.setTextColor(disabledRedColor)
                    alertDisabledExplanation.show()
                    alertDisabledExplanation.text = alert.errorMessage()
                }

                alert.triggered() == true -> {
                    alertImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_phosphor_bellsimpleringing
                        )
                    )
                    alertImage.tintDrawable(triggeredColor)
                    alertTitle.setTextColor(triggeredColor)
                    alertDisabledExplanation.hide()
                }

                else -> {
                    alertImage.setImageDrawable(
                        AppCompatResources.getDrawable(
                            root.context,
                            R.drawable.ic_phosphor_bellsimple
                        )
                    )
                    alertImage.tintDrawable(grayColor)
                    alertTitle.setTextColor(textNormalColor)
                    alertDisabledExplanation.hide()
                }
            }

            // The frequency row appears only when there is frequency text and resource info is
            // requested. Its header reads notification frequency for observed alerts and trigger
            // frequency otherwise.
            if (alert.triggerFrequency().isNullOrEmpty() || !showResourceAndTriggerInfo) {
                triggerFrequencyContainer.hide()
            } else {
                triggerFrequencyContainer.show()

                triggerFrequencyHeader.text = itemBinding.root.resources.getString(
                    if (alert.observed() == true)
                        R.string.notification_frequency
                    else R.string.trigger_frequency
                )
                triggerFrequency.text = alert.triggerFrequency()
            }

            // With info on, a null or empty lastTriggeredAt shows the "never" string instead of a
            // formatted date.
            if (showResourceAndTriggerInfo) {
                lastTriggeredContainer.show()

                if (alert.lastTriggeredAt().isNullOrEmpty()) {
                    lastTriggeredText.text = itemBinding.root.resources.getString(R.string.never)
                } else {
                    lastTriggeredText.text =
                        DateFormatUtils.getDateAtTimeString(alert.lastTriggeredAt())
                }
            } else {
                // INVISIBLE, not hidden, keeps the row's space in the layout, so the rest of the
                // preview does not shift when the info is left out.
                lastTriggeredContainer.visibility = View.INVISIBLE
            }

            alertTitle.text = alert.name()

            alertSummary.text = alert.triggerDescription()

            if (showResourceAndTriggerInfo) {
                resourceContainer.show()

                resourceName.text = alert.resourceName()
                // Calling equals on the literal makes this null-safe. Any other resource type,
                // including null, is labelled as a dataset.
                if ("CARD".equals(alert.resourceType())) {
                    resourceType.text = root.context.getString(R.string.card)
                    resourceName.onClick {
                        this.navigate(
                            R.id.cardAction,
                            NewCardDetailsFragment.newBundle(
                                alert.resourceId()
                            )
                        )
                    }
                } else {
                    resourceType.text = root.context.getString(R.string.dataset)
                    // The dataset link is attached only when the resource id is non-null. The card
                    // link above passes the id through even when it is null.
                    alert.resourceId()?.let { datasourceId ->
                        resourceName.onClick {
                            root.navigate(
                                R.id.datasourceDetailsAction,
                                DataSourceDetailsFragment.getBundle(datasourceId)
                            )
                        }
                    }
                }
            } else {
                resourceContainer.hide()
            }

            // A subscribed user gets the method toggles, and the subscribe button is made
            // invisible so its space is kept. Anyone else sees only the subscribe button.
            if (subscriptionList != null && subscriptionList!!.userIsSubscribed) {
                subscribeButton.visibility = View.INVISIBLE
                subscribedContainer.show()

                setupSubscriptionButtons(alert)
            } else {
                subscribeButton.show()
                subscribedContainer.visibility = View.INVISIBLE
            }
            // The subscribe button sends a bare USER subscription with no delivery-method flags
            // and shows a loader until the callback arrives.
            subscribeButton.onClick {
                subscribeButton.visibility = View.INVISIBLE
                subscribeLoadingView.show()

                val currentUser = DomoApplication.getCurrentUser()
                if (currentUser != null) {
                    currentUser.id?.let { userId ->
                        val subscription = AlertSubscriptionRequest(
                            userId,
                            AlertSubscriptionType.USER.name
                        )
                        alertService.saveUserSubscriptionWithMethod(
                            alert.id(), subscription,
                            object : AlertService.AlertsActionListener {
                                override fun success() {
                                    // The callback can come after the screen is gone, so the view
                                    // updates are skipped in that case.
                                    if (activity.isGone) return

                                    subscribedContainer.show()
                                    subscribeLoadingView.hide()

                                    // Subscriptions are reloaded before the buttons are set up,
                                    // because the is*Enabled checks read the freshly loaded list.
                                    loadSubscriptions(alert)
                                    onSubscriptionsChanged?.onSubscriptionsChanged()
                                    setupSubscriptionButtons(alert)
                                }

                                override fun fail() {
                                    if (activity.isGone) return

                                    // On failure the pre-tap state is restored (button visible,
                                    // toggles hidden) and a long snackbar reports the error.
                                    subscribeLoadingView.hide()
                                    subscribeButton.show()
                                    subscribedContainer.visibility = View.INVISIBLE

                                    Snackbar.make(
                                        activity.findViewById(android.R.id.content),
                                        activity.getString(R.string.alerts_unable_subscribe),
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                }
                            }, activity
                        )
                    }
                }
            }

            // Share is offered only when the alert has an id, because the share intent is keyed by
            // it.
            alert.id()?.let { alertId ->
                share.onClick {
                    shareAlertLauncher.launch(
                        ShareAlertActivity.newIntent(
                            context = root.context,
                            alertId = alertId,
                            alertTitle = alert.name(),
                            resourceId = alert.resourceId(),
                            resourceType = alert.resourceType()
                        )
                    )
                }
                share.show()
            } ?: run {
                share.hide()
            }
        }
    }

    /**
     * This is set by loadSubscriptions. Every is*Enabled check and the calendar sheet read it, and
     * those checks throw if it is still null.
     */
    var subscriptions: List<AlertSubscriptionRecord.Adapter>? = null
    private var subscriptionList: AlertSubscriptionList? = null

    // Creates a user subscription with the given delivery method unless the user already has one.
    internal fun addSubscriptionWithMethod(alert: Alert, deliveryMethod: String): Boolean {
        // Any USER-type entry among the user's subscriptions counts as already subscribed,
        // whatever its methods, so false here tells the caller to update the existing subscription
        // instead.
        if (AlertSubscriptionUtils
                .getUserSubscriptions(subscriptions)
                .any {
                    AlertSubscriptionType.USER.name == it.subscriptionType()
                }
        ) {
            return false
        } else {
            val currentUser = DomoApplication.getCurrentUser()
            if (currentUser != null) {
                // Exactly one of the four method flags is true, matched by name. For example,
                // "email" gives sms=false, email=true, push=false, phone=false. The button
                // labelled call uses "phone".
                currentUser.id
                    ?.let { userId ->
                    val subscription = AlertSubscriptionRequest(
                        userId,
                        AlertSubscriptionType.USER.name,
                        deliveryMethod == "sms",
                        deliveryMethod == "email",
                        deliveryMethod == "push",
                        deliveryMethod == "phone"
                    )
                    alertService.saveUserSubscriptionWithMethod(
                        alert.id(),
                        subscription,
                        object : AlertService.AlertsActionListener {
                            // Only the cached subscriptions are refreshed here. The toggle colors
                            // were already changed locally by the click.
                            override fun success() {
                                if (activity.isGone) return

                                loadSubscriptions(alert)
                            }

                            override fun fail() {
                                if (activity.isGone) return

                                // Redrawing from the cached subscriptions, which this failed
                                // request did not change, puts the toggle colors back to their
                                // pre-tap state.
                                setupSubscriptionButtons(alert)

                                Snackbar.make(
                                    activity.findViewById(android.R.id.content),
                                    activity.getString(R.string.alerts_unable_subscribe),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }
                        },
                        activity,
                        deliveryMethod
                    )
                }
            }

            // The result is true whenever no USER subscription existed, even if no request was
            // sent because the current user or their id was null.
            return true
        }
    }

    // Removes the user subscription once no delivery method is left enabled.
    internal fun deleteSubscription(
        sms: Boolean,
        email: Boolean,
        push: Boolean,
        call: Boolean,
        alert: Alert,
        method: String?
    ): Boolean {
        // Any method still enabled means the subscription stays. For example, turning off sms
        // while email is on returns false, so the caller goes on to add or update.
        if (sms || email || push || call) {
            return false
        } else {
            val currentUser = DomoApplication.getCurrentUser()
            if (currentUser != null) {
                currentUser.id?.let { userId ->
                    alertService.deleteSubscription(
                        alert.id(), AlertSubscriptionType.USER.name,
                        userId, activity, method
                    )
                }
            }

            // As with adding, true is returned once every flag is off, whether or not a current
            // user was found to send the delete for.
            return true
        }
    }

    /**
     * Each is*Enabled check scans for a USER-type entry whose subscriber is the current user and
     * whose flag for that method is exactly true. An empty list gives false.
     */
    private fun isCallEnabled(): Boolean {
        for (sub in subscriptions!!) {
            if (sub.subscriberId() == DomoApplication.getCurrentUser()?.id
                && sub.call() == true && sub.subscriptionType().equals("USER")
            ) {
                return true
            }
        }
        return false
    }

    private fun isEmailEnabled(): Boolean {
        for (sub in subscriptions!!) {
            if (sub.subscriberId() == DomoApplication.getCurrentUser()?.id
                && sub.email() == true && sub.subscriptionType().equals("USER")
            ) {
                return true
            }
        }
        return false
    }

    private fun isPushEnabled(): Boolean {
        for (sub in subscriptions!!) {
            if (sub.subscriberId() == DomoApplication.getCurrentUser()?.id
                && sub.push() == true && sub.subscriptionType().equals("USER")
            ) {
                return true
            }
        }
        return false
    }

    private fun isSmsEnabled(): Boolean {
        for (sub in subscriptions!!) {
            if (sub.subscriberId() == DomoApplication.getCurrentUser()?.id
                && sub.sms() == true && sub.subscriptionType().equals("USER")
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The loader returns synchronously. The list is wrapped so that bind can ask whether the user
     * is subscribed, and that answer is also returned.
     */
    internal fun loadSubscriptions(alert: Alert): Boolean {
        subscriptions = AlertSubscriptionUtils.loadSubscriptions(alert.id())
        subscriptionList = AlertSubscriptionList(subscriptions!!)
        return subscriptionList!!.userIsSubscribed
    }

    internal fun setupSubscriptionButtons(alert: Alert) {
        with(itemBinding) {
            // These are vars because the click lambdas below capture and flip them, so the toggle
            // state persists between taps until this method runs again and rebuilds them from the
            // cached subscriptions.
            var smsIsEnabled = isSmsEnabled()
            var emailIsEnabled = isEmailEnabled()
            var pushIsEnabled = isPushEnabled()
            var callIsEnabled = isCallEnabled()

            updateButtonColors(sms, smsIsEnabled)
            updateButtonColors(email, emailIsEnabled)
            updateButtonColors(push, pushIsEnabled)
            updateButtonColors(call, callIsEnabled)

            // The calendar button is lit when the current user has any calendar subscription type
            // for this alert, independent of the four method toggles.
            val calendarSubscriptions = AlertSubscriptionUtils
                .getCalendarSubscriptionTypesForCurrentUser(alert.id())
            updateButtonColors(calendar, !calendarSubscriptions.isEmpty())

            calendar.onClick {
                AlertsBottomSheet(
                    context = root.context,
                    alertId = alert.id(),
                    subscriptions = AlertSubscriptionUtils
                        .getUserSubscriptions(subscriptions),
                    saveButtonListener = object : AlertsBottomSheet.OnSaveTappedListener {
                        override fun saveButtonTapped(
                            alertId: String?,
                            subscriptions: Set<AlertSubscriptionType?>?,
                            deletedSubscriptions: Set<AlertSubscriptionType?>?
                        ) {
                            // The sheet reports selected and removed subscription types. Selected
                            // types other than USER are saved with no listener, since USER is
                            // handled by the toggles. Each removed type is deleted.
                            if (alertId == null) return

                            val currentUser = DomoApplication.getCurrentUser()
                            if (currentUser != null) {
                                currentUser.id?.let { userId ->
                                    subscriptions?.forEach {
                                        if (it!!.getName() != AlertSubscriptionType.USER.name) {
                                            val sub = AlertSubscriptionRequest(
                                                userId,
                                                it!!.getName()
                                            )
                                            alertService.saveUserSubscriptionWithMethod(alertId,
                                                sub,
                                                null,
                                                activity
                                            )
                                        }
                                    }
                                    deletedSubscriptions?.forEach {
                                        alertService.deleteSubscription(
                                            alert.id(),
                                            it!!.getName(),
                                            userId, activity
                                        )
                                    }
                                }
                            }
                        }
                    },
                    onlyShowCalendarSubscriptions = false
                ).show()
            }
            // Each toggle first flips and recolors itself, then the && short-circuits. If every
            // method is now off, the subscription is deleted and nothing else runs. Otherwise, if
            // there is no USER subscription yet, one is created for this method. Only when one
            // exists is its method flag updated.
            sms.onClick {
                smsIsEnabled = !smsIsEnabled
                updateButtonColors(sms, smsIsEnabled)
                if (!deleteSubscription(
                        smsIsEnabled,
                        emailIsEnabled,
                        pushIsEnabled,
                        callIsEnabled, alert, "sms"
                    ) && !addSubscriptionWithMethod(alert, "sms")) {
                    alertService.updateSubscriptionNotifications(
                        alert.id(), "sms", smsIsEnabled, activity
                    )
                }
            }
            // Example: if the user has no USER subscription and taps email, emailIsEnabled becomes
            // true, so delete returns false. Add then creates a subscription with email on and
            // returns true, and the update call is skipped.
            email.onClick {
                emailIsEnabled = !emailIsEnabled

                updateButtonColors(email, emailIsEnabled)
                if (!deleteSubscription(
                        smsIsEnabled,
                        emailIsEnabled,
                        pushIsEnabled,
                        callIsEnabled, alert, "email"
                    ) && !addSubscriptionWithMethod(alert, "email")) {
                    alertService.updateSubscriptionNotifications(
                        alert.id(),
                        "email",
                        emailIsEnabled,
                        activity
                    )
                }
            }
            // Example: if push is the only method on and the user taps it, all four flags are
            // false. deleteSubscription removes the USER subscription and returns true, so add and
            // update never run.
            push.onClick {
                pushIsEnabled = !pushIsEnabled
                updateButtonColors(push, pushIsEnabled)
                if (!deleteSubscription(
                        smsIsEnabled,
                        emailIsEnabled,
                        pushIsEnabled,
                        callIsEnabled, alert, "push"
                    ) && !addSubscriptionWithMethod(alert, "push")) {
                    alertService.updateSubscriptionNotifications(
                        alert.id(),
                        "push",
                        pushIsEnabled,
                        activity
                    )
                }
            }
            // This toggle sends the method name "phone", matching the flag that
            // addSubscriptionWithMethod sets.
            call.onClick {
                callIsEnabled = !callIsEnabled
                updateButtonColors(call, callIsEnabled)
                if (!deleteSubscription(
                        smsIsEnabled,
                        emailIsEnabled,
                        pushIsEnabled,
                        callIsEnabled, alert, "phone"
                    ) && !addSubscriptionWithMethod(alert, "phone")) {
                    alertService.updateSubscriptionNotifications(
                        alert.id(), "phone", callIsEnabled, activity
                    )
                }
            }
        }
    }

    /**
     * The icon tint, background drawable and background tint are always set together, so a rebound
     * button never mixes enabled and disabled styling.
     */
    internal fun updateButtonColors(button: ImageView, enabled: Boolean) {
        button.tintDrawable(if (enabled) enabledColor else disabledColor)
        button.background =
            if (enabled) enabledBackground else disabledBackground
        button.backgroundTintList =
            if (enabled) enabledBackgroundTint else disabledBackgroundTint
    }
}
