/*
 * Draws an approval request's chain of approvers as a RecyclerView that scrolls horizontally or
 * vertically. Public bind calls turn an approval, or a made-up chain for non-owners, into a status
 * string and an array of chain steps. They then hand these to one ChainAdapter, which is rebuilt
 * only when the input or the screen-derived item limit changes. The adapter first flattens the
 * chain into Step items, each marked as before, at, after or without a focus step, and may
 * collapse runs of steps into Number items. Its view holders then style lines, avatars, indicators
 * and (vertically) text from that mark and the request status.
 */
package com.selsavan.taka.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalChainHorizontalBinding
import com.selsavan.taka.databinding.ApprovalChainVerticalBinding
import com.selsavan.taka.model.ApprovalPersonOrGroup
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DateFormatUtils
import com.squareup.phrase.Phrase
import kotlin.math.min
import org.joda.time.DateTime

class ApprovalChainView : RecyclerView {
    /**
     * Focus roles tag each Step with its place relative to the chain's focus step; later binding
     * picks alpha, line colour and line style from this tag together with the request status.
     */
    companion object {
        private const val BEFORE_FOCUS = 1
        private const val AFTER_FOCUS = 2
        private const val FOCUS = 3
        private const val NO_FOCUS = 4

        /**
         * Used as the item limit when abbreviation is off, so getItemCount's min() never clamps.
         */
        private const val UNLIMITED = Int.MAX_VALUE

        /**
         * Drawable resource ids passed to bindLine as the line style; dashed marks steps not yet
         * reached, solid marks completed ones.
         */
        private const val DASHED = R.drawable.approval_chain_line_dashed
        private const val SOLID = R.drawable.approval_chain_line_solid
    }

    /**
     * Read from the chainOrientation attribute; it serves both as the LinearLayoutManager
     * orientation and as every item's view type. The attribute default 0 equals
     * RecyclerView.HORIZONTAL.
     */
    private var chainOrientation = RecyclerView.HORIZONTAL
    private var chainAbbreviation = false
    private var chainAvatarsClickable = true

    /**
     * Swaps in a new adapter only when the chain, status or item limit differ from the current
     * adapter's. Repeated binds of equal data therefore keep the existing adapter and its scroll
     * state.
     */
    private fun bind(
        requestStatus: String,
        entityText: String?,
        approvalChain: Array<ApprovalResponse.ApprovalChainStep>
    ) {
        val adapter = adapter as ChainAdapter?
        if (adapter == null || !adapter.isSameAsBefore(requestStatus, approvalChain)) {
            setAdapter(ChainAdapter(requestStatus, entityText, approvalChain))
        }
    }

    /**
     * The status is upper-cased because every status check below compares against upper-case
     * literals such as "APPROVED" or "DENIED".
     */
    fun bind(approval: ApprovalDetails) {
        bind(
            approval.requestStatus().uppercase(),
            ApprovalUtil.getEntityText(approval.entityType()),
            ApprovalUtil.getChainWithSubmitter(approval)
        )
    }

    /**
     * Builds a chain for a viewer who is not an owner and always binds it with status "REQUESTED".
     * That status matches none of the special cases, so it is styled like an open request, with a
     * brand-coloured focus line and a visible focus indicator.
     */
    fun bindNonOwner(
        requesterId: String,
        entityType: String,
        owners: Array<ApprovalPersonOrGroup>,
        requestTime: String?
    ) {
        val approvalChain = ApprovalUtil.fabricateNonOwnerRequestChain(
            requesterId,
            owners,
            requestTime
        )

        bind(
            "REQUESTED", ApprovalUtil.getEntityText(entityType), approvalChain
        )
    }

    /**
     * Both shorter constructors end in the four-argument one, so the styled attributes are always
     * read, with defaults when attrs is null.
     */
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        // Attributes must be read before the adapter exists, because ChainAdapter reads
        // orientation and abbreviation in its init block.
        context.obtainStyledAttributes(
            attrs, R.styleable.ApprovalChainView, defStyleAttr, defStyleRes
        ).apply {
            chainOrientation = getInt(R.styleable.ApprovalChainView_chainOrientation, 0)
            chainAbbreviation = getBoolean(R.styleable.ApprovalChainView_chainAbbreviation, false)
            chainAvatarsClickable = getBoolean(R.styleable.ApprovalChainView_chainAvatarsClickable, true)

            // Non-reversed linear layout in the configured orientation; item animations are
            // switched off so swapping or rebinding items shows no animation.
            layoutManager = LinearLayoutManager(context, chainOrientation, false)
            itemAnimator = null

            // The TypedArray is recycled only after all three values and the layout manager are
            // set from it.
            recycle()
        }
    }

    /**
     * Holds one flattened view of the chain, built once in init. The step list, focus position and
     * item limit stay fixed for the adapter's life, which is why bind replaces the adapter instead
     * of updating it.
     */
    inner class ChainAdapter(
        private val requestStatus: String,
        private val entityText: String?,
        private val approvalChain: Array<ApprovalResponse.ApprovalChainStep>
    ) :
        Adapter<ChainAdapter.ChainViewHolder>() {
        private val unfilteredList: Array<ApprovalResponse.ApprovalChainStep> = approvalChain
        private var steps: MutableList<Step>
        private val focusPosition: Int
        private val maxItems: Int

        /**
         * Stable ids are simply positions (see getItemId), so an id identifies a slot, not a
         * particular approver.
         */
        init {
            setHasStableIds(true)

            maxItems = (if (chainAbbreviation) calculateMaxItems() else UNLIMITED)
            steps = ArrayList()

            focusPosition = ApprovalUtil.getFocusPosition(approvalChain)

            // Approved chains carry no focus. Up to maxItems steps are shown; longer chains keep
            // the first maxItems - 2 steps plus a count of the rest. Example: 8 steps with
            // maxItems 6 gives steps 0 to 3 plus a Number of 4, five items in all.
            if (requestStatus == "APPROVED") {
                addApprover(approvalChain[0], NO_FOCUS)
                if (approvalChain.size <= maxItems) {
                    steps = approvalChain
                        .take(maxItems)
                        .map { Approver(it, NO_FOCUS) }
                        .toMutableList()
                } else {
                    steps = approvalChain
                        .take(maxItems - 2)
                        .map { Approver(it, NO_FOCUS) }
                        .toMutableList()
                    addNumber(unfilteredList.size - (maxItems - 2), NO_FOCUS)
                }
            } else {
                // The first step always stays visible before the focus. When the focus is past
                // index 3 and the chain is longer than the limit, the steps between the first one
                // and the step just before the focus collapse into one Number. Example: focus 5
                // gives step 0, Number 3 (indices 1 to 3), then step 4.
                if (focusPosition != 0) {
                    addApprover(approvalChain[0], BEFORE_FOCUS)
                    var i = 1
                    if (focusPosition > 3 && approvalChain.size > maxItems) {
                        addNumber(focusPosition - 2, BEFORE_FOCUS)
                        i = focusPosition - 1
                    }
                    while (i < focusPosition) {
                        addApprover(unfilteredList[i], BEFORE_FOCUS)
                        i++
                    }
                }

                addApprover(unfilteredList[focusPosition], FOCUS)

                // After the focus, the next step always appears, and further steps are added while
                // room remains. The loop stops one slot early when more steps are left, so the
                // last slot holds a count of the rest. Example: size 10, focus 5, limit 6 ends
                // with step 6 and Number 3.
                if (focusPosition + 1 < unfilteredList.size) {
                    addApprover(unfilteredList[focusPosition + 1], AFTER_FOCUS)
                    var i = focusPosition + 2

                    while (i < unfilteredList.size && steps.size < maxItems) {
                        if (i + 1 < unfilteredList.size && steps.size + 1 == maxItems) {
                            break
                        }
                        addApprover(unfilteredList[i], AFTER_FOCUS)
                        i++
                    }
                    if (i < unfilteredList.size) {
                        addNumber(unfilteredList.size - i, AFTER_FOCUS)
                    }
                }
            }
        }

        /**
         * The same position indexes steps and the clamped item count, so positions past maxItems
         * are never requested.
         */
        override fun onBindViewHolder(viewHolder: ChainViewHolder, position: Int) {
            val step = steps[position]
            viewHolder.bind(step)
        }

        /**
         * All holders come from one orientation, because getItemViewType always returns
         * chainOrientation.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChainViewHolder {
            val holder: ChainViewHolder = if (viewType == RecyclerView.HORIZONTAL) {
                HorizontalViewHolder(
                    ApprovalChainHorizontalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            } else {
                VerticalViewHolder(
                    ApprovalChainVerticalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            return holder
        }

        /**
         * Shared base for both layouts; each subclass hands over the same five views from its own
         * binding.
         */
        abstract inner class ChainViewHolder(
            val layoutContainer: ConstraintLayout,
            val chainLine: View,
            val focusIndicator: ImageView,
            val avatarImage: MultiAvatarView,
            val numberText: TextView
        ) : ViewHolder(layoutContainer) {

            fun string(@StringRes text: Int): String {
                return itemView.context.getString(text)
            }

            /**
             * Order matters only in VerticalViewHolder, which calls this first and then reads the
             * visibility of its own text views.
             */
            open fun bind(step: Step) {
                bindAlpha(step)
                bindLines(step)
                bindFocusIndicator(step)
                bindAvatarImage(step)
            }

            /**
             * Steps after the focus are drawn at half opacity only for canceled or denied
             * requests; every other case uses full opacity, since holders are reused.
             */
            private fun bindAlpha(step: Step) {
                layoutContainer.alpha =
                    if ((requestStatus == "CANCELED" && step.focus == AFTER_FOCUS) || (requestStatus == "DENIED" && step.focus == AFTER_FOCUS)) 0.50f
                    else 1f
            }

            /**
             * Line colour and style by role: after the focus it is disabled and dashed; at the
             * focus it is disabled solid when denied, disabled dashed when canceled, otherwise
             * brand dashed; before the focus or with no focus it is success and solid.
             */
            private fun bindLines(step: Step) {
                when (step.focus) {
                    AFTER_FOCUS -> {
                        bindLine(R.color.brandContrastDisabled, DASHED)
                        return
                    }

                    FOCUS -> {
                        if (requestStatus == "DENIED") {
                            bindLine(R.color.brandContrastDisabled, SOLID)
                        } else if (requestStatus == "CANCELED") {
                            bindLine(R.color.brandContrastDisabled, DASHED)
                        } else {
                            bindLine(R.color.brand, DASHED)
                        }
                        return
                    }

                    BEFORE_FOCUS,
                    NO_FOCUS -> bindLine(R.color.success, SOLID)
                }
            }

            /**
             * The indicator is shown only on the focus step and never for approved or canceled
             * requests, and it is grey when the request was denied. Every other item hides it
             * explicitly, because recycled holders may have shown it.
             */
            private fun bindFocusIndicator(step: Step) {
                if (step.focus == FOCUS && !arrayOf(
                        "APPROVED",
                        "CANCELED"
                    ).contains(requestStatus)
                ) {
                    val focusColorRes =
                        if (requestStatus == "DENIED") R.color.brandContrastDisabled else R.color.brand
                    focusIndicator.backgroundTintList = context.getColorStateList(focusColorRes)
                    focusIndicator.show()
                } else {
                    focusIndicator.hide()
                }
            }

            fun drawable(@DrawableRes drawable: Int): Drawable? {
                return ContextCompat.getDrawable(itemView.context, drawable)
            }

            private fun bindAvatarImage(step: Step) {
                when (step) {
                    is Approver -> {
                        bindApprover(step)
                    }

                    is Number -> {
                        bindNumber(step)
                    }

                    else -> {}
                }
            }

            /**
             * Tints each avatar's circle overlay and the connecting line with the same colour. The
             * first item hides its line, since there is no earlier step to connect to.
             */
            private fun bindLine(@ColorRes color: Int, lineStyle: Int) {
                val colorStateList = ColorStateList.valueOf(context.getColor(color))

                avatarImage.forEachAvatar {
                    foreground =
                        ContextCompat.getDrawable(context, R.drawable.approval_chain_circle)
                    foregroundTintList = colorStateList
                }

                if (adapterPosition == 0) {
                    chainLine.hide()
                } else {
                    chainLine.show()

                    chainLine.background = drawable(lineStyle)
                    chainLine.backgroundTintList = colorStateList
                }
            }

            /**
             * numberText is hidden first because this holder may previously have shown a Number
             * step. The branches go from most to least specific: several entity owners, then a
             * deleted group (blank name, no id), then a group, then a single user whose profile
             * link follows chainAvatarsClickable.
             */
            private fun bindApprover(step: Approver) {
                numberText.hide()
                // If this is an Approver step that represents multiple entity Approvers, we display them as a list inside the avatar component
                if (!step.data.multipleEntityOwners.isNullOrEmpty()) {
                    avatarImage.multiListTitle =
                        Phrase.from(string(R.string.entity_owners))
                            .put("entity_type", entityText)
                            .format().toString()
                    avatarImage.people = step.data.multipleEntityOwners
                        ?.map { it.toOwner() }
                        ?.toTypedArray()
                } else if (isGroup(step) && step.data.approver?.isDeleted == true) {
                    avatarImage.setGroup("", null)
                } else if (isGroup(step)) {
                    avatarImage.setGroup(step.data.approver?.displayName, step.data.approver?.id)
                } else {
                    avatarImage.setUser(step.data.approver?.id)
                    avatarImage.setGoToProfileOnClick(chainAvatarsClickable)
                }
            }

            /**
             * Case-insensitive match on the approver type; a null approver or type counts as not a
             * group.
             */
            fun isGroup(step: Approver): Boolean {
                return step.data.approver?.type?.lowercase() == "group"
            }

            /**
             * Clears any user avatar and replaces the image with a plain content-coloured fill so
             * the count text sits on a blank circle.
             */
            private fun bindNumber(step: Number) {
                avatarImage.setUser(null)
                avatarImage.forEachAvatar {
                    setImageDrawable(null)
                    setBackgroundColor(itemView.context.getColor(R.color.content))
                }
                numberText.text = step.count.toString()
                numberText.show()
            }

            /**
             * Any type other than "PERSON" maps to "GROUP", including null.
             */
            private fun ApprovalPersonOrGroup.toOwner(): Owner {
                return Owner(
                    id = this.id,
                    type = if (this.type == "PERSON") "USER" else "GROUP",
                    displayName = this.displayName
                )
            }
        }

        /**
         * Step and its two subclasses are the adapter's item model: Approver wraps one chain step,
         * and Number stands for count hidden steps.
         */
        abstract inner class Step(val focus: Int)

        inner class Approver(val data: ApprovalResponse.ApprovalChainStep, focus: Int) :
            Step(focus)

        inner class Number(val count: Int, focus: Int) : Step(focus)

        inner class HorizontalViewHolder(
            val binding: ApprovalChainHorizontalBinding
        ) : ChainViewHolder(
            binding.layoutContainer,
            binding.chainLine,
            binding.focusIndicator,
            binding.avatarImage,
            binding.numberText
        )

        /**
         * Vertical items also show approver name and title, status with an icon and actor, a
         * relative timestamp, and a footer on the last item.
         */
        inner class VerticalViewHolder(val binding: ApprovalChainVerticalBinding) :
            ChainViewHolder(
                binding.layoutContainer,
                binding.chainLine,
                binding.focusIndicator,
                binding.avatarImage,
                binding.numberText
            ) {

            /**
             * super.bind runs first for the shared styling; bindVerticalBias has to come after the
             * bindText calls because it counts which text views ended up visible.
             */
            override fun bind(step: Step) {
                super.bind(step)

                getApproverElements(step).let {
                    bindDrawable(binding.approverIcon, it.icon, it.iconTint, it.alpha)
                    bindText(binding.approverName, it.name, it.alpha)
                    bindText(binding.approverTitle, it.title, it.alpha)
                }

                getStatusElements(step).let {
                    bindDrawable(binding.statusIcon, it.icon, it.iconTint)
                    bindText(binding.statusText, it.status)
                    bindText(binding.statusActor, it.actor)
                }

                getTimeElements(step).let {
                    bindText(binding.timestamp, it.time)
                }

                bindFooter()
                bindVerticalBias()
            }

            /**
             * Compares against the clamped itemCount, so the footer goes on the last displayed
             * item, which may be a Number.
             */
            private fun bindFooter() {
                if (adapterPosition == itemCount - 1) {
                    binding.footer.show()
                } else {
                    binding.footer.hide()
                }
            }

            /**
             * Null or empty text hides the view; alpha is reset on every visible bind so a dimmed
             * value does not carry over to a recycled holder.
             */
            private fun bindText(view: TextView, text: CharSequence?, alpha: Float = 1f) {
                if (TextUtils.isEmpty(text)) {
                    view.hide()
                } else {
                    view.text = text
                    view.alpha = alpha
                    view.show()
                }
            }

            /**
             * A null drawable hides the view; a null tint falls back to the generic icon colour.
             */
            private fun bindDrawable(
                view: ImageView,
                @DrawableRes drawable: Int?,
                @ColorRes drawableTint: Int?,
                alpha: Float = 1f
            ) {
                if (drawable == null) {
                    view.hide()
                } else {
                    view.setImageDrawable(drawable(drawable))
                    (drawableTint?.apply {
                        view.tintDrawable(view.context.getColor(drawableTint))
                    } ?: run {
                        view.tintDrawable(view.context.getColor(R.color.icon))
                    })

                    view.alpha = alpha
                    view.show()
                }
            }

            /**
             * With all three of name, status and timestamp visible the name is pushed to the top
             * (bias 1); with fewer it is centred. The layout params object is edited in place.
             */
            private fun bindVerticalBias() {
                var topViewsVisible = 0

                if (binding.approverName.visibility == VISIBLE) {
                    topViewsVisible += 1
                }
                if (binding.statusText.visibility == VISIBLE) {
                    topViewsVisible += 1
                }
                if (binding.timestamp.visibility == VISIBLE) {
                    topViewsVisible += 1
                }

                val params = binding.approverName.layoutParams as ConstraintLayout.LayoutParams
                params.verticalBias = if (topViewsVisible > 2) 1f else 0.5f
            }

            inner class ApproverElements(
                var name: CharSequence? = null,
                var icon: Int? = null,
                var iconTint: Int? = null,
                var title: String? = null,
                var alpha: Float = 1f
            )

            inner class StatusElements(
                var status: String? = null,
                var icon: Int? = null,
                var iconTint: Int? = null,
                var actor: String? = null
            )

            inner class TimeElements(
                var time: CharSequence? = null
            )

            /**
             * Mirrors the branch order of bindApprover so the text matches the avatar; Number
             * steps get empty elements, which hides the name, title and icon.
             */
            private fun getApproverElements(step: Step): ApproverElements {
                return if (step is Approver) {
                    if (!step.data.multipleEntityOwners.isNullOrEmpty()) {
                        ApproverElements(
                            name = Phrase.from(string(R.string.entity_owners))
                                .put("entity_type", entityText)
                                .format(),
                            icon = R.drawable.ic_phosphor_users,
                            iconTint = R.color.brand2Contrast
                        )
                    } else if (isGroup(step) && step.data.approver?.isDeleted == true) {
                        ApproverElements(
                            name = string(R.string.deleted_group),
                            icon = R.drawable.ic_phosphor_users,
                            iconTint = R.color.brand2Contrast,
                            alpha = 0.5f
                        )
                    } else if (isGroup(step)) {
                        ApproverElements(
                            name = step.data.approver?.displayName,
                            icon = R.drawable.ic_phosphor_users,
                            iconTint = R.color.brand2Contrast,
                        )
                    } else {
                        ApproverElements(
                            name = step.data.approver?.displayName,
                            title = step.data.approver?.title,
                        )
                    }
                } else {
                    ApproverElements()
                }
            }

            /**
             * Used by both getStatusElements and getTimeElements, so hidden upcoming steps lose
             * both status and time.
             */
            private fun hideUpcoming(step: Step): Boolean {
                // Only hide these steps for approvals that were denied/canceled (upcoming elements should show for pending requests),
                // but the stop where the approval was denied/canceled should always be shown
                return (arrayOf("DENIED", "CANCELED").contains(requestStatus)) &&
                        (step is Approver && step.data.status == "UPCOMING")
            }

            /**
             * The default tint applies unless a status overrides it: pending uses brand, approved
             * uses success. Statuses without an icon leave icon null, so the status icon is
             * hidden.
             */
            private fun getStatusElements(step: Step): StatusElements {
                if (hideUpcoming(step)) return StatusElements()

                var status: String? = null
                var icon: Int? = null
                @ColorRes var iconTint: Int = R.color.brand2Contrast
                var actor: String? = null

                if (step is Approver) {
                    status = when (step.data.status) {
                        "UPCOMING" -> string(R.string.approval_chain_step_upcoming_request)
                        "PENDING" -> string(R.string.approval_chain_step_pending_request).also {
                            icon = R.drawable.ic_phosphor_clock
                            iconTint = R.color.brand
                        }

                        "SUBMITTED" -> string(R.string.approval_chain_step_submitted_request)
                        "RESUBMITTED" -> string(R.string.resubmitted_request)
                        "SENTBACK" -> string(R.string.approval_chain_step_sent_back_request).also {
                            icon = R.drawable.ic_phosphor_arrowbendupleft_fill
                        }

                        "APPROVED" -> string(R.string.approval_chain_step_approved_request).also {
                            icon = R.drawable.ic_phosphor_check
                            iconTint = R.color.success
                        }

                        "DELEGATED" -> string(R.string.approval_chain_step_delegated_request)
                        "DENIED" -> string(R.string.approval_chain_step_denied_request).also {
                            icon = R.drawable.ic_phosphor_xcircle
                        }

                        "CANCELED" -> string(R.string.canceled_request).also {
                            icon = R.drawable.ic_phosphor_prohibit
                        }

                        else -> null
                    }

                    // For groups with a named actor the "by" wording replaces the plain status and
                    // the actor is shown beside it. Example: a group step "DENIED" by a named
                    // person shows the denied-by label and that person. Other statuses keep the
                    // first label but still get the actor.
                    if (isGroup(step) && step.data.actor?.displayName.isNullOrEmpty().not()) {
                        status = when (step.data.status) {
                            "APPROVED" -> string(R.string.approval_status_approved_by)
                            "DELEGATED" -> string(R.string.approval_status_delegated_by)
                            "DENIED" -> string(R.string.approval_status_denied_by)
                            "SENTBACK" -> string(R.string.approval_status_change_requested)
                            else -> status
                        }

                        actor = step.data.actor?.displayName
                    }
                }

                return StatusElements(status, icon, iconTint, actor)
            }

            /**
             * The step time is parsed as an ISO-8601 string by Joda-Time and shown relative to
             * now; missing or empty times give no timestamp.
             */
            private fun getTimeElements(step: Step): TimeElements {
                if (hideUpcoming(step)) return TimeElements()

                var time: CharSequence? = null

                if (step is Approver && step.data.time.isNullOrEmpty().not()) {
                    time = DateFormatUtils.getMomentFromNow(DateTime.parse(step.data.time).millis)
                }

                return TimeElements(time)
            }
        }

        /**
         * Clamps to maxItems because the before-focus part of init adds steps without checking the
         * limit, so steps may be longer than what is shown.
         */
        override fun getItemCount(): Int {
            return min(steps.size, maxItems)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return chainOrientation
        }

        private fun addApprover(data: ApprovalResponse.ApprovalChainStep, focus: Int) {
            steps.add(Approver(data, focus))
        }

        private fun addNumber(count: Int, focus: Int) {
            steps.add(Number(count, focus))
        }

        // How many avatar-plus-line items fit on screen along the chain's orientation
        private fun calculateMaxItems(): Int {
            val metrics = context.resources.displayMetrics
            val widthPixels =
                (if (chainOrientation == HORIZONTAL) metrics.widthPixels else metrics.heightPixels) - (resources.getDimensionPixelSize(
                    R.dimen.margin_standard
                ) * 2)

            val avatarSize: Int = resources.getDimensionPixelSize(
                if (chainOrientation == HORIZONTAL) R.dimen.approval_chain_horizontal_avatar_size else R.dimen.approval_chain_vertical_avatar_size
            )
            val divider: Int = resources.getDimensionPixelSize(
                if (chainOrientation == HORIZONTAL) R.dimen.approval_chain_horizontal_line else R.dimen.approval_chain_vertical_line
            )
            val itemSize = avatarSize + divider

            return widthPixels / itemSize
        }

        /**
         * maxItems is recalculated here so a rotation or display change that alters the limit
         * forces a new adapter even when the data is unchanged. contentDeepEquals relies on the
         * chain steps' own equals.
         */
        fun isSameAsBefore(
            newRequestStatus: String,
            newApprovalChain: Array<ApprovalResponse.ApprovalChainStep>
        ): Boolean {
            return approvalChain.contentDeepEquals(newApprovalChain) &&
                    requestStatus == newRequestStatus &&
                    maxItems == calculateMaxItems()
        }
    }

}
