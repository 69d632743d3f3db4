/*
 * Wraps a color value string; type defaults to "COLOR_REFERENCE", opacity to null.
 */
package theme

class ColorReference (
    val value:String,
    val type : String = "COLOR_REFERENCE",
    val opacity: String ?= null
){

}
