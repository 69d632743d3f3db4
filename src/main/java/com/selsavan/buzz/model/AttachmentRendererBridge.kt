/*
 * Abstract contract for rendering a message's attachments visually. Implementations pick the
 * attachments that have a visual rendering from a message or an array, and look an attachment up
 * within a list. They also give a message's attachment JSON and sent state, and supply renderer
 * controllers, with an optional preview variant.
 */
package com.selsavan.buzz.model

import com.selsavan.buzz.contollers.AttachmentRendererController
import com.selsavan.buzz.db.entity.Buzz3Message

import java.util.ArrayList

abstract class AttachmentRendererBridge {
    abstract fun getAttachmentsWithVisualRendering(parent: Buzz3Message?, hideSubject: Boolean): ArrayList<Buzz2Attachment>?
    abstract fun getAttachmentsWithVisualRendering(attachments: Array<Buzz2Attachment>?): ArrayList<Buzz2Attachment>?
    abstract fun getAttachmentInCollection(attachment: Buzz2Attachment?, mAttachments: ArrayList<Buzz2Attachment>?): Buzz2Attachment?
    abstract fun isAttachmentInCollection(attachment: Buzz2Attachment?, mAttachments: ArrayList<Buzz2Attachment>?): Boolean
    abstract fun hasVisualRendering(attachment:Buzz2Attachment?): Boolean
    abstract fun getAttachmentJson(parent: Buzz3Message?): String?
    abstract fun getSentState(parent: Buzz3Message?): Int
    abstract fun getLayoutControllers(usePreviewVersion:Boolean): Array<AttachmentRendererController<Buzz2Attachment>>?
}
