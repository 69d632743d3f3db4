/*
 * Undoable command whose perform does nothing; undo restores the saved text into both the edit
 * field and the text view, then re-enables the holder's annotations.
 */
package com.selsavan.taka.views.annotations

import com.selsavan.taka.util.CommandAction

class EnableEditModeAction(
    private val holder: AnnotationView.EditTextAnnotationViewHolder,
    private val originalText: CharSequence
) : CommandAction() {
    override fun perform() {
    }

    override fun undo() {
        holder.binding.animationViewEditText.setText(originalText)
        holder.binding.animationViewText.setText(originalText)
        holder.enableAnnotations()
    }

}
