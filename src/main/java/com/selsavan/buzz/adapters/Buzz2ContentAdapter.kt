/*
 * Renders a list of attachments by handing each step of view holder work to a controller supplied
 * by the bridge, picking the first controller that claims the attachment or holder. Controllers
 * decide the view type, create and bind holders, and return released holders to their pools.
 * getViewHolder offers a pool-first path that reuses a holder by attachment id, while
 * releaseViewHolder hands holders back. The enabled flag is read only when binding, and
 * setAttachments swaps the whole list and redraws.
 */
package com.selsavan.buzz.adapters

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.R
import com.selsavan.buzz.contollers.AttachmentRendererController
import com.selsavan.buzz.model.AttachmentInteractionListener
import com.selsavan.buzz.model.AttachmentRendererBridge
import com.selsavan.buzz.model.Buzz2Attachment
import java.lang.ref.WeakReference

class Buzz2ContentAdapter(
    mAttachments: List<Buzz2Attachment>?,
    bridge: AttachmentRendererBridge,
    attachmentInteractionListener: AttachmentInteractionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mAttachments: List<Buzz2Attachment>? = mAttachments

    /**
     * Held weakly so the adapter does not keep the listener alive; the reference is handed to each
     * controller when a holder is created.
     */
    private val mTagInteractionListenerRef: WeakReference<AttachmentInteractionListener>?
    private val mRegisteredLayoutControllers: Array<AttachmentRendererController<Buzz2Attachment>>?
    private var mEnabled = false

    init {
        setHasStableIds(true)

        mTagInteractionListenerRef =
            attachmentInteractionListener?.let { WeakReference(it) }

        // The controllers are chosen once, depending on whether a listener was supplied, and never
        // change for this adapter.
        mRegisteredLayoutControllers =
            bridge.getLayoutControllers(attachmentInteractionListener != null)
    }

    override fun getItemCount(): Int {
        return if (this.mAttachments != null) mAttachments!!.size else 0
    }

    /**
     * With stable ids on, the id is the hashCode of the attachment id joined with its type, so the
     * same attachment keeps its id across setAttachments calls. A null list gives 0.
     */
    override fun getItemId(position: Int): Long {
        return if (this.mAttachments != null) {
            (mAttachments!![position].id + mAttachments!![position].type).hashCode()
                .toLong()
        } else {
            0
        }
    }

    /**
     * This is used to tag different types of attachment views
     */
    override fun getItemViewType(position: Int): Int {
        val attachment: Buzz2Attachment = mAttachments?.get(position) ?: throw IllegalStateException("What type was this? shouldn't be possible - getItemViewType")

        // Controllers are checked in array order and the first whose isType accepts the attachment
        // decides the view type; if none accepts it, this throws.
        if (mRegisteredLayoutControllers != null) {
            for (controller in mRegisteredLayoutControllers) {
                if (controller.isType(attachment)) {
                    return controller.type
                }
            }
        }

        throw IllegalStateException("What type was this? shouldn't be possible - getItemViewType")
    }

    /**
     * Finds the controller for this position's view type and asks its pool for a holder keyed by
     * the attachment id. Only when the pool returns null is a new holder created, and either way
     * it is bound before being returned. This throws when the list is null or no controller
     * matches.
     */
    fun getViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder  {
        val attachment: Buzz2Attachment = mAttachments?.get(position) ?: throw IllegalStateException("what kind of pool is this?- getViewHolder")

        val itemViewType = getItemViewType(position)
        if (mRegisteredLayoutControllers != null) {
            for (mRegisteredLayoutController in mRegisteredLayoutControllers) {
                if (mRegisteredLayoutController.type == itemViewType) {
                    var vh: RecyclerView.ViewHolder? = mRegisteredLayoutController.pool.acquire(attachment.id)
                    if (vh == null) {
                        // No view holder to reuse, so we create a new one
                        vh = onCreateViewHolder(parent, itemViewType)
                    }

                    // We bind the view holder to this position to update to the new content, and return it
                    onBindViewHolder(vh, position)
                    return vh
                }
            }
        }

        throw IllegalStateException("what kind of pool is this?- getViewHolder")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val attachment: Buzz2Attachment = mAttachments?.get(position)
            ?: throw IllegalStateException(TAG + "Unsupported view type - onBindViewHolder")

        if (mRegisteredLayoutControllers != null) {
            for (mRegisteredLayoutController in mRegisteredLayoutControllers) {
                if (mRegisteredLayoutController.isType(viewHolder)) {
                    // The third argument is the inverse of mEnabled, so a change made through
                    // setEnabled reaches a holder only when it is next bound.
                    mRegisteredLayoutController.bindViewHolder(attachment, viewHolder, !mEnabled)
                    return
                }
            }
        }

        throw IllegalStateException(
            TAG + "Unsupported view type - onBindViewHolder"
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mRegisteredLayoutControllers != null) {
            for (mRegisteredLayoutController in mRegisteredLayoutControllers) {
                if (mRegisteredLayoutController.type == viewType) {
                    val holder: RecyclerView.ViewHolder =
                        mRegisteredLayoutController.createViewHolder(
                            parent,
                            mTagInteractionListenerRef
                        )
                    // Storing the holder on its own view under this tag lets code that only has
                    // the view get the holder back.
                    holder.itemView.setTag(R.id.view_holder_tag, holder)
                    return holder
                }
            }
        }

        throw IllegalStateException(
            TAG + "Unsupported view type - onCreateViewHolder"
        )
    }

    /**
     * A null holder is logged and ignored, while a holder that no controller recognises throws.
     */
    fun releaseViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder == null) {
            Log.e(TAG, "Could't find ViewHolder!")
            return
        }

        if (mRegisteredLayoutControllers != null) {
            for (mRegisteredLayoutController in mRegisteredLayoutControllers) {
                if (mRegisteredLayoutController.isType(viewHolder)) {
                    mRegisteredLayoutController.release(viewHolder)
                    return
                }
            }
        }

        throw IllegalStateException("what kind of pool is this? - releaseViewHolder")
    }

    /**
     * A null list is allowed and shows as zero items.
     */
    fun setAttachments(attachments: List<Buzz2Attachment>?) {
        this.mAttachments = attachments
        this.notifyDataSetChanged()
    }

    /**
     * This does not notify the adapter; views already bound keep their old state until they are
     * bound again.
     */
    fun setEnabled(enabled: Boolean) {
        this.mEnabled = enabled
    }

    companion object {
        private const val TAG = "Buzz2ContentAdapter"
    }
}
