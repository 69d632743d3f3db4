/*
 * Merges the RecentUser, User and Following accessors into one record type, with its own content
 * URI on the user provider's RecentUserAndPeopleView path.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface RecentUserAndPeopleView extends
        RecentUser,
        User,
        Following {

    Uri CONTENT_URI = ContractUtils.buildUri(
            new StringBuilder("content://"),
            UserContentProvider.AUTHORITY,
            "/RecentUserAndPeopleView");
}
