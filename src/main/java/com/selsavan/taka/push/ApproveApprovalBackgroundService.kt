/*
 * Handles the inline reply action from an approval notification on the IntentService worker
 * thread. newIntent packs the approval's id, version, title, type, domain and user into extras.
 * onHandleIntent first injects approvalService and copies the extras into fields. It then cancels
 * the existing notification and, only if reply text was entered, sends a blocking approve request.
 * The outcome is shown as a new notification under the same tag and id 2. clearNotifications and
 * postNotification read the shared fields, so the extras must be copied before either of them
 * runs.
 */
package com.selsavan.taka.push

import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.networkrequest.ApprovalRequest
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.ApprovalUtil

import java.util.Random

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import ru.gildor.coroutines.retrofit.Result

class ApproveApprovalBackgroundService() : IntentService("NotificationApproveApprovalService") {

  /**
   * These fields are reset from the incoming intent on each onHandleIntent call; the helper
   * methods read them instead of taking parameters.
   */
  var approvalId: String? = null
  var approvalVersion: Int? = null
  var approvalTitle: String? = null
  var approvalType: String? = null
  var targetDomain: String? = null
  var targetUserId: String? = null

  /**
   * Injected at the start of onHandleIntent, so it must not be touched before that call.
   */
  @Inject
  lateinit var approvalService: ApprovalService

  private fun clearNotifications() {
    // Without an approval id no notification tag can be built, so nothing is cancelled.
    val approvalId = approvalId ?: return
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    notificationManager?.cancel(ApprovalUtil.getNotificationTag(approvalId, targetDomain, targetUserId), 2)
  }

  override fun onHandleIntent(intent: Intent?) {
    intent ?: return
    DomoApplication.getApplicationComponent().inject(this)
    approvalId = intent.getStringExtra(APPROVAL_ID)
    // A missing extra yields 0, so approvalVersion is never null after this line.
    approvalVersion = intent.getIntExtra(APPROVAL_VERSION, 0)
    approvalTitle = intent.getStringExtra(APPROVAL_TITLE)
    approvalType = intent.getStringExtra(APPROVAL_TYPE)
    targetDomain = intent.getStringExtra("targetDomain")
    targetUserId = intent.getStringExtra("targetUserId")

    // Clear the existing notification before acting on it
    clearNotifications()

    // The results are null when the intent did not come from a RemoteInput reply. In that case the
    // service only clears the notification and stops.
    val remoteInputResults = RemoteInput.getResultsFromIntent(intent)
    if (remoteInputResults != null) {
      val approvalMessage = remoteInputResults.getString("bApprovalMessage")
      if (approvalMessage != null) {
        val message = ApprovalRequest.BuzzMessage(ApprovalRequest.BuzzMessageContent(approvalMessage))
        // runBlocking holds the worker thread until the request and the result notification
        // finish, so the service does not stop while the reply is still in flight.
        runBlocking(Dispatchers.IO) {
          val approvalId = approvalId ?: return@runBlocking
          when (val result = approvalService.approveApproval(approvalId, message, approvalVersion, false)) {
            is Result.Ok -> postNotification(resources.getString(R.string.request_approved_snackbar_notification))
            is Result.Error -> {
              // An HTTP 409 response gets its own conflict message; every other error code, and
              // any result that is neither Ok nor Error, gets the generic failure text.
              if (result.response.code() == 409) {
                postNotification(resources.getString(R.string.request_action_conflicted))
              } else {
                postNotification(resources.getString(R.string.approval_failed_to_reply))
              }
            }
            else -> postNotification(resources.getString(R.string.approval_failed_to_reply))
          }
        }
      }
    }
  }

  /**
   * Returns without posting if the id or type is missing. Otherwise it uses the same tag and id 2
   * that clearNotifications cancels, so the result takes the place of the original notification.
   */
  private fun postNotification(message: String) {
    val approvalId = approvalId ?: return
    val approvalType = approvalType ?: return
    val notificationTag = ApprovalUtil.getNotificationTag(approvalId, targetDomain, targetUserId)
    val clickIntent = ApprovalUtil.getApprovalsHomeActivityIntent(
      targetDomain, targetUserId, this,
      approvalId, approvalType
    )

    val notificationBuilder =
      ApprovalUtil.getNotificationBuilder(
        this,
        PendingIntent.getActivity(
          this,
          Random().nextInt(),
          clickIntent,
          PendingIntent.FLAG_MUTABLE
        ),
        approvalType
      )
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))

    val notificationManager =
      getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.notify(notificationTag, 2, notificationBuilder.build())
  }


  companion object {

    private const val APPROVAL_ID = "approvalId"
    private const val APPROVAL_VERSION = "approvalVersion"
    private const val APPROVAL_TITLE = "approvalTitle"
    private const val APPROVAL_TYPE = "approvalType"

    /**
     * The keys written here must match the ones read in onHandleIntent; targetDomain and
     * targetUserId use literal strings on both sides rather than constants.
     */
    fun newIntent(
      context: Context, approvalId: String, approvalVersion: Int?, approvalTitle: String, approvalType: String,
      targetDomain: String, targetUserId: String
    ): Intent {
      val intent = Intent(context, ApproveApprovalBackgroundService::class.java)
      intent.putExtra(APPROVAL_ID, approvalId)
      intent.putExtra(APPROVAL_VERSION, approvalVersion)
      intent.putExtra(APPROVAL_TITLE, approvalTitle)
      intent.putExtra(APPROVAL_TYPE, approvalType)
      intent.putExtra("targetDomain", targetDomain)
      intent.putExtra("targetUserId", targetUserId)
      return intent
    }
  }
}
