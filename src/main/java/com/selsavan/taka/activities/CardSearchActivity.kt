package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.ActivityGenericSearchBinding
import com.selsavan.taka.events.SearchQueryEvent
import com.selsavan.taka.fragments.GlobalSearchCardsFragment

/**
 * Picks a card to attach: the card search of global search, whose tapped card (its id under
 * "bCardId" and title under "bCardText") is this screen's result. What is typed in the toolbar is
 * searched as it changes.
 */
class CardSearchActivity : BaseActivity() {

    private lateinit var binding: ActivityGenericSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        binding = ActivityGenericSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, GlobalSearchCardsFragment.newInstance(true))
                .commit()
        }
        binding.toolbar.searchText.doAfterTextChanged { DomoApplication.post(SearchQueryEvent(it?.toString())) }
        binding.toolbar.searchClear.setOnClickListener { binding.toolbar.searchText.text = null }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, CardSearchActivity::class.java)
    }
}
