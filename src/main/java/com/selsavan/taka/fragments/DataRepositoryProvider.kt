/*
 * Supplies a new DataRepository, built on the application instance, each time it is invoked as a
 * function.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.repository.DataRepository

internal object DataRepositoryProvider : () -> DataRepository {
    override fun invoke(): DataRepository {
        return DataRepository(DomoApplication.get())
    }
}
