/*
 * Declares the ProviGen contract for the layout_container table: its content URI, nineteen column
 * constants with their SQLite types, and one boxed accessor per column. LayoutStructureView
 * extends this interface and inherits every constant and accessor.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import app.base.common.util.Keys;

import com.selsavan.taka.data.CardContentProvider;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

public interface LayoutContainer extends ProviGenBaseContract {
    String TABLE_NAME = "layout_container";

    @ContentUri
    Uri CONTENT_URI = buildContentUri();
    static Uri buildContentUri() {
        // Touches Keys and the provider's contracts; the values themselves are unused.
        int key = Keys.VALUE;
        Class[] contracts = CardContentProvider.CONTRACTS;
        return Uri.parse("content://com.selsavan.android.card/layout_container");
    }

    /**
     * Constant names differ from the column strings they hold, for example ID holds "containerId"
     * and BACKGROUND_COLOR holds "pageBackgroundColor"; the accessor names follow the strings, not
     * the constants.
     */
    @Column("TEXT")
    String ID = "containerId";
    @Column("TEXT")
    String INSTANCE_ID = "containerInstanceId";
    @Column("TEXT")
    String PAGE_URN = "containerPageUrn";
    @Column("TEXT")
    String TYPE = "containerType";
    @Column("TEXT")
    String TITLE = "title";
    @Column("TEXT")
    String SUBTITLE = "subtitle";
    /**
     * The height, width and aspect-ratio columns each come as a default and a landscape pair, both
     * stored the same way.
     */
    @Column("INTEGER")
    String HEIGHT = "containerHeight";
    @Column("INTEGER")
    String LANDSCAPE_HEIGHT = "landscapeContainerHeight";
    @Column("INTEGER")
    String WIDTH = "containerWidth";
    @Column("INTEGER")
    String LANDSCAPE_WIDTH = "landscapeContainerWidth";
    /**
     * REAL columns are read through Float accessors and INTEGER columns through Integer ones, so a
     * missing value can be returned as null.
     */
    @Column("REAL")
    String ASPECT_RATIO = "aspectRatio";
    @Column("REAL")
    String LANDSCAPE_ASPECT_RATIO = "landscapeAspectRatio";
    @Column("TEXT")
    String SRC = "src";
    @Column("TEXT")
    String BACKGROUND_COLOR = "pageBackgroundColor";
    @Column("TEXT")
    String TEXT_COLOR = "pageTextColor";
    @Column("TEXT")
    String HEADER_BACKGROUND_COLOR = "headerBackgroundColor";
    @Column("TEXT")
    String HEADER_TEXT_COLOR = "headerTextColor";
    @Column("TEXT")
    String BACKGROUND_TYPE = "backgroundType";
    /**
     * The ordering value is stored under "containerOrder", so it is read through containerOrder(),
     * not a method named after SORT_ORDER.
     */
    @Column("INTEGER")
    String SORT_ORDER = "containerOrder";

    String containerId();
    String containerInstanceId();
    String containerPageUrn();
    String containerType();
    String title();
    String subtitle();
    Integer containerHeight();
    Integer landscapeContainerHeight();
    Integer containerWidth();
    Integer landscapeContainerWidth();
    Float aspectRatio();
    Float landscapeAspectRatio();
    String src();
    String pageBackgroundColor();
    String pageTextColor();
    String headerBackgroundColor();
    String headerTextColor();
    String backgroundType();
    Integer containerOrder();
}
