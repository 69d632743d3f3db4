/*
 * Lists who is subscribed to a data app and shares the app with chosen users and groups. onCreate
 * asks the page service for the app's access and starts a cursor loader on DataAppSubscription
 * rows for the app id from the intent. Each finished cursor is wrapped and either swapped into the
 * access list's adapter or used to build that adapter on the first load. save() sends the share
 * through the share service, and its listener either returns a success result or reports the
 * error.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.PeopleAccessAdapter
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.model.contracts.DataAppSubscription
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.ShareService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ShareUtil
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar

class ShareDataAppActivity : BaseShareActivity(), LoaderManager.LoaderCallbacks<Cursor> {
    companion object {

        private const val EXTRA_DATA_APP_ID = "dataAppId"

        @JvmStatic
        fun newIntent(context: Context, dataAppId: String): Intent {
            val newIntent = Intent(context, ShareDataAppActivity::class.java)
            newIntent.putExtra(EXTRA_DATA_APP_ID, dataAppId)
            return newIntent
        }
    }

    private var mLoadingImageView: LoadingImageView? = null
    private val dataAppId: String? by lazy { intent.getStringExtra(EXTRA_DATA_APP_ID) }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        // 75 is the cursor type for data app subscriptions
        val allowedCursor = AllowEmptyTypedCursor(cursor, 75)
        // A safe cast, so a missing adapter (or one of another type) leads to a new adapter being
        // set; later loads only swap the cursor into the adapter built on the first load.
        val adapter = binding.shareAccessList.adapter as? PeopleAccessAdapter
        if (adapter != null) {
            adapter.swapCursor(allowedCursor)
        } else {
            binding.shareAccessList.adapter = PeopleAccessAdapter(this, allowedCursor, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DomoApplication.getApplicationComponent().inject(this)

        binding.shareDefaultMessage.setText(getString(R.string.share_data_app_thought_interesting))
        // The call's return value is ignored; the access list is filled from the
        // DataAppSubscription query of the loader started next.
        DomoApplication.getApplicationComponent().getPageService().getDataAppAccess(dataAppId)
        initOrRestartLoader(91, null, this)
    }

    /**
     * id and args are ignored, so every loader this activity starts selects DataAppSubscription
     * rows whose dataAppId equals the intent extra.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(this,
                DataAppSubscription.CONTENT_URI,
                null,
                "dataAppId=?",
                arrayOf(dataAppId),
                null)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // On reset the cursor is detached so the adapter no longer reads a cursor the loader is
        // releasing.
        val adapter = binding.shareAccessList.adapter as CursorRecyclerViewAdapter?
        if (adapter != null) {
            adapter.swapCursor(null)
        }
    }

    override fun save() {
        // A new loading view is made only when none is running, so a second save during a pending
        // request keeps the current one.
        if (mLoadingImageView?.isRunning != true) {
            mLoadingImageView = LoadingImageView(binding.shareContent)
        }
        shareService.shareDataApp(dataAppId,
                getUserIds(),
                getGroupIds(),
                binding.shareDefaultMessage.text.toString(),
                binding.sendEmailCheck.isChecked,
                object : ShareService.ShareActionListener {
                    override fun success() {
                        // The callback can arrive after the activity is finishing or destroyed;
                        // returning early keeps it from touching views or setting a result.
                        if (isFinishing || isDestroyed) return

                        mLoadingImageView?.stop()
                        val resultData = Intent()
                        // The caller learns of success from RESULT_OK together with this boolean
                        // extra.
                        resultData.putExtra("bCardShareSuccess", true)
                        setResult(Activity.RESULT_OK, resultData)
                        hideKeyboard()
                        finish()
                    }

                    override fun fail(error: RetrofitError?) {
                        if (isFinishing || isDestroyed) return

                        mLoadingImageView?.stop()
                        // If ShareUtil.handleError reports that it handled the error, only the
                        // share-limit state is tracked; otherwise a generic failure snackbar is
                        // shown.
                        if (ShareUtil.handleError(this@ShareDataAppActivity, error)) {
                            TrackingService.trackState("card_sharelimitexceeded")
                        } else {
                            Snackbar.make(findViewById(android.R.id.content),
                                    getString(R.string.share_data_app_fail),
                                    Snackbar.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }
}
