/*
 * Builds the per-activity injection component from an ActivityModule and the application
 * component. The builder collects both, checks that neither was left unset, and hands them to
 * ActivityComponentImpl. The implementation wraps the module's activity binding in a
 * double-checked provider, so activity() returns the same Activity on every call for the life of
 * that component.
 */
package com.selsavan.taka.injection.components;

import android.app.Activity;

import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.injection.modules.ActivityModule;
import com.selsavan.taka.injection.modules.ActivityModule_ActivityFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerActivityComponent {
  private DaggerActivityComponent() {
  }

  public static Builder builder() {
    return new Builder(0);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public final Builder activityModule(ActivityModule activityModule) {
      // Rejects null immediately, so a missing activity module surfaces at this call rather than
      // later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public final Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called.
     */
    public final ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ActivityComponentImpl(activityModule, applicationComponent, 0);
    }

    public Builder(int i) {
    }
  }

  public static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    private Provider<Activity> activityProvider;

    public ActivityComponentImpl(ActivityModule activityModule,
        ApplicationComponent applicationComponentParam, int i) {
      this(activityModule, applicationComponentParam);
    }

    private ActivityComponentImpl(ActivityModule activityModule,
        ApplicationComponent applicationComponentParam) {
      initialize(activityModule, applicationComponentParam);

    }

    private void initialize(final ActivityModule activityModule,
        final ApplicationComponent applicationComponentParam) {
      // DoubleCheck caches the factory's first result to match the per-activity scope, so later
      // get calls return that instance without asking the module again.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModule));
    }

    @Override
    public final BaseActivity injectActivity(BaseActivity instance) {
      return instance;
    }

    /**
     * Returns the scoped activity from the cached provider; the factory turns a null from the
     * module into a NullPointerException.
     */
    @Override
    public final Activity activity() {
      return activityProvider.get();
    }
  }
}
