/*
 * Turns a chat type, an object id and a title into a prefilled mention message. invoke first
 * clears the three results, then, for chat types 1, 2, 3, 4 and 10, sets the title, a template
 * "@title" and a Buzz2Tag spanning the whole template. The tag type is CARD, PAGE, PROJECT or
 * DATA_SOURCE. Any null argument, an unknown type or a page id with a hyphen leaves all three
 * results null. invoke returns the builder so the results can be read straight after the call.
 */
package com.selsavan.buzz.util

import com.selsavan.buzz.model.Buzz2Tag

class BuzzMessageTemplateBuilder {
    /**
     * The setters are private, so only invoke changes these results.
     */
    var messageTemplateTag: Buzz2Tag? = null
        private set
    var messageTemplate: String? = null
        private set
    var title: String? = null
        private set

    fun invoke(
        chatType: Int?,
        objectId: String?,
        objectTitle: String?
    ): BuzzMessageTemplateBuilder {
        // Clearing first stops results from an earlier call from surviving a call that matches no
        // case.
        messageTemplateTag = null
        messageTemplate = null
        title = null

        if (chatType == null || objectId == null || objectTitle == null) {
            return this
        }

        // For example, title "Sales" gives the template "@Sales" and a CARD tag with start 0 and
        // length 6.
        if (chatType == 1) {
            title = objectTitle
            messageTemplate = "@$objectTitle"
            messageTemplateTag = Buzz2Tag.builder()
                .id(objectId)
                .displayText(title)
                .start(0)
                .prefix("@")
                .length(messageTemplate!!.length)
                .type("CARD")
                .build()
        } else if (chatType == 2) {
            // Pages are tagged only when the id has no hyphen; otherwise all three results stay
            // null.
            if (allowedToTagPage(objectId)) {
                title = objectTitle
                messageTemplate = "@$objectTitle"
                messageTemplateTag = Buzz2Tag.builder()
                    .id(objectId)
                    .displayText(title)
                    .start(0)
                    .prefix("@")
                    .length(messageTemplate!!.length)
                    .type("PAGE")
                    .build()
            }
        } else if (chatType == 3 || chatType == 4) {
            // Types 3 and 4 both produce a PROJECT tag.
            title = objectTitle
            messageTemplate = "@$objectTitle"

            messageTemplateTag = Buzz2Tag.builder()
                .id(objectId)
                .displayText(title)
                .start(0)
                .prefix("@")
                .length(messageTemplate!!.length)
                .type("PROJECT")
                .build()
        } else if (chatType == 10) {
            // Type 10 produces a DATA_SOURCE tag.
            title = objectTitle
            messageTemplate = "@$objectTitle"

            messageTemplateTag = Buzz2Tag.builder()
                .id(objectId)
                .displayText(title)
                .start(0)
                .prefix("@")
                .length(messageTemplate!!.length)
                .type("DATA_SOURCE")
                .build()
        }

        return this
    }

    companion object {
        private fun allowedToTagPage(object_id: String): Boolean {
            // For example, "123" may be tagged but "a-b" may not.
            return !object_id.contains("-")
        }
    }
}
