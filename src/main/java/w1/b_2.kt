package w1

/**
 * Interface for initialization a value.
 */
interface b_2<T> {
  /**
   * Implementations decide when the value is produced; callers only read it.
   */
  val value: T
}
