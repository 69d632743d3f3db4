package y1

/**
 * Empty marker interface.
 */
interface k
