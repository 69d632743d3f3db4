/*
 * Carries out drawing and interaction commands that a chart engine sends through the CanvasSink
 * interface, painting onto an Android Canvas and forwarding UI work to a weakly held ChartView.
 * Shape commands turn each chart Path2 into an Android Path through PathWithHints, adding the
 * current origin to every point, then fill and stroke it with one shared Paint. Text goes through
 * Paints cached per typeface. pointInPath hit-tests the same path segments by summing edge
 * crossings under the non-zero rule. The canvas, chart view and origin must be set before the
 * drawing calls that use them; those calls return early while the canvas is null.
 */
package com.selsavan.taka.views.csr

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import app.canvas.CanvasSink

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.Font
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.FontUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools
import com.squareup.picasso.Target

import render.CFPathSegment
import render.CFTheme
import render.Circle
import render.Color2
import render.CubicCurve
import render.Fill
import render.Path2
import render.PathSegment
import render.Point2
import render.QuadCurve
import render.Rect2
import render.BaseRenderer
import render.RoundRect
import render.StrokeStyle
import render.TextSize
import render.TextStyle2

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.tan

import org.json.JSONObject

import timber.log.Timber
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.extensions.dpToPx

/**
 * Scratch objects such as shapePaint, shapePath, rect, rect2 and bitmapMatrix are overwritten by
 * every call that uses them, so a value left in one by an earlier command must not be relied on by
 * a later one.
 */
class Renderer : CanvasSink {

    companion object {
        /**
         * Lives in the companion, so every Renderer shares it. It is keyed by a font resource id
         * as a string, or by an asset file name. The shown code only adds entries. textSize and
         * color on a cached Paint are set again by each caller before use.
         */
        private val textPaints: MutableMap<String, Paint> = LinkedHashMap()
        /**
         * Added before truncating to Int in getFontHeight, so most fractions round up. For
         * example, 11.2 + 0.95 = 12.15 gives 12, but 11.02 + 0.95 = 11.97 gives 11.
         */
        private const val ROUNDING_UP_VALUE: Float = 0.95f
    }


    /**
     * The current canvas to be drawn into.
     */
    var canvas: Canvas? = null
    /**
     * Default font face.
     */
    var fontFace: Int? = null
    /**
     * Default font name.
     */
    var fontName: String? = null

    /**
     * When set, overrides the family, style and weight of text.
     */
    var overrideFont: Font? = null

    var cardBusEventListener: CardBusEventListener? = null
    var unzoomEventListener: UnzoomEventListener? = null
    var variableValueEventListener: VariableValueEventListener? = null
    /**
     * Returned by supportsNativeCardBus, so it controls whether the engine is told that card bus
     * events are handled natively.
     */
    var isInteractiveMode: Boolean = false
    /**
     * drawAnnotationSelectionThumb updates this same PointF instance in place instead of assigning
     * a new one.
     */
    var thumbPosition: PointF = PointF()
    /**
     * Set by createNewAnnotation and read by nothing else in this class.
     */
    var annotationDate: String? = null

    /**
     * This weak reference points to the Chart View, allowing some driver commands
     * to interact with the View.
     */
    private var chartViewRef: WeakReference<ChartView> = WeakReference(null)
    /**
     * This shapePaint is used for shape drawing and clearing.
     * We set bits on it to be either fill or stroke, depending.
     */
    private val shapePaint = Paint()
    /**
     * Used for clipping and paths
     */
    private val shapePath = PathWithHints()

    /**
     * General scratch rect: the bounds for gradient shaders, the area to clear and the source rect
     * of a bitmap.
     */
    private val rect = RectF()
    /**
     * Destination rect for bitmaps, and the bounds handed to ChartView.showInput and showSelector;
     * the same instance is passed on each call.
     */
    private val rect2 = RectF()
    private val bitmapMatrix = Matrix()
    /**
     * Picasso keeps only a weak reference to a Target, so this set holds each pending target
     * strongly until its load succeeds or fails. Without it the anonymous target could be
     * collected before its callback runs.
     */
    private val pendingBitmapTargets = HashSet<Target>()

    /**
     * When true, clearCanvas draws nothing, so earlier content stays under the next frame.
     */
    var isTransparentBackground = false
    /**
     * When non-null, used by clearCanvas instead of the R.color.content3 theme color.
     */
    var manualBackgroundColor: Int? = null

    /**
     * Clip bounds recorded by setOrClearClip just before a clip path is applied.
     */
    private var clipRect: Rect? = null
    /**
     * originX and originY are added to coordinates by drawShape, drawText and setOrClearClip.
     * pointInPath, clearCanvas and drawImage use raw coordinates.
     */
    private var originX: Int = 0
    private var originY: Int = 0
    private var phoenixAltText: String? = ""


    /**
     * These are set once here and never changed elsewhere, so every stroke, dashed or solid, gets
     * round joins and caps.
     */
    init {
        shapePaint.strokeJoin = Paint.Join.ROUND
        shapePaint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * Style 0 runs startColor to endColor from top to bottom of rect, 1 from bottom to top, 2 from
     * right to left and 3 from left to right. Style 4 is radial. Styles 6 to 9 are three-stop
     * start/end/start bands. Any other code returns null, leaving the paint with no shader.
     */
    private fun createGradientShader(fill: Fill, rect: RectF): Shader? {
        val startColor = getColorFromCFColor(fill.color)
        val endColor = getColorFromCFColor(fill.endColor)
        return when (fill.gradientStyle) {
            0 -> LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                    startColor, endColor, Shader.TileMode.CLAMP)
            1 -> LinearGradient(rect.left, rect.bottom, rect.left, rect.top,
                    startColor, endColor, Shader.TileMode.CLAMP)
            2 -> LinearGradient(rect.right, rect.top, rect.left, rect.top,
                    startColor, endColor, Shader.TileMode.CLAMP)
            3 -> LinearGradient(rect.left, rect.top, rect.right, rect.top,
                    startColor, endColor, Shader.TileMode.CLAMP)
            4 -> {
                // The radial centre and radius come from fill.gradientX, gradientY and
                // gradientSpread, scaled by the chart zoom; rect and the origin are not used. With
                // no view or chart, the scale falls back to 1dp in pixels. For example, gradientX
                // 50 with zoom 2 puts the centre at x = 100.
                val zoom = chartViewRef.get()?.getChart()?.zoom?.toFloat() ?: 1f.dpToPx().toFloat()
                RadialGradient(fill.gradientX.toFloat() * zoom, fill.gradientY.toFloat() * zoom,
                        fill.gradientSpread * zoom, startColor, endColor, Shader.TileMode.CLAMP)
            }
            // Three colors pair with the three stops from getGradientPositions, so endColor peaks
            // at the middle stop and startColor returns at both edges; 6 and 7 run vertically.
            6,7 -> {
                val colorA = intArrayOf(startColor, endColor, startColor)
                LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                        colorA, getGradientPositions(fill), Shader.TileMode.CLAMP)
            }
            // Same three-stop scheme as 6 and 7, but laid across the width of rect.
            8,9 -> {
                val colorA = intArrayOf(startColor, endColor, startColor)
                LinearGradient(rect.left, rect.top, rect.right, rect.top,
                        colorA, getGradientPositions(fill), Shader.TileMode.CLAMP)
            }
            else -> null
        }
    }


    /**
     * Asset file name for a style code; a null font counts as style 0. paintForFace uses it both
     * as the cache key and as the asset path when typefaceForFace finds no resource.
     */
    private fun defaultFont(font: TextStyle2?): String {
        when (font?.style ?: 0) {
            0 -> return "OpenSans-Regular.ttf"
            1 -> return "OpenSans-Italic.ttf"
            2 -> return "OpenSans-Bold.ttf"
            3 -> return "OpenSans-BoldItalic.ttf"
            4 -> return "OpenSans-Light.ttf"
            5 -> return "OpenSans-LightItalic.ttf"
            6 -> return "OpenSans-SemiBold.ttf"
            7 -> return "OpenSans-SemiBoldItalic.ttf"
            else -> return "OpenSans-Regular.ttf"
        }
    }


    /**
     * Color.argb expects each channel in 0..255, so Color2 components are passed through unchanged
     * in that range.
     */
    private fun getColorFromCFColor(color: Color2): Int {
        return Color.argb(color.alpha, color.red, color.green, color.blue)
    }

    /**
     * Ascent is negative in FontMetrics, so it is negated. Each part is rounded separately: ascent
     * -14.3, descent 3.8 and leading 0 give 15 + 4 = 19.
     */
    private fun getFontHeight(textPaint: Paint): Int {
        val metrics = textPaint.fontMetrics
        return ((-metrics.ascent + ROUNDING_UP_VALUE).toInt()
                + (metrics.descent + ROUNDING_UP_VALUE + metrics.leading).toInt())
    }

    /**
     * Only the middle stop moves; it defaults to 0.35. Style 6 uses gradientY/100 (40 gives 0.4)
     * unless gradientY is 0. Style 7 uses (100 - gradientY)/100 (40 gives 0.6), with 0.65 when
     * gradientY is 0. Style 8 mirrors 7 using gradientX, and 9 mirrors 6.
     */
    private fun getGradientPositions(fill: Fill): FloatArray {
        val positions = floatArrayOf(0f, 0.35f, 1f)
        when (fill.gradientStyle) {
            6 -> if (fill.gradientY != 0.0) positions[1] = fill.gradientY.toFloat() / 100f
            7 -> positions[1] = if (fill.gradientY == 0.0) 0.65f else (100f - fill.gradientY.toFloat()) / 100f
            8 -> positions[1] = if (fill.gradientX == 0.0) 0.65f else (100f - fill.gradientX.toFloat()) / 100f
            9 -> if (fill.gradientX != 0.0) positions[1] = fill.gradientX.toFloat() / 100f
        }
        return positions
    }

    /*
     * This function returns a Paint that has the font name and style set.
     * It caches paints, so we have as few Typefaces as we need.
     */
    private fun paintForFace(faceType: TextStyle2?): Paint {
        // A non-null resource id from the font lookup wins; otherwise the OpenSans asset name for
        // the style is used. The cache key depends only on that choice, so two faces that resolve
        // the same share one Paint.
        val resId = typefaceForFace(faceType)
        val fontName = resId?.toString() ?: defaultFont(faceType)

        var textPaint: Paint? = textPaints[fontName]

        if (textPaint == null) {
            textPaint = Paint()
            textPaint.isAntiAlias = true
            textPaint.hinting = Paint.HINTING_ON
            // Resource fonts load through ResourcesCompat; the fallback reads a TTF from the app's
            // assets folder using the application context.
            textPaint.typeface = if (resId != null)
                ResourcesCompat.getFont(DomoApplication.get(), resId)
            else
                Typeface.createFromAsset(DomoApplication.get().assets, fontName)
            textPaints[fontName] = textPaint
            // Face 8 is underlined text
            textPaint.isUnderlineText = fontFace != null && fontFace == 8
        }
        return textPaint
    }

    /**
     * Maps the style code to a style name and weight: 0 and 1 give 400, 2 and 3 give 700, 4 and 5
     * give 300, and 6, 7 and others give 400. Each of family, style and weight can be replaced on
     * its own by overrideFont. A null result from FontUtils makes paintForFace fall back to an
     * asset font.
     */
    private fun typefaceForFace(face: TextStyle2?): Int? {
        val style: String
        val weight: Int
        when (face?.style ?: 0) {
            0 -> {
                style = "Regular"
                weight = 400
            }
            1 -> {
                style = "Italic"
                weight = 400
            }
            2 -> {
                style = "Regular"
                weight = 700
            }
            3 -> {
                style = "Italic"
                weight = 700
            }
            4 -> {
                style = "Regular"
                weight = 300
            }
            5 -> {
                style = "Italic"
                weight = 300
            }
            6 -> {
                style = "Regular"
                weight = 400
            }
            7 -> {
                style = "Italic"
                weight = 400
            }
            else -> {
                style = "Regular"
                weight = 400
            }
        }
        // Family precedence is overrideFont, then the face's own family, then the default set by
        // setDefaultFontName; the result may still be null.
        val family = overrideFont?.family ?:
                face?.family ?:
                fontName
        val styleToUse = overrideFont?.style ?: style
        val weightToUse = overrideFont?.weight ?: weight
        return FontUtils.getFont(family, styleToUse, weightToUse)?.toInt()
    }

    override fun abortProcessed() {}
    override fun supportsNativeAnnotations(): Boolean {
        return true
    }


    override fun supportsCanvasResize(): Int {
        return 0
    }

    /**
     * Tracks isInteractiveMode, so changing that flag changes the answer on the next query.
     */
    override fun supportsNativeCardBus(): Boolean {
        return isInteractiveMode
    }

    override fun supportsAddInput(): Boolean {
        return true
    }

    override fun supportsAddSelector(): Boolean {
        return true
    }

    override fun supportsNativeCancelZoom(): Boolean {
        return true
    }

    override fun supportsNativeHover(): Boolean {
        return false
    }

    override fun isAborted(): Boolean {
        return false
    }

    /**
     * Schedules one invalidate after the time already spent since lastStartTime plus 16 ms. For
     * example, if the last start was 100 ms ago, the redraw is posted 116 ms from now. Nothing
     * happens if the view has been collected.
     */
    override fun animateDelay(lastStartTime: Long) {
        val now = System.currentTimeMillis()
        val lastDelta = now - lastStartTime
        val howLong = 16 // roughly one frame at 60fps
        val chartView = chartViewRef.get()

        if (chartView != null) {
            chartView.postDelayed({ chartView.invalidate() },
                    (lastDelta + howLong).toLong())
        }

    }

    /**
     * Checking Timber.treeCount first skips building the log string when no tree is planted; the
     * same guard recurs throughout. After notifying the listener, the view's content description
     * is refreshed.
     */
    override fun cardBusEvent(event: String?) {
        if (Timber.treeCount > 0) {
            Timber.d("cardBusEvent: $event")
        }
        cardBusEventListener?.onCardBusEvent(event)
        chartViewRef.get()?.updateChartContentDescription()
    }

    /**
     * Indicate to the embedder that the contents of the canvas may have updated,
     * and it should redraw.
     */
    override fun invalidate() {
        // Hint to Android that the view needs to redraw.
        chartViewRef.get()?.postInvalidate()
    }

    /**
     * Returns true on every path, including when it draws nothing because there is no canvas, the
     * background is transparent or the view is gone.
     */
    override fun clearCanvas(x: Double, y: Double, width: Double, height: Double): Boolean {
        val canvas = canvas ?: return true
        if (isTransparentBackground) return true
        val view = chartViewRef.get() ?: return true
        // Only an exact match with the view's full size takes the drawColor path. For a 300x200
        // view, (0,0,300,200) fills the whole clip, while (0,0,300,100) fills just that rect.
        if (x == 0.0 && y == 0.0 && width == view.width.toDouble()
                && height == view.height.toDouble()) {
            canvas.drawColor(manualBackgroundColor ?: view.context.getColor(R.color.content3))
            if (Timber.treeCount > 0) {
                Timber.d("Clear full canvas")
            }
        } else {
            // The rectangle uses raw coordinates without originX and originY, and leaves
            // shapePaint in FILL style with the background color.
            rect.set(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat())
            shapePaint.color = manualBackgroundColor ?: view.context.getColor(R.color.content3)
            shapePaint.style = Paint.Style.FILL
            canvas.drawRect(rect, shapePaint)
        }
        return true
    }

    override fun createNewAnnotation(annotationDate: String?) {
        if (Timber.treeCount > 0) {
            Timber.d("createNewAnnotation: $annotationDate")
        }
        this.annotationDate = annotationDate
    }

    override fun deleteAnnotation(id: Long) {
        if (Timber.treeCount > 0) {
            Timber.d("deleteAnnotation: $id")
        }
    }

    /**
     * Only logs; no annotation UI is drawn here.
     */
    override fun displayAnnotations(position: BaseRenderer, whenText: String?) {
        if (Timber.treeCount > 0) {
            Timber.d("displayAnnotations: " + position + ", " + whenText)
        }
    }

    /**
     * Draw annotation selection thumb.
     */
    override fun drawAnnotationSelectionThumb(position: Point2, vertical: Boolean) {
        // position is used as given, without the origin. The thumb is shown first, and its
        // placement runs later on the view's message queue, so it reads the view's width and
        // height at that later time.
        val chartView = chartViewRef.get() ?: return

        val thumbView = chartView.annotationThumb
        if (thumbView != null)
        {
            thumbView.show()
            thumbView.post {
                // Vertical rotates 90° with the left edge at x, centred on y. Horizontal centres
                // on x with the bottom edge at y. For example, a 40x20 thumb at (100,50)
                // horizontal lands at x 80, y 30.
                if (vertical) {
                    thumbView.rotation = 90f
                    thumbView.x = position.x.toFloat()
                    thumbView.y = position.y.toFloat() - (thumbView.height / 2)
                } else {
                    thumbView.rotation = 0f
                    thumbView.x = position.x.toFloat() - (thumbView.width / 2)
                    thumbView.y = position.y.toFloat() - thumbView.height
                }
            }
            // Updated at once, before the posted placement runs.
            val pos = thumbPosition
            pos.set(position.x.toFloat(), position.y.toFloat())
        }
    }

    override fun drawImage(url: String?, id: String?, targetRect: BaseRenderer?) {
        if (url == null) return
        if (targetRect == null) return
        // On a miss, nothing is drawn this pass; a load starts and the view is invalidated when it
        // finishes, so the next pass asks PicassoTools again. A call made while a load is still
        // pending adds another target and another request.
        val bitmap = PicassoTools.getBitmap(url)

        if (bitmap == null) {
            val target: Target = object : Target {
                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    pendingBitmapTargets.remove(this)
                }
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                override fun onBitmapLoaded(loadedBitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    pendingBitmapTargets.remove(this)
                    if (loadedBitmap != null) {
                        // Invalidate the view to redraw
                        this@Renderer.invalidate()
                    }
                }
            }
            pendingBitmapTargets.add(target)
            Picasso.get().load(url).into(target)
            return

        }

        val canvas = canvas ?: return
        // Neither rect is offset by the origin; the target comes straight from targetRect.
        this.rect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        this.rect2.set(targetRect.left.toFloat(), targetRect.top.toFloat(), targetRect.right().toFloat(), targetRect.bottom().toFloat())

        // CENTER scales uniformly to fit inside the target and centres the result. A 200x100
        // bitmap into a 100x100 target scales by 0.5 to 100x50, starting 25 px down.
        this.bitmapMatrix.setRectToRect(this.rect, this.rect2, Matrix.ScaleToFit.CENTER)
        canvas.drawBitmap(bitmap, this.bitmapMatrix, null)
    }

    override fun drawImageFill(url: String?, uniqueId: String?, bounds: BaseRenderer?) {
    }


    /**
     * Prepare the path for drawing and draw it.  It can come with a path position, which we then need to
     * add to every point.  It can also have hints about anti-aliasing.
     */
    override fun drawShape(path: Path2, fill: Fill?, stroke: StrokeStyle?,
                           hoverText: String?, drillFilter: String?) {

        // Fill is drawn before stroke, so the stroke sits on top. save and restore bracket the
        // canvas, but shapePaint keeps whatever style, color and effect the last branch set.
        val canvas = this.canvas ?: return
        canvas.save()
        this.shapePath.setPath(path, this.originX, this.originY)
        val shapePath = this.shapePath.path
        // The hint comes from PathWithHints: the path's fromShape flag, or true if any curve,
        // circle or arc was added.
        this.shapePaint.isAntiAlias = this.shapePath.shouldAntiAlias

        if (fill?.color != null) {
            this.shapePaint.style = Paint.Style.FILL
            // Type 1 is a gradient fill
            if (fill.type == 1) {
                // Gradient bounds are measured from the already translated Android path, so the
                // shader lines up with where the shape is drawn.
                shapePath.computeBounds(rect, false)
                this.shapePaint.shader = createGradientShader(fill, rect)
            }
            else {
                // The shader is cleared because shapePaint is shared; a shader left over from an
                // earlier gradient fill would otherwise override the solid color.
                this.shapePaint.shader = null
                this.shapePaint.color = getColorFromCFColor(fill.color)
            }
            canvas.drawPath(shapePath, this.shapePaint)
        }

        if (stroke?.color != null) {
            val pattern = stroke.dashPattern
            // A dash pattern needs at least two entries, so null, empty or one-entry patterns draw
            // solid.
            if (pattern == null || pattern.size <= 1) {
                shapePaint.pathEffect = null
            }
            else {
                shapePaint.pathEffect = DashPathEffect(pattern, 0f)
            }

            // The shader is cleared again so a gradient fill just drawn does not paint the stroke.
            this.shapePaint.shader = null
            this.shapePaint.color = getColorFromCFColor(stroke.color)
            this.shapePaint.strokeWidth = stroke.width.toFloat()
            this.shapePaint.style = Paint.Style.STROKE
            canvas.drawPath(shapePath, this.shapePaint)
        }
        canvas.restore()
    }

    override fun drawShapeRotated(path: Path2, fill: Fill, stroke: StrokeStyle?, hoverText: String?, drillFilter: String?, rotation: Double, pivotIn: Point2?) {
        val canvas = this.canvas ?: return
        // A copy is taken because stretchTo changes the path, and the caller's Path2 must stay as
        // it was.
        val shapePath = path.copy()

        if (rotation != 0.0) {
            canvas.save()

            val bounds = shapePath.getBounds()
            val rotationCenter = pivotIn ?: Point2 (bounds.centerX() + originX, bounds.centerY() + originY)

            // The canvas is moved to the pivot and rotated, so the path is then placed relative to
            // the pivot. With zero origin, bounds (10,20,30,40) and no pivot, the centre is
            // (25,40), and the path is stretched to (-15,-20,30,40) around it.
            canvas.translate((rotationCenter.x + originX).toFloat(), (rotationCenter.y + originY).toFloat())
            canvas.rotate(rotation.toFloat())

            val offsetCenteredBounds = BaseRenderer(0 - (rotationCenter.x - bounds.left + originX),
                    bounds.top - rotationCenter.y + originY, bounds.width, bounds.height)

            shapePath.stretchTo(offsetCenteredBounds)
        }

        // drawShape nests its own save and restore inside the rotation's save, and adds originX
        // and originY to the points again.
        drawShape(shapePath, fill, stroke, hoverText, drillFilter)

        if (rotation != 0.0) {
            canvas.restore()
        }
    }

    /**
     * This function draws the text at the given position, optionally rotated.
     */
    override fun drawText(text: String?, font: TextStyle2?, position: Point2, rotation: Int) {
        // Text is drawn only when it is non-empty and the font has a color.
        val canvas = this.canvas ?: return
        if (font?.color == null || text.isNullOrEmpty()) return

        canvas.save()

        val textPaint = paintForFace(font)
        textPaint.textSize = font.size.toFloat()

        // The origin is added and the result truncated to whole pixels; Canvas.drawText treats y
        // as the baseline.
        var x = (position.x + originX).toInt()
        var y = (position.y + originY).toInt()

        // Rotation is in degrees about the text's start point: the canvas moves there and drawing
        // happens at (0,0).
        if (rotation != 0) {
            canvas.translate(x.toFloat(), y.toFloat())
            canvas.rotate(rotation.toFloat())
            x = 0
            y = 0
        }

        val color = font.color
        textPaint.color = getColorFromCFColor(color)

        canvas.drawText(text, x.toFloat(), y.toFloat(), textPaint)
        canvas.restore()
    }


    override fun editMapData(strings: Array<out String>, strings1: Array<out String>, strings2: Array<out String>, strings3: Array<out String>, strings4: Array<out String>) {
    }

    override fun supportsNativeGroupMapItems(): Boolean {
        return false
    }

    override fun supportsNativeEditMapData(): Boolean {
        return false
    }

    override fun supportsNativeMultiHover(): Boolean {
        return false
    }

    /**
     * Coordinates are compared directly with the segment values, without originX and originY.
     */
    override fun pointInPath(x: Double, y: Double, path: Path2): Boolean {
        // Ignore NaN or infinite inputs for x,y
        if (x * 0 + y * 0 != 0.0) return false

        // Extract the segments from the path
        val segments = path.segments
        // A lone Rect2 or Circle is tested directly. Any other path of at most two segments
        // returns false.
        if (segments == null) {
            return false
        }
        else if (segments.size == 1 && segments[0] is Rect2) {
            // Poly-Constructed rectangle
            val rect = segments[0] as Rect2
            return Path2.isInRect(x, y, rect.x, rect.y, rect.width,
                    rect.height)
        } else if (segments.size == 1 && segments[0] is Circle) {
            // Poly-Constructed Circle
            return Path2.isInCircle(x, y, segments[0] as Circle)
        }
        else if (segments.size <= 2) {
            // Lines and points don't contain anything meaningful so they are never
            // contained.
            return false
        }
        else {
            // Descend segments in path an perform checks
            val els = segments
            var lastMoveX = 0.0
            var lastMoveY = 0.0
            var lastX = 0.0
            var lastY = 0.0
            var winding = 0

            // Every segment is cast to PathSegment, so a segment of another type would throw
            // ClassCastException.
            val seg0 = segments[0] as PathSegment
            for (i in 0 until els.size) {
                val segInfo = els[i] as PathSegment

                when (segInfo.type) {
                    0 -> { // move to
                        // A new moveTo first closes the previous subpath back to its start. That
                        // closing edge is counted only when its y values differ.
                        if (i > 0 && lastY != lastMoveY) {
                            // Close this subpath
                            winding += Path2.lineCrossings(x, y, lastX, lastY, lastMoveX, lastMoveY)
                        }

                        lastX = segInfo.x
                        lastY = segInfo.y
                        lastMoveX = lastX
                        lastMoveY = lastY
                    }
                    1 -> { // line to
                        val newX = segInfo.x
                        val newY = segInfo.y

                        winding += Path2.lineCrossings(x, y, lastX, lastY, newX, newY)
                        lastX = newX
                        lastY = newY
                    }
                    2 -> { // quadratic curve
                        val qCurve = segInfo as QuadCurve
                        val newC1X = qCurve.controlX
                        val newC1Y = qCurve.controlY
                        val newX = segInfo.x
                        val newY = segInfo.y
                        winding += Path2.quadCrossings(x, y, lastX, lastY,
                                newC1X, newC1Y, newX, newY, 0)
                        lastX = newX
                        lastY = newY
                    }
                    3 -> { // cubic curve
                        val cCurve = segInfo as CubicCurve
                        val newC1X = cCurve.control1X
                        val newC1Y = cCurve.control1Y
                        val newC2X = cCurve.control2X
                        val newC2Y = cCurve.control2Y
                        val newX = cCurve.x
                        val newY = cCurve.y
                        winding += Path2.cubicCrossings(x, y, lastX, lastY,
                                newC1X, newC1Y, newC2X, newC2Y, newX, newY, 0)
                        lastX = newX
                        lastY = newY
                    }
                    4 -> { // close
                        // Close this subpath - if it needs it
                        if (lastY != lastMoveY) {
                            winding += Path2.lineCrossings(x, y, lastX, lastY, lastMoveX, lastMoveY)
                        }
                        lastX = lastMoveX
                        lastY = lastMoveY
                    }
                    // A rectangle or circle segment returns at once, discarding crossings counted
                    // so far and any later segments.
                    5 -> { // rectangle
                        val rSeg = segInfo as Rect2
                        return Path2.isInRect(x, y, rSeg.x, rSeg.y, rSeg.width,
                                rSeg.height)
                    }
                    6 -> return Path2.isInCircle(x, y, segInfo as Circle) // circle
                    7 -> { // arc
                        val rrSeg = segInfo as RoundRect
                        var newX: Double
                        var newY: Double
                        val radius = rrSeg.width
                        val cX = rrSeg.x
                        val cY = rrSeg.y
                        val segs = kotlin.collections.ArrayList<CFPathSegment>()
                        // arcWidth and arcHeight are degrees reduced modulo 2π, keeping their
                        // sign; for example, -90° becomes -π/2. Start 30° and end 390° reduce to
                        // the same angle, so no slices are made.
                        var lastTheta = rrSeg.arcWidth * Math.PI / 180.0 % (Math.PI * 2) // .arcWidth is start angle
                        val stopTheta = rrSeg.arcHeight * Math.PI / 180.0 % (Math.PI * 2) // .arcHeight is end angle
                        val arcTheta = Math.PI / 2.0 // 90 degrees in radians
                        val k = 0.5522847498 // constant for bezier arc approximation
                        // arcSign sets the sweep direction, and the sweep is capped at a full
                        // turn. For example, 0° to 180° gives two 90° slices.
                        val arcSign = if (lastTheta < stopTheta) 1.0 else -1.0
                        var arcRemaining = min(Math.PI * 2, abs(stopTheta - lastTheta))
                        // Split the arc into cubic segments of at most 90 degrees each
                        while (arcRemaining > 1e-05) {
                            val segTheta = min(arcRemaining, arcTheta)

                            val theta = segTheta * arcSign + lastTheta
                            val thetaHalf = (theta - lastTheta) / 2.0

                            val cosThetaHalf = cos(thetaHalf) * radius
                            val sinThetaHalf = sin(thetaHalf) * radius

                            // Control point of a segment centered on angle zero
                            val controlPointLength = tan(thetaHalf) * k
                            val q1X = sinThetaHalf * controlPointLength + cosThetaHalf
                            val q1Y = controlPointLength * cosThetaHalf + -sinThetaHalf

                            // The second control point mirrors the first
                            val q2X = q1X
                            val q2Y = -q1Y

                            // Rotate to the segment's center angle
                            val thetaCenter = thetaHalf + lastTheta
                            val cosThetaCenter = cos(thetaCenter)
                            val sinThetaCenter = sin(thetaCenter)

                            val endX = cos(theta) * radius
                            val endY = sin(theta) * radius
                            newX = endX + cX
                            newY = endY + cY

                            val slice = CFPathSegment()
                            slice.startX = cos(lastTheta) * radius + cX
                            slice.startY = sin(lastTheta) * radius + cY
                            slice.ctrl1X = q1X * cosThetaCenter - q1Y * sinThetaCenter + cX
                            slice.ctrl1Y = q1Y * cosThetaCenter + q1X * sinThetaCenter + cY
                            slice.ctrl2X = q2X * cosThetaCenter - sinThetaCenter * q2Y + cX
                            slice.ctrl2Y = q2Y * cosThetaCenter + q2X * sinThetaCenter + cY
                            slice.endX = newX
                            slice.endY = newY
                            segs.add(slice)
                            // The 1e-05 loop threshold stops rounding residue from producing extra
                            // near-empty slices.
                            arcRemaining -= abs(theta - lastTheta)
                            lastTheta = theta
                        }

                        // Now that we've created the curved segments, actually calculate the winding
                        if (segs.size > 0) {
                            val initialSlice = segs[0]
                            val slX = initialSlice.startX
                            val slY = initialSlice.startY

                            // A later arc is joined to the previous point by a straight edge. An
                            // arc at index 0 instead sets the subpath start used for later
                            // closing.
                            if (i > 0) { // Not the first segment
                                winding += Path2.lineCrossings(x, y, lastX, lastY, slX, slY)
                            } else {
                                lastMoveX = slX
                                lastMoveY = slY
                            }
                            lastX = slX
                            lastY = slY

                            // Consume the segments
                            for (j in segs.indices) {
                                val cseg = segs[j]
                                winding += Path2.cubicCrossings(x, y, lastX, lastY,
                                        cseg.ctrl1X, cseg.ctrl1Y, cseg.ctrl2X, cseg.ctrl2Y, cseg.endX, cseg.endY, 0)
                                lastX = cseg.endX
                                lastY = cseg.endY
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // Now check whether we need to fill the 'close' segment
            if (lastY != lastMoveY) {
                winding += Path2.lineCrossings(x, y, lastX, lastY, lastMoveX, lastMoveY)
            }

            // Use non-zero winding rule
            return winding != 0
        }
    }

    /*
     * This function does font measurement. It s shared with drawText.
     */
    override fun measureText(text: String?, font: TextStyle2): TextSize {
        var textWidth = 0.0
        var textHeight = 0.0

        // Null or empty text returns 0 by 0 without loading any typeface.
        if (!text.isNullOrEmpty()) {
            val textPaint = paintForFace(font)
            textPaint.textSize = font.size.toFloat()
            textWidth = textPaint.measureText(text).toDouble()
            // For a null family or one starting with "Open", the height is size*1.2 + 0.5; size 12
            // gives 14.9. Other families use getFontHeight. Only font.family is checked, not
            // overrideFont.
            if (font.family == null || font.family.startsWith("Open")) {
                textHeight = font.size * 1.2 + 0.5

            } else {
                textHeight = getFontHeight(textPaint).toDouble()
            }
        }
        return TextSize(textWidth, textHeight)
    }

    override fun performDrill(drillFilter: String?): Boolean {
        if (Timber.treeCount > 0) {
            Timber.d("performDrill: $drillFilter")
        }
        // Filters containing the quoted token setvariablevalue go to the variable listener. All
        // other non-null filters go to CardUtils, which receives a null Activity when the view's
        // context is not one. The method returns true either way.
        if (drillFilter != null && drillFilter.contains("\"setvariablevalue\"")) {
             variableValueEventListener?.onVariableDrill(drillFilter)
        }
        else if (drillFilter != null) {
             val context = chartViewRef.get()?.context
             CardUtils.loadDrill(drillFilter, context as? Activity)
        }

        chartViewRef.get()?.updateChartContentDescription()
        return true
    }

    override fun logMetric(action: String, propertiesJson: String) {
        try {
            // getString converts each non-null value to a string, so numbers and booleans are kept
            // as text. Input that is not a JSON object, or any error while tracking, is caught and
            // logged, and nothing is tracked.
            val propsObject = JSONObject(propertiesJson)

            val propertiesMap = HashMap<String, String>()
            val it = propsObject.keys()

            while (it.hasNext()) {
                val key = it.next()
                val value = propsObject.getString(key)
                propertiesMap[key] = value
            }
            TrackingService.trackAction(action, propertiesMap)
        }
        catch (e: Exception) {
            if (Timber.treeCount > 0) {
                Timber.wtf(e, "Error logging CSR action")
            }
        }
    }

    override fun log(message: String?) {
        if (Timber.treeCount > 0) {
            Timber.d("Phoenix internal log: $message")
        }
    }

    override fun setInputValue(defaultValue: String?, utcDate: String?) {
        // A null default value is ignored, as is a call after the view has gone.
        if (defaultValue == null) return
        val view = chartViewRef.get() ?: return
        view.setInputTextValue(defaultValue)
    }

    override fun setDateInputValue(formattedDate: String?, isoDate: String, minDate: String?, maxDate: String?) {
        // A null formatted date is ignored; the ISO date and the min and max bounds pass through
        // unchanged.
        if (formattedDate == null) return
        val view = chartViewRef.get() ?: return
        view.setInputDateValue(formattedDate, isoDate, minDate, maxDate)
    }

    override fun addInput(inputRect: BaseRenderer?, cfTheme: CFTheme?) {
        if (inputRect == null) return
        val view = chartViewRef.get() ?: return
        // Bounds are passed as given, without originX and originY.
        this.rect2.set(inputRect.left.toFloat(), inputRect.top.toFloat(),
                inputRect.right().toFloat(), inputRect.bottom().toFloat())
        view.showInput(this.rect2)
    }

    override fun addSelector(bounds: BaseRenderer?, items: Array<out String>?, selectedItems: Array<out String>?,
                             allowMultiSelect: Boolean, cfTheme: CFTheme?) {

        if (bounds == null) return
        val view = chartViewRef.get() ?: return

        // As with addInput, the bounds are not offset by the origin and share the rect2 instance.
        this.rect2.set(bounds.left.toFloat(), bounds.top.toFloat(),
                bounds.right().toFloat(), bounds.bottom().toFloat())
        view.showSelector(this.rect2, items, selectedItems, allowMultiSelect)
    }

    override fun groupMapItems(strings: Array<out String>) {
    }

    override fun setSlicerSelectedItems(newSelectedItems: String?) {
    }

    override fun selectedTextAvailable() {
    }

    override fun componentClick(componentName: String?) {}

    fun componentHover(componentName: String?) {}

    override fun chartPickerClosed() {
    }

    /**
     * Only forwards the flag; nothing is drawn here.
     */
    override fun showCancelZoomIndicator(show: Boolean) {
        unzoomEventListener?.shouldShowUnzoom(show)
    }

    override fun setDefaultFontFace(face: Int) {
        // Read by paintForFace, where face 8 turns on underline for newly created Paints.
        fontFace = face
    }

    override fun setDefaultFontName(name: String?) {
        // Used as the last fallback family in typefaceForFace.
        this.fontName = name
    }

    /**
     * Applies to later drawShape, drawText and setOrClearClip calls.
     */
    override fun setOrigin(x: Int, y: Int) {
        if (Timber.treeCount > 0) {
            Timber.d("setOrigin: ($x, $y)")
        }
        this.originX = x
        this.originY = y
    }

    override fun setCanvasSize(width: Int, height: Int) {
        if (Timber.treeCount > 0) {
            Timber.d("setCanvasSize: ($width, $height)")
        }
    }

    fun showContextMenu(name: String, x: Int, y: Int, bounds: BaseRenderer?) {
    }

    fun setCardURN(inString: String?) {}

    fun showMultiHoverText(x: Int, y: Int, hoverJson: String?) {

    }

    override fun showHoverText(x: Int, y: Int, hoverText: String?) {
    }

    override fun hideHoverText() {
    }

    override fun setCursorToDrillEnabled(filter: String?) {
    }

    /**
     * A non-null path saves the canvas, records its clip bounds and clips to the translated path.
     * A null path undoes that save, but only if clip bounds were recorded. Each set is meant to be
     * followed by one clear.
     */
    override fun setOrClearClip(path: Path2?) {
        val canvas = this.canvas ?: return
        if (path != null) {
            canvas.save()
            this.clipRect = canvas.clipBounds
            this.shapePath.setPath(path, this.originX, this.originY)
            canvas.clipPath(this.shapePath.path)
        }
        else if (this.clipRect != null) {
            canvas.clipRect(this.clipRect!!)
            canvas.restore()
        }
    }

    fun setChartView(chartView: ChartView) {
        // Held weakly so the renderer does not keep the view alive. Every view-dependent call does
        // nothing once the view is collected.
        this.chartViewRef = WeakReference(chartView)
    }

    fun setAbort() {
    }

    override fun chartStateChanged(chartState: String?) {
    }

    override fun sendInteractiveMessage(messageJson: String?) {
    }

    override fun loadPagedData(pageKey: String?) {
    }

    override fun setAltText(inAltText: String?) {
        phoenixAltText = inAltText
    }

    fun getAltText(): String? {
        return phoenixAltText
    }

    /**
     * Holds the Android path built from a chart path, together with its
     * anti-aliasing hint.
     */
    internal inner class PathWithHints {
        /**
         * Reused for every setPath and rewound first. Callers such as drawShape and setOrClearClip
         * read it directly afterwards.
         */
        var path: Path = Path()
        /**
         * Starts from the path's fromShape flag and is forced true by quadratic, cubic, circle and
         * arc segments.
         */
        internal var shouldAntiAlias: Boolean = false
        private val mOvalRect = RectF()

        /**
         * Returns val limited to the range lower..upper.
         */
        private fun clamp(`val`: Float, lower: Float, upper: Float): Float {
            val temp = Math.min(upper, `val`)
            return Math.max(lower, temp)
        }

        /**
         * Sets the path that we're going to draw, translating as we go.
         */
        internal fun setPath(cfPath: Path2, originX: Int, originY: Int) {
            // rewind clears the path's contents but keeps its internal storage for reuse.
            this.path.rewind()
            this.shouldAntiAlias = cfPath.fromShape
            val segments = cfPath.segments
            val numSegments = segments.size

            for (i in 0 until numSegments) {
                // Each segment is cast to PathSegment. The type codes match the ones pointInPath
                // handles, and unknown codes are skipped.
                val e = segments[i] as PathSegment
                when (e.type) {
                    0 -> { // move to
                        path.moveTo((e.x + originX).toFloat(), (e.y + originY).toFloat())
                    }
                    1 -> { // line to
                        path.lineTo((e.x + originX).toFloat(), (e.y + originY).toFloat())
                    }
                    2 -> { // quadratic curve
                        val quad = e as QuadCurve
                        path.quadTo((quad.controlX + originX).toFloat(), (quad.controlY + originY).toFloat(),
                                (e.x + originX).toFloat(), (e.y + originY).toFloat())
                        shouldAntiAlias = true
                    }
                    3 -> { // cubic curve
                        val cubic = e as CubicCurve
                        path.cubicTo((cubic.control1X + originX).toFloat(), (cubic.control1Y + originY).toFloat(),
                                (cubic.control2X + originX).toFloat(), (cubic.control2Y + originY).toFloat(),
                                (e.x + originX).toFloat(), (e.y + originY).toFloat())

                        shouldAntiAlias = true
                    }
                    4 -> path.close() // close
                    // The four corners are added as a closed subpath. For example, x 10, y 20,
                    // width 30, height 40 with origin (5,5) gives (15,25), (45,25), (45,65) and
                    // (15,65).
                    5 -> { // rectangle
                        val rect2 = e as Rect2
                        val rect2X = e.x + originX
                        val rect2Y = e.y + originY
                        val x3 = rect2X + rect2.width
                        val y3 = rect2Y + rect2.height

                        path.moveTo(rect2X.toFloat(), rect2Y.toFloat())
                        path.lineTo(x3.toFloat(), rect2Y.toFloat())
                        path.lineTo(x3.toFloat(), y3.toFloat())
                        path.lineTo(rect2X.toFloat(), y3.toFloat())
                        path.close()
                    }
                    6 -> { // circle
                        // Circle.radius is halved, and x,y is offset by that half to get the
                        // centre. For example, radius 20 at (0,0) with zero origin gives a circle
                        // centred at (10,10) with radius 10.
                        val radius = (e as Circle).radius / 2.0
                        val centreX = e.x + originX + radius
                        val centreY = e.y + originY + radius

                        path.addCircle(centreX.toFloat(), centreY.toFloat(), radius.toFloat(),
                                Path.Direction.CW)

                        shouldAntiAlias = true
                    }
                    7 -> { // arc
                        val rrectSeg = e as RoundRect
                        val radius = rrectSeg.width
                        // The oval is a square of side 2*width around x,y plus the origin.
                        // arcWidth is the start angle in degrees, and the sweep is arcHeight minus
                        // arcWidth, limited to ±359.9.
                        val left = (rrectSeg.x + originX - radius).toFloat()
                        val top = (rrectSeg.y + originY - radius).toFloat()
                        var sweepAngle = clamp((rrectSeg.arcHeight - rrectSeg.arcWidth).toFloat(), -359.9f, 359.9f)

                        val right = left + radius * 2
                        val bottom = top + radius * 2

                        // After this flip, open arcs never have a negative sweep and closed arcs
                        // never a positive one. For example, 90° to 0° open becomes +90, and 0° to
                        // 90° closed becomes -90.
                        if (sweepAngle < 0f && !rrectSeg.closed || sweepAngle > 0f && rrectSeg.closed) {
                            sweepAngle *= -1f
                        }

                        mOvalRect.set(left, top, right.toFloat(), bottom.toFloat())
                        // With forceMoveTo false, arcTo adds a straight line from the current
                        // point to the arc's start when they differ.
                        path.arcTo(mOvalRect, rrectSeg.arcWidth.toFloat(), sweepAngle, false)
                        shouldAntiAlias = true
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * A listener for card bus events.
     */
    fun interface CardBusEventListener {

        /**
         * Called whenever a card bus event is fired.
         *
         * @param event data sent along with the card bus event
         */
        fun onCardBusEvent(event: String?)

    }

    /**
     * A listener for unzoom events to properly maintain the
     * reset zoom UI element.
     */
    fun interface UnzoomEventListener {

        /**
         * Called whenever an unzoom event is fired to determine
         * whether to show the UI element.
         *
         * @param shouldShow true to show the unzoom element.
         */
        fun shouldShowUnzoom(shouldShow: Boolean)

    }

    /**
     * A listener for variable value events to properly handle
     * updating variables natively.
     */
    interface VariableValueEventListener {

        /**
         * This function is called whenever a variable drill is triggered
         * inside Phoenix.
         *
         * @param drillFilter the drill filter of the variable drill.
         */
        fun onVariableDrill(drillFilter: String?)

        /**
         * This function is called whenever an input variable's value changes.
         *
         * @param newValue the new value of the variable.
         */
        fun onVariableValueInputChange(newValue: String?)

    }
}
