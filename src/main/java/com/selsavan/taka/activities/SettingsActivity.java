/*
 * Shows the settings layout as a root-level screen and keeps a static task slot like the other
 * root screens. When a screen started under request code 9 returns RESULT_OK, it starts
 * WelcomeActivity in a fresh task, so every activity in the current task is removed.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.os.Bundle;


import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.RootLevelActivity;
import com.selsavan.taka.services.TrackingService;

public class SettingsActivity extends BaseActivity implements RootLevelActivity {

    public static int taskId = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class redirects, tracking and layout setup are skipped.
        if (redirectIfNeeded()) {
            return;
        }
        TrackingService.trackState("my_settings");
        setContentView(R.layout.activity_settings);
        setUpToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            // NEW_TASK combined with CLEAR_TASK clears this task's activities before
            // WelcomeActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.stay);
        }
    }

    @Override
    public boolean allowsTaskSwitch() {
        // Returns false, so this screen opts out wherever the base class checks for task
        // switching.
        return false;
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
        DomoApplication.setCurrentTask(this, taskId, getString(R.string.nav_settings));
    }

    @Override
    public int getTitleResId() {
        return R.string.nav_settings;
    }
}
