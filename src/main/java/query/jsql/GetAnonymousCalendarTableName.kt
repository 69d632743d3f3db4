/*
 * Returns a backtick-quoted name; column date gives `grain_date_anonymous`.
 */
package query.jsql

public fun getAnonymousCalendarTableName(columnName: String): String = "`grain_${columnName}_anonymous`"
