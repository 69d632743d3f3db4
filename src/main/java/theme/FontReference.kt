/*
 * Wraps a font value string whose type defaults to "FONT_REFERENCE".
 */
package theme

class FontReference (
    val value:String,
    val type : String = "FONT_REFERENCE"
){

}
