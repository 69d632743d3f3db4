/*
 * Checks that each kind of message attachment is claimed by exactly one layout controller from a
 * freshly built BuzzAttachmentBridge. The attachment helper builds minimal attachments with the
 * builder. renderersOf then lists, by class name, every controller whose isType accepts the
 * attachment, so one name means exactly one renderer.
 */
package com.selsavan.buzz.util

import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.domoutils.DomoUtilsTestApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A message's attachments are drawn by the renderer of their kind: exactly one of the bridge's
 * renderers claims each attachment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DomoUtilsTestApplication::class)
class BuzzAttachmentBridgeTest {

    /**
     * A result with zero names means no renderer claims the attachment; more than one name means
     * several do.
     */
    private fun renderersOf(attachment: Buzz2Attachment): List<String> =
        BuzzAttachmentBridge().getLayoutControllers(false)!!
            .filter { it.isType(attachment) }
            .map { it.javaClass.simpleName }

    /**
     * Title and description are wrapped in a Buzz2MessageContent with both other fields null. The
     * image is a nested attachment of type IMAGE.
     */
    private fun attachment(type: String, title: String? = null, description: String? = null, imageUrl: String? = null) =
        Buzz2Attachment.Buzz2AttachmentBuilder().type(type).id("a1")
            .title(title?.let { Buzz2MessageContent(it, null, null) })
            .description(description?.let { Buzz2MessageContent(it, null, null) })
            .image(imageUrl?.let { Buzz2Attachment.Buzz2AttachmentBuilder().type("IMAGE").id("i1").url(it).build() })
            .build()

    @Test
    fun eachAttachmentHasTheRendererOfItsKind() {
        assertEquals(listOf("Buzz2AttachmentLayoutController"), renderersOf(attachment("FILE", title = "report.pdf")))
        // a file whose name is an image's is shown as the image
        assertEquals(listOf("Buzz2ImageLayoutController"), renderersOf(attachment("FILE", title = "chart.png")))
        // The lowercase type "card" is the one the card renderer is expected to claim.
        assertEquals(listOf("Buzz2CardLayoutController"), renderersOf(attachment("card")))
        assertEquals(listOf("Buzz2UrlPreviewLayoutController"), renderersOf(attachment("URL_PREVIEW")))
        assertEquals(listOf("Buzz2AlertLayoutController"), renderersOf(attachment("ALERT")))
    }

    @Test
    fun aCommandWithAnImageIsAGiphyAndOneWithTextAGenericCommand() {
        // The same COMMAND type goes to a different renderer depending on whether an image or a
        // description is set.
        assertEquals(listOf("Buzz2GiphyLayoutController"), renderersOf(attachment("COMMAND", imageUrl = "https://giphy.example/cat.gif")))
        assertEquals(listOf("Buzz2GenericCommandLayoutController"), renderersOf(attachment("COMMAND", description = "Deploy finished")))
        // A COMMAND with neither an image nor a description is claimed by no renderer.
        assertEquals(emptyList<String>(), renderersOf(attachment("COMMAND")))
    }
}
