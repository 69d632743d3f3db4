/*
 * Static helpers used from several parts of the app, each wrapping one or two platform or library
 * calls. They build strings, write values to parcels, scale numbers, look up resources and colors
 * for views, and set up services, dialogs and property references. No helper keeps state between
 * calls. The parcel writers put a flags int ahead of each value, so whatever reads the parcel back
 * must read the same ints in the same order.
 */
package app.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cache.naming.DbNameProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.Prefs
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty0
import render.DrawItem
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Small shared helpers for string building, parcel writing, resources and view setup.
 */
object AppHelpers {

    /**
     * The file name comes from the provider and is then resolved under the platform's database
     * directory. File.delete signals a missing or undeletable file by returning false rather than
     * throwing, and that result is not passed on.
     */
    @JvmStatic
    fun deleteDatabase(provider: DbNameProvider, name: String, context: Context) {
        context.getDatabasePath(provider.buildDbFileName(name)).delete()
    }


    /**
     * The cursor is closed straight away, so the query runs only for its effect; the result tells
     * whether the database is inside a transaction afterwards.
     */
    @JvmStatic
    fun queryInTransaction(database: SupportSQLiteDatabase, query: String): Boolean {
        database.query(query).close()
        return database.inTransaction()
    }


    /**
     * Retrofit counts HTTP codes 200 to 299 as successful.
     */
    @JvmStatic
    fun isResponseSuccessful(call: Call<*>, callName: String, response: Response<*>, responseName: String): Boolean {
        return response.isSuccessful
    }


    /**
     * Example: value 15, min 10, scale 2.5, offset 1 gives 5 / 2.5 + 1 = 3. A zero scale yields
     * Infinity or NaN rather than an exception.
     */
    @JvmStatic
    fun scaleForward(value: Double, min: Double, scale: Double, offset: Double): Double {
        return (value - min) / scale + offset
    }

    /**
     * The result falls as value rises. For example, value 15, min 10, scale 2, offset 100 gives
     * 100 - 10 = 90.
     */
    @JvmStatic
    fun scaleInverse(value: Double, min: Double, scale: Double, offset: Double): Double {
        return offset - (value - min) * scale
    }


    /**
     * Reads one item from the parcel's current position and appends it, then returns the advanced
     * counter for the caller's loop; for example, index 3 with step 1 returns 4.
     */
    @JvmStatic
    fun <T> readItemInto(creator: Parcelable.Creator<T>, parcel: Parcel, list: ArrayList<T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }


    @JvmStatic
    fun createIntent(context: Context, tag: String, packageContext: Context, target: Class<*>): Intent {
        return Intent(packageContext, target)
    }


    @JvmStatic
    fun createStringBundle(key: String, keyName: String, bundleKey: String, value: String): Bundle {
        return Bundle().apply { putString(bundleKey, value) }
    }


    @JvmStatic
    fun newWrapper(item: DrawItem): ClipItem {
        return ClipItem().apply {
            addShape(item)
        }
    }


    /**
     * Gson throws IllegalStateException when the element is not a JSON object.
     */
    @JvmStatic
    fun asJsonObject(type: Type, typeName: String, context: JsonDeserializationContext, contextName: String, element: JsonElement): JsonObject {
        return element.asJsonObject
    }


    /**
     * Retrofit accepts only an interface here and returns a proxy that implements it.
     */
    @JvmStatic
    fun <T : Any> createService(retrofit: Retrofit, retrofitName: String, service: Class<T>, valueName: String): T {
        return retrofit.create(service)
    }


    /**
     * Resolved with application-level resources, so the application's configuration applies rather
     * than an activity's.
     */
    @JvmStatic
    fun getAppString(id: Int, valueName: String): String {
        return DomoApplication.get().resources.getString(id)
    }

    @JvmStatic
    fun getViewString(view: View, id: Int, valueName: String): String {
        return view.resources.getString(id)
    }


    @JvmStatic
    fun concatTableInfos(s: String, info: TableInfo, s1: String, info1: TableInfo): String {
        return "$s$info$s1$info1"
    }

    @JvmStatic
    fun concatFile(s: String, file: File, s1: String): String {
        return "$s$file$s1"
    }

    @JvmStatic
    fun concatObject(s: String, obj: Any?): String {
        // A null obj is rendered as "null".
        return "$s$obj"
    }


    @JvmStatic
    fun concatWithInt(s: String, s1: String, i: Int): String {
        return "$s$s1$i"
    }

    /**
     * The builder is changed in place, so repeated calls accumulate, and the whole contents are
     * returned, not just the new part.
     */
    @JvmStatic
    fun appendToBuilder(builder: StringBuilder, d: Double, s: String): String {
        builder.append(d)
        builder.append(s)
        return builder.toString()
    }

    /**
     * copyOf trims or pads with nulls. With three args and count 2, only two are passed; with
     * count 4, the fourth is null and "%s" prints "null". A negative count throws.
     */
    @JvmStatic
    fun formatArgs(args: Array<Any?>, count: Int, format: String, formatName: String): String {
        return String.format(format, *args.copyOf(count))
    }

    @JvmStatic
    fun buildDoubleString(s: String, d: Double, s1: String): StringBuilder {
        return StringBuilder(s).append(d).append(s1)
    }


    /**
     * Replaces any column already stored under the key. A negative capacity makes HashSet throw
     * IllegalArgumentException.
     */
    @JvmStatic
    fun <T> putColumnAndCreateSet(map: HashMap<String, TableInfo.Column?>, key: String, column: TableInfo.Column, capacity: Int): HashSet<T> {
        map.put(key, column)
        return HashSet(capacity)
    }


    /**
     * Writes flags and then the size. The caller writes each element through the returned
     * iterator, so a reader gets flags, count and then the items.
     */
    @JvmStatic
    fun writeListHeader(parcel: Parcel, flags: Int, list: List<*>): Iterator<*> {
        parcel.writeInt(flags)
        parcel.writeInt(list.size)
        return list.iterator()
    }


    @JvmStatic
    fun mutablePrefsProperty(prefs: Prefs, owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty0<*> {
        return Reflection.mutableProperty0(MutablePropertyReference0Impl(prefs, owner, name, signature, flags))
    }


    @JvmStatic
    fun showPositiveDialog(i: Int, dialog: MaterialDialog, sequence: CharSequence?, function: ((MaterialDialog) -> Unit)?) {
        dialog
            .positiveButton(i, sequence, function)
            .show()
    }


    /**
     * A null b throws NullPointerException after flags has already been written, which leaves the
     * parcel partly written.
     */
    @JvmStatic
    fun writeBoolean(parcel: Parcel, flags: Int, b: Boolean?) {
        parcel.writeInt(flags)
        parcel.writeInt(if (b!!) 1 else 0)
    }


    @JvmStatic
    fun writeInteger(parcel: Parcel, flags: Int, integer: Int?) {
        parcel.writeInt(flags)
        parcel.writeInt(integer!!)
    }


    @JvmStatic
    fun setDrawableFromResource(view: View, resId: Int, imageView: ImageView) {
        // Loads the drawable with the view's context, so its theme attributes resolve against that
        // context.
        imageView.setImageDrawable(ContextCompat.getDrawable(view.context, resId))
    }


    @JvmStatic
    fun setTextColorFromResource(view: View, colorRes: Int, textView: TextView) {
        // An unknown colorRes throws Resources.NotFoundException.
        textView.setTextColor(view.context.getColor(colorRes))
    }


    @JvmStatic
    fun appendAll(builder: StringBuilder, s: String, d: Double, s1: String) {
        builder.append(s)
        builder.append(d)
        builder.append(s1)
    }


    /**
     * No separators are added. For example, true, ",", false, ";" appends "true,false;".
     */
    @JvmStatic
    fun appendFlags(builder: StringBuilder, z: Boolean, s: String, z1: Boolean, s1: String) {
        builder.append(z)
        builder.append(s)
        builder.append(z1)
        builder.append(s1)
    }

}
