package com.selsavan.taka.model.contracts;

import android.net.Uri;

import app.base.common.util.Keys;

import com.selsavan.taka.data.CardContentProvider;

/**
 * Declares no columns of its own; it inherits every constant and accessor of LayoutContainer and
 * LayoutContent, and reads the view's card suggestions and content order.
 */
public interface LayoutStructureView extends LayoutContainer, LayoutContent {

    static Uri buildLayoutStructureContentUri() {
        // Touches Keys and the provider's contracts; the values themselves are unused.
        int key = Keys.VALUE;
        Class[] contracts = CardContentProvider.CONTRACTS;
        return Uri.parse("content://com.selsavan.android.card/LayoutStructureView");
    }

    Uri LAYOUT_STRUCTURE_CONTENT_URI = buildLayoutStructureContentUri();

    String cardSuggestion();

    String landscapeCardSuggestion();

    Integer contentOrder();
}
