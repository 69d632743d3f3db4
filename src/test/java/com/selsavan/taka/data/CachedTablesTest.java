/*
 * Lists the app's providers from the package manager and keeps those whose class is under
 * com.selsavan.taka.data. It instantiates each as a ProviGenProvider only to read its contract
 * classes. For each contract, it reads the static CONTENT_URI by reflection, queries it through
 * the resolver and expects an empty table. The final size check stops the test from passing when
 * the loop visits too few contracts.
 */
package com.selsavan.taka.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.tjeannin.provigen.ProviGenProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every cache provider of the manifest opens its database, and each of its contracts' tables is answered at the contract's URI. */
@RunWith(RobolectricTestRunner.class)
public class CachedTablesTest {

    @Test
    public void everyContractTableIsAnsweredByTheProviderOfItsAuthority() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> answered = new ArrayList<>();
        for (ProviderInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Only classes in this package are cast to ProviGenProvider below.
            if (!info.name.startsWith("com.selsavan.taka.data.")) {
                continue;
            }
            // This instance only supplies the contract list; the queries go through the resolver
            // to the registered provider.
            for (Class<?> contract : ((ProviGenProvider) Class.forName(info.name).newInstance()).contractClasses()) {
                // the card database also holds the page filter tables, which the analyzer's authority serves
                Uri uri = (Uri) contract.getField("CONTENT_URI").get(null);
                try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                    // The failure message names the contract; a fresh database must hold 0 rows
                    // for each table.
                    assertEquals(contract.getName(), 0, cursor.getCount());
                }
                answered.add(contract.getSimpleName());
            }
        }
        // The answered list is printed if fewer than 61 contracts were queried.
        assertTrue(answered.toString(), answered.size() > 60);
    }
}
