package com.selsavan.taka;

import com.squareup.picasso.Picasso;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The Application the tests run under (Robolectric takes Test + the manifest's Application from the
 * same package): DomoApplication itself. Robolectric builds a new Application for every test in one
 * class loader, so Picasso's singleton, which each onCreate installs, is cleared after each test.
 */
public class TestDomoApplication extends DomoApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
