package com.selsavan.domoutils

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import org.apache.commons.io.FileUtils

/**
 * Root detection is done asynchronously using a [JobScheduler].  The job service runs
 * native code to detect rooting and will send a broadcast when it is done.  A broadcast
 * receiver is set up to listen to that broadcast and will kick a user out if a rooted device
 * is detected.
 */
object RootDetection : StandardLifecycleCallbacks() {

    private const val INTENT_ACTION_RD_FINISHED = "com.selsavan.domoutils.INTENT_ACTION_RD_FINISHED"

    /**
     * One receiver instance is shared and registered once per created activity.
     */
    private var receiver: RootDetectionReceiver = RootDetectionReceiver()

    private fun shouldDetectRoot() = true

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Not exported, so only broadcasts from inside the app reach it.
        ContextCompat.registerReceiver(activity.baseContext, receiver,
                IntentFilter(INTENT_ACTION_RD_FINISHED),
                ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activity.unregisterReceiver(receiver)
    }

    override fun onActivityResumed(activity: Activity) {
        // Kick off the job.
        val jobScheduler = activity.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler

        // A fixed job id means each resume replaces any pending job instead of queuing another.
        // The deadline makes it run within 3000 ms at most.
        val job = JobInfo
                .Builder(1000, ComponentName(activity, RootDetectionService::class.java))
                .setOverrideDeadline(3000)
                .build()
        jobScheduler?.schedule(job)
    }

    /**
     * On a positive root detection result, displays a dialog and cleans the app's directories.
     */
    class RootDetectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null) return
            if (intent == null) return
            // A missing extra counts as not rooted.
            val rooted = intent.getBooleanExtra(RootDetectionService.EXTRA_IS_ROOTED, false)
            if (rooted) {
                onRootDetected(context)
            }
        }

        private fun onRootDetected(context: Context) {
            val dlgBuilder = MaterialDialog(context)
            dlgBuilder.title(res = R.string.rooted_device_title)
            dlgBuilder.message(res = R.string.rooted_device_message)
            dlgBuilder.cancelOnTouchOutside(false)
            dlgBuilder.cancelable(false)
            // The OK button, which logs out, is added only when a user is signed in. Otherwise the
            // dialog has no button and can't be cancelled.
            if (DomoUtilsApplication.getCurrentUser() != null) {
                dlgBuilder.positiveButton(android.R.string.ok,
                        click = { DomoUtilsApplication.logout(context) })
            }
            dlgBuilder.show()

            //--DELETE ALL FILES---
            FileUtils.deleteQuietly(context.cacheDir)
            // Cache and files are deleted as soon as the dialog is shown, whatever the user does.
            FileUtils.deleteQuietly(context.filesDir)
        }
    }

    /**
     * Runs the native root checks and broadcasts the result.
     */
    class RootDetectionService : JobService() {

        companion object {
            const val EXTRA_IS_ROOTED = "extra1"
        }

        private external fun begin(): Boolean

        private external fun begin2(): Boolean

        init {
            // Both native libraries load when the service is constructed, before begin or begin2
            // can run.
            System.loadLibrary("domoutils-native-rd")
            System.loadLibrary("domoutils-native-md")
        }

        /**
         * Runs synchronously; returning false marks the job finished. begin2 runs only when begin
         * returns false.
         */
        override fun onStartJob(params: JobParameters?): Boolean {
            //Return true if your service needs to process the work (on a separate thread).
            //Return false if there's no work to be done for this job.

            val rootDetected = begin() || begin2()
            val intent = Intent()
            // Keeps the broadcast inside this app's package.
            intent.setPackage(packageName)
            intent.action = INTENT_ACTION_RD_FINISHED
            intent.putExtra(EXTRA_IS_ROOTED, rootDetected)
            sendBroadcast(intent)
            return false
        }

        override fun onStopJob(params: JobParameters?): Boolean {
            // Asks the scheduler to reschedule the job if it is stopped.
            return true
        }
    }
}
