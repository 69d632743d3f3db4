/*
 * Runs root detection from start to finish under Robolectric. Resuming the test activity leaves
 * one pending JobScheduler job for RootDetectionService. Starting that service by hand stands in
 * for the system, and the result arrives as a broadcast with the finished action and an
 * EXTRA_IS_ROOTED flag. The second test sends that broadcast itself with the flag set, and checks
 * that the activity shows a dialog and deletes what it wrote to filesDir.
 */
package com.selsavan.domoutils

import android.app.job.JobScheduler
import android.content.Intent
import android.os.Looper
import com.selsavan.domoutils.RootDetection.RootDetectionService
import com.selsavan.domoutils.activities.ApplyBrandColorsToInflatedViewsTest2Activity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Root detection: a resumed screen schedules the native check, which reports; a rooted report locks the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DomoUtilsTestApplication::class)
class RootDetectionTest {

    /**
     * This one action string is used both to find the service's report among sent broadcasts and
     * to send a rooted report in its place.
     */
    private val finished = "com.selsavan.domoutils.INTENT_ACTION_RD_FINISHED"

    @Test
    fun aResumedScreenRunsTheCheckWhichReportsThisDeviceNotRooted() {
        val activity = Robolectric.buildActivity(ApplyBrandColorsToInflatedViewsTest2Activity::class.java).setup().get()
        // single() fails on zero pending jobs and on more than one, so the resume must schedule
        // exactly one.
        val job = activity.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(RootDetectionService::class.java.name, job.service.className)

        // what the system does with the scheduled job
        assertFalse(Robolectric.setupService(RootDetectionService::class.java).onStartJob(null))
        // Runs the work the service posted to the main looper, so its broadcast has been sent
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle()

        val report = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.single { it.action == finished }
        // The default true makes a report with no extra fail, just as a rooted report would.
        assertFalse(report.getBooleanExtra(RootDetectionService.EXTRA_IS_ROOTED, true))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aRootedReportShowsTheDialogAndDeletesTheAppsFiles() {
        val activity = Robolectric.buildActivity(ApplyBrandColorsToInflatedViewsTest2Activity::class.java).setup().get()
        val kept = File(activity.filesDir, "kept.txt").apply { writeText("data") }

        // setPackage limits the broadcast to this app, where the resumed activity's receiver gets
        // it.
        activity.sendBroadcast(Intent(finished).setPackage(activity.packageName).putExtra(RootDetectionService.EXTRA_IS_ROOTED, true))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(kept.exists())
    }
}
