/*
 * Fetches an access grant preview for one AvatarOwner in a channel through the host activity's
 * LoaderManager and hands the result to a BuzzAccessHost. checkAccess stores the item in the inner
 * data source and restarts loader id 1. onCreateLoader wraps that data source in a Buzz2Loader,
 * and onLoadFinished forwards the preview, which may be null, to the host. The data source reads
 * the item when the load runs, so the last item set before a restart is the one queried.
 */
package com.selsavan.taka.loaders

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.selsavan.buzz.loaders.Buzz2Loader
import com.selsavan.buzz.model.Buzz2GrantPreview
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.AvatarOwner
import java.lang.ref.WeakReference

class BuzzAccessPreviewLoader(
    context: Activity,
    channelId: String,
    private val mHost: BuzzAccessHost
) : LoaderManager.LoaderCallbacks<Buzz2GrantPreview> {

    /**
     * Held weakly so this object does not keep a destroyed activity alive; checkAccess and
     * loadData both give up once it has been collected.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(context)
    private val buzzViewModel: BuzzViewModel = BuzzViewModel(DomoApplication.get()!!)
    private val dataSource: GrantPreviewDataSource = GrantPreviewDataSource(channelId)

    override fun onLoadFinished(loader: Loader<Buzz2GrantPreview>, data: Buzz2GrantPreview?) {
        mHost.onDataLoaded(data)
    }

    fun checkAccess(item: AvatarOwner) {
        // The item is stored before the activity check, so it is kept even when no load is
        // started.
        dataSource.setItem(item)
        val activity = activityRef.get() ?: return
        // restartLoader drops any running load with id 1 and starts a fresh one, so repeated calls
        // replace earlier requests instead of queuing; the cast throws if the activity is not an
        // AppCompatActivity.
        LoaderManager.getInstance((activity as AppCompatActivity)).restartLoader(
            1,
            null,
            this
        )
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Buzz2GrantPreview> {
        return Buzz2Loader(DomoApplication.get().applicationContext, dataSource)
    }

    override fun onLoaderReset(loader: Loader<Buzz2GrantPreview>) {
    }

    interface BuzzAccessHost {
        fun onDataLoaded(response: Buzz2GrantPreview?)
    }

    inner class GrantPreviewDataSource(private val mChannelId: String) :
        Buzz2Loader.Buzz2DataSource<Buzz2GrantPreview> {

        private var item: AvatarOwner? = null

        /**
         * Yields null when the activity is gone or the parameter is empty; the query itself uses
         * getParameter() rather than the argument.
         */
        override fun loadData(parameter: String): Buzz2GrantPreview? {
            val activity = activityRef.get()
            return if (activity == null || TextUtils.isEmpty(parameter)) {
                null
            } else {
                if (TextUtils.isEmpty(parameter)) {
                    return null
                }
                val previews = buzzViewModel.loadAccessPreviews(
                    mChannelId,
                    getParameter()
                )
                // The check is true for both a null list and an empty list, and only the first
                // preview is kept.
                if (previews?.isEmpty() != false) null else previews[0]
            }
        }

        /**
         * Returns null until setItem is called; for accessTypeString "A" and id 7 the result is
         * "A:7".
         */
        override fun getParameter(): String? {
            val item = item
            return if (item != null) {
                "${item.accessTypeString}:${item.id}"
            } else null
        }

        fun setItem(avatar: AvatarOwner) {
            item = avatar
        }
    }
}
