/*
 * Hosts a web view inside a fragment that loads either a raw app URL or an app resolved from an
 * entity id, with the page title taken from the fragment arguments. The arguments are written by
 * the companion's builders and read lazily, so they exist only once the fragment is attached.
 * Lifecycle callbacks pass pause, resume and destroy through to the web view. The fragment also
 * sets the window's soft-input mode while visible. Permission results go through EasyPermissions
 * and back into the web view by request code.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.FragmentNewAppCardBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.services.DomoAppService
import pub.devrel.easypermissions.EasyPermissions
import javax.inject.Inject

class AppFragment : BaseFragment<FragmentNewAppCardBinding>(FragmentNewAppCardBinding::class.java), EasyPermissions.PermissionCallbacks {
    @Inject
    lateinit var domoAppService: DomoAppService

    /**
     * Read lazily on first access, because requireArguments throws if no arguments were set.
     */
    private val appURL: String? by lazy { requireArguments().getString(ARG_APP_URL) }
    private val entityId: String? by lazy { requireArguments().getString(ARG_ENTITY_ID) }
    private val appName: String? by lazy { requireArguments().getString(ARG_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getApplicationComponent().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is removed from its parent before destroy, so it is no longer attached to the
        // hierarchy when it is torn down.
        if (binding?.webView != null) {
            (binding?.webView?.parent as ViewGroup).removeView(binding?.webView)
            binding?.webView?.removeAllViews()
            binding?.webView?.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.webView?.onPause()
        // Switches back to pan mode when the fragment leaves the foreground, undoing the resize
        // mode set in onResume.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        binding?.webView?.onPermissionsDenied(requestCode)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        binding?.webView?.onPermissionsGranted(requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions inspects the grant results and calls onPermissionsGranted or
        // onPermissionsDenied on this fragment, which pass the request code on to the web view.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.webView?.fragmentHost = this
        binding?.webView?.whitelistDomainsOnly = true
        // The title is set again after each page finishes loading, in addition to the immediate
        // call at the end of this method.
        binding?.webView?.onPageFinishedListener = Runnable {
            setTitle(appName)
        }

        // A URL takes precedence over an entity id. If both are null, nothing is loaded and only
        // the title is set.
        if (appURL != null) {
            launch {
                // The environment details are refreshed before the URL is loaded, inside the
                // launched block, so the load waits for the refresh.
                DomoApplication.getApplicationComponent().authenticationService.refreshEnvironmentDetails()
                binding?.webView?.loadUrl(appURL!!)
            }
        } else {
            entityId?.let {
                binding?.webView?.let { it1 -> domoAppService.loadDomoApp(it1, it, null, true, locale = resources.defaultLocale) }
            }
        }

        setTitle(appName)
    }

    companion object {
        const val ARG_TITLE: String = "title"
        const val ARG_APP_URL: String = "appURL"
        const val ARG_ENTITY_ID: String = "entityId"

        /**
         * Null values are stored as-is, so getString returns null for them and onViewCreated
         * treats them as absent.
         */
        fun newBundle(title: String?, appURL: String? = null, entityId: String? = null): Bundle {
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_APP_URL, appURL)
            args.putString(ARG_ENTITY_ID, entityId)
            return args
        }

        fun newInstance(title: String?, appURL: String? = null, entityId: String? = null): AppFragment {
            val fragment = AppFragment()
            fragment.arguments = newBundle(title, appURL, entityId)
            return fragment
        }
    }
}
