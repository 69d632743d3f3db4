/*
 * Shows an alert's HTML in a WebView under the alert's title. showActivity puts the title and HTML
 * into extras, starts the activity and applies the default enter transition. onCreate sets up the
 * toolbar and title. onResume loads the HTML, and onDestroy detaches and destroys the WebView.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.selsavan.taka.databinding.ActivitySmartAlertWebviewBinding
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ViewUtils

class SmartAlertWebviewActivity : BaseActivity(){

	/**
	 * The non-null assertions make both extras mandatory, and a missing one throws when the lazy
	 * value is first read: the title in onCreate, the HTML in onResume.
	 */
	private val html: String by lazy { intent.getStringExtra("smartAlertHtml")!! }
	private val alertTitle: String by lazy { intent.getStringExtra("smartAlertTitle")!! }
	private lateinit var binding: ActivitySmartAlertWebviewBinding

	companion object {

		fun showActivity( activity: Activity, title: String, html: String){
			val intent = Intent(activity, SmartAlertWebviewActivity::class.java)
			intent.putExtra("smartAlertTitle", title)
			intent.putExtra("smartAlertHtml", html)
			activity.startActivity(intent)
			ViewUtils.defaultEnterTransition(activity)
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivitySmartAlertWebviewBinding.inflate(layoutInflater)
		setContentView(binding.root)

		showBackButtonOnToolbar( binding.toolbar.toolbar )
		setTitle(alertTitle)

		// Returning false leaves the WebView's normal long-press handling in place.
		binding.smartAlertWebview.setOnLongClickListener {
			// consume long presses while export is restricted
			FeatureService.isFeatureEnabled("mobile-restrict-export")
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The WebView is removed from its parent and emptied before destroy, so it is no longer
		// attached to the layout when it is torn down.
		binding.smartAlertWebview.let{
			(it.parent as ViewGroup).removeView(it)
			it.removeAllViews()
			it.destroy()
		}
	}

	override fun onResume() {
		super.onResume()
		// With a null base URL the HTML has no origin for relative links, and the page reloads on
		// every resume.
		binding.smartAlertWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
	}
}
