package json

import com.google.gson.Gson

/**
 * One shared Gson for reading the chart's card bus events.
 */
object GsonProvider {
    val gson: Gson = Gson()
}
