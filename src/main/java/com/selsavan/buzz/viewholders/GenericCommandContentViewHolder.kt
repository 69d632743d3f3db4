/*
 * Renders an attachment's fields as side-by-side columns, or its description as one full-width
 * column, inside the genericCommand LinearLayout, and derives a model id from the same content.
 * bind stores the attachment, clears the layout, works out the width between the gutters and
 * inflates one container per field. addChildren then fills each container with the title in
 * primary style and the value in value style. Each text or image is added only when present, and
 * images load through Glide. getModelId walks the stored fields with appendInfo, which applies the
 * same presence checks, so attachments with identical field content give identical ids.
 */
package com.selsavan.buzz.viewholders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.selsavan.buzz.R
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2MessageContent
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import java.util.UUID
import kotlin.math.ceil

class GenericCommandContentViewHolder(itemView: View?) : LoaderViewHolder(itemView, 0) {
    /**
     * Set by bind and read by getModelId; it stays null until the first bind.
     */
    private var mBuzz2Attachment: Buzz2Attachment? = null

    override fun getModelId(): String? {
        // With no bound attachment or no fields, a new random UUID is returned on every call, so
        // such items never compare equal. Example: one field titled "CPU" with value "80%" and no
        // images gives "CPU80%".
        mBuzz2Attachment?.let { attachment ->
            attachment.fields?.let { fields ->
                val builder = StringBuilder()
                fields.forEach {
                    appendInfo(builder, it.title)
                    appendInfo(builder, it.value)
                }
                return builder.toString()
            }
        }
        return UUID.randomUUID().toString()
    }

    /**
     * Appends the text view first and then the image view, so within a container the text always
     * sits above the image. Inflating with attachToRoot false still gives the view layout params
     * from itemLayout, but the view has to be added explicitly.
     */
    private fun addChildren(
        inflater: LayoutInflater,
        itemLayout: LinearLayout,
        content: Buzz2MessageContent?,
        isPrimaryRow: Boolean
    ) {
        content?.let { content ->
            val text = content.text
            // TextUtils.isEmpty treats both null and zero-length text as absent, so no empty text
            // view is inflated.
            if (!TextUtils.isEmpty(text)) {
                val inflatedView = inflater.inflate(
                    if (isPrimaryRow) {
                        R.layout.buzz2_content_generic_text
                    } else {
                        R.layout.buzz2_content_generic_text_value
                    },
                    itemLayout,
                    false
                )
                val buzz3Conversation = inflatedView.findViewById<TextView>(R.id.buzz_content_generic_text)
                buzz3Conversation.text = text
                itemLayout.addView(inflatedView)
            }

            val image = content.image
            if (image != null) {
                val imageUrl = image.url
                val inflatedView = inflater.inflate(
                    R.layout.buzz2_content_generic_image,
                    itemLayout,
                    false
                )
                val imageView = inflatedView.findViewById<ImageView>(R.id.buzz_content_generic_image)
                // Glide.with takes the item view's context, so the load is tied to that context's
                // lifecycle.
                Glide.with(itemView.context).load(imageUrl).into(imageView)
                itemLayout.addView(inflatedView)
            }
        }
    }

    /**
     * Uses the same text and image checks as addChildren, so the id reflects what is displayed.
     */
    private fun appendInfo(builder: StringBuilder, content: Buzz2MessageContent?) {
        content?.let {
            val text = it.text
            if (!TextUtils.isEmpty(text)) {
                builder.append(text)
            }

            val image = it.image
            if (image != null) {
                builder.append(image.url)
            }
        }
    }

    fun bind(attachment: Buzz2Attachment) {
        mBuzz2Attachment = attachment
        val genericCommand = itemView.findViewById<LinearLayout>(R.id.genericCommand)
        // Holders are recycled, and without this clear the columns from an earlier bind would pile
        // up next to the new ones.
        genericCommand.removeAllViews()
        val inflater = LayoutInflater.from(genericCommand.context)
        val fields = attachment.fields
        val description = attachment.description
        // The gutter dimensions are rounded up to whole pixels, so the computed width never
        // overshoots the space between the gutters.
        val left = ceil(itemView.resources.getDimension(R.dimen.buzz2_left_gutter).toDouble())
            .toInt()
        val right = ceil(itemView.resources.getDimension(R.dimen.buzz2_right_gutter).toDouble())
            .toInt()
        // Uses the full display width rather than the measured width of the parent.
        val myWidth = itemView.resources.displayMetrics.widthPixels
        // Screen width available between the gutters
        val w = myWidth - (left + right)
        if (fields != null) {
            // Each field gets an equal share of the available width
            val fixedWidth = w / fields.size.coerceAtLeast(1)
            for (field in fields) {
                val inflatedView = inflater.inflate(
                    R.layout.buzz2_content_generic_container,
                    genericCommand,
                    false
                ) as LinearLayout

                // The cast holds because the view was inflated against genericCommand, a
                // LinearLayout, which produces LinearLayout.LayoutParams.
                val layoutParams = inflatedView.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = fixedWidth
                inflatedView.layoutParams = layoutParams

                genericCommand.addView(inflatedView)
                addChildren(inflater, inflatedView, field.title, true)
                addChildren(inflater, inflatedView, field.value, false)
            }
        } else if (description != null) {
            val inflatedView =
                inflater.inflate(R.layout.buzz2_content_generic_container, genericCommand, false)
                        as LinearLayout
            val layoutParams = inflatedView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = w
            inflatedView.layoutParams = layoutParams

            genericCommand.addView(inflatedView)
            addChildren(inflater, inflatedView, description, false)
        }
    }
}
