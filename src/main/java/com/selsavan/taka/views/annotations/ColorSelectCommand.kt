/*
 * Undoable color switch: perform applies the new color and tag, and undo restores the previous
 * pair given at construction, each time updating the cell tint, the color control's tag and the
 * view together.
 */
package com.selsavan.taka.views.annotations

import com.selsavan.taka.util.CommandAction

class ColorSelectCommand(
    private val newColorTag: String,
    private val parsedColor: Int,
    private val holder: AnnotationView.ToolbarAnnotationViewHolder,
    private val view: AnnotationView,
    private val prevColorTag: String,
    private val prevColor: Int
) : CommandAction()
{
    /**
     * Tints the color cell through a color filter rather than changing its background.
     */
    private fun setBackgroundColor(colorTag: String, color: Int) {
        holder.binding.annotationToolbarColorCell.setColorFilter(color)
    }

    override fun perform() {
        setBackgroundColor(newColorTag, parsedColor)
        holder.binding.annotationToolbarColor.tag = newColorTag
        view.updateCurrentColor(parsedColor)
    }

    override fun undo() {
        setBackgroundColor(prevColorTag, prevColor)
        holder.binding.annotationToolbarColor.tag = prevColorTag
        view.updateCurrentColor(prevColor)
    }
}
