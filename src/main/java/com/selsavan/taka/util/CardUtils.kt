package com.selsavan.taka.util

import android.app.Activity
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.DocumentService
import com.selsavan.taka.services.PageService
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CardUtils {

    @Inject lateinit var cardService: CardService
    @Inject lateinit var documentService: DocumentService
    @Inject lateinit var imageUtils: ImageUtils
    @Inject lateinit var pageService: PageService

    /**
     * Joins both ids with a colon, e.g. "d1" and "4" give "d1:4". An id that itself contains a
     * colon makes the key ambiguous.
     */
    private fun getDocumentAndRevisionId(documentId: String, revisionId: String): String {
        return "$documentId:$revisionId"
    }

    /**
     * The activity is held through a weak reference, so a pending call cannot keep it from being
     * garbage collected.
     */
    private fun getMetadataResultCallback(activityRef: WeakReference<Activity>): Callback<CardRecord.Adapter> {
        return object : Callback<CardRecord.Adapter> {
            override fun onResponse(call: Call<CardRecord.Adapter>, response: Response<CardRecord.Adapter>) {
            }

            override fun onFailure(call: Call<CardRecord.Adapter>, t: Throwable) {
            }
        }
    }

    fun interface TableLoadedCallback {
        fun tableLoaded()
    }

    companion object {
        private const val TAG = "CardUtils"
        const val TYPE_CARD_DOCUMENT = "document"

        // Captures the contents of the "filters" array in a filter JSON object
        private val filterPattern: Pattern = Pattern.compile("\\{\"filters\":\\[(.*)\\].*\\}")
    }
}
