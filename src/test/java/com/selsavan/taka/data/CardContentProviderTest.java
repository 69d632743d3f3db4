/*
 * Writes cards, page lookups and card stats through the contracts' content-values builders. It
 * reads them back from the Card table and from PageCardAndStatsView. saveCard sends the same
 * insert-then-update batch each time, so saving an id again changes the existing row instead of
 * adding one. The last test checks that a path naming no table is rejected.
 */
package com.selsavan.taka.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.CardPageLookup;
import com.selsavan.taka.model.contracts.CardPageLookupRecord;
import com.selsavan.taka.model.contracts.CardRecord;
import com.selsavan.taka.model.contracts.CardStat;
import com.selsavan.taka.model.contracts.CardStatRecord;
import com.selsavan.taka.model.contracts.ContractUtils;
import com.selsavan.taka.model.contracts.PageCardAndStatsView;
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The card cache: rows written through the contracts' builders come back from the tables and the page view. */
@RunWith(RobolectricTestRunner.class)
public class CardContentProviderTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private void saveCard(String urn, String title) throws Exception {
        // The id and urn get the same value, and the update's selection below matches on id.
        ContentValues values = CardRecord.contentValuesBuilder().id(urn).urn(urn).title(title).build();
        // the services' upsert: the insert is ignored when the id is stored, the update then applies
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The same values feed both the insert and the update. The ops list is passed to the
        // helper and also receives the operation it builds.
        ops.add(ContractUtils.buildInsertUpdateOperation(Card.CONTENT_URI, values, ops, Card.CONTENT_URI, values)
                .withSelection("id=?", new String[]{urn}).build());
        // Both operations go to the card authority in a single applyBatch.
        resolver.applyBatch(CardContentProvider.AUTHORITY, ops);
    }

    @Test
    public void aPageShowsItsCardsInOrderWithTheUsersStats() throws Exception {
        saveCard("card:1", "Revenue");
        saveCard("card:2", "Pipeline");
        saveCard("card:3", "Churn");
        // card:2 gets sortOrder 0 and card:1 gets 1, the reverse of the save order. card:3 has no
        // lookup row for page:7.
        resolver.insert(CardPageLookup.CONTENT_URI, CardPageLookupRecord.contentValuesBuilder()
                .pageId("page:7").pageCardId("card:2").sortOrder(0).build());
        resolver.insert(CardPageLookup.CONTENT_URI, CardPageLookupRecord.contentValuesBuilder()
                .pageId("page:7").pageCardId("card:1").sortOrder(1).build());
        // Only card:1 has a stat for user:5, and it is marked favorite.
        resolver.insert(CardStat.CONTENT_URI, CardStatRecord.contentValuesBuilder()
                .cardId("card:1").userId("user:5").favorite(true).build());

        // pageJoinUsersIdQuery takes the second argument, user:5, after the pageId.
        try (Cursor cursor = resolver.query(PageCardAndStatsView.PAGE_CONTENT_URI, null,
                "pageId=? AND " + PageCardAndStatsView.pageJoinUsersIdQuery, new String[]{"page:7", "user:5"},
                "sortOrder")) {
            // card:3 is not on page:7, so only two rows come back.
            assertEquals(2, cursor.getCount());
            // The wrapper reads the cursor's current position, so one wrapper follows the cursor
            // as it moves.
            PageCardAndStatsView row = PageCardAndStatsViewRecord.wrapCursor(cursor);
            cursor.moveToFirst();
            assertEquals("Pipeline", row.title());
            // card:2 has no stat for user:5. Boolean.TRUE.equals passes whether favorite reads as
            // null or false.
            assertFalse(Boolean.TRUE.equals(row.favorite()));
            cursor.moveToNext();
            assertEquals("Revenue", row.title());
            assertTrue(row.favorite());
        }
    }

    @Test
    public void savingACardAgainUpdatesItsOneRow() throws Exception {
        saveCard("card:1", "Revenue");
        saveCard("card:1", "Revenue by region");

        try (Cursor cursor = resolver.query(Card.CONTENT_URI, null, "id=?", new String[]{"card:1"}, null)) {
            // The second save leaves one row carrying the newer title.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Revenue by region", CardRecord.buildFromCursor(cursor).title());
        }
    }

    @Test
    public void aUriOfNoTableIsRefused() {
        Uri unknown = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/no_such_table");
        // A path with no matching table makes the provider throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
    }
}
