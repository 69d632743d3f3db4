/*
 * Reuses the inherited approval screen to send invites. onCreate fills the inherited dependencies
 * by hand from the application component, adds an ApprovalService, sets the default message and
 * hides the share options. save runs a coroutine on the main thread, tied to job, which onDestroy
 * cancels. It sends the email addresses, user ids and typed message to approve, then either
 * finishes with RESULT_OK or shows a failure snackbar.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.os.Bundle
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.google.android.material.snackbar.Snackbar
import core.shared.app.activity.ApprovalActivity
import core.shared.app.di.component.AppComponent
import core.shared.app.model.InviteRequest
import com.selsavan.taka.services.ApprovalService
import core.shared.app.widget.LoadingOverlay
import com.selsavan.domoutils.extensions.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class InviteApprovalActivity : ApprovalActivity(), CoroutineScope {

    lateinit var job: Job
    /**
     * Every launch here runs on the main thread and is cancelled when job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    // region wiring
    lateinit var approvalService: ApprovalService
    // endregion wiring

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be set before save can run, because coroutineContext reads job.
        job = Job()

        // manual injection of the inherited members
        val appComponent = (DomoApplication.getApplicationComponent() as AppComponent)
        sessionManager = appComponent.sessionManager()
        preferences = appComponent.preferencesProvider.get()
        analytics = appComponent.analyticsProvider.get()
        authManager = appComponent.authManagerProvider.get()
        userManager = appComponent.userManagerProvider.get()
        networkMonitor = appComponent.networkMonitorProvider.get()
        themeManager = appComponent.themeManagerProvider.get()
        featureFlags = appComponent.featureFlagsProvider.get()
        contactRepository = appComponent.contactRepositoryProvider.get()

        // this is the added injection for the Invite flow.
        approvalService = appComponent.approvalServiceProvider.get()


        binding().shareDefaultMessage.setText(getString(R.string.invite_approval_message))
        (binding().shareOptions).hide()
        (binding().shareOptionsHeader).hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any save coroutine that is still running.
        job.cancel()
    }


    override fun save() {
        launch {
            val loading = LoadingOverlay(binding().loadingContainer)

            // The message is read from the field when save runs, and null is passed for the second
            // argument of both InviteRequest and approve.
            when (
                approvalService.approve(
                InviteRequest(emailAddresses(),
                    userIds(),
                    binding().shareDefaultMessage.text.toString(),
                    null).toBody(),
                null)) {

                is e2.a.a.a.e.c -> {
                    // Only a result of this type counts as success; any other result shows the
                    // failure snackbar and leaves the screen open.
                    onInviteSaved()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                else -> Snackbar.make(findViewById(android.R.id.content),
                    getString(R.string.invite_approval_fail),
                    Snackbar.LENGTH_LONG).show()
            }
            // Reached after either branch, so the overlay is dismissed on both success and
            // failure.
            loading.dismiss()
        }
    }
}
