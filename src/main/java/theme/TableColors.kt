package theme

/**
 * A table's text and border colours, as hex strings.
 */
class TableColors (
    val color: String,
    val borderColor: String
)
