/*
 * A stateless object of static helpers, each doing one or two small steps for its caller: filling
 * sets, maps and lists, joining strings into paths or URIs, adding offsets to encoded sizes or
 * range ends, reading one element of a primitive array as its unsigned type, and building
 * content-provider operations. No helper keeps state between calls or relies on another, so they
 * can be called in any order. Every change lands on a collection, builder or permission set that
 * the caller passes in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.selsavan.taka.model.contracts

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.net.Uri

import com.google.android.gms.internal.gtm.zzuq
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

import dagger.internal.Preconditions

import java.io.File
import java.security.Permissions
import java.util.PropertyPermission

import kotlin.jvm.internal.Intrinsics

import kotlinx.coroutines.flow.noImpl

import bralario.AccountDbNameProvider
import bralario.PathSanitizer

import okio.Path

import org.apache.tools.ant.types.Commandline

/**
 * Small shared helper functions.
 */
@OptIn(ExperimentalUnsignedTypes::class)
object ContractUtils {
    @JvmStatic
    fun addPropertyPermission(name: String, actions: String, permissions: Permissions) {
        // Grants the given actions on the named system property by adding a new permission to the
        // caller's set.
        permissions.add(PropertyPermission(name, actions))
    }

    @JvmStatic
    fun moveInFourAnd(
        hashSet: HashSet<String>,
        moveInTitleCategory: String,
        moveInTitleTags: String,
        moveInDescCategory: String,
        moveInDescTags: String,
    ) {
        // Duplicates among the four strings, or with entries already present, collapse, so the set
        // can grow by fewer than four.
        hashSet.add(moveInTitleCategory)
        hashSet.add(moveInTitleTags)
        hashSet.add(moveInDescCategory)
        hashSet.add(moveInDescTags)
    }

    @JvmStatic
    fun noOp() {}

    /**
     * Adds the two extra sizes to the zzD result for value; Int addition wraps silently on
     * overflow.
     */
    @JvmStatic
    fun gtmSizePlus(value: Int, first: Int, second: Int): Int = zzuq.zzD(value) + first + second

    /**
     * computeUInt32SizeNoTag counts the varint bytes for value read as unsigned, so 300 gives 2 +
     * first + second + third, and any negative value costs 5 bytes.
     */
    @JvmStatic
    fun uInt32SizePlus(value: Int, first: Int, second: Int, third: Int): Int =
        CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third

    @JvmStatic
    fun checkedLength(
        sequence: CharSequence?,
        sequenceName: String,
        function: Function1<*, *>?,
        functionName: String,
    ): Int {
        // Each argument is checked by name before anything is read, so a null throws naming that
        // argument and the !! below cannot fail.
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return sequence!!.length
    }

    /**
     * The Int is reinterpreted bit for bit, so plusInt(5u, -1) gives 4u, and plusInt(0u, -1) wraps
     * to 4294967295u.
     */
    @JvmStatic
    fun plusInt(value: UInt, amount: Int): UInt = value + amount.toUInt()

    /**
     * Uses the last value of the range, so 1..10 with an amount of 3 gives 13.
     */
    @JvmStatic
    fun endPlus(range: IntRange, amount: Int): Int = range.endInclusive + amount

    @JvmStatic
    fun buildInsertUpdateOperation(
        insertUri: Uri,
        insertValues: ContentValues,
        operations: ArrayList<ContentProviderOperation>,
        updateUri: Uri,
        updateValues: ContentValues,
    ): ContentProviderOperation.Builder {
        // The insert is built and queued at once. The update is returned as an unbuilt builder and
        // is not added to operations, so the caller must build and queue it.
        operations.add(ContentProviderOperation.newInsert(insertUri).withValues(insertValues).build())
        return ContentProviderOperation.newUpdate(updateUri).withValues(updateValues)
    }

    @JvmStatic
    fun buildUri(builder: StringBuilder, first: String, second: String): Uri {
        // The builder is not cleared, so any earlier content prefixes the URI, and the builder
        // still holds first and second afterwards.
        builder.append(first)
        builder.append(second)
        return Uri.parse(builder.toString())
    }

    /**
     * Attaches a protobuf tag property to the descriptor before building it; tag 1, for example,
     * marks the field as protobuf field number 1.
     */
    @JvmStatic
    fun taggedDescriptor(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor =
        builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()

    /**
     * Only the element at index i reaches the lambda, and an out-of-range i throws before the
     * lambda runs.
     */
    @JvmStatic
    fun invokeCharLambda(sequence: CharSequence, i: Int, lambda: (Char) -> Any?): Any? = lambda(sequence[i])

    /**
     * Wraps value in an AccountDbNameProvider and returns it through Dagger's not-null check for
     * provider results.
     */
    @JvmStatic
    fun provideDbNameProvider(module: PathSanitizer, value: Int): Any =
        Preconditions.checkNotNullFromProvides(AccountDbNameProvider(value))

    /**
     * The unsigned view shares the array's storage, so a byte of -1 reaches the lambda as 255u;
     * the Int, Long and Short versions below work the same way.
     */
    @JvmStatic
    fun invokeUByteLambda(bytes: ByteArray, i: Int, lambda: (UByte) -> Any?): Any? = lambda(bytes.asUByteArray()[i])

    @JvmStatic
    fun invokeUIntLambda(ints: IntArray, i: Int, lambda: (UInt) -> Any?): Any? = lambda(ints.asUIntArray()[i])

    @JvmStatic
    fun invokeULongLambda(longs: LongArray, i: Int, lambda: (ULong) -> Any?): Any? = lambda(longs.asULongArray()[i])

    @JvmStatic
    fun invokeUShortLambda(shorts: ShortArray, i: Int, lambda: (UShort) -> Any?): Any? =
        lambda(shorts.asUShortArray()[i])

    @JvmStatic
    fun appendConverted(value: String, builder: StringBuilder, suffix: String): String {
        // value passes through PathSanitizer.sanitize before it is appended, and the returned
        // string also includes whatever the builder already held.
        builder.append(PathSanitizer.sanitize(value))
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * No separator is inserted, so a base without a trailing slash runs straight into the first
     * path segment.
     */
    @JvmStatic
    fun concatenatePath(basePath: String, path: Path): String = StringBuilder(basePath).append(path).toString()

    @JvmStatic
    fun appendFile(builder: StringBuilder, file: File, suffix: String): String {
        // The file is appended in its string form, which is the path as it was constructed and is
        // not made absolute.
        builder.append(file)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * number is appended in Double's text form, so 2.0 shows as 2.0 and 1e10 as 1.0E10.
     */
    @JvmStatic
    fun buildConcatWithDouble(first: String, second: String, number: Double, suffix: String): StringBuilder =
        StringBuilder().append(first).append(second).append(number).append(suffix)

    @JvmStatic
    fun putListAndCreateNew(
        key: Int,
        map: HashMap<Int, ArrayList<*>>,
        list: ArrayList<*>,
        capacity: Int,
        first: String,
    ): ArrayList<String> {
        // list replaces any list already stored at key. The returned list is new, sized by
        // capacity and seeded with first, and it is not put into map.
        map[key] = list
        val newList = ArrayList<String>(capacity)
        newList.add(first)
        return newList
    }

    @JvmStatic
    fun putAndCreateList(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Any list already under key is replaced, and the returned list is the stored one, so
        // items added to it show up in map.
        map[key] = list
        return list
    }

    @JvmStatic
    fun newMapOfPairs(firstKey: String, firstValue: String, secondKey: String, secondValue: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        // If the two keys are equal, the second value wins and the map holds a single entry.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
        return map
    }

    @JvmStatic
    fun iterateWithTransform(
        iterable: Iterable<*>?,
        iterableName: String,
        transform: Function1<*, *>?,
        transformName: String,
    ): Iterator<*> {
        // After both null checks, the returned iterator yields the iterable's own elements.
        Intrinsics.checkNotNullParameter(iterable, iterableName)
        Intrinsics.checkNotNullParameter(transform, transformName)
        return iterable!!.iterator()
    }

    @JvmStatic
    fun iterateWithTransform(
        sequence: Sequence<*>?,
        sequenceName: String,
        transform: Function1<*, *>?,
        transformName: String,
    ): Iterator<*> {
        // Works like the Iterable overload; a sequence that can be iterated only once cannot be
        // iterated again after this.
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(transform, transformName)
        return sequence!!.iterator()
    }

    @JvmStatic
    fun nothingValueException(): KotlinNothingValueException {
        noImpl()
        return KotlinNothingValueException()
    }

    @JvmStatic
    fun addArgumentValue(commandline: Commandline, value: String): Commandline.Argument {
        commandline.createArgument().setValue(value)
        return commandline.createArgument()
    }

    @JvmStatic
    fun doNothing() {}
}
