package com.selsavan.taka.injection.components;

import android.app.Activity;

import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.injection.PerActivity;
import com.selsavan.taka.injection.modules.ActivityModule;

import dagger.Component;

/**
 * Component for an activity's scope.
 * <p>
 * Requires the ApplicationComponent.
 *
 */
@PerActivity
@Component(dependencies = {ApplicationComponent.class}, modules = {ActivityModule.class})
public interface ActivityComponent {

    //Provisions
    @SuppressWarnings("unused")
    Activity activity();

    //Injections
    BaseActivity injectActivity(final BaseActivity activity);
}
