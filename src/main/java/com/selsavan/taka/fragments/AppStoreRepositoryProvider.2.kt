package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.repository.AppStoreRepository

internal object AppStoreRepositoryProvider : () -> AppStoreRepository {
    /**
     * Builds a new repository on every call; nothing is cached here.
     */
    override fun invoke(): AppStoreRepository {
        return AppStoreRepository(DomoApplication.get())
    }
}
