/*
 * Shows an animated screen with a link that opens the app store web page through an ACTION_VIEW
 * intent. Dependencies are injected in onActivityCreated, and each onResume restarts the animation
 * and sets the link's click handler again.
 */
package com.selsavan.taka.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.selsavan.taka.databinding.FragmentAppStoreV1Binding
import com.selsavan.domoutils.extensions.onClick

class AppStoreVersionOneFragment : BaseFragment<FragmentAppStoreV1Binding>(FragmentAppStoreV1Binding::class.java) {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applicationComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Reset comes before start so the animation replays from the beginning on every resume.
        binding?.animationFrame?.reset()
        binding?.animationFrame?.start()

        binding?.visitStoreLink?.let { link ->
            link.onClick {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://www.vendor.example/appstore")
                }
                startActivity(intent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
    }
}
