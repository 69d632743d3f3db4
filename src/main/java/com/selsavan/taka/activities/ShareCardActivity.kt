/*
 * Lets the user share a card with users and groups, starting from the share form inherited from
 * BaseShareActivity. onCreate starts loader 11, which lists the people who already have access to
 * the card, and asks CardService for the card's stats. It also pre-selects any users and groups
 * passed in the launch intent. save() sends the card, message and email choice through
 * ShareService. Success ends the activity with a result; failure stays on screen and either lets
 * ShareUtil handle the error or shows a snackbar.
 */
package com.selsavan.taka.activities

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
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.ShareService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ShareUtil
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class ShareCardActivity : BaseShareActivity(), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Injected in onCreate; nullable, so calls on it are skipped if injection left it unset.
     */
    @Inject @JvmField
    var mCardService: CardService? = null
    private var mLoadingImageView: LoadingImageView? = null
    private val cardId: String? by lazy { intent.getStringExtra(EXTRA_CARD_ID) }
    private val selectedUserIds: Array<String>? by lazy { intent.getStringArrayExtra(EXTRA_SELECTED_USER_IDS) }
    private val selectedGroupIds: Array<String>? by lazy { intent.getStringArrayExtra(EXTRA_SELECTED_GROUP_IDS) }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        when (loader.id) {
            11 -> {
                // Wraps the loader's cursor for the access list; the adapter is created on the
                // first result and reused after that.
                val typedCursor = AllowEmptyTypedCursor(cursor, 8)
                val adapter = binding.shareAccessList.adapter as? PeopleAccessAdapter

                if (adapter != null) {
                    adapter.swapCursor(typedCursor)
                } else {
                    binding.shareAccessList.adapter = PeopleAccessAdapter(this, typedCursor, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        // Starts the query for current access before the stats load, so the list can show whatever
        // is already stored.
        initOrRestartLoader(11, null, this)
        mCardService?.loadStats(cardId, true, true)
        binding.shareDefaultMessage.setText(getString(R.string.share_card_thought_interesting))
        // Pre-selects recipients passed through newIntent; either array may be null.
        addUsers(selectedUserIds)
        addGroups(selectedGroupIds)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Matches stat rows for this card whose access column is "1".
        val selection = "cardId=? and access=?"
        return CursorLoader(this,
                CardStat.CONTENT_URI, null,
                selection, arrayOf(cardId, "1"), null)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        (binding.shareAccessList.adapter as CursorRecyclerViewAdapter?)?.swapCursor(null)
    }

    public override fun save() {
        // Creates a new spinner only when none exists or the previous one has stopped, so repeated
        // taps on save do not stack indicators.
        if (mLoadingImageView == null || !mLoadingImageView!!.isRunning) {
            mLoadingImageView = LoadingImageView(binding.shareContent)
        }
        shareService.shareCardToUsersAndGroups(
                cardId,
                getUserIds(),
                getGroupIds(),
                binding.shareDefaultMessage.text.toString(),
                binding.sendEmailCheck.isChecked,
                object : ShareService.ShareActionListener {
                    override fun success() {
                        // The callback may outlive the activity, so nothing is done once it is
                        // finishing or destroyed.
                        if (isFinishing || isDestroyed) return
                        if (mLoadingImageView != null) {
                            mLoadingImageView!!.stop()
                        }
                        val intent = Intent()
                        intent.putExtra("bCardShareSuccess", true)
                        setResult(RESULT_OK, intent)
                        hideKeyboard()
                        finish()
                    }

                    // Unlike success, failure keeps the activity open so the user can change
                    // recipients and retry.
                    override fun fail(error: RetrofitError?) {
                        if (isFinishing || isDestroyed) return
                        if (mLoadingImageView != null) {
                            mLoadingImageView!!.stop()
                        }
                        // A true return means ShareUtil handled the error itself, and the
                        // share-limit state is tracked; any other error gets a generic snackbar.
                        if (ShareUtil.handleError(this@ShareCardActivity, error)) {
                            TrackingService.trackState("card_sharelimitexceeded")
                        } else {
                            Snackbar.make(findViewById(android.R.id.content),
                                    getString(R.string.share_card_fail),
                                    Snackbar.LENGTH_LONG)
                                    .show()
                        }
                    }
                }
        )
    }

    companion object {
        private const val EXTRA_CARD_ID = "pageId"
        private const val EXTRA_SELECTED_USER_IDS = "userIds"
        private const val EXTRA_SELECTED_GROUP_IDS = "groupIds"

        @JvmStatic
        fun newIntent(context: Context, cardId: String?, userIds: Array<String>? = null, groupIds: Array<String>? = null): Intent? {
            return if (cardId == null) {
                null
            } else {
                val intent = Intent(context, ShareCardActivity::class.java)

                intent.putExtra(EXTRA_CARD_ID, cardId)
                intent.putExtra(EXTRA_SELECTED_USER_IDS, userIds)
                intent.putExtra(EXTRA_SELECTED_GROUP_IDS, groupIds)
                intent
            }
        }
    }
}
