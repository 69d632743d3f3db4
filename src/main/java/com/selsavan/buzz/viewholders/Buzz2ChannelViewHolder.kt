package com.selsavan.buzz.viewholders

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.util.ImageSelectedListener

/**
 * itemView is forced non-null, so passing null throws a NullPointerException at construction.
 */
abstract class Buzz2ChannelViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    /**
     * message may be null. The header holder ignores it and binds from its channel instead.
     */
    abstract fun bind(message: Buzz3Message?)

    /**
     * Actions and state queries that holders hand off to their host rather than handle themselves.
     */
    interface BuzzMessageHost {
        fun approvalQuickOptionSelected(message: Buzz3Message)

        fun appprovalMoreOptionsSelected(message: Buzz3Message)

        fun setImageSelectedListener(listener: ImageSelectedListener?)

        fun setImagePath(imagePath: String?)

        fun clearImagePath()

        fun setUploadingProfileImage(uploadingProfileImage: Boolean)

        // May return null, so callers must handle the no-manager case.
        fun getLoaderMangerInstance(): LoaderManager?

        fun canQuote(): Boolean

        fun isTopic(): Boolean

        fun isPrivateTopic(): Boolean

        fun isFavorites(): Boolean

        fun handleMessageClick(message: Buzz3Message)

        fun createReply(message: Buzz3Message)

        fun quoteMessage(message: Buzz3Message)

        fun selectNewProfilePhoto()

        // May return null, so callers must check before launching.
        fun getResultLauncher(): ActivityResultLauncher<Intent>?

        fun shouldMarkAsRead(): Boolean

        /**
         * Flags the given message for follow-up.
         *
         * @param message flagged message
         */
        fun flagForFollowUp(message: Buzz3Message)

        /**
         * Determines if the options should show
         * for a particular message
         *
         * @param message current message
         * @return true if options may be shown
         */
        fun shouldShowOptionsForMessage(message: Buzz3Message): Boolean

        /**
         * Returns the name for the first approval option
         *
         * @param message The given Message
         * @return String text
         */
        fun approvalQuickOptionName(message: Buzz3Message): String?

        fun editMessage(message: Buzz3Message)

        /**
         * Goes to another topic
         */
        fun showTopic(topicId: String)
    }
}
