/*
 * Shows a notebook card by loading an HTML file from local storage into a WebView. When the view
 * is created it shows the card's cached HTML at once; when card data arrives, onCardUpdated stores
 * it and asks CardService.loadNotebook for the notebook path, which goes through the same loading
 * path. Before each load, the file's MD5 is compared with the last loaded hash, so an unchanged
 * file is not reloaded; a refresh clears that hash to force a reload. The WebView is paused,
 * resumed and destroyed along with the fragment.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.databinding.FragmentNewNotebookCardBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CardLoadContext
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.Card
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.services.CardService
import com.selsavan.taka.util.Md5HashUtil
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.CardWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class NewNotebookCardFragment : NewCardFragment<FragmentNewNotebookCardBinding>(FragmentNewNotebookCardBinding::class.java) {

    @Inject
    lateinit var cardService: CardService

    private var localCard: Card? = null

    private var htmlHash: String? = null

    /**
     * Returns true only until the first card is stored; after onCardUpdated it returns false
     * whatever card is passed.
     */
    override fun hasCardChanged(card: CardAndFullJoinDataView): Boolean {
        return if (localCard == null) true else false
    }

    override fun onCardUpdated(card: CardAndFullJoinDataView, trigger: String?) {
        localCard = card
        // Uses the default force = false, so the service receives true as its fourth argument.
        loadNotebook(trigger = trigger)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach and destroy the WebView so it does not leak
        binding?.webView?.let {
            (it.parent as? ViewGroup)?.removeView(binding?.webView)
            binding?.webView?.removeAllViews()
            binding?.webView?.destroy()
        }
    }

    override fun onPause() {
        super.onPause()

        binding?.webView?.onPause()
    }

    override fun onRefresh() {
        // Clearing the hash makes the next shouldUpdateWebView call return true even if the file
        // is unchanged, and force = true passes false to the service.
        htmlHash = null
        loadNotebook(true)
    }

    override fun onResume() {
        super.onResume()

        binding?.webView?.onResume()
    }

    // This method doesn't call super.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated for cardId $cardId")
        binding?.webView?.let {
            it.settings.loadWithOverviewMode = false
            it.settings.useWideViewPort = false
            it.allowRedirectsInView = false
        }
        registerScrollingView(binding?.webView)

        // Load the notebook from the locally cached HTML first; loadNotebook replaces the page if it changed.
        val card = ModelUtils.getCard(uniqueId)
        // Loads the cached HTML before any network result, so the card shows content at once.
        card?.htmlPath()?.let {
            loadHtmlIntoWebview(it, false)
        }
    }

    private fun loadNotebook(force: Boolean = false, trigger: String? = "initial_load") {
        localCard?.urn()?.let { urn ->
            val context = CardLoadContext("android_detail", null, trigger)
            // pendingRequest keeps the service's returned request; a null return is handled just
            // below.
            pendingRequest = cardService.loadNotebook(
                urn,
                uniqueId,
                cardViewState,
                !force,
                object : NetworkObserver(activity, binding?.webView) {
                    override fun error() {
                        super.error()

                        // A network error is also reported as a render failure so the card leaves
                        // its loading state.
                        onRenderFailed()
                    }
                },
                object : CardService.NotebookLoadCallback {

                    override fun notebookLoaded(notebookPath: String?) {
                        notebookPath?.let {
                            loadHtmlIntoWebview(it, force)
                        }
                    }

                },
                cardLoadContext = context
            )

            // With no request returned, loading and rendering are marked complete here directly.
            if (pendingRequest == null) {
                cardLoadComplete()
                onRenderComplete()
            }
        }
    }

    private fun loadHtmlIntoWebview(htmlPath: String?, force: Boolean = false) {
        launch(Dispatchers.Main) {
            // Generate an MD5 hash of the HTML file, to check against any existing one
            val shouldUpdate = shouldUpdateWebView(htmlPath)

            if (shouldUpdate) {
                // Completion is signalled only for a real path; a null path still counts as an
                // update when a hash was stored before.
                if (htmlPath != null) {
                    cardLoadComplete()
                    onRenderComplete()
                }

                // The hash is computed off the main thread, so the fragment may be gone by the
                // time the coroutine resumes here.
                if (!isFragmentGone()) {
                    binding?.webView?.loadNotebookUrl("file://$htmlPath", force)
                }
            }
        }
    }

    private suspend fun shouldUpdateWebView(htmlPath: String?): Boolean = withContext(Dispatchers.Default) {
        // Example: first load of a file gives hash h and htmlHash is null, so it stores h and
        // returns true; loading the same file again gives h equal to htmlHash and returns false.
        val hash = htmlPath?.let { Md5HashUtil.fileMd5(File(it)) }
        if (hash != htmlHash) {
            htmlHash = hash
            return@withContext true
        }
        return@withContext false
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment NewNotebookCardFragment.
         */
        fun newInstance(cardId: String, cardViewState: CardViewState) = NewNotebookCardFragment().apply {
            // Stores the id and view state in the fragment arguments, which Android keeps when it
            // re-creates the fragment.
            arguments = Bundle().apply {
                putString("cardId", cardId)
                putParcelable("cardViewState", cardViewState)
            }
        }
    }

}
