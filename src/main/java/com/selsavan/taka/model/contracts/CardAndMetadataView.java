/*
 * Reads card and metadata accessors only, through the same content URI path string as
 * CardAndFullJoinDataView.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface CardAndMetadataView
        extends Card,
        Metadata {

    Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/CardAndFullJoinDataView");

}
