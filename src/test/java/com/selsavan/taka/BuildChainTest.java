/*
 * Checks that Robolectric runs tests against the app's own manifest and merged resources. It
 * checks the package name, a layout's full resource name, a checked-in view binding that inflates
 * and writes through to its views, and library R ids and theme attributes that resolve in the
 * app's resource table.
 */
package com.selsavan.taka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.selsavan.taka.databinding.TrendingTopicsHeaderRowBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's chain: the app's own manifest and resources load, a layout inflates through its checked-in binding. */
@RunWith(RobolectricTestRunner.class)
public class BuildChainTest {

    @Test
    public void layoutInflatesThroughItsBinding() {
        Application app = RuntimeEnvironment.getApplication();
        // The package name comes from the manifest the test runner loaded.
        assertEquals("com.selsavan.android", app.getPackageName());
        assertEquals("com.selsavan.android:layout/trending_topics_header_row",
                app.getResources().getResourceName(R.layout.trending_topics_header_row));

        // inflate is called with no parent, so the root comes back unattached. Its type is the
        // root tag of the layout.
        TrendingTopicsHeaderRowBinding binding = TrendingTopicsHeaderRowBinding.inflate(LayoutInflater.from(app));
        assertTrue(binding.getRoot() instanceof LinearLayout);
        // The text is written through the binding field and read back through findViewById, which
        // proves the field and the id name the same view.
        binding.title.setText("Conversations containing sales");
        assertEquals("Conversations containing sales",
                ((android.widget.TextView) binding.getRoot().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void numbersThatTheSourcesHoldNameTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        // The id number compiled into a library's R class has to match an entry in the merged
        // table. There, that entry is named under the app's package.
        assertEquals("com.selsavan.android:attr/layoutManager",
                app.getResources().getResourceName(androidx.recyclerview.R.attr.layoutManager));
        assertEquals("com.selsavan.android:id/coil_request_manager",
                app.getResources().getResourceName(coil.base.R.id.coil_request_manager));
        // a library theme's keys and values moved with the attrs: the theme resolves an AppCompat attribute
        android.content.res.Resources.Theme theme = app.getResources().newTheme();
        theme.applyStyle(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar, true);
        android.util.TypedValue value = new android.util.TypedValue();
        assertTrue(theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true));
        // resolveAttribute was asked to follow references, so a type at or above
        // TYPE_FIRST_COLOR_INT means the attribute ended in a colour value rather than a
        // reference.
        assertTrue(value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT);
    }
}
