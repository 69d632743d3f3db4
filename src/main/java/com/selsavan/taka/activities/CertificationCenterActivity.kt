/*
 * Shows a dashboard with two entry points: certifications submitted by the user and certifications
 * waiting on the user. Each tap opens the matching screen and records a tracking action. On
 * creation, a notification intent may be handed off to another user instance, and an embedded
 * deep-link intent is forwarded to its target once its URI-grant flags are stripped. A Job created
 * in onCreate scopes main-thread coroutines: onResume launches a dashboard refresh in it and
 * onDestroy cancels it. The task id lives in a companion field shared by every instance.
 */
package com.selsavan.taka.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.theme.RankColorHelper
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.databinding.CertificationCenterBinding
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.util.ConnectionUtils
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.RootLevelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.MultipleUserInstanceUtil

class CertificationCenterActivity : BaseActivity(), RootLevelActivity, SearchView.OnQueryTextListener,
    CoroutineScope {

    private lateinit var sharedPrefs: ApprovalService
    private val deepLinkType: String? by lazy { intent.getStringExtra("deepLinkType") }
    private val targetDomain: String? by lazy { intent.getStringExtra("targetDomain") }
    private val targetUserId: String? by lazy { intent.getStringExtra("targetUserId") }
    /**
     * Read from the extras bundle and cast, so it is null when the extra is absent.
     */
    val deepLinkIntent: Intent? by lazy {
        intent.extras?.get("deepLinkIntent") as Intent?
    }

    private lateinit var job: Job
    /**
     * Coroutines launched here run on the UI thread and all stop when job is cancelled in
     * onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private lateinit var binding: CertificationCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_RootActivity)

        super.onCreate(savedInstanceState)

        // Created before the abort check so that onDestroy can call job.cancel() without touching
        // an uninitialized lateinit when creation stops early.
        job = Job()

        if (shouldAbortCreate()) {
            return
        }

        // The binding must exist before the click listeners and tints below use it.
        binding = CertificationCenterBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setupToolbar()
        }

        sharedPrefs = DomoApplication.getApplicationComponent().approvalService

        // The comparison ignores case, and a null deepLinkType simply does not match.
        if ("notification".equals(deepLinkType, true)) {
            val handled = MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(intent, this)
            if (handled)
                return
        }

        // Only an intent that resolves to an activity inside this app's own package is forwarded;
        // unresolvable or foreign targets are ignored.
        val deepLinkTarget = deepLinkIntent?.takeIf { isOwnActivity(it) }
        if (deepLinkTarget != null) {
            DomoApplication.clearOverrideTask()
            deepLinkTarget.let {
                // ANDs the flags with the inverse of the four URI-grant bits, so only those bits
                // are cleared. For example, FLAG_GRANT_READ_URI_PERMISSION plus
                // FLAG_ACTIVITY_NEW_TASK leaves just FLAG_ACTIVITY_NEW_TASK.
                it.flags = it.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                // Null when the intent names no explicit component.
                DomoApplication.deepLinkTargetClassName = it.component?.className
                startActivity(it)
                overridePendingTransition(R.anim.default_in, R.anim.stay)
            }
        }

        binding.submittedByYouContainer.onClick {
            startActivity(Intent(this@CertificationCenterActivity, CertificationsSubmittedByYouActivity::class.java))
            TrackingService.trackAction("ac_dashboard_tour_submitted_by_me")
        }

        binding.waitingOnYouContainer.onClick {
            startActivity(Intent(this@CertificationCenterActivity, CertificationsWaitingOnYouActivity::class.java))
            TrackingService.trackAction("ac_dashboard_tour_waiting_on_me")
        }

        binding.secondView.backgroundTintList = RankColorHelper.resolveColorStateList(this, R.attr.colorBrandContrast)
        binding.submittedIcon.tintDrawable(RankColorHelper.resolveColor(this, R.attr.colorBrandContrast))
        binding.stopwatchIcon.tintDrawable(RankColorHelper.resolveColor(this, R.attr.colorBrandContrast))
    }

    private fun isOwnActivity(target: Intent): Boolean {
        // resolveActivity yields null when no activity handles the intent, which counts as not
        // ours.
        val resolved = target.resolveActivity(packageManager) ?: return false
        return resolved.packageName == packageName
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh when offline or when the base class reports that the screen should
        // abort.
        if (!ConnectionUtils.isNetworkConnectionAvailable) return
        if (shouldAbortCreate()) return

        launch { refreshDashboard(this@CertificationCenterActivity) }
    }

    override fun clearTaskId() {
        CertificationCenterActivity.taskId = 0
    }

    override fun setCurrentTask() {
        DomoApplication.setCurrentTask(this, CertificationCenterActivity.taskId, getString(R.string.nav_certification_center))
    }

    /**
     * Returning false leaves the query to the SearchView's default handling.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    companion object {
        /**
         * Shared by all instances of this screen; clearTaskId resets it to 0.
         */
        var taskId = 0
    }

    override fun setTaskId(taskId: Int) {
        CertificationCenterActivity.taskId = taskId
    }
}
