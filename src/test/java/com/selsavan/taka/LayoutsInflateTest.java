package com.selsavan.taka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import com.selsavan.backend.BackendRule;
import com.selsavan.taka.services.SignedIn;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout of the app inflates in an activity: through its ViewBinding class where the app has one (so a missing
 * view, a view of another type or a broken include fails), else through LayoutInflater. Layouts that name a view or
 * fragment class still out of the build are left out and counted.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static final String[] BINDING_PACKAGES = {
            "com.selsavan.taka.databinding", "com.selsavan.buzz.databinding", "com.selsavan.domoutils.databinding"};
    private static final File LAYOUTS = new File("src/main/res/layout");
    private static final File MENUS = new File("src/main/res/menu");
    private static final Pattern VIEW_CLASS =
            Pattern.compile("<([a-zA-Z_][\\w]*\\.[\\w.$]+)[\\s/>]|\\s(?:class|android:name)=\"([\\w.$]+)\"");
    private static final Pattern INCLUDE = Pattern.compile("layout=\"@layout/(\\w+)\"");

    @Test
    public void everyLayoutInflatesWithTheViewsItsCodeBinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the screens these layouts make are shown signed in (the settings screen reloads the instance's chat state)
        SignedIn.INSTANCE.asUser("ada@acme.example", "Ledger-42");
        AppCompatActivity host = host();
        String[] files = LAYOUTS.list((dir, name) -> name.endsWith(".xml"));
        List<String> failures = new ArrayList<>();
        List<String> waiting = new ArrayList<>();
        int bound = 0, plain = 0;
        for (String file : files) {
            String layout = file.substring(0, file.length() - 4);
            String missing = missingViewClass(layout);
            if (missing != null) {
                waiting.add(layout + " (" + missing + ")");
                continue;
            }
            List<Class<?>> bindings = bindingsOf(layout);
            String xml = read(layout);
            // a fragment added from a layout keeps its id in the activity: each such layout gets an activity of its own
            LayoutInflater inflater = (xml.contains("<fragment") ? host() : host).getLayoutInflater();
            try {
                if (bindings.isEmpty()) {
                    int id = app.getResources().getIdentifier(layout, "layout", app.getPackageName());
                    boolean merge = xml.contains("<merge");
                    assertTrue(inflater.inflate(id, new FrameLayout(inflater.getContext()), merge) != null);
                    plain++;
                }
                for (Class<?> binding : bindings) {
                    ViewBinding b = inflate(binding, inflater, new FrameLayout(inflater.getContext()));
                    assertTrue(b.getRoot() instanceof View);
                    bound++;
                }
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                Throwable root = cause;
                while (root.getCause() != null && root.getCause() != root) root = root.getCause();
                failures.add(layout + ": " + cause + (root != cause ? " (" + root + ")" : ""));
            }
        }
        System.out.printf(Locale.ROOT, "layouts: %d, inflated through their binding: %d, through LayoutInflater: %d,"
                + " waiting for view classes out of the build: %d%n", files.length, bound, plain, waiting.size());
        assertEquals("layouts that do not inflate:\n" + String.join("\n", failures), 0, failures.size());
        assertTrue(bound > 0);
    }

    /** Every menu inflates with its items, their action views included (a SearchView, an action layout). */
    @Test
    public void everyMenuInflatesWithItsActionViews() {
        AppCompatActivity host = host();
        String[] files = MENUS.list((dir, name) -> name.endsWith(".xml"));
        for (String file : files) {
            String menu = file.substring(0, file.length() - 4);
            int id = host.getResources().getIdentifier(menu, "menu", host.getPackageName());
            androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(host, new View(host));
            popup.inflate(id);
            android.view.MenuItem search = popup.getMenu().findItem(R.id.menu_search);
            assertTrue(menu, search == null || search.getActionView() instanceof androidx.appcompat.widget.SearchView);
        }
        android.view.Menu insights = new androidx.appcompat.widget.PopupMenu(host, new View(host)).getMenu();
        host.getMenuInflater().inflate(R.menu.activity_insights, insights);
        assertTrue(insights.findItem(R.id.menu_filter).getActionView().findViewById(R.id.filterCount) != null);
    }

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** An activity to inflate in, with the Material theme the views need. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private static String read(String layout) throws java.io.IOException {
        return new String(Files.readAllBytes(new File(LAYOUTS, layout + ".xml").toPath()), "UTF-8");
    }

    /** XBinding.inflate(inflater, parent, false), or inflate(inflater, parent) for a layout with a merge root. */
    private static ViewBinding inflate(Class<?> binding, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException merge) {
            Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) m.invoke(null, inflater, parent);
        }
    }

    private static List<Class<?>> bindingsOf(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        List<Class<?>> out = new ArrayList<>();
        for (String pkg : BINDING_PACKAGES) {
            try {
                out.add(Class.forName(pkg + "." + name + "Binding"));
            } catch (ClassNotFoundException absent) {
                // this package has no binding for the layout
            }
        }
        return out;
    }

    /** The first view class that the layout (or a layout it includes) names and the build does not hold. */
    private static String missingViewClass(String layout) throws Exception {
        String xml = read(layout);
        Matcher m = VIEW_CLASS.matcher(xml);
        while (m.find()) {
            String cls = m.group(1) != null ? m.group(1) : m.group(2);
            try {
                Class.forName(cls);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                return cls;
            }
        }
        Matcher inc = INCLUDE.matcher(xml);
        while (inc.find()) {
            String missing = new File(LAYOUTS, inc.group(1) + ".xml").exists() ? missingViewClass(inc.group(1)) : null;
            if (missing != null) {
                return missing;
            }
        }
        return null;
    }
}
