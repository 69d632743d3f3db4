/*
 * Shows a poll inside a scroll view, either as a list of vote options (radio buttons or
 * checkboxes) or as result rows with percentage bars. setPollData stores the data, and
 * refreshViews then sets which body is visible, rebuilds the result rows and, while the user has
 * no votes, rebuilds the option buttons. submitVote collects the checked positions, sends them
 * through the poll card service on the main dispatcher and refreshes on success. Each non-preview
 * draw also paints into a cached bitmap, and a restarted timer posts that bitmap as a
 * PageDrawEvent once drawing settles. Preview mode shrinks the text, hides the controls and
 * swallows touches.
 */
package com.selsavan.taka.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.PollViewBinding
import com.selsavan.taka.events.PageDrawEvent
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.model.networkrequest.PollData
import com.selsavan.taka.services.TrackingService
import com.squareup.phrase.Phrase

import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import ru.gildor.coroutines.retrofit.Result

import timber.log.Timber

class PollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Radio button ids are this base plus the answer index, so answer 0 gets id 1000 and
         * answer 2 gets id 1002.
         */
        private val POLL_OPTION_ID_BASE = 1000
        /**
         * This and the following sizes are dp values, used only in preview mode and converted with
         * dpToPx where they set padding or margins.
         */
        private val PREVIEW_LABEL_SIZE = 12
        private val PREVIEW_RESULT_TOP_BOTTOM_PADDING = 4
        private val PREVIEW_BAR_HEIGHT = 12
        private val PREVIEW_BAR_TOP_MARGIN = 4
        private val PREVIEW_TOTAL_VOTES_TOP_MARGIN = 8
    }

    /**
     * Inflates the poll layout and attaches it as this scroll view's child during construction.
     */
    private val binding = PollViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Non-bound views
    private var voteOptionsGroup = RadioGroup(context)

    // Data/settings-backed fields
    private var pollData: PollData? = null

    // Callback fields
    private var enableCallbacks = false

    // Conditional fields
    private var previewMode = false
    /**
     * Only affects scrollBy; touch handling is controlled separately by previewMode.
     */
    private var scrollingEnabled = true

    // Cached bitmap of the last draw, reported after a short delay
    private var cachedBitmap: Bitmap? = null
    /**
     * Restarted on every non-preview draw, so the bitmap is reported only after draws stop for 100
     * ms, plus another 100 ms on the main handler.
     */
    private var cachedBitmapTimer: Timer? = null

    /**
     * A null value is stored, but refreshViews then returns early and the existing views stay as
     * they were.
     */
    fun setPollData(pollData: PollData?) {
        this.pollData = pollData
        refreshViews()
    }

    /**
     * Only gates the PageDrawEvent post; the cached bitmap is still redrawn while this is false.
     */
    fun enableCallbacks(enable: Boolean) {
        enableCallbacks = enable
    }

    /**
     * One-way, since nothing clears previewMode. The refresh only runs if data is already set;
     * data set later picks up the preview sizes when it is built.
     */
    fun enablePreviewMode() {
        previewMode = true
        binding.pollQuestion.hide()
        binding.pollVoteButton.hide()
        binding.pollToggleResults.hide()
        binding.pollTotalVotes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, PREVIEW_LABEL_SIZE.toFloat())

        if (pollData != null) {
            refreshViews()
        }

        // refreshViews may show the toggle again through setupViewVisibility, so it is hidden once
        // more after the refresh.
        binding.pollToggleResults.hide()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting every event sends all touches to this view's onTouchEvent, which returns
        // false in preview, so neither scrolling nor the option buttons respond.
        return previewMode || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return !previewMode && super.onTouchEvent(ev)
    }

    // Ignore scroll requests while scrolling is disabled
    override fun scrollBy(x: Int, y: Int) {
        if (scrollingEnabled) {
            super.scrollBy(x, y)
        }
    }

    fun setQuestion(question: String) {
        binding.pollQuestion.text = question
    }

    fun setScrollingEnabled(enabled: Boolean) {
        scrollingEnabled = enabled
    }

    /**
     * Only the type "checkbox" allows several answers; any other type, or no data, is treated as
     * single-answer.
     */
    private fun allowsMultipleAnswers(): Boolean {
        return "checkbox" == pollData?.type
    }

    /**
     * The TimerTask runs on the Timer's background thread, so it hands off to the main looper,
     * which waits another 100 ms before running pageDrawRunnable. A fresh task is built each time
     * because a TimerTask cannot be scheduled twice.
     */
    private fun getTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).postDelayed(pageDrawRunnable, 100)
            }
        }
    }

    private fun refreshViews() {
        if (pollData == null) {
            return
        }

        // Visibility is set first and results are always rebuilt. Options are rebuilt only while
        // the user has no votes, so after voting the old option views remain inside the hidden
        // vote body.
        setupViewVisibility()
        setupResults()

        if (pollData?.userVotes.isNullOrEmpty()) {
            setupOptions()
        }
    }

    // Manage the list of Radiobuttons/Checkboxes
    private fun setupOptions() {
        // Clears the old buttons before any early return, so missing answers leave the option list
        // empty.
        binding.pollVoteOptions.removeAllViews()

        if (pollData == null) {
            return
        }

        // Nothing to do here!
        val answers = pollData!!.answers

        if (answers.isNullOrEmpty()) {
            return
        }

        // Gives each button a 3 dp top and bottom margin in preview mode, and 6 dp otherwise.
        val buttonPadding = (if (previewMode) 3f else 6f).dpToPx().toInt()
        if (!allowsMultipleAnswers()) {
            voteOptionsGroup = RadioGroup(context)
            binding.pollVoteOptions.addView(voteOptionsGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            for (index in answers.indices) {
                val radioButton = LayoutInflater.from(context).inflate(R.layout.poll_radiobutton, null) as RadioButton
                radioButton.text = answers[index]
                if (previewMode) {
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, PREVIEW_LABEL_SIZE.toFloat())
                }
                // The ids let the RadioGroup keep a single button checked; submitVote uses the
                // child position, not this id.
                radioButton.id = POLL_OPTION_ID_BASE + index
                val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, buttonPadding, 0, buttonPadding)

                voteOptionsGroup.addView(radioButton, params)
            }
        } else {
            // Checkboxes go straight into pollVoteOptions, so their child position equals the
            // answer index that submitVote sends.
            for (index in answers.indices) {
                val checkBox = LayoutInflater.from(context).inflate(R.layout.poll_checkbox, null) as CheckBox
                checkBox.text = answers[index]
                if (previewMode) {
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, PREVIEW_LABEL_SIZE.toFloat())
                }
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, buttonPadding, 0, buttonPadding)
                binding.pollVoteOptions.addView(checkBox, params)
            }
        }

        binding.pollVoteButton.backgroundTintList = binding.pollVoteButton.context?.getColorStateList(R.color.button_default_background)
    }

    // Manage the list of current results
    private fun setupResults() {
        binding.pollResultsItems.removeAllViews()

        if (pollData == null) {
            return
        }

        // Nothing to do here!
        val answers = pollData!!.answers

        if (answers.isNullOrEmpty()) {
            return
        }

        // Counts are keyed by answer index, and a missing index reads as 0. For example,
        // totalVotes [3, 1] gives a total of 4. Entries beyond the answers list still add to the
        // total but get no row.
        val answerCounts = SparseIntArray()
        var totalVotes = 0
        val totalVotesData = pollData!!.totalVotes
        if (totalVotesData != null) {
            for (index in totalVotesData.indices) {
                val data = totalVotesData[index]
                answerCounts.put(index, data)
                totalVotes += data
            }
        }

        // userVotes holds answer indices. Each is marked true, and duplicates collapse into one
        // mark.
        val userVoteSelections = SparseBooleanArray()
        val userVotesData = pollData!!.userVotes
        if (userVotesData != null) {
            for (data in userVotesData) {
                userVoteSelections.put(data, true)
            }
        }

        for (index in answers.indices) {
            val resultRow = LayoutInflater.from(context).inflate(R.layout.poll_result_row, null)

            // For example, 3 of 4 votes gives 0.75, which the locale's percent format shows as
            // about 75%. With a total of zero, every row gets 0 instead of dividing by zero.
            val percent = if (totalVotes > 0) answerCounts[index].toFloat() / totalVotes else 0.toFloat()

            val label = resultRow.findViewById(R.id.poll_result_label) as TextView
            if (previewMode) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, PREVIEW_LABEL_SIZE.toFloat())
            }

            // The singular string is used only when the count is exactly 1, including when it is 0
            // of 0.
            val countString = if (answerCounts[index] == 1) R.string.poll_result_summary_one else R.string.poll_result_summary_other
            val spannableString = SpannableStringBuilder(Phrase.from(this, countString)
                    .put("label", answers[index])
                    .put("percent", NumberFormat.getPercentInstance().format(percent))
                    .put("count", answerCounts[index])
                    .format())
            if (userVoteSelections.get(index)) {
                // The trailing "x" is replaced by the checkmark image span set below, so the icon
                // appears after a space.
                spannableString.append(" x")
                val dr = ImageSpan(context, R.drawable.ic_checkmark)
                spannableString.setSpan(dr, spannableString.length - 1, spannableString.length, 0)
            }

            label.text = spannableString

            val bar = resultRow.findViewById(R.id.poll_result_bar) as PollBar
            bar.setPercent(percent)

            if (previewMode) {
                // Preview rows get tighter padding and a shorter bar with its own top margin.
                val yPadding = PREVIEW_RESULT_TOP_BOTTOM_PADDING.toFloat().dpToPx().toInt()
                resultRow.setPadding(0, yPadding, 0, yPadding)

                val barHeight = PREVIEW_BAR_HEIGHT.toFloat().dpToPx().toInt()
                val barTopMargin = PREVIEW_BAR_TOP_MARGIN.toFloat().dpToPx().toInt()
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight)
                params.setMargins(0, barTopMargin, 0, 0)
                bar.layoutParams = params
            }

            binding.pollResultsItems.addView(resultRow)
        }

        // This total is the sum of all totalVotes entries, including any that have no matching
        // answer row.
        binding.pollTotalVotes.text = Phrase.from(this, R.string.poll_total_votes)
                .put("count", totalVotes)
                .format()
    }

    // If the user has voted, show results by default, otherwise show the voting options
    private fun setupViewVisibility() {
        // With no user votes the voting body is shown; otherwise results are shown.
        if (pollData?.userVotes.isNullOrEmpty()) {
            binding.pollResultsBody.hide()
            binding.pollVoteBody.show()
        } else {
            binding.pollResultsBody.show()
            binding.pollVoteBody.hide()
        }

        // Only enable toggling if the poll allows viewing results before voting and the user has not voted
        if (pollData?.viewPollResultsBeforeVoting == true && pollData?.userVotes.isNullOrEmpty()) {
            binding.pollToggleResults.show()
            binding.pollToggleResults.setText(R.string.poll_see_results)
            binding.pollToggleResults.onClick { toggleResults() }
        } else {
            binding.pollToggleResults.hide()
            // Keeps results hidden for a user who has not voted when the poll does not allow
            // viewing them early.
            if (binding.pollResultsBody.visibility == View.VISIBLE && pollData?.userVotes.isNullOrEmpty()) {
                binding.pollResultsBody.hide()
                binding.pollVoteBody.show()
            }
        }
    }

    /**
     * Decides by the current visibility of the results body. Tracking fires only when results are
     * revealed.
     */
    private fun toggleResults() {
        if (binding.pollResultsBody.visibility == View.VISIBLE) {
            binding.pollResultsBody.hide()
            binding.pollToggleResults.setText(R.string.poll_see_results)
            binding.pollVoteBody.show()
        } else {
            binding.pollVoteBody.hide()
            binding.pollResultsBody.show()
            binding.pollToggleResults.setText(R.string.poll_hide_results)
            TrackingService.trackAction("poll_results")
        }
    }

    fun submitVote() {
        if (pollData == null) {
            return
        }

        val selectedValues = ArrayList<Int>()
        // Checkbox polls read pollVoteOptions directly. Radio polls read the current
        // voteOptionsGroup, whose child positions match answer indices.
        val rootView = if (allowsMultipleAnswers()) binding.pollVoteOptions else voteOptionsGroup

        val count = if (rootView != null) rootView.childCount else 0
        for (i in 0 until count) {
            val radioButton = rootView?.getChildAt(i) as CompoundButton
            if (radioButton.isChecked) {
                selectedValues.add(i)
            }
        }

        // An empty selection shows an error dialog matching the poll type instead of sending a
        // request.
        if (selectedValues.size > 0) {
            // The weak reference keeps the coroutine from holding the view alive. On success, the
            // follow-up work runs only if the view still exists.
            val weakSelf = WeakReference<PollView>(this)
            GlobalScope.async(Dispatchers.Main) {
                val pollCardService = DomoApplication.getApplicationComponent().getPollCardService()
                val pollId = pollData?.id ?: return@async
                val result = pollCardService.submitVote(pollId, selectedValues)
                if (result is Result.Ok) {
                    weakSelf.get()?.let {
                        // The reload's result is not used here; refreshViews redraws from the
                        // pollData already held.
                        pollCardService.loadPollAsync(pollId, false)
                        it.scrollTo(0, 0)
                        it.refreshViews()
                    }
                }
            }
        } else {
            val failureMessage = if (allowsMultipleAnswers()) R.string.poll_error_checkbox_no_selection else R.string.poll_error_radiobutton_no_selection
            MaterialDialog(context).show {
                message(failureMessage)
                positiveButton(android.R.string.ok)
            }
        }
    }

    /* Events */

    override fun draw(canvas: Canvas) {
        // Skip cache generation for previews
        if (previewMode || pollData == null) {
            super.draw(canvas)
        } else {
            // A bitmap the size of the canvas is created once and reused, and is cleared to
            // transparent before each repaint. On OutOfMemoryError the failure is logged, a GC is
            // requested and this frame draws nothing.
            try {
                if (cachedBitmap == null) {
                    val newBitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
                    if (newBitmap != null) {
                        cachedBitmap = newBitmap
                    }
                }
            } catch (e: OutOfMemoryError) {
                Timber.wtf(e, "Failed to create bitmap for Poll")
                System.gc()
                return
            }

            if (cachedBitmap != null) {
                val cachedCanvas = Canvas(cachedBitmap!!)
                cachedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                // The content is drawn twice, first into the cached bitmap and then onto the real
                // canvas.
                super.draw(cachedCanvas)
                super.draw(canvas)
            }

            // Cancelling the previous timer means a burst of draws posts a single event. A new
            // Timer is made each time because a cancelled Timer cannot schedule again.
            cachedBitmapTimer?.cancel()

            cachedBitmapTimer = Timer()

            cachedBitmapTimer?.schedule(getTask(), 100)
        }
    }

    private val pageDrawRunnable = Runnable {
        if (enableCallbacks) {
            // Posts the same cachedBitmap instance that later draws clear and repaint.
            DomoApplication.post(PageDrawEvent(cachedBitmap))
        }
    }

    init {
        // Initial setup
        binding.pollVoteButton.onClick { submitVote() }
    }
}
