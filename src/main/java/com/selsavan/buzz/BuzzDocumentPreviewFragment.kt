/*
 * Fetches one document by id and shows its current revision. An image revision goes to
 * displayDocumentImage, and any other revision fills a vertical list with one row per page.
 * newInstance stores the id and an optional page in the arguments, and the lazy fields read them
 * back, with -1 meaning every page. The binding exists from onCreateView until onDestroyView. The
 * coroutine reads it again after the request, so a view torn down in the meantime is not touched.
 * Each page row loads its image for "dataFileId:dataFileRevisionId" and its page number.
 */
package com.selsavan.buzz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.databinding.BuzzDocumentPreviewRowBinding
import com.selsavan.buzz.databinding.BuzzFragmentDocumentPreviewBinding
import com.selsavan.buzz.util.BuzzFileUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show

/**
 * A document attached in a conversation: an image shows whole; any other document shows its pages
 * as the server renders them (only pageOffset, when one is given).
 */
class BuzzDocumentPreviewFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Callers reach it through ?., so a call
     * made after the view is gone does nothing.
     */
    var binding: BuzzFragmentDocumentPreviewBinding? = null

    /**
     * The !! throws if the fragment was created without going through newInstance, so no document
     * id was stored.
     */
    private val documentId: String by lazy { requireArguments().getString(ARG_DOCUMENT_ID)!! }
    /**
     * -1 is what newInstance stores for a null pageOffset and means every page. A value of 0 or
     * more limits the list to that one page.
     */
    private val pageOffset: Int by lazy { requireArguments().getInt(ARG_PAGE_OFFSET, -1) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BuzzFragmentDocumentPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.documentList?.layoutManager = LinearLayoutManager(context)
        // Starts with the video area hidden and the loading image shown until the request below
        // finishes.
        binding?.video?.root.hide()
        binding?.loadingImageView.show()
        launch {
            // Suspends on the request. A null document, or a document with no current revision,
            // ends in the first branch below.
            val document = BuzzViewModel(BuzzApplication.get()).requestDocument(documentId)
            val revision = document?.currentRevision
            // Re-reads the binding after the suspension. If onDestroyView ran in the meantime, the
            // coroutine stops here instead of touching a released view.
            val binding = binding ?: return@launch
            val contentType = revision?.contentType
            // With no revision only the loading image is hidden, which leaves the screen empty.
            if (revision == null) {
                binding.loadingImageView.hide()
            } else if (contentType?.startsWith("image/") == true) {
                // A content type such as "image/png" lands here and "application/pdf" goes to the
                // page list. This branch hides the list but leaves the loading image to
                // displayDocumentImage.
                binding.documentList.hide()
                displayDocumentImage(revision, contentType, binding.documentImage)
            } else {
                binding.documentImage.hide()
                // pageOffset 3 gives [3]. pageOffset -1 with revision.pages 4 gives [1, 2, 3, 4],
                // and a null page count gives [1]. A count of 0 gives the empty range 1..0, so no
                // rows.
                val pages = if (pageOffset >= 0) listOf(pageOffset) else (1..(revision.pages ?: 1)).toList()
                // The adapter key joins the file id and the revision id with a colon.
                binding.documentList.adapter = PageAdapter("${revision.dataFileId}:${revision.dataFileRevisionId}", pages)
                binding.loadingImageView.hide()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Row positions index into pages, so row 0 shows page pages[0], not page 1, when a single
     * pageOffset was given.
     */
    private class PageAdapter(private val documentAndRevision: String, private val pages: List<Int>) :
        RecyclerView.Adapter<PageViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageViewHolder(BuzzDocumentPreviewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            val image = holder.itemBinding.documentRowImage
            // Passes the row image's width as it stands at bind time.
            BuzzFileUtils.loadDocumentImage(image, documentAndRevision, pages[position], image.width, null)
        }

        override fun getItemCount() = pages.size
    }

    private class PageViewHolder(val itemBinding: BuzzDocumentPreviewRowBinding) : RecyclerView.ViewHolder(itemBinding.root)

    companion object {
        private const val ARG_DOCUMENT_ID = "documentId"
        private const val ARG_PAGE_OFFSET = "pageOffset"

        @JvmStatic
        fun newInstance(documentId: String, pageOffset: Int?) = BuzzDocumentPreviewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DOCUMENT_ID, documentId)
                putInt(ARG_PAGE_OFFSET, pageOffset ?: -1)
            }
        }
    }
}
