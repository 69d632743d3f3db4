/*
 * Implements a slide-to-confirm control: a ConstraintLayout that inflates an icon, a slider
 * background, a track background and two texts, then lets the user drag the icon along the track.
 * The constructor reads styled attributes and hands each to a public setter, starting with
 * setSliderDirection, which builds a LeftToRightSlider or RightToLeftSlider. Building a slider
 * rewires the layout constraints and installs a DomoSliderButtonTouchListener bound to that
 * slider. Touch events move the icon by writing Slider.currentPosition, which the slider turns
 * into a margin. On release the onSlide callback runs if the icon sits exactly at its destination;
 * otherwise goBackHome animates it back.
 */
package com.selsavan.taka.views

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.selsavan.taka.R
import com.selsavan.taka.databinding.DomoSliderButtonBinding

open class DomoSliderButton : ConstraintLayout {

    private val binding: DomoSliderButtonBinding
    /**
     * Null only until the constructor calls setSliderDirection; each later call replaces it,
     * together with the touch listener, with a new slider.
     */
    private var slider: DomoSliderButton.Slider? = null
    /**
     * Runs on release once the icon has reached its destination; it does nothing until onSlide
     * registers a block.
     */
    private var onSlide: () -> Unit = {}

    /**
     * Does nothing while no slider exists; otherwise animates the current slider to its home
     * position through the Slider.goBackHome extension below.
     */
    fun goBackHome() {
        slider?.goBackHome()
    }

    /**
     * Holds one slider for its whole life; a new direction installs a new listener rather than
     * updating this one.
     */
    inner class DomoSliderButtonTouchListener(private val slider: Slider) :
        OnTouchListener {
        /**
         * Horizontal distance in pixels between the touch point and the icon's x at ACTION_DOWN,
         * kept so the icon does not jump under the finger while dragging.
         */
        private var initialDistanceFromSlider = 0f

        /**
         * Returning true claims the event; any other action falls through as unhandled.
         */
        override fun onTouch(view: View, event: MotionEvent) =
            when (event.action) {
                MotionEvent.ACTION_DOWN -> onTouchDown(event)
                MotionEvent.ACTION_MOVE -> onDrag(event)
                MotionEvent.ACTION_UP -> onTouchRelease()
                // A cancelled gesture, such as one taken over by a parent, always sends the icon
                // home.
                MotionEvent.ACTION_CANCEL -> {
                    slider.goBackHome()
                    true
                }
                else -> false
            }

        private fun onTouchDown(event: MotionEvent): Boolean {
            // A disabled control declines the gesture, so no drag starts.
            if (!isEnabled) return false

            // Example: icon at x 16 and touch at x 40 give 24, and with a 300 px slider background
            // that touch counts as on the slider; size is the background width, measured from the
            // icon's x.
            initialDistanceFromSlider = event.x - slider.currentPosition
            // only start dragging when the touch lands on the slider
            val canMove =
                initialDistanceFromSlider > 0 && initialDistanceFromSlider < slider.size
            if (canMove) {
                // keep the parent from intercepting the drag
                parent.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the gesture unhandled by this listener, so a touch outside
            // the slider moves nothing.
            return canMove
        }

        private fun onDrag(event: MotionEvent): Boolean {
            // Subtracting the saved distance keeps the finger-to-icon gap the same: a distance of
            // 24 and a finger at 200 ask for 176.
            val newPosition = event.x - initialDistanceFromSlider
            // Clamping keeps the icon on the track: with min 16 and max 268, a request of 300
            // becomes 268.
            slider.currentPosition = newPosition.coerceIn(slider.minPosition, slider.maxPosition)
            return true
        }

        private fun onTouchRelease(): Boolean {
            // Only an icon exactly at the destination confirms; falling short by even one pixel
            // sends it home.
            if (slider.currentPosition == slider.destinationPosition) {
                onSlide.invoke()
            } else {
                slider.goBackHome()
            }
            return true
        }
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

        // Inflating with this as the parent attaches the layout's views directly to this
        // ConstraintLayout, which the ConstraintSet clone in setup depends on.
        binding = DomoSliderButtonBinding.inflate(LayoutInflater.from(context), this)
        // The defaults below are 0, false or null, and the setters treat these as not set, so an
        // attribute left out keeps whatever the inflated layout defines.
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.DomoSliderButton,
            defStyleAttr,
            defStyleRes
        )
        // A missing attribute gives 0, the left-to-right direction.
        setSliderDirection(
            styledAttributes.getInt(
                R.styleable.DomoSliderButton_sliderDirection,
                0
            )
        )
        setSliderTrackText(styledAttributes.getString(R.styleable.DomoSliderButton_sliderTrackText))
        setSliderTrackTextFontFamily(
            styledAttributes.getString(R.styleable.DomoSliderButton_sliderTrackTextFontFamily)
        )
        setSliderTrackTextSize(
            styledAttributes.getDimensionPixelSize(
                R.styleable.DomoSliderButton_sliderTrackTextSize,
                0
            ).toFloat()
        )
        setSliderTrackTextAllCaps(
            styledAttributes.getBoolean(
                R.styleable.DomoSliderButton_sliderTrackTextAllCaps,
                false
            )
        )
        setSliderTrackTextLetterSpacing(
            styledAttributes.getFloat(
                R.styleable.DomoSliderButton_sliderTrackTextLetterSpacing,
                0f
            )
        )
        setSliderText(styledAttributes.getString(R.styleable.DomoSliderButton_sliderText))
        setSliderTextFontFamily(
            styledAttributes.getString(R.styleable.DomoSliderButton_sliderTextFontFamily)
        )
        setSliderTextSize(
            styledAttributes.getDimensionPixelSize(
                R.styleable.DomoSliderButton_sliderTextSize,
                0
            ).toFloat()
        )
        setSliderTextAllCaps(
            styledAttributes.getBoolean(
                R.styleable.DomoSliderButton_sliderTextAllCaps,
                false
            )
        )
        setSliderTextLetterSpacing(
            styledAttributes.getFloat(
                R.styleable.DomoSliderButton_sliderTextLetterSpacing,
                0f
            )
        )
        setSliderIcon(styledAttributes.getDrawable(2))
        setSliderTrackTextColor(
            styledAttributes.getColor(
                R.styleable.DomoSliderButton_sliderTrackTextColor,
                0
            )
        )
        setSliderColor(styledAttributes.getColor(R.styleable.DomoSliderButton_sliderColor, 0))
        setSliderIconColor(
            styledAttributes.getColor(
                3,
                0
            )
        )
        setSliderTextColor(styledAttributes.getColor(R.styleable.DomoSliderButton_sliderTextColor, 0))
        // Recycling hands the TypedArray back, so it must not be read after this line.
        styledAttributes.recycle()
    }

    /**
     * Replaces any earlier block; only one callback is kept.
     */
    fun onSlide(block: () -> Unit) {
        this.onSlide = block
    }

    /**
     * 0 counts as absent, so a color value of 0 cannot be applied here; any other color tints both
     * the slider and the track backgrounds alike.
     */
    fun setSliderColor(color: Int) {
        if (color == 0) return
        binding.sliderBackground.background.setTint(color)
        binding.sliderTrackBackground.background.setTint(color)
    }

    /**
     * Any value other than SLIDE_DIRECTION_RIGHT_TO_LEFT yields a left-to-right slider, whose init
     * rewires the constraints and replaces the touch listener.
     */
    fun setSliderDirection(direction: Int) {
        slider = when (direction) {
            SLIDE_DIRECTION_RIGHT_TO_LEFT -> RightToLeftSlider()
            else -> LeftToRightSlider()
        }
        centerInnerTextHorizontally(direction)
    }

    fun setSliderIcon(drawable: Drawable?) {
        binding.sliderIcon.setImageDrawable(drawable)
    }

    /**
     * Same 0 rule as the other color setters; the color is applied as a tint list over the icon
     * drawable.
     */
    fun setSliderIconColor(color: Int) {
        if (color == 0) return
        binding.sliderIcon.imageTintList = ColorStateList.valueOf(color)
    }

    fun setSliderText(text: CharSequence?) {
        binding.sliderText.text = text
    }

    fun setSliderTextAllCaps(allCaps: Boolean) {
        binding.sliderText.isAllCaps = allCaps
    }

    fun setSliderTextColor(color: Int) {
        if (color == 0) return
        binding.sliderText.setTextColor(color)
    }

    /**
     * A null family keeps the current typeface; any other name goes to Typeface.create in normal
     * style.
     */
    fun setSliderTextFontFamily(fontFamily: String?) {
        if (fontFamily == null) return
        binding.sliderText.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
    }

    fun setSliderTextLetterSpacing(letterSpacing: Float) {
        if (letterSpacing == 0f) return
        binding.sliderText.letterSpacing = letterSpacing
    }

    /**
     * The size is in raw pixels, matching getDimensionPixelSize in the constructor; 0 keeps the
     * layout's size.
     */
    fun setSliderTextSize(textSize: Float) {
        if (textSize == 0f) return
        binding.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setSliderTrackText(text: CharSequence?) {
        binding.sliderTrackText.text = text
    }

    fun setSliderTrackTextAllCaps(allCaps: Boolean) {
        binding.sliderTrackText.isAllCaps = allCaps
    }

    fun setSliderTrackTextColor(color: Int) {
        if (color == 0) return
        binding.sliderTrackText.setTextColor(color)
    }

    fun setSliderTrackTextFontFamily(fontFamily: String?) {
        if (fontFamily == null) return
        binding.sliderTrackText.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
    }

    fun setSliderTrackTextLetterSpacing(letterSpacing: Float) {
        if (letterSpacing == 0f) return
        binding.sliderTrackText.letterSpacing = letterSpacing
    }

    /**
     * Same pixel unit and 0 rule as setSliderTextSize.
     */
    fun setSliderTrackTextSize(textSize: Float) {
        if (textSize == 0f) return
        binding.sliderTrackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Shifts the track text by the icon width away from the side where the icon rests at home: the
     * left for left-to-right, the right for right-to-left.
     */
    private fun centerInnerTextHorizontally(sliderDirection: Int) {
        val iconWidth =
            resources.getDimensionPixelSize(R.dimen.domo_slider_button_icon_width)
        with(binding) {
            // Assigning layoutParams again makes the view pick up the changed margins.
            sliderTrackText.layoutParams =
                (sliderTrackText.layoutParams as? ViewGroup.MarginLayoutParams)?.also { layoutParams ->
                    layoutParams.leftMargin =
                        if (sliderDirection == SLIDE_DIRECTION_LEFT_TO_RIGHT) iconWidth else 0
                    layoutParams.rightMargin =
                        if (sliderDirection == SLIDE_DIRECTION_RIGHT_TO_LEFT) iconWidth else 0
                }
        }
    }

    /**
     * A member extension, so it can reach this view while writing the slider's position; each
     * animation frame sets currentPosition, which moves the icon through setPosition.
     */
    fun Slider.goBackHome() {
        // Starts from wherever the icon is now, so a release partway along animates only the
        // remaining distance.
        val animateHome = ValueAnimator.ofFloat(currentPosition, homePosition)
        animateHome.addUpdateListener {
            currentPosition = animateHome.animatedValue as Float
        }
        // The duration is 200 ms whatever the distance.
        animateHome.duration = 200
        animateHome.start()
    }

    /**
     * Positions are x coordinates in pixels within this view; minPosition and maxPosition bound
     * the drag, and home and destination are those same bounds in an order set by the direction.
     */
    interface Slider {
        val destinationPosition: Float
        val homePosition: Float
        val maxPosition: Float
        val minPosition: Float
        /**
         * Width of the grab area measured from currentPosition; a touch down counts only inside
         * it.
         */
        val size: Int
        /**
         * Reading gives where the icon is; writing moves it, which the horizontal sliders do by
         * changing a margin on the icon.
         */
        var currentPosition: Float
    }

    /**
     * Rests at the right end and confirms at the left; its constraints treat RIGHT as the back
     * side.
     */
    inner class RightToLeftSlider : HorizontalSlider() {

        override val backConstraint = ConstraintSet.RIGHT
        override val frontConstraint = ConstraintSet.LEFT

        override val homePosition: Float
            get() = maxPosition

        override val destinationPosition: Float
            get() = minPosition

        override fun setPosition(newPosition: Float) {
            with(binding) {
                sliderIcon.layoutParams =
                    (sliderIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.also { layoutParams ->
                        layoutParams.leftMargin = 0
                        // Distance from the right end becomes the right margin: with max 268, a
                        // position of 100 gives a margin of 168.
                        layoutParams.rightMargin = (maxPosition - newPosition).toInt()
                    }
            }
        }

        /**
         * Must run here rather than in the superclass init, because setup reads backConstraint and
         * frontConstraint, which are set only once this class initialises.
         */
        init {
            setup()
        }
    }

    /**
     * Mirror of RightToLeftSlider: rests at the left end and confirms at the right.
     */
    inner class LeftToRightSlider : HorizontalSlider() {

        override val backConstraint = ConstraintSet.LEFT
        override val frontConstraint = ConstraintSet.RIGHT

        override val homePosition: Float
            get() = minPosition

        override val destinationPosition: Float
            get() = maxPosition

        override fun setPosition(newPosition: Float) {
            with(binding) {
                sliderIcon.layoutParams =
                    (sliderIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.also { layoutParams ->
                        layoutParams.leftMargin = (newPosition - minPosition).toInt()
                        layoutParams.rightMargin = 0
                    }
            }
        }

        /**
         * Same ordering need as in RightToLeftSlider.
         */
        init {
            setup()
        }
    }

    /**
     * Shared geometry for both directions; subclasses supply which side is back (home) and which
     * is front, and how a position maps to a margin.
     */
    abstract inner class HorizontalSlider : Slider {

        /**
         * Runs before the subclass init, so the old listener, still bound to the replaced slider,
         * is dropped before setup installs a new one.
         */
        init {
            this@DomoSliderButton.setOnTouchListener(null)
        }

        /**
         * Reads the slider background's width, so it is 0 until layout has measured that view.
         */
        final override val size: Int
            get() = binding.sliderBackground.width

        /**
         * Captured once when the slider is built, unlike maxPosition, so later padding changes do
         * not move it.
         */
        final override val minPosition: Float = paddingLeft.toFloat()

        /**
         * Recomputed on each read from current widths: padding 16, track 300 and icon 48 give 268;
         * before layout the widths are 0.
         */
        final override val maxPosition: Float
            get() = (paddingLeft + binding.sliderTrackBackground.width - binding.sliderIcon.width).toFloat()

        /**
         * The getter reports the icon's laid-out x while the setter only changes margins, so a new
         * value shows in the getter after the next layout pass.
         */
        final override var currentPosition: Float
            get() = binding.sliderIcon.x
            set(value) {
                setPosition(value)
            }

        abstract val frontConstraint: Int

        abstract fun setPosition(newPosition: Float)

        abstract val backConstraint: Int

        /**
         * Rewires the constraints around the icon for this direction, then installs a touch
         * listener for this slider.
         */
        fun setup() {
            val constraintSet = ConstraintSet()
            // Cloning starts from the current constraints of this view's children, so connections
            // not touched here are kept.
            constraintSet.clone(this@DomoSliderButton)
            with(binding) {
                // boundaries:
                constraintSet.connect(
                    sliderIcon.id,
                    backConstraint,
                    ConstraintSet.PARENT_ID,
                    backConstraint
                )
                // The slider text hangs off the icon's back side, so it moves with the icon.
                constraintSet.connect(
                    sliderText.id,
                    frontConstraint,
                    sliderIcon.id,
                    backConstraint
                )
                // The slider background spans from the parent's back edge to the icon's front
                // edge, so it grows behind the icon as it is dragged.
                constraintSet.connect(
                    sliderBackground.id,
                    frontConstraint,
                    sliderIcon.id,
                    frontConstraint
                )
                constraintSet.connect(
                    sliderBackground.id,
                    backConstraint,
                    ConstraintSet.PARENT_ID,
                    backConstraint
                )
                // With its front side cleared, the icon is held only at the back, so its back
                // margin alone sets its position; with its back side cleared, the text is anchored
                // only to the icon.
                constraintSet.clear(sliderIcon.id, frontConstraint)
                constraintSet.clear(sliderText.id, backConstraint)
            }
            // Writes the rewired constraints back to the children.
            constraintSet.applyTo(this@DomoSliderButton)
            this@DomoSliderButton.setOnTouchListener(DomoSliderButtonTouchListener(this))
        }
    }

    /**
     * Values for the sliderDirection attribute and for setSliderDirection.
     */
    companion object {
        const val SLIDE_DIRECTION_LEFT_TO_RIGHT = 0
        const val SLIDE_DIRECTION_RIGHT_TO_LEFT = 1
    }
}
