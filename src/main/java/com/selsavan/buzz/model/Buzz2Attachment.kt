/*
 * Gson-mapped attachment model that can nest. The fields, image and thumb are themselves
 * attachments, while title, value and description hold message content. The builder collects
 * values in any order, and build() fills a missing type or id with an empty string and leaves
 * created at 0 unless it was set.
 */
package com.selsavan.buzz.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys createdByType and createdById map to creatorType and creatorId; the other
 * properties keep their key names.
 */
class Buzz2Attachment(@SerializedName("type")override var type: String,
                      @SerializedName("id")override var id: String,
                      @SerializedName("url")override var url: String?,
                      @SerializedName("title")var title: Buzz2MessageContent?,
                      @SerializedName("value")var value: Buzz2MessageContent?,
                      @SerializedName("description")var description: Buzz2MessageContent?,
                      @SerializedName("fields")var fields: Array<Buzz2Attachment>?,
                      @SerializedName("height")var height: String?,
                      @SerializedName("width")var width: String?,
                      @SerializedName("previewName")var previewName: String?,
                      @SerializedName("createdByType")var creatorType: String?,
                      @SerializedName("createdById")var creatorId: String?,
                      @SerializedName("created")var created: Long,
                      @SerializedName("image")var image: Buzz2Attachment?,
                      @SerializedName("thumb")var thumb: Buzz2Attachment?,
) : Buzz2Data {
    /**
     * Null when there is no title or when the title has no text.
     */
    override val displayText:String?
    get() = title?.text

    /**
     * Known values for type; neither the constructor nor the builder checks type against them.
     */
    companion object {
        const val TYPE_ALERT = "ALERT"
        const val TYPE_CARD = "CARD"
        const val TYPE_PAGE = "PAGE"
        const val TYPE_PROJECT = "PROJECT"
        const val TYPE_APPROVAL = "APPROVAL"
        const val TYPE_URL_PREVIEW = "URL_PREVIEW"
        const val TYPE_COMMAND = "COMMAND"
        const val TYPE_MESSAGE = "MESSAGE"
        const val TYPE_FILE = "FILE"
        const val TYPE_TASK = "TASK"
        /**
         * Each call returns a new builder, so separate builds never share state.
         */
        fun builder() = Buzz2AttachmentBuilder()
    }

    /**
     * Each setter stores its argument and returns this so calls chain; setting a value again
     * overwrites it.
     */
    class Buzz2AttachmentBuilder {
        private var type: String? = null
        private var id: String? = null
        private var url: String? = null
        private var title: Buzz2MessageContent? = null
        private var value: Buzz2MessageContent? = null
        private var description: Buzz2MessageContent? = null
        private var fields: Array<Buzz2Attachment>? = null
        private var height: String? = null
        private var width: String? = null
        private var previewName: String? = null
        private var creatorType: String? = null
        private var creatorId: String? = null
        /**
         * Stays 0 unless created() is called.
         */
        private var created: Long = 0
        private var image: Buzz2Attachment? = null
        private var thumb: Buzz2Attachment? = null

        /**
         * Creates a new attachment from the current values. A builder with only url set gives type
         * "" and id "", since the constructor needs non-null strings. The builder keeps its values
         * and can build again.
         */
        fun build() = Buzz2Attachment(
            type ?: "",
            id ?: "",
            url,
            title,
            value,
            description,
            fields,
            height,
            width,
            previewName,
            creatorType,
            creatorId,
            created,
            image,
            thumb
        )

        fun type(type: String?): Buzz2AttachmentBuilder {
            this.type = type
            return this
        }

        fun id(id: String?): Buzz2AttachmentBuilder {
            this.id = id
            return this
        }

        fun url(url: String?): Buzz2AttachmentBuilder {
            this.url = url
            return this
        }

        fun title(title: Buzz2MessageContent?): Buzz2AttachmentBuilder {
            this.title = title
            return this
        }
        fun value(value: Buzz2MessageContent?): Buzz2AttachmentBuilder {
            this.value = value
            return this
        }

        fun description(description: Buzz2MessageContent?): Buzz2AttachmentBuilder {
            this.description = description
            return this
        }

        /**
         * Unlike the other setters, this takes a non-null array, so it cannot reset fields to
         * null.
         */
        fun fields(fields: Array<Buzz2Attachment>): Buzz2AttachmentBuilder {
            this.fields = fields
            return this
        }

        fun height(height: String?): Buzz2AttachmentBuilder {
            this.height = height
            return this
        }

        fun width(width: String?): Buzz2AttachmentBuilder {
            this.width = width
            return this
        }

        fun previewName(previewName: String?): Buzz2AttachmentBuilder {
            this.previewName = previewName
            return this
        }

        fun creatorType(creatorType: String?): Buzz2AttachmentBuilder {
            this.creatorType = creatorType
            return this
        }

        fun creatorId(creatorId: String?): Buzz2AttachmentBuilder {
            this.creatorId = creatorId
            return this
        }

        fun created(created: Long): Buzz2AttachmentBuilder {
            this.created = created
            return this
        }

        fun image(image: Buzz2Attachment?): Buzz2AttachmentBuilder {
            this.image = image
            return this
        }

        fun thumb(thumb: Buzz2Attachment?): Buzz2AttachmentBuilder {
            this.thumb = thumb
            return this
        }

        /**
         * deepToString prints the contents of the fields array rather than the array reference,
         * calling toString on each nested attachment.
         */
        override fun toString(): String {
            return "Buzz2Attachment.Buzz2AttachmentBuilder(type=" + this.type + ", id=" + this.id + ", url=" + this.url + ", title=" + this.title + ", value=" + this.value + ", description=" + this.description + ", fields=" + java.util.Arrays.deepToString(this.fields) + ", height=" + this.height + ", width=" + this.width + ", previewName=" + this.previewName + ", creatorType=" + this.creatorType + ", creatorId=" + this.creatorId + ", created=" + this.created + ", image=" + this.image + ", thumb=" + this.thumb + ")"
        }
    }
}
