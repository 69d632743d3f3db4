/*
 * Shows the inbox as a root-level activity. onCreate inflates the layout, binds the toolbar,
 * copies services from the application component into inherited fields, and places a
 * NotificationsFragment for BUZZ_MESSAGE notifications in its container. The task id lives in a
 * static field, so every instance reads and writes one shared value.
 */
package com.selsavan.taka.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.fragments.NotificationsFragment;
import com.selsavan.taka.injection.components.ApplicationComponent;
import com.selsavan.taka.model.RootLevelActivity;

public class Buzz2InboxActivity extends BaseActivity implements RootLevelActivity {

    /**
     * Shared by all instances; clearTaskId sets it to 0, and setCurrentTask reports whatever value
     * is stored.
     */
    public static int taskId;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    public void clearTaskId() {
        taskId = 0;
    }

    @Override
    public void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public void setCurrentTask() {
        DomoApplication.setCurrentTask(this, taskId, getString(R.string.nav_inbox));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any layout or binding happens when the base class asks to stop creation.
        if (shouldAbortCreate()) {
            return;
        }
        setContentView(R.layout.activity_buzz2_inbox);
        // Binding must come before setSupportActionBar, because mToolbar is only filled in here.
        ButterKnife.bind(this, getWindow().getDecorView());
        // The cast throws unless the component is an ApplicationComponent; the fields assigned
        // below are inherited from BaseActivity.
        ApplicationComponent component = (ApplicationComponent) DomoApplication.getApplicationComponent();
        passwordManager = component.passwordManager();
        accountStore = component.accountStoreProvider.get();
        preferences = component.preferencesProvider.get();
        eventBus = component.eventBusProvider.get();
        analytics = component.analyticsProvider.get();
        notificationStore = component.notificationStoreProvider.get();
        featureFlags = component.featureFlagsProvider.get();
        imageLoader = component.imageLoaderProvider.get();

        setSupportActionBar(mToolbar);
        setUpRootActivity();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putString("notificationType", "BUZZ_MESSAGE");
        fragment.setArguments(args);
        // replace first removes whatever fragment is already in the container, so a recreated
        // activity ends up with a single NotificationsFragment, tagged so it can be looked up.
        ft.replace(R.id.notifications_container, fragment, "NotificationsFragment");
        ft.commit();

    }
}
