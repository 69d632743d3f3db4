package com.selsavan.taka;

import android.content.res.Resources;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A framework drawable may name a framework class as its tag (the progress spinners' AnimationScaleListDrawable).
 * Resources made with the public constructor, as the app's BrandResources is, inflate those through the system class
 * loader, which on a device holds the framework; under Robolectric it holds the framework un-instrumented, whose
 * classes are no Drawable of the sandbox. Here that loader hands on to the sandbox's framework, as on a device.
 */
@Implements(DrawableInflater.class)
public class ShadowDrawableInflater {
    @RealObject
    private DrawableInflater real;

    @Implementation
    protected void __constructor__(Resources res, ClassLoader classLoader) {
        ClassLoader loader = classLoader == ClassLoader.getSystemClassLoader() ? DrawableInflater.class.getClassLoader() : classLoader;
        Shadow.invokeConstructor(DrawableInflater.class, real,
                ClassParameter.from(Resources.class, res), ClassParameter.from(ClassLoader.class, loader));
    }
}
