/*
 * Defines the card_page_lookup table, which links a card to a page through pageCardId and pageId,
 * with an instanceId and an INTEGER sortOrder. CardPageLookupRecord reads and writes rows using
 * these same column strings.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface CardPageLookup extends ProviGenBaseContract {

    public static final String TABLE_NAME = "card_page_lookup";

    @Column("TEXT")
    public static final String INSTANCE_ID = "instanceId";

    /**
     * The column is named pageCardId, not cardId, so the constant name and the column text differ.
     */
    @Column("TEXT")
    public static final String CARD_ID = "pageCardId";

    @Column("TEXT")
    public static final String PAGE_ID = "pageId";

    @Column("INTEGER")
    public static final String SORT_ORDER = "sortOrder";

    @ContentUri
    public static final Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

    String instanceId();

    String pageCardId();

    String pageId();

    Integer sortOrder();
}
