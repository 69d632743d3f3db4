/*
 * Hosts a single ProfileFragment for the profile id carried in the launching intent. newIntent
 * puts the id and an optional selection builder into extras, and onCreate reads them back through
 * lazy properties and passes them on as fragment arguments. If the id is missing or empty, the
 * activity finishes without adding a fragment. Activity and permission results are forwarded
 * through a weak reference to the fragment, so they are dropped silently once the fragment is gone
 * or was never created.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.selsavan.taka.activities.BaseActivity
import app.client.main.di.component.AppComponent
import app.client.main.fragments.ProfileFragment
import app.client.main.model.selection.SelectionBuilder
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import java.lang.ref.WeakReference

class ProfileActivity : BaseActivity()
{
    companion object
    {
        private val TAG = ProfileActivity::class.java.simpleName
        const val KEY_PROFILE_ID = "profileId"
        const val KEY_PROFILE_SELECTION = "profileSelectionBuilder"

        // Returns null only for a null id; an empty id still yields an intent, but onCreate then
        // finishes at once.
        fun newIntent(context: Context, profileId: String?, selectionBuilder: SelectionBuilder?): Intent?
        {
            if (profileId != null)
            {
                return Intent(context, ProfileActivity::class.java).apply {
                    putExtra(KEY_PROFILE_ID, profileId)
                    putExtra(KEY_PROFILE_SELECTION, selectionBuilder)
                }
            }
            return null
        }
    }

    /**
     * Held weakly, so the activity never keeps the fragment alive; every reader must cope with
     * get() returning null.
     */
    var fragmentRef: WeakReference<ProfileFragment>? = null

    /**
     * Each lazy property reads the intent extras once, on first access, and caches the value for
     * the life of this instance.
     */
    private val profileIdLazy : String? by lazy {
        intent?.getStringExtra(KEY_PROFILE_ID)
    }
    private val selectionBuilderLazy : SelectionBuilder? by lazy {
        intent?.getParcelableExtra<SelectionBuilder>(KEY_PROFILE_SELECTION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go to the fragment's childFragment, not to the fragment itself.
        fragmentRef?.get()?.childFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        (DomoApplication.getApplicationComponent() as AppComponent).inject(this)

        // Catches both null and "", so the !! further down cannot fail.
        if (TextUtils.isEmpty(profileIdLazy))
        {
            finish()
            return
        }

        val fragment = ProfileFragment()
        fragment.arguments = Bundle().apply {
            // These keys have the same values as the KEY_ constants, so the fragment reads the
            // same names that newIntent wrote.
            putString("profileId", profileIdLazy!!)
            putParcelable("profileSelectionBuilder", selectionBuilderLazy)
            putBoolean("hideToolbar", false)
        }
        fragmentRef = WeakReference(fragment)

        with(supportFragmentManager.beginTransaction()) {
            // The local fragment variable still holds a strong reference here, so get() is
            // non-null. savedInstanceState is not checked, so each onCreate adds a new fragment
            // that replaces whatever sits in the container.
            replace(R.id.fragment_container, fragmentRef!!.get()!!, null)
            commit()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        fragmentRef?.get()?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
