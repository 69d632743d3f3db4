/*
 * Adapts the Buzz message and attachment helpers in BuzzUtils to the AttachmentRendererBridge
 * contract. Renderer code can ask it for a message's visual attachments, its raw attachment JSON,
 * its send state and the layout controllers to draw with. Filtering and type checks are handed to
 * BuzzUtils, while lookups in a collection match by id alone. Layout controllers come from the
 * constructor array when one was supplied; otherwise a new default set is built on every call.
 */
package com.selsavan.buzz.util

import com.selsavan.buzz.contollers.AttachmentRendererController
import com.selsavan.buzz.contollers.Buzz2AlertLayoutController
import com.selsavan.buzz.contollers.Buzz2AttachmentLayoutController
import com.selsavan.buzz.contollers.Buzz2CardLayoutController
import com.selsavan.buzz.contollers.Buzz2GenericCommandLayoutController
import com.selsavan.buzz.contollers.Buzz2GiphyLayoutController
import com.selsavan.buzz.contollers.Buzz2ImageLayoutController
import com.selsavan.buzz.contollers.Buzz2MessagePreviewLayoutController
import com.selsavan.buzz.contollers.Buzz2UrlPreviewLayoutController
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.AttachmentRendererBridge
import com.selsavan.buzz.model.Buzz2Attachment

/**
 * A non-null rendererControllers array replaces the default controller list for every
 * getLayoutControllers call. When it is null, each call builds the defaults with the requested
 * preview flag.
 */
class BuzzAttachmentBridge(private val rendererControllers: Array<AttachmentRendererController<Buzz2Attachment>>? = null) : AttachmentRendererBridge() {

    /**
     * Extract the attachments into an ArrayList and filter those that have no visual rendering
     *
     * @param buzzMessage containing the attachments in a JSON string to use
     * @return ArrayList of the attachments with a visual rendering, or null if there is no
     * message, it has no attachments or it is marked for delete
     */
    override fun getAttachmentsWithVisualRendering(buzzMessage: Buzz3Message?, hideSubject: Boolean): ArrayList<Buzz2Attachment>? {
        // A null message yields null. Otherwise BuzzUtils parses the JSON and returns null when
        // the message is pending delete or has no parseable attachments.
        return buzzMessage?.let { BuzzUtils.getAttachmentsWithVisualRendering(buzzMessage) }
    }

    override fun getAttachmentsWithVisualRendering(attachments: Array<Buzz2Attachment>?): ArrayList<Buzz2Attachment>? {
        return BuzzUtils.getAttachmentsWithVisualRendering(attachments)
    }

    /**
     * The explicit casts make the Giphy, image and URL preview controllers fit the array's
     * AttachmentRendererController<Buzz2Attachment> element type. usePreviewVersion reaches only
     * the controllers whose constructors take it.
     */
    private fun getDefaultRendererControllers(usePreviewVersion: Boolean): Array<AttachmentRendererController<Buzz2Attachment>>? {
        return arrayOf(
            Buzz2CardLayoutController(usePreviewVersion),
            Buzz2AttachmentLayoutController(usePreviewVersion),
            Buzz2GiphyLayoutController() as AttachmentRendererController<Buzz2Attachment>,
            Buzz2GenericCommandLayoutController(),
            Buzz2ImageLayoutController(usePreviewVersion) as AttachmentRendererController<Buzz2Attachment>,
            Buzz2UrlPreviewLayoutController(usePreviewVersion) as AttachmentRendererController<Buzz2Attachment>,
            Buzz2MessagePreviewLayoutController(usePreviewVersion),
            Buzz2AlertLayoutController()
        )
    }

    override fun getAttachmentInCollection(
        attachment: Buzz2Attachment?,
        attachments: ArrayList<Buzz2Attachment>?
    ): Buzz2Attachment? {
        // Matches on id only and ignores type. A null attachment matches the first entry whose id
        // is null, and a null collection gives null.
        return attachments?.firstOrNull { it?.id == attachment?.id }
    }

    override fun getAttachmentJson(buzzMessage: Buzz3Message?, ): String? {
        return buzzMessage?.attachmentsJson
    }

    override fun getLayoutControllers(usePreviewVersion: Boolean): Array<AttachmentRendererController<Buzz2Attachment>>? {
        // Supplied controllers are returned whatever usePreviewVersion is, so the flag only
        // matters when none were passed in.
        return rendererControllers ?: getDefaultRendererControllers(usePreviewVersion)
    }

    override fun getSentState(buzzMessage: Buzz3Message?): Int {
        // Maps sendPending to three states: a null message or null flag gives 0, exactly 1 gives
        // 1, and any other value, such as 0, gives 2.
        return when(buzzMessage?.sendPending) {
            null -> 0
            1 -> 1
            else -> 2
        }
    }

    override fun hasVisualRendering(attachment: Buzz2Attachment?): Boolean {
        return BuzzUtils.hasVisualRendering(attachment)
    }

    override fun isAttachmentInCollection(
        attachment: Buzz2Attachment?,
        attachments: ArrayList<Buzz2Attachment>?
    ): Boolean {
        // Uses the same id-only matching as getAttachmentInCollection; a null or empty collection
        // gives false.
        return if (attachments.isNullOrEmpty()) {
            false
        } else {
            attachments.any { it?.id == attachment?.id }
        }
    }
}
