/*
 * Joins card, per-user stat, metadata, poll, share and summary-number accessors into one record
 * read through one provider URI.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface CardAndFullJoinDataView
        extends Card,
        CardStat,
        Metadata,
        Poll,
        Share,
        SummaryNumber {

    Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/CardAndFullJoinDataView");

    /**
     * Selection taking one userId argument; it also matches rows whose userId is null.
     */
    String joinUsersIdQuery = "(userId=? or userId is null)";


}
