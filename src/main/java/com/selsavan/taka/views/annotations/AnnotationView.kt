/*
 * Builds an image-annotation surface: a background image overlaid with arrow and shape stickers,
 * text boxes and freehand drawing canvases, plus a toolbar for choosing the tool and colour,
 * undoing, and exporting the composed canvas. Toolbar clicks wrap each change in a CommandAction
 * and pass it to registerUndoableAction, which pushes it on one undo stack and performs it at
 * once; undo pops and reverses the newest entry. Live annotation holders sit in a newest-first
 * deque. Selecting a holder first takes every holder out of edit mode, then puts itself in edit
 * mode and syncs the toolbar tool. Export leaves edit mode before capturing, so borders and
 * handles stay out of the image, then reselects.
 */
package com.selsavan.taka.views.annotations

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AnnotationViewArrowBinding
import com.selsavan.taka.databinding.AnnotationViewCanvasBinding
import com.selsavan.taka.databinding.AnnotationViewEdittextBinding
import com.selsavan.taka.databinding.AnnotationViewFreeformBinding
import com.selsavan.taka.databinding.AnnotationViewToolbarBinding
import com.selsavan.taka.util.CommandAction
import com.selsavan.taka.util.DocumentUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ShareUtil
import java.util.ArrayDeque
import java.util.Deque
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class AnnotationView : FrameLayout {
    /**
     * Kotlin runs property initializers before a secondary constructor body, so annotations and
     * undoRedoActions already exist when init() runs here.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    /**
     * push() adds at the head and iteration starts there, so every lookup over this deque sees the
     * most recently added or restored holder first.
     */
    internal val annotations: Deque<AnnotationViewHolder> = ArrayDeque()
    /**
     * Arrow and text annotations are added to this container; it is also the view captured by
     * saveToGallery and share.
     */
    lateinit var baseCanvas: ViewGroup
    private lateinit var backgroundImage: ImageView
    /**
     * Freehand canvases are added here instead of baseCanvas, so they are not reordered by
     * bringChildToFront on selection.
     */
    lateinit var freeFormDrawingContainer: ViewGroup
    /**
     * While true, onInterceptTouchEvent steals gestures for the touch delegate. onTouchEvent
     * clears it when a gesture ends.
     */
    internal var shouldIntercept = false

    /**
     * Set by every registered action, including the drawing canvas created during init. Cleared
     * only by a successful save or share.
     */
    private var hasPendingChanges = false

    private lateinit var toolbar: ToolbarAnnotationViewHolder

    /**
     * Only undo is implemented: entries are popped and reversed, never replayed.
     */
    private val undoRedoActions = Stack<CommandAction>()

    /**
     * The canvas is inflated without attaching and then added, so it becomes the first child and
     * is drawn beneath the toolbar added after it.
     */
    private fun addCanvas() {
        AnnotationViewCanvasBinding.inflate(
            LayoutInflater.from(context), this, false
        ).let {
            addView(it.root)
        }
    }

    /**
     * Must run before anything touches the lateinit toolbar; init calls it before
     * enableToolbarToolShape and addDrawingCanvas.
     */
    private fun addToolbar() {
        AnnotationViewToolbarBinding.inflate(
            LayoutInflater.from(context), this, false
        ).let {
            toolbar = ToolbarAnnotationViewHolder(it)
            addView(it.root)
        }
    }

    /**
     * Takes every holder out of edit mode. For text holders this also commits typed text, and may
     * register an undo entry for it.
     */
    private fun disableActiveAnnotations() {
        KeyboardUtils.hideSoftKeyboard(activityOrNull())
        for (annotationViewHolder in annotations) {
            annotationViewHolder.enableEditMode(false)
        }
    }

    /**
     * Returns the newest holder in edit mode, or null when nothing is selected.
     */
    private fun getSelectedAnnotation(): AnnotationViewHolder? {
        for (annotationViewHolder in annotations) {
            if (annotationViewHolder.isAnnotationInEditMode()) {
                return annotationViewHolder;
            }
        }
        return null;
    }

    /**
     * Returns the most recently pushed freehand holder. penClicked uses it to decide whether a new
     * canvas is needed.
     */
    private fun getTopFreeFormCanvas(): FreeFormAnnotationViewHolder? {
        for (annotationViewHolder in annotations) {
            if (annotationViewHolder is FreeFormAnnotationViewHolder) {
                return annotationViewHolder;
            }
        }
        return null;
    }

    /**
     * Order matters: the views must be inflated before findViewById can resolve them. The final
     * two calls activate the shape tool and then, through penClicked, switch to the pen and create
     * the first drawing canvas. Afterwards the undo stack holds that creation action.
     */
    private fun init() {
        addCanvas()
        addToolbar()

        baseCanvas = findViewById(R.id.annotation_view_canvas)
        backgroundImage = findViewById(R.id.background_image)
        freeFormDrawingContainer = findViewById(R.id.free_form_drawing_base_container)

        // A tap on empty canvas area deselects all annotations.
        findViewById<View>(R.id.annotation_view).onClick {
            selfClicked()
        }

        // Lets separate pointers go to different children, so two annotations can be touched at
        // once.
        setMotionEventSplittingEnabled(true)

        toolbar.enableToolbarToolShape()
        toolbar.addDrawingCanvas()
    }

    /**
     * The action is pushed before perform() runs, so any action registered from inside perform(),
     * such as a new canvas requested via setCurrentColor, lands above it on the stack.
     */
    internal fun registerUndoableAction(commandAction: CommandAction) {
        hasPendingChanges = true
        undoRedoActions.push(commandAction)
        commandAction.perform()
        toolbar.undoableActionPerformed()
    }

    /**
     * Returns true only when the image was written. On every path the previously selected
     * annotation is reselected in the finally block.
     */
    fun saveToGallery(): Boolean {
        val selectedAnnotation = getSelectedAnnotation()
        // Leaving edit mode hides borders and handles and commits text before the bitmap is
        // captured.
        disableActiveAnnotations()
        try {
            val activity = activityOrNull()
            // If the permission check reports missing permissions, nothing is captured and the
            // method returns false.
            if (DocumentUtils.checkIfMissingPermissions(activity, 6)) {
                return false
            }
            try {
                val bitmap = ImageUtils.getBitmapFromView(baseCanvas, 0)
                // The bitmap is captured before the null-activity check, so a detached view still
                // pays for the capture before returning false.
                activity ?: return false
                ImageUtils.saveImageToGallery(activity, "Annotation_${UUID.randomUUID()}", bitmap)
                Toast.makeText(context, R.string.save_annotation_successful, Toast.LENGTH_SHORT)
                    .show()
                // Only a completed save clears the pending-changes flag. A caught failure falls
                // through to return false.
                hasPendingChanges = false
                return true
            } catch (e: Throwable) {
                Timber.wtf(e, "failed to save to gallery!")
                Toast.makeText(context, R.string.failed_to_save_annotation, Toast.LENGTH_SHORT)
                    .show()
            }
        } finally {
            // Runs after both returns and the catch, restoring the selection the user had before
            // exporting.
            selectedAnnotation?.enableAnnotations()
        }
        return false
    }

    /**
     * Uses the same deselect, capture and reselect sequence as saveToGallery. The pending flag is
     * cleared only when sharing reports success.
     */
    fun share(cardId: String?): Boolean {
        val selectedAnnotation = getSelectedAnnotation()
        disableActiveAnnotations()
        val shared = ShareUtil.shareImageOfView(baseCanvas, 0, 5, cardId)
        if (shared) hasPendingChanges = false
        selectedAnnotation?.enableAnnotations()
        return shared
    }

    fun setBitmap(uri: Uri?) {
        backgroundImage.setImageURI(uri)
    }

    /**
     * While shouldIntercept is set and a touch delegate exists, the gesture is taken from the
     * children. The delegate is primed with a synthetic DOWN at the current position, and later
     * events arrive at onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (shouldIntercept) {
            // Forward the event we want to intercept to the fallback touch delegate.
            val touchDelegate = touchDelegate
            if (touchDelegate != null) {
                // The delegate always receives a copy of the event as a DOWN event.
                val delegatedEvent = MotionEvent.obtain(
                    event.downTime, event.eventTime, MotionEvent.ACTION_DOWN, event.x, event.y,
                    event.metaState
                )
                touchDelegate.onTouchEvent(delegatedEvent)
                // The copy came from MotionEvent.obtain, so it is returned to the pool once the
                // delegate has used it.
                delegatedEvent.recycle()
                // Intercept whenever there's a touch delegate.
                true
            } else {
                super.onInterceptTouchEvent(event)
            }
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    /**
     * View.onTouchEvent hands events to the installed TouchDelegate, so the intercepted gesture
     * continues there until UP or CANCEL clears the flag.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action: Int = event.actionMasked
        // Stop intercepting once the gesture ends.
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_CANCEL
        ) {
            shouldIntercept = false
        }

        return super.onTouchEvent(event)
    }

    /**
     * Applies the colour to every holder in edit mode. A freehand holder reacts by requesting a
     * new canvas when the colour differs from its paint.
     */
    internal fun updateCurrentColor(color: Int) {
        for (annotationViewHolder in annotations) {
            if (annotationViewHolder.isAnnotationInEditMode()) {
                annotationViewHolder.setCurrentColor(color)
            }
        }
    }

    fun hasPendingChanges(): Boolean {
        return hasPendingChanges
    }

    /**
     * Tints a freshly loaded drawable by state: ON uses brandVivid, OFF uses icon3, DISABLED uses
     * icon2. Any other state leaves it untinted. The view must be an ImageView, or the cast
     * throws.
     */
    fun setThemedDrawable(view: View, drawableId: Int, state: Int) {
        (ContextCompat.getDrawable(view.context, drawableId))?.let {
            when (state) {
                ToolbarToolInterface.STATE_ON -> {
                    it.setTintList(view.context.getColorStateList(R.color.brandVivid))
                }
                ToolbarToolInterface.STATE_OFF -> {
                    it.setTintList(view.context.getColorStateList(R.color.icon3))
                }
                ToolbarToolInterface.STATE_DISABLED -> {
                    it.setTintList(view.context.getColorStateList(R.color.icon2))
                }
            }
            (view as ImageView).setImageDrawable(it)
        }
    }

    /**
     * The holder is created, coloured, pushed and selected through setupNewChild. The caller keeps
     * it so the surrounding AddAnnotationCommandAction can remove it on undo.
     */
    internal fun addArrowAnnotation(color: Int): AnnotationViewHolder {
        val binding = AnnotationViewArrowBinding.inflate(LayoutInflater.from(context), baseCanvas, false)
        val annotationViewHolder = ShapeAnnotationViewHolder(binding)
        setupNewChild(color, binding.root, annotationViewHolder, baseCanvas)
        return annotationViewHolder
    }

    /**
     * After the shared setup, a new text box opens straight into typing mode with the keyboard
     * shown.
     */
    internal fun addEditTextAnnotation(color: Int): AnnotationViewHolder {
        val binding = AnnotationViewEdittextBinding.inflate(LayoutInflater.from(context), baseCanvas, false)
        val annotationViewHolder = EditTextAnnotationViewHolder(binding)
        setupNewChild(color, binding.root, annotationViewHolder, baseCanvas)
        annotationViewHolder.enterEditTextMode()
        return annotationViewHolder
    }

    /**
     * The holder is built with the colour so its drawing view starts with that paint before
     * setupNewChild applies the same colour again.
     */
    internal fun addFreeFormAnnotation(color: Int): AnnotationViewHolder {
        val binding = AnnotationViewFreeformBinding.inflate(LayoutInflater.from(context), freeFormDrawingContainer, false)
        val annotationViewHolder = FreeFormAnnotationViewHolder(binding, color)
        setupNewChild(color, binding.root, annotationViewHolder, freeFormDrawingContainer)
        return annotationViewHolder
    }

    /**
     * The colour is set before the view is attached and before selection. enableAnnotations then
     * deselects others, selects this holder and switches the toolbar to its tool.
     */
    private fun setupNewChild(
        color: Int,
        annotationView: View,
        annotationViewHolder: AnnotationViewHolder,
        container: ViewGroup
    ) {
        annotationViewHolder.setCurrentColor(color)
        annotations.push(annotationViewHolder)
        container.addView(annotationView)

        annotationViewHolder.enableAnnotations()
    }

    /**
     * Reached from the canvas click listener set in init.
     */
    private fun selfClicked() {
        disableActiveAnnotations()
    }

    /**
     * Base for every annotation. It keeps the edit-mode flag, the delete and rotate/resize
     * handles, and the touch listeners that either move the view (selected) or wait for a tap to
     * select it (unselected). Subclasses supply the primary view that gets the border and the
     * toolbar tool to activate.
     */
    abstract inner class AnnotationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnTouchListener {
        abstract fun getPrimaryView(): View?

        abstract fun selectToolbarTool()

        /**
         * A getter with no backing field: each read builds a new tracker with its own totals, so
         * the resize handle and the container listener never share a running sum.
         */
        private val movementTracker: MultiTouchListener.MovementTrackerCallback
            get() = object : MultiTouchListener.MovementTrackerCallback {
                private var totalMovementX = 0f
                private var totalMovementY = 0f

                override fun onDown(x: Float, y: Float): Boolean {
                    totalMovementX = 0f
                    totalMovementY = 0f
                    return true
                }

                // Only a non-zero drag registers an undo entry. For example, moves of +20/+5 and
                // +10/+5 total 30 and 10; undo then shifts the view by -30 in x and -10 in y.
                override fun onUpOrCancel(x: Float, y: Float) {
                    val movementX = totalMovementX
                    val movementY = totalMovementY
                    if (movementX != 0f || movementY != 0f) {
                        registerUndoableAction(object : CommandAction() {
                            // the move has already been applied by the touch listener
                            override fun perform() {}

                            override fun undo() {
                                itemView.x -= movementX
                                itemView.y -= movementY
                            }
                        })
                    }
                }

                override fun onMove(x: Float, y: Float, xMoved: Float, yMoved: Float) {
                    totalMovementX += xMoved
                    totalMovementY += yMoved
                }
            }
        /**
         * preFocusGestureListener is a getter, so reading it here, above its declaration, still
         * yields a listener object.
         */
        private val preFocusGestureDetector = GestureDetectorCompat(
            itemView.context,
            preFocusGestureListener
        )
        private val preFocusGestureListener: GestureDetector.OnGestureListener
            get() = object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on DOWN keeps the rest of the gesture flowing to the detector;
                // without it onSingleTapUp would never fire.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    enableAnnotations()
                    return true
                }
            }
        /**
         * Read by getSelectedAnnotation, updateCurrentColor, the double-tap listener and the
         * freehand touch delegate.
         */
        private var isAnnotationInEditMode = false

        private var viewContainer: View? = null
        private var rotateResizeButton: View? = null
        private var deleteButton: View? = null

        fun isAnnotationInEditMode(): Boolean {
            return isAnnotationInEditMode
        }

        /**
         * Each lookup may return null when a layout lacks that id, so all later uses go through
         * null-safe calls.
         */
        init {
            viewContainer = itemView.findViewById(R.id.annotation_view_edit_text_container)
            rotateResizeButton = itemView.findViewById(R.id.annotation_view_rotate_resize)
            deleteButton = itemView.findViewById(R.id.annotation_view_delete)
            // This listener stays in place only until the first enableEditMode call replaces it
            // with a SingleTouchListener.
            rotateResizeButton?.setOnTouchListener { _, _ ->
                resizeClicked()
            }
            deleteButton.onClick {
                removeAnnotationClicked()
            }
        }

        private fun resizeClicked(): Boolean {
            return false
        }

        /**
         * Holders that are children of baseCanvas are raised on selection. The freehand holder
         * overrides this because it lives in another container.
         */
        open fun bringToFrontOnTouch(): Boolean {
            return true
        }

        open fun doubleTapInEditMode() {}

        /**
         * Deselects all holders first, so after this call this holder is the newest one in edit
         * mode.
         */
        fun enableAnnotations() {
            disableActiveAnnotations()

            itemView.requestFocus()
            if (bringToFrontOnTouch()) {
                baseCanvas.bringChildToFront(itemView)
            }

            enableEditMode(true)
            selectToolbarTool()
        }

        /**
         * Handles are shown or hidden, and the container's listener is swapped, on every call,
         * whether enabling or disabling.
         */
        open fun enableEditMode(enable: Boolean) {
            isAnnotationInEditMode = enable

            val context = itemView.context
            deleteButton?.let {
                if (enable) it.show()
                else it.hide()
            }

            rotateResizeButton?.let {
                if (enable) it.show()
                else it.hide()
            }
            // The resize handle gets a movement tracker whose completed drags become undo entries.
            rotateResizeButton?.setOnTouchListener(
                SingleTouchListener(
                    itemView,
                    movementTracker
                )
            )
            // When selected, the container moves and scales through MultiTouchListener. When not,
            // the holder itself listens, so a single tap selects it.
            viewContainer?.let {
                it.setOnTouchListener(
                    if (enable) {
                        MultiTouchListener(
                            context,
                            gestureListener,
                            movementTracker
                        )
                    } else {
                        this@AnnotationViewHolder
                    }
                )
            }
            // The border drawable marks the selection. A null primary view, as for freehand
            // canvases, never shows one.
            getPrimaryView()?.let {
                it.background =
                    if (enable) ContextCompat.getDrawable(
                        context,
                        R.drawable.annotation_border
                    ) else null
            }
        }

        /**
         * Only active while unselected, since the container listener is this holder then. A single
         * tap ends in enableAnnotations.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return preFocusGestureDetector.onTouchEvent(event)
        }

        /**
         * Passed to MultiTouchListener. A double tap counts only while selected, and the subclass
         * hook decides what it does.
         */
        private val gestureListener: GestureDetector.OnGestureListener
            get() = object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return if (!isAnnotationInEditMode) {
                        false
                    } else {
                        doubleTapInEditMode()
                        true
                    }
                }
            }

        /**
         * The keyboard is hidden first, since a text box being deleted may own it.
         */
        internal fun removeAnnotationClicked() {
            KeyboardUtils.hideSoftKeyboard(itemView.activityOrNull())
            removeAnnotationUndoable(this@AnnotationViewHolder)
        }

        /**
         * No-op by default. Subclasses apply the colour to their own views.
         */
        open fun setCurrentColor(color: Int) {
        }
    }

    /**
     * Removal goes through the undo stack, so a deleted annotation can be restored with its
     * container and the prior selection.
     */
    private fun removeAnnotationUndoable(annotationViewHolder: AnnotationViewHolder) {
        registerUndoableAction(object : CommandAction() {
            private var previousSelection: AnnotationViewHolder? = null
            private var container: ViewGroup? = null

            // The selection and parent are captured before the view is detached; afterwards the
            // parent is gone.
            override fun perform() {
                previousSelection = getSelectedAnnotation()
                container = annotationViewHolder.itemView.parent as? ViewGroup
                removeAnnotationPermanent(annotationViewHolder)
            }

            // The view is re-added on top of its container and pushed at the head of the deque, so
            // it becomes the newest holder rather than regaining its old position.
            override fun undo() {
                container?.addView(annotationViewHolder.itemView)
                annotations.push(annotationViewHolder)
                previousSelection?.enableAnnotations()
            }
        })
    }

    /**
     * A null holder is ignored. A non-null one must still be attached, or the parent cast throws.
     */
    private fun removeAnnotationPermanent(annotationViewHolder: AnnotationViewHolder?) {
        annotationViewHolder ?: return

        val view = annotationViewHolder.itemView

        val parent = view.parent as ViewGroup
        parent.removeView(view)
        annotations.remove(annotationViewHolder)
    }

    /**
     * Wires the toolbar buttons to the tools and to the annotation-creating actions.
     * currentToolbarTool records which tool is active, so clicks can tell a repeat tap from a
     * switch.
     */
    inner class ToolbarAnnotationViewHolder(val binding: AnnotationViewToolbarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Changed only through enableToolbarTool.
         */
        private var currentToolbarTool: ToolbarToolInterface? = null

        private val undoTool: UndoTool
        private val penTool: PenTool
        private val shapeTool: ShapeTool
        private val textTool: TextTool
        private val colorPickerTool: ColorPickerTool
        private val shapeToolbar: ShapeToolbarAnnotationViewHolder

        internal fun getCurrentColor(): Int {
            return parseColor(currentColorTag);
        }

        /**
         * The selected colour lives as the tag of the colour button. It must be a string
         * Color.parseColor accepts, or reading it throws.
         */
        private val currentColorTag: String
            get() = binding.annotationToolbarColor.tag as String

        /**
         * The undo icon starts disabled, but undoTool.turnOff below sets it back to the OFF tint.
         */
        init {
            binding.annotationToolbarUndo.let {
                setThemedDrawable(
                    it,
                    R.drawable.ic_phosphor_arrowuupleft,
                    ToolbarToolInterface.STATE_DISABLED
                )
            }
            undoTool = UndoTool(binding.annotationToolbarUndo)
            penTool = PenTool(binding.annotationToolbarPen)

            shapeTool = ShapeTool(binding.annotationToolbarShape, binding.annotationToolbarShapes)

            textTool = TextTool(binding.annotationToolbarText)
            colorPickerTool = ColorPickerTool(binding.annotationToolbarColorChooser)
            shapeToolbar = ShapeToolbarAnnotationViewHolder(binding.annotationToolbarShapes)

            undoTool.turnOff()
            penTool.turnOff()
            shapeTool.turnOff()
            textTool.turnOff()

            binding.annotationToolbarUndo.onClick {
                undoClicked()
            }

            binding.annotationToolbarPen.onClick {
                preventClickToCanvas()
                penClicked()
            }

            binding.annotationToolbarShape.onClick {
                preventClickToCanvas()
                arrowClicked()
            }

            binding.annotationToolbarText.onClick {
                preventClickToCanvas()
                textClicked()
            }

            binding.annotationToolbarColor.onClick {
                preventClickToCanvas()
                colorPickerClicked()
            }

            binding.annotationToolbarColorChooserParent.onClick {
                binding.annotationToolbarColorChooser.hide()
            }

            // Each swatch carries its colour as its tag; colorClicked copies that tag to the
            // colour button.
            val colorSwatches = arrayOf(
                binding.annotationToolbarColorPurple,
                binding.annotationToolbarColorBlue,
                binding.annotationToolbarColorAqua,
                binding.annotationToolbarColorGreen,
                binding.annotationToolbarColorOrange,
                binding.annotationToolbarColorRed,
                binding.annotationToolbarColorBlack
            )

            for (colorSwatch in colorSwatches) {
                colorSwatch.onClick {
                    preventClickToCanvas()
                    colorClicked(this)
                }
            }
        }

        private fun parseColor(colorTag: String): Int {
            return Color.parseColor(colorTag)
        }

        /**
         * Parsed values are compared, so two tags that parse to the same colour register no
         * action. The old tag and value are captured before the change, letting undo restore both,
         * for example a switch from "#FF0000" to "#0000FF" and back.
         */
        internal fun colorClicked(view: View) {
            binding.annotationToolbarColorChooser.hide()

            val tag = view.tag as String
            val newColor: Int = parseColor(tag)
            val previousColor: Int = getCurrentColor()
            val previousColorTag: String = currentColorTag
            if (previousColor == newColor) {
                return
            }

            registerUndoableAction(object : CommandAction() {
                override fun perform() {
                    binding.annotationToolbarColor.tag = tag
                    updateCurrentColor(newColor)
                }

                override fun undo() {
                    binding.annotationToolbarColor.tag = previousColorTag
                    updateCurrentColor(previousColor)
                }
            })
        }

        /**
         * Makes the chooser the current tool, which turns off the previous one and shows the
         * colour panel.
         */
        internal fun colorPickerClicked() {
            enableToolbarTool(colorPickerTool)
        }

        /**
         * Pops at most one entry per tap and dims the icon once the stack is empty.
         */
        fun undoClicked() {
            if (undoRedoActions.size >= 1) {
                val undo: CommandAction = undoRedoActions.pop()
                undo.undo()
            }
            if (undoRedoActions.isEmpty()) {
                setThemedDrawable(
                    binding.annotationToolbarUndo,
                    R.drawable.ic_phosphor_arrowuupleft,
                    ToolbarToolInterface.STATE_DISABLED
                )
            }
        }

        /**
         * A repeat tap while the shape tool is current only opens or closes the shapes strip.
         * Otherwise the shape tool is activated and a new arrow is added; undo removes it and
         * restores the tool that was active before.
         */
        internal fun arrowClicked() {
            val previousTool = currentToolbarTool
            if (previousTool == shapeTool) {
                shapeTool.toggleVisibility()
            } else {
                enableToolbarToolShape()
                registerUndoableAction(object : AddAnnotationCommandAction() {
                    override fun createNewAnnotationViewHolder(): AnnotationViewHolder {
                        return addArrowAnnotation(getCurrentColor())
                    }

                    override fun undo() {
                        super.undo()
                        previousTool?.let {
                            enableToolbarTool(it)
                        }
                    }
                })
            }
        }

        /**
         * A new canvas is created when none exists or the top one already has strokes. An empty
         * top canvas is reused instead, so repeated pen taps do not stack blank canvases.
         */
        internal fun penClicked() {
            val previousTool = currentToolbarTool
            enableToolbarToolPen()
            val topFreeFormCanvas = getTopFreeFormCanvas()
            if (topFreeFormCanvas == null || topFreeFormCanvas.isDirty()) {
                registerUndoableAction(object : AddAnnotationCommandAction() {
                    override fun createNewAnnotationViewHolder(): AnnotationViewHolder {
                        val currentColor = getCurrentColor()
                        return addFreeFormAnnotation(currentColor).also {
                            // lets penClicked reuse an empty canvas later
                            it.itemView
                                .setTag(R.id.undo_action_instance, this)
                        }
                    }

                    override fun undo() {
                        super.undo()
                        previousTool?.let {
                            enableToolbarTool(it)
                        }
                    }
                })
            } else {
                // we already have an empty canvas; let's reuse it
                val action = topFreeFormCanvas.itemView
                    .getTag(R.id.undo_action_instance) as AddAnnotationCommandAction

                // The empty canvas's creation entry leaves the stack and is replaced by a
                // selection entry. For example, [add] becomes [select]; undoing that pushes the
                // creation entry back, giving [add] again.
                undoRedoActions.remove(action)
                registerUndoableAction(object : CommandAction() {
                    private var previousSelection: AnnotationViewHolder? = null

                    override fun perform() {
                        previousSelection = getSelectedAnnotation()
                        topFreeFormCanvas.enableAnnotations()
                    }

                    override fun undo() {
                        (topFreeFormCanvas.itemView.getTag(R.id.undo_action_instance) as? CommandAction)
                            ?.let { undoRedoActions.push(it) }
                        previousSelection?.enableAnnotations()
                        previousTool?.let {
                            enableToolbarTool(it)
                        }
                    }
                })
                // A reused canvas picks up the colour chosen since it was created.
                topFreeFormCanvas.overrideCurrentColor(getCurrentColor())
            }
        }

        /**
         * Each tap adds a new text box; undo removes it and restores the previous tool.
         */
        internal fun textClicked() {
            val previousTool = currentToolbarTool
            enableToolbarToolText()
            registerUndoableAction(object : AddAnnotationCommandAction() {
                override fun createNewAnnotationViewHolder(): AnnotationViewHolder {
                    return addEditTextAnnotation(getCurrentColor())
                }

                override fun undo() {
                    super.undo()
                    previousTool?.let {
                        enableToolbarTool(it)
                    }
                }
            })
        }

        /**
         * Any registered action re-enables the undo icon in its OFF tint.
         */
        fun undoableActionPerformed() {
            setThemedDrawable(
                binding.annotationToolbarUndo,
                R.drawable.ic_phosphor_arrowuupleft,
                ToolbarToolInterface.STATE_OFF
            )
        }

        /**
         * The previous tool is turned off even when it is the same as the new one. For the shape
         * tool this closes and reopens the strip.
         */
        internal fun enableToolbarTool(newTool: ToolbarToolInterface?) {
            val previousTool = currentToolbarTool
            previousTool?.turnOff()
            newTool?.turnOn()
            currentToolbarTool = newTool
        }

        /**
         * Also called when a stroke finishes, after a colour change, and on a finger lift, each
         * time going through penClicked's create-or-reuse rule.
         */
        fun addDrawingCanvas() {
            penClicked()
        }

        fun setButtonsInitialState() {
            enableToolbarToolShape()
        }

        fun enableToolbarToolPen() {
            enableToolbarTool(penTool)
        }

        fun enableToolbarToolShape() {
            enableToolbarTool(shapeTool)
        }

        fun enableToolbarToolText() {
            enableToolbarTool(textTool)
        }

        private fun preventClickToCanvas() {
        }

        fun toggleShapeToolVisibility() {
            shapeTool.toggleVisibility()
        }
    }

    /**
     * Showing and hiding the colour panel is its only on/off state.
     */
    class ColorPickerTool(view: View) : ToolbarToolInterface(view) {
        override fun turnOff() {
            view.hide()
        }

        override fun turnOn() {
            view.show()
        }
    }

    /**
     * Base for the toolbar tools, with no-op defaults. The STATE constants select the tint in
     * setThemedDrawable.
     */
    abstract class ToolbarToolInterface(val view: View) {
        open fun turnOff() {}
        open fun turnOn() {}
        open fun disable() {}

        companion object {
            const val STATE_ON = 0
            const val STATE_OFF = 1
            const val STATE_DISABLED = 2;
        }
    }

    /**
     * Couples the shape button's tint with sliding the shapes strip: translation 0 shows it, and
     * the dimension offset moves it out of view.
     */
    inner class ShapeTool(view: ImageView, private val shapesToolbar: View) :
        ToolbarToolInterface(view) {
        /**
         * Tracks whether the strip is shown, so turnOn and turnOff animate only on a real change.
         */
        private var isOpen = false

        override fun turnOn() {
            if (!isOpen) {
                shapesToolbar.animate().translationY(0f)
            }
            setThemedDrawable(view, R.drawable.ic_phosphor_shapes, STATE_ON)
            isOpen = true
        }

        override fun turnOff() {
            if (isOpen) {
                shapesToolbar.animate().translationY(resources.getDimension(R.dimen.drill_filter_height))
            }
            setThemedDrawable(view, R.drawable.ic_phosphor_shapes, STATE_OFF)
            isOpen = false
        }

        /**
         * Flips the strip without changing the button tint, unlike turnOn and turnOff.
         */
        fun toggleVisibility() {
            if (isOpen) {
                shapesToolbar.animate().translationY(resources.getDimension(R.dimen.drill_filter_height))
            } else {
                shapesToolbar.animate().translationY(0f)
            }
            isOpen = isOpen.not()
        }
    }

    /**
     * Only tints the text button.
     */
    inner class TextTool(view: ImageView) : ToolbarToolInterface(view) {
        override fun turnOn() {
            setThemedDrawable(view, R.drawable.ic_phosphor_textt, STATE_ON)
        }

        override fun turnOff() {
            setThemedDrawable(view, R.drawable.ic_phosphor_textt, STATE_OFF)
        }
    }

    /**
     * Only tints the pen button.
     */
    inner class PenTool(view: ImageView) : ToolbarToolInterface(view) {
        override fun turnOn() {
            setThemedDrawable(view, R.drawable.ic_phosphor_pencil, STATE_ON)
        }

        override fun turnOff() {
            setThemedDrawable(view, R.drawable.ic_phosphor_pencil, STATE_OFF)
        }
    }

    /**
     * On and off share the OFF tint; only disable dims the icon.
     */
    inner class UndoTool(view: ImageView) : ToolbarToolInterface(view) {
        override fun disable() {
            setThemedDrawable(view, R.drawable.ic_phosphor_arrowuupleft, STATE_DISABLED)
        }

        override fun turnOn() {
            setThemedDrawable(view, R.drawable.ic_phosphor_arrowuupleft, STATE_OFF)
        }

        override fun turnOff() {
            setThemedDrawable(view, R.drawable.ic_phosphor_arrowuupleft, STATE_OFF)
        }
    }

    /**
     * Template for actions that add one annotation. The selection before the add is recorded, so
     * undo can remove the new holder and reselect what was active.
     */
    abstract inner class AddAnnotationCommandAction : CommandAction() {
        private var newAnnotationViewHolder: AnnotationViewHolder? = null
        private var previousSelection: AnnotationViewHolder? = null
        abstract fun createNewAnnotationViewHolder(): AnnotationViewHolder?

        final override fun perform() {
            // The selection is read before creation, because creating a holder selects it.
            previousSelection = getSelectedAnnotation()
            newAnnotationViewHolder = createNewAnnotationViewHolder()
        }

        /**
         * Subclasses call super first and then restore their previous toolbar tool.
         */
        override fun undo() {
            removeAnnotationPermanent(newAnnotationViewHolder)
            previousSelection?.enableAnnotations()
        }
    }

    /**
     * Text annotation that switches between a display label and an editable field. Committed text
     * is copied to the label, and each later change becomes an undo entry.
     */
    @Suppress("TooManyFunctions")
    inner class EditTextAnnotationViewHolder(val binding: AnnotationViewEdittextBinding) :
        AnnotationViewHolder(binding.root) {
        /**
         * The first committed change is not recorded, because undoing the creation action already
         * removes the box.
         */
        private var isFirstTextEdit = true

        init {
            binding.animationViewText.background = null
        }

        override fun getPrimaryView(): View? {
            return binding.animationViewText
        }

        override fun doubleTapInEditMode() {
            enterEditTextMode()
        }

        /**
         * The caret goes to the end of the current text before focus and the keyboard are
         * requested.
         */
        fun enterEditTextMode() {
            binding.animationViewText.hide()
            binding.animationViewEditText.show()
            binding.animationViewEditText.setCursorVisible(true);
            binding.animationViewEditText.setSelection(
                binding.animationViewEditText.getText()?.length ?: 0
            );

            binding.animationViewEditText.requestFocus()
            KeyboardUtils.showSoftKeyboard(
                binding.animationViewEditText,
                itemView.activityOrNull()
            )
        }

        /**
         * Leaving edit mode commits the text. For example, typing "Hi" into a new box records
         * nothing; changing it later to "Hello" registers an entry whose undo restores "Hi" in
         * both views.
         */
        override fun enableEditMode(enable: Boolean) {
            super.enableEditMode(enable)
            if (!enable) {
                if (binding.animationViewEditText.visibility == View.VISIBLE) {
                    val previousText = binding.animationViewText.text
                    if (!TextUtils.equals(previousText, binding.animationViewEditText.text)) {
                        // text has changed
                        if (!isFirstTextEdit) {
                            // we shouldn't push the text edit for any changes made from empty canvas;
                            // hence, the special isFirstTextEdit check.
                            registerUndoableAction(object : CommandAction() {
                                // the new text is applied right below
                                override fun perform() {}

                                override fun undo() {
                                    binding.animationViewText.text = previousText
                                    binding.animationViewEditText.setText(previousText)
                                }
                            })
                        }
                        isFirstTextEdit = false
                    }
                }
                // The label is updated after the entry is registered; that entry's perform() is
                // empty because this line applies the change.
                binding.animationViewText.text = binding.animationViewEditText.text.toString()
                binding.animationViewText.show()
                binding.animationViewEditText.hide()

                binding.animationViewEditText.setCursorVisible(false)
            }
        }

        override fun selectToolbarTool() {
            toolbar.enableToolbarToolText()
        }

        /**
         * Both views get the colour, so it stays the same when switching between editing and
         * display.
         */
        override fun setCurrentColor(color: Int) {
            binding.animationViewText.setTextColor(color)
            binding.animationViewEditText.setTextColor(color)
        }
    }

    /**
     * One freehand drawing layer. It finishes with each stroke, after which a new layer is
     * requested, so every stroke can be undone on its own.
     */
    inner class FreeFormAnnotationViewHolder(
        val binding: AnnotationViewFreeformBinding,
        paintColor: Int
    ) : AnnotationViewHolder(binding.root), DrawingView.OnDrawingCompleteListener {
        var drawingView: DrawingView? = null

        /**
         * The delegate is installed on the AnnotationView itself, so each new canvas replaces the
         * previous one's. Its bounds are read from the container at construction time.
         */
        init {
            drawingView = binding.annotationViewDrawing
            drawingView?.let {
                it.background = null
                it.isEnabled = true
                it.setPaintColor(paintColor)
                it.registerDrawingCompleteListener(this)
                // route touches anywhere in the drawing container to the drawing view
                touchDelegate = object : TouchDelegate(
                    Rect(
                        0,
                        0,
                        freeFormDrawingContainer.right,
                        freeFormDrawingContainer.bottom
                    ), it
                ) {
                    // Touches reach the drawing view only while this canvas is selected.
                    override fun onTouchEvent(event: MotionEvent): Boolean {
                        return isAnnotationInEditMode() && super.onTouchEvent(event)
                    }
                }
            }
        }

        override fun bringToFrontOnTouch(): Boolean {
            return false
        }

        override fun getPrimaryView(): View? {
            return null
        }

        override fun selectToolbarTool() {
            toolbar.enableToolbarToolPen()
        }

        /**
         * When the drawing view's paint differs from the new colour, or there is no drawing view,
         * a new canvas is requested so existing strokes keep their colour.
         */
        override fun setCurrentColor(color: Int) {
            drawingView?.let {
                if (it.paintColor != color) {
                    toolbar.addDrawingCanvas()
                }
            } ?: run {
                toolbar.addDrawingCanvas()
            }
        }

        override fun enableEditMode(enable: Boolean) {
            super.enableEditMode(enable)
            enableTouchOnDrawingView(enable)
        }

        fun enableTouchOnDrawingView(enable: Boolean) {
            drawingView?.isEnabled = enable
        }

        /**
         * Sets the paint directly, without the new-canvas check in setCurrentColor; used when
         * reusing an empty canvas.
         */
        fun overrideCurrentColor(currentColor: Int) {
            drawingView?.setPaintColor(currentColor)
        }

        /**
         * A missing drawing view counts as dirty, which makes penClicked create a new canvas
         * rather than reuse this one.
         */
        fun isDirty(): Boolean {
            return drawingView?.hasBeenDrawnOn() ?: true
        }

        /**
         * Requesting a canvas here means the next stroke goes onto a fresh layer, since this one
         * is now dirty.
         */
        override fun onDrawingComplete() {
            drawingView ?: return

            val activity = itemView.activityOrNull()
            activity?.launch(Dispatchers.IO) {
            }
            toolbar.addDrawingCanvas()
        }

        /**
         * Used when this holder is the container's touch listener. Every event is consumed, and a
         * finger lift requests a drawing canvas.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                toolbar.addDrawingCanvas()
            }
            // we don't want anything to process the event; we want to hold onto it here
            return true
        }
    }

    /**
     * Sticker annotation whose image can change between arrow, square and circle. The current
     * drawable id is kept so a change can be undone.
     */
    inner class ShapeAnnotationViewHolder(val binding: AnnotationViewArrowBinding) :
        AnnotationViewHolder(binding.root) {
        /**
         * Tracks the id last applied; it starts as the arrow drawable in init.
         */
        private var shapeDrawable: Int = 0

        init {
            binding.annotationViewShape.background = null
            shapeDrawable = R.drawable.ic_phosphor_arrowup
        }

        override fun getPrimaryView(): View? {
            return binding.annotationViewShape
        }

        override fun selectToolbarTool() {
            toolbar.enableToolbarToolShape()
        }

        /**
         * Tints the sticker with a colour filter rather than swapping the drawable.
         */
        override fun setCurrentColor(color: Int) {
            binding.annotationViewShape.setColorFilter(color)
        }

        /**
         * Both the stored id and the displayed drawable change, keeping getImageDrawable in step
         * for later undo entries.
         */
        fun setImageDrawable(imageDrawable: Int) {
            shapeDrawable = imageDrawable
            binding.annotationViewShape.setImageDrawable(ContextCompat.getDrawable(context, imageDrawable))
        }

        fun getImageDrawable(): Int = shapeDrawable
    }

    /**
     * Strip of shape choices. A tap changes the selected sticker's shape.
     */
    inner class ShapeToolbarAnnotationViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private var arrowShape: ImageView =
            itemView.findViewById(R.id.annotation_toolbar_shapes_arrow)
        private var squareShape: ImageView =
            itemView.findViewById(R.id.annotation_toolbar_shapes_square)
        private var circleShape: ImageView =
            itemView.findViewById(R.id.annotation_toolbar_shapes_circle)

        /**
         * All three buttons start in the icon3 tint.
         */
        init {
            arrowShape.imageTintList = itemView.context.getColorStateList(R.color.icon3)
            squareShape.imageTintList = itemView.context.getColorStateList(R.color.icon3)
            circleShape.imageTintList = itemView.context.getColorStateList(R.color.icon3)

            arrowShape.onClick {
                shapeClicked(this)
            }

            squareShape.onClick {
                shapeClicked(this)
            }

            circleShape.onClick {
                shapeClicked(this)
            }
        }

        /**
         * Acts only when the selected annotation is a sticker and the chosen shape differs from
         * its current one.
         */
        fun shapeClicked(shapeView: View) {
            val topAnnotation = getSelectedAnnotation()
            if (topAnnotation is ShapeAnnotationViewHolder) {
                val previousImageDrawable = topAnnotation.getImageDrawable()
                // Any id other than arrow or square maps to the circle drawable.
                val newImageDrawable = when (shapeView.id) {
                    R.id.annotation_toolbar_shapes_arrow -> R.drawable.ic_phosphor_arrowup
                    R.id.annotation_toolbar_shapes_square -> R.drawable.ic_phosphor_square
                    else -> R.drawable.ic_phosphor_circle
                }
                if (previousImageDrawable != newImageDrawable) {
                    registerUndoableAction(object : CommandAction() {
                        override fun perform() {
                            topAnnotation.setImageDrawable(newImageDrawable)
                        }

                        override fun undo() {
                            topAnnotation.setImageDrawable(previousImageDrawable)
                        }
                    })
                    // After a change, the strip is toggled; while the shape tool is open this
                    // closes it.
                    toolbar.toggleShapeToolVisibility()
                }
            }
        }

    }
}
