/*
 * Declares a Record contract that inherits its accessors from PageTileView and is addressed
 * through PageContentProvider's authority under the HomeNavigationTileView path.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PageContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;

@Record
public interface HomeNavigationTileView extends PageTileView {

  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), PageContentProvider.AUTHORITY, "/HomeNavigationTileView");
}
