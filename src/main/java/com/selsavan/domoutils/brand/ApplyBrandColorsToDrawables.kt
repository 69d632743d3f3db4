/*
 * Rewrites the colours of loaded drawable resources to brand colours, for every activity whose
 * resources are a BrandResources. Callbacks registered by init run a pass on each activity create
 * and start. The pass lists every R.drawable id, loads each drawable with the theme, then reopens
 * that drawable's compiled XML and walks its tags alongside the drawable's child tree. At each tag
 * the styled attributes are read and handed, with the current drawable, to every modifier whose
 * tag name matches. Ids whose pass throws go into failedDrawables and are skipped from then on.
 */
package com.selsavan.domoutils.brand

import android.app.Activity
import android.content.Context
import android.content.res.Resources.Theme
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.R
import com.selsavan.domoutils.StandardLifecycleCallbacks

import org.xmlpull.v1.XmlPullParser

import unnamed.TextMathUtils

/**
 * [BrandColorDrawableModifier]
 *
 * Parses XML resource fields at runtime and modifies any old brand color
 * references to point to newly generated brands color resources.
 */
object ApplyBrandColorsToDrawables : Any()
{
    /**
     * Both hooks run the full pass, so each time an activity is started again, every drawable not
     * in failedDrawables is parsed once more.
     */
    class BrandColorsActivityCallbacks : StandardLifecycleCallbacks()
    {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
        {
            activity.applyBrandColorsToDrawables()
        }

        override fun onActivityStarted(activity: Activity)
        {
            activity.applyBrandColorsToDrawables()
        }
    }

    /**
     * parseTagAndChildren picks entries from this list by XML tag name alone, such as a shape's
     * solid, stroke or gradient child, a color root, a vector root or an item.
     */
    internal val drawableModifiers = arrayListOf(
        BrandColorDrawableModifier(
            GradientDrawable::class,
            "solid",
            ::modifySolidDrawable
        ),
        BrandColorDrawableModifier(
            GradientDrawable::class,
            "stroke",
            ::modifyStrokeDrawable
        ),
        BrandColorDrawableModifier(
            GradientDrawable::class,
            "gradient",
            ::modifyGradientDrawable
        ),
        BrandColorDrawableModifier(
            ColorDrawable::class,
            "color",
            ::modifyColorDrawable
        ),
        BrandColorDrawableModifier(
            VectorDrawable::class,
            "vector",
            ::modifyVectorDrawable
        ),
        BrandColorDrawableModifier(
            Drawable::class,
            "item",
            ::modifyItemDrawable
        )
    )

    /**
     * While this set is empty, it filters out no id; once it holds ids, the pass covers only those
     * ids.
     */
    private val drawablesToModify = hashSetOf<Int>()
    /**
     * Ids land here from any exception in their pass, and the filter in
     * applyBrandColorsToDrawables skips them for as long as this object lives.
     */
    private val failedDrawables = hashSetOf<Int>()

    /**
     * Loads the drawable with the given theme, then walks its XML so the modifiers change that
     * loaded instance.
     */
    private fun applyBrandColorsToDrawable(
        @DrawableRes drawableId: Int,
        resources: BrandResources,
        theme: Theme
    )
    {
        try
        {
            val drawable = ResourcesCompat
                .getDrawable(resources, drawableId, theme) ?: return

            drawable.parseFile(resources, theme, drawableId)
        }
        catch (e: Exception)
        {
            // Any failure marks the id, including a drawable with no res/drawable XML file for the
            // parser to open. Changes made before the throw stay applied.
            failedDrawables.add(drawableId)
        }

    }

    private fun Context.applyBrandColorsToDrawables()
    {
        // Only contexts whose resources are a BrandResources get the pass; all others return at
        // once.
        if (resources !is BrandResources) return

        // Falls back to the application theme when the context reports none.
        val theme = theme ?: DomoUtilsApplication.get().theme
        // Reflection over the generated R.drawable class gives the value of each static id field,
        // one per drawable resource.
        val allDrawables = R.drawable::class.java.declaredFields.map { it.getInt(null) }
        allDrawables.filter { drawablesToModify.isEmpty() || drawablesToModify.contains(it) }
            .filter { !failedDrawables.contains(it) }
            .forEach {
                // The explicit cast is needed because the earlier is-check on a getter property
                // does not smart-cast.
                applyBrandColorsToDrawable(
                    it,
                    resources as BrandResources,
                    theme
                )
            }
    }

    /**
     * Must be entered with the parser on the parent's START_TAG. It calls call once per direct
     * child tag, with a running index, and ends with the parser just past the parent's closing
     * tag.
     */
    private fun XmlResourceParser.forEachChildIndexed(call: (Int) -> Unit)
    {

        // A tag with no children, such as <solid .../>, returns here with the parser on its own
        // END_TAG, and call never runs.
        if (next() == XmlPullParser.END_TAG) return

        // This is the depth of the first event inside the tag. The parent's END_TAG is reported at
        // the parent's depth, one less, so reaching it ends the loop.
        val depth = depth

        var currentChildIndex = 0
        // Walk until the parser leaves this tag's depth or the document ends
        while (this.depth >= depth && eventType != XmlPullParser.END_DOCUMENT)
        {
            if (eventType == XmlPullParser.START_TAG)
            {
                // Indices count only START_TAG events this loop sees, because the callback
                // recurses through each child's own subtree.
                // The child's own walk leaves the parser on its closing tag when it has no
                // children, for the else branch to step over, or else already past it.
                call(currentChildIndex++)
            }
            else
            {
                next()
            }
        }

        // Steps past the parent's END_TAG so the caller's loop resumes on the next sibling or on
        // its own closing tag.
        next()
    }

    /**
     * A wrapper has one child whatever the index. State lists are indexed only from Q; on older
     * releases, as for any other type, the drawable stands for its own children.
     */
    private fun Drawable.getChildDrawableAt(childIndex: Int): Drawable? =
        when
        {
            this is DrawableWrapper -> this.drawable
            this is LayerDrawable -> this.getDrawable(childIndex)
            this is StateListDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                this.getStateDrawable(
                    childIndex
                )
            else -> this
        }

    private fun modifyColorDrawable(
        resources: BrandResources,
        theme: Theme,
        drawable: ColorDrawable,
        attributes: TypedArray
    )
    {
        // The android:color reference is looked up in BrandColors, and only a non-null brand
        // colour replaces the drawable's colour.
        attributes.getResourceId(R.styleable.DrawableBrandColorAttributes_android_color, 0)
            .let(BrandColors::getBrandColor)?.let(drawable::setColor)
    }

    private fun modifyGradientDrawable(
        resources: BrandResources,
        theme: Theme,
        drawable: GradientDrawable,
        attributes: TypedArray
    )
    {
        // The literal values act as fallbacks, so a stop with no brand mapping keeps its inflated
        // colour.
        var startColorValue =
            attributes.getColor(R.styleable.DrawableBrandColorAttributes_android_startColor, 0)

        var centerColorValue =
            attributes.getColor(R.styleable.DrawableBrandColorAttributes_android_centerColor, 0)

        var endColorValue =
            attributes.getColor(R.styleable.DrawableBrandColorAttributes_android_endColor, 0)

        val startColorId =
            attributes.getResourceId(R.styleable.DrawableBrandColorAttributes_android_startColor, 0)

        val centerColorId =
            attributes.getResourceId(
                R.styleable.DrawableBrandColorAttributes_android_centerColor,
                0
            )

        val endColorId =
            attributes.getResourceId(R.styleable.DrawableBrandColorAttributes_android_endColor, 0)

        startColorId.let(BrandColors::getBrandColor)?.let { startColorValue = it }
        centerColorId.let(BrandColors::getBrandColor)?.let { centerColorValue = it }
        endColorId.let(BrandColors::getBrandColor)?.let { endColorValue = it }

        // A centre value of 0, whether absent or literally transparent black, gives a two-stop
        // gradient. For example, a start mapped to brand colour B, a red end and no centre give
        // [B, red].
        if (centerColorValue == 0)
        {
            drawable.setColors(intArrayOf(startColorValue, endColorValue))
        }
        else
        {
            drawable.setColors(intArrayOf(startColorValue, centerColorValue, endColorValue))
        }
    }

    /**
     * Follows an android:drawable reference into that file and applies its tags to the same
     * drawable the item stands for. An item with no reference reads id 0 and is left to the child
     * walk.
     */
    private fun modifyItemDrawable(
        resources: BrandResources,
        theme: Theme,
        drawable: Drawable,
        attributes: TypedArray
    )
    {
        attributes
            .getResourceId(R.styleable.DrawableBrandColorAttributes_android_drawable, 0)
            .let { drawableId ->
                if(drawableId != 0) drawable.parseFile(resources, theme, drawableId)
            }
    }

    /**
     * Unlike the other modifiers, this one reads the colour through BrandResources.getColor rather
     * than BrandColors, so any referenced colour is applied again.
     */
    private fun modifySolidDrawable(
        resources: BrandResources,
        theme: Theme,
        drawable: GradientDrawable,
        attributes: TypedArray
    )
    {
        // A literal colour has no resource id, and the fill is left as inflated.
        attributes
                .getResourceId(R.styleable.DrawableBrandColorAttributes_android_color, 0)
                .let { colorId ->
                    if (colorId != 0) drawable.setColor(resources.getColor(colorId, theme))
                }
    }

    private fun modifyStrokeDrawable(
        resources: BrandResources,
        theme: Theme,
        drawable: GradientDrawable,
        attributes: TypedArray
    )
    {
        // The width is read first but used only when a brand colour is found; otherwise the
        // inflated stroke is untouched.
        val width =
            attributes.getDimensionPixelSize(R.styleable.DrawableBrandColorAttributes_android_width, 0)

        attributes.getResourceId(R.styleable.DrawableBrandColorAttributes_android_color, 0)
            .let(BrandColors::getBrandColor)
            ?.let { colorId ->
                val dashWidth =
                    attributes.getDimension(
                        R.styleable.DrawableBrandColorAttributes_android_dashWidth,
                        0f
                    )
                val dashGap =
                    attributes.getDimension(R.styleable.DrawableBrandColorAttributes_android_dashGap, 0f)
                // The value from getBrandColor becomes the stroke colour. The dash width and gap
                // come from the same tag and are 0 when absent.
                drawable.setStroke(width, colorId, dashWidth, dashGap)
            }
    }

    private fun modifyVectorDrawable(
        resources: BrandResources,
        theme: Theme,
        drawable: VectorDrawable,
        attributes: TypedArray
    )
    {
        // A brand-mapped tint reference becomes the vector's tint; any other tint is left as it
        // is.
        attributes
            .getResourceId(R.styleable.DrawableBrandColorAttributes_android_tint, 0)
            .let(BrandColors::getBrandColor)?.let(drawable::setTint)
    }

    /**
     * Opens the compiled XML by entry name under res/drawable; when no such file exists, the open
     * throws and the caller records the id.
     */
    private fun Int.newDrawableParser(resources: BrandResources): XmlResourceParser
    {
        val filename = resources.getResourceEntryName(this)
        val inputStream =
            resources.assets.openXmlResourceParser(TextMathUtils.concatThree("res/drawable/", filename, ".xml"))

        // Advances to the root START_TAG, which parseTagAndChildren needs for the tag name and
        // attributes.
        while (inputStream.eventType == XmlPullParser.START_DOCUMENT)
        {
            inputStream.next()
        }

        return inputStream
    }

    /**
     * The parser is shared with the recursion, so each child's subtree is consumed before the next
     * index comes up.
     */
    private fun XmlResourceParser.parseChildren(
        resources: BrandResources,
        theme: Theme,
        drawable: Drawable
    )
    {
        // Read before the walk moves the parser onto the children.
        val tagName = name
        // For a layer-list with two item tags, the items get getDrawable(0) and getDrawable(1),
        // and a shape written inside either item then works on that layer.
        this.forEachChildIndexed { childIndex ->
            val childDrawable =
                when
                {
                    // An item tag stands for its parent's child at its index (a layer or a state):
                    // a drawable written inside the item is that child itself.
                    tagName == "item" -> drawable
                    else -> drawable.getChildDrawableAt(childIndex) ?: drawable
                }

            childDrawable.parseTagAndChildren(resources, theme, this)
        }
    }

    private fun Drawable.parseFile(resources: BrandResources, theme: Theme, @DrawableRes drawableId: Int)
    {
        // use closes this parser after the whole tree has been walked; nested item references open
        // and close their own parsers inside that walk.
        drawableId.newDrawableParser(resources).use {
            parseTagAndChildren(resources, theme, it)
        }
    }

    private fun Drawable.parseTagAndChildren(
        resources: BrandResources,
        theme: Theme,
        parser: XmlResourceParser
    )
    {
        // Attributes are resolved against the theme, with the tag's style attribute as the default
        // style resource, so theme and style references reach the modifiers as ids and values.
        val attributeSet = theme.obtainStyledAttributes(
            parser,
            R.styleable.DrawableBrandColorAttributes,
            0,
            parser.styleAttribute
        )
        // Every modifier with this tag name runs before any child tag is visited.
        drawableModifiers.forEach {
            if (it.tagName == parser.name)
            {
                it.setNewColor(
                    resources,
                    theme,
                    this,
                    attributeSet
                )
            }
        }

        // The array is recycled before the recursion, so no TypedArray stays open down the tree,
        // and the modifiers must not keep it.
        attributeSet.recycle()
        parser.parseChildren(resources, theme, this)
    }

    /**
     * Each call registers a new callbacks instance, so calling it twice runs every pass twice.
     */
    fun init()
    {
        DomoUtilsApplication.get().registerActivityLifecycleCallbacks(BrandColorsActivityCallbacks())
    }
}
