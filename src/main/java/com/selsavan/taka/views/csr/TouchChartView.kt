/*
 * Adds pinch zoom, panning, flinging and tap, long-press and drag handling on top of ChartView,
 * keeping the pan and zoom in a Matrix that onDraw applies to the canvas before the base class
 * draws. One touch listener feeds the scale and gesture detectors. It then either pans the matrix
 * when zoomed, or forwards drags, zoom-select drags and hover moves to the chart in view pixels.
 * Taps are converted back to unzoomed coordinates before they reach the chart's click and
 * selection calls. The state field, the matrixValues scratch array and the drag start fields are
 * shared by the listeners and by the fling and zoom runnables posted to the animation loop.
 */
package com.selsavan.taka.views.csr

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.OverScroller
import app.chart2.AnnotationTrackView
import app.chart2.GraphView
import app.chart2.PivotTable
import app.chart2.ReportCell
import app.chart3.NumericAxis
import com.selsavan.taka.R
import app.data.Annotation
import app.map.ChartController
import app.map.Node2
import render.DrawItem
import render.Point2
import timber.log.Timber
import unnamed.TextMathUtils
import kotlin.math.max
import kotlin.math.min

class TouchChartView : ChartView {

    /**
     * Setting this also hands the same listener to the renderer, so the view and renderer hold the
     * same one; recycle clears both through this setter.
     */
    var cardBusEventListener: Renderer.CardBusEventListener? = null
        set(value) {
            field = value
            renderer.cardBusEventListener = value
        }
    /**
     * Mirrored into the renderer like the listeners; when true, selectPointOnChart passes every
     * tapped shape to handleSelection without needing a repeat tap.
     */
    var isInteractiveMode = false
        set(value) {
            field = value
            renderer.isInteractiveMode = value
        }
    /**
     * Forwarded to the renderer on every set, the same way as cardBusEventListener.
     */
    var variableValueEventListener: Renderer.VariableValueEventListener? = null
        set(value) {
            field = value
            renderer.variableValueEventListener = value
        }

    /**
     * When false, moveToPointOnChart returns at once, so touches no longer update the hover point.
     */
    var hoverEnabled = true

    /**
     * When true, an unzoomed drag starts only after a long press, or when the press lands inside
     * the plot of the shape under the finger; when false, any move past the touch slop is sent to
     * the chart as a drag.
     */
    var requireLongPressForDrag = true

    /**
     * Shape found by the last tap that hit one; selectPointOnChart compares against it so that a
     * second tap on the same object selects it.
     */
    private var prevShape: DrawItem? = null
    /**
     * Holds a setZoom request made before the first draw; onDraw applies it and clears it.
     */
    private var delayedZoomVariables: ZoomVariables? = null
    /**
     * Gesture phase; panning in the touch listener only runs in NONE, DRAG or FLING, so a pinch or
     * an animated zoom blocks it.
     */
    private var state: State? = null
    /**
     * Resting zoom bounds, 1 and 5 after construction; onScaleEnd animates back inside them.
     */
    private var minScale = 0f
    private var maxScale = 0f
    /**
     * Wider bounds, 0.75 and 6.25, allowed while a pinch or zoom animation runs, letting the
     * content overshoot before it settles.
     */
    private var superMinScale = 0f
    private var superMaxScale = 0f
    /**
     * Pan and zoom applied to the canvas in onDraw; its scale is kept in step with normalizedScale
     * by scaleImage, resetZoom and state restore.
     */
    private var _matrix: Matrix? = null
    /**
     * Scratch copy of the matrix's nine values, reused by most methods; callers refresh it with
     * getValues before reading, so its contents are only valid until the next such call.
     */
    private lateinit var matrixValues: FloatArray
    /**
     * Measured size, set in onMeasure and restored from saved state; imageWidth and imageHeight
     * are these times normalizedScale.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Current zoom factor relative to the unzoomed view, 1 meaning no zoom.
     */
    private var normalizedScale = 1f
    /**
     * Becomes true at the first onDraw; until then setZoom only stores its request.
     */
    private var onDrawReady = false
    private var mScaleDetector: ScaleGestureDetector? = null
    private var mGestureDetector: GestureDetector? = null
    private var fling: Fling? = null
    /**
     * True from a long press that started a zoom-select drag until the next non-move event; while
     * set, neither detector receives events.
     */
    private var inZoomSelect = false
    /**
     * True once an unzoomed drag has passed the touch slop; the touch listener then sends further
     * moves to handleDrag until the gesture ends.
     */
    private var isDragging = false
    var isPinchZoomAllowed = true
    /**
     * Callback from startDateAnnotate, run once on the next unzoomed ACTION_UP in annotation mode
     * and then cleared.
     */
    private var onAnnotationThumbDragged: Runnable? = null

    /**
     * Each constructor ends in sharedConstructing, which builds the matrix and detectors the rest
     * of the class depends on.
     */
    constructor(context: Context) : super(context) {
        sharedConstructing(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        sharedConstructing(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        sharedConstructing(attrs)
    }

    /**
     * Phase of the current gesture, shared between touch handling, Fling and DoubleTapZoom.
     */
    enum class State {
        NONE,
        DRAG,
        ZOOM,
        FLING,
        ANIMATE_ZOOM
    }

    /**
     * Arguments of a setZoom call deferred until the first draw.
     */
    inner class ZoomVariables(var scale: Float, var focusX: Float, var focusY: Float)

    /**
     * Pinch handling: scales around the pinch focus within the wide bounds, then on release
     * animates back into the resting bounds.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            state = State.ZOOM
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleImage(detector.scaleFactor.toDouble(), detector.focusX, detector.focusY, true)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            state = State.NONE
            var animateToZoom = false
            var targetZoom = normalizedScale
            // For example a pinch ending at 6 is above maxScale 5, so the zoom animates to 5
            // around the view centre; a value already in range leaves the view as it is.
            when {
                normalizedScale > maxScale -> {
                    targetZoom = maxScale
                    animateToZoom = true
                }
                normalizedScale < minScale -> {
                    targetZoom = minScale
                    animateToZoom = true
                }
            }
            if (animateToZoom) {
                val doubleTap = DoubleTapZoom(
                    targetZoom,
                    (viewWidth / 2).toFloat(),
                    (viewHeight / 2).toFloat(),
                    true
                )
                this@TouchChartView.postOnAnimation(doubleTap)
            }
        }
    }

    /**
     * Multiplies normalizedScale by the delta and clamps it, then scales the matrix only by the
     * delta actually allowed. For example at scale 4 a delta of 2 with stretch gives 8, clamped to
     * 6.25, so the matrix is scaled by 6.25 / 4 = 1.5625 around the focus. fixScaleTrans then
     * pulls the content back inside the view, or centres it where it is smaller.
     */
    private fun scaleImage(
        origDeltaScale: Double,
        focusX: Float,
        focusY: Float,
        stretchImageToSuper: Boolean,
    ) {
        var deltaScale = origDeltaScale
        val lowerScale: Float
        val upperScale: Float
        if (stretchImageToSuper) {
            lowerScale = superMinScale
            upperScale = superMaxScale
        } else {
            lowerScale = minScale
            upperScale = maxScale
        }
        val origScale = normalizedScale
        normalizedScale *= deltaScale.toFloat()
        if (normalizedScale > upperScale) {
            normalizedScale = upperScale
            deltaScale = (upperScale / origScale).toDouble()
        } else if (normalizedScale < lowerScale) {
            normalizedScale = lowerScale
            deltaScale = (lowerScale / origScale).toDouble()
        }
        if (_matrix != null) _matrix!!.postScale(deltaScale.toFloat(),
            deltaScale.toFloat(),
            focusX,
            focusY)
        fixScaleTrans()
    }

    /**
     * Taps, double taps, flings and long presses from the GestureDetector; tap positions are
     * unzoomed before hit testing.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returns false only when there is no chart, so the tap is reported as unhandled.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val chart = this@TouchChartView.chart ?: return false

            val x = e.x
            val y = e.y
            val touchPoint: PointF = transformCoordTouchToBitmap(x, y, false)
            var shape: DrawItem? =
                if (chart != null) chart.handleClick(touchPoint.x.toInt(), touchPoint.y.toInt()) else null
            // Shapes whose filter begins with the internal marker, other than legend ones, are
            // selected at once and skip the hover and link handling below.
            if (shape != null && shape.filter != null
                && shape.filter!!.startsWith("{\"internal\"")
            ) {
                if (!shape.filter!!.contains("legend")) {
                    if (verboseChartLogging && Timber.treeCount > 0) {
                        Timber.v("Phoenix call chart.handleClick (internal) shape=%s", shape)
                    }
                    chart?.handleSelection(shape)
                    invalidate()
                    return true
                }
            }

            selectPointOnChart(x, y, touchPoint, shape)

            // A report cell whose link text starts with the link marker is also passed to
            // handleSelection, after the pointer handling above.
            if (shape != null) {
                if (shape.tag is ReportCell) {
                    val cell = shape.tag as ReportCell
                    val link = cell.buildLinkText(shape.brush as? PivotTable)
                    if (link != null && link.startsWith("{\"link\"")) {
                        if (verboseChartLogging && Timber.treeCount > 0) {
                            Timber.v("Phoenix call chart.handleClick (link) shape=%s", shape)
                        }
                        chart?.handleSelection(shape)
                    }
                }
            }

            return true
        }

        /**
         * Hit-tests the unzoomed point and passes the result to selectPointOnChart; every path
         * returns true, so the double tap is always consumed.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            val touchPoint = transformCoordTouchToBitmap(x, y, false)
            val chart = this@TouchChartView.chart
            var shape: DrawItem? =
                if (chart != null) chart.handleClick(touchPoint.x.toInt(), touchPoint.y.toInt()) else null

            selectPointOnChart(x, y, touchPoint, shape)

            if (shape != null && shape!!.filter != null && shape!!.filter!!.startsWith("{\"internal\"")) {
                if (shape!!.filter!!.contains("prev page")) {
                    return true
                }
                if (shape!!.filter!!.contains("next page")) {
                    return true
                }
            }
            selectPointOnChart(x, y, touchPoint, shape)
            return true
        }

        /**
         * Returning false leaves the events inside a double tap unhandled here; the touch listener
         * still receives them.
         */
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        /**
         * Replaces any running fling with a new one posted to the animation loop; a missing first
         * event is ignored.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            if (fling != null) fling!!.cancelFling()
            fling = Fling(velocityX.toInt(), velocityY.toInt())
            this@TouchChartView.postOnAnimation(fling!!)
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * In annotation mode a long press does nothing. Otherwise, when drags need a long press
         * and none is running, it starts a zoom-select drag: the chart gets a zero-length zoom
         * drag at the press point, the parent is told not to intercept the gesture, and the press
         * point becomes the start that later moves are measured from.
         */
        override fun onLongPress(e: MotionEvent) {
            val currentChart = this@TouchChartView.chart
            if (currentChart != null && currentChart.annotationMode) {
                return
            }
            if (requireLongPressForDrag && !isDragging) {
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                val dragStart = Point2(e.x.toDouble(), e.y.toDouble())
                val touchPoint = Point2(e.x.toDouble(), e.y.toDouble())
                val chart = this@TouchChartView.chart
                try {
                    if (chart != null) {
                        var needsRepaint = chart.handleZoomDrag(dragStart, touchPoint)
                        if (verboseChartLogging && Timber.treeCount > 0) {
                            Timber.v(
                                "Phoenix call chart.handleLongPressDrag.  dragStart=%s, touchPoint=%s, needsRepaint=%b, animateDrawNeeded=%b",
                                dragStart,
                                touchPoint,
                                needsRepaint,
                                chart.isReady
                            )
                        }
                        if (needsRepaint) {
                            invalidate()
                        }
                        parent.requestDisallowInterceptTouchEvent(true)
                        inZoomSelect = true
                        dragStartX = e.x.toInt()
                        dragStartY = e.y.toInt()
                    }
                } catch (ex: Exception) {
                    if (Timber.treeCount > 0) {
                        Timber.wtf(ex, "Exception when attempting drag on chart")
                    }
                }
            }
        }
    }

    /**
     * Size of the content at the current zoom, for example 400 px wide at scale 2.5 gives 1000 px.
     */
    private val imageWidth: Float
        get() = viewWidth * normalizedScale
    private val imageHeight: Float
        get() = viewHeight * normalizedScale

    /**
     * Clears renderer.annotationDate, then clicks and selects whatever lies under the renderer's
     * thumb position, returning the date the selection left in annotationDate, or null when none
     * was set or there is no chart.
     */
    fun createAnnotation(): String? {
        val chart = this.chart
        if (chart != null) {
            val renderer = this.renderer
            renderer.annotationDate = null
            if (verboseChartLogging && Timber.treeCount > 0) {
                Timber.v("Phoenix call chart.handleClick (createAnnotation)")
            }
            chart.handleSelection(chart.handleClick(renderer.thumbPosition.x.toInt(),
                renderer.thumbPosition.y.toInt()))
            return renderer.annotationDate
        } else {
            return null
        }
    }

    /**
     * Enters annotation mode: stores the callback for the next touch release, hides an open
     * picker, and animates the zoom to minScale so touches take the unzoomed path that runs the
     * callback.
     */
    fun startDateAnnotate(onAnnotationThumbDragged: Runnable) {
        this.onAnnotationThumbDragged = onAnnotationThumbDragged
        val chart = this.chart
        if (chart != null) {
            if (chart.pickerVisible) chart.hidePicker()
            chart.setAnnotationMode(true)
        }
        animateToMinZoom()
        invalidate()
    }

    /**
     * Leaves annotation mode and drops the callback so a later release runs nothing.
     */
    fun cancelDateAnnotate() {
        onAnnotationThumbDragged = null
        val chart = this.chart
        if (chart != null) {
            chart.setAnnotationMode(false)
        }
        invalidate()
    }

    /**
     * Hover update: converts the view point to unzoomed coordinates, reports it through
     * handlePointerDown and redraws; does nothing when hover is off or there is no chart.
     */
    fun moveToPointOnChart(x: Float, y: Float) {
        if (!hoverEnabled) return
        val chart = this.chart
        if (chart == null) return
        val touchPoint = transformCoordTouchToBitmap(x, y, false)
        if (verboseChartLogging && Timber.treeCount > 0) {
            Timber.v("Phoenix call chart.selectItemUnderPointAndGetComponent.  x=$x, y=$y")
        }
        if (chart != null) {
            chart.handlePointerDown(touchPoint.x.toInt(), touchPoint.y.toInt())
        }
        this.invalidate()
    }

    /**
     * In annotation mode only the hover point moves. Otherwise the pointer is reported, the shape
     * under it is found unless the caller supplied one, and annotation bubbles open the annotation
     * listener. Other shapes reach handleSelection only on a repeat tap on the same object, or for
     * axes, the filteredClose tag, an open picker, interactive mode or a chart with a drill
     * handler; otherwise a first tap just records the shape as prevShape.
     */
    fun selectPointOnChart(x: Float, y: Float, touchPoint: PointF?, cfShape: DrawItem?) {
        val chart = this.chart
        if (chart == null) return
        if (chart.annotationMode) {
            moveToPointOnChart(x, y)
            return
        }
        var touchPoint = touchPoint
        if (touchPoint == null) {
            touchPoint = transformCoordTouchToBitmap(x, y, false)
        }
        if (verboseChartLogging && Timber.treeCount > 0) {
            Timber.v("Phoenix call chart.selectItemUnderPointAndGetComponent(2).  x=$x, y=$y")
        }
        chart.handlePointerDown(touchPoint.x.toInt(), touchPoint.y.toInt())
        var shape = cfShape
        if (shape == null) {
            shape = chart.handleClick(touchPoint.x.toInt(), touchPoint.y.toInt())
        }
        if (shape != null) {
            if (verboseChartLogging && Timber.treeCount > 0) {
                Timber.v("Phoenix call chart.getShapeUnderPoint.  x=$x, y=$y, shape=%s", shape)
            }
            if (isAnnotationBubble(shape)) {
                val annotationListener = this.annotationListener
                if (annotationListener != null) {
                    val annotations = shape.tag as ArrayList<Annotation>
                    annotationListener.showAnnotations(annotations)
                }
            } else if (shape == prevShape ||
                shape.representsSameObjectAs(prevShape) ||
                shape.tag is NumericAxis ||
                "filteredClose" == shape.tag ||
                chart.pickerVisible ||
                isInteractiveMode ||
                chart.hasDrillHandler()
            ) {
                if (verboseChartLogging && Timber.treeCount > 0) {
                    Timber.v("Phoenix call chart.handleClick shape=%s, prevShape=%s, shape.representsSameObjectAs(prevShape)=%s",
                        shape,
                        prevShape,
                        shape.representsSameObjectAs(prevShape))
                }
                if (verboseChartLogging && Timber.treeCount > 0) {
                    Timber.v("Phoenix call chart.handleClick filteredClose:%s, chartPickerOpen=%s, isInteractiveMode=%s",
                        "filteredClose" == shape.tag,
                        chart.pickerVisible,
                        isInteractiveMode)
                }
                chart.handleSelection(shape)
            }
            prevShape = shape
        }
        invalidate()
    }

    /**
     * True for shapes tagged with a list whose first element is an Annotation, except shapes whose
     * brush is an AnnotationTrackView.
     */
    private fun isAnnotationBubble(shape: DrawItem?): Boolean {
        var ret = false
        if (shape == null) return ret
        if (shape.brush is AnnotationTrackView) return ret
        val tag: Any? = shape.tag
        if (tag is ArrayList<*>) {
            if (tag[0] is Annotation) ret = true
        }
        return ret
    }

    /**
     * Reads the x and y scale entries of the matrix and treats anything more than 0.001 away from
     * 1 as zoomed, which decides whether the touch listener pans or forwards drags.
     */
    private val isZoomed: Boolean
        get() {
            val values = FloatArray(9)
            if (_matrix != null) _matrix!!.getValues(values)
            val x = values[0]
            val y = values[4]
            return Math.abs(x - 1) > 0.001 || Math.abs(y - 1) > 0.001
        }

    /**
     * Entry point for all touches on the view. Events go to the detectors unless a zoom-select
     * drag is active; then an active zoom-select or drag is fed to the chart, else a zoomed view
     * is panned, else the unzoomed view forwards hover moves and drags. It returns true on every
     * path except a missing chart.
     */
    inner class PrivateOnTouchListener : View.OnTouchListener {
        // Remember last point position for dragging
        private val last = PointF()
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val chart = this@TouchChartView.chart
            if (chart == null) return false

            if (!inZoomSelect) {
                // Pinch zoom is skipped while a picker is open, in annotation mode or when
                // disabled, but taps and long presses still reach the gesture detector.
                if (!chart.pickerVisible && !chart.annotationMode && isPinchZoomAllowed) mScaleDetector?.onTouchEvent(
                    event)
                mGestureDetector?.onTouchEvent(event)
            }
            val touchPoint = PointF(event.x, event.y)

            // Only ACTION_MOVE returns early; every other action, including cancel, ends the drag
            // and resets the flags and the -1 start markers below.
            if (inZoomSelect || isDragging) {
                val action = event.action
                val x = event.x.toInt()
                val y = event.y.toInt()
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        val dragStart = Point2(dragStartX.toDouble(), dragStartY.toDouble())
                        val touchPoint2 = Point2(x.toDouble(), y.toDouble())
                        var needsRepaint: Boolean
                        if (inZoomSelect) {
                            if (verboseChartLogging && Timber.treeCount > 0) {
                                Timber.v("Phoenix call chart.handleLongPressDrag.  dragStart=%s, touchPoint=%s",
                                    dragStart,
                                    touchPoint2)
                            }
                            // Passes the fixed long-press point with the current point, not a
                            // per-move delta.
                            needsRepaint = chart.handleZoomDrag(dragStart, touchPoint2)
                        } else {
                            if (verboseChartLogging && Timber.treeCount > 0) {
                                Timber.v("Phoenix call chart.handleDrag(ACTION_MOVE 2).  dragStart=%s, touchPoint=%s",
                                    dragStart,
                                    touchPoint2)
                            }
                            needsRepaint = chart.handleDrag(dragStart,
                                touchPoint2,
                                requireLongPressForDrag)
                        }
                        if (verboseChartLogging && Timber.treeCount > 0) {
                            Timber.v("Phoenix needsRepaint=%b, animateDrawNeeded=%b",
                                needsRepaint,
                                chart.isReady)
                        }
                        if (needsRepaint) {
                            invalidate()
                        }
                        return true
                    }
                    // The drop logic only runs when the finger moved beyond the touch slop divided
                    // by the chart zoom, for example slop 24 at zoom 2 gives 12 px on either axis.
                    MotionEvent.ACTION_UP -> {
                        val deltaX = Math.abs(x - dragStartX)
                        val deltaY = Math.abs(y - dragStartY)
                        val thresholdX: Float = touchSlop.toFloat() / chart.zoom.toFloat()
                        if (deltaX > thresholdX || deltaY > thresholdX) {
                            val dragStart = Point2(dragStartX.toDouble(), dragStartY.toDouble())
                            val touchPoint2 = Point2(x.toDouble(), y.toDouble())
                            // Positions are divided by the chart's own zoom, which is separate
                            // from normalizedScale, to find the series under the drag start.
                            val zoom: Double = chart.zoom
                            val unScaledX = dragStartX / zoom
                            val unScaledY = dragStartY / zoom
                            val ch: Node2? =
                                chart.findSeriesAt(unScaledX.toInt(), unScaledY.toInt())
                            var maximize = true
                            if (ch != null && ch.isSelectable) {
                                if (ch.acceptsDrop(unScaledX,
                                        unScaledY,
                                        touchPoint2.x / zoom,
                                        touchPoint2.y / zoom)
                                ) {
                                    // A drop on a pivot table suppresses the filter call below; a
                                    // drop on a graph starts a transition when animations are
                                    // enabled and the chart type is not special, otherwise it only
                                    // marks the chart dirty.
                                    when (ch) {
                                        is PivotTable -> maximize = false
                                        is GraphView -> {
                                            if (chart.animationsEnabled &&
                                                !ChartController.isSpecialType(ch.chartType)
                                            ) {
                                                ch.onRange(0L,
                                                    500L,
                                                    "Transition",
                                                    "circleOut")
                                                chart.requestRedraw()
                                            } else {
                                                chart.markDirty(true)
                                            }
                                        }
                                    }
                                }
                            }
                            // Every other touchable series also marks the chart dirty so it
                            // redraws after the drop.
                            for (series in chart.series!!) {
                                if (series !== ch) {
                                    if (series.isTouchable()) {
                                        chart.markDirty(true)
                                    }
                                }
                            }

                            // When the drag did not start inside the plot of that series,
                            // applyCardBusFilters is called with null.
                            if (maximize) {
                                if (!chart.isInsidePlot(ch, dragStart)) {
                                    chart.applyCardBusFilters(null)
                                }
                            }
                            // The repaint depends on whether the chart has a transition pending
                            // after the calls above.
                            val needsRepaint: Boolean = chart.transitionPending
                            if (verboseChartLogging && Timber.treeCount > 0) {
                                Timber.v("Phoenix call chart.handleDragEnd  dragStart=%s, touchPoint=%s, needsRepaint=%b",
                                    dragStart,
                                    touchPoint2,
                                    needsRepaint)
                            }
                            if (needsRepaint) {
                                invalidate()
                            }
                        }
                    }
                }
                inZoomSelect = false
                isDragging = false
                dragStartX = -1
                dragStartY = -1
                return true
            }
            // Zoomed: one finger pans the matrix. During a pinch the state is ZOOM and during an
            // animation ANIMATE_ZOOM, so those events skip the panning here.
            if (isZoomed) {
                if (state == State.NONE || state == State.DRAG || state == State.FLING) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Touching down stops a running fling so the finger takes over.
                            last.set(touchPoint)
                            if (fling != null) fling!!.cancelFling()
                            state = State.DRAG
                        }
                        MotionEvent.ACTION_MOVE -> if (state == State.DRAG) {
                            if (!chart.pickerVisible) {
                                // Deltas are zeroed on an axis where the content fits the view,
                                // and fixTrans then clamps the pan so no gap opens at an edge.
                                val deltaX: Float =
                                    getFixDragTrans(touchPoint.x - last.x,
                                        viewWidth.toFloat(),
                                        imageWidth)
                                val deltaY: Float = getFixDragTrans(touchPoint.y - last.y,
                                    viewHeight.toFloat(),
                                    imageHeight)
                                if (_matrix != null) _matrix!!.postTranslate(deltaX, deltaY)
                                fixTrans()
                                last.set(touchPoint.x, touchPoint.y)
                            }
                        }
                        MotionEvent.ACTION_UP -> state = State.NONE
                        MotionEvent.ACTION_POINTER_UP -> state = State.NONE
                    }
                }
                // Redraws after every event in the zoomed branch, whether or not anything moved.
                setImageMatrix(_matrix)
                return true
            } else {
                val action = event.action
                val x = event.x
                val y = event.y
                when (action) {
                    // Unzoomed press: a press inside the plot of the shape under the finger, or
                    // any press when a long press is not required, records the drag start;
                    // otherwise the point is only hovered.
                    MotionEvent.ACTION_DOWN -> {
                        val shape: DrawItem? = chart.handleClick(x.toInt(), y.toInt())
                        var onDragWithoutLongPress = false
                        if (shape != null && shape.brush != null) {
                            if (chart.isInsidePlot(shape.brush, Point2(x.toDouble(), y.toDouble()))) {
                                onDragWithoutLongPress = true
                            }
                        }
                        if (!requireLongPressForDrag || onDragWithoutLongPress) {
                            isDragging = false
                            dragStartX = x.toInt()
                            dragStartY = y.toInt()
                        } else {
                            moveToPointOnChart(x, y)
                        }
                    }
                    // Moves repeat the same test; once past the scaled touch slop they go to
                    // handleDrag and isDragging is set, after which the drag branch above handles
                    // the rest of the gesture.
                    MotionEvent.ACTION_MOVE -> {
                        val shape: DrawItem? = chart.handleClick(x.toInt(), y.toInt())
                        var onDragWithoutLongPress = false
                        if (shape != null && shape.brush != null) {
                            if (chart.isInsidePlot(shape.brush, Point2(x.toDouble(), y.toDouble()))) {
                                onDragWithoutLongPress = true
                            }
                        }
                        if (requireLongPressForDrag && !onDragWithoutLongPress) {
                            moveToPointOnChart(x, y)
                        } else {
                            val deltaX = Math.abs(x - dragStartX)
                            val deltaY = Math.abs(y - dragStartY)
                            val threshold: Float = touchSlop.toFloat() / chart.zoom.toFloat()
                            if (deltaX > threshold || deltaY > threshold) {
                                val dragStart = Point2(dragStartX.toDouble(), dragStartY.toDouble())
                                val touchPoint2 = Point2(x.toDouble(), y.toDouble())
                                val needsRepaint: Boolean =
                                    chart.handleDrag(dragStart, touchPoint2, chart.clickEnabled)
                                if (verboseChartLogging && Timber.treeCount > 0) {
                                    Timber.v("Phoenix call chart.handleDrag(ACTION_MOVE).  dragStart=%s, touchPoint=%s, needsRepaint=%b, animateDrawNeeded=%b",
                                        dragStart,
                                        touchPoint2,
                                        needsRepaint,
                                        chart.isReady)
                                }
                                if (needsRepaint) {
                                    invalidate()
                                }
                                // Keeps a scrolling parent from taking the gesture once dragging
                                // starts.
                                parent.requestDisallowInterceptTouchEvent(true)
                                isDragging = true
                            }
                        }
                    }
                    // The callback field is cleared before the task runs, so it fires at most once
                    // per startDateAnnotate.
                    MotionEvent.ACTION_UP -> if (chart.annotationMode) {
                        val task = onAnnotationThumbDragged
                        if (task != null) {
                            onAnnotationThumbDragged = null
                            task.run()
                        }
                    }
                }
                return true
            }
        }

    }

    /**
     * Only requests a redraw; onDraw reads _matrix itself.
     */
    private fun setImageMatrix(matrix: Matrix?) {
        invalidate()
    }

    /**
     * Reports vertical scroll room so parents know when to take over. Special layers always claim
     * room; content no taller than the view never does. Otherwise translation y within 1 px of the
     * top blocks upward scrolling, and abs(y) + viewHeight + 1 reaching imageHeight blocks
     * downward; for example view 500, image 1000, y -499 gives 1000, so downward returns false.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        val chart = this.chart
        if (chart != null && chart.hasSpecialLayers()) return true
        if (imageHeight < viewHeight) return false

        if (_matrix != null) _matrix!!.getValues(matrixValues)
        val y = matrixValues[Matrix.MTRANS_Y]
        if (y >= -1 && direction < 0) return false
        if (Math.abs(y) + viewHeight + 1 >= imageHeight && direction > 0) return false
        return true
    }

    /**
     * Same edge test on x, but during a zoom-select drag or with special layers it always claims
     * room, keeping parents from intercepting.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        if (!inZoomSelect) {
            val chart = this.chart
            if (chart == null || !chart.hasSpecialLayers()) {
                if (imageWidth < viewWidth) return false
                if (_matrix != null) _matrix!!.getValues(matrixValues)
                val x = matrixValues[Matrix.MTRANS_X]
                if (x >= -1 && direction < 0) return false
                if (Math.abs(x) + viewWidth + 1 >= imageWidth && direction > 0) return false
            }
        }
        return true
    }

    /**
     * Drops movement on an axis where the content fits the view, so a pan cannot shift content
     * that is not larger than the view.
     */
    private fun getFixDragTrans(delta: Float, viewSize: Float, contentSize: Float): Float {
        return if (contentSize <= viewSize) {
            0f
        } else delta
    }

    /**
     * Caches the measured size used for all zoom and pan bounds.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    /**
     * Accepts the bundle written by onSaveInstanceState, restoring scale, sizes and matrix values,
     * and passes the nested parent state on; any other Parcelable goes straight to the base class.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as? Bundle
        if (bundle != null) {
            normalizedScale = bundle.getFloat("saveScale")
            viewWidth = bundle.getInt("viewWidth")
            viewHeight = bundle.getInt("viewHeight")
            val values = bundle.getFloatArray("_matrix")
            if (values != null) {
                if (_matrix != null) _matrix!!.setValues(values)
            }
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"))
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * Wraps the parent state in a bundle together with the zoom, sizes and the nine matrix values,
     * under the keys onRestoreInstanceState reads.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putFloat("saveScale", normalizedScale)
        bundle.putInt("viewWidth", viewWidth)
        bundle.putInt("viewHeight", viewHeight)
        if (_matrix != null) {
            _matrix!!.getValues(matrixValues)
            bundle.putFloatArray("_matrix", matrixValues)
        }
        return bundle
    }

    /**
     * Fling launches scroller runnable based on velocity
     */
    inner class Fling(velocityX: Int, velocityY: Int) : Runnable {
        /**
         * Set to null once the scroll has finished, after which run does nothing.
         */
        var scroller: OverScroller?
        var currX = 0
        var currY = 0


        /**
         * Fling bounds keep the translation between viewSize - imageSize and 0; for example an
         * image of 1000 in a view of 400 allows x from -600 to 0. On an axis where the content
         * fits, min and max both equal the start, so that axis cannot move.
         */
        init {
            state = State.FLING
            scroller = OverScroller(this@TouchChartView.context)
            if (_matrix != null) _matrix!!.getValues(matrixValues)
            val startX = matrixValues[Matrix.MTRANS_X].toInt()
            val startY = matrixValues[Matrix.MTRANS_Y].toInt()
            val minX: Int
            val maxX: Int
            val minY: Int
            val maxY: Int
            if (imageWidth > viewWidth) {
                minX = viewWidth - imageWidth.toInt()
                maxX = 0
            } else {
                maxX = startX
                minX = maxX
            }
            if (imageHeight > viewHeight) {
                minY = viewHeight - imageHeight.toInt()
                maxY = 0
            } else {
                maxY = startY
                minY = maxY
            }
            if (scroller != null) {
                scroller!!.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
            }
            // Last applied position, so each frame translates only by the change since the
            // previous one.
            currX = startX
            currY = startY
        }

        /**
         * Stops the scroller and sets state to NONE, letting a new touch take over panning.
         */
        fun cancelFling() {
            if (scroller != null) {
                state = State.NONE
                scroller!!.forceFinished(true)
            }
        }

        /**
         * Each frame applies the scroller's step to the matrix, clamps it with fixTrans and
         * reposts itself while the scroller still computes new offsets.
         */
        override fun run() {
            if (scroller == null) return

            if (scroller!!.isFinished()) {
                scroller = null
                return
            }
            if (scroller!!.computeScrollOffset()) {
                val newX = scroller!!.getCurrX()
                val newY = scroller!!.getCurrY()
                val transX = newX - currX
                val transY = newY - currY
                currX = newX
                currY = newY
                if (_matrix != null) _matrix!!.postTranslate(transX.toFloat(), transY.toFloat())
                fixTrans()
                setImageMatrix(_matrix)
                this@TouchChartView.postOnAnimation(this)
            }
        }


    }

    /**
     * Returns the shift that moves a translation back into range. When content is larger the range
     * is viewSize - contentSize to 0, when smaller it is 0 to viewSize - contentSize. For example
     * view 400 and content 1000: trans 50 returns -50, trans -700 returns 100 to land on -600, and
     * any value in range returns 0.
     */
    private fun getFixTrans(trans: Float, viewSize: Float, contentSize: Float): Float {
        val minTrans: Float
        val maxTrans: Float
        if (contentSize <= viewSize) {
            minTrans = 0f
            maxTrans = viewSize - contentSize
        } else {
            minTrans = viewSize - contentSize
            maxTrans = 0f
        }
        if (trans < minTrans) return -trans + minTrans
        return if (trans > maxTrans) -trans + maxTrans else 0f
    }

    /**
     * Applies getFixTrans to both axes of the current matrix, translating only when a correction
     * is needed.
     */
    private fun fixTrans() {
        if (_matrix != null) _matrix!!.getValues(matrixValues)
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]
        val fixTransX: Float = getFixTrans(transX, viewWidth.toFloat(), imageWidth)
        val fixTransY: Float = getFixTrans(transY, viewHeight.toFloat(), imageHeight)
        if (fixTransX != 0f || fixTransY != 0f) {
            if (_matrix != null) _matrix!!.postTranslate(fixTransX, fixTransY)
        }
    }

    /**
     * After a scale change: clamps the pan, then centres any axis where the content is smaller
     * than the view, for example content 300 in a view of 400 gets translation 50.
     */
    private fun fixScaleTrans() {
        fixTrans()
        if (_matrix != null) _matrix!!.getValues(matrixValues)
        if (imageWidth < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - imageWidth) / 2
        }
        if (imageHeight < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - imageHeight) / 2
        }
        if (_matrix != null) _matrix!!.setValues(matrixValues)
    }

    /**
     * Applies a zoom deferred before the first draw, then draws the base content through the pan
     * and zoom matrix, restoring the canvas afterwards.
     */
    override fun onDraw(canvas: Canvas) {
        onDrawReady = true
        if (delayedZoomVariables != null) {
            setZoom(delayedZoomVariables!!.scale,
                delayedZoomVariables!!.focusX,
                delayedZoomVariables!!.focusY)
            delayedZoomVariables = null
        }
        canvas.save()
        canvas.setMatrix(_matrix)
        super.onDraw(canvas)
        canvas.restore()
    }

    /**
     * Resets to no zoom, scales about the view centre by the given factor within the wide bounds,
     * then sets the translation so the point at fraction focusX, focusY of the content sits at the
     * view centre, and clamps it. For example focusX 0.5 with content 800 in a view of 400 gives
     * -(400 - 200) = -200.
     */
    fun setZoom(scale: Float, focusX: Float, focusY: Float) {
        if (!onDrawReady) {
            delayedZoomVariables = ZoomVariables(scale, focusX, focusY)
            return
        }
        resetZoom()
        scaleImage(scale.toDouble(), (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), true)
        if (_matrix != null) _matrix!!.getValues(matrixValues)
        matrixValues[Matrix.MTRANS_X] = -(focusX * imageWidth - viewWidth * 0.5f)
        matrixValues[Matrix.MTRANS_Y] = -(focusY * imageHeight - viewHeight * 0.5f)
        if (_matrix != null) _matrix!!.setValues(matrixValues)
        fixTrans()
        setImageMatrix(_matrix)
    }

    /**
     * Returns to scale 1 with an identity matrix and redraws.
     */
    fun resetZoom() {
        normalizedScale = 1f
        if (_matrix != null) _matrix!!.reset()
        invalidate()
    }

    /**
     * DoubleTapZoom calls a series of runnables which apply
     * an amount of zoom and panning at equal intervals, and
     * slowly back to the zoom limits. This gives the illusion
     * of a smooth zoom.
     */
    inner class DoubleTapZoom(
        targetZoom: Float,
        focusX: Float,
        focusY: Float,
        stretchImageToSuper: Boolean,
    ) : Runnable {
        private val startTime: Long
        /**
         * Animation length in milliseconds; interpolate divides the elapsed time by it.
         */
        private val ZOOM_TIME = 500f
        private val startZoom: Float
        private val targetZoom: Float
        /**
         * Focus point in unzoomed coordinates, held fixed while the zoom changes.
         */
        private val bitmapX: Float
        private val bitmapY: Float
        /**
         * Where the focus starts on screen and where it must end, the view centre.
         */
        private val startTouch: PointF
        private val endTouch: PointF
        private val stretchImageToSuper: Boolean
        private val interpolator = AccelerateDecelerateInterpolator()

        /**
         * Setting ANIMATE_ZOOM keeps the touch listener from panning until the animation ends.
         */
        init {
            state = State.ANIMATE_ZOOM
            startTime = System.currentTimeMillis()
            this.startZoom = normalizedScale
            this.targetZoom = targetZoom
            this.stretchImageToSuper = stretchImageToSuper
            val bitmapPoint = transformCoordTouchToBitmap(focusX, focusY, false)
            bitmapX = bitmapPoint.x
            bitmapY = bitmapPoint.y

            // Used for translating image during scaling
            startTouch = transformCoordBitmapToTouch(bitmapX, bitmapY)
            endTouch = PointF((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
        }

        /**
         * Each frame scales to the interpolated zoom about the focus, moves the focus toward the
         * view centre by the same fraction, clamps, and reposts itself until t reaches 1, when the
         * state returns to NONE.
         */
        override fun run() {
            val t = interpolate()
            val deltaScale = calculateDeltaScale(t)
            scaleImage(deltaScale, bitmapX, bitmapY, stretchImageToSuper)
            translateImageToCenterTouchPosition(t)
            fixScaleTrans()
            setImageMatrix(_matrix)
            if (t < 1f) {
                // We haven't finished zooming
                this@TouchChartView.postOnAnimation(this)
            } else {
                // Finished zooming
                state = State.NONE
            }
        }
        /**
         * Interpolate between where the image should start and end in order to translate
         * the image to the given bitmap point.
         */
        private fun translateImageToCenterTouchPosition(t: Float) {
            // The focus is moved by the gap between where the current matrix puts it and the
            // target, which absorbs any shift the scaling caused.
            val targetX = TextMathUtils.scaleDiffAdd(endTouch.x, startTouch.x, t, startTouch.x)
            val targetY = TextMathUtils.scaleDiffAdd(endTouch.y, startTouch.y, t, startTouch.y)
            val curr = transformCoordBitmapToTouch(bitmapX, bitmapY)
            if (_matrix != null) _matrix!!.postTranslate(targetX - curr.x, targetY - curr.y)
        }

        /**
         * Use interpolator to get t
         */
        private fun interpolate(): Float {
            // Elapsed time as a fraction of ZOOM_TIME, capped at 1 and eased by the interpolator;
            // 250 ms gives 0.5, which the accelerate-decelerate curve also maps to 0.5.
            val currTime = System.currentTimeMillis()
            var elapsed = (currTime - startTime) / ZOOM_TIME
            elapsed = Math.min(1f, elapsed)
            return interpolator.getInterpolation(elapsed)
        }

        /**
         * Interpolate the current targeted zoom and get the delta
         * from the current zoom.
         */
        private fun calculateDeltaScale(t: Float): Double {
            // Divides the wanted zoom by the current one, so the multiply in scaleImage lands on
            // it; for example wanted 3 at current 2 returns 1.5.
            val zoom =
                TextMathUtils.scaleDiffAdd(targetZoom, startZoom, t, startZoom)
            return zoom.toDouble() / normalizedScale
        }
    }

    /**
     * Animates to minScale around the view centre, allowing the wide bounds while it runs.
     */
    fun animateToMinZoom() {
        val doubleTap = DoubleTapZoom(minScale,
            (viewWidth / 2).toFloat(),
            (viewHeight / 2).toFloat(),
            true)
        this@TouchChartView.postOnAnimation(doubleTap)
    }

    /**
     * Transforms the coordinates of a touch event into the view's unscaled
     * coordinates, undoing the current zoom and pan.
     *
     * @param x scaled x coordinate of the touch event
     * @param y scaled y coordinate of the touch event
     * @param clipToBitmap whether or not to clip coordinates that are outside the image
     */
    private fun transformCoordTouchToBitmap(x: Float, y: Float, clipToBitmap: Boolean): PointF {
        // Removes the translation, then undoes the zoom by scaling with width over imageWidth. For
        // example width 400, scale 2 (image 800), translation -200 and touch x 100 give (100 +
        // 200) * 400 / 800 = 150.
        if (_matrix != null) _matrix!!.getValues(matrixValues)
        val origW: Float = width.toFloat()
        val origH: Float = height.toFloat()
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]
        var finalX = (x - transX) * origW / imageWidth
        var finalY = (y - transY) * origH / imageHeight
        if (clipToBitmap) {
            finalX = min(max(finalX, 0f), origW)
            finalY = min(max(finalY, 0f), origH)
        }
        return PointF(finalX, finalY)
    }

    /**
     * Inverse of transformCoordTouchToBitmap. This function takes unscaled view
     * coordinates and returns the matching touch coordinates under the current zoom and pan.
     * @param bx unscaled x coordinate
     * @param by unscaled y coordinate
     */
    private fun transformCoordBitmapToTouch(bx: Float, by: Float): PointF {
        // Takes the fraction of the width, multiplies it by imageWidth and adds the translation;
        // with the numbers above, 150 maps back to 100.
        if (_matrix != null) _matrix!!.getValues(matrixValues)
        val origW: Float = width.toFloat()
        val origH: Float = height.toFloat()
        val px = bx / origW
        val py = by / origH
        val finalX = matrixValues[Matrix.MTRANS_X] + imageWidth * px
        val finalY = matrixValues[Matrix.MTRANS_Y] + imageHeight * py
        return PointF(finalX, finalY)
    }

    /**
     * Reads the pinch-zoom flag as the first attribute of the styleable, defaulting to true, and
     * recycles the typed array even if reading fails. It then builds the detectors, the matrix and
     * the scale bounds, resting 1 to 5 and wide 0.75 to 6.25, and installs the touch listener that
     * drives the rest of the class.
     */
    private fun sharedConstructing(param: AttributeSet?) {
        setClickable(true)
        val typedArray =
            this@TouchChartView.context.theme.obtainStyledAttributes(param,
                R.styleable.TouchChartView,
                0,
                0)
        try {
            isPinchZoomAllowed = typedArray.getBoolean(0, true)
        } finally {
            typedArray.recycle()
        }
        mScaleDetector = ScaleGestureDetector(this@TouchChartView.context, ScaleListener())
        mGestureDetector = GestureDetector(this@TouchChartView.context, GestureListener())
        _matrix = Matrix()
        matrixValues = FloatArray(9)
        normalizedScale = 1f
        minScale = 1f
        maxScale = 5f
        superMinScale = SUPER_MIN_MULTIPLIER * minScale
        superMaxScale = SUPER_MAX_MULTIPLIER * maxScale
        setImageMatrix(_matrix)
        state = State.NONE
        onDrawReady = false
        setOnTouchListener(PrivateOnTouchListener())
    }

    /**
     * Clears both listeners through their setters, which also clears them on the renderer.
     */
    override fun recycle() {
        super.recycle()
        this.cardBusEventListener = null
        this.variableValueEventListener = null
    }

    /**
     * System touch slop in pixels, read on first use; the drag thresholds divide it by the chart
     * zoom.
     */
    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Start of the current drag in view pixels, -1 when no drag is active.
     */
    private var dragStartX = -1
    private var dragStartY = -1

    /**
     * Factors from the resting bounds to the wide bounds used during a pinch or zoom animation.
     */
    companion object {
        private const val SUPER_MIN_MULTIPLIER = 0.75f
        private const val SUPER_MAX_MULTIPLIER = 1.25f
    }
}
