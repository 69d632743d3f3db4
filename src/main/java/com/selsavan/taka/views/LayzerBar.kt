/*
 * Draws a thin strip with two light bars sweeping across it in a loop, while a darker progress bar
 * grows from the left toward 80% of the width. start() cancels any running animators, resets the
 * intro flag and launches the sweep and progress animators. Their update callbacks write into
 * shared Rects and invalidate, and onDraw paints those Rects. finish() stops both, grows the
 * progress bar from its current width to the full width, then calls back. The three easing curves
 * are piecewise-linear lookup tables, and detaching from the window cancels every animator.
 */
package com.selsavan.taka.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import kotlin.math.min

class LayzerBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
  /**
   * Pixel height from DEFAULT_HEIGHT dp, e.g. 2 dp at density 3.0 gives 6 px; onMeasure uses it
   * only for AT_MOST.
   */
  private val defaultHeight by lazy {
    (DEFAULT_HEIGHT * resources.displayMetrics.density).toInt()
  }

  private val layzerBarPaint by lazy {
    Paint().apply {
      color = Color.parseColor("#C8E2F4")
    }
  }
  private val layzerBarInterpolator by lazy { LayzerInterpolator() }
  /**
   * Each sweep bar's width in pixels, e.g. 64 dp at density 2.0 gives 128 px.
   */
  private val layzerBarWidth by lazy {
    (LAYZER_BAR_WIDTH * resources.displayMetrics.density).toInt()
  }
  private var layzerAnimator: Animator? = null
  private val layzerBar1Rect = Rect()
  private val layzerBar2Rect = Rect()

  private val progressBarPaint by lazy {
    Paint().apply {
      color = Color.parseColor("#2098EB")
    }
  }
  private val progressBarInterpolator by lazy { ProgressInterpolator() }
  private var progressAnimator: Animator? = null
  private val progressBarRect = Rect()

  private val finishInterpolator by lazy { FinishInterpolator() }
  private var finishAnimator: Animator? = null
  /**
   * Progress width in pixels captured by finish(), so the final growth continues from where
   * progress stopped instead of restarting at zero.
   */
  private var finishStart = 0

  /**
   * While true, onDraw skips the second bar, whose half-cycle offset would otherwise make it pop
   * up mid-track at the moment start() is called.
   */
  private var isInIntro = true

  private fun buildFinishAnimator(): Animator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
      duration = FINISH_DURATION.toLong()
      interpolator = LinearInterpolator()
      addUpdateListener { onFinishAnimatorUpdate(it) }
    }
  }

  private fun buildLayzerAnimator(): Animator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
      duration = LAYZER_DURATION.toLong()
      repeatCount = ValueAnimator.INFINITE
      interpolator = LinearInterpolator()
      addUpdateListener { onLayzerAnimatorUpdate(it) }
      // Once the first bar is halfway through, the second bar starts being drawn
      addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
          (animation.animatedValue as Float).let {
            if (it >= 0.5) {
              isInIntro = false
              removeUpdateListener(this)
            }
          }
        }
      })
    }
  }

  private fun buildProgressAnimator(): Animator {
    return ValueAnimator.ofFloat(0f, 1f).apply {
      duration = PROGRESS_DURATION.toLong()
      interpolator = LinearInterpolator()
      addUpdateListener { onProgressAnimatorUpdate(it) }
    }
  }

  /**
   * The other animators are cancelled first so their update callbacks stop writing progressBarRect
   * while the finish animation runs; the callback is invoked from onAnimationEnd.
   */
  fun finish(onAnimationComplete: (() -> Unit)?) {
    layzerAnimator?.cancel()
    progressAnimator?.cancel()
    finishAnimator?.cancel()

    finishStart = progressBarRect.width()

    finishAnimator = buildFinishAnimator().apply {
      removeAllListeners()
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
          onAnimationComplete?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
      })
    }.also { it.start() }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    layzerAnimator?.cancel()
    progressAnimator?.cancel()
    finishAnimator?.cancel()
  }

  fun onFinishAnimatorUpdate(valueAnimator: ValueAnimator) {
    val w = width
    val h = height

    val fraction = finishInterpolator.getInterpolation(valueAnimator.animatedValue as Float)
    // Example: finishStart 400, width 1000, input 0.5 interpolates to 0.0535, so the bar becomes
    // 400 + 0.0535 * 600 = 432 px wide.
    progressBarRect.set(0, 0, (finishStart + fraction * (w - finishStart)).toInt(), h)
    invalidate()
  }

  fun onLayzerAnimatorUpdate(valueAnimator: ValueAnimator) {
    val w = width
    val h = height

    val fraction = valueAnimator.animatedValue as Float
    // The second bar runs half a cycle behind, wrapped into 0..1: fraction 0.2 gives -0.3 + 1 =
    // 0.7.
    val fraction2 = (fraction - SECOND_BAR_OFFSET).let { if (it < 0) it + 1f else it }

    setBarRect(layzerBar1Rect, this, w, h, fraction)
    setBarRect(layzerBar2Rect, this, w, h, fraction2)
    invalidate()
  }

  private fun setBarRect(rect: Rect, view: LayzerBar, w: Int, h: Int, fraction: Float) {
    layzerBarInterpolator.getInterpolation(fraction).let {
      // Left edge goes from -barWidth at 0, fully off the left, to w at 1, fully off the right; w
      // 1000, bar 128, eased 0.5 gives -128 + 1128 * 0.5 = 436.
      val left = (-view.layzerBarWidth + (w + view.layzerBarWidth) * it).toInt()
      rect.set(
          left,
          0,
          view.layzerBarWidth + left,
          h
      )
    }
  }

  /**
   * The progress bar is drawn last, so it covers the sweep bars where they overlap.
   */
  override fun onDraw(canvas: Canvas) {
    canvas.drawRect(layzerBar1Rect, layzerBarPaint)
    if (!isInIntro) {
      canvas.drawRect(layzerBar2Rect, layzerBarPaint)
    }
    canvas.drawRect(progressBarRect, progressBarPaint)
  }

  /**
   * Width takes the spec size in every mode; height uses the dp default only for AT_MOST and
   * otherwise the spec size, including under UNSPECIFIED.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)

    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)

    setMeasuredDimension(
        widthSize,
        when (heightMode) {
          MeasureSpec.AT_MOST ->
            defaultHeight
          else ->
            heightSize
        }
    )
  }

  fun onProgressAnimatorUpdate(valueAnimator: ValueAnimator) {
    val w = width
    val h = height

    val fraction = progressBarInterpolator.getInterpolation(valueAnimator.animatedValue as Float)
    // The table ends at 1.0, so the bar stalls at PROGRESS_STALL of the width, e.g. 800 px of
    // 1000, until finish() takes over.
    progressBarRect.set(0, 0, (w * PROGRESS_STALL * fraction).toInt(), h)

    invalidate()
  }

  fun start() {
    layzerAnimator?.cancel()
    progressAnimator?.cancel()
    finishAnimator?.cancel()

    isInIntro = true
    layzerAnimator = buildLayzerAnimator().also { it.start() }
    progressAnimator = buildProgressAnimator().also { it.start() }
  }

  /**
   * Table entries are evenly spaced over 0..1 and at least two are needed. Inputs at or past
   * either end return exactly 0 or 1, whatever the first and last entries hold.
   */
  abstract class LookupTableInterpolator(private val values: FloatArray) : Interpolator {

    private val stepSize = 1f / (values.size - 1)

    final override fun getInterpolation(input: Float): Float {

      // Calc index and clamp to bounds
      if (input >= 1f) return 1f
      if (input <= 0f) return 0f

      // Capping at size - 2 keeps position + 1 inside the array for inputs just below 1.
      val position = min(
          (input * (values.size - 1)).toInt(),
          values.size - 2
      ) // Ensure we don't get size - 1

      val quantized = position * stepSize

      val difference = input - quantized

      // Example with 101 entries: stepSize 0.01, input 0.455 gives position 45 and weight 0.5, so
      // the result is 0.5053 + 0.5 * (0.5429 - 0.5053) = 0.5241.
      val weight = difference / stepSize

      // Linear interpolate between the two values
      return values[position] + weight * (values[position + 1] - values[position])
    }
  }

  class LayzerInterpolator : LookupTableInterpolator(values.toFloatArray()) {
    companion object {
      private val values = arrayOf(
          0.0000f, 0.0210f, 0.0400f, 0.0573f,
          0.0733f, 0.0882f, 0.1024f, 0.1159f, 0.1289f, 0.1416f, 0.1541f, 0.1664f, 0.1788f,
          0.1912f, 0.2038f, 0.2167f, 0.2299f, 0.2436f, 0.2577f, 0.2726f, 0.2881f, 0.3045f,
          0.3218f, 0.3403f, 0.3602f, 0.3815f, 0.4045f, 0.4295f, 0.4569f, 0.4870f, 0.5201f,
          0.5569f, 0.5976f, 0.6422f, 0.6901f, 0.7392f, 0.7869f, 0.8302f, 0.8676f, 0.8991f,
          0.9252f, 0.9466f, 0.9643f, 0.9788f, 0.9905f, 1.0000f
      )
    }
  }

  class ProgressInterpolator : LookupTableInterpolator(values.toFloatArray()) {
    companion object {
      private val values = arrayOf(
          0.0000f, 0.0010f, 0.0014f, 0.0017f, 0.0023f, 0.0030f, 0.0040f, 0.0050f, 0.0063f,
          0.0079f, 0.0096f, 0.0116f, 0.0137f, 0.0163f, 0.0190f, 0.0220f, 0.0254f, 0.0291f,
          0.0331f, 0.0376f, 0.0424f, 0.0477f, 0.0534f, 0.0597f, 0.0664f, 0.0738f, 0.0819f,
          0.0905f, 0.1000f, 0.1105f, 0.1218f, 0.1343f, 0.1478f, 0.1628f, 0.1792f, 0.1973f,
          0.2173f, 0.2395f, 0.2640f, 0.2913f, 0.3214f, 0.3543f, 0.3898f, 0.4276f, 0.4664f,
          0.5053f, 0.5429f, 0.5785f, 0.6116f, 0.6421f, 0.6698f, 0.6952f, 0.7181f, 0.7395f,
          0.7589f, 0.7767f, 0.7930f, 0.8082f, 0.8221f, 0.8351f, 0.8470f, 0.8583f, 0.8686f,
          0.8783f, 0.8874f, 0.8959f, 0.9037f, 0.9112f, 0.9181f, 0.9246f, 0.9307f, 0.9364f,
          0.9417f, 0.9467f, 0.9514f, 0.9558f, 0.9599f, 0.9637f, 0.9673f, 0.9706f, 0.9738f,
          0.9766f, 0.9793f, 0.9818f, 0.9841f, 0.9862f, 0.9881f, 0.9898f, 0.9914f, 0.9929f,
          0.9941f, 0.9953f, 0.9963f, 0.9972f, 0.9980f, 0.9986f, 0.9991f, 0.9995f, 0.9998f,
          1.0000f, 1.0000f
      )
    }
  }

  /**
   * Six entries with stepSize 0.2: output creeps to 0.0923 over the first 80% of input and then
   * jumps to 1, which is the last 60 ms of FINISH_DURATION.
   */
  class FinishInterpolator : LookupTableInterpolator(values.toFloatArray()) {
    companion object {
      private val values = arrayOf(
          0.0000f, 0.0202f, 0.0410f, 0.0660f, 0.0923f, 1.0000f
      )
    }
  }

  companion object {
    private const val LAYZER_BAR_WIDTH = 64

    /**
     * In dp, converted by defaultHeight.
     */
    private val DEFAULT_HEIGHT = 2

    private const val LAYZER_DURATION = 1500L
    /**
     * Phase gap between the two sweep bars, as a fraction of one cycle.
     */
    private const val SECOND_BAR_OFFSET = 0.5f

    private const val PROGRESS_DURATION = 3337L
    /**
     * Fraction of the width that the progress bar reaches before finish() is called.
     */
    private const val PROGRESS_STALL = 0.8f

    private const val FINISH_DURATION = 300L
  }
}
