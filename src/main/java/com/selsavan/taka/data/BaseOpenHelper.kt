package com.selsavan.taka.data

import android.content.Context

import com.selsavan.taka.data.sqlitehelpers.DbUtils

import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SQLiteOpenHelper

abstract class BaseOpenHelper(context: Context?, name: String?, password: ByteArray, factory: SQLiteDatabase.CursorFactory?,
                              version: Int) : SQLiteOpenHelper(context, name, password, factory, version, 0, null, null, false) {

    final override fun onOpen(db: SQLiteDatabase) {
        // apply security pragmas
        db.apply {
            DbUtils.getSecurityPragmas().forEach {
                rawExecSQL(it)
            }
        }
    }

}
