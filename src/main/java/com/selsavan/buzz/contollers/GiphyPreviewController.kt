/*
 * Loads Giphy previews for a typed term and shows them in a horizontal RecyclerView with an
 * attribution image. setTerm creates a GiphyDataSource and starts loader id 2 on the activity's
 * LoaderManager, or updates the data source and restarts the loader for later terms.
 * onCreateLoader builds a Buzz2Loader around that data source. onLoadFinished stores the result in
 * giphyPreviewData, which the adapter reads, and shows or hides the views. A tap passes the
 * preview's slug to the listener. onItemSelected destroys the loader and clears the activity
 * reference, after which setTerm has no effect.
 */
package com.selsavan.buzz.contollers

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.selsavan.buzz.databinding.GiphyPreviewRowBinding
import com.selsavan.buzz.loaders.Buzz2Loader
import com.selsavan.buzz.model.GiphyPreview
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.DomoUtilsApplication

import java.lang.ref.WeakReference
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick

class GiphyPreviewController(
    activity: Activity,
    view: RecyclerView?,
    giphyAttribution: ImageView?,
    term: String,
    private var listener: GiphyListener?
): LoaderManager.LoaderCallbacks<Array<GiphyPreview?>?> {

    /**
     * Stays null until the first accepted term arrives with a live AppCompatActivity. Whether it
     * is set decides between initLoader and restartLoader.
     */
    private var giphyDataSource: GiphyDataSource? = null
    private var giphyPreviewData: Array<GiphyPreview?>? = null
    /**
     * The controller keeps only weak references to the activity and views. onItemSelected clears
     * the activity and list references.
     */
    private val activityRef: WeakReference<Activity>? = WeakReference(activity)
    private val recyclerViewRef: WeakReference<RecyclerView?>? = WeakReference(view)
    private val giphyAttributionRef: WeakReference<ImageView?>? = WeakReference(giphyAttribution)

    interface GiphyListener {
        fun onGifSelected(slug: String?)
    }

    inner class GiphyPreviewViewHolder(
        private val itemBinding: GiphyPreviewRowBinding
    ): RecyclerView.ViewHolder(itemBinding.root) {
        private var previewItem: GiphyPreview? = null

        fun bind(item: GiphyPreview) {
            previewItem = item
            Glide.with(itemView.context)
                .load(item.getUrl())
                .into(itemBinding.giphyPreview)
            itemBinding.giphyPreview.onClick { onPreviewClicked() }
        }

        fun onPreviewClicked() {
            listener?.onGifSelected(previewItem?.slug)
        }
    }

    inner class GiphyAdapter: RecyclerView.Adapter<GiphyPreviewViewHolder>() {
        override fun onBindViewHolder(holder: GiphyPreviewViewHolder, position: Int) {
            // Ignores positions outside the current array, since the array can be replaced between
            // loads.
            if (position >= 0 && position < (giphyPreviewData?.size ?: 0)) {
                giphyPreviewData?.let {
                    holder.bind(it[position]!!)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiphyPreviewViewHolder {
            val itemBinding = GiphyPreviewRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return GiphyPreviewViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return giphyPreviewData?.size ?: 0
        }
    }

    inner class GiphyDataSource(private var mTerm: String?): Buzz2Loader.Buzz2DataSource<Array<GiphyPreview?>?> {
        override fun loadData(parameter: String): Array<GiphyPreview?> {
            val viewModel = BuzzViewModel(DomoUtilsApplication.get())
            // A null result from the view model becomes an empty array, which makes onLoadFinished
            // hide both views.
            return viewModel.loadGiphyPreview(parameter) ?: return arrayOf()
        }

        override fun getParameter(): String {
            // Removes every "/giphy" occurrence, so "/giphy cats" becomes " cats", keeping the
            // space. A null or empty term gives "".
            return if (TextUtils.isEmpty(mTerm)) "" else mTerm!!.replace("/giphy", "")
        }

        fun setTerm(mTerm: String) {
            this.mTerm = mTerm
        }
    }

    init {
        // Runs after all the property initializers above, so the weak references are ready when
        // setTerm reads them.
        setTerm(term)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Array<GiphyPreview?>?> {
        // Falls back to the application context when the activity has already been collected.
        val context = activityRef?.get() ?: DomoUtilsApplication.get().applicationContext
        // The data source is set in setTerm before initLoader or restartLoader is called, which is
        // the only route to this method.
        return Buzz2Loader(context, giphyDataSource as GiphyDataSource)
    }

    override fun onLoadFinished(loader: Loader<Array<GiphyPreview?>?>, data: Array<GiphyPreview?>?) {
        // The data is stored even when the view is gone, so a later adapter reads the newest
        // array.
        giphyPreviewData = data
        recyclerViewRef?.get()?.let { recyclerView ->
            val giphyAttribution = giphyAttributionRef?.get()
            // A null or empty result hides both the list and the attribution.
            if (data.isNullOrEmpty()) {
                recyclerView.visibility = View.GONE
                giphyAttribution?.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
                giphyAttribution?.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(
                    recyclerView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                )
                // A new adapter is installed on every non-empty load, and it reads the field
                // stored above.
                recyclerView.adapter = GiphyAdapter()
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Array<GiphyPreview?>?>) {}

    fun setTerm(term: String) {
        if (!TextUtils.isEmpty(term)) {
            // Returns while the term is still a substring of "/giphy", such as "/" or "/gi". A
            // term like "/giphy cats" is not a substring, so it continues.
            if ("/giphy".contains(term)) {
                return
            }
            // Other activity types cannot supply a LoaderManager here, so the term is ignored.
            val activity = activityRef?.get() as? AppCompatActivity
            if (activity != null) {
                if (giphyDataSource == null) {
                    giphyDataSource = GiphyDataSource(term)
                    // Loader id 2 must stay the same here, in restartLoader and in destroyLoader.
                    LoaderManager.getInstance(activity).initLoader(2, null, this)
                } else {
                    giphyDataSource!!.setTerm(term)
                    LoaderManager.getInstance(activity).restartLoader(2, null, this)
                }
            }
        }
    }

    /**
     * The loader is destroyed before the activity reference is cleared, because the LoaderManager
     * is obtained through that reference.
     */
    fun onItemSelected() {
        activityRef?.let { activityRef ->
            activityRef.get()?.let { activity ->
                (activity as? AppCompatActivity)?.let { LoaderManager.getInstance(it).destroyLoader(2) }
                activityRef.clear()
            }
        }
        recyclerViewRef?.let { recyclerViewRef ->
            recyclerViewRef.get()?.let { recyclerView ->
                recyclerView.adapter = null
                recyclerView.hide()
                recyclerViewRef.clear()
            }
        }
        giphyAttributionRef?.let { giphyAttributionRef ->
            giphyAttributionRef.get().hide()
        }
        // Dropping the listener makes any click that is still pending report nothing.
        listener = null
    }
}
