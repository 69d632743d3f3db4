/*
 * Starts the app's launcher screen as a single test, with the backend rule running around it. It
 * finds the launcher entry for the app's package, builds that activity with the launch intent, and
 * lets the main looper idle. It then prints the decor view's tree and writes a PNG of it. NATIVE
 * graphics mode makes drawing produce real pixels. print and save only read the finished view
 * tree.
 */
package com.selsavan.taka;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's start, as the host would do it (the README's start command runs it): the backend
 * stand-in runs, the launcher activity is found through the PackageManager and started with the
 * Application of the manifest; the view tree is printed and a screenshot of the first screen is
 * saved to target/screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * The rule wraps the test, so the backend is running before the activity is built.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException if the manifest
        // declares no launcher entry for the package.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // setClassName changes main and returns it, so intent and main are the same object from
        // here on.
        Intent intent = main.setClassName(app, launcher.activityInfo.name);
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher: " + launcher.activityInfo.name);

        @SuppressWarnings("unchecked")
        // the launcher entry is an activity-alias (BrandUtils switches the icon): its target is the screen
        String screen = launcher.activityInfo.targetActivity != null ? launcher.activityInfo.targetActivity : launcher.activityInfo.name;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(screen);
        // The launch intent is passed so the activity sees the same action and category a launcher
        // would send. setup() takes it to resumed.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs any work the screen posted while starting, so the tree and the screenshot include
        // what it added.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        print(root, "");
        save(root, new File("target/screenshots/launcher.png"));
    }

    /**
     * Walks the tree depth first, indenting two more spaces per level. Each view gets one line:
     * its simple class name, its id entry name, any non-empty text in quotes, and "(gone)" or
     * "(invisible)" when it is not visible.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View root, File file) throws IOException {
        // A root that has not been laid out has a width and height of 0, and createBitmap rejects
        // zero sizes, so each side is at least 1 and gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screenshots if
        // it does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
