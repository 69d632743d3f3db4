/*
 * Reports a fixed version string, which is always 0.0.0.
 */
package unnamed

class SynergyMetaData {
    fun version(): String {
        return "0.0.0"
    }
}
