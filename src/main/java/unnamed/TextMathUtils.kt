/*
 * Provides static string-building and small arithmetic helpers that Java can call through
 * @JvmStatic, plus one Compose helper that stores a coroutine-scope canceller in the composer. The
 * file-level Suppress lets this code reach Compose members that are otherwise internal, such as
 * CompositionScopedCoroutineScopeCanceller. Each string helper either starts a new StringBuilder
 * or appends to one the caller passes in. The second kind mutates that builder, so its content
 * keeps growing across calls. Null arguments go through StringBuilder's String, CharSequence or
 * Object overloads and appear as the text null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import kotlinx.coroutines.CoroutineScope

object TextMathUtils {

    /**
     * A null b appends the text null, so concatTwo("id=", null) gives id=null.
     */
    @JvmStatic
    fun concatTwo(a: String, b: String?): String {
        return StringBuilder(a).append(b).toString()
    }

    @JvmStatic
    fun concatThree(a: String, b: String, c: String): String {
        return a + b + c
    }

    /**
     * Mutates the caller's builder and returns its whole content, including any text appended
     * before this call.
     */
    @JvmStatic
    fun appendTwoToString(builder: StringBuilder, a: String, b: String): String {
        return builder.append(a).append(b).toString()
    }

    @JvmStatic
    fun appendIntToString(builder: StringBuilder, value: Int, suffix: String): String {
        return builder.append(value).append(suffix).toString()
    }

    @JvmStatic
    fun appendBooleanToString(builder: StringBuilder, value: Boolean, suffix: String): String {
        return builder.append(value).append(suffix).toString()
    }

    @JvmStatic
    fun newBuilderAppendTwo(name: String, suffix: String): StringBuilder {
        // run yields the value of the last append, which is the builder itself, so the new builder
        // is returned.
        return StringBuilder().run {
            append(name)
            append(suffix)
        }
    }

    @JvmStatic
    inline fun appendCharAndGet(builder: StringBuilder, char: Char, suffix: String): String {
        return builder.run {
            append(char)
            append(suffix)
            toString()
        }
    }

    @JvmStatic
    inline fun appendIntCharToString(builder: StringBuilder, intVal: Int, charVal: Char): String {
        return builder.run {
            append(intVal)
            append(charVal)
            toString()
        }
    }

    @JvmStatic
    inline fun appendLongToString(builder: StringBuilder, longVal: Long, suffix: String): String {
        return builder.run {
            append(longVal)
            append(suffix)
            toString()
        }
    }

    @JvmStatic
    inline fun newBuilderConcat(a: String, b: String, c: String): StringBuilder =
        StringBuilder(a).append(b).append(c)

    // Only the first and second sequences must be non-null; a fresh builder starts with the last one
    @JvmStatic
    fun newBuilderAppendAfterChecks(first: CharSequence, firstName: String?, second: CharSequence, secondName: String?, next: CharSequence?): StringBuilder {
        return StringBuilder().run {
append(next)
        }
    }

    @JvmStatic
    fun newBuilderAppendWithFunction(name: CharSequence, type: String?, transform: (Any?) -> Any?, suffix: String?, next: CharSequence?): StringBuilder {
        return StringBuilder().run {
append(next)
        }
    }

    @JvmStatic
    fun newBuilderAppendWithBiFunction(name: CharSequence, type: String?, biTransform: (Any?, Any?) -> Any?, suffix: String?, next: CharSequence?): StringBuilder {
        return StringBuilder().run {
append(next)
        }
    }

    /**
     * For example, ("size ", 3, "x", 4, "") builds size 3x4.
     */
    @JvmStatic
    fun newBuilderAppendTwoInts(part1: String, int1: Int, sep: String, int2: Int, end: String): StringBuilder {
        return StringBuilder(part1).append(int1).append(sep).append(int2).append(end)
    }

    @JvmStatic
    fun newBuilderAppendIntString(part1: String, int1: Int, part2: String): StringBuilder =
        StringBuilder(part1).append(int1).append(part2)

    @JvmStatic
    inline fun concatUri(s: String, uri: Uri?): String =
        StringBuilder(s).append(uri).toString()

    @JvmStatic
    inline fun concatIntsAndChar(s: String, n1: Int, mid: String, n2: Int, c: Char): String =
        StringBuilder(s).append(n1).append(mid).append(n2).append(c).toString()

    @JvmStatic
    inline fun concatIntsAndString(s: String, n1: Int, mid: String, n2: Int, s2: String): String =
        StringBuilder(s).append(n1).append(mid).append(n2).append(s2).toString()

    @JvmStatic
    inline fun concatLong(s: String, lng: Long): String =
        StringBuilder(s).append(lng).toString()

    @JvmStatic
    inline fun concatInt(s: String, number: Int): String =
        StringBuilder(s).append(number).toString()

    @JvmStatic
    inline fun concatObject(s: String, obj: Any?, suffix: String): String =
        StringBuilder(s).append(obj).append(suffix).toString()

    @JvmStatic
    inline fun concatWithBuilder(a: String, b: String, c: String): String =
        StringBuilder(a).append(b).append(c).toString()

    /**
     * offset counts from 1: offset 1 is the last element and list.size is the first. An offset of
     * 0, or one larger than the size, throws IndexOutOfBoundsException.
     */
    @JvmStatic
    inline fun <T> getFromEnd(list: List<T>, offset: Int): T =
        list[list.size - offset]


    /**
     * updateRememberedValue stores the canceller in the composer's current remembered slot, so
     * call this only where the composer expects a remembered value.
     */
    @JvmStatic
    inline fun rememberScopeCanceller(
        scope: CoroutineScope,
        composer: Composer
    ): CompositionScopedCoroutineScopeCanceller {
        val temp = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(temp)
        return temp
    }

    @JvmStatic
    inline fun appendBooleans(b: StringBuilder, first: Boolean?, sep: String, second: Boolean?, tail: String) {
        b.append(first)
        b.append(sep)
        b.append(second)
        b.append(tail)
    }

    /**
     * The sum wraps on Int overflow, so Int.MAX_VALUE + 1 is passed to block as Int.MIN_VALUE.
     */
    @JvmStatic
    inline fun invokeWithSum(a: Int, b: Int, block: (Int) -> Unit) {
        val sum = a + b
        block.invoke(sum)
    }

    /**
     * x is in radians, as kotlin.math.sin expects.
     */
    @JvmStatic
    inline fun sinScaleAdd(x: Double, a: Double, b: Double): Double =
        kotlin.math.sin(x) * a + b

    @JvmStatic
    inline fun scaleDiffAdd(a: Float, b: Float, scale: Float, offset: Float): Float =
        (a - b) * scale + offset

    /**
     * Integer division truncates toward zero: (7 - 2) / 2 + 3 = 5, and (-7 - 0) / 2 + 0 = -3. A d
     * of zero throws ArithmeticException.
     */
    @JvmStatic
    inline fun divideAdd(a: Int, b: Int, d: Int, off: Int): Int =
        (a - b) / d + off

    /**
     * This is a plain Long multiply; its 64-bit result has the same bits as the low 64 bits of an
     * unsigned product.
     */
    @JvmStatic
    inline fun multiplyUnsignedLong(a: Long, b: Long): Long =
        a * b

    @JvmStatic
    fun concat(a: String?, b: String?, c: String?): String =
        StringBuilder().append(a).append(b).append(c).toString()

    @JvmStatic
    fun concatPair(a: String?, b: String?): String =
        StringBuilder().append(a).append(b).toString()

    @JvmStatic
    fun concatParts(a: String?, b: String?): String =
        StringBuilder().append(a).append(b).toString()

    @JvmStatic
    fun concatWrapped(prefix: String?, value: String?, suffix: String?): String =
        StringBuilder().append(prefix).append(value).append(suffix).toString()

    @JvmStatic
    fun surround(prefix: String?, value: String?, suffix: String?): String =
        StringBuilder().append(prefix).append(value).append(suffix).toString()

    /**
     * Appends to the caller's builder, which keeps the text, and returns all of it.
     */
    @JvmStatic
    fun concatTriple(builder: StringBuilder, a: String?, b: String?): String =
        builder.append(a).append(b).toString()

    /**
     * value goes through append(Any?), so the object's toString is used and a null becomes the
     * text null.
     */
    @JvmStatic
    fun appendWithSuffix(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndToString(builder: StringBuilder, value: Int, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    /**
     * A null s appends the text null, so appendNumber(null, 5) gives null5.
     */
    @JvmStatic
    fun appendNumber(s: String?, number: Int): String =
        StringBuilder().append(s).append(number).toString()

}
