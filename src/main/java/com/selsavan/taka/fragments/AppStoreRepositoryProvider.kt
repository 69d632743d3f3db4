/*
 * Builds a new AppStoreRepository from DomoApplication.get() every time it is invoked.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.room.repository.AppStoreRepository

internal object AppStoreRepositoryProvider : () -> AppStoreRepository {
  override fun invoke(): AppStoreRepository {
    return AppStoreRepository(DomoApplication.get())
  }
}
