/*
 * Bundles text styling: two color strings, integer size and weight, style.
 */
package theme

class Info (
    val color:String,
    val backgroundColor:String,
    val fontSize:Int,
    val fontWeight:Int,
    val fontStyle:String
){

}
