/*
 * Lists who has access to a page and shares the page with chosen users and groups. onCreate asks
 * the user service for users with page access, and its callback stores the total and only then
 * starts loader 14. That loader reads PageStat rows for the page whose access is "1".
 * onLoadFinished wraps the cursor and either swaps it into the existing adapter or builds the
 * adapter with the stored total. Users and groups passed in the intent are preselected. save()
 * sends the share and either finishes with a result or reports the error.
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
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.PeopleAccessAdapter
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.model.AccessCallback
import com.selsavan.taka.model.contracts.PageStat
import com.selsavan.taka.model.networkresponse.AccessResponse
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.ShareService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.ShareUtil
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class SharePageActivity : BaseShareActivity(), LoaderManager.LoaderCallbacks<Cursor> {
    companion object {

        private const val EXTRA_PAGE_ID = "pageId"
        private const val EXTRA_SELECTED_USER_IDS = "userIds"
        private const val EXTRA_SELECTED_GROUP_IDS = "groupIds"

        @JvmStatic
        fun newIntent(context: Context, pageId: String, userIds: Array<String>? = null, groupIds: Array<String>? = null): Intent? {
            val shareCardIntent = Intent(context, SharePageActivity::class.java)
            shareCardIntent.putExtra(EXTRA_PAGE_ID, pageId)
            shareCardIntent.putExtra(EXTRA_SELECTED_USER_IDS, userIds)
            shareCardIntent.putExtra(EXTRA_SELECTED_GROUP_IDS, groupIds)
            return shareCardIntent
        }
    }

    @Inject
    lateinit var mUserService: UserService

    private var mLoadingImageView: LoadingImageView? = null
    /**
     * The adapter takes this total only when the first load builds it. Later loads just swap the
     * cursor, so a total that arrives afterwards is not passed on.
     */
    private var mTotalAccessCount: Int = 0
    private val pageId: String? by lazy { intent.getStringExtra(EXTRA_PAGE_ID) }
    private val selectedUserIds: Array<String>? by lazy { intent.getStringArrayExtra(EXTRA_SELECTED_USER_IDS) }
    private val selectedGroupIds: Array<String>? by lazy { intent.getStringArrayExtra(EXTRA_SELECTED_GROUP_IDS) }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        // Only loader 14 is handled; a cursor from any other loader id is ignored.
        when (loader.id) {
            14 -> {
                // 28 is the cursor type for page access entries
                val allowedCursor = AllowEmptyTypedCursor(cursor, 28)
                val adapter = binding.shareAccessList.adapter as PeopleAccessAdapter?
                if (adapter != null){
                    adapter.swapCursor(allowedCursor)
                } else {
                    binding.shareAccessList.adapter = PeopleAccessAdapter(this, allowedCursor, true, mTotalAccessCount)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DomoApplication.getApplicationComponent().inject(this)

        // The users array from the callback is not used; only the total is kept. Because the
        // loader starts inside this callback, the list stays empty until the request answers.
        mUserService.loadUsersWithPageAccess(pageId, object : AccessCallback {
            override fun result(users: Array<AccessResponse>, total: Int) {
                // When isGone is true, neither the count is stored nor the loader started.
                if (!isGone) {
                    mTotalAccessCount = total
                    initOrRestartLoader(14, null, this@SharePageActivity)
                }
            }
        })

        binding.shareDefaultMessage.setText(getString(R.string.share_page_thought_interesting))
        // These are the ids passed through newIntent; each may be null when the caller gave none.
        addUsers(selectedUserIds)
        addGroups(selectedGroupIds)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // id and args are ignored. The query selects PageStat rows for this page whose access
        // column equals "1".
        return CursorLoader(this,
                PageStat.CONTENT_URI,
                null,
                "pageId=? and access=?",
                arrayOf(pageId, "1"),
                null)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        val adapter = binding.shareAccessList.adapter as CursorRecyclerViewAdapter?
        if (adapter != null) {
            adapter.swapCursor(null)
        }
    }

    override fun save() {
        // The loading view is reused while it is running, so a repeated save during a pending
        // request does not make a second one.
        if (mLoadingImageView?.isRunning != true) {
            mLoadingImageView = LoadingImageView(binding.shareContent)
        }
        shareService.sharePageToUsersAndGroups(pageId,
                getUserIds(),
                getGroupIds(),
                binding.shareDefaultMessage.text.toString(),
                binding.sendEmailCheck.isChecked,
                object : ShareService.ShareActionListener {
                    override fun success() {
                        // The listener can fire after the activity is finishing or destroyed; the
                        // early return avoids touching its views or result.
                        if (isFinishing || isDestroyed) return

                        mLoadingImageView?.stop()
                        val resultData = Intent()
                        // The caller detects success by RESULT_OK together with this boolean
                        // extra.
                        resultData.putExtra("bPageShareSuccess", true)
                        setResult(Activity.RESULT_OK, resultData)
                        hideKeyboard()
                        finish()
                    }

                    override fun fail(error: RetrofitError?) {
                        if (isFinishing || isDestroyed) return
                        mLoadingImageView?.stop()
                        // A true result from handleError means the error was already handled, so
                        // only the share-limit state is tracked; any other failure shows a generic
                        // snackbar.
                        if (ShareUtil.handleError(this@SharePageActivity, error)) {
                            TrackingService.trackState("page_sharelimitexceeded")
                        } else {
                            Snackbar.make(findViewById(android.R.id.content),
                                    this@SharePageActivity.getString(R.string.share_page_fail),
                                    Snackbar.LENGTH_LONG).show()
                        }
                    }
                })
    }
}
