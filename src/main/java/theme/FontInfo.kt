/*
 * Pairs a mapTo string with a Weights value; open for subclassing.
 */
package theme

open class FontInfo(
    val mapTo: String,
    val weights: Weights
) {

}
