/*
 * Declares the contract for the Share table under the card provider's authority: TEXT columns for
 * the card, the recipient, the sharer and the message, and an INTEGER shareTime read as Long.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Share extends ProviGenBaseContract {

    String TABLE_NAME = "Share";

    @Column("TEXT")
    String CARD_ID = "shareCardId";

    @Column("TEXT")
    String RECIPIENT_ID = "recipientId";

    @Column("TEXT")
    String RECIPIENT_TYPE = "recipientType";

    @Column("TEXT")
    String SHARER_DISPLAY_NAME = "sharerDisplayName";

    @Column("TEXT")
    String SHARER_ID = "sharerId";

    @Column("INTEGER")
    String SHARE_TIME = "shareTime";

    @Column("TEXT")
    String MESSAGE = "shareMessage";

    @ContentUri
    Uri CONTENT_URI = ContractUtils.buildUri(
            new StringBuilder("content://"),
            CardContentProvider.AUTHORITY,
            "/" + TABLE_NAME);

    /**
     * Gson reads and writes this value under the JSON name cardId, while the column and accessor
     * use shareCardId.
     */
    @GsonName("cardId")
    String shareCardId();

    String sharerId();

    String sharerDisplayName();

    String recipientId();

    String recipientType();

    Long shareTime();

    /**
     * Likewise mapped to the JSON name message, while the column is named shareMessage.
     */
    @GsonName("message")
    String shareMessage();

}
