/*
 * Shows a horizontal row of the people the current user follows, with an Add card at the end, and
 * lets the user reorder it by drag. The outer holder reloads the followed ids into its shared
 * `following` list on each bind, then creates one FollowingAdapter or refreshes the existing one.
 * The inner holders and the adapter all read and change that same list. Deleting an avatar
 * unfollows that person, the Add card opens a people search with the current list, and dragging
 * reorders the list. Each drag step stores the order locally, and the finished drag also sends it
 * remotely.
 */
package com.selsavan.taka.viewholders

import android.animation.Animator
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.AnimatedTouchCallback
import com.selsavan.domoutils.adapters.TouchAnimatedAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.viewholders.DragEnabledViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.NewPeopleSearchActivity
import com.selsavan.taka.databinding.AddFollowingBinding
import com.selsavan.taka.databinding.FollowingAvatarBinding
import com.selsavan.taka.databinding.PeopleYouFollowBinding
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.ModelUtils
import javax.inject.Inject
import kotlin.math.min

class HomePagePeopleViewHolder(private val itemBinding: PeopleYouFollowBinding, private val followNewLauncher: ActivityResultLauncher<Intent>? = null) : DragEnabledViewHolder(
    itemBinding.root, false
) {

    @Inject
    lateinit var userService: UserService

    /**
     * Single list behind the adapter: positions 0 until size are avatars and position size is the
     * Add card. Each bind replaces it with freshly loaded ids.
     */
    var following = arrayListOf<String>()

    override fun supportsDrag(): Boolean = false
    override fun getColorTransition(dragState: Int): ArrayList<Animator>? = null

    init {
        // Injection runs in init so userService is set before any inner holder or the adapter uses
        // it.
        DomoApplication.getApplicationComponent().inject(this)
        itemBinding.peopleYouFollowContainer.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(isInEditMode: Boolean) {
        itemBinding.run {
            // With no current user, bind returns early, so the list and adapter keep their
            // previous contents.
            val id = DomoApplication.getCurrentUser()?.id ?: return

            // get latest people you follow
            ModelUtils.getPeopleFollowing(id).also {
                following = it
            }

            // The adapter and its ItemTouchHelper are created only once per holder. Later binds
            // only update edit mode and redraw, so no second touch helper is attached.
            if (peopleYouFollowContainer.adapter == null) {
                FollowingAdapter().apply {
                    setHasStableIds(true)
                    // The adapter is passed both as the touch-animated adapter and as the
                    // drag-complete callback, so dragComplete reaches reorder(true).
                    ItemTouchHelper(AnimatedTouchCallback(peopleYouFollowContainer, this, null, this))
                        .attachToRecyclerView(peopleYouFollowContainer)
                    this.isInEditMode = isInEditMode
                    peopleYouFollowContainer.adapter = this
                }
            } else {
                (peopleYouFollowContainer.adapter as FollowingAdapter).apply {
                    this.isInEditMode = isInEditMode
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class AddViewHolder(private val itemBinding: AddFollowingBinding) :
        DragEnabledViewHolder(itemBinding.root, false) {

        override fun supportsDrag(): Boolean = false
        override fun getColorTransition(dragState: Int): ArrayList<Animator>? = null

        fun bind() {
            itemBinding.root.onClick {
                itemView.activityOrNull()?.apply {
                    val intent = NewPeopleSearchActivity.newIntent(
                        this, following.toTypedArray(), null, null, null, false, false, null, false
                    )
                    followNewLauncher?.launch(intent)
                }
            }
        }
    }

    inner class AvatarViewHolder(private val itemBinding: FollowingAvatarBinding) :
        DragEnabledViewHolder(itemBinding.root, true) {

        override fun supportsDrag(): Boolean = true
        override fun getColorTransition(dragState: Int): ArrayList<Animator>? = null

        /**
         * Always returns false, so long clicks are not consumed.
         */
        fun launchEditMode(isInEditMode: Boolean): Boolean = false

        fun bind(id: String, isInEditMode: Boolean, adapter: FollowingAdapter) {
            itemBinding.run {
                // When no user is found for the id, the name, image and delete listener are left
                // as they were, but the edit-mode visibility below is still applied.
                ModelUtils.getAvatarUser(id)?.also { person ->
                    avatarImage.setUser(person.id)
                    avatarName.text = person.displayName()

                    root.onClick { }
                    deleteCardButton.onClick {
                        // The position is read at click time rather than bind time, so the delete
                        // hits the card's current slot even after moves.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            // The local list shrinks before the service call, so the row updates
                            // at once.
                            following.removeAt(adapterPosition)
                            adapter.notifyDataSetChanged()
                            userService.unfollow(person.id)
                        }
                    }
                }

                val onLongClick = View.OnLongClickListener { launchEditMode(isInEditMode) }

                if (isInEditMode) {
                    deleteCardButton.show()
                } else {
                    deleteCardButton.hide()
                }

                avatarImage.setOnLongClickListener(onLongClick)
                root.setOnLongClickListener(onLongClick)
            }
        }
    }

    inner class FollowingAdapter : RecyclerView.Adapter<DragEnabledViewHolder>(),
        TouchAnimatedAdapter, AnimatedTouchCallback.DragCompleteCallback {

        var isInEditMode: Boolean = false

        override fun getItemCount(): Int {
            return following.size + 1 // +1 for the Add card
        }

        override fun getItemId(position: Int): Long {
            if (following.size > position) {
                // Avatar ids come from the followed id string, so a card keeps its stable id while
                // it moves.
                return following[position].hashCode().toLong()
            }

            return -429313854L // stable id of the Add card
        }

        /**
         * Example: with 3 followed ids, positions 0 to 2 are avatars and position 3 is the Add
         * card.
         */
        override fun getItemViewType(position: Int): Int = if (position == following.size) VIEW_TYPE_ADD else VIEW_TYPE_AVATAR

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DragEnabledViewHolder {
            return when (viewType) {
                VIEW_TYPE_AVATAR ->
                    AvatarViewHolder(
                        FollowingAvatarBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )

                else ->
                    AddViewHolder(
                        AddFollowingBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
            }
        }

        override fun onBindViewHolder(holder: DragEnabledViewHolder, position: Int) {
            // The position pattern matches every Int; the safe cast means only an AddViewHolder
            // gets bound here.
            when (position) {
                is Int -> (holder as? AddViewHolder)?.bind()
            }

            // This guard keeps the Add card's position from indexing past the end of the list.
            if (position < following.size) {
                when (val followingId = following[position]) {
                    is String -> (holder as? AvatarViewHolder)?.bind(followingId, isInEditMode, this)
                }
            }
        }

        override fun onItemMove(
            fromViewHolder: RecyclerView.ViewHolder?, toViewHolder: RecyclerView.ViewHolder?
        ): Boolean {
            // A null holder falls back to position 0.
            val from = fromViewHolder?.adapterPosition ?: 0
            val to = toViewHolder?.adapterPosition ?: 0

            val moved = following.removeAt(from)

            // Clamps the target so the Add card stays last. Example: with 3 ids, dragging position
            // 0 onto the Add card at 3 leaves 2 ids after removal, so the target is min(3, 2) = 2
            // and the item ends up last.
            val target = min(to, following.size)
            following.add(target, moved)

            // Each drag step saves the order locally only; dragComplete sends it with updateRemote
            // set to true.
            reorder(false)

            notifyItemMoved(from, target)

            return true
        }

        override fun dragComplete() {
            reorder(true)
        }

        fun reorder(updateRemote: Boolean) {
            val id = DomoApplication.getCurrentUser()?.id ?: return
            userService.reorderPeopleYouFollow(
                following.toArray(arrayOf(String())), id, updateRemote
            )
        }
    }

    companion object {
        private const val VIEW_TYPE_ADD = 1
        private const val VIEW_TYPE_AVATAR = 0
    }
}
