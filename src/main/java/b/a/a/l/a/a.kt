/*
 * Generic interface over IT and SL whose only member is a no-argument method named a.
 */
package b.a.a.l.a

interface a<IT, SL> {
    fun a()

}
