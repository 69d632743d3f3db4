package com.selsavan.buzz.db

import net.zetetic.database.sqlcipher.SQLiteConnection
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook

class DbHook : SQLiteDatabaseHook {
    override fun postKey(connection: SQLiteConnection?) {
    }

    override fun preKey(connection: SQLiteConnection?) {
        val securityPragmas = DbUtils.getSecurityPragmas()
        for (pragma in securityPragmas) {
            connection?.executeRaw(pragma, null, null)
        }
    }
}
