/*
 * Enum declaring two constants, MATCH_PARENT and WRAP_CONTENT, and no other members.
 */
package b.a.a

enum class c {
    MATCH_PARENT, WRAP_CONTENT
}
