/*
 * Holds a block of text with its horizontal and vertical alignment and a list of tags, each
 * marking a span by start offset and length with a type string and an optional value and label.
 * The companion constants name the accepted type and value strings.
 */
package com.selsavan.taka.model

/**
 * Both alignments default to ALIGNMENT_START; verticalAlignment is the only var, so it alone can
 * be reassigned after construction.
 */
data class NotebookTagMarkup(val text: String = "",
                             val horizontalAlignment: String = ALIGNMENT_START,
                             var verticalAlignment: String = ALIGNMENT_START,
                             val tags: List<NotebookTag> = emptyList<NotebookTag>()) {

  companion object {
    const val TYPE_TEXTSIZE = "textSize"
    const val TYPE_TEXTCOLOR = "textColor"
    const val TYPE_TEXTSTYLE = "textStyle"
    const val TYPE_ALIGNMENT = "alignment"
    const val TYPE_LINK = "link"
    const val TYPE_SUMMARY_NUMBER = "summaryNumber"
    const val TYPE_ULISTITEM = "uListItem"

    const val TEXTSTYLE_BOLD = "bold"
    const val TEXTSTYLE_UNDERLINE = "underline"
    const val TEXTSTYLE_ITALIC = "italic"
    const val TEXTSTYLE_STRIKETHROUGH = "strikethrough"

    const val ALIGNMENT_START = "start"
    /**
     * The stored string for centre alignment is "middle", so compare against this constant rather
     * than a literal "center".
     */
    const val ALIGNMENT_CENTER = "middle"
    const val ALIGNMENT_END = "end"

    const val TEXTSIZE_HEADER = "header"
    const val TEXTSIZE_TITLE = "title"
    const val TEXTSIZE_SUBTITLE = "subtitle"

    const val TEXTSCALE_HEADER = 2.3f
    const val TEXTSCALE_TITLE = 1.7f
    const val TEXTSCALE_SUBTITLE = 1.3f

  }

  /**
   * A tag covers offsets start up to start + length.
   */
  data class NotebookTag(val start: Int,
                         val length: Int,
                         val type: String,
                         val value: String? = null,
                         val label: String? = null)
}
