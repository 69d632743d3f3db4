/*
 * Joins the card data, card-to-page lookup and page exclusion contracts into one record, served at
 * page_card_stats_view on the card provider. Each selection string below takes a user id for its
 * ?.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@SuppressWarnings("unused")
@Record
public interface PageCardAndStatsView extends
    CardAndFullJoinDataView, CardPageLookup, PageCardExclusion {

    Uri PAGE_CONTENT_URI = Uri.parse(
        "content://" +
        CardContentProvider.AUTHORITY + "/page_card_stats_view");

    String pageJoinUsersIdQuery = "(userId=? or userId is null)";

    String pageJoinFavoritesIdQuery = "(userId=? and favorite=1)";
}
