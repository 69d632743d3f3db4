/*
 * Combines the accessors of five inbox contracts into one record type, addressed by an
 * InboxFullView path under the inbox provider authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.InboxContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface InboxFullView extends Inbox, InboxResource, InboxResourceParent, InboxFrom, InboxContent {

    Uri CONTENT_URI = Uri.parse("content://" + InboxContentProvider.AUTHORITY + "/InboxFullView");

}
