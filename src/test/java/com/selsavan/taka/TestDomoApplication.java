package com.selsavan.taka;

import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.sessions.SessionLifecycleService;
import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The Application the tests run under (Robolectric takes Test + the manifest's Application from the
 * same package): DomoApplication itself. Robolectric builds a new Application for every test in one
 * class loader, so Picasso's singleton, which each onCreate installs, is cleared after each test.
 * Android starts the manifest's content providers when the app starts; Robolectric starts them only when first
 * asked, so the one that starts Firebase is started before the first test (the default FirebaseApp, like the JVM, then
 * lives on from the first test: a second one would open the same session store again, which Firebase refuses), and
 * androidx.startup's, whose ProcessLifecycleInitializer attaches the process lifecycle to the activities, before each
 * test: the app's pause and return hang on it. Its singletons outlive the Application as the JVM does, so after each
 * test they are put back as a new process has them.
 */
public class TestDomoApplication extends DomoApplication implements TestLifecycleApplication {
    // Retrofit hands its callbacks to the main thread when it finds Android's VM, as on a device (on the JVM they
    // came on OkHttp's threads, where views and lifecycles refuse them): its platform is picked, before the app
    // builds its clients, while the VM's name reads as Android's, put back right after
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Retrofit.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void beforeTest(Method method) {
        // the JVM's own report of an uncaught exception, made the default: Crashlytics' handler hands each crash on
        // to the default one and, where a device has its own but the JVM has none, would end the test JVM instead
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
        if (FirebaseApp.getApps(this).isEmpty()) {
            // the Firebase sessions client binds to the manifest's SessionLifecycleService, as Android hands it over
            Intent bind = new Intent(this, SessionLifecycleService.class);
            IBinder binder = Robolectric.buildService(SessionLifecycleService.class, bind).create().get().onBind(bind);
            Shadows.shadowOf(this).setComponentNameAndServiceForBindService(bind.getComponent(), binder);
            Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        }
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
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
            // a new process has run no initializer yet, and its process lifecycle has seen no activity and no observer
            Field initializer = AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            set(owner, "registry", new LifecycleRegistry(owner));
            set(owner, "startedCounter", 0);
            set(owner, "resumedCounter", 0);
            set(owner, "pauseSent", true);
            set(owner, "stopSent", true);
            // nor a realtime link: the last test's one would go on reconnecting into the next test
            if (DomoApplication.getPusherViewModel() != null) {
                DomoApplication.getPusherViewModel().disconnect();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
