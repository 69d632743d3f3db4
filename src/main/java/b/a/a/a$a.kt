/*
 * Runnable that, for mode 0 or 1, casts its payload to DialogActionButton and requests focus on
 * it; any other mode throws NullPointerException.
 */
package b.a.a

import com.afollestad.materialdialogs.internal.button.DialogActionButton

/**
 * Requests focus on the wrapped dialog action button.
 */
class `a$a`(val `val$f`: Int, val `val$g`: Any) : Runnable {
    override fun run() {
        if (`val$f` == 0) {
            (`val$g` as DialogActionButton).requestFocus()

        } else if (`val$f` == 1) {
            (`val$g` as DialogActionButton).requestFocus()

        } else {
            throw NullPointerException()
        }
    }

}
