/*
 * Groups six weight slots, from extralight to black, each holding a style name and a numeric
 * weight.
 */
package theme

open class Weights(
    val extralight: WeightsInfo,
    val light: WeightsInfo,
    val regular: WeightsInfo,
    val semibold: WeightsInfo,
    val bold: WeightsInfo,
    val black: WeightsInfo
)
