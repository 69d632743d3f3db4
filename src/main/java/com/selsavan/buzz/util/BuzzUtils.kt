/*
 * Gathers stateless helpers for Buzz chat messages, channels, attachments, tags, reactions and
 * analytics in one companion object. Message text is styled in a fixed order: tags are parsed from
 * the message's JSON, each in-range tag gets link, markdown or self-mention spans, then bold,
 * italic and colour spans, and phone numbers are linked last. Attachment JSON is parsed, alert
 * defaults are applied, and the result is filtered through type predicates that also decide which
 * view renderAttachment inflates. Data lookups all go through one repository created when the
 * companion is first used. Channel helpers turn type strings into subtitle text, icons, numeric
 * channel codes and tracking events.
 */
package com.selsavan.buzz.util

import com.selsavan.buzz.extensions.dpToPx
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.domoutils.extensions.toDrawable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView

import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.contollers.AttachmentRendererController
import com.selsavan.buzz.databinding.Buzz2ContentCardHeaderBinding
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.extensions.callPhoneNumber
import com.selsavan.buzz.model.AttachmentRendererBridge
import com.selsavan.buzz.model.Buzz2Attachment
import com.selsavan.buzz.model.Buzz2Data
import com.selsavan.buzz.model.Buzz2NotificationSettings
import com.selsavan.buzz.model.Buzz2Reaction
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.viewholders.BuzzCardContentHolder
import com.selsavan.buzz.viewholders.Document2ContentViewHolder
import com.selsavan.buzz.views.Buzz2TagSpan
import com.selsavan.buzz.views.DomoLinkSpan
import com.selsavan.buzz.views.MarkdownSpan
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.FilePicker
import com.selsavan.domoutils.viewholders.LoaderViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.squareup.phrase.Phrase

import java.util.Locale
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

/**
 * Utility functions for Buzz objects and classes.
 */
class BuzzUtils {
    companion object {
        /**
         * Created once, when the companion object is first touched, from the application returned
         * by DomoUtilsApplication.get(). Every repository-backed helper below shares this
         * instance, and getRepository hands it out.
         */
        private val repository = BuzzRepository(
            DomoUtilsApplication.get()
        )

        /**
         * Markdown tags of this length or shorter are always styled as code; longer ones must also
         * pass the backtick checks in applyMarkdownTag.
         */
        private const val MIN_CODE_BLOCK_LENGTH = 6
        /**
         * Stands in for the delimiter characters of markdown tags. It is one character, so
         * replacing a delimiter keeps every later tag offset valid.
         */
        private const val NON_BREAKING_SPACE = "\u00A0"

        /**
         * Compares two attachments by type and id.
         *
         * @param lhsAttachment Attachment being compared
         * @param rhsAttachment Attachment to compare against
         * @return True if the attachments have the same type and id, false otherwise
         */
        fun equals(lhsAttachment: Buzz2Attachment, rhsAttachment: Buzz2Attachment): Boolean {
            // StringUtils.equals is null-tolerant, so two attachments whose type and id are both
            // null count as equal.
            return StringUtils.equals(rhsAttachment.type, lhsAttachment.type) &&
                    StringUtils.equals(rhsAttachment.id, lhsAttachment.id)
        }

        fun getAttachmentBridge(): AttachmentRendererBridge {
            return BuzzAttachmentBridge()
        }

        /**
         * Extract the attachments into an ArrayList and filter those that have no visual rendering
         * @param buzz containing the attachments in a JSON string to use
         * @return ArrayList of the attachments with a visual rendering, or null if the Buzz
         * has no attachments or is marked for delete
         */
        fun getAttachmentsWithVisualRendering(buzz: Buzz3Message): ArrayList<Buzz2Attachment>? {
            // getAttachments never returns null, but the overload below turns its empty array into
            // null. So a delete-pending message, or one with empty or unparseable JSON, yields
            // null.
            return getAttachmentsWithVisualRendering(getAttachments(buzz))
        }

        fun getAttachmentBridge(rendererControllers: Array<AttachmentRendererController<Buzz2Attachment>>?): AttachmentRendererBridge {
            return BuzzAttachmentBridge(rendererControllers)
        }

        fun getAttachmentsWithVisualRendering(attachments: Array<Buzz2Attachment>?): ArrayList<Buzz2Attachment>? {
            // Null and empty input both give null rather than an empty list, so callers must
            // handle null even when attachments were present but none were visual.
            if (attachments.isNullOrEmpty()) {
                return null
            }

            // Sized for the worst case where every attachment is visual; element order is
            // preserved.
            val visualAttachments: ArrayList<Buzz2Attachment> = ArrayList(attachments.size)
            for (attachment in attachments) {
                if (hasVisualRendering(attachment)) {
                    visualAttachments.add(attachment)
                }
            }
            return visualAttachments
        }

        /**
         * Indicates if two Buzz2Tags appear to be the same object.
         * @param tag The first tag
         * @param oldTag The other tag
         * @return True if they refer to the same object, false otherwise
         */
        @JvmStatic
        fun equals(tag: Buzz2Tag, oldTag: Buzz2Tag): Boolean {
            // Two tags with null type and null id compare equal, because StringUtils.equals treats
            // a pair of nulls as equal.
            return StringUtils.equals(oldTag.type, tag.type) &&
                    StringUtils.equals(oldTag.id, tag.id)
        }

        private fun applyMarkdownTag(context: Context, stringWithTags: SpannableStringBuilder, tag: Buzz2Tag?) {
            // end is exclusive. A tag with start 4 and length 6 covers indices 4 to 9. The caller
            // has already checked the range, so indexing here stays inside the text.
            val start = tag!!.start
            val end = tag.start + tag.length
            // tags of up to 6 characters always get the markdown span; longer ones only if they start
            // and end with a ` char without being wrapped in ``` on both ends
            if (tag.length <= MIN_CODE_BLOCK_LENGTH || (stringWithTags[start] == '`' && stringWithTags[end - 1] == '`'
                        && (stringWithTags[start + 1] != '`' || stringWithTags[start + 2] != '`'
                        || stringWithTags[end - 2] != '`' || stringWithTags[end - 3] != '`')
                )
            ) {
                // Both delimiters are swapped one-for-one with a non-breaking space, so the text
                // length and all other tag offsets stay unchanged.
                stringWithTags.replace(start, start + 1, NON_BREAKING_SPACE)
                stringWithTags.replace(end - 1, end, NON_BREAKING_SPACE)
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the code styling from growing onto text inserted
                // at either edge.
                stringWithTags.setSpan(MarkdownSpan(context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun applyTag(
            context: Context,
            originalText: CharSequence?,
            stringWithTags: SpannableStringBuilder,
            tag: Buzz2Tag,
            clickListener: Action1<Buzz2Tag>?
        ) {
            // Every type except MARKDOWN, and MARKUP tags that lack a URL, gets a clickable tag
            // span. A MARKUP tag without a URL falls through both branches and gets no span here,
            // though applyTagStyle may still style it.
            if (supportsTagType(tag)) {
                val start = tag.start
                val end = tag.start + tag.length

                // the original message text should contain the original non-tag-aware text
                tag.displayText = originalText!!.subSequence(start, end).toString()
                stringWithTags.setSpan(
                    Buzz2TagSpan(context, tag, clickListener),
                    start,
                    end,
                    0
                )
                // A USER tag gets both the tag span and, if it names the current user, an image
                // span drawn on top of the same range.
                if ("USER" == tag.type) {
                    highlightMeUser(
                        context,
                        originalText,
                        stringWithTags,
                        tag
                    )
                }
            } else if ("MARKDOWN" == tag.type) {
                applyMarkdownTag(context, stringWithTags, tag)
            }
        }

        private fun applyTagStyle(stringWithTags: SpannableStringBuilder, tag: Buzz2Tag?) {
            // Bold and italic are combined into one BOLD_ITALIC span when both are true. A null
            // flag counts as false.
            val style = tag!!.style
            if (style != null) {
                val start = tag.start
                val end = tag.start + tag.length

                if (style.bold != null && style.bold!!) {
                    if (style.italic != null && style.italic!!) {
                        stringWithTags.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, end, 0)
                    } else {
                        stringWithTags.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
                    }
                } else if (style.italic != null && style.italic!!) {
                    stringWithTags.setSpan(StyleSpan(Typeface.ITALIC), start, end, 0)
                }

                if (style.color != null) {
                    try {
                        // parseColor throws IllegalArgumentException for unknown formats. The
                        // colour span is then skipped, and the failure is logged only when a
                        // Timber tree is planted.
                        val color = Color.parseColor(style.color)
                        stringWithTags.setSpan(ForegroundColorSpan(color), start, end, 0)
                    } catch (e: IllegalArgumentException) {
                        if (Timber.treeCount > 0) {
                            Timber.wtf(e, "Unrecognized color in tag")
                        }
                    }
                }
            }
        }

        private fun createSelfMentionTextView(context: Context, text: CharSequence?): TextView {
            // The view is built on the application context, while colours come from the passed
            // context so the current theme applies. The view is only used to be drawn into a
            // drawable.
            val v = TextView(DomoUtilsApplication.get())
            v.text = text
            // Text size and padding are converted from dp to pixels. With 20dp of horizontal
            // padding the pill is wider than the mention text.
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14f.dpToPx())
            v.setTextColor(context.getColor(R.color.brand2Contrast))
            v.setBackgroundResource(R.drawable.pill_buzz2_self_mention)
            val hPadding = 20f.dpToPx().toInt()
            v.setPadding(hPadding, 0, hPadding, 0)
            return v
        }

        /**
         * Extract the attachments into an array from the JSON string for this Buzz, if present.
         * Unparseable attachmentsJson is logged and reported to Crashlytics.
         *
         * @param buzz containing the attachments in a JSON string to use
         * @return Non-null array filled with Buzz2Attachment objects if any are found, otherwise
         * if the buzz is marked for delete or has no attachments, returns
         * a non-null empty array
         */
        private fun getAttachments(buzz: Buzz3Message): Array<Buzz2Attachment> {
            // A message pending delete shows no attachments even if its JSON is still present.
            if (buzz.deletePending == true) {
                return emptyArray()
            }

            var attachments: Array<Buzz2Attachment>? = null
            try {
                val attachmentsJson = buzz.attachmentsJson
                if (!TextUtils.isEmpty(attachmentsJson)) {
                    val gson = DomoUtilsApplication.get().gson
                    // A JSON value of null makes Gson return null here, which the final elvis
                    // operator turns into an empty array.
                    attachments =
                        gson.fromJson(attachmentsJson, Array<Buzz2Attachment>::class.java)

                    // attachments of alert messages without a type are treated as alerts
                    if (isAlertMessage(buzz) && attachments != null) {
                        for (attachment in attachments) {
                            if (TextUtils.isEmpty(attachment.type)) {
                                attachment.type = "ALERT"
                            }
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                // Only JsonSyntaxException is caught; it is reported to Crashlytics and logged,
                // and the method goes on to return an empty array.
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e, "Unable to parse Buzz attachments")
            }

            return attachments ?: emptyArray()
        }

        /**
         * Builds (type, id) pairs in message order. The same poster appears once per message,
         * since no deduplication is done.
         */
        private fun getMembersFromMessages(messages: List<Buzz3Message?>?): ArrayList<Pair<String, String>> {
            val members = ArrayList<Pair<String, String>>()
            messages?.forEach {
                val createdById = it!!.createdById
                val createdByType = it!!.createdByType
                // removing users for migration and system messages
                if ("MIGRATION".equals(createdById, true) || "SYSTEM".equals(createdById, true)) {
                    return@forEach
                }

                // only users and groups are added
                if (("USER".equals(createdByType) || "GROUP".equals(createdByType))) {
                    members.add(Pair(createdByType!!, createdById!!))
                }
            }
            return members
        }

        private fun getTags(buzz: Buzz3Message?): Array<Buzz2Tag?> {
            var tags: Array<Buzz2Tag?>? = null
            try {
                val tagsJson = buzz?.tagsJson
                if (!TextUtils.isEmpty(tagsJson)) {
                    val gson = DomoUtilsApplication.get().gson
                    // Elements are nullable because a JSON array may contain null entries.
                    tags = gson.fromJson(tagsJson, Array<Buzz2Tag?>::class.java)
                }
            } catch (e: JsonSyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e, "Unable to parse Buzz tags")
            }

            // An empty or missing tagsJson and a parse failure both give an empty array, so
            // callers can always loop over the result.
            return tags ?: emptyArray()
        }

        private fun highlightMeUser(context: Context, originalText: CharSequence?, stringWithTags: SpannableStringBuilder, userTag: Buzz2Tag?) {
            if (BuzzApplication.getCurrentUser() == null) {
                return
            }

            // Only a tag whose id equals the signed-in user's id gets the pill.
            if (TextUtils.equals(userTag!!.id, BuzzApplication.getCurrentUser()?.id)) {
                val start = userTag.start
                val end = userTag.start + userTag.length

                // if the user mentions themselves, add the 'special' ImageSpan for showing the bubble
                val userName = TextUtils.substring(originalText, start, end)
                val v = createSelfMentionTextView(context, userName)
                // If the view cannot be turned into a drawable, no image span is added and the
                // plain tag span remains.
                val drawable = v.toDrawable()
                if (drawable != null) {
                    // Bounds must be set before ImageSpan can measure and draw the drawable;
                    // intrinsic size keeps the pill at its laid-out size.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    stringWithTags.setSpan(ImageSpan(drawable), start, end, 0)
                }
            }
        }

        private fun isAlertMessage(message: Buzz3Message?): Boolean {
            return message != null && "Domo Alert" == message.createdById
        }

        /**
         * Generate and build a large view similar to that shown in the feed, draw
         * the view to a bitmap and return the bitmap through the provided callback
         * @param buzz2Attachment The attachment we want the large view for
         * @param target The class that we will return the bitmap to when completed
         */
        private fun renderAttachmentFromUIThread(
            buzz2Attachment: Buzz2Attachment,
            target: LoaderViewHolder.BitmapLoadedListener
        ) {
            // Must run on the main thread because it inflates views. renderAttachment makes sure
            // of that.
            val inflater = LayoutInflater.from(DomoUtilsApplication.get())
            when {
                // Cards are checked first. Any other attachment that is neither a card nor a
                // non-image FILE reports onError at once, and image files count too because
                // isAttachment excludes them.
                isCard(buzz2Attachment) -> {
                    val binding = Buzz2ContentCardHeaderBinding.inflate(inflater, null, false)
                    val cardView = binding.root
                    // As for documents below, the subclass routes the holder's bitmap callback
                    // straight to target.
                    val holder = object : BuzzCardContentHolder(
                        cardView, null, null, binding.loading, null,
                        null, binding.previewImage, null
                    ) {
                        override fun getBitmapLoadListener(): LoaderViewHolder.BitmapLoadedListener {
                            return target
                        }
                    }
                    // The last argument passes false to bind; the result reaches target through
                    // the overridden getBitmapLoadListener, not through a return value.
                    holder.bind(
                        buzz2Attachment.id,
                        buzz2Attachment.title?.text,
                        false
                    )
                }
                isAttachment(buzz2Attachment) -> {
                    val card = inflater.inflate(R.layout.buzz2_content_attachment_preview, null)
                    val documentHolder: Document2ContentViewHolder =
                        object : Document2ContentViewHolder(card, null) {
                            override fun getBitmapLoadListener(): LoaderViewHolder.BitmapLoadedListener {
                                return target
                            }
                        }
                    documentHolder.bind(
                        buzz2Attachment.id,
                        buzz2Attachment.title?.text,
                        buzz2Attachment.description?.text,
                        buzz2Attachment.creatorId,
                        false
                    )
                }
                else -> target.onError()
            }
        }

        /**
         * Group chats are checked before privacy, so a private group chat still gets the users
         * icon.
         */
        private fun showChannelIcon(channel: WrappedChannel?): Int {
            return when {
                channel!!.isGroupChat() -> {
                    R.drawable.ic_phosphor_users
                }
                channel.isPrivateTopic() || channel.isPrivateChannel() -> {
                    R.drawable.ic_phosphor_lock
                }
                else -> {
                    R.drawable.ic_phosphor_chats
                }
            }
        }

        private fun showObjectIcon(channel: WrappedChannel?): Int {
            // Falls back to the parent object type when the channel has none of its own. Example:
            // a thread whose parent is a PAGE shows the pages icon.
            var objectType = channel!!.objectType()
            if (TextUtils.isEmpty(objectType)) {
                objectType = channel.parentObjectType()
            }

            if (TextUtils.isEmpty(objectType)) {
                return R.drawable.ic_phosphor_chats
            }

            // PROJECT and PROJECT_TASK share one icon. CARD and unknown types fall back to the
            // generic chats icon.
            return when (objectType) {
                "CARD" -> {
                    R.drawable.ic_phosphor_chats
                }
                "PAGE" -> {
                    R.drawable.ic_phosphor_pagesbar
                }
                "PROJECT" -> {
                    R.drawable.ic_phosphor_checksquare
                }
                "PROJECT_TASK" -> {
                    R.drawable.ic_phosphor_checksquare
                }
                "APPROVAL" -> {
                    R.drawable.ic_phosphor_checklist
                }
                "CERTIFICATION" -> {
                    R.drawable.ic_phosphor_certified
                }
                "DATA_SOURCE" -> {
                    R.drawable.ic_phosphor_database
                }
                "OBJECTIVE" -> {
                    R.drawable.ic_phosphor_goals
                }
                else -> {
                    R.drawable.ic_phosphor_chats
                }
            }
        }

        private fun supportsTagType(tag: Buzz2Tag?): Boolean {
            // Example: a USER tag gives true; a MARKUP tag with an empty url gives false; a MARKUP
            // tag with a url gives true; a MARKDOWN tag always gives false.
            return "MARKDOWN" != tag!!.type && ("MARKUP" != tag.type || !TextUtils.isEmpty(tag.url))
        }

        /**
         * Searches for phone numbers in the text and adds
         * Spans for them to the Spannable object
         * @param activity The activity used to place the call
         * @param phoneNumberText The Spannable object containing the text
         */
        private fun tagPhoneNumbers(
            activity: Activity,
            phoneNumberText: SpannableStringBuilder
        ) {
            val util = PhoneNumberUtil.getInstance()
            // The matcher runs over the builder's text, which already has tag spans and markdown
            // replacements applied.
            val matcher = Patterns.PHONE.matcher(phoneNumberText)
            while (matcher.find()) {
                // Any Buzz2TagSpan overlapping the match makes the match be skipped, so a number
                // inside a mention or link is not linked twice.
                val existingSpans: Array<Buzz2TagSpan>? = phoneNumberText.getSpans(
                    matcher.start(),
                    matcher.end(),
                    Buzz2TagSpan::class.java
                )
                if (existingSpans != null && existingSpans.isNotEmpty()) {
                    // don't overwrite any existing tags
                    continue
                }
                val phoneNumberString = matcher.group(0)
                try {
                    // The device locale's country is the default region, so numbers written
                    // without a country code are read as local numbers.
                    val parsedNumber = util.parse(
                        phoneNumberString,
                        Locale.getDefault().country
                    )
                    // Only numbers that libphonenumber judges valid get a span; invalid matches
                    // stay plain text.
                    if (util.isValidNumber(parsedNumber)) {
                        val dialSpan = object : DomoLinkSpan(activity) {
                            override fun onClick(widget: View) {
                                // Dialing uses the matched text as written, not the parsed number.
                                phoneNumberString.callPhoneNumber(
                                    activity
                                )
                            }
                        }
                        phoneNumberText.setSpan(
                            dialSpan,
                            matcher.start(),
                            matcher.end(),
                            0
                        )
                    }
                } catch (e: NumberParseException) {
                    // Parse failures leave the text unlinked and are logged only when a Timber
                    // tree is planted.
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, "Phone number parse exception")
                    }
                }
            }
        }

        /**
         * Use the Buzz tags to format the Buzz message as links, bold, italics, or any
         * other style that it may need.
         *
         * @param buzz The Buzz to construct the styled message for
         * @param activity The activity with which to construct the Spans
         * @return A new SpannableStringBuilder with the Spans applied, or an empty string
         * if there is no message text
         */
        fun applyTags(
            buzz: Buzz3Message?,
            activity: Activity,
            clickListener: Action1<Buzz2Tag>
        ): CharSequence {
            // A null message or null text returns an empty string, which is not a
            // SpannableStringBuilder.
            if (buzz == null || buzz.messageText == null) {
                return ""
            }
            val originalText = buzz.messageText
            val stringWithTags = SpannableStringBuilder(originalText)
            // The SYSTEM check comes after the builder is made, so system messages return plain
            // unstyled text without their tags being parsed.
            if ("SYSTEM" == buzz.messageType) {
                // System messages are rendered as-is without any styling
                return stringWithTags
            }
            val tags: Array<Buzz2Tag?> = getTags(buzz)
            // Stores the parsed tags back on the message as a side effect. requireNoNulls throws
            // IllegalArgumentException if the JSON held a null entry.
            buzz.tags = tags.requireNoNulls()

            // for each tag in the string, set the appropriate span
            for (tag in tags) {
                // Example: with text length 10, a tag at start 8 with length 3 ends at 11 and is
                // skipped, while start 7 with length 3 ends at 10 and is styled.
                if (tag == null || tag.start < 0 || tag.length <= 0 || tag.start + tag.length > stringWithTags.length) {
                    // skip tags whose indices fall outside of the text, as there is nothing to style
                    continue
                }

                // The tag span is applied before style spans, so a tag range can carry both a link
                // and bold or colour.
                applyTag(activity, originalText, stringWithTags, tag, clickListener)
                applyTagStyle(stringWithTags, tag)
            }

            // Runs last so the phone check can see the Buzz2TagSpans added above.
            tagPhoneNumbers(activity, stringWithTags)

            return stringWithTags
        }

        /**
         * Styles an alert attachment's description with its embedded tags. Unlike applyTags, tags
         * come already parsed from the description, there is no click listener, and phone numbers
         * are not linked.
         */
        fun applyTagsAlert(attachment: Buzz2Attachment?, activity: Activity): CharSequence {
            if (attachment?.description?.text == null) {
                return ""
            }
            // The early return above guarantees that description and its text are non-null here.
            val originalText = attachment.description!!.text
            val stringWithTags = SpannableStringBuilder(originalText)
            val tags: Array<Buzz2Tag>? = attachment.description?.tags

            // for each tag in the string, set the appropriate span
            if (tags != null) {
                for (tag in tags) {
                    if (tag.start < 0 || tag.length <= 0 || tag.start + tag.length > stringWithTags.length) {
                        // skip tags whose indices fall outside of the text, as there is nothing to style
                        continue
                    }

                    applyTag(activity, originalText, stringWithTags, tag, null)
                    applyTagStyle(stringWithTags, tag)
                }
            }
            return stringWithTags
        }

        /**
         * Highlight all instances in the text that match the phrase
         *
         * @param context        The context for this operation
         * @param text   The text to bind
         * @param phrase     The phrase to match
         * @return A new CharSequence with all instances of the phrase in bold, highlighted text
         */
        fun bindPhrase(
            context: Context, text: CharSequence,
            phrase: String
        ): CharSequence {
            // Empty text or an empty phrase returns the input unchanged, with no spans.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(phrase)) {
                return text
            }

            // Treat every character of the phrase other than a-z and 0-9 as a wildcard for any such character.
            var searchTermRegex = phrase.lowercase(Locale.getDefault()).replace(
                "[^a-z0-9]".toRegex(),
                "[^a-z0-9]"
            )
            val stringWithBold = SpannableStringBuilder(text)
            // CASE_INSENSITIVE makes the lowercase pattern match capitals in the text.
            val p = Pattern.compile(searchTermRegex, Pattern.CASE_INSENSITIVE)
            // Matching runs on the original text, and its indices are applied to the copy, which
            // has the same length.
            val matcher = p.matcher(text)
            while (matcher.find()) {
                // add a StyleSpan (bold)
                val boldSpan = StyleSpan(Typeface.BOLD)
                // A new span object is needed for each match; one span instance added twice would
                // only keep its latest range.
                val highlightSpan = BackgroundColorSpan(context.getColor(R.color.brandAlpha))
                val purpleStart = matcher.start()
                val purpleEnd = matcher.end()
                // Set the Span, using the original text structure to apply values
                stringWithBold.setSpan(
                    boldSpan,
                    purpleStart,
                    purpleEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                stringWithBold.setSpan(
                    highlightSpan,
                    purpleStart,
                    purpleEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return stringWithBold
        }

        fun buildNamesString(firstName: String?, secondName: String, count: Int): String {
            var namesString: String
            // Example: with names "Ann" and "Bob", a count of 2 gives "Ann <conjunction> Bob". A
            // count of 5 gives remaining 3 and "Ann, Bob <conjunction> 3 <other_other>". A count
            // of 3 uses the singular other_one resource.
            if (firstName == null || count == 0) {
                namesString = ""
            } else if (count == 1) {
                namesString = firstName
            } else if (count == 2) {
                val f = DomoUtilsApplication.get().getString(R.string.conjunction_short)
                // secondName is used only when count is at least 2.
                namesString = firstName + " " + f + " " + secondName
            } else {
                val remaining = count - 2
                val f = DomoUtilsApplication.get().getString(R.string.conjunction_short)
                val other: String =
                    DomoUtilsApplication.get().getString(if (remaining == 1) R.string.other_one else R.string.other_other)
                namesString = "$firstName, $secondName $f $remaining $other"
            }

            return namesString
        }

        @JvmStatic
        fun createNewMessage(tempId: String): Buzz3Message {
            return Buzz3Message(tempId)
        }

        fun deletePendingMessage(channelId: String?) {
            if (channelId == null) {
                return
            }
            repository.deletePendingMessage(channelId)
        }

        @JvmStatic
        fun getChannel(channelId: String?): Buzz3Channel? {
            if (channelId == null) {
                return null
            }
            return repository.getChannel(channelId)
        }

        @JvmStatic
        fun getChannelIdForObject(objectId: String, objectType: String): String? {
            // Returns null when the repository has no channel for this object.
            return repository.getChannelForObject(objectId, objectType)?.id
        }

        @JvmStatic
        fun getChannelIdForTag(tag: Buzz2Tag?): String? {
            var channelId: String? = null
            val objectId = tag?.id
            val objectType = tag?.type
            if (objectId != null && objectType != null) {
                channelId = repository.getChannelForObject(objectId, objectType)?.id
            }
            return channelId
        }

        @JvmStatic
        fun getChannelType(channelId: String?): String? {
            if (channelId == null) {
                return null
            }
            return repository.getChannel(channelId)?.type
        }

        /**
         * Returns the subtitle text describing the type of the channel, e.g. private, public or group.
         */
        fun getChannelTypeText(channel: WrappedChannel?): String {

            val resources = DomoUtilsApplication.get().resources

            if (channel == null || TextUtils.isEmpty(channel.type())) {
                return ""
            }
            val typeText: String
            // Order matters: direct and group chats are checked before Huddle and object types, so
            // their subtitle wins even if an object type is set.
            return if (channel.isDirectChat()) {
                resources.getString(R.string.buzz_subtitle_direct)
            } else if (channel.isGroupChat()) {
                resources.getString(R.string.buzz_subtitle_group)
            } else if (TextUtils.equals(channel.type(), "Huddle")) {
                // Huddle threads are split three ways: a PROJECT_TASK object type gives the task
                // label, inheriting permissions gives a normal thread, and everything else is a
                // private thread.
                typeText = if (TextUtils.equals(channel.objectType(), "PROJECT_TASK")) {
                    resources.getString(R.string.buzz_task_thread)
                } else if (channel.inheritPermissions()) {
                    resources.getString(R.string.buzz_subtitle_thread)
                } else {
                    resources.getString(R.string.buzz_subtitle_private_thread)
                }
                typeText
            } else if (!TextUtils.isEmpty(channel.objectType())) {
                // An object type not listed here gives an empty subtitle, not the private or
                // public fallback.
                if (TextUtils.equals(channel.objectType(), "CARD")) {
                    resources.getString(R.string.buzz_subtitle_card)
                } else if (TextUtils.equals(channel.objectType(), "PAGE")) {
                    resources.getString(R.string.buzz_subtitle_page)
                } else if (TextUtils.equals(channel.objectType(), "PROJECT")) {
                    resources.getString(R.string.buzz_subtitle_project)
                } else if (TextUtils.equals(channel.objectType(), "APPROVAL")) {
                    resources.getString(R.string.buzz_subtitle_approval)
                } else if (TextUtils.equals(channel.objectType(), "CERTIFICATION")) {
                    resources.getString(R.string.buzz_subtitle_certification)
                } else if (TextUtils.equals(channel.objectType(), "DATA_SOURCE")) {
                    resources.getString(R.string.dataset_channel)
                } else if (channel.objectType() == "OBJECTIVE") {
                    resources.getString(R.string.goals_channel)
                } else {
                    ""
                }
            } else {
                // A channel with no object type that is neither direct, group nor Huddle is
                // labelled private or public.
                if (channel.isPrivateChannel()) {
                    resources.getString(R.string.buzz_subtitle_private)
                } else {
                    resources.getString(R.string.buzz_subtitle_public)
                }
            }
        }

        @JvmStatic
        fun getChatTypeString(type: Int): String? {
            // Inverse of getObjectChannelType: "PAGE" maps to 2 there and 2 maps back to "PAGE"
            // here. Codes without an entry, such as 5, give null.
            return when (type) {
                1 -> "CARD"
                2 -> "PAGE"
                3 -> "PROJECT"
                4 -> "PROJECT_TASK"
                8 -> "APPROVAL"
                9 -> "CERTIFICATION"
                10 -> "DATA_SOURCE"
                11 -> "OBJECTIVE"
                else -> null
            }
        }

        @JvmStatic
        fun getFavoriteChannelIds(): List<String> {
            val channels: List<Buzz3Channel?> =
                repository.getFavoriteChannels()
            // Keeps the repository's order, one id per favourite channel.
            val channelIds: MutableList<String> = ArrayList<String>(channels.size)
            for (channel in channels) {
                channelIds.add(channel!!.id)
            }
            return channelIds
        }

        @JvmStatic
        fun getFlaggedNotificationCount(): Int {
            val flaggedMessageList = repository.getFlaggedMessages()
            // A null list from the repository counts as zero flagged messages.
            return flaggedMessageList?.size ?: 0
        }

        @JvmStatic
        fun getFormattedTime(instant: Long?): String? {
            if (instant == null) {
                return null
            }
            // Same-day timestamps show the time only; older or future dates show time and date.
            return if (DateFormatUtils.isSameDay(
                    instant,
                    System.currentTimeMillis()
                )
            ) { // if this is today, just show the time
                DateFormatUtils.formatBuzz2Time(
                    instant
                )
            } else DateFormatUtils.formatBuzz2TimeAndDate(instant)
        }

        /**
         * @return The drawable resource for the channel, or for the type of object it belongs to
         */
        @JvmStatic
        fun getHeaderDrawable(channel: WrappedChannel): Int {
            // Only when the channel and its parent both lack an object type does the icon reflect
            // channel kind; otherwise the object type decides.
            return if (TextUtils.isEmpty(channel.objectType()) && TextUtils.isEmpty(channel.parentObjectType())) {
                showChannelIcon(channel)
            } else showObjectIcon(channel)
        }

        fun getHuddleId(message: Buzz3Message): String? {
            // An explicit huddleId wins. Otherwise a message whose channelId differs from its
            // rootChannelId is treated as posted in a thread, and that channelId is returned.
            if (!TextUtils.isEmpty(message.huddleId)) {
                return message.huddleId
            }
            // Both ids must be non-null. With root "A" and channel "B" the result is "B"; with
            // both "A" the result is null.
            if (!TextUtils.equals(
                    message.rootChannelId,
                    message.channelId
                ) && message.rootChannelId != null && message.channelId != null
            ) {
                return message.channelId
            }
            return null
        }

        @JvmStatic
        fun getLastMessage(channelId: String?): Buzz3Message? {
            return if (TextUtils.isEmpty(channelId)) {
                null
            } else repository.getLastMessage(channelId!!)
        }

        @JvmStatic
        fun getMessage(messageId: String?): Buzz3Message? {
            return if (TextUtils.isEmpty(messageId)) {
                null
            } else repository.getMessage(messageId!!)
        }

        @JvmStatic
        fun getMessageAtIndex(index: Int?, channelId: String?): Buzz3Message? {
            return repository.getMessageAtIndex(index, channelId)
        }

        @JvmStatic
        fun getMostRecentPosters(channelId: String?, limit: Int): ArrayList<Pair<String, String>>? {
            if (channelId == null) {
                return null
            }
            // limit goes to the repository; after SYSTEM and MIGRATION posts and non-user types
            // are removed, the returned list may be shorter than limit.
            val messages: List<Buzz3Message?>? = repository.getMostRecentPosters(channelId, limit)
            return getMembersFromMessages(messages)
        }

        @JvmStatic
        fun getObjectChannelType(type: String?): Int {
            // Unknown, null or empty types give 0, which getChatTypeString maps to null.
            var channelType = 0
            if (TextUtils.isEmpty(type)) {
                return channelType
            }
            when (type) {
                "PAGE" -> {
                    channelType = 2
                }
                "CARD" -> {
                    channelType = 1
                }
                "APPROVAL" -> {
                    channelType = 8
                }
                "PROJECT" -> {
                    channelType = 3
                }
                "PROJECT_TASK" -> {
                    channelType = 4
                }
                "CERTIFICATION" -> {
                    channelType = 9
                }
                "DATA_SOURCE" -> {
                    channelType = 10
                }
                "OBJECTIVE" -> {
                    channelType = 11
                }
            }
            return channelType
        }

        fun getPendingMessage(channelId: String?): Buzz3Message? {
            if (channelId == null) {
                return null
            }
            return repository.getPendingMessage(channelId)
        }

        fun getPeopleInChannel(channelId: String?): Int {
            if (channelId.isNullOrBlank()) {
                return 0
            }
            val wrappedChannel = WrappedChannel(channelId)
            // Public non-object channels report their pinned count; private channels, private
            // topics and object channels report their permission count.
            return if (!wrappedChannel.isPrivateChannel() && !wrappedChannel.isPrivateTopic() && !wrappedChannel.isObjectChannel()) {
                wrappedChannel.pinnedCount()
            } else wrappedChannel.permissionCount()
        }

        /**
         * Given a Buzz2Reaction, extract the users who reacted using this emoji and return a
         * comma-separated string of those user ids.
         *
         * @param reaction The reaction to extract the users from
         * @return A comma-separated String of users who reacted using this emoji
         */
        @JvmStatic
        fun getReactionUsers(reaction: Buzz2Reaction): String {
            val userIds = ArrayList<String?>()
            // Keys look like "USER:<id>". The length check of 6 or more requires at least one
            // character after the prefix. Example: keys "USER:a", "GROUP:b" and "USER:c" give
            // "a,c".
            for (key in reaction.propertykeys!!) {
                if (key!!.startsWith("USER:") && key.length >= 6) {
                    userIds.add(key.substring(5))
                }
            }
            // An empty list joins to an empty string.
            return StringUtils.join(userIds, ",")
        }

        /**
         * Extract the reactions into an array from the JSON string for this Buzz, if present.
         * Unparseable reactionsJson is logged and reported to Crashlytics.
         *
         * @param message containing the reactions in a JSON string to use
         * @return Non-null array filled with Buzz2Reaction objects if any are found, otherwise
         * returns a non-null empty array
         */
        fun getReactions(message: Buzz3Message?): Array<Buzz2Reaction> {
            var reactions: Array<Buzz2Reaction>? = null
            try {
                val reactionsJson = message?.reactionsJson
                if (!TextUtils.isEmpty(reactionsJson)) {
                    val gson = DomoUtilsApplication.get().gson
                    reactions = gson.fromJson(reactionsJson, Array<Buzz2Reaction>::class.java)
                }
            } catch (e: JsonSyntaxException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Timber.e(e, "Unable to parse Buzz reactions")
            }

            // Missing, empty or unparseable reactionsJson all give an empty array, so callers
            // never get null.
            return reactions ?: emptyArray()
        }

        fun getRepository(): BuzzRepository {
            return repository
        }

        fun getStatusWarningMessage(
            activity: Activity,
            userStatus: Buzz3OnlineStatus
        ): SpannableStringBuilder? {
            val today: Boolean
            val time: String?
            val date: String?
            if (userStatus.endDate != null && 0L < userStatus.endDate!!) {
                today =
                    DateFormatUtils.isSameDay(userStatus.endDate, System.currentTimeMillis())
                date = DateFormatUtils.formatBuzz2DateSeparator(userStatus.endDate)
                time = DateFormatUtils.formatBuzz2Time(userStatus.endDate)
            } else {
                today = false
                date = null
                time = null
            }

            val warning: SpannableStringBuilder
            when (userStatus.status) {
                "OUT_OF_OFFICE" -> {
                    // Each status picks one of three templates: no end date, ending today (time),
                    // or ending another day (date). putOptional lets a template omit the date and
                    // time keys.
                    val stringTemplate = if (userStatus.endDate == null || 0L >= userStatus.endDate!!) {
                        R.string.out_of_office_warning_message
                    } else {
                        if (today) R.string.out_of_office_warning_message_today else R.string.out_of_office_warning_message_date
                    }
                    val userName =
                        BuzzApplication.getUser(userStatus.userId)?.displayName
                    warning = SpannableStringBuilder(
                        Phrase.from(activity.getString(stringTemplate))
                            .put("user", userName)
                            .putOptional("date", date)
                            .putOptional("time", time)
                            .format()
                            .toString()
                    )
                    // The delegate is looked up by the string form of the delegate field. Only
                    // when a user is found is a delegate sentence added.
                    val delegateName = BuzzApplication.getUser(userStatus.delegate.toString())

                    if (delegateName != null) {
                        val delegateMessage = SpannableStringBuilder(
                            Phrase.from(activity.getString(R.string.delegate_warning_message))
                                .put("user", delegateName.displayName)
                                .format()
                                .toString()
                        )
                        // The colour covers the first displayName-length characters of the
                        // delegate sentence, so it highlights the name only when the template
                        // begins with it. A null name gives a zero-length range.
                        delegateMessage.setSpan(
                            ForegroundColorSpan(activity.getColor(R.color.brandVivid)),
                            0,
                            delegateName.displayName?.length ?: 0,
                            0
                        )
                        warning.append(" ")
                        warning.append(delegateMessage)
                    }
                    val statusMessage = userStatus.statusMessage
                    if (!statusMessage.isNullOrBlank()) {
                        // The status message is appended in quotes padded by two spaces on each
                        // side; the BUSY and AWAY branches use the same format.
                        warning.append("  \"" + userStatus.statusMessage + "\"  ")
                    }
                    return warning
                }
                "BUSY" -> {
                    val stringTemplate = if (userStatus.endDate == null || 0L >= userStatus.endDate!!) {
                        R.string.busy_warning_message
                    } else {
                        if (today) R.string.busy_warning_message_today else R.string.busy_warning_message_date
                    }
                    val userName =
                        BuzzApplication.getUser(userStatus.userId)?.displayName
                    var start = Phrase.from(activity.getString(stringTemplate))
                        .put("user", userName)
                        .putOptional("date", date)
                        .putOptional("time", time)
                        .format()
                        .toString()
                    if (!userStatus.statusMessage.isNullOrBlank()) {
                        start += "  \"" + userStatus.statusMessage + "\"  "
                    }
                    warning = SpannableStringBuilder(start)
                    return warning
                }
                "AWAY" -> {
                    val stringTemplate = if (userStatus.endDate == null || 0L >= userStatus.endDate!!) {
                        R.string.away_warning_message
                    } else {
                        if (today) R.string.away_warning_message_today else R.string.away_warning_message_date
                    }
                    val userName =
                        BuzzApplication.getUser(userStatus.userId)?.displayName
                    var start = Phrase.from(activity.getString(stringTemplate))
                        .put("user", userName)
                        .putOptional("date", date)
                        .putOptional("time", time)
                        .format()
                        .toString()
                    if (!userStatus.statusMessage.isNullOrBlank()) {
                        start += "  \"" + userStatus.statusMessage + "\"  "
                    }
                    warning = SpannableStringBuilder(start)
                    return warning
                }
                else -> return null
            }
        }

        /**
         * Links to open an objects deeplink.
         *
         * @return Action1<Buzz2Data> pointing to the links location
         */
        @JvmStatic
        fun getTagClickListener(view: View?): Action1<Buzz2Data> {
            return object : Action1<Buzz2Data> {
                override fun run(buzzTag: Buzz2Data) {
                    if (buzzTag.type != null) {
                        // Each tag type opens the matching screen with the tag id. Types not
                        // listed here do nothing.
                        when (buzzTag.type) {
                            "USER" -> DomoUtilsApplication.openProfile(
                                view,
                                buzzTag.id
                            )
                            "PAGE" -> DomoUtilsApplication.openPage(
                                view,
                                buzzTag.id
                            )
                            "DATA_SOURCE" -> DomoUtilsApplication.openDataSet(
                                view,
                                buzzTag.id
                            )
                            "CARD" -> DomoUtilsApplication.openCard(
                                view,
                                buzzTag.id
                            )
                            "GROUP" -> DomoUtilsApplication.openGroup(
                                view,
                                buzzTag.id
                            )
                            "MARKUP" -> DomoUtilsApplication.openDeepLink(
                                view,
                                if (TextUtils.isEmpty(buzzTag.url)) buzzTag.id else buzzTag.url
                            )
                            "PROJECT" -> DomoUtilsApplication.openProject(
                                view,
                                buzzTag.id
                            )
                            "URL_PREVIEW" -> DomoUtilsApplication.openDeepLink(
                                view,
                                if (TextUtils.isEmpty(buzzTag.url)) buzzTag.id else buzzTag.url
                            )
                            "EMAIL" -> {
                                val id = buzzTag.id
                                // The tag id is used as the email address in a mailto URI.
                                val i = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:$id"))
                                val act = view.getActivity()
                                // The intent starts only when the view's activity and its package
                                // manager exist and some app can handle mailto; otherwise the
                                // click is silently ignored.
                                if (act?.packageManager == null ||
                                    i.resolveActivity(act.packageManager) == null
                                ) {
                                    return
                                }
                                try {
                                    view.getActivity()?.startActivity(i)
                                } catch (e: Exception) {
                                    if (Timber.treeCount > 0) {
                                        Timber.wtf(e, "Error opening email client")
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        /**
         * Indicates if an attachment has a visual rendering to show to the user.
         *
         * @param attachment The attachment to check
         * @return True if it should be shown, false otherwise
         */
        fun hasVisualRendering(attachment: Buzz2Attachment?): Boolean {
            // An attachment is visual if any one of the eight type checks passes. A null
            // attachment fails them all.
            return (isCard(attachment) || isAttachment(attachment)) ||
                    (isImage(attachment) || isUrlPreview(attachment)) ||
                    (isGiphy(attachment) || isGenericCommand(attachment)) ||
                    (isMessage(attachment) || isAlert(attachment))
        }

        @JvmStatic
        fun isAlert(attachment: Buzz2Attachment?): Boolean {
            return attachment != null && "ALERT" == attachment.type
        }

        @JvmStatic
        fun isAttachment(attachment: Buzz2Attachment?): Boolean {
            // FILE attachments whose title has an image extension are excluded here, so each FILE
            // is either an image or a document, never both.
            return !(isImage(attachment)) && attachment != null && "FILE".equals(attachment.type, true)
        }

        @JvmStatic
        fun isCard(attachment: Buzz2Attachment?): Boolean {
            return (attachment != null && "CARD".equals(attachment.type, true))
        }

        /**
         * Return true if attachment is type command and has description or
         * false otherwise.
         *
         * @param attachment attachment to check
         * @return true if attachment is command and has description
         *
         */
        fun isCommand(attachment: Buzz2Attachment?): Boolean {
            // The type comparison ignores case, and the description text must be non-empty. A
            // COMMAND that carries only an image is a Giphy instead.
            return ((attachment != null) && "COMMAND".equals(attachment.type, true)
                    && (attachment.description != null)
                    && !TextUtils.isEmpty(attachment.description!!.text))
        }

        /**
         * Indicates if the given attachment should be shown as a generic attachment
         * view as opposed to a more specific type of view.  This includes commands
         * and attachments with fields that are not Giphys.
         *
         * @param attachment The attachment in question
         * @return True if this attachment should be shown as a generic attachment view,
         * false otherwise
         */
        @JvmStatic
        fun isGenericCommand(attachment: Buzz2Attachment?): Boolean {
            if (isCommand(attachment)) {
                return true
            }
            // Besides commands, any non-Giphy attachment with at least one field counts, whatever
            // its type. A COMMAND with both description text and an image url satisfies both
            // isCommand and isGiphy.
            return (!(isGiphy(attachment)) && attachment != null
                    && attachment.fields != null && attachment.fields!!.size > 0)
        }

        @JvmStatic
        fun isGiphy(attachment: Buzz2Attachment?): Boolean {
            return ((attachment != null) && "COMMAND".equals(attachment.type, true)
                    && (attachment.image != null)
                    && !TextUtils.isEmpty(attachment.image!!.url))
        }

        fun isGroupChat(channel: Buzz3Channel?): Boolean {
            return channel != null && "GroupChat" == channel.type
        }

        @JvmStatic
        fun isImage(attachment: Buzz2Attachment?): Boolean {
            if (attachment != null && "FILE".equals(attachment.type, true) && attachment.title != null) {
                // if it's a file and the title (with extension) is an image, then treat this like an image
                val title = attachment.title!!.text
                if (!TextUtils.isEmpty(title)) {
                    // Only the title decides; a FILE without a title, or whose title has no
                    // extension, is not an image.
                    val extension = FilePicker.getExtension(title)
                    if (!TextUtils.isEmpty(extension)) {
                        val mime = MimeTypeMap.getSingleton()
                        return FilePicker.isImage(
                            mime.getMimeTypeFromExtension(
                                extension!!.substring(1)
                            )
                        )
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isMessage(attachment: Buzz2Attachment?): Boolean {
            return attachment != null && "MESSAGE".equals(attachment.type, true)
        }

        fun isTopic(message: Buzz3Message?): Boolean {
            return "Huddle" == message?.type
        }

        @JvmStatic
        fun isUrlPreview(attachment: Buzz2Attachment?): Boolean {
            return attachment != null && "URL_PREVIEW".equals(attachment.type, true)
        }

        /**
         * Merge the settings from one object to another, prioritizing the first set of setting
         * when there are conflicts
         *
         * @param primary  The settings to consider first
         * @param secondary The settings that should be applied if there is not a setting from the first
         *                  object
         * @return The merged settings
         */
        fun mergeSettings(
            primary: Buzz2NotificationSettings?,
            secondary: Buzz2NotificationSettings?
        ): Buzz2NotificationSettings? {
            // If either side is null the other is returned as is. When both exist, primary is
            // changed in place and returned, so callers holding it see the merged values.
            if (secondary == null) {
                return primary
            } else if (primary == null) {
                return secondary
            }
            // Empty strings count as unset, just like null, so an empty primary value is replaced
            // by the secondary value.
            if (TextUtils.isEmpty(primary.emailNotifications)) {
                primary.emailNotifications = secondary.emailNotifications
            }
            if (TextUtils.isEmpty(primary.mobileNotifications)) {
                primary.mobileNotifications = secondary.mobileNotifications
            }
            if (TextUtils.isEmpty(primary.smsNotifications)) {
                primary.smsNotifications = secondary.smsNotifications
            }
            if (TextUtils.isEmpty(primary.desktopNotifications)) {
                primary.desktopNotifications = secondary.desktopNotifications
            }
            if (TextUtils.isEmpty(primary.mentionNotifications)) {
                primary.mentionNotifications = secondary.mentionNotifications
            }
            // This setting is only filled in when it is null; any value already set on primary is
            // kept.
            if (primary.muteAtAllMentions == null) {
                primary.muteAtAllMentions = secondary.muteAtAllMentions
            }
            return primary
        }

        /**
         * Indicates if the given reaction includes the current user.
         *
         * @param reaction The reaction in question
         * @return True if this reaction includes the current user, false otherwise
         */
        @JvmStatic
        fun reactionFromMe(reaction: Buzz2Reaction?): Boolean {
            if (reaction != null &&
                reaction.propertykeys != null &&
                BuzzApplication.getCurrentUser() != null
            ) {
                // Reaction keys use the "USER:<id>" form, the same prefix that getReactionUsers
                // strips.
                val currentUserProperty = "USER:" + BuzzApplication.getCurrentUser()?.id
                for (propertykeys in reaction.propertykeys!!) {
                    if (TextUtils.equals(currentUserProperty, propertykeys)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Generate and build a large view similar to that shown in the feed, draw
         * the view to a bitmap and return the bitmap through the provided callback.
         * Off the main thread this waits up to 10 seconds for the rendering.
         * @param buzz2Attachment The attachment we want the large view for
         * @param target The class that we will return the bitmap to when completed
         */
        fun renderAttachment(buzz2Attachment: Buzz2Attachment, target: LoaderViewHolder.BitmapLoadedListener, width: Int, height: Int) {
            // The main-thread check decides between a blocking and a direct path. On the main
            // thread, renderAttachmentFromUIThread is called directly and target is called back
            // later.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The latch opens on success, error or cancel, whichever comes first from the
                // main-thread render.
                val latch = CountDownLatch(1)
                // A one-element array lets the callback pass the drawable back to this waiting
                // thread.
                val drawableArray: Array<Drawable?> = arrayOfNulls<Drawable>(1)
                val uiThreadCallbackListener = object : LoaderViewHolder.BitmapLoadedListener {
                    override fun onCancel() {
                        latch.countDown()
                    }

                    override fun onError() {
                        latch.countDown()
                    }

                    override fun onSuccess(drawable: Drawable) {
                        drawableArray[0] = drawable
                        latch.countDown()
                    }
                }

                // Inflating and binding the views must happen on the main thread, so the render is
                // posted there while this thread waits.
                Handler(Looper.getMainLooper()).post {
                    renderAttachmentFromUIThread(
                        buzz2Attachment,
                        uiThreadCallbackListener
                    )
                }

                try {
                    // Waits at most 10 seconds. If the render has not finished by then, the array
                    // is still empty and target gets onError.
                    latch.await(10, TimeUnit.SECONDS)
                } catch (e: InterruptedException) {
                    if (Timber.treeCount > 0) {
                        Timber.wtf(e, "Failed to load card/document image for notification after 1 min")
                    }
                }

                val drawable = drawableArray[0]
                // Error, cancel, interruption and timeout all end here with no drawable and call
                // target.onError.
                if (drawable == null) {
                    target.onError()
                } else {
                    target.onSuccess(drawable)
                }
            } else {
                renderAttachmentFromUIThread(
                    buzz2Attachment,
                    target
                )
            }
        }

        @JvmStatic
        fun savePendingMessage(
            channelId: String?,
            messageText: String?,
            attachments: Array<Buzz2Attachment?>?
        ) {
            // Drafts are stored under a separate "<channelId>_pending" channel id, so they are
            // kept apart from the real channel's messages.
            val pendingChannelId = channelId + "_pending"
            var attachmentsJson: String? = null
            // Null or empty attachments leave attachmentsJson null rather than storing "[]".
            if (!attachments.isNullOrEmpty()) {
                val gson = DomoUtilsApplication.get().gson
                attachmentsJson = gson.toJson(attachments)
            }

            // A new random id is used each time, so every save inserts a new row.
            val bean = Buzz3Message(
                id = UUID.randomUUID().toString(),
                channelId = pendingChannelId,
                messageText = messageText,
                attachmentsJson = attachmentsJson
            )
            repository.insertMessage(bean)
        }

        fun shareBuzzLink(context: Context, address: String) {
            // Does nothing for an empty address; otherwise a system chooser shares it as plain
            // text.
            if (TextUtils.isEmpty(address)) return

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, address)
            }

            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.rich_message_share_chooser_title)
                )
            )
        }

        fun trackChannelView(channel: WrappedChannel?) {
            // Direct, group and public Topic channels each have their own event. Any other type
            // falls through to object-channel tracking, which sends its own events, so no event is
            // chosen here.
            val analyticsEvent: String? = when (channel?.type()) {
                "DirectChat" -> {
                    "buzz_conversation_viewed_direct"
                }
                "GroupChat" -> {
                    "buzz_conversation_viewed_group"
                }
                "Topic" -> {
                    "buzz_conversation_viewed_public_channel"
                }
                else -> {
                    if (channel != null && channel.isObjectChannel()) {
                        trackViewedObjectConversation(channel)
                    }
                    null
                }
            }
            if (!TextUtils.isEmpty(analyticsEvent)) {
                BuzzTrackingService.trackAction(analyticsEvent)
            }
        }

        fun trackMessageCreation(index: Int, channel: WrappedChannel?) {
            val analyticsEvent: String? = when {
                // The object-channel check comes first, so an object channel gets the object event
                // whatever its type string says.
                channel != null && channel.isObjectChannel() -> {
                    "buzz_message_created_object_channel"
                }
                "DirectChat" == channel?.type() -> {
                    "buzz_message_created_direct"
                }
                "GroupChat" == channel?.type() -> {
                    "buzz_message_created_group"
                }
                "Topic" == channel?.type() -> {
                    "buzz_message_created_public_channel"
                }
                else -> {
                    null
                }
            }
            if (!TextUtils.isEmpty(analyticsEvent)) {
                BuzzTrackingService.trackAction(analyticsEvent)
            }

            // An index of 0 counts as a new message and any other index as a reply. This event is
            // sent in addition to the channel-type event above.
            if (index == 0) {
                BuzzTrackingService.trackAction("buzz_new_message")
            } else {
                BuzzTrackingService.trackAction("buzz_message_reply")
            }
        }

        fun trackMessageEdited() {
            BuzzTrackingService.trackAction("buzz_edit_message_saved")
        }

        fun trackViewedObjectConversation(channel: WrappedChannel) {
            if (channel.isObjectChannel()) {
                // Codes 1 and 2 match CARD and PAGE in getObjectChannelType and add a specific
                // event. The general object-channel event is always sent as well.
                when (channel.channelType) {
                    1 -> {
                        BuzzTrackingService.trackAction("buzz_card_conversation_viewed")
                    }
                    2 -> {
                        BuzzTrackingService.trackAction("buzz_page_conversation_viewed")
                    }
                }
                BuzzTrackingService.trackAction("buzz_conversation_viewed_object_channel")
            }
        }
    }
}
