/*
 * Shows a person's viewed-content list on a toolbar screen: callers build the launch Intent with
 * newIntent, and onCreate reads the person id and activity type from its extras and passes both to
 * ProfileActivityFragment in the fragment container.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityProfileActivityBinding
import com.selsavan.taka.fragments.ProfileActivityFragment

class ProfileActivityActivity : BaseActivity() {

    /**
     * Read on first use; a missing extras bundle or id throws, so the activity must be started
     * with an Intent built by newIntent.
     */
    private val personId: String by lazy {
        intent.extras!!.getString(EXTRA_PERSON_ID)!!
    }

    private val activityType: String? by lazy {
        intent.extras!!.getString(EXTRA_ACTIVITY_TYPE)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProfileActivityBinding.inflate(layoutInflater,null,false)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        // Only the exact value "MOST" picks the most-viewed title; any other type, or null, shows
        // recently viewed.
        setTitle(if (activityType == "MOST") R.string.most_viewed else R.string.recently_viewed)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, ProfileActivityFragment.newInstance(personId, activityType))
            .commit()
    }

    companion object {
        private const val EXTRA_PERSON_ID = "personId"
        private const val EXTRA_ACTIVITY_TYPE = "activityType"

        fun newIntent(context: Context, personId: String, activityType: String): Intent {
            val intent = Intent(context, ProfileActivityActivity::class.java)
            intent.putExtra(EXTRA_PERSON_ID, personId)
            intent.putExtra(EXTRA_ACTIVITY_TYPE, activityType)
            return intent
        }
    }
}
