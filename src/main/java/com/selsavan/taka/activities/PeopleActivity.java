/*
 * Runs the people screen as a root-level activity, with a static task id shared by every instance.
 * onCreate applies the root theme, leaves early if the base class aborts or no user is signed in,
 * then inflates the layout, sets up the root activity and binds views.
 */
package com.selsavan.taka.activities;

import android.os.Bundle;


import butterknife.ButterKnife;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.RootLevelActivity;

public class PeopleActivity extends BaseActivity implements RootLevelActivity {

    public static int taskId;

    @Override
    public void clearTaskId() {
        taskId = 0;
    }

    @Override
    public void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isFinishing()) {
            if (isDestroyed()) {
                return;
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.nav_people;
    }

    @Override
    public void setCurrentTask() {
        DomoApplication.setCurrentTask(this, taskId, getString(R.string.nav_people));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before the base class builds
        // anything.
        setTheme(R.style.AppTheme_RootActivity);
        super.onCreate(savedInstanceState);
        if (shouldAbortCreate()) {
            return;
        }
        if (DomoApplication.getCurrentUser() == null) {
            // Without a signed-in user the screen closes before any layout is inflated.
            finish();
            return;
        }
        setContentView(R.layout.activity_people);
        setUpRootActivity();
        // Binding runs after setContentView, because the views it looks for come from the inflated
        // layout.
        ButterKnife.bind(this, getWindow().getDecorView());
    }
}
