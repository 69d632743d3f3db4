/*
 * Loads a card's notebook, stores its HTML in a file and saves the file path, tag markup and
 * serialized summaries on the card record. The card is updated, or created under uniqueCardId, and
 * saved with saveUpdateInBackground. The optional callback receives the saved file path from that
 * save's completion Runnable. Every path finishes the network observer, though the callback runs
 * only when the reply carries HTML.
 */
package com.selsavan.taka.services

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.CardContentProvider
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.networkresponse.NotebookResponse
import com.selsavan.taka.util.FileUtils
import com.selsavan.taka.util.Md5HashUtil
import com.selsavan.taka.util.ModelUtils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

@Instrumented
internal class NotebookCallback(private val cardId: String, private val uniqueCardId: String,
                                private val service: CardService,
                                private val networkObserver: NetworkObserver?,
                                private val callback: CardService.NotebookLoadCallback?): Callback<NotebookResponse> {
    companion object {
        private fun runNotebookCallback(callback: CardService.NotebookLoadCallback?, html: String?) {
            callback?.notebookLoaded(html)
        }
    }

    override fun onFailure(call: Call<NotebookResponse>, t: Throwable) {
        // The error is logged only when a Timber tree is planted; the observer is finished
        // regardless.
        if (Timber.treeCount > 0) {
            Timber.e(t, "Failed to load notebook html")
        }
        networkObserver?.finish()
    }

    override fun onResponse(call: Call<NotebookResponse>,
                            response: Response<NotebookResponse>) {
        // Non-2xx finishes networkObserver and returns without running callback.
        if (!response.isSuccessful) {
            networkObserver?.finish()
            return
        }
        // Runs before the body is checked, so a 2xx reply without HTML still updates the load and
        // sync state.
        CardService.updateCardLoadAndSyncState(cardId)
        // A 2xx reply with a null body throws NullPointerException here.
        val html = response.body()!!.textHtml
        if (html != null) {
            // The file name comes from the MD5 of the HTML, so identical notebook HTML maps to the
            // same name.
            val path = FileUtils().saveCardToFile(Md5HashUtil.stringMd5(html),
                    ".html", html, "text", "text")
            var card: CardRecord.Adapter? = ModelUtils.getCard(uniqueCardId) as CardRecord.Adapter?
            if (card == null) {
                card = CardRecord.Adapter.Builder().id(uniqueCardId).build()
            }
            card.setHtmlPath(path)
            card.setNotebookJson(response.body()!!.tagMarkup)
            val gson = DomoApplication.getDefaultGson()
            val summaryJson =
                    if (gson is Gson) {
                        GsonInstrumentation.toJson(gson, response.body()!!.summaries)
                    }
                    else {
                        gson.toJson(response.body()!!.summaries)
                    }
            card.setNotebookSummaryJson(summaryJson)
            // Records are matched on the "id" column; the callback gets the file path, not the
            // HTML itself.
            service.saveUpdateInBackground("id", card,
                    Card.CONTENT_URI, CardContentProvider.AUTHORITY,
                    Runnable { runNotebookCallback(callback, path) },
                    null, service.cardArgumentProvider)
        }
        // Called once the save is handed off, so it may run before the callback does.
        networkObserver?.finish()
    }
}
