/*
 * Shows a two-tab pager of project lists and records which task slot this root screen belongs to.
 * onCreate first lets the base class redirect, then finishes when there is no current user, and
 * only after both checks inflates the layout and binds views, so mTabs and mPager are set only
 * past them. The inner adapter builds a new ProjectsFragment per page with a projectsType
 * argument, and the tab strip takes its labels from the adapter's titles. taskId is static, so
 * every instance shares it and setCurrentTask uses whatever the last setTaskId or clearTaskId left
 * there.
 */
package com.selsavan.taka.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsavan.taka.extensions.FloatExtensionsKt;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.theme.RankColorHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.fragments.ProjectsFragment;
import com.selsavan.taka.model.RootLevelActivity;
import com.google.android.material.tabs.TabLayout;

import timber.log.Timber;

public class ProjectsActivity extends BaseActivity implements RootLevelActivity {
    /**
     * Shared by all instances; 0 is the value clearTaskId puts back.
     */
    public static int taskId = 0;

    @BindView(R.id.projects_tabs) public TabLayout mTabs;
    @BindView(R.id.projects_pager) public ViewPager mPager;

    public ProjectsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the root-activity style is in place before the
        // base class sets up the window.
        setTheme(R.style.AppTheme_RootActivity);
        super.onCreate(savedInstanceState);
        if (redirectIfNeeded()) {
            return;
        }

        if (DomoApplication.getCurrentUser() == null) {
            finish();
            return;
        }

        // ButterKnife.bind must come after setContentView, because binding looks the views up in
        // the inflated layout.
        setContentView(R.layout.activity_projects);
        setUpToolbar();
        ButterKnife.bind(this);

        pagerAdapter = new ProjectsPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // One page is kept alive on each side of the current one; with two tabs, both fragments
        // stay in memory.
        mPager.setOffscreenPageLimit(1);
        // setupWithViewPager reads tab labels from getPageTitle, so the adapter has to be attached
        // to the pager first.
        mTabs.setupWithViewPager(mPager);

        int activeColorInt = RankColorHelper.resolveColor(this, R.attr.colorBrandContrast);
        // Unselected tabs use the brand contrast color at 0.6 alpha and the selected tab uses it
        // at full strength.
        int inactiveColorInt = FloatExtensionsKt.getAlphaOfColor(0.6f, activeColorInt);
        mTabs.setTabTextColors(inactiveColorInt, activeColorInt);
        
        // The search hint is posted to the main thread and applied 300 ms after onCreate returns,
        // not during it.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                setSearchHint(R.string.search_projects_hint);
            }
        }, 300);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The base menu is built first, then this screen's menu is added and its search item wired
        // up through setUpSearchMenu.
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_projects_menu, menu);
        setUpSearchMenu(menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFinishing() && isDestroyed()) {

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState, final PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void setTaskId(final int _taskId) {
        taskId = _taskId;
    }

    @Override
    public void clearTaskId() {
        taskId = 0;
    }

    @Override
    public void setCurrentTask() {
        // Registers the screen under the stored taskId with the tasks label; before any setTaskId
        // call, taskId is 0.
        DomoApplication.setCurrentTask(this, taskId, getString(R.string.nav_tasks));
    }

    @Override
    public int getTitleResId() {
        return R.string.nav_tasks;
    }

    public class ProjectsPagerAdapter extends FragmentPagerAdapter {
        private final String[] tabTitles;

        public ProjectsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            // Titles are resolved once, when the adapter is built, so getCount is fixed at 2.
            tabTitles = new String[] {
                    getString(R.string.projects_my),
                    getString(R.string.projects_all)
            };
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // A position past the title array is logged and falls back to the "all" title instead
            // of throwing ArrayIndexOutOfBoundsException.
            if (position >= tabTitles.length) {
                Timber.wtf("More fragments than tabs!");
                return ProjectsActivity.this.getString(R.string.projects_all);
            }
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(final int position) {
            Bundle args = new Bundle();
            // Position 0 and any position not listed get projectsType 1, while position 1 gets 0;
            // position 5, for example, falls to default and gets 1, like tab 0.
            switch (position) {
                default:
                case 0:
                    args.putInt("projectsType", 1);
                    break;
                case 1:
                    args.putInt("projectsType", 0);
                    break;
            }
            // FragmentPagerAdapter calls getItem only when it has no fragment stored for that
            // position, so each page is built once per fragment manager.
            Fragment fragment = new ProjectsFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
