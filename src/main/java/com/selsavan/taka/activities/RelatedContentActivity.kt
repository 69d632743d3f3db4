/*
 * Shows a RelatedContentFragment for one card id, listing either related cards or related
 * conversations depending on a boolean extra. newIntent writes both extras, and onCreate reads
 * them lazily, sets the matching title and installs the fragment.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityRelatedContentBinding
import com.selsavan.taka.fragments.RelatedContentFragment

class RelatedContentActivity : BaseActivity() {
    /**
     * Throws if the intent has no extras or no card id, so the activity must be started through
     * newIntent.
     */
    private val cardId: String by lazy { intent.extras!!.getString(EXTRA_CARD_ID)!! }
    /**
     * Falls back to true (cards) when the extra is absent.
     */
    private val isForCards: Boolean by lazy { intent.extras!!.getBoolean(EXTRA_CARDS, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRelatedContentBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        showBackButtonOnToolbar(binding.toolbar.toolbar)
        setTitle(if(isForCards) R.string.related_cards else R.string.related_conversations)

        // The last two flags are always opposites; for cards this passes true, false.
        val fragment = RelatedContentFragment.newInstance(
                cardId,
                false, 0,
                isForCards,
                !isForCards
        )

        // Uses replace, so a recreated activity puts a fresh fragment in the container instead of
        // stacking a second one.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    companion object {
        private const val EXTRA_CARD_ID = "cardId"
        private const val EXTRA_CARDS = "isForCards"

        /**
         * Open a new [RelatedContentActivity] intent to see related cards/conversations to the
         * given card
         */
        @JvmStatic
        fun newIntent(context: Context, cardId: String, forCards: Boolean): Intent {
            val intent =  Intent(context, RelatedContentActivity::class.java)
            intent.putExtra(EXTRA_CARD_ID, cardId)
            intent.putExtra(EXTRA_CARDS, forCards)
            return intent
        }
    }
}
