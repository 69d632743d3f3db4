package com.selsavan.taka.push

import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.selsavan.backend.BackendRule
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.services.NotificationSettingsService
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Pushes on Ada's device: FCM hands the app a token, the app registers it at the push service (the
 * backend stand-in's PushApi), and what the service then sends for Ada is handed to FcmListenerService
 * as FCM delivers it. The host's part (FCM's token and delivery, the system's notification shade and
 * the services its actions start) is done here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class PushTest {
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()
    private val shade get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Signed in as Ada, on a device with the chat app, whose FCM token the app registers for pushes. */
    private fun adasDevice(): FcmListenerService {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.selsavan.buzz"
            applicationInfo = ApplicationInfo().apply { packageName = "com.selsavan.buzz" }
        })
        val service = Robolectric.buildService(FcmListenerService::class.java).create().get()
        service.onNewToken(TOKEN)
        SignedIn.until { NotificationSettingsService.pushRegistered }
        return service
    }

    /** FCM's part: each push the service sent to this device is delivered to the app, off the main thread. */
    private fun deliver(device: FcmListenerService) {
        val pushes = JsonParser.parseString(backend.deliverPushes(TOKEN)).asJsonArray
        assertTrue("no push for the device", pushes.size() > 0)
        for (push in pushes) {
            val data = push.asJsonObject.entrySet().associate { it.key to it.value.asString }
            SignedIn.offMain { device.onMessageReceived(RemoteMessage.Builder("$TOKEN@fcm.googleapis.com").setData(data).build()) }
        }
    }

    private fun post(email: String, channelId: String, text: String) {
        val reply = backend.actAs(email, "POST", "/api/buzz/v1/channels/$channelId/messages", """{"content":{"text":"$text"}}""")
        assertTrue(reply, reply.startsWith("200 "))
    }

    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** The system's part of a notification action or dismissal: the service its intent names handles it. */
    private fun <T : IntentService> runStartedService(service: Class<T>) {
        var started = shadowOf(app).nextStartedService
        while (started.component!!.className != service.name) started = shadowOf(app).nextStartedService
        val running = Robolectric.buildIntentService(service, started).create().get()
        // as on a device, the intent is handled on the service's worker thread, not the main one
        SignedIn.offMain { ReflectionHelpers.callInstanceMethod<Any?>(running, "onHandleIntent", ClassParameter.from(Intent::class.java, started)) }
    }

    @Test
    fun aChatMessageShowsANotificationThatOpensItsChannel() {
        val device = adasDevice()
        post("ben@acme.example", "7001", "March numbers are in")
        deliver(device)

        val shown = shade.getNotification("7001/${BackendRule.HOST}/1001", 1)
        assertEquals("Sales team", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ben: March numbers are in", shown.text())

        // a tap opens the home screen at the channel, which shows the message
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, open.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, open).setup().visible().get()
        SignedIn.until { texts(home.window.decorView).contains("March numbers are in") }
    }

    @Test
    fun followingUpFromTheNotificationFlagsTheMessageAndDismissingItStartsTheNextOneAfresh() {
        val device = adasDevice()
        post("ben@acme.example", "7003", "Close the books by Friday")
        deliver(device)
        val tag = "7003/${BackendRule.HOST}/1001"
        val first = shade.getNotification(tag, 1)
        val messageId = backend.state().getAsJsonArray("messages").last().asJsonObject.get("id").asString

        first.actions.single { it.title == "Follow up" }.actionIntent.send()
        runStartedService(NotificationFlagService::class.java)
        SignedIn.until { backend.state().getAsJsonObject("chatState").getAsJsonObject("1001")?.getAsJsonObject("flagged")?.has(messageId) == true }

        // a second message while the first is shown is added to it; dismissed, the next one stands alone
        post("ben@acme.example", "7003", "Reminder: books close Friday")
        deliver(device)
        assertTrue(shade.getNotification(tag, 1).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Close the books"))
        shade.getNotification(tag, 1).deleteIntent.send()
        runStartedService(NotificationDeleteService::class.java)
        post("ben@acme.example", "7003", "Thanks all")
        deliver(device)
        assertEquals("Ben: Thanks all", shade.getNotification(tag, 1).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
    }

    /** A card attached to a pushed message is drawn for its notification on the worker thread, which gets the picture. */
    @Test
    fun aCardAttachedToAPushedMessageIsDrawnForItsNotification() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        var drawn: Drawable? = null
        val card = Buzz2Attachment.Buzz2AttachmentBuilder().type("CARD").id("2099").build()
        SignedIn.offMain {
            BuzzUtils.renderAttachment(card, object : LoaderViewHolder.BitmapLoadedListener {
                override fun onSuccess(image: Drawable) { drawn = image }
                override fun onCancel() {}
                override fun onError() {}
            }, 400, 200)
        }
        assertTrue(drawn != null)
    }

    /** Ben sends a travel request, whose chain is Ada's; its push reaches Ada's device. Gives its id. */
    private fun bensTravelRequestReaches(device: FcmListenerService): String {
        // the features, as the app loads them after sign-in (approval pushes need approvalcenter)
        var loaded = false
        DomoApplication.getApplicationComponent().featureService.loadFeatures(false, true) { loaded = true }
        SignedIn.until { loaded }
        val submitted = backend.actAs("ben@acme.example", "POST", "/api/synapse/approval/graphql",
            """{"query":"mutation submit(${'$'}values: ApprovalInput!){submitRequest(values: ${'$'}values){id}}",
               "variables":{"values":{"templateId":"402","title":"Lisbon offsite",
               "fields":[{"type":"TEXT","name":"Destination","required":true,"data":"Lisbon"}],
               "approvers":[{"type":"PERSON","approverId":"1001"}]}}}""")
        assertTrue(submitted, submitted.startsWith("200 "))
        deliver(device)
        return JsonParser.parseString(submitted.substringAfter(' ')).asJsonObject
            .getAsJsonObject("data").getAsJsonObject("submitRequest").get("id").asString
    }

    /** On the lock screen Ada types a comment into the notification's action and sends it. */
    private fun approveFrom(shown: Notification, comment: String) {
        val approve = shown.actions.single()
        assertEquals("Approve", approve.title)
        val reply = Intent()
        RemoteInput.addResultsToIntent(approve.remoteInputs, reply, Bundle().apply { putString(approve.remoteInputs.single().resultKey, comment) })
        approve.actionIntent.send(app, 0, reply)
        runStartedService(ApproveApprovalBackgroundService::class.java)
    }

    private fun approval(id: String) = backend.state().getAsJsonArray("approvals").map { it.asJsonObject }.first { it.get("id").asString == id }

    @Test
    fun anApprovalPushIsApprovedFromTheNotificationAndTheServerRecordsIt() {
        val id = bensTravelRequestReaches(adasDevice())
        val tag = "${BackendRule.HOST}/1001/$id"
        val shown = shade.getNotification(tag, 2)
        assertEquals("Approvals", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ben Ortiz sent Lisbon offsite for your review", shown.text())

        approveFrom(shown, "Enjoy Lisbon")
        SignedIn.until { approval(id).get("status").asString == "APPROVED" }
        assertEquals("Enjoy Lisbon", approval(id).getAsJsonArray("history").last().asJsonObject.get("comment").asString)
        SignedIn.until { shade.getNotification(tag, 2)?.text() == "Request approved" }
        assertNull(shade.getNotification(tag, 2).actions)
    }

    // ---- the rules these rest on ----

    @Test
    fun approvingFromANotificationThatIsOutOfDateSaysTheRequestWasAlreadyActedOn() {
        val id = bensTravelRequestReaches(adasDevice())
        val tag = "${BackendRule.HOST}/1001/$id"
        // meanwhile Ada approved it elsewhere
        assertTrue(backend.actAs("ada@acme.example", "POST", "/api/synapse/approval/graphql",
            """{"query":"mutation approve(${'$'}approvalId: ID!){approveApproval(approvalId: ${'$'}approvalId){id}}",
               "variables":{"approvalId":"$id","version":1}}""").startsWith("200 "))

        approveFrom(shade.getNotification(tag, 2), "Enjoy Lisbon")
        SignedIn.until { shade.getNotification(tag, 2)?.text() == "This request has already been acted on" }
        assertEquals(listOf("SUBMITTED", "APPROVED"), approval(id).getAsJsonArray("history").map { it.asJsonObject.get("status").asString })
    }

    @Test
    fun aPushSentUnderTheDevicesFormerKeyShowsNothing() {
        val device = adasDevice()
        post("ben@acme.example", "7003", "Close the books by Friday")
        // FCM hands the app a token again before that push arrives: the app registers anew, with a new key
        device.onNewToken(TOKEN)
        SignedIn.until { NotificationSettingsService.pushRegistered }
        deliver(device)
        assertNull(shade.getNotification("7003/${BackendRule.HOST}/1001", 1))

        post("ben@acme.example", "7003", "Thanks all")
        deliver(device)
        assertEquals("Ben: Thanks all", shade.getNotification("7003/${BackendRule.HOST}/1001", 1).text())
    }

    private companion object {
        const val TOKEN = "fcm-token-ada-1"
    }
}
