/*
 * Syncs the server's filter views for one page into the local FilterView table, then reports the
 * list back. onResponse first reads the page's stored non-personalized views to learn which
 * analyzer ids exist and which view is the default. It then builds one batch of insert, update and
 * delete operations from the server list. The batch is submitted on a background path, and only
 * after it completes is the default view applied (when requested) and onCompleteCallback invoked.
 * An unsuccessful or failed request ends with onCompleteCallback(null).
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.AnalyzerContentProvider
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.network.RetrofitError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class PageFilterViewsCallback(private val pageId: String,
                              private val service: PageService,
                              private val onCompleteCallback: ((Array<FilterViewRecord.Adapter>?) -> Unit)?,
                              private val applyDefaultFilterView:Boolean,
                              private val useCache:Boolean) : Callback<Array<FilterViewRecord.Adapter>> {

  override fun onResponse(call: Call<Array<FilterViewRecord.Adapter>>, response: Response<Array<FilterViewRecord.Adapter>>) {
    if (response.isSuccessful) {
      val operationArrayList = ArrayList<ContentProviderOperation>()
      val adapters = response.body()

      val savedFilterViewAnalyzerIds = ArrayList<String>()
      var defaultSavedFilterView: FilterView? = null
      // This snapshot is taken before the batch runs: ids still in this list after the loop below
      // are views the server no longer returns, and the default found here is the one applied
      // later.
      DomoApplication.get().contentResolver.query(FilterView.CONTENT_URI, null, "pageUrn=? AND type!=?", arrayOf(pageId, "PERSONALIZED"), null)?.use {
        if (it.moveToFirst()) {
          do {
            val savedFilterViewRecord = FilterViewRecord.wrapCursor(it)
            if (savedFilterViewRecord.isDefault) {
              defaultSavedFilterView = FilterViewRecord.buildFromCursor(it)
            }
            savedFilterViewAnalyzerIds.add(savedFilterViewRecord.analyzerId())
          } while (it.moveToNext())
        }
      }

      if (adapters != null) {
        // New orders start after the highest server-supplied order, or at 0 if none is given; e.g.
        // orders [2, null, 5, null] leave counter at 6, so the two nulls get 6 and 7.
        var counter = -1
        adapters.forEach {
          val order = it.displayOrder()
          if (order != null && counter < order) {
            counter = order
          }
        }
        counter++
        adapters.forEach {
          val analyzerId = it.analyzerId()
          savedFilterViewAnalyzerIds.remove(analyzerId)
          it.setPageUrn(pageId)

          //set the items order based on display order coming from the filter response or save a new one locally
          val displayOrder = it.displayOrder() ?: counter++
          val canonical = FilterView.CONTENT_URI
          // An insert and an update matched on analyzerId are queued with the same values and
          // display order, covering views that are new locally as well as ones already stored.
          operationArrayList.add(ContentProviderOperation.newInsert(canonical).withValues(it.getContentValues()).withValue("displayOrder", displayOrder).build())
          operationArrayList.add(ContentProviderOperation.newUpdate(canonical).withValues(it.getContentValues()).withValue("displayOrder", displayOrder).withSelection("analyzerId=?", arrayOf(it.analyzerId())).build())
        }
        // Deletes are queued only when the body is non-null, so a null body leaves stored views
        // untouched.
        savedFilterViewAnalyzerIds.forEach {
          operationArrayList.add(ContentProviderOperation.newDelete(FilterView.CONTENT_URI).withSelection("pageUrn=? AND analyzerId=?", arrayOf(pageId, it)).build())
        }
      }


      service.executeInBackground({
        service.submitContentProviderOperations(
            AnalyzerContentProvider.AUTHORITY, operationArrayList,
            {
              if (applyDefaultFilterView && defaultSavedFilterView != null) {
                // The cast is needed because a captured var cannot be smart-cast inside the
                // lambda; the callback fires only after the view has been applied.
                service.applyFilterView(useCache, pageId, (defaultSavedFilterView as FilterView).analyzerId()) {
                  onCompleteCallback?.invoke(adapters)
                }
              } else {
                onCompleteCallback?.invoke(adapters)
              }
            }, null)
      }, null)
    } else {
      // Non-2xx responses are logged with their status code and error body and reported as null,
      // the same as network failures.
      val error = RetrofitError(response.code(), response.errorBody())
      Timber.wtf(error, "Failed to get page filters!")
      onCompleteCallback?.invoke(null)
    }
  }

  override fun onFailure(call: Call<Array<FilterViewRecord.Adapter>>, t: Throwable) {
    Timber.wtf(t, "Failed to get page filters!")
    onCompleteCallback?.invoke(null)
  }
}
