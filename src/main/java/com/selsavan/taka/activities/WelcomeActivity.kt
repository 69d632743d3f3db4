/*
 * Decides at launch between going to home and showing the intro. With a signed-in user, onCreate
 * starts loading properties and features and returns without setting a layout; the feature
 * callback then runs openHome on the UI thread with the launch extras. Otherwise a ViewPager shows
 * the intro pages of the flavor, each tagged with its position so the page listener and
 * onSetupActivityCallback can find the current page and start its animation. Sign-in goes through
 * loginLauncher, whose result opens home, and the companion flag active tracks whether a welcome
 * screen is resumed.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.Flavor
import com.selsavan.taka.R
import com.selsavan.taka.databinding.IntroPageApprovalsFinalBinding
import com.selsavan.taka.databinding.IntroPageFinalBinding
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.services.PropertyService
import com.selsavan.taka.views.IntroPageAnimation
import com.selsavan.taka.views.IntroPageDashboards
import com.selsavan.taka.views.IntroPageDataDrivenSolutions
import com.selsavan.taka.views.IntroPageGovernance
import com.selsavan.taka.views.IntroPageOptimize
import com.selsavan.taka.views.IntroPagePeople
import com.selsavan.taka.views.IntroPageVisualize
import com.selsavan.taka.views.intropageapprovals.IntroPageApprovals
import com.selsavan.taka.views.intropageapprovals.IntroPageApprovalsGetStarted
import com.selsavan.taka.views.intropageapprovals.IntroPageApprovalsWereHere
import javax.inject.Inject

/**
 * The launcher screen. Signed in, it refreshes the company's properties and features and goes on
 * to home, handing home the extras it was started with. Signed out, it shows the intro pages; the
 * last one signs in, and "get started" signs up.
 */
class WelcomeActivity : BaseActivity() {

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var propertyService: PropertyService

    private var pager: ViewPager? = null

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onLoginResult(this, it) }

    override fun activityRequiresAuth(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)

        // The signed-in path sets no content view; the screen only waits for the features and then
        // hands over to home.
        if (DomoApplication.isLoggedIn()) {
            propertyService.loadProperties()
            // Without extras an empty bundle is passed, so onCreateCallback never gets null.
            val extras = intent.extras ?: Bundle()
            applicationComponent.featureService.loadFeatures(true, false) { onCreateCallback(this, extras, it) }
            return
        }

        setContentView(R.layout.activity_welcome)
        val pager = findViewById<ViewPager>(R.id.welcome_pager)
        this.pager = pager
        // Each adapter has pages.size + 1 positions, and the extra last position is the sign-in
        // page.
        pager.adapter = if (Flavor.APPROVALS) ApprovalsPagerAdapter(this) else WelcomePagerAdapter(this)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // only the page on screen plays; the others go back to their first frame
                for (i in 0 until pager.childCount) {
                    (pager.getChildAt(i) as? IntroPageAnimation)?.reset()
                }
                // The page is found by the position tag set in instantiateItem, and a page not yet
                // created is skipped; the start is posted to the page instead of running at once.
                pager.findViewWithTag<View>(position)?.let { it.post { startPageAnimation(it) } }
            }
        })
        // Jumps to the sign-in page. For example, with WelcomePagerAdapter, a count of 7 selects
        // item 6.
        if (intent.getBooleanExtra("bSkipIntro", false)) {
            pager.currentItem = pager.adapter!!.count - 1
        }
        findViewById<View>(R.id.get_started).onClick {
            startActivity(Intent(this@WelcomeActivity, SignupActivity::class.java))
        }
        // Posted so the pager has created its current page before onSetupActivityCallback looks it
        // up by tag.
        pager.post { onSetupActivityCallback(this) }
    }

    override fun onResume() {
        super.onResume()
        // active is a companion field, so all instances share it, and whichever instance last
        // resumed or paused decides what isActive returns.
        active = true
    }

    override fun onPause() {
        active = false
        super.onPause()
    }

    private fun signIn() {
        loginLauncher.launch(LoginActivity.newIntent(this))
    }

    private fun openHome(extras: Bundle?) {
        val homeIntent = HomeActivity.newIntent(this, firstLaunch = true)
        extras?.let { homeIntent.putExtras(it) }
        startActivity(homeIntent)
        // Finishing means back from home does not return to the welcome screen.
        finish()
    }

    /**
     * The intro: the animated pages, then the page that signs in.
     */
    class WelcomePagerAdapter(private val activity: WelcomeActivity) : PagerAdapter() {

        private val pages: List<(Context) -> View> = listOf(
            { IntroPageDataDrivenSolutions(it) },
            { IntroPageDashboards(it) },
            { IntroPageVisualize(it) },
            { IntroPagePeople(it) },
            { IntroPageOptimize(it) },
            { IntroPageGovernance(it) },
        )

        /**
         * Six animated pages plus the sign-in page: positions 0 to 5 build the animated pages, and
         * position 6 builds the final one.
         */
        override fun getCount(): Int = pages.size + 1

        /**
         * instantiateItem returns the page view itself as the key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = if (position < pages.size) {
                pages[position](container.context)
            } else {
                FrameLayout(container.context).also {
                    IntroPageFinalBinding.inflate(LayoutInflater.from(container.context), it)
                        .loginButton.onClick { activity.signIn() }
                }
            }
            // onPageSelected and onSetupActivityCallback find the page through this position tag.
            page.tag = position
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        companion object {
            @JvmStatic
            fun startPageAnimation(view: View) {
                (view as? IntroPageAnimation)?.start()
            }
        }
    }

    /**
     * The intro of the approvals app; its last page signs in when tapped.
     */
    class ApprovalsPagerAdapter(private val activity: WelcomeActivity) : PagerAdapter() {

        private val pages: List<(Context) -> View> = listOf(
            { IntroPageApprovals(it) },
            { IntroPageApprovalsWereHere(it) },
            { IntroPageApprovalsGetStarted(it) },
        )

        /**
         * Three pages plus the sign-in page, four positions in all.
         */
        override fun getCount(): Int = pages.size + 1

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = if (position < pages.size) {
                pages[position](container.context)
            } else {
                FrameLayout(container.context).also {
                    IntroPageApprovalsFinalBinding.inflate(LayoutInflater.from(container.context), it)
                    // Here the whole final page signs in when tapped, not only a button.
                    it.onClick { activity.signIn() }
                }
            }
            page.tag = position
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        companion object {
            @JvmStatic
            fun startPageAnimation(view: View) {
                (view as? IntroPageAnimation)?.start()
            }
        }
    }

    companion object {

        private var active = false

        @JvmStatic
        fun isActive(): Boolean = active

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, WelcomeActivity::class.java)

        /**
         * The features are loaded (on a worker thread): home opens on the main thread.
         */
        @JvmStatic
        fun onCreateCallback(activity: WelcomeActivity, extras: Bundle, featuresChanged: Boolean?) {
            activity.runOnUiThread { activity.openHome(extras) }
        }

        /**
         * The intro is laid out: its first page starts playing.
         */
        @JvmStatic
        fun onSetupActivityCallback(activity: WelcomeActivity) {
            val pager = activity.pager ?: return
            // The current item is 0 unless bSkipIntro moved it to the sign-in page, which starts
            // nothing because only an IntroPageAnimation starts.
            pager.findViewWithTag<View>(pager.currentItem)?.let { startPageAnimation(it) }
        }

        private fun startPageAnimation(page: View) {
            if (Flavor.APPROVALS) ApprovalsPagerAdapter.startPageAnimation(page) else WelcomePagerAdapter.startPageAnimation(page)
        }

        @JvmStatic
        fun onLoginResult(activity: WelcomeActivity, result: ActivityResult) {
            // Home also opens when the login screen returns another code while the user is signed
            // in; otherwise the intro stays.
            if (result.resultCode == RESULT_OK || DomoApplication.isLoggedIn()) {
                activity.openHome(activity.intent.extras)
            }
        }
    }
}
