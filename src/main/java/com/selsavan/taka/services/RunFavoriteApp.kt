package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.DataApp
import com.selsavan.taka.model.contracts.DataAppRecord
import ru.gildor.coroutines.retrofit.awaitResult

/**
 * Sets a data app's favorite flag in the local DataApp table first. It then sends the matching
 * favorite or unfavorite request and suspends until the request returns. The awaited result is
 * discarded, so the local flag stays as written whatever the server answers.
 */
suspend fun PageService.runFavoriteApp(
    favorite: Boolean,
    dataAppId: String
) {
    if (favorite) {
        context.contentResolver.update(
            DataApp.CONTENT_URI,
            DataAppRecord.contentValuesBuilder()
                .isFavorite(true)
                .dataAppId(dataAppId)
                .build(),
            "dataAppId=?",
            arrayOf(dataAppId)
        )

        val result = pagesApi.favoriteApp(dataAppId)
        result.awaitResult()
    } else {
        context.contentResolver.update(
            DataApp.CONTENT_URI,
            DataAppRecord.contentValuesBuilder()
                .isFavorite(false)
                .dataAppId(dataAppId)
                .build(),
            "dataAppId=?",
            arrayOf(dataAppId)
        )

        val result = pagesApi.unfavoriteApp(dataAppId)
        result.awaitResult()
    }
}
