/*
 * Binds one chat message into a recycled list row and handles taps and long presses on that row.
 * bind stores the message first and then runs each bind step in turn; every step reads the stored
 * message and finds its views by id on each access. Text passes from tag spans through optional
 * phrase highlighting and code-block splitting, where fenced blocks become MarkdownView children
 * of a separate container. Reactions, quotes, avatars and the GIF refresh load on an IO coroutine
 * and apply on the main thread, and several of them first check that the row still holds the same
 * message. A long press opens a two-sheet options menu with a recent-emoji header, and it sets a
 * view tag so that the tag click which may follow is ignored.
 */
package com.selsavan.buzz.viewholders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.BuzzFeatures
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzBottomsheetEmojiRowBinding
import com.selsavan.buzz.databinding.BuzzBottomsheetSeeAllBinding
import com.selsavan.buzz.databinding.BuzzEmojiCellBinding
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.extensions.getActivity
import com.selsavan.buzz.extensions.dpToPx
import com.selsavan.buzz.model.Buzz2Reaction
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.BuzzAttachmentRenderer
import com.selsavan.buzz.util.BuzzPrefs
import com.selsavan.buzz.util.BuzzTrackingService
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.buzz.util.MessageUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.buzz.views.BuzzAvatarImageView
import com.selsavan.buzz.views.EmojiPicker
import com.selsavan.buzz.views.MarkdownView
import com.selsavan.buzz.views.ReactionCell
import com.selsavan.buzz.views.TiledBottomSheet
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.MultipleClickPreventer
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.squareup.phrase.Phrase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.StringUtils
import org.apmem.tools.layouts.FlowLayout

/**
 * Rows are driven through the host, which supplies loaders, approval labels and click targets.
 * Subclasses can add content only through bindChildren, because bind is final.
 */
open class BuzzEasySharedMessageViewHolder(
    itemView: View,
    internal var host: Buzz2ChannelViewHolder.BuzzMessageHost
) : Buzz2ChannelViewHolder(itemView) {
    /**
     * Current message for this row; each bind and click handler reads it, and background jobs
     * compare it by identity to detect that the row was rebound.
     */
    var message: Buzz3Message? = null
    /**
     * Lazy, so it is derived from the message text view's typeface the first time it is needed;
     * the italic variant below is built the same way.
     */
    val normalTypeface: Typeface by lazy { Typeface.create(textView.typeface, Typeface.NORMAL) }
    val italicTypeface: Typeface by lazy { Typeface.create(textView.typeface, Typeface.ITALIC) }
    val messageTextColor: Int by lazy { ContextCompat.getColor(itemView.context, R.color.content) }
    val selfMessageTextColor: Int by lazy { ContextCompat.getColor(itemView.context, R.color.brand4) }
    val secondaryTextColor: Int by lazy { ContextCompat.getColor(itemView.context, R.color.content2) }
    val disabledTextColor: Int by lazy { ContextCompat.getColor(itemView.context, R.color.contentDivider) }
    /**
     * Text color that the layout gave the message view, captured in init before any binding
     * recolors it; bindText uses it as the color for messages that are not pending.
     */
    private val defaultTextColor: Int
    val colorContentDivider: Int by lazy { ContextCompat.getColor(itemView.context, R.color.contentDivider) }
    /**
     * When set, bindMessageText passes the tagged text through BuzzUtils.bindPhrase with this
     * phrase before any further processing.
     */
    var phraseToHighlight: String? = null
    /**
     * Upper bound used when padding the recent emoji list with defaults; a stored list longer than
     * this is returned untrimmed.
     */
    private val MAX_RECENT_EMOJIS = 10
    /**
     * Holds the last built options sheet so that clicks in its emoji header can dismiss it.
     */
    @JvmField
    var dialog: TiledBottomSheet? = null
    /**
     * Each holder creates its own view model on the application object; it handles retry, favorite
     * and delete actions.
     */
    val buzzViewModel: BuzzViewModel
    var preferences: SharedPreferences

    /**
     * Runs once per holder, before any bind, so defaultTextColor reflects the layout and not a
     * previous message.
     */
    init {
        buzzViewModel = BuzzViewModel(BuzzApplication.get())
        preferences = DomoUtilsApplication.get().instancePreferences
        val msgText = textView
        // LinkMovementMethod lets the clickable tag spans added by BuzzUtils.applyTags receive
        // taps.
        msgText.movementMethod = LinkMovementMethod()
        defaultTextColor = msgText.currentTextColor
    }

    /**
     * Shared by the main message and the quote preview: the quote passes its own container and
     * text view, single-line mode and a zero margin.
     */
    fun bindMessageText(
        markdownContainer: LinearLayout?, buzzMessage: Buzz3Message?,
        messageText: TextView, isSingleLine: Boolean, markdownMarginStart: Int
    ) {
        // Without an activity there is nothing to render into, so the views keep whatever they
        // showed before.
        val activity = messageText.getActivity() ?: return
        val clickListener = getTagClickListener(messageText)
        // Tag spans get the click listener from getTagClickListener, so a tag tap right after a
        // long press is ignored.
        var messageTextSequence = BuzzUtils.applyTags(buzzMessage, activity, clickListener)
        phraseToHighlight?.let {
            messageTextSequence = BuzzUtils.bindPhrase(itemView.context, messageTextSequence, it)
        }
        // Huddle messages show only a title preview and return here, so markdown, emoji decoding,
        // single-line mode and the click listeners below are not applied on this path.
        if ("Huddle" == buzzMessage?.type) {
            val topicName = buzzMessage?.title
            if (TextUtils.isEmpty(topicName)) {
                messageText.text =
                    itemView.context.getString(R.string.buzz2_topic_preview_no_title)
            } else {
                messageText.text =
                    Phrase.from(itemView.context, R.string.buzz2_topic_title_preview)
                        .put("name", topicName)
                        .format()
                        .toString()
            }
            return
        }
        // When the tagged text is empty and the message came via a user, an alert line naming that
        // user is shown instead; a missing user yields an empty name.
        if (TextUtils.isEmpty(messageTextSequence)) {
            val viaType = buzzMessage?.viaType
            if (!TextUtils.isEmpty(viaType)) {
                val viaId = buzzMessage?.viaId
                if ("USER" == viaType && !TextUtils.isEmpty(viaId)) {
                    messageTextSequence = Phrase.from(messageText.context, R.string.alert_via)
                        .put("user_name", BuzzApplication.getUser(viaId)?.displayName ?: "")
                        .format()
                }
            }
        }
        // bindMarkdown returns only the text before the first code block (or the whole text), and
        // that part goes into messageText after emoji names are decoded.
        setMessageText(
            messageText,
            EmojiUtils.decodeEmojiNames(
                bindMarkdown(
                    markdownContainer, messageText, buzzMessage, messageTextSequence,
                    markdownMarginStart
                )
            )
        )
        messageText.setSingleLine(isSingleLine)
        messageText.setOnLongClickListener { messageContainerLongClicked() }
        messageText.setOnClickListener { messageContainerClicked() }
    }

    /**
     * Empty or null text hides the view entirely instead of leaving an empty line.
     */
    fun setMessageText(messageText: TextView, thisVal: CharSequence?) {
        if (TextUtils.isEmpty(thisVal)) {
            messageText.visibility = View.GONE
        } else {
            messageText.text = thisVal
            messageText.visibility = View.VISIBLE
        }
    }

    /**
     * Adds one plain-text segment that falls between or after code blocks; empty segments add no
     * view.
     */
    private fun addTextView(
        markdownContainer: LinearLayout,
        messageText: TextView,
        messageTextSubsequence: CharSequence
    ) {
        if (!TextUtils.isEmpty(messageTextSubsequence)) {
            val textView = getNewMessageTextView(messageText)
            textView.text = EmojiUtils.decodeEmojiNames(
                removeLeadingWhitespace(
                    messageTextSubsequence
                )
            )
            markdownContainer.addView(textView)
        }
    }

    /**
     * Trims leading whitespace but always keeps the last character. For "  a" the loop stops at
     * index 2 and returns "a"; for "   " it stops at index 2 and returns " "; for an empty
     * sequence the loop does not run and the empty sequence is returned.
     */
    private fun removeLeadingWhitespace(messageTextSubsequence: CharSequence): CharSequence {
        var startIndex = 0
        val len = messageTextSubsequence.length
        // Only remove leading whitespace if there _is_ more content after the whitespace
        val maxindex = len - 1

        // Iterate starting at the beginning, looking for the first non-whitespace character.
        while (startIndex < maxindex && Character.isWhitespace(
                messageTextSubsequence[startIndex]
            )
        ) {
            startIndex++
        }
        return messageTextSubsequence.subSequence(startIndex, messageTextSubsequence.length)
    }

    /**
     * Builds a text view that matches the main message view: same color, same pixel text size, the
     * same layout params object and typeface, with a small top padding to separate it from the
     * block above.
     */
    private fun getNewMessageTextView(messageText: TextView): AppCompatTextView {
        val child = AppCompatTextView(
            messageText.context
        )
        child.setTextColor(messageText.currentTextColor)
        // textSize is reported in pixels, so the size must be set with COMPLEX_UNIT_PX or it would
        // be scaled a second time.
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageText.textSize)
        child.layoutParams = messageText.layoutParams
        child.setPadding(
            0,
            BuzzApplication.get().resources.getDimension(R.dimen.margin_small).toInt(),
            0,
            0
        )
        child.typeface = messageText.typeface
        return child
    }

    /**
     * Splits the message around code blocks. The text before the first block is returned for the
     * caller's own text view; each code block becomes a MarkdownView and each later text segment
     * becomes a new text view, all added to the container in order.
     */
    private fun bindMarkdown(
        markdownContainer: LinearLayout?,
        messageText: TextView,
        messageModel: Buzz3Message?,
        messageTextSequence: CharSequence,
        marginStart: Int
    ): CharSequence {
        // A missing model, a missing container or empty text leaves nothing to split, so the
        // container is hidden and the text is returned unchanged.
        if (messageModel == null || markdownContainer == null || TextUtils.isEmpty(
                messageTextSequence
            )
        ) {
            markdownContainer.hide()
            return messageTextSequence
        }
        // The row is recycled, so views added for an earlier message must be removed before the
        // new ones are added.
        markdownContainer.removeAllViews()
        val codeBlocks = getOnlyCodeBlocks(messageModel.tags, messageTextSequence)
        // Worked example: for "hi ```c``` bye" with one block at start 3 and length 7, the block
        // ends at 10; "hi " is returned, a MarkdownView shows "c", and the trailing " bye" becomes
        // a text view reading "bye".
        return if (codeBlocks != null && codeBlocks.isNotEmpty()) {
            markdownContainer.show()
            var returnVal = messageTextSequence
            var splitIndex = 0
            var end = 0
            val tagsLen = codeBlocks.size
            // Blocks arrive sorted and non-overlapping from getOnlyCodeBlocks, so each segment
            // runs from the previous block's end (splitIndex) to the next block's start.
            for (i in 0 until tagsLen) {
                val startLocation = codeBlocks[i].start
                end = startLocation + codeBlocks[i].length
                if (i == 0) {
                    // Guarantee there is a view before the markdown
                    returnVal = messageTextSequence.subSequence(0, startLocation)
                } else {
                    addTextView(
                        markdownContainer,
                        messageText,
                        messageTextSequence.subSequence(splitIndex, startLocation)
                    )
                }
                val markdown =
                    MarkdownView(itemView.getActivity())
                markdown.setText(codeBlocks[i].displayText)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // The caller supplies the start margin: the main message uses
                // buzz_message_margin_left and the quote uses 0.
                layoutParams.marginStart = marginStart
                layoutParams.topMargin =
                    BuzzApplication.get().resources.getDimension(R.dimen.margin_small)
                        .toInt()
                markdown.layoutParams = layoutParams
                markdownContainer.addView(markdown)
                // The next segment starts where this block ended, so the fence characters are
                // never shown as plain text.
                splitIndex = end
            }
            // Text after the last block is added only if some remains; a message that ends on a
            // block adds no trailing view.
            if (splitIndex < messageTextSequence.length) {
                addTextView(
                    markdownContainer, messageText,
                    messageTextSequence.subSequence(splitIndex, messageTextSequence.length)
                )
            }
            returnVal
        } else {
            // Tags exist but none is a valid code block (getOnlyCodeBlocks returned an empty
            // array), so the message renders as a single text view.
            markdownContainer.hide()
            messageTextSequence
        }
    }

    /**
     * Given an Array of Buzz2Tags and the message they're applied to, this will return the
     * Markdown tags that wrap a code block (text starting and ending with three back ticks ```).
     * Assumes that the inputted array of Buzz2Tag objects have indexes relative to the displayed
     * Markdown text.
     *
     * Sets each returned tag's display text to the code between the opening and closing back ticks.
     *
     * @param tags Array of Buzz2Tag tags to filter for Markdown code blocks.
     * @param messageText Message to evaluate for valid markdown that also has tags.
     * @return the code block tags in order, or null if there are no tags.
     */
    private fun getOnlyCodeBlocks(
        tags: Array<Buzz2Tag>?,
        messageText: CharSequence
    ): Array<Buzz2Tag>? {
        // Null stays the result only when there are no tags; tags with no valid code block give an
        // empty array.
        var returnVal: Array<Buzz2Tag>? = null
        if (tags != null && tags.isNotEmpty()) {
            val cleanMarkdownTags: MutableList<Buzz2Tag> =
                ArrayList<Buzz2Tag>()
            // Holds the end of the last accepted block; a tag that starts before it overlaps or is
            // out of order and is dropped.
            var previousTagLocation = -1
            for (tag in tags) {
                if ("MARKDOWN" == tag.type) {
                    val startLocation = tag.start
                    val length = tag.length
                    // Example: tag start 1 and length 7 in "a```x```b" gives end 8, the substring
                    // "```x```" and the display text "x".
                    val end = startLocation + length
                    // Only consider Markdown that 1) exists and 2) is not embedded
                    val markdown = messageText.subSequence(startLocation, end)
                    if (!TextUtils.isEmpty(markdown)) {
                        if (StringUtils.startsWith(markdown, "```") && StringUtils.endsWith(
                                markdown,
                                "```"
                            )
                        ) {
                            // The range must be non-empty, start at 0 or later, fit within the
                            // text and not begin before the previous accepted block's end.
                            if (end > startLocation && startLocation >= 0 &&
                                end <= messageText.length && startLocation >= previousTagLocation
                            ) {
                                // The three fence characters at each end are cut off, and the
                                // result is stored on the tag object itself for bindMarkdown to
                                // read.
                                tag.displayText =
                                    markdown.subSequence(3, markdown.length - 3)
                                        .toString()
                                cleanMarkdownTags.add(tag)
                                previousTagLocation = end
                            }
                        }
                    }
                }
            }
            returnVal = cleanMarkdownTags.toTypedArray()
        }
        return returnVal
    }

    /**
     * These accessors call findViewById on every access instead of caching the view.
     */
    val avatarView: BuzzAvatarImageView?
        get() = this.itemView.findViewById<View>(R.id.avatar_image) as BuzzAvatarImageView?
    val userTextView: TextView?
        get() = this.itemView.findViewById<View>(R.id.message_user) as TextView?
    val textView: TextView
        get() = itemView.findViewById<View>(R.id.message_text) as TextView

    /**
     * Wraps the shared BuzzUtils tag listener with two guards: the multiple-click preventer, then
     * the long-click tag, which is cleared so that only one tag click is swallowed after a long
     * press.
     */
    fun getTagClickListener(messageText: View?): Action1<Buzz2Tag> {
        return Action1<Buzz2Tag> { tag ->
            if (!MultipleClickPreventer.allowClick()) {
                return@Action1
            }
            // Suppress click if we think this view was long clicked
            if (wasLongClicked()) {
                clearLongClickTag()
                return@Action1
            }
            BuzzUtils.getTagClickListener(messageText).run(tag)
        }
    }

    /**
     * Clears old reactions at once so a recycled row never shows them, then reads the reactions
     * off the main thread.
     */
    fun bindReactions() {
        val reactionsContainer = reactionsContainer
        reactionsContainer.removeAllViews()
        val boundMessage = message
        CoroutineScope(Dispatchers.IO).launch {
            val reactions = BuzzUtils.getReactions(boundMessage)
            withContext(Dispatchers.Main) {
                // The row may have been rebound while reactions were loading; only the message
                // captured at launch may fill the container, and the container is cleared again in
                // case another load has already added cells.
                if (boundMessage === message) {
                    reactionsContainer.removeAllViews()
                    if (reactions != null) {
                        addReactions(reactionsContainer, boundMessage, reactions)
                    }
                }
            }
        }
    }

    /**
     * Adds one ReactionCell per reaction in array order; the caller clears the container first.
     */
    internal fun addReactions(
        container: FlowLayout,
        message: Buzz3Message?,
        reactions: Array<Buzz2Reaction>
    ) {
        val context = container.context
        for (reaction in reactions) {
            val reactionCell = ReactionCell(context)
            reactionCell.setData(message, reaction)
            container.addView(reactionCell)
        }
    }

    fun bindUser() {
        bindAvatar(message, avatarView, userTextView)
    }

    /**
     * Order matters here: text is set first, then colors are chosen, then the edited suffix is
     * appended, and the pending-send color is applied last so it overrides the others.
     */
    fun bindText() {
        // Resets the long-click guard left over from the previous message shown in this recycled
        // row.
        clearLongClickTag()
        val messageText = textView
        bindMessageText(
            markdownContainer, message, messageText, false,
            BuzzApplication.get().resources.getDimension(R.dimen.buzz_message_margin_left)
                .toInt()
        )
        // Any non-null sendPending counts as pending and dims the text; only the value 2 also
        // shows the send-error view.
        val messageSendPending = message?.sendPending
        messageText.setTextColor(if (messageSendPending == null) defaultTextColor else disabledTextColor)
        val sendErrorDisplay = itemView.findViewById<TextView>(R.id.message_send_error)
        sendErrorDisplay?.visibility =
            if (messageSendPending != null && messageSendPending == 2) View.VISIBLE else View.GONE
        // Background choice: Huddle uses the plain background, SYSTEM messages use a dashed-stroke
        // drawable chosen by whether the current user created them, and others use a blue tint for
        // the current user or content2 for anyone else.
        if ("Huddle" == message?.type) {
            backgroundContainer.background =
                ContextCompat.getDrawable(itemView.context, R.drawable.buzz_easy_mode_background)
            backgroundContainer.background.setTint(itemView.context.getColor(R.color.background))
        } else if ("SYSTEM" == message?.messageType) {
            // The stroke is 1dp wide with 5dp dashes and 5dp gaps, applied only when the drawable
            // is a GradientDrawable.
            if (isMessageCreator(message)) {
                val drawable =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.buzz_easy_mode_background_system_me
                    )
                (drawable as? GradientDrawable)?.setStroke(
                    1f.dpToPx().toInt(),
                    itemView.context.getColor(R.color.contentDivider), 5f.dpToPx(), 5f.dpToPx()
                )
                backgroundContainer.background = drawable
            } else {
                val drawable =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.buzz_easy_mode_background_system
                    )
                (drawable as? GradientDrawable)?.setStroke(
                    1f.dpToPx().toInt(),
                    itemView.context.getColor(R.color.contentDivider), 5f.dpToPx(), 5f.dpToPx()
                )
                backgroundContainer.background = drawable
            }
        } else {
            if (isMessageCreator(message)) {
                backgroundContainer.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.buzz_easy_mode_background_blue
                    )
                backgroundContainer.background.setTint(itemView.context.getColor(R.color.brand4))
            } else {
                backgroundContainer.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.buzz_easy_mode_background)
                backgroundContainer.background.setTint(itemView.context.getColor(R.color.content2))
            }
        }
        // Rich messages always use normal style. Otherwise SYSTEM messages, messages pending
        // deletion and Huddle messages are italic in the secondary color, and the rest use the
        // creator-dependent color.
        if (!MessageUtils.isRichMessage(message)) {
            if ("SYSTEM" != message?.messageType && !isMessagePendingDelete(message)) {
                if ("Huddle" != message?.type) {
                    messageText.setTypeface(normalTypeface, Typeface.NORMAL)
                    messageText.setTextColor(if (isMessageCreator(message)) selfMessageTextColor else messageTextColor)
                } else {
                    messageText.setTypeface(italicTypeface, Typeface.ITALIC)
                    messageText.setTextColor(secondaryTextColor)
                }
            } else {
                messageText.setTypeface(italicTypeface, Typeface.ITALIC)
                messageText.setTextColor(secondaryTextColor)
            }
        } else {
            messageText.setTypeface(normalTypeface, Typeface.NORMAL)
            messageText.setTextColor(if (isMessageCreator(message)) selfMessageTextColor else messageTextColor)
        }
        // This runs after every color branch above, so a pending message is always dimmed,
        // whatever its type.
        if (messageSendPending != null) {
            messageText.setTextColor(disabledTextColor)
        }
        message?.let {
            // Without both timestamps the edited check cannot be made, so no suffix is added.
            if (it.created == null || it.modified == null) return@let
            if (MessageUtils.wasEdited(it) && !MessageUtils.isDeleted(message)) {
                // The leading space separates the italic, secondary-colored "edited" marker from
                // the message body it is appended to.
                val stringWithEditedString = SpannableString(
                    " " + itemView.resources.getString(R.string.message_edited)
                )
                stringWithEditedString.setSpan(
                    StyleSpan(Typeface.ITALIC), 0,
                    stringWithEditedString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                stringWithEditedString.setSpan(
                    ForegroundColorSpan(secondaryTextColor), 0,
                    stringWithEditedString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                messageText.append(stringWithEditedString)
            }
        }
        // The outer message container gets the same click and long-click handling as the text
        // view.
        val container = background
        container.setOnLongClickListener { messageContainerLongClicked() }
        container.setOnClickListener { messageContainerClicked() }
    }

    val messageTimestamp: TextView?
        get() = itemView.findViewById<View>(R.id.message_timestamp) as TextView?

    val isSingleLine: Boolean
        get() = false

    val flagImage: ImageView
        get() = itemView.findViewById<View>(R.id.flag) as ImageView

    val background: View
        get() = itemView.findViewById(R.id.message_container)

    val backgroundContainer: ViewGroup
        get() = itemView.findViewById<View>(R.id.background_container) as ViewGroup

    val reactionsContainer: FlowLayout
        get() = itemView.findViewById<View>(R.id.message_reactions) as FlowLayout

    val markdownContainer: LinearLayout
        get() = itemView.findViewById<View>(R.id.markdown_container) as LinearLayout

    /**
     * Attachments are shown only when the JSON is non-empty, is not an empty JSON array and the
     * message is not being deleted; the GIF toggle is hidden first and shown again only by
     * addAttachments.
     */
    fun bindAttachments() {
        gifToggle.hide()
        val json = message?.attachmentsJson
        val attachmentsContainer = attachmentsContainer
        if (!TextUtils.isEmpty(json) && json != "[]" && !isMessagePendingDelete(message)) {
            addAttachments()
            // toggleGif also shows or hides the attachment container, so the stored collapse state
            // decides whether attachments are visible.
            if (isImageShowing) {
                toggleGif(true)
            } else {
                toggleGif(false)
            }
        } else {
            attachmentsContainer.hide()
        }
    }

    fun bindEmail() {
        // The via-email badge is shown only when actionType equals 7.
        if (message != null && message?.actionType != null && message?.actionType == 7) {
            viaEmail.show()
        } else viaEmail.hide()
    }

    fun bindFlaggedMessage() {
        if (message?.currentFollowUp == true) {
            flagImage.show()
        } else {
            flagImage.hide()
        }
    }

    /**
     * A flagged row gets the brand4 color and any other row gets the content color.
     */
    fun bindFlaggedMessageBackground(isFlagged: Boolean) {
        if (isFlagged) {
            background.setBackgroundColor(
                background.context.getColor(
                    R.color.brand4
                )
            )
        } else {
            background.setBackgroundColor(background.context.getColor(R.color.content))
        }
    }

    fun bindTimestamp() {
        val messageTimestamp = messageTimestamp
        // Some layouts have no timestamp view, so the lookup may return null and the step is then
        // skipped.
        if (messageTimestamp != null) {
            messageTimestamp.text = BuzzUtils.getFormattedTime(message?.created)
        }
    }

    val attachmentsContainer: ViewGroup
        get() = itemView.findViewById<View>(R.id.message_attachments_container) as ViewGroup

    /**
     * The renderer is cached as a tag on the container, so a recycled row reuses it and reloads
     * only when the attachment JSON has changed.
     */
    private fun addAttachments() {
        val attachmentsContainer = attachmentsContainer
        var contentLoader =
            attachmentsContainer.getTag(R.id.buzz_content_loader) as? BuzzAttachmentRenderer
        val loaderManager = host.getLoaderMangerInstance()
        if (contentLoader == null) {
            contentLoader = BuzzAttachmentRenderer(
                this.attachmentsContainer, BuzzUtils.getAttachmentBridge(), null
            )
            attachmentsContainer.setTag(R.id.buzz_content_loader, contentLoader)
            contentLoader.init(message, loaderManager, 100, false)
        } else if (message?.attachmentsJson != contentLoader.attachmentsJson) {
            contentLoader.init(
                message,
                loaderManager,
                100,
                false
            )
        }
        // The toggle is shown only when the renderer reports a Giphy attachment for this message.
        if (contentLoader.hasGiphyAttachment(message)) {
            gifToggle.show()
        }
    }

    internal fun showQuote(messageUserId: String?) {
        quoteContainer.show()
    }

    internal fun hideQuote() {
        quoteContainer.hide()
    }

    /**
     * Views are looked up before the coroutine starts; the quoted message is then loaded on IO and
     * bound on the main thread.
     */
    fun bindQuote() {
        val quoteBody = quoteBodyContainer
        val quotedPost = quotedMessageView
        val quotedUser = quotedUserView
        val quotedTime = quotedTime
        val boundary = quotedLine
        // A message with no quoted id hides the quote at once, without starting a background load.
        if (message?.quotedId.isNullOrEmpty()) {
            hideQuote()
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val quotedMessage = BuzzUtils.getMessage(message?.quotedId)
            withContext(Dispatchers.Main) {
                if (quotedMessage != null && !MessageUtils.isDeleted(quotedMessage)) {
                    // The quote reuses bindMessageText in single-line mode with zero margin and
                    // fills its own markdown container.
                    bindMessageText(
                        quoteBody, quotedMessage, quotedPost, true,
                        0
                    )
                    quotedUser.text = BuzzApplication.getUser(quotedMessage.createdById)?.displayName
                    quotedTime.text = BuzzUtils.getFormattedTime(quotedMessage.created)
                    boundary.setBackgroundColor(itemView.context.getColor(R.color.contentDivider))
                    showQuote(quotedMessage.createdById)
                } else {
                    // if the quoted message is missing or deleted
                    hideQuote()
                }
            }
        }
    }

    //////// HELPER COMPONENTS FOR BIND ---
    val recentEmoji: Array<String>
        get() {
            // With v2 emojis enabled the stored recents are ignored and the default list is
            // returned as is.
            if (BuzzFeatures.isV2EmojisEnabled()) {
                return EmojiPicker.DEFAULT_RECENTS.toTypedArray()
            }
            // Stored recents are a comma-separated string; an empty value starts the list empty.
            val previousEmoji = BuzzPrefs.recentEmojis
            val emoji = ArrayList<String>()
            if (!TextUtils.isEmpty(previousEmoji)) {
                emoji.addAll(
                    TextUtils.split(
                        previousEmoji,
                        ","
                    )
                )
            }
            // Fill in remaining with the default
            var added = 0
            // Pads with defaults in their listed order and skips any already present. Example:
            // stored "a,b" keeps a and b, then takes defaults one by one until there are 10
            // entries.
            while (emoji.size < MAX_RECENT_EMOJIS) {
                if (!emoji.contains(EmojiPicker.DEFAULT_RECENTS[added])) {
                    emoji.add(EmojiPicker.DEFAULT_RECENTS[added])
                }
                added++
            }
            return emoji.toTypedArray()
        }
    val approvalContainer: ViewGroup?
        get() = itemView.findViewById<View?>(R.id.approvalOptionsContainer) as ViewGroup?

    private fun bindApprovalOptions() {
        // Approval options appear only when the host supplies a non-blank quick-option name for
        // this message; otherwise the container is hidden.
        val message = this.message ?: return
        val approvalQuickOptionName: String? = host.approvalQuickOptionName(message)

        if (approvalQuickOptionName.isNullOrBlank()) {
            approvalContainer.hide()
            return
        }

        approvalContainer.show()


        val sendBackIcon: Drawable? =
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_send_back)?.apply {
                setTint(itemView.context.getColor(R.color.brandVivid))
            }

        // The icon is sized from the quick-option text size, so it is 0 when that view is missing.
        val textSize: Float = approvalQuickOption?.textSize ?: 0f
        val text: String = Phrase.from(itemView.context, R.string.approval_send_back)
            .put("name", approvalQuickOptionName)
            .format()
            .toString()


        // Scales the icon to the text height and keeps its aspect ratio. Example: a 24x32 icon
        // with textSize 48 gets bounds 36 wide and 48 tall.
        sendBackIcon?.setBounds(
            0,
            0,
            (sendBackIcon.intrinsicWidth.toFloat() / sendBackIcon.intrinsicHeight * textSize).toInt(),
            textSize.toInt()
        )

        // Two non-breaking spaces are put in front of the text: the first is replaced by the icon
        // span and the second keeps a gap before the text.
        val ssb: SpannableStringBuilder =
            SpannableStringBuilder(TextUtils.concat("\u00A0\u00A0", text))

        // The span covers index 0 up to 1, which is exactly the first non-breaking space.
        val imageSpanStart: Int = 0

        val spanEnd: Int = 1
        if (sendBackIcon != null) {
            val span: ImageSpan = ImageSpan(sendBackIcon, ImageSpan.ALIGN_BASELINE)
            ssb.setSpan(span, imageSpanStart, spanEnd, 0)
        }

        approvalQuickOption?.text = ssb

        // Choosing the quick option hides the approval row at once; the more-options button only
        // forwards to the host.
        approvalQuickOption.onClick {
            host.approvalQuickOptionSelected(message)
            approvalContainer.hide()
        }

        approvalMoreOptions.onClick {
            host.appprovalMoreOptionsSelected(message)
        }
    }

    val approvalQuickOption: TextView?
        get() = itemView.findViewById<TextView?>(R.id.approvalQuickOption)

    val approvalMoreOptions: TextView?
        get() = itemView.findViewById<TextView?>(R.id.approvalMoreOptions)

    val quotedLine: View
        get() {
            return itemView.findViewById<View>(R.id.quotedLine)
        }
    val quoteContainer: RelativeLayout
        get() {
            return itemView.findViewById<View>(R.id.quote_container) as RelativeLayout
        }
    val quotedUserView: TextView
        get() {
            return itemView.findViewById<View>(R.id.quoted_user) as TextView
        }
    val quotedMessageView: TextView
        get() {
            return itemView.findViewById<View>(R.id.quoted_message) as TextView
        }
    val quotedTime: TextView
        get() {
            return itemView.findViewById<View>(R.id.quoted_message_timestamp) as TextView
        }
    val quoteBodyContainer: LinearLayout
        get() {
            return itemView.findViewById<View>(R.id.quote_markdown_container) as LinearLayout
        }
    val viaEmail: ViewGroup
        get() {
            return itemView.findViewById<View>(R.id.via_email) as ViewGroup
        }
    val gifToggle: View
        get() {
            return itemView.findViewById<View>(R.id.gif_toggle)
        }
    val gifToggleArrow: ImageView
        get() {
            return itemView.findViewById<View>(R.id.gif_toggle_arrow) as ImageView
        }
    val gifToggleText: TextView
        get() {
            return itemView.findViewById<View>(R.id.gif_toggle_text) as TextView
        }

    ///// ACTION HANDLERS ---
    fun toggleGifClick() {
        // A fresh view model is used here; it stores the new collapse state before the UI is
        // switched.
        val model = BuzzViewModel(BuzzApplication.get())
        // The button acts on the current state: when the image is shown it is collapsed and
        // tracked as hide, and otherwise it is expanded and tracked as show.
        if (isImageShowing) {
            model.collapseGif(true, message)
            toggleGif(false)
            BuzzTrackingService.trackAction("buzz_gif_hide")
        } else {
            model.collapseGif(false, message)
            toggleGif(true)
            BuzzTrackingService.trackAction("buzz_gif_show")
        }
        // Reloads the message after the change so that gifCollapsed, and therefore isImageShowing,
        // reflects the new state on the next toggle.
        val toggledMessage = message
        CoroutineScope(Dispatchers.IO).launch {
            val refreshed = BuzzUtils.getMessage(toggledMessage?.id)
            withContext(Dispatchers.Main) {
                // The stored message is replaced only if the row still holds the message that was
                // toggled.
                if (message === toggledMessage) {
                    message = refreshed
                }
            }
        }
    }

    /**
     * A null gifCollapsed counts as shown; 0 means shown; any other value means collapsed.
     */
    private val isImageShowing: Boolean
        get() = if (message?.gifCollapsed != null) {
            message?.gifCollapsed == 0
        } else {
            true
        }

    fun messageContainerClicked() {
        message?.let {
            // sendPending values 2 and 3 make a tap retry the send; any other value opens the
            // topic or forwards the click to the host.
            when (it.sendPending) {
                2, 3 -> {
                    buzzViewModel.retrySend(it)
                }
                else -> {
                    if (BuzzUtils.isTopic(it)) {
                        host.showTopic(it.id)
                    } else {
                        host.handleMessageClick(it)
                    }
                }
            }
        }
    }

    /**
     * Always consumes the long press. The tag is set even when no options are shown, so the tag
     * click that may follow is still ignored.
     */
    fun messageContainerLongClicked(): Boolean {
        background.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        message?.let {
            if (host.shouldShowOptionsForMessage(it)) {
                showMessageOptions(itemView.context, host, it)
            }
        }
        setLongClickTag()
        return true
    }

    /**
     * A null message is ignored, so the row keeps the previous message and views.
     */
    final override fun bind(message: Buzz3Message?) {
        if (message == null) {
            return
        }
        // Must come first, because each bind step below reads this.message, not the argument.
        this.message = message
        bindUser()
        bindEmail()
        bindText()
        bindTimestamp()
        bindAttachments()
        bindReactions()
        bindChildren()
        bindQuote()
        bindFlaggedMessage()

        bindApprovalOptions()
    }

    /**
     * Hook for subclasses to bind extra content; it runs after reactions and before the quote.
     */
    open fun bindChildren() {}

    /**
     * False when there is no current user, or when the message or its creator id does not match
     * that user's id.
     */
    internal fun isMessageCreator(message: Buzz3Message?): Boolean {
        val currentUser = BuzzApplication.getCurrentUser()
        return currentUser != null && TextUtils.equals(
            message?.createdById,
            currentUser.id
        )
    }

    /**
     * The tag is set on both the container and the text view, because either one may have received
     * the long press.
     */
    private fun setLongClickTag() {
        val views: Array<View> = arrayOf(
            background, textView
        )
        for (v in views) {
            v.setTag(R.id.buzz2_long_clicked, Any())
        }
    }

    internal fun clearLongClickTag() {
        val views: Array<View> = arrayOf(
            background, textView
        )
        for (v in views) {
            v.setTag(R.id.buzz2_long_clicked, null)
        }
    }

    /**
     * True if either view still carries the long-click tag.
     */
    private fun wasLongClicked(): Boolean {
        var wasLongClicked = false
        val views: Array<View> = arrayOf(
            background, textView
        )
        for (v in views) {
            wasLongClicked = wasLongClicked || v.getTag(R.id.buzz2_long_clicked) != null
        }
        return wasLongClicked
    }

    /**
     * Re-registers the toggle click each time and switches its label, its arrow and the visibility
     * of the attachment container together.
     */
    private fun toggleGif(show: Boolean) {

        gifToggle.setOnClickListener {
            toggleGifClick()
        }

        if (show) {
            gifToggleText.text = BuzzApplication.get().resources.getString(R.string.hide_gif)
            gifToggleArrow.setImageDrawable(gifToggleArrow.context?.getDrawable(R.drawable.ic_chevron_down_blue))
            attachmentsContainer.show()
        } else {
            gifToggleText.text = BuzzApplication.get().resources.getString(R.string.show_gif)
            gifToggleArrow.setImageDrawable(gifToggleArrow.context?.getDrawable(R.drawable.ic_chevron_right_blue))
            attachmentsContainer.hide()
        }
    }

    /**
     * Builds the options sheet in two groups, message actions and then reply plus host-provided
     * creation options, with an emoji header, and shows it only when an activity can be found.
     */
    private fun showMessageOptions(
        context: Context, host: Buzz2ChannelViewHolder.BuzzMessageHost,
        message: Buzz3Message?
    ) {
        val bottomSheetBuilder = TiledBottomSheet.BottomSheetBuilder()
        val hostIsFavorites = host.isFavorites()
        val hostIsTopic = host.isTopic()

        // Quote depends on the host; copy is left out while the export restriction switch is on;
        // favorite and flag always appear with labels that match their current state.
        val sheet1 = ArrayList<TiledBottomSheet.Sheet>()
        if (host.canQuote()) {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_quote, R.drawable.ic_phosphor_quotes,
                    R.string.bottom_sheet_buzz2_quote_reply
                )
            )
        }
        if (!DomoUtilsApplication.isFeatureSwitchEnabled("mobile-restrict-export")) {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_copy, R.drawable.ic_phosphor_pages,
                    R.string.bottom_sheet_buzz2_copy
                )
            )
        }
        if (message?.favorited == true) {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_favorite_post, R.drawable.ic_phosphor_star,
                    R.string.bottom_sheet_buzz2_unfavorite
                )
            )
        } else {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_favorite_post, R.drawable.ic_phosphor_star,
                    R.string.bottom_sheet_buzz2_favorite
                )
            )
        }
        if (isMessageCreator(message)) {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_edit, R.drawable.ic_phosphor_pencil,
                    R.string.bottom_sheet_buzz2_edit
                )
            )
        }
        // Delete needs a non-favorites host, the current user as creator, text that is not the
        // localized deleted placeholder and no pending delete.
        if (!hostIsFavorites && (isMessageCreator(message) && !TextUtils.equals(
                BuzzApplication.get().getString(R.string.message_deleted),
                message?.messageText
            ) && !isMessagePendingDelete(message))
        ) {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_delete_post,
                    R.drawable.ic_phosphor_trashsimple, R.string.bottom_sheet_buzz2_delete_post
                )
            )
        }

        if (message?.currentFollowUp == true) {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_flag, R.drawable.ic_phosphor_flag,
                    R.string.buzz_easy_follow_up_unflag
                )
            )
        } else {
            sheet1.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_flag, R.drawable.ic_phosphor_flag,
                    R.string.buzz_easy_follow_up
                )
            )
        }

        val sheet2 = ArrayList<TiledBottomSheet.Sheet>()

        val messageCreatorType = message?.createdByType
        // Reply is offered only outside favorites and topics, and only for messages created by a
        // user or a third party.
        if (!hostIsFavorites && !hostIsTopic && ("USER" == messageCreatorType ||
                    "THIRD_PARTY" == messageCreatorType)
        ) {
            sheet2.add(
                TiledBottomSheet.Sheet(
                    R.id.bottom_sheet_reply, R.drawable.ic_phosphor_chatplus,
                    R.string.bottom_sheet_buzz2_reply
                )
            )
        }

        // The attachment renderer cached by addAttachments supplies the file attachment passed to
        // the creation options, or null if none has been created.
        val loader = attachmentsContainer.getTag(R.id.buzz_content_loader) as? BuzzAttachmentRenderer
        val fileAttachment = loader?.getFileAttachment(message)
        // Keys of this map are sheet entries added to the second group, and values are the
        // Runnables those entries run.
        val optionsMap: Map<*, *>? = BuzzApplication.getMessageCreateOptions(
            itemView.getActivity(), message, fileAttachment,
            host.getResultLauncher()
        )
        optionsMap?.let {
            for (sheet in it.keys) {
                sheet2.add(sheet as TiledBottomSheet.Sheet)
            }
        }

        bottomSheetBuilder.header(bottomSheetHeader)
        val optionsTitle: String = context.getString(R.string.buzz_bottomsheet_title)
        bottomSheetBuilder.title(optionsTitle)
        bottomSheetBuilder.sheet(sheet1)
        bottomSheetBuilder.sheet(sheet2)
        // Host-provided options are matched by id first and their Runnable is run; the built-in
        // ids follow. Returning true marks the click as handled, and unknown ids return false.
        bottomSheetBuilder.listener { item ->

            optionsMap?.let {

                it.entries.forEach { (key, value) ->

                    if (item.itemId == (key as TiledBottomSheet.Sheet).id) {
                        (value as Runnable).run()

                        return@listener true
                    }

                }

            }

            when (item.itemId) {
                R.id.bottom_sheet_reply -> {
                    if (message != null) {
                        host.createReply(message)
                        BuzzTrackingService.trackAction("buzz_create_topic_from_message")
                    }
                    true
                }
                R.id.bottom_sheet_quote -> {
                    if (message != null) {
                        host.quoteMessage(message)
                        BuzzTrackingService.trackAction("buzz_message_reply")
                    }
                    true
                }
                R.id.bottom_sheet_favorite_post -> {
                    if (message != null && message.favorited == true) {
                        buzzViewModel.unfavoritePost(message.id)
                    } else {
                        buzzViewModel.favoritePost(message?.id)
                        BuzzTrackingService.trackAction("buzz_favorite_message")
                    }
                    true
                }
                R.id.bottom_sheet_delete_post -> {
                    // Deletion only happens after the user confirms in the dialog.
                    val confirmDialog = MaterialDialog(context)
                    confirmDialog.message(R.string.buzz2_delete_message)
                    confirmDialog.positiveButton(R.string.delete) {
                        buzzViewModel.deleteMessage(message)
                    }
                    confirmDialog.negativeButton(android.R.string.cancel)
                    confirmDialog.show()
                    true
                }
                R.id.bottom_sheet_copy -> {
                    copyMessage(context, message)
                    BuzzTrackingService.trackAction("buzz_copy_message_text")
                    true
                }
                R.id.bottom_sheet_edit -> {
                    if (message != null) {
                        BuzzTrackingService.trackAction("buzz_edit_message_button")
                        host.editMessage(message)
                    }
                    true
                }
                R.id.bottom_sheet_flag -> {
                    if (message != null) {
                        host.flagForFollowUp(message)
                    }
                    true
                }
                else -> false
            }
        }

        // The built sheet is stored in dialog before it is shown, so header emoji taps can dismiss
        // it.
        val activity = context.getActivity()
        if (activity != null) {
            val sheet = bottomSheetBuilder.build()
            dialog = sheet
            sheet?.show(activity.supportFragmentManager)
        }
    }

    /**
     * Inflated anew on each access: one cell per recent emoji, followed by a see-all cell that
     * opens the full picker.
     */
    private val bottomSheetHeader: View
        get() {
            val bottomSheetRowBinding = BuzzBottomsheetEmojiRowBinding.inflate(
                LayoutInflater.from(itemView.context),
                itemView as ViewGroup,
                false
            )
            val emojiContainer = bottomSheetRowBinding.emojiContainer
            for (emojiName in recentEmoji) {
                val emojiCell = BuzzEmojiCellBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    emojiContainer,
                    false
                )

                emojiCell.emojiText.text = emojiName
                // Dismisses the sheet before posting, so the reaction can be posted only once from
                // this sheet.
                emojiCell.root.onClick {
                    dialog?.dismiss()
                    postReaction(emojiName, message)
                }
                emojiContainer.addView(emojiCell.root)
            }
            val seeAll = BuzzBottomsheetSeeAllBinding.inflate(
                LayoutInflater.from(
                    itemView.context
                ), itemView as ViewGroup, false
            )
            seeAll.root.onClick {
                dialog?.dismiss()
                addReaction(emojiContainer.context, message)
            }
            emojiContainer.addView(seeAll.root)
            return bottomSheetRowBinding.root
        }

    companion object {
        /**
         * Read once, when the companion is first initialized, and not updated afterwards in this
         * code.
         */
        internal var currentUserId: String? = BuzzApplication.getCurrentUser()?.id
        private const val LIKE_REACTION = "thumbsup"

        /**
         * Opens the full emoji picker and posts the chosen emoji; the listener asserts that the
         * value is non-null.
         */
        internal fun addReaction(context: Context, message: Buzz3Message?) {
            val picker = EmojiPicker(context)
            picker.setEmojiListener { reactionEmoji ->
                postReaction(reactionEmoji!!, message)
            }
            picker.show()
        }

        ///// UTILITY OPERATIONS ----
        internal fun bindAvatar(
            message: Buzz3Message?, avatarView: BuzzAvatarImageView?,
            userTextView: TextView?
        ) {
            val userId = message?.createdById
            val userType = message?.createdByType
            if (avatarView != null) {
                // User avatars are set at once, with profile navigation and presence watching
                // restarted for the current activity. Other creator types load the user on IO and
                // then set the avatar and name on the main thread.
                if ("USER" == userType) {
                    avatarView.setUser(userId)
                    avatarView.setGoToProfileOnClick(true)
                    val activity = avatarView.getActivity()
                    if (activity != null) {
                        avatarView.stopWatchingPresence()
                        avatarView.watchPresence(activity)
                    }
                    if (userTextView != null) {
                        userTextView.text = BuzzApplication.getUser(userId)?.displayName
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        val user = BuzzApplication.getUser(userId)
                        withContext(Dispatchers.Main) {
                            avatarView.setUser(userId)
                            userTextView?.text = user?.displayName
                        }
                    }
                }
            }
        }

        /**
         * Only the first reaction whose key matches is checked; the result is whether that
         * reaction is from the current user, and false if no reaction has the key.
         */
        internal fun reactionAlreadyApplied(
            message: Buzz3Message?,
            reactionKey: String
        ): Boolean {
            BuzzUtils.getReactions(message)?.let {
                for (reaction in it) {
                    if (TextUtils.equals(reactionKey, reaction.reactionKey)) {
                        return BuzzUtils.reactionFromMe(reaction)
                    }
                }
            }
            return false
        }

        internal fun postReaction(reactionEmoji: String, message: Buzz3Message?) {
            // Turns the emoji character into its name through the inverse emoji table; an unknown
            // emoji returns early and nothing is tracked.
            var emojiName = EmojiUtils.getEmojiInverse()[reactionEmoji] as String? ?: return
            // Strips the surrounding colons, so ":smile:" becomes "smile".
            if (emojiName.startsWith(":")) {
                emojiName = emojiName.substring(1, emojiName.length - 1)
            }
            // A reaction the current user already applied is not posted again, but the action is
            // tracked in either case.
            if (!reactionAlreadyApplied(message, emojiName)) {
                BuzzViewModel(BuzzApplication.get())
                    .postReaction(message, emojiName)
            }
            BuzzTrackingService.trackAction("buzz_hover_add_reaction")
        }

        /**
         * Uses the same lookup with the fixed thumbsup key.
         */
        fun isPostLikedByMe(message: Buzz3Message?): Boolean {
            return reactionAlreadyApplied(message, LIKE_REACTION)
        }

        /**
         * Messages with empty text are not copied and the clipboard is left as it was.
         */
        internal fun copyMessage(context: Context, message: Buzz3Message?) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val messageText = message?.messageText
            if (TextUtils.isEmpty(messageText)) {
                return
            }
            // The message text is used both as the clip label and as its content.
            clipboard.setPrimaryClip(ClipData.newPlainText(messageText, messageText))
        }

        /**
         * Only an explicit true counts; a null message or null flag reads as not pending.
         */
        fun isMessagePendingDelete(message: Buzz3Message?): Boolean {
            return message?.deletePending == true
        }
    }
}
