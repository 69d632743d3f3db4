/*
 * Pairs the style name that a weight slot maps to with its numeric font weight.
 */
package theme

open class WeightsInfo(
    val mapTo: String,
    val value: Int
)
