/*
 * Converts one layout-content record between three forms: a row of an Android Cursor, a
 * ContentValues map for writes, and a plain Adapter object whose fields JSON can fill by their
 * serialized names. All three forms use the same column keys, listed in PROJECTION and returned
 * one by one by Projections, so adding or renaming a key means changing the builder, the proxy,
 * the Adapter, its Builder and that list together. CursorProxy reads the current cursor row on
 * demand and caches column indexes in a map that callers may share, and buildFromCursor calls
 * every proxy accessor once to copy the row into an Adapter. Adapter.getContentValues goes back
 * the other way through ContentValuesBuilder and leaves out null fields, while
 * addFromContentValues merges such a map into an existing Adapter.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Acts as a namespace: every member is static, and the nested types carry the per-record state, so
 * no instance of this outer class is needed to read, write or convert a record.
 */
public final class LayoutContentRecord {

    /**
     * Column names in the order a query should request them; the order matches the parameter order
     * of the Adapter constructor and of both buildFromCursor methods, which makes them easy to
     * check side by side. Reads do not depend on this order, because CursorProxy finds each column
     * by name. The array is private and projection() returns a copy, so no caller can reorder or
     * overwrite the shared list.
     */
    private static final String[] PROJECTION = {
            "layoutContentId",
            "contentPageUrn",
            "contentCardUrn",
            "contentCardType",
            "contentBadgeType",
            "contentContainerId",
            "variableControlId",
            "x",
            "y",
            "contentWidth",
            "contentHeight",
            "landscapeX",
            "landscapeY",
            "landscapeContentWidth",
            "landscapeContentHeight",
            "hideTitle",
            "hideSummaryNumber",
            "hideSummaryNumberLabel",
            "hideTimeframe",
            "hideFooter",
            "hideHeaderIcons",
            "hideLastUpdated",
            "hideMargins",
            "summaryNumberOnly",
            "contentInstanceId",
            "interactionType",
            "interactionURL",
            "interactionEntityType",
            "interactionEntityId",
            "allowCardToCardInteractions",
            "persistFilters",
            "selectIndividualCards",
            "selectedCardUrns",
            "backgroundColor",
            "textColor",
            "fitToFrame",
            "backgroundId",
            "backgroundAlpha",
            "darkMode",
            "hideOptionsMenu",
            "contentType",
            "pageBackgroundColor",
            "pageTextColor",
            "src",
            "backgroundType",
            "backgroundReferenceId",
            "aspectRatio",
            "landscapeAspectRatio",
            "headerTitle",
            "pageWidth",
            "landscapePageWidth",
            "compactInteractionDefault",
            "parametersJson",
            "messageName",
            "displayMode",
            "borderColor",
            "borderWidth",
            "cornerRadius",
            "color",
            "fontSize",
            "fontStyle",
            "source",
            "formId",
            "formFieldMapping",
            "formOutputDatasetId",
            "compactDensity",
            "standardDensity",
            "tabId",
            "tabs",
            "isSelected",
            "iconName",
            "iconSize",
            "iconColor",
            "iconOpacity",
            "iconPosition",
            "isLandscapeElement",
            "acceptFiltersForm",
            "modelVersion",
            "modelId",
    };

    /**
     * Fluent writer that puts each value into one ContentValues map under its column key. A later
     * call for the same key overwrites the earlier value, and keys that are never set stay absent
     * from the map. Instances come only from contentValuesBuilder(), because the constructor is
     * private.
     */
    public static final class ContentValuesBuilder {
        /**
         * build() hands out this very map rather than a copy, so calling more setters on the same
         * builder after build() still changes the map the caller already holds.
         */
        private final ContentValues contentValues = new ContentValues();

        /**
         * Private so that every instance comes from LayoutContentRecord.contentValuesBuilder(),
         * the single entry point shared with Adapter.getContentValues.
         */
        private ContentValuesBuilder() {
        }

        /**
         * Passing null stores an explicit null under the key, which is not the same as never
         * calling the method: the key is then present, and addFromContentValues would copy that
         * null into an Adapter field instead of leaving the field unchanged.
         */
        public final ContentValuesBuilder layoutContentId(String layoutContentId) {
            contentValues.put("layoutContentId", layoutContentId);
            return this;
        }

        /**
         * Stores the text unchanged; an empty string is kept as an empty string, and CursorProxy
         * later returns null for this column only when the stored value is SQL NULL.
         */
        public final ContentValuesBuilder contentPageUrn(String contentPageUrn) {
            contentValues.put("contentPageUrn", contentPageUrn);
            return this;
        }

        public final ContentValuesBuilder contentCardUrn(String contentCardUrn) {
            contentValues.put("contentCardUrn", contentCardUrn);
            return this;
        }

        /**
         * Takes any string without checking it against a list of known types; whatever is stored
         * here is what CursorProxy.contentCardType and Adapter.contentCardType return later.
         */
        public final ContentValuesBuilder contentCardType(String contentCardType) {
            contentValues.put("contentCardType", contentCardType);
            return this;
        }

        public final ContentValuesBuilder contentBadgeType(String contentBadgeType) {
            contentValues.put("contentBadgeType", contentBadgeType);
            return this;
        }

        /**
         * Like the other String setters, this uses the String overload of ContentValues.put, so
         * addFromContentValues can cast the entry straight back to String without a conversion
         * step.
         */
        public final ContentValuesBuilder contentContainerId(String contentContainerId) {
            contentValues.put("contentContainerId", contentContainerId);
            return this;
        }

        /**
         * Uses the Long overload of put, and CursorProxy reads the column back with getLong, so a
         * value outside the int range, such as 3000000000, survives a write and a read unchanged.
         * Keep this parameter a Long: addFromContentValues casts the stored object to Long, and an
         * Integer entry under this key would throw ClassCastException there.
         */
        public final ContentValuesBuilder variableControlId(Long variableControlId) {
            contentValues.put("variableControlId", variableControlId);
            return this;
        }

        /**
         * Uses the Integer overload of put. addFromContentValues casts the stored object straight
         * to Integer, so this key must always hold an Integer; a Long put under the same key by
         * other code would make that cast throw.
         */
        public final ContentValuesBuilder x(Integer x) {
            contentValues.put("x", x);
            return this;
        }

        public final ContentValuesBuilder y(Integer y) {
            contentValues.put("y", y);
            return this;
        }

        /**
         * Stores the Integer as given, with no range check; zero and negative numbers are written
         * as they are, and CursorProxy.contentWidth returns them unchanged when the row is read
         * back.
         */
        public final ContentValuesBuilder contentWidth(Integer contentWidth) {
            contentValues.put("contentWidth", contentWidth);
            return this;
        }

        public final ContentValuesBuilder contentHeight(Integer contentHeight) {
            contentValues.put("contentHeight", contentHeight);
            return this;
        }

        /**
         * Kept apart from x: writing landscapeX never touches the "x" key, so each of the two
         * values can be set, left absent or nulled on its own.
         */
        public final ContentValuesBuilder landscapeX(Integer landscapeX) {
            contentValues.put("landscapeX", landscapeX);
            return this;
        }

        public final ContentValuesBuilder landscapeY(Integer landscapeY) {
            contentValues.put("landscapeY", landscapeY);
            return this;
        }

        /**
         * An Integer under its own key like the other size values; a null argument writes an
         * explicit null, whereas Adapter.getContentValues skips this call when its field is null.
         */
        public final ContentValuesBuilder landscapeContentWidth(Integer landscapeContentWidth) {
            contentValues.put("landscapeContentWidth", landscapeContentWidth);
            return this;
        }

        public final ContentValuesBuilder landscapeContentHeight(Integer landscapeContentHeight) {
            contentValues.put("landscapeContentHeight", landscapeContentHeight);
            return this;
        }

        /**
         * ContentValues keeps the Boolean object itself. When such a map is written to SQLite the
         * Boolean is bound as an integer, 1 for true and 0 for false, and CursorProxy turns it
         * back into a Boolean by testing getShort against zero, so true goes in as 1 and comes
         * back as true.
         */
        public final ContentValuesBuilder hideTitle(Boolean hideTitle) {
            contentValues.put("hideTitle", hideTitle);
            return this;
        }

        public final ContentValuesBuilder hideSummaryNumber(Boolean hideSummaryNumber) {
            contentValues.put("hideSummaryNumber", hideSummaryNumber);
            return this;
        }

        /**
         * Boolean flags are three-state throughout this class: true, false, or null. Writing false
         * stores 0, which reads back as false, while writing null stores SQL NULL, which reads
         * back as null rather than false.
         */
        public final ContentValuesBuilder hideSummaryNumberLabel(Boolean hideSummaryNumberLabel) {
            contentValues.put("hideSummaryNumberLabel", hideSummaryNumberLabel);
            return this;
        }

        public final ContentValuesBuilder hideTimeframe(Boolean hideTimeframe) {
            contentValues.put("hideTimeframe", hideTimeframe);
            return this;
        }

        public final ContentValuesBuilder hideFooter(Boolean hideFooter) {
            contentValues.put("hideFooter", hideFooter);
            return this;
        }

        public final ContentValuesBuilder hideHeaderIcons(Boolean hideHeaderIcons) {
            contentValues.put("hideHeaderIcons", hideHeaderIcons);
            return this;
        }

        /**
         * Stored as a Boolean object; addFromContentValues casts the entry to Boolean, so an
         * Integer 1 put under this key by other code would throw ClassCastException there instead
         * of being read as true.
         */
        public final ContentValuesBuilder hideLastUpdated(Boolean hideLastUpdated) {
            contentValues.put("hideLastUpdated", hideLastUpdated);
            return this;
        }

        public final ContentValuesBuilder hideMargins(Boolean hideMargins) {
            contentValues.put("hideMargins", hideMargins);
            return this;
        }

        /**
         * One more Boolean key; nothing in this builder makes it depend on or exclude the other
         * flags, so any combination of values, including all true, is written as given.
         */
        public final ContentValuesBuilder summaryNumberOnly(Boolean summaryNumberOnly) {
            contentValues.put("summaryNumberOnly", summaryNumberOnly);
            return this;
        }

        public final ContentValuesBuilder contentInstanceId(String contentInstanceId) {
            contentValues.put("contentInstanceId", contentInstanceId);
            return this;
        }

        public final ContentValuesBuilder interactionType(String interactionType) {
            contentValues.put("interactionType", interactionType);
            return this;
        }

        /**
         * The string is stored verbatim with no URL parsing or validation; an empty string or
         * malformed text is written and read back exactly as given.
         */
        public final ContentValuesBuilder interactionURL(String interactionURL) {
            contentValues.put("interactionURL", interactionURL);
            return this;
        }

        public final ContentValuesBuilder interactionEntityType(String interactionEntityType) {
            contentValues.put("interactionEntityType", interactionEntityType);
            return this;
        }

        public final ContentValuesBuilder interactionEntityId(String interactionEntityId) {
            contentValues.put("interactionEntityId", interactionEntityId);
            return this;
        }

        /**
         * Boolean like the hide flags; true is bound as 1 when the map reaches SQLite and
         * CursorProxy maps any nonzero stored value back to true.
         */
        public final ContentValuesBuilder allowCardToCardInteractions(Boolean allowCardToCardInteractions) {
            contentValues.put("allowCardToCardInteractions", allowCardToCardInteractions);
            return this;
        }

        public final ContentValuesBuilder persistFilters(Boolean persistFilters) {
            contentValues.put("persistFilters", persistFilters);
            return this;
        }

        public final ContentValuesBuilder selectIndividualCards(Boolean selectIndividualCards) {
            contentValues.put("selectIndividualCards", selectIndividualCards);
            return this;
        }

        /**
         * Takes one string; if it holds several entries, their format is up to the caller, because
         * nothing in this class splits or joins it.
         */
        public final ContentValuesBuilder selectedCardUrns(String selectedCardUrns) {
            contentValues.put("selectedCardUrns", selectedCardUrns);
            return this;
        }

        public final ContentValuesBuilder backgroundColor(String backgroundColor) {
            contentValues.put("backgroundColor", backgroundColor);
            return this;
        }

        public final ContentValuesBuilder textColor(String textColor) {
            contentValues.put("textColor", textColor);
            return this;
        }

        /**
         * Boolean flag written under "fitToFrame"; a null argument stores an explicit null, which
         * CursorProxy reads back as null rather than false.
         */
        public final ContentValuesBuilder fitToFrame(Boolean fitToFrame) {
            contentValues.put("fitToFrame", fitToFrame);
            return this;
        }

        /**
         * Integer, unlike backgroundReferenceId, which is a String; the proxy reads this one with
         * getInt and the other with getString, so the two keys cannot be swapped without changing
         * both readers.
         */
        public final ContentValuesBuilder backgroundId(Integer backgroundId) {
            contentValues.put("backgroundId", backgroundId);
            return this;
        }

        /**
         * Uses the Float overload of put, and CursorProxy reads it with getFloat, so a value such
         * as 0.5f returns as 0.5f. No range is enforced: 2.0f or -1.0f is stored as given.
         */
        public final ContentValuesBuilder backgroundAlpha(Float backgroundAlpha) {
            contentValues.put("backgroundAlpha", backgroundAlpha);
            return this;
        }

        public final ContentValuesBuilder darkMode(Boolean darkMode) {
            contentValues.put("darkMode", darkMode);
            return this;
        }

        public final ContentValuesBuilder hideOptionsMenu(Boolean hideOptionsMenu) {
            contentValues.put("hideOptionsMenu", hideOptionsMenu);
            return this;
        }

        /**
         * Stored verbatim; nothing in this class picks a different path based on the content type,
         * so any string is accepted.
         */
        public final ContentValuesBuilder contentType(String contentType) {
            contentValues.put("contentType", contentType);
            return this;
        }

        public final ContentValuesBuilder pageBackgroundColor(String pageBackgroundColor) {
            contentValues.put("pageBackgroundColor", pageBackgroundColor);
            return this;
        }

        public final ContentValuesBuilder pageTextColor(String pageTextColor) {
            contentValues.put("pageTextColor", pageTextColor);
            return this;
        }

        /**
         * Plain text under the key "src", stored without checks, like every other String column in
         * this builder.
         */
        public final ContentValuesBuilder src(String src) {
            contentValues.put("src", src);
            return this;
        }

        public final ContentValuesBuilder backgroundType(String backgroundType) {
            contentValues.put("backgroundType", backgroundType);
            return this;
        }

        public final ContentValuesBuilder backgroundReferenceId(String backgroundReferenceId) {
            contentValues.put("backgroundReferenceId", backgroundReferenceId);
            return this;
        }

        /**
         * Float through the Float overload of put; a ratio such as 16/9 is kept only to float
         * precision, so it comes back as the nearest float, about 1.7777778f.
         */
        public final ContentValuesBuilder aspectRatio(Float aspectRatio) {
            contentValues.put("aspectRatio", aspectRatio);
            return this;
        }

        /**
         * Kept separate from aspectRatio under its own key; setting one never fills in or changes
         * the other.
         */
        public final ContentValuesBuilder landscapeAspectRatio(Float landscapeAspectRatio) {
            contentValues.put("landscapeAspectRatio", landscapeAspectRatio);
            return this;
        }

        public final ContentValuesBuilder headerTitle(String headerTitle) {
            contentValues.put("headerTitle", headerTitle);
            return this;
        }

        /**
         * Integer under "pageWidth"; like every numeric setter here it takes the boxed type, so
         * null is a legal argument and is written as an explicit null.
         */
        public final ContentValuesBuilder pageWidth(Integer pageWidth) {
            contentValues.put("pageWidth", pageWidth);
            return this;
        }

        public final ContentValuesBuilder landscapePageWidth(Integer landscapePageWidth) {
            contentValues.put("landscapePageWidth", landscapePageWidth);
            return this;
        }

        /**
         * Boolean flag; the same three-state rule applies, so null, false and true all remain
         * distinct after a write and a later read through CursorProxy.
         */
        public final ContentValuesBuilder compactInteractionDefault(Boolean compactInteractionDefault) {
            contentValues.put("compactInteractionDefault", compactInteractionDefault);
            return this;
        }

        /**
         * Stored as one plain string. Nothing here parses or checks the JSON text, so malformed
         * JSON is written and read back unchanged, and any parsing happens wherever the value is
         * used.
         */
        public final ContentValuesBuilder parametersJson(String parametersJson) {
            contentValues.put("parametersJson", parametersJson);
            return this;
        }

        public final ContentValuesBuilder messageName(String messageName) {
            contentValues.put("messageName", messageName);
            return this;
        }

        public final ContentValuesBuilder displayMode(String displayMode) {
            contentValues.put("displayMode", displayMode);
            return this;
        }

        public final ContentValuesBuilder borderColor(String borderColor) {
            contentValues.put("borderColor", borderColor);
            return this;
        }

        /**
         * Integer key; no check for negative values, so -1 is written and read back as -1.
         */
        public final ContentValuesBuilder borderWidth(Integer borderWidth) {
            contentValues.put("borderWidth", borderWidth);
            return this;
        }

        public final ContentValuesBuilder cornerRadius(Integer cornerRadius) {
            contentValues.put("cornerRadius", cornerRadius);
            return this;
        }

        public final ContentValuesBuilder color(String color) {
            contentValues.put("color", color);
            return this;
        }

        /**
         * Integer under "fontSize", written as given with no lower or upper bound.
         */
        public final ContentValuesBuilder fontSize(Integer fontSize) {
            contentValues.put("fontSize", fontSize);
            return this;
        }

        public final ContentValuesBuilder fontStyle(String fontStyle) {
            contentValues.put("fontStyle", fontStyle);
            return this;
        }

        public final ContentValuesBuilder source(String source) {
            contentValues.put("source", source);
            return this;
        }

        public final ContentValuesBuilder formId(String formId) {
            contentValues.put("formId", formId);
            return this;
        }

        /**
         * Single string with no structure enforced here, like selectedCardUrns and tabs; callers
         * that pack a mapping into it must also unpack it themselves.
         */
        public final ContentValuesBuilder formFieldMapping(String formFieldMapping) {
            contentValues.put("formFieldMapping", formFieldMapping);
            return this;
        }

        public final ContentValuesBuilder formOutputDatasetId(String formOutputDatasetId) {
            contentValues.put("formOutputDatasetId", formOutputDatasetId);
            return this;
        }

        /**
         * Integer like standardDensity; the two keys are independent, so each can be set or left
         * absent without affecting the other.
         */
        public final ContentValuesBuilder compactDensity(Integer compactDensity) {
            contentValues.put("compactDensity", compactDensity);
            return this;
        }

        public final ContentValuesBuilder standardDensity(Integer standardDensity) {
            contentValues.put("standardDensity", standardDensity);
            return this;
        }

        public final ContentValuesBuilder tabId(String tabId) {
            contentValues.put("tabId", tabId);
            return this;
        }

        /**
         * One string for the whole value; if it holds a list, this class never splits or joins it.
         */
        public final ContentValuesBuilder tabs(String tabs) {
            contentValues.put("tabs", tabs);
            return this;
        }

        public final ContentValuesBuilder isSelected(Boolean isSelected) {
            contentValues.put("isSelected", isSelected);
            return this;
        }

        public final ContentValuesBuilder iconName(String iconName) {
            contentValues.put("iconName", iconName);
            return this;
        }

        /**
         * Stored as a String, unlike the Integer sizes elsewhere in this builder, so a
         * numeric-looking value such as "24" stays text and CursorProxy reads it with getString.
         */
        public final ContentValuesBuilder iconSize(String iconSize) {
            contentValues.put("iconSize", iconSize);
            return this;
        }

        public final ContentValuesBuilder iconColor(String iconColor) {
            contentValues.put("iconColor", iconColor);
            return this;
        }

        /**
         * A String, unlike backgroundAlpha, which is a Float; the proxy reads this column with
         * getString, so "0.5" comes back as the text "0.5", not as a number.
         */
        public final ContentValuesBuilder iconOpacity(String iconOpacity) {
            contentValues.put("iconOpacity", iconOpacity);
            return this;
        }

        public final ContentValuesBuilder iconPosition(String iconPosition) {
            contentValues.put("iconPosition", iconPosition);
            return this;
        }

        /**
         * Boolean flag like the others; what it changes depends on code that reads this record,
         * since this builder only stores it.
         */
        public final ContentValuesBuilder isLandscapeElement(Boolean isLandscapeElement) {
            contentValues.put("isLandscapeElement", isLandscapeElement);
            return this;
        }

        public final ContentValuesBuilder acceptFiltersForm(Boolean acceptFiltersForm) {
            contentValues.put("acceptFiltersForm", acceptFiltersForm);
            return this;
        }

        /**
         * Plain text with no format check; comparing or ordering these values is left to the
         * caller.
         */
        public final ContentValuesBuilder modelVersion(String modelVersion) {
            contentValues.put("modelVersion", modelVersion);
            return this;
        }

        /**
         * The last key in PROJECTION; like all the setters it returns the same builder, so calls
         * can be chained in any order.
         */
        public final ContentValuesBuilder modelId(String modelId) {
            contentValues.put("modelId", modelId);
            return this;
        }

        /**
         * Returns the builder's own map, not a copy. A builder on which no setter was called
         * yields an empty ContentValues with no keys at all.
         */
        public final ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Live view of the cursor's current row: nothing is copied, so each accessor reads whichever
     * row the cursor is on at call time, and moving the cursor changes later results. Accessors
     * return null instead of throwing when the column is missing, the cursor is closed, the
     * position is at or past the count, or the stored value is SQL NULL. The caller must first
     * move the cursor onto a row; the position check covers only the end of the result.
     */
    public static final class CursorProxy implements LayoutContent {
        /**
         * Not owned by the proxy: it never moves or closes the cursor, so the caller controls both
         * its position and its lifetime.
         */
        private final Cursor cursor;
        /**
         * Maps each column name to the index returned by getColumnIndex, including -1 for columns
         * the cursor lacks, so each name is looked up at most once per map. When callers pass one
         * map for several cursors, those cursors must list their columns in the same order,
         * because a cached index is reused without being checked against the new cursor.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Private: instances come from wrapCursor, which supplies either a fresh map or one the
         * caller wants to share across rows or cursors.
         */
        private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * Checks the cache first; on a miss it asks the cursor and stores the answer even when it
         * is -1, so a column missing from the query costs one getColumnIndex call instead of one
         * per accessor call. Example: on a cursor whose columns are layoutContentId then x, the
         * first call for "x" stores 1 and returns 1, and the second call returns 1 straight from
         * the map.
         */
        private int lookupColumnIndexCached(String columnName) {
            // containsKey is used rather than a null test on get, so a stored -1 counts as a hit
            // and a missing column is not looked up again.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                // The cast matches what the miss branch stores, an autoboxed int; a shared map
                // that some other code filled with non-Integer values would throw
                // ClassCastException here.
                return ((Integer) mCachedColumnIndexCache.get(columnName)).intValue();
            }
        }

        /**
         * The index comes from the shared cache, so the first accessor call for a column pays for
         * the lookup and later calls, from this proxy or another one given the same map, reuse it.
         */
        @Nullable
        @Override
        public final String layoutContentId() {
            int columnIndex = lookupColumnIndexCached("layoutContentId");
            // Each condition guards a different failure: -1 means the query has no such column,
            // isClosed avoids reading a released cursor, the column-count test catches an index
            // cached from a wider cursor, the position test returns null once the cursor has moved
            // past the last row, and isNull keeps SQL NULL as Java null. The conditions are
            // checked left to right and stop at the first false one, so getString runs only when
            // all of them pass.
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Reads text with getString on the current row; an empty string stays empty, and only SQL
         * NULL or one of the guard failures produces null.
         */
        @Nullable
        @Override
        public final String contentPageUrn() {
            int columnIndex = lookupColumnIndexCached("contentPageUrn");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Same guarded read as layoutContentId, keyed on "contentCardUrn"; a query that did not
         * select this column gives -1 from the cache and the accessor returns null without
         * touching the cursor data.
         */
        @Nullable
        @Override
        public final String contentCardUrn() {
            int columnIndex = lookupColumnIndexCached("contentCardUrn");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Returns the stored text unchanged; comparing it against known types is left to the
         * caller, since the proxy does no mapping.
         */
        @Nullable
        @Override
        public final String contentCardType() {
            int columnIndex = lookupColumnIndexCached("contentCardType");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded String read; if the cursor was closed after the proxy was created, this returns
         * null instead of throwing.
         */
        @Nullable
        @Override
        public final String contentBadgeType() {
            int columnIndex = lookupColumnIndexCached("contentBadgeType");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Reads "contentContainerId" as text from whichever row the cursor is on at call time, so
         * two calls separated by moveToNext can return different values.
         */
        @Nullable
        @Override
        public final String contentContainerId() {
            int columnIndex = lookupColumnIndexCached("contentContainerId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Reads the column with getLong and boxes it, so a stored 3000000000 comes back as
         * 3000000000L; the wider type matches the Long used in ContentValuesBuilder and Adapter.
         */
        @Nullable
        @Override
        public final Long variableControlId() {
            int columnIndex = lookupColumnIndexCached("variableControlId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Long.valueOf(this.cursor.getLong(columnIndex)) : null;
        }

        /**
         * Reads with getInt and boxes the result; a stored 120 returns Integer 120. For a stored
         * number outside the int range the result depends on the Cursor implementation, so such
         * values do not belong in this column.
         */
        @Nullable
        @Override
        public final Integer x() {
            int columnIndex = lookupColumnIndexCached("x");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read guarded like the others; SQL NULL returns null, not 0, so callers can tell
         * a missing coordinate from a zero one.
         */
        @Nullable
        @Override
        public final Integer y() {
            int columnIndex = lookupColumnIndexCached("y");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "contentWidth"; a stored 0 returns Integer 0, which is distinct from the
         * null returned for SQL NULL.
         */
        @Nullable
        @Override
        public final Integer contentWidth() {
            int columnIndex = lookupColumnIndexCached("contentWidth");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Same Integer read as contentWidth for the "contentHeight" column; the two share the
         * index cache but each column gets its own entry.
         */
        @Nullable
        @Override
        public final Integer contentHeight() {
            int columnIndex = lookupColumnIndexCached("contentHeight");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "landscapeX", independent of x: each column is looked up by its own
         * name, so one can be null while the other holds a value.
         */
        @Nullable
        @Override
        public final Integer landscapeX() {
            int columnIndex = lookupColumnIndexCached("landscapeX");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "landscapeY"; a column missing from the query is cached as -1 on the
         * first call and returns null on every call after that.
         */
        @Nullable
        @Override
        public final Integer landscapeY() {
            int columnIndex = lookupColumnIndexCached("landscapeY");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "landscapeContentWidth"; negative stored values are returned as they
         * are, since the proxy applies no range check.
         */
        @Nullable
        @Override
        public final Integer landscapeContentWidth() {
            int columnIndex = lookupColumnIndexCached("landscapeContentWidth");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "landscapeContentHeight"; like every accessor here it does not move the
         * cursor, so it is safe to call in any order relative to the other accessors.
         */
        @Nullable
        @Override
        public final Integer landscapeContentHeight() {
            int columnIndex = lookupColumnIndexCached("landscapeContentHeight");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Reads the flag with getShort and treats any nonzero value as true: stored 0 gives false,
         * 1 gives true, and -1 also gives true. SQL NULL gives null, so the result has three
         * states.
         */
        @Nullable
        @Override
        public final Boolean hideTitle() {
            int columnIndex = lookupColumnIndexCached("hideTitle");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Same nonzero test as hideTitle; a Boolean written through ContentValuesBuilder is stored
         * as 1 or 0, so true and false survive the round trip exactly.
         */
        @Nullable
        @Override
        public final Boolean hideSummaryNumber() {
            int columnIndex = lookupColumnIndexCached("hideSummaryNumber");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean from getShort(...) != 0; a column missing from the query returns null, which
         * callers must not read as false.
         */
        @Nullable
        @Override
        public final Boolean hideSummaryNumberLabel() {
            int columnIndex = lookupColumnIndexCached("hideSummaryNumberLabel");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Three-state Boolean read of "hideTimeframe": null for SQL NULL or a missing column,
         * otherwise true for any nonzero stored number.
         */
        @Nullable
        @Override
        public final Boolean hideTimeframe() {
            int columnIndex = lookupColumnIndexCached("hideTimeframe");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "hideFooter"; the column index is cached under the name "hideFooter" in
         * the shared map on first use.
         */
        @Nullable
        @Override
        public final Boolean hideFooter() {
            int columnIndex = lookupColumnIndexCached("hideFooter");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Nonzero-means-true read of "hideHeaderIcons"; a stored 2 reads as true just like 1.
         */
        @Nullable
        @Override
        public final Boolean hideHeaderIcons() {
            int columnIndex = lookupColumnIndexCached("hideHeaderIcons");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "hideLastUpdated"; after the cursor moves past the last row the position
         * test fails and this returns null.
         */
        @Nullable
        @Override
        public final Boolean hideLastUpdated() {
            int columnIndex = lookupColumnIndexCached("hideLastUpdated");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "hideMargins"; returns null once the cursor is closed rather than
         * throwing.
         */
        @Nullable
        @Override
        public final Boolean hideMargins() {
            int columnIndex = lookupColumnIndexCached("hideMargins");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "summaryNumberOnly"; the proxy does not relate it to the hide flags,
         * each column is read on its own.
         */
        @Nullable
        @Override
        public final Boolean summaryNumberOnly() {
            int columnIndex = lookupColumnIndexCached("summaryNumberOnly");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Text read of "contentInstanceId" with the same guard chain; the value is the current
         * row's, not a copy taken when the proxy was created.
         */
        @Nullable
        @Override
        public final String contentInstanceId() {
            int columnIndex = lookupColumnIndexCached("contentInstanceId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Returns the stored text verbatim; no mapping to a fixed set of values happens here.
         */
        @Nullable
        @Override
        public final String interactionType() {
            int columnIndex = lookupColumnIndexCached("interactionType");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Returns the URL text exactly as stored, with no parsing or validation; an empty string
         * stays an empty string.
         */
        @Nullable
        @Override
        public final String interactionURL() {
            int columnIndex = lookupColumnIndexCached("interactionURL");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded String read of "interactionEntityType"; SQL NULL returns null rather than an
         * empty string.
         */
        @Nullable
        @Override
        public final String interactionEntityType() {
            int columnIndex = lookupColumnIndexCached("interactionEntityType");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * String read of "interactionEntityId"; stored as text, so an id written as "42" returns
         * the string "42", not a number.
         */
        @Nullable
        @Override
        public final String interactionEntityId() {
            int columnIndex = lookupColumnIndexCached("interactionEntityId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Three-state Boolean from getShort(...) != 0 for "allowCardToCardInteractions"; null
         * means the value was absent or the read was guarded off.
         */
        @Nullable
        @Override
        public final Boolean allowCardToCardInteractions() {
            int columnIndex = lookupColumnIndexCached("allowCardToCardInteractions");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "persistFilters"; the proxy keeps nothing between calls except the
         * column index, so each call reads the cursor again.
         */
        @Nullable
        @Override
        public final Boolean persistFilters() {
            int columnIndex = lookupColumnIndexCached("persistFilters");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "selectIndividualCards"; how it relates to selectedCardUrns is left to
         * callers, since each column is read independently.
         */
        @Nullable
        @Override
        public final Boolean selectIndividualCards() {
            int columnIndex = lookupColumnIndexCached("selectIndividualCards");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Returns the whole column as one string; if it holds several entries, this accessor does
         * not split them.
         */
        @Nullable
        @Override
        public final String selectedCardUrns() {
            int columnIndex = lookupColumnIndexCached("selectedCardUrns");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "backgroundColor"; the string is returned as stored, with no color
         * parsing.
         */
        @Nullable
        @Override
        public final String backgroundColor() {
            int columnIndex = lookupColumnIndexCached("backgroundColor");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Text read of "textColor" returned unchanged; format checks, if any, belong to the code
         * that uses it.
         */
        @Nullable
        @Override
        public final String textColor() {
            int columnIndex = lookupColumnIndexCached("textColor");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Boolean read of "fitToFrame" with the nonzero test; SQL NULL stays null.
         */
        @Nullable
        @Override
        public final Boolean fitToFrame() {
            int columnIndex = lookupColumnIndexCached("fitToFrame");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Integer read with getInt, unlike backgroundReferenceId, which is read as text; a stored
         * 7 returns Integer 7.
         */
        @Nullable
        @Override
        public final Integer backgroundId() {
            int columnIndex = lookupColumnIndexCached("backgroundId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Reads with getFloat; SQLite stores real numbers as doubles, so a stored 0.1 returns the
         * nearest float, about 0.1f, and a stored 0.5 returns exactly 0.5f.
         */
        @Nullable
        @Override
        public final Float backgroundAlpha() {
            int columnIndex = lookupColumnIndexCached("backgroundAlpha");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Float.valueOf(this.cursor.getFloat(columnIndex)) : null;
        }

        /**
         * Boolean read of "darkMode"; stored 0 gives false and SQL NULL gives null, so callers can
         * tell an unset value from an explicit false.
         */
        @Nullable
        @Override
        public final Boolean darkMode() {
            int columnIndex = lookupColumnIndexCached("darkMode");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "hideOptionsMenu" with the same nonzero test as the other flags.
         */
        @Nullable
        @Override
        public final Boolean hideOptionsMenu() {
            int columnIndex = lookupColumnIndexCached("hideOptionsMenu");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Text read of "contentType"; the proxy returns it without choosing behavior from its
         * value.
         */
        @Nullable
        @Override
        public final String contentType() {
            int columnIndex = lookupColumnIndexCached("contentType");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded String read of "pageBackgroundColor", separate from backgroundColor; each is
         * cached under its own name.
         */
        @Nullable
        @Override
        public final String pageBackgroundColor() {
            int columnIndex = lookupColumnIndexCached("pageBackgroundColor");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded String read of "pageTextColor", separate from textColor.
         */
        @Nullable
        @Override
        public final String pageTextColor() {
            int columnIndex = lookupColumnIndexCached("pageTextColor");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Text read of the "src" column, returned as stored.
         */
        @Nullable
        @Override
        public final String src() {
            int columnIndex = lookupColumnIndexCached("src");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * String read of "backgroundType"; nothing here checks it against backgroundId or
         * backgroundReferenceId.
         */
        @Nullable
        @Override
        public final String backgroundType() {
            int columnIndex = lookupColumnIndexCached("backgroundType");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Read as text with getString, while backgroundId is read with getInt; the two columns are
         * independent.
         */
        @Nullable
        @Override
        public final String backgroundReferenceId() {
            int columnIndex = lookupColumnIndexCached("backgroundReferenceId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Float read with getFloat; a stored 1.5 returns 1.5f, and a ratio with no exact binary
         * form returns its nearest float.
         */
        @Nullable
        @Override
        public final Float aspectRatio() {
            int columnIndex = lookupColumnIndexCached("aspectRatio");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Float.valueOf(this.cursor.getFloat(columnIndex)) : null;
        }

        /**
         * Float read of "landscapeAspectRatio", independent of aspectRatio; either can be null
         * while the other holds a value.
         */
        @Nullable
        @Override
        public final Float landscapeAspectRatio() {
            int columnIndex = lookupColumnIndexCached("landscapeAspectRatio");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Float.valueOf(this.cursor.getFloat(columnIndex)) : null;
        }

        /**
         * Guarded String read of "headerTitle"; an empty title stays empty rather than turning
         * into null.
         */
        @Nullable
        @Override
        public final String headerTitle() {
            int columnIndex = lookupColumnIndexCached("headerTitle");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Integer read of "pageWidth"; a value beyond the int range gives an
         * implementation-dependent result, as with every getInt read here.
         */
        @Nullable
        @Override
        public final Integer pageWidth() {
            int columnIndex = lookupColumnIndexCached("pageWidth");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "landscapePageWidth", looked up by its own name and cached separately
         * from pageWidth.
         */
        @Nullable
        @Override
        public final Integer landscapePageWidth() {
            int columnIndex = lookupColumnIndexCached("landscapePageWidth");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Boolean read of "compactInteractionDefault" with the nonzero test; null means absent
         * rather than false.
         */
        @Nullable
        @Override
        public final Boolean compactInteractionDefault() {
            int columnIndex = lookupColumnIndexCached("compactInteractionDefault");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Returns the raw JSON text without parsing it, so malformed content comes back unchanged
         * and any parse error surfaces only in the caller.
         */
        @Nullable
        @Override
        public final String parametersJson() {
            int columnIndex = lookupColumnIndexCached("parametersJson");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "messageName".
         */
        @Nullable
        @Override
        public final String messageName() {
            int columnIndex = lookupColumnIndexCached("messageName");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "displayMode", returned as stored.
         */
        @Nullable
        @Override
        public final String displayMode() {
            int columnIndex = lookupColumnIndexCached("displayMode");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "borderColor"; no link to borderWidth is enforced, so a color can
         * exist with a null width.
         */
        @Nullable
        @Override
        public final String borderColor() {
            int columnIndex = lookupColumnIndexCached("borderColor");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Integer read of "borderWidth"; a stored 0 returns Integer 0, distinct from null.
         */
        @Nullable
        @Override
        public final Integer borderWidth() {
            int columnIndex = lookupColumnIndexCached("borderWidth");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "cornerRadius" with the guard chain; negative values pass through
         * unchanged.
         */
        @Nullable
        @Override
        public final Integer cornerRadius() {
            int columnIndex = lookupColumnIndexCached("cornerRadius");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Guarded text read of the "color" column.
         */
        @Nullable
        @Override
        public final String color() {
            int columnIndex = lookupColumnIndexCached("color");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Integer read of "fontSize"; like the other numeric reads it boxes the value, so null can
         * signal a missing column.
         */
        @Nullable
        @Override
        public final Integer fontSize() {
            int columnIndex = lookupColumnIndexCached("fontSize");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Text read of "fontStyle", unlike fontSize, which is numeric.
         */
        @Nullable
        @Override
        public final String fontStyle() {
            int columnIndex = lookupColumnIndexCached("fontStyle");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of the "source" column.
         */
        @Nullable
        @Override
        public final String source() {
            int columnIndex = lookupColumnIndexCached("source");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "formId".
         */
        @Nullable
        @Override
        public final String formId() {
            int columnIndex = lookupColumnIndexCached("formId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Returns the whole mapping as one string; any structure inside it is left for the caller
         * to parse.
         */
        @Nullable
        @Override
        public final String formFieldMapping() {
            int columnIndex = lookupColumnIndexCached("formFieldMapping");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "formOutputDatasetId".
         */
        @Nullable
        @Override
        public final String formOutputDatasetId() {
            int columnIndex = lookupColumnIndexCached("formOutputDatasetId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Integer read of "compactDensity", independent of standardDensity.
         */
        @Nullable
        @Override
        public final Integer compactDensity() {
            int columnIndex = lookupColumnIndexCached("compactDensity");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Integer read of "standardDensity"; the two density columns share no cache entry.
         */
        @Nullable
        @Override
        public final Integer standardDensity() {
            int columnIndex = lookupColumnIndexCached("standardDensity");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Integer.valueOf(this.cursor.getInt(columnIndex)) : null;
        }

        /**
         * Guarded text read of "tabId".
         */
        @Nullable
        @Override
        public final String tabId() {
            int columnIndex = lookupColumnIndexCached("tabId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * One string for the whole column; if it lists several tabs, the proxy does not split it.
         */
        @Nullable
        @Override
        public final String tabs() {
            int columnIndex = lookupColumnIndexCached("tabs");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Boolean read of "isSelected" with the nonzero test; the cached key is "isSelected",
         * matching PROJECTION.
         */
        @Nullable
        @Override
        public final Boolean isSelected() {
            int columnIndex = lookupColumnIndexCached("isSelected");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Guarded text read of "iconName".
         */
        @Nullable
        @Override
        public final String iconName() {
            int columnIndex = lookupColumnIndexCached("iconName");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Read as a String, unlike the Integer size columns, so a stored "24" returns the text
         * "24".
         */
        @Nullable
        @Override
        public final String iconSize() {
            int columnIndex = lookupColumnIndexCached("iconSize");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "iconColor".
         */
        @Nullable
        @Override
        public final String iconColor() {
            int columnIndex = lookupColumnIndexCached("iconColor");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Read with getString, while backgroundAlpha uses getFloat; a stored "0.5" comes back as
         * text.
         */
        @Nullable
        @Override
        public final String iconOpacity() {
            int columnIndex = lookupColumnIndexCached("iconOpacity");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "iconPosition".
         */
        @Nullable
        @Override
        public final String iconPosition() {
            int columnIndex = lookupColumnIndexCached("iconPosition");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Boolean read of "isLandscapeElement"; the proxy does not use it to pick between the
         * landscape and regular columns, since every accessor reads its own column.
         */
        @Nullable
        @Override
        public final Boolean isLandscapeElement() {
            int columnIndex = lookupColumnIndexCached("isLandscapeElement");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Boolean read of "acceptFiltersForm" with the same nonzero test.
         */
        @Nullable
        @Override
        public final Boolean acceptFiltersForm() {
            int columnIndex = lookupColumnIndexCached("acceptFiltersForm");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? Boolean.valueOf(this.cursor.getShort(columnIndex) != 0) : null;
        }

        /**
         * Guarded text read of "modelVersion", returned unchanged.
         */
        @Nullable
        @Override
        public final String modelVersion() {
            int columnIndex = lookupColumnIndexCached("modelVersion");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }

        /**
         * Guarded text read of "modelId"; like every accessor it may be called before or after the
         * others, since none of them moves the cursor.
         */
        @Nullable
        @Override
        public final String modelId() {
            int columnIndex = lookupColumnIndexCached("modelId");
            return columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() && !this.cursor.isNull(columnIndex) ? this.cursor.getString(columnIndex) : null;
        }
    }

    public static final class Adapter extends ResponseAdapter implements LayoutContent {
        /**
         * Every field is a boxed type so that null can mean absent: a JSON key missing from the
         * input leaves its field null, and getContentValues then omits that key. Each serialized
         * name equals the column key, so JSON, ContentValues and cursor all use the same names.
         */
        @SerializedName("layoutContentId")
        private String layoutContentId;

        @SerializedName("contentPageUrn")
        private String contentPageUrn;

        @SerializedName("contentCardUrn")
        private String contentCardUrn;

        @SerializedName("contentCardType")
        private String contentCardType;

        @SerializedName("contentBadgeType")
        private String contentBadgeType;

        @SerializedName("contentContainerId")
        private String contentContainerId;

        /**
         * Long, matching the Long put in ContentValuesBuilder and the getLong read in CursorProxy;
         * a JSON number above the int range still fits.
         */
        @SerializedName("variableControlId")
        private Long variableControlId;

        /**
         * Integer coordinate field; a JSON number with a fraction, such as 1.5, cannot be
         * deserialized into an Integer and fails the whole parse.
         */
        @SerializedName("x")
        private Integer x;

        @SerializedName("y")
        private Integer y;

        @SerializedName("contentWidth")
        private Integer contentWidth;

        @SerializedName("contentHeight")
        private Integer contentHeight;

        @SerializedName("landscapeX")
        private Integer landscapeX;

        @SerializedName("landscapeY")
        private Integer landscapeY;

        @SerializedName("landscapeContentWidth")
        private Integer landscapeContentWidth;

        @SerializedName("landscapeContentHeight")
        private Integer landscapeContentHeight;

        /**
         * A JSON true or false maps straight to this Boolean; a missing key leaves null, which
         * stays distinct from false in every form this class converts to.
         */
        @SerializedName("hideTitle")
        private Boolean hideTitle;

        @SerializedName("hideSummaryNumber")
        private Boolean hideSummaryNumber;

        @SerializedName("hideSummaryNumberLabel")
        private Boolean hideSummaryNumberLabel;

        @SerializedName("hideTimeframe")
        private Boolean hideTimeframe;

        @SerializedName("hideFooter")
        private Boolean hideFooter;

        @SerializedName("hideHeaderIcons")
        private Boolean hideHeaderIcons;

        @SerializedName("hideLastUpdated")
        private Boolean hideLastUpdated;

        @SerializedName("hideMargins")
        private Boolean hideMargins;

        @SerializedName("summaryNumberOnly")
        private Boolean summaryNumberOnly;

        @SerializedName("contentInstanceId")
        private String contentInstanceId;

        @SerializedName("interactionType")
        private String interactionType;

        @SerializedName("interactionURL")
        private String interactionURL;

        @SerializedName("interactionEntityType")
        private String interactionEntityType;

        @SerializedName("interactionEntityId")
        private String interactionEntityId;

        @SerializedName("allowCardToCardInteractions")
        private Boolean allowCardToCardInteractions;

        @SerializedName("persistFilters")
        private Boolean persistFilters;

        @SerializedName("selectIndividualCards")
        private Boolean selectIndividualCards;

        @SerializedName("selectedCardUrns")
        private String selectedCardUrns;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("textColor")
        private String textColor;

        @SerializedName("fitToFrame")
        private Boolean fitToFrame;

        @SerializedName("backgroundId")
        private Integer backgroundId;

        /**
         * Float; a JSON number such as 0.75 deserializes to 0.75f, and larger precision is rounded
         * to the nearest float.
         */
        @SerializedName("backgroundAlpha")
        private Float backgroundAlpha;

        @SerializedName("darkMode")
        private Boolean darkMode;

        @SerializedName("hideOptionsMenu")
        private Boolean hideOptionsMenu;

        @SerializedName("contentType")
        private String contentType;

        @SerializedName("pageBackgroundColor")
        private String pageBackgroundColor;

        @SerializedName("pageTextColor")
        private String pageTextColor;

        @SerializedName("src")
        private String src;

        @SerializedName("backgroundType")
        private String backgroundType;

        @SerializedName("backgroundReferenceId")
        private String backgroundReferenceId;

        /**
         * Float like landscapeAspectRatio; null when the JSON key is absent, and then left out of
         * getContentValues.
         */
        @SerializedName("aspectRatio")
        private Float aspectRatio;

        @SerializedName("landscapeAspectRatio")
        private Float landscapeAspectRatio;

        @SerializedName("headerTitle")
        private String headerTitle;

        @SerializedName("pageWidth")
        private Integer pageWidth;

        @SerializedName("landscapePageWidth")
        private Integer landscapePageWidth;

        @SerializedName("compactInteractionDefault")
        private Boolean compactInteractionDefault;

        /**
         * Held as plain text: a JSON string under this key fills it, while a nested JSON object
         * under the same key would not deserialize into a String field.
         */
        @SerializedName("parametersJson")
        private String parametersJson;

        @SerializedName("messageName")
        private String messageName;

        @SerializedName("displayMode")
        private String displayMode;

        @SerializedName("borderColor")
        private String borderColor;

        @SerializedName("borderWidth")
        private Integer borderWidth;

        @SerializedName("cornerRadius")
        private Integer cornerRadius;

        @SerializedName("color")
        private String color;

        @SerializedName("fontSize")
        private Integer fontSize;

        @SerializedName("fontStyle")
        private String fontStyle;

        @SerializedName("source")
        private String source;

        @SerializedName("formId")
        private String formId;

        @SerializedName("formFieldMapping")
        private String formFieldMapping;

        @SerializedName("formOutputDatasetId")
        private String formOutputDatasetId;

        @SerializedName("compactDensity")
        private Integer compactDensity;

        @SerializedName("standardDensity")
        private Integer standardDensity;

        @SerializedName("tabId")
        private String tabId;

        @SerializedName("tabs")
        private String tabs;

        @SerializedName("isSelected")
        private Boolean isSelected;

        @SerializedName("iconName")
        private String iconName;

        /**
         * A String field, so the JSON must give a string here; the other size fields in this class
         * are Integers.
         */
        @SerializedName("iconSize")
        private String iconSize;

        @SerializedName("iconColor")
        private String iconColor;

        /**
         * A String field, unlike the Float backgroundAlpha; the text is stored and written back
         * without conversion.
         */
        @SerializedName("iconOpacity")
        private String iconOpacity;

        @SerializedName("iconPosition")
        private String iconPosition;

        @SerializedName("isLandscapeElement")
        private Boolean isLandscapeElement;

        @SerializedName("acceptFiltersForm")
        private Boolean acceptFiltersForm;

        @SerializedName("modelVersion")
        private String modelVersion;

        @SerializedName("modelId")
        private String modelId;

        /**
         * No-argument constructor that leaves every field null, which lets reflection-based
         * deserializers such as Gson create the object and then set fields by their serialized
         * names.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Assigns all fields as given with no checks or defaults. It is private and reached only
         * from Builder.build() and the buildFromCursor methods, all of which pass arguments in
         * this exact order.
         */
        private Adapter(String layoutContentId,
                       String contentPageUrn,
                       String contentCardUrn,
                       String contentCardType,
                       String contentBadgeType,
                       String contentContainerId,
                       Long variableControlId,
                       Integer x,
                       Integer y,
                       Integer contentWidth,
                       Integer contentHeight,
                       Integer landscapeX,
                       Integer landscapeY,
                       Integer landscapeContentWidth,
                       Integer landscapeContentHeight,
                       Boolean hideTitle,
                       Boolean hideSummaryNumber,
                       Boolean hideSummaryNumberLabel,
                       Boolean hideTimeframe,
                       Boolean hideFooter,
                       Boolean hideHeaderIcons,
                       Boolean hideLastUpdated,
                       Boolean hideMargins,
                       Boolean summaryNumberOnly,
                       String contentInstanceId,
                       String interactionType,
                       String interactionURL,
                       String interactionEntityType,
                       String interactionEntityId,
                       Boolean allowCardToCardInteractions,
                       Boolean persistFilters,
                       Boolean selectIndividualCards,
                       String selectedCardUrns,
                       String backgroundColor,
                       String textColor,
                       Boolean fitToFrame,
                       Integer backgroundId,
                       Float backgroundAlpha,
                       Boolean darkMode,
                       Boolean hideOptionsMenu,
                       String contentType,
                       String pageBackgroundColor,
                       String pageTextColor,
                       String src,
                       String backgroundType,
                       String backgroundReferenceId,
                       Float aspectRatio,
                       Float landscapeAspectRatio,
                       String headerTitle,
                       Integer pageWidth,
                       Integer landscapePageWidth,
                       Boolean compactInteractionDefault,
                       String parametersJson,
                       String messageName,
                       String displayMode,
                       String borderColor,
                       Integer borderWidth,
                       Integer cornerRadius,
                       String color,
                       Integer fontSize,
                       String fontStyle,
                       String source,
                       String formId,
                       String formFieldMapping,
                       String formOutputDatasetId,
                       Integer compactDensity,
                       Integer standardDensity,
                       String tabId,
                       String tabs,
                       Boolean isSelected,
                       String iconName,
                       String iconSize,
                       String iconColor,
                       String iconOpacity,
                       String iconPosition,
                       Boolean isLandscapeElement,
                       Boolean acceptFiltersForm,
                       String modelVersion,
                       String modelId) {
            // Both constructors pass the same argument to ResponseAdapter, so objects built from
            // JSON, from a Builder or from a cursor start from the same base state.
            super(0);
            this.layoutContentId = layoutContentId;
            this.contentPageUrn = contentPageUrn;
            this.contentCardUrn = contentCardUrn;
            this.contentCardType = contentCardType;
            this.contentBadgeType = contentBadgeType;
            this.contentContainerId = contentContainerId;
            this.variableControlId = variableControlId;
            this.x = x;
            this.y = y;
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;
            this.landscapeX = landscapeX;
            this.landscapeY = landscapeY;
            this.landscapeContentWidth = landscapeContentWidth;
            this.landscapeContentHeight = landscapeContentHeight;
            this.hideTitle = hideTitle;
            this.hideSummaryNumber = hideSummaryNumber;
            this.hideSummaryNumberLabel = hideSummaryNumberLabel;
            this.hideTimeframe = hideTimeframe;
            this.hideFooter = hideFooter;
            this.hideHeaderIcons = hideHeaderIcons;
            this.hideLastUpdated = hideLastUpdated;
            this.hideMargins = hideMargins;
            this.summaryNumberOnly = summaryNumberOnly;
            this.contentInstanceId = contentInstanceId;
            this.interactionType = interactionType;
            this.interactionURL = interactionURL;
            this.interactionEntityType = interactionEntityType;
            this.interactionEntityId = interactionEntityId;
            this.allowCardToCardInteractions = allowCardToCardInteractions;
            this.persistFilters = persistFilters;
            this.selectIndividualCards = selectIndividualCards;
            this.selectedCardUrns = selectedCardUrns;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.fitToFrame = fitToFrame;
            this.backgroundId = backgroundId;
            this.backgroundAlpha = backgroundAlpha;
            this.darkMode = darkMode;
            this.hideOptionsMenu = hideOptionsMenu;
            this.contentType = contentType;
            this.pageBackgroundColor = pageBackgroundColor;
            this.pageTextColor = pageTextColor;
            this.src = src;
            this.backgroundType = backgroundType;
            this.backgroundReferenceId = backgroundReferenceId;
            this.aspectRatio = aspectRatio;
            this.landscapeAspectRatio = landscapeAspectRatio;
            this.headerTitle = headerTitle;
            this.pageWidth = pageWidth;
            this.landscapePageWidth = landscapePageWidth;
            this.compactInteractionDefault = compactInteractionDefault;
            this.parametersJson = parametersJson;
            this.messageName = messageName;
            this.displayMode = displayMode;
            this.borderColor = borderColor;
            this.borderWidth = borderWidth;
            this.cornerRadius = cornerRadius;
            this.color = color;
            this.fontSize = fontSize;
            this.fontStyle = fontStyle;
            this.source = source;
            this.formId = formId;
            this.formFieldMapping = formFieldMapping;
            this.formOutputDatasetId = formOutputDatasetId;
            this.compactDensity = compactDensity;
            this.standardDensity = standardDensity;
            this.tabId = tabId;
            this.tabs = tabs;
            this.isSelected = isSelected;
            this.iconName = iconName;
            this.iconSize = iconSize;
            this.iconColor = iconColor;
            this.iconOpacity = iconOpacity;
            this.iconPosition = iconPosition;
            this.isLandscapeElement = isLandscapeElement;
            this.acceptFiltersForm = acceptFiltersForm;
            this.modelVersion = modelVersion;
            this.modelId = modelId;
        }

        /**
         * Fresh Builder with every field null; each call returns a new one, so builders are never
         * shared.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Takes a snapshot of any LayoutContent, for example a CursorProxy on its current row, by
         * reading each accessor once into a Builder. The result does not reference the source, so
         * later cursor moves or setter calls on the source do not affect it. A null argument fails
         * with NullPointerException on the first accessor call.
         */
        public static Adapter copy(LayoutContent layoutContent) {
            Builder builder = builder();

            // Null values pass straight through: a source accessor that returns null leaves the
            // matching Builder field null, so the copy keeps the source's absent values.
            builder.layoutContentId(layoutContent.layoutContentId());
            builder.contentPageUrn(layoutContent.contentPageUrn());
            builder.contentCardUrn(layoutContent.contentCardUrn());
            builder.contentCardType(layoutContent.contentCardType());
            builder.contentBadgeType(layoutContent.contentBadgeType());
            builder.contentContainerId(layoutContent.contentContainerId());
            builder.variableControlId(layoutContent.variableControlId());
            builder.x(layoutContent.x());
            builder.y(layoutContent.y());
            builder.contentWidth(layoutContent.contentWidth());
            builder.contentHeight(layoutContent.contentHeight());
            builder.landscapeX(layoutContent.landscapeX());
            builder.landscapeY(layoutContent.landscapeY());
            builder.landscapeContentWidth(layoutContent.landscapeContentWidth());
            builder.landscapeContentHeight(layoutContent.landscapeContentHeight());
            builder.hideTitle(layoutContent.hideTitle());
            builder.hideSummaryNumber(layoutContent.hideSummaryNumber());
            builder.hideSummaryNumberLabel(layoutContent.hideSummaryNumberLabel());
            builder.hideTimeframe(layoutContent.hideTimeframe());
            builder.hideFooter(layoutContent.hideFooter());
            builder.hideHeaderIcons(layoutContent.hideHeaderIcons());
            builder.hideLastUpdated(layoutContent.hideLastUpdated());
            builder.hideMargins(layoutContent.hideMargins());
            builder.summaryNumberOnly(layoutContent.summaryNumberOnly());
            builder.contentInstanceId(layoutContent.contentInstanceId());
            builder.interactionType(layoutContent.interactionType());
            builder.interactionURL(layoutContent.interactionURL());
            builder.interactionEntityType(layoutContent.interactionEntityType());
            builder.interactionEntityId(layoutContent.interactionEntityId());
            builder.allowCardToCardInteractions(layoutContent.allowCardToCardInteractions());
            builder.persistFilters(layoutContent.persistFilters());
            builder.selectIndividualCards(layoutContent.selectIndividualCards());
            builder.selectedCardUrns(layoutContent.selectedCardUrns());
            builder.backgroundColor(layoutContent.backgroundColor());
            builder.textColor(layoutContent.textColor());
            builder.fitToFrame(layoutContent.fitToFrame());
            builder.backgroundId(layoutContent.backgroundId());
            builder.backgroundAlpha(layoutContent.backgroundAlpha());
            builder.darkMode(layoutContent.darkMode());
            builder.hideOptionsMenu(layoutContent.hideOptionsMenu());
            builder.contentType(layoutContent.contentType());
            builder.pageBackgroundColor(layoutContent.pageBackgroundColor());
            builder.pageTextColor(layoutContent.pageTextColor());
            builder.src(layoutContent.src());
            builder.backgroundType(layoutContent.backgroundType());
            builder.backgroundReferenceId(layoutContent.backgroundReferenceId());
            builder.aspectRatio(layoutContent.aspectRatio());
            builder.landscapeAspectRatio(layoutContent.landscapeAspectRatio());
            builder.headerTitle(layoutContent.headerTitle());
            builder.pageWidth(layoutContent.pageWidth());
            builder.landscapePageWidth(layoutContent.landscapePageWidth());
            builder.compactInteractionDefault(layoutContent.compactInteractionDefault());
            builder.parametersJson(layoutContent.parametersJson());
            builder.messageName(layoutContent.messageName());
            builder.displayMode(layoutContent.displayMode());
            builder.borderColor(layoutContent.borderColor());
            builder.borderWidth(layoutContent.borderWidth());
            builder.cornerRadius(layoutContent.cornerRadius());
            builder.color(layoutContent.color());
            builder.fontSize(layoutContent.fontSize());
            builder.fontStyle(layoutContent.fontStyle());
            builder.source(layoutContent.source());
            builder.formId(layoutContent.formId());
            builder.formFieldMapping(layoutContent.formFieldMapping());
            builder.formOutputDatasetId(layoutContent.formOutputDatasetId());
            builder.compactDensity(layoutContent.compactDensity());
            builder.standardDensity(layoutContent.standardDensity());
            builder.tabId(layoutContent.tabId());
            builder.tabs(layoutContent.tabs());
            builder.isSelected(layoutContent.isSelected());
            builder.iconName(layoutContent.iconName());
            builder.iconSize(layoutContent.iconSize());
            builder.iconColor(layoutContent.iconColor());
            builder.iconOpacity(layoutContent.iconOpacity());
            builder.iconPosition(layoutContent.iconPosition());
            builder.isLandscapeElement(layoutContent.isLandscapeElement());
            builder.acceptFiltersForm(layoutContent.acceptFiltersForm());
            builder.modelVersion(layoutContent.modelVersion());
            builder.modelId(layoutContent.modelId());
            // build() creates a new Adapter each time, so the returned object is not shared with
            // the Builder or with any earlier copy.
            return builder.build();
        }

        /**
         * Returns the field as last set by a constructor, a setter, JSON or addFromContentValues;
         * no cursor is involved, so the value stays fixed after the source cursor moves or closes.
         */
        @Override
        @Nullable
        public final String layoutContentId() {
            return layoutContentId;
        }

        @Override
        @Nullable
        public final String contentPageUrn() {
            return contentPageUrn;
        }

        @Override
        @Nullable
        public final String contentCardUrn() {
            return contentCardUrn;
        }

        @Override
        @Nullable
        public final String contentCardType() {
            return contentCardType;
        }

        @Override
        @Nullable
        public final String contentBadgeType() {
            return contentBadgeType;
        }

        @Override
        @Nullable
        public final String contentContainerId() {
            return contentContainerId;
        }

        /**
         * Returns the stored Long without unboxing, so null is passed on to the caller unchanged.
         */
        @Override
        @Nullable
        public final Long variableControlId() {
            return variableControlId;
        }

        @Override
        @Nullable
        public final Integer x() {
            return x;
        }

        @Override
        @Nullable
        public final Integer y() {
            return y;
        }

        @Override
        @Nullable
        public final Integer contentWidth() {
            return contentWidth;
        }

        @Override
        @Nullable
        public final Integer contentHeight() {
            return contentHeight;
        }

        @Override
        @Nullable
        public final Integer landscapeX() {
            return landscapeX;
        }

        @Override
        @Nullable
        public final Integer landscapeY() {
            return landscapeY;
        }

        @Override
        @Nullable
        public final Integer landscapeContentWidth() {
            return landscapeContentWidth;
        }

        @Override
        @Nullable
        public final Integer landscapeContentHeight() {
            return landscapeContentHeight;
        }

        /**
         * Returns the Boolean object as stored; callers that unbox it directly get a
         * NullPointerException when the value is null.
         */
        @Override
        @Nullable
        public final Boolean hideTitle() {
            return hideTitle;
        }

        @Override
        @Nullable
        public final Boolean hideSummaryNumber() {
            return hideSummaryNumber;
        }

        @Override
        @Nullable
        public final Boolean hideSummaryNumberLabel() {
            return hideSummaryNumberLabel;
        }

        @Override
        @Nullable
        public final Boolean hideTimeframe() {
            return hideTimeframe;
        }

        @Override
        @Nullable
        public final Boolean hideFooter() {
            return hideFooter;
        }

        @Override
        @Nullable
        public final Boolean hideHeaderIcons() {
            return hideHeaderIcons;
        }

        @Override
        @Nullable
        public final Boolean hideLastUpdated() {
            return hideLastUpdated;
        }

        @Override
        @Nullable
        public final Boolean hideMargins() {
            return hideMargins;
        }

        @Override
        @Nullable
        public final Boolean summaryNumberOnly() {
            return summaryNumberOnly;
        }

        @Override
        @Nullable
        public final String contentInstanceId() {
            return contentInstanceId;
        }

        @Override
        @Nullable
        public final String interactionType() {
            return interactionType;
        }

        @Override
        @Nullable
        public final String interactionURL() {
            return interactionURL;
        }

        @Override
        @Nullable
        public final String interactionEntityType() {
            return interactionEntityType;
        }

        @Override
        @Nullable
        public final String interactionEntityId() {
            return interactionEntityId;
        }

        @Override
        @Nullable
        public final Boolean allowCardToCardInteractions() {
            return allowCardToCardInteractions;
        }

        @Override
        @Nullable
        public final Boolean persistFilters() {
            return persistFilters;
        }

        @Override
        @Nullable
        public final Boolean selectIndividualCards() {
            return selectIndividualCards;
        }

        @Override
        @Nullable
        public final String selectedCardUrns() {
            return selectedCardUrns;
        }

        @Override
        @Nullable
        public final String backgroundColor() {
            return backgroundColor;
        }

        @Override
        @Nullable
        public final String textColor() {
            return textColor;
        }

        @Override
        @Nullable
        public final Boolean fitToFrame() {
            return fitToFrame;
        }

        @Override
        @Nullable
        public final Integer backgroundId() {
            return backgroundId;
        }

        /**
         * Returns the Float as stored, null when it was never set.
         */
        @Override
        @Nullable
        public final Float backgroundAlpha() {
            return backgroundAlpha;
        }

        @Override
        @Nullable
        public final Boolean darkMode() {
            return darkMode;
        }

        @Override
        @Nullable
        public final Boolean hideOptionsMenu() {
            return hideOptionsMenu;
        }

        @Override
        @Nullable
        public final String contentType() {
            return contentType;
        }

        @Override
        @Nullable
        public final String pageBackgroundColor() {
            return pageBackgroundColor;
        }

        @Override
        @Nullable
        public final String pageTextColor() {
            return pageTextColor;
        }

        @Override
        @Nullable
        public final String src() {
            return src;
        }

        @Override
        @Nullable
        public final String backgroundType() {
            return backgroundType;
        }

        @Override
        @Nullable
        public final String backgroundReferenceId() {
            return backgroundReferenceId;
        }

        @Override
        @Nullable
        public final Float aspectRatio() {
            return aspectRatio;
        }

        @Override
        @Nullable
        public final Float landscapeAspectRatio() {
            return landscapeAspectRatio;
        }

        @Override
        @Nullable
        public final String headerTitle() {
            return headerTitle;
        }

        @Override
        @Nullable
        public final Integer pageWidth() {
            return pageWidth;
        }

        @Override
        @Nullable
        public final Integer landscapePageWidth() {
            return landscapePageWidth;
        }

        @Override
        @Nullable
        public final Boolean compactInteractionDefault() {
            return compactInteractionDefault;
        }

        /**
         * Returns the JSON text exactly as stored; no parsing happens here.
         */
        @Override
        @Nullable
        public final String parametersJson() {
            return parametersJson;
        }

        @Override
        @Nullable
        public final String messageName() {
            return messageName;
        }

        @Override
        @Nullable
        public final String displayMode() {
            return displayMode;
        }

        @Override
        @Nullable
        public final String borderColor() {
            return borderColor;
        }

        @Override
        @Nullable
        public final Integer borderWidth() {
            return borderWidth;
        }

        @Override
        @Nullable
        public final Integer cornerRadius() {
            return cornerRadius;
        }

        @Override
        @Nullable
        public final String color() {
            return color;
        }

        @Override
        @Nullable
        public final Integer fontSize() {
            return fontSize;
        }

        @Override
        @Nullable
        public final String fontStyle() {
            return fontStyle;
        }

        @Override
        @Nullable
        public final String source() {
            return source;
        }

        @Override
        @Nullable
        public final String formId() {
            return formId;
        }

        @Override
        @Nullable
        public final String formFieldMapping() {
            return formFieldMapping;
        }

        @Override
        @Nullable
        public final String formOutputDatasetId() {
            return formOutputDatasetId;
        }

        @Override
        @Nullable
        public final Integer compactDensity() {
            return compactDensity;
        }

        @Override
        @Nullable
        public final Integer standardDensity() {
            return standardDensity;
        }

        @Override
        @Nullable
        public final String tabId() {
            return tabId;
        }

        @Override
        @Nullable
        public final String tabs() {
            return tabs;
        }

        @Override
        @Nullable
        public final Boolean isSelected() {
            return isSelected;
        }

        @Override
        @Nullable
        public final String iconName() {
            return iconName;
        }

        @Override
        @Nullable
        public final String iconSize() {
            return iconSize;
        }

        @Override
        @Nullable
        public final String iconColor() {
            return iconColor;
        }

        @Override
        @Nullable
        public final String iconOpacity() {
            return iconOpacity;
        }

        @Override
        @Nullable
        public final String iconPosition() {
            return iconPosition;
        }

        @Override
        @Nullable
        public final Boolean isLandscapeElement() {
            return isLandscapeElement;
        }

        @Override
        @Nullable
        public final Boolean acceptFiltersForm() {
            return acceptFiltersForm;
        }

        @Override
        @Nullable
        public final String modelVersion() {
            return modelVersion;
        }

        @Override
        @Nullable
        public final String modelId() {
            return modelId;
        }

        /**
         * Assigning null here makes getContentValues leave the key out of its map, rather than
         * writing a null for it.
         */
        public final void setLayoutContentId(String layoutContentId) {
            this.layoutContentId = layoutContentId;
        }

        public final void setContentPageUrn(String contentPageUrn) {
            this.contentPageUrn = contentPageUrn;
        }

        public final void setContentCardUrn(String contentCardUrn) {
            this.contentCardUrn = contentCardUrn;
        }

        public final void setContentCardType(String contentCardType) {
            this.contentCardType = contentCardType;
        }

        public final void setContentBadgeType(String contentBadgeType) {
            this.contentBadgeType = contentBadgeType;
        }

        public final void setContentContainerId(String contentContainerId) {
            this.contentContainerId = contentContainerId;
        }

        /**
         * Takes a Long; callers holding an int must box it as a Long, for example 5L, to match
         * this field and the Long cast in addFromContentValues.
         */
        public final void setVariableControlId(Long variableControlId) {
            this.variableControlId = variableControlId;
        }

        /**
         * Plain assignment with no range check; negative coordinates are kept as given.
         */
        public final void setX(Integer x) {
            this.x = x;
        }

        public final void setY(Integer y) {
            this.y = y;
        }

        public final void setContentWidth(Integer contentWidth) {
            this.contentWidth = contentWidth;
        }

        public final void setContentHeight(Integer contentHeight) {
            this.contentHeight = contentHeight;
        }

        public final void setLandscapeX(Integer landscapeX) {
            this.landscapeX = landscapeX;
        }

        public final void setLandscapeY(Integer landscapeY) {
            this.landscapeY = landscapeY;
        }

        public final void setLandscapeContentWidth(Integer landscapeContentWidth) {
            this.landscapeContentWidth = landscapeContentWidth;
        }

        public final void setLandscapeContentHeight(Integer landscapeContentHeight) {
            this.landscapeContentHeight = landscapeContentHeight;
        }

        /**
         * Setting null moves the flag back to the unset state, which getContentValues omits, while
         * setting false keeps an explicit false that is written as a key.
         */
        public final void setHideTitle(Boolean hideTitle) {
            this.hideTitle = hideTitle;
        }

        public final void setHideSummaryNumber(Boolean hideSummaryNumber) {
            this.hideSummaryNumber = hideSummaryNumber;
        }

        public final void setHideSummaryNumberLabel(Boolean hideSummaryNumberLabel) {
            this.hideSummaryNumberLabel = hideSummaryNumberLabel;
        }

        public final void setHideTimeframe(Boolean hideTimeframe) {
            this.hideTimeframe = hideTimeframe;
        }

        public final void setHideFooter(Boolean hideFooter) {
            this.hideFooter = hideFooter;
        }

        public final void setHideHeaderIcons(Boolean hideHeaderIcons) {
            this.hideHeaderIcons = hideHeaderIcons;
        }

        public final void setHideLastUpdated(Boolean hideLastUpdated) {
            this.hideLastUpdated = hideLastUpdated;
        }

        public final void setHideMargins(Boolean hideMargins) {
            this.hideMargins = hideMargins;
        }

        public final void setSummaryNumberOnly(Boolean summaryNumberOnly) {
            this.summaryNumberOnly = summaryNumberOnly;
        }

        public final void setContentInstanceId(String contentInstanceId) {
            this.contentInstanceId = contentInstanceId;
        }

        public final void setInteractionType(String interactionType) {
            this.interactionType = interactionType;
        }

        /**
         * Stored verbatim; the setter does not check the URL text.
         */
        public final void setInteractionURL(String interactionURL) {
            this.interactionURL = interactionURL;
        }

        public final void setInteractionEntityType(String interactionEntityType) {
            this.interactionEntityType = interactionEntityType;
        }

        public final void setInteractionEntityId(String interactionEntityId) {
            this.interactionEntityId = interactionEntityId;
        }

        public final void setAllowCardToCardInteractions(Boolean allowCardToCardInteractions) {
            this.allowCardToCardInteractions = allowCardToCardInteractions;
        }

        public final void setPersistFilters(Boolean persistFilters) {
            this.persistFilters = persistFilters;
        }

        public final void setSelectIndividualCards(Boolean selectIndividualCards) {
            this.selectIndividualCards = selectIndividualCards;
        }

        public final void setSelectedCardUrns(String selectedCardUrns) {
            this.selectedCardUrns = selectedCardUrns;
        }

        public final void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public final void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public final void setFitToFrame(Boolean fitToFrame) {
            this.fitToFrame = fitToFrame;
        }

        public final void setBackgroundId(Integer backgroundId) {
            this.backgroundId = backgroundId;
        }

        /**
         * Float setter with no range check; 1.5f is stored as 1.5f.
         */
        public final void setBackgroundAlpha(Float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
        }

        public final void setDarkMode(Boolean darkMode) {
            this.darkMode = darkMode;
        }

        public final void setHideOptionsMenu(Boolean hideOptionsMenu) {
            this.hideOptionsMenu = hideOptionsMenu;
        }

        public final void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public final void setPageBackgroundColor(String pageBackgroundColor) {
            this.pageBackgroundColor = pageBackgroundColor;
        }

        public final void setPageTextColor(String pageTextColor) {
            this.pageTextColor = pageTextColor;
        }

        public final void setSrc(String src) {
            this.src = src;
        }

        public final void setBackgroundType(String backgroundType) {
            this.backgroundType = backgroundType;
        }

        public final void setBackgroundReferenceId(String backgroundReferenceId) {
            this.backgroundReferenceId = backgroundReferenceId;
        }

        /**
         * Float setter; getContentValues writes the value through the Float overload of put.
         */
        public final void setAspectRatio(Float aspectRatio) {
            this.aspectRatio = aspectRatio;
        }

        public final void setLandscapeAspectRatio(Float landscapeAspectRatio) {
            this.landscapeAspectRatio = landscapeAspectRatio;
        }

        public final void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public final void setPageWidth(Integer pageWidth) {
            this.pageWidth = pageWidth;
        }

        public final void setLandscapePageWidth(Integer landscapePageWidth) {
            this.landscapePageWidth = landscapePageWidth;
        }

        public final void setCompactInteractionDefault(Boolean compactInteractionDefault) {
            this.compactInteractionDefault = compactInteractionDefault;
        }

        /**
         * Replaces the whole JSON text at once; nothing merges the new value with the old one.
         */
        public final void setParametersJson(String parametersJson) {
            this.parametersJson = parametersJson;
        }

        public final void setMessageName(String messageName) {
            this.messageName = messageName;
        }

        public final void setDisplayMode(String displayMode) {
            this.displayMode = displayMode;
        }

        public final void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public final void setBorderWidth(Integer borderWidth) {
            this.borderWidth = borderWidth;
        }

        public final void setCornerRadius(Integer cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setFontSize(Integer fontSize) {
            this.fontSize = fontSize;
        }

        public final void setFontStyle(String fontStyle) {
            this.fontStyle = fontStyle;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public final void setFormId(String formId) {
            this.formId = formId;
        }

        public final void setFormFieldMapping(String formFieldMapping) {
            this.formFieldMapping = formFieldMapping;
        }

        public final void setFormOutputDatasetId(String formOutputDatasetId) {
            this.formOutputDatasetId = formOutputDatasetId;
        }

        public final void setCompactDensity(Integer compactDensity) {
            this.compactDensity = compactDensity;
        }

        public final void setStandardDensity(Integer standardDensity) {
            this.standardDensity = standardDensity;
        }

        public final void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public final void setTabs(String tabs) {
            this.tabs = tabs;
        }

        /**
         * The setter name keeps the "is" prefix of the field, so the JSON name, the column key and
         * the field name all stay "isSelected".
         */
        public final void setIsSelected(Boolean isSelected) {
            this.isSelected = isSelected;
        }

        public final void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public final void setIconSize(String iconSize) {
            this.iconSize = iconSize;
        }

        public final void setIconColor(String iconColor) {
            this.iconColor = iconColor;
        }

        public final void setIconOpacity(String iconOpacity) {
            this.iconOpacity = iconOpacity;
        }

        public final void setIconPosition(String iconPosition) {
            this.iconPosition = iconPosition;
        }

        public final void setIsLandscapeElement(Boolean isLandscapeElement) {
            this.isLandscapeElement = isLandscapeElement;
        }

        public final void setAcceptFiltersForm(Boolean acceptFiltersForm) {
            this.acceptFiltersForm = acceptFiltersForm;
        }

        public final void setModelVersion(String modelVersion) {
            this.modelVersion = modelVersion;
        }

        /**
         * Last of the setters; like the others it changes only this object, and a ContentValues
         * built earlier by getContentValues is unaffected.
         */
        public final void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public final void setId(String id) {
        }

        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        /**
         * Merges a ContentValues map into this object: only keys present in the map are touched,
         * so a map holding just "x" changes x and leaves every other field as it was. A key
         * present with a null value sets its field to null. Each value is cast to the field's
         * declared type, so an entry of another type throws ClassCastException, and fields
         * assigned before that key remain changed.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            // containsKey, not a null test, decides whether to assign, so an explicit null in the
            // map clears the field while a missing key leaves it alone.
            if (contentValues.containsKey("layoutContentId")) {
                this.layoutContentId = (String) contentValues.get("layoutContentId");
            }
            if (contentValues.containsKey("contentPageUrn")) {
                this.contentPageUrn = (String) contentValues.get("contentPageUrn");
            }
            if (contentValues.containsKey("contentCardUrn")) {
                this.contentCardUrn = (String) contentValues.get("contentCardUrn");
            }
            if (contentValues.containsKey("contentCardType")) {
                this.contentCardType = (String) contentValues.get("contentCardType");
            }
            if (contentValues.containsKey("contentBadgeType")) {
                this.contentBadgeType = (String) contentValues.get("contentBadgeType");
            }
            if (contentValues.containsKey("contentContainerId")) {
                this.contentContainerId = (String) contentValues.get("contentContainerId");
            }
            // The cast needs a Long object; an Integer put under this key, such as one from
            // ContentValues.put(String, Integer), throws ClassCastException here even though the
            // number would fit.
            if (contentValues.containsKey("variableControlId")) {
                this.variableControlId = (Long) contentValues.get("variableControlId");
            }
            // Needs an Integer object; a Long or a String such as "12" under this key throws
            // ClassCastException instead of being converted.
            if (contentValues.containsKey("x")) {
                this.x = (Integer) contentValues.get("x");
            }
            if (contentValues.containsKey("y")) {
                this.y = (Integer) contentValues.get("y");
            }
            if (contentValues.containsKey("contentWidth")) {
                this.contentWidth = (Integer) contentValues.get("contentWidth");
            }
            if (contentValues.containsKey("contentHeight")) {
                this.contentHeight = (Integer) contentValues.get("contentHeight");
            }
            if (contentValues.containsKey("landscapeX")) {
                this.landscapeX = (Integer) contentValues.get("landscapeX");
            }
            if (contentValues.containsKey("landscapeY")) {
                this.landscapeY = (Integer) contentValues.get("landscapeY");
            }
            if (contentValues.containsKey("landscapeContentWidth")) {
                this.landscapeContentWidth = (Integer) contentValues.get("landscapeContentWidth");
            }
            if (contentValues.containsKey("landscapeContentHeight")) {
                this.landscapeContentHeight = (Integer) contentValues.get("landscapeContentHeight");
            }
            // Needs a Boolean object; an Integer 1 under this key, as some code stores flags,
            // throws ClassCastException rather than reading as true.
            if (contentValues.containsKey("hideTitle")) {
                this.hideTitle = (Boolean) contentValues.get("hideTitle");
            }
            if (contentValues.containsKey("hideSummaryNumber")) {
                this.hideSummaryNumber = (Boolean) contentValues.get("hideSummaryNumber");
            }
            if (contentValues.containsKey("hideSummaryNumberLabel")) {
                this.hideSummaryNumberLabel = (Boolean) contentValues.get("hideSummaryNumberLabel");
            }
            if (contentValues.containsKey("hideTimeframe")) {
                this.hideTimeframe = (Boolean) contentValues.get("hideTimeframe");
            }
            if (contentValues.containsKey("hideFooter")) {
                this.hideFooter = (Boolean) contentValues.get("hideFooter");
            }
            if (contentValues.containsKey("hideHeaderIcons")) {
                this.hideHeaderIcons = (Boolean) contentValues.get("hideHeaderIcons");
            }
            if (contentValues.containsKey("hideLastUpdated")) {
                this.hideLastUpdated = (Boolean) contentValues.get("hideLastUpdated");
            }
            if (contentValues.containsKey("hideMargins")) {
                this.hideMargins = (Boolean) contentValues.get("hideMargins");
            }
            if (contentValues.containsKey("summaryNumberOnly")) {
                this.summaryNumberOnly = (Boolean) contentValues.get("summaryNumberOnly");
            }
            // Strings are cast directly; a map produced by getContentValues or
            // ContentValuesBuilder always holds a String here, so the round trip never fails on
            // this key.
            if (contentValues.containsKey("contentInstanceId")) {
                this.contentInstanceId = (String) contentValues.get("contentInstanceId");
            }
            if (contentValues.containsKey("interactionType")) {
                this.interactionType = (String) contentValues.get("interactionType");
            }
            if (contentValues.containsKey("interactionURL")) {
                this.interactionURL = (String) contentValues.get("interactionURL");
            }
            if (contentValues.containsKey("interactionEntityType")) {
                this.interactionEntityType = (String) contentValues.get("interactionEntityType");
            }
            if (contentValues.containsKey("interactionEntityId")) {
                this.interactionEntityId = (String) contentValues.get("interactionEntityId");
            }
            if (contentValues.containsKey("allowCardToCardInteractions")) {
                this.allowCardToCardInteractions = (Boolean) contentValues.get("allowCardToCardInteractions");
            }
            if (contentValues.containsKey("persistFilters")) {
                this.persistFilters = (Boolean) contentValues.get("persistFilters");
            }
            if (contentValues.containsKey("selectIndividualCards")) {
                this.selectIndividualCards = (Boolean) contentValues.get("selectIndividualCards");
            }
            if (contentValues.containsKey("selectedCardUrns")) {
                this.selectedCardUrns = (String) contentValues.get("selectedCardUrns");
            }
            if (contentValues.containsKey("backgroundColor")) {
                this.backgroundColor = (String) contentValues.get("backgroundColor");
            }
            if (contentValues.containsKey("textColor")) {
                this.textColor = (String) contentValues.get("textColor");
            }
            if (contentValues.containsKey("fitToFrame")) {
                this.fitToFrame = (Boolean) contentValues.get("fitToFrame");
            }
            if (contentValues.containsKey("backgroundId")) {
                this.backgroundId = (Integer) contentValues.get("backgroundId");
            }
            // Needs a Float object; a Double such as 0.5 put through the Double overload would
            // throw ClassCastException here, even though the value fits a float.
            if (contentValues.containsKey("backgroundAlpha")) {
                this.backgroundAlpha = (Float) contentValues.get("backgroundAlpha");
            }
            if (contentValues.containsKey("darkMode")) {
                this.darkMode = (Boolean) contentValues.get("darkMode");
            }
            if (contentValues.containsKey("hideOptionsMenu")) {
                this.hideOptionsMenu = (Boolean) contentValues.get("hideOptionsMenu");
            }
            if (contentValues.containsKey("contentType")) {
                this.contentType = (String) contentValues.get("contentType");
            }
            if (contentValues.containsKey("pageBackgroundColor")) {
                this.pageBackgroundColor = (String) contentValues.get("pageBackgroundColor");
            }
            if (contentValues.containsKey("pageTextColor")) {
                this.pageTextColor = (String) contentValues.get("pageTextColor");
            }
            if (contentValues.containsKey("src")) {
                this.src = (String) contentValues.get("src");
            }
            if (contentValues.containsKey("backgroundType")) {
                this.backgroundType = (String) contentValues.get("backgroundType");
            }
            if (contentValues.containsKey("backgroundReferenceId")) {
                this.backgroundReferenceId = (String) contentValues.get("backgroundReferenceId");
            }
            // Float cast again; Adapter.getContentValues stores this key through the Float
            // overload, so maps it produced always pass the cast.
            if (contentValues.containsKey("aspectRatio")) {
                this.aspectRatio = (Float) contentValues.get("aspectRatio");
            }
            if (contentValues.containsKey("landscapeAspectRatio")) {
                this.landscapeAspectRatio = (Float) contentValues.get("landscapeAspectRatio");
            }
            if (contentValues.containsKey("headerTitle")) {
                this.headerTitle = (String) contentValues.get("headerTitle");
            }
            if (contentValues.containsKey("pageWidth")) {
                this.pageWidth = (Integer) contentValues.get("pageWidth");
            }
            if (contentValues.containsKey("landscapePageWidth")) {
                this.landscapePageWidth = (Integer) contentValues.get("landscapePageWidth");
            }
            if (contentValues.containsKey("compactInteractionDefault")) {
                this.compactInteractionDefault = (Boolean) contentValues.get("compactInteractionDefault");
            }
            // The JSON text is assigned as a whole; no merging with the previous value happens.
            if (contentValues.containsKey("parametersJson")) {
                this.parametersJson = (String) contentValues.get("parametersJson");
            }
            if (contentValues.containsKey("messageName")) {
                this.messageName = (String) contentValues.get("messageName");
            }
            if (contentValues.containsKey("displayMode")) {
                this.displayMode = (String) contentValues.get("displayMode");
            }
            if (contentValues.containsKey("borderColor")) {
                this.borderColor = (String) contentValues.get("borderColor");
            }
            if (contentValues.containsKey("borderWidth")) {
                this.borderWidth = (Integer) contentValues.get("borderWidth");
            }
            if (contentValues.containsKey("cornerRadius")) {
                this.cornerRadius = (Integer) contentValues.get("cornerRadius");
            }
            if (contentValues.containsKey("color")) {
                this.color = (String) contentValues.get("color");
            }
            if (contentValues.containsKey("fontSize")) {
                this.fontSize = (Integer) contentValues.get("fontSize");
            }
            if (contentValues.containsKey("fontStyle")) {
                this.fontStyle = (String) contentValues.get("fontStyle");
            }
            if (contentValues.containsKey("source")) {
                this.source = (String) contentValues.get("source");
            }
            if (contentValues.containsKey("formId")) {
                this.formId = (String) contentValues.get("formId");
            }
            if (contentValues.containsKey("formFieldMapping")) {
                this.formFieldMapping = (String) contentValues.get("formFieldMapping");
            }
            if (contentValues.containsKey("formOutputDatasetId")) {
                this.formOutputDatasetId = (String) contentValues.get("formOutputDatasetId");
            }
            if (contentValues.containsKey("compactDensity")) {
                this.compactDensity = (Integer) contentValues.get("compactDensity");
            }
            if (contentValues.containsKey("standardDensity")) {
                this.standardDensity = (Integer) contentValues.get("standardDensity");
            }
            if (contentValues.containsKey("tabId")) {
                this.tabId = (String) contentValues.get("tabId");
            }
            if (contentValues.containsKey("tabs")) {
                this.tabs = (String) contentValues.get("tabs");
            }
            if (contentValues.containsKey("isSelected")) {
                this.isSelected = (Boolean) contentValues.get("isSelected");
            }
            if (contentValues.containsKey("iconName")) {
                this.iconName = (String) contentValues.get("iconName");
            }
            if (contentValues.containsKey("iconSize")) {
                this.iconSize = (String) contentValues.get("iconSize");
            }
            if (contentValues.containsKey("iconColor")) {
                this.iconColor = (String) contentValues.get("iconColor");
            }
            if (contentValues.containsKey("iconOpacity")) {
                this.iconOpacity = (String) contentValues.get("iconOpacity");
            }
            if (contentValues.containsKey("iconPosition")) {
                this.iconPosition = (String) contentValues.get("iconPosition");
            }
            if (contentValues.containsKey("isLandscapeElement")) {
                this.isLandscapeElement = (Boolean) contentValues.get("isLandscapeElement");
            }
            if (contentValues.containsKey("acceptFiltersForm")) {
                this.acceptFiltersForm = (Boolean) contentValues.get("acceptFiltersForm");
            }
            if (contentValues.containsKey("modelVersion")) {
                this.modelVersion = (String) contentValues.get("modelVersion");
            }
            // The last key merged; there is no final step, so the object is already fully updated
            // when this assignment finishes.
            if (contentValues.containsKey("modelId")) {
                this.modelId = (String) contentValues.get("modelId");
            }
        }

        /**
         * Builds a fresh map on each call through contentValuesBuilder(), adding only non-null
         * fields; an Adapter whose fields are all null yields an empty ContentValues. Values keep
         * their Java types, so the map can be fed back into addFromContentValues without a cast
         * failure.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder contentValuesBuilder = LayoutContentRecord.contentValuesBuilder();
            // The null test keeps the key out of the map instead of storing an explicit null,
            // which differs from calling ContentValuesBuilder directly with null. A null field
            // therefore can never clear a column through this map.
            if (this.layoutContentId != null) {
                // Reassignment is harmless: every ContentValuesBuilder method returns the same
                // builder instance.
                contentValuesBuilder = contentValuesBuilder.layoutContentId(this.layoutContentId);
            }
            if (this.contentPageUrn != null) {
                contentValuesBuilder = contentValuesBuilder.contentPageUrn(this.contentPageUrn);
            }
            if (this.contentCardUrn != null) {
                contentValuesBuilder = contentValuesBuilder.contentCardUrn(this.contentCardUrn);
            }
            if (this.contentCardType != null) {
                contentValuesBuilder = contentValuesBuilder.contentCardType(this.contentCardType);
            }
            if (this.contentBadgeType != null) {
                contentValuesBuilder = contentValuesBuilder.contentBadgeType(this.contentBadgeType);
            }
            if (this.contentContainerId != null) {
                contentValuesBuilder = contentValuesBuilder.contentContainerId(this.contentContainerId);
            }
            // Passed to the Long setter, so the map holds a Long under this key and
            // addFromContentValues can cast it back.
            if (this.variableControlId != null) {
                contentValuesBuilder = contentValuesBuilder.variableControlId(this.variableControlId);
            }
            // Integers go in through the Integer setter, so the entry later passes the Integer
            // cast in addFromContentValues.
            if (this.x != null) {
                contentValuesBuilder = contentValuesBuilder.x(this.x);
            }
            if (this.y != null) {
                contentValuesBuilder = contentValuesBuilder.y(this.y);
            }
            if (this.contentWidth != null) {
                contentValuesBuilder = contentValuesBuilder.contentWidth(this.contentWidth);
            }
            if (this.contentHeight != null) {
                contentValuesBuilder = contentValuesBuilder.contentHeight(this.contentHeight);
            }
            if (this.landscapeX != null) {
                contentValuesBuilder = contentValuesBuilder.landscapeX(this.landscapeX);
            }
            if (this.landscapeY != null) {
                contentValuesBuilder = contentValuesBuilder.landscapeY(this.landscapeY);
            }
            if (this.landscapeContentWidth != null) {
                contentValuesBuilder = contentValuesBuilder.landscapeContentWidth(this.landscapeContentWidth);
            }
            if (this.landscapeContentHeight != null) {
                contentValuesBuilder = contentValuesBuilder.landscapeContentHeight(this.landscapeContentHeight);
            }
            // Only a non-null Boolean is written; false is kept as an explicit key with value
            // false, which SQLite stores as 0.
            if (this.hideTitle != null) {
                contentValuesBuilder = contentValuesBuilder.hideTitle(this.hideTitle);
            }
            if (this.hideSummaryNumber != null) {
                contentValuesBuilder = contentValuesBuilder.hideSummaryNumber(this.hideSummaryNumber);
            }
            if (this.hideSummaryNumberLabel != null) {
                contentValuesBuilder = contentValuesBuilder.hideSummaryNumberLabel(this.hideSummaryNumberLabel);
            }
            if (this.hideTimeframe != null) {
                contentValuesBuilder = contentValuesBuilder.hideTimeframe(this.hideTimeframe);
            }
            if (this.hideFooter != null) {
                contentValuesBuilder = contentValuesBuilder.hideFooter(this.hideFooter);
            }
            if (this.hideHeaderIcons != null) {
                contentValuesBuilder = contentValuesBuilder.hideHeaderIcons(this.hideHeaderIcons);
            }
            if (this.hideLastUpdated != null) {
                contentValuesBuilder = contentValuesBuilder.hideLastUpdated(this.hideLastUpdated);
            }
            if (this.hideMargins != null) {
                contentValuesBuilder = contentValuesBuilder.hideMargins(this.hideMargins);
            }
            if (this.summaryNumberOnly != null) {
                contentValuesBuilder = contentValuesBuilder.summaryNumberOnly(this.summaryNumberOnly);
            }
            if (this.contentInstanceId != null) {
                contentValuesBuilder = contentValuesBuilder.contentInstanceId(this.contentInstanceId);
            }
            if (this.interactionType != null) {
                contentValuesBuilder = contentValuesBuilder.interactionType(this.interactionType);
            }
            if (this.interactionURL != null) {
                contentValuesBuilder = contentValuesBuilder.interactionURL(this.interactionURL);
            }
            if (this.interactionEntityType != null) {
                contentValuesBuilder = contentValuesBuilder.interactionEntityType(this.interactionEntityType);
            }
            if (this.interactionEntityId != null) {
                contentValuesBuilder = contentValuesBuilder.interactionEntityId(this.interactionEntityId);
            }
            if (this.allowCardToCardInteractions != null) {
                contentValuesBuilder = contentValuesBuilder.allowCardToCardInteractions(this.allowCardToCardInteractions);
            }
            if (this.persistFilters != null) {
                contentValuesBuilder = contentValuesBuilder.persistFilters(this.persistFilters);
            }
            if (this.selectIndividualCards != null) {
                contentValuesBuilder = contentValuesBuilder.selectIndividualCards(this.selectIndividualCards);
            }
            if (this.selectedCardUrns != null) {
                contentValuesBuilder = contentValuesBuilder.selectedCardUrns(this.selectedCardUrns);
            }
            if (this.backgroundColor != null) {
                contentValuesBuilder = contentValuesBuilder.backgroundColor(this.backgroundColor);
            }
            if (this.textColor != null) {
                contentValuesBuilder = contentValuesBuilder.textColor(this.textColor);
            }
            if (this.fitToFrame != null) {
                contentValuesBuilder = contentValuesBuilder.fitToFrame(this.fitToFrame);
            }
            if (this.backgroundId != null) {
                contentValuesBuilder = contentValuesBuilder.backgroundId(this.backgroundId);
            }
            // Written through the Float setter; a value of 0.0f is non-null and therefore still
            // written.
            if (this.backgroundAlpha != null) {
                contentValuesBuilder = contentValuesBuilder.backgroundAlpha(this.backgroundAlpha);
            }
            if (this.darkMode != null) {
                contentValuesBuilder = contentValuesBuilder.darkMode(this.darkMode);
            }
            if (this.hideOptionsMenu != null) {
                contentValuesBuilder = contentValuesBuilder.hideOptionsMenu(this.hideOptionsMenu);
            }
            if (this.contentType != null) {
                contentValuesBuilder = contentValuesBuilder.contentType(this.contentType);
            }
            if (this.pageBackgroundColor != null) {
                contentValuesBuilder = contentValuesBuilder.pageBackgroundColor(this.pageBackgroundColor);
            }
            if (this.pageTextColor != null) {
                contentValuesBuilder = contentValuesBuilder.pageTextColor(this.pageTextColor);
            }
            if (this.src != null) {
                contentValuesBuilder = contentValuesBuilder.src(this.src);
            }
            if (this.backgroundType != null) {
                contentValuesBuilder = contentValuesBuilder.backgroundType(this.backgroundType);
            }
            if (this.backgroundReferenceId != null) {
                contentValuesBuilder = contentValuesBuilder.backgroundReferenceId(this.backgroundReferenceId);
            }
            if (this.aspectRatio != null) {
                contentValuesBuilder = contentValuesBuilder.aspectRatio(this.aspectRatio);
            }
            if (this.landscapeAspectRatio != null) {
                contentValuesBuilder = contentValuesBuilder.landscapeAspectRatio(this.landscapeAspectRatio);
            }
            if (this.headerTitle != null) {
                contentValuesBuilder = contentValuesBuilder.headerTitle(this.headerTitle);
            }
            if (this.pageWidth != null) {
                contentValuesBuilder = contentValuesBuilder.pageWidth(this.pageWidth);
            }
            if (this.landscapePageWidth != null) {
                contentValuesBuilder = contentValuesBuilder.landscapePageWidth(this.landscapePageWidth);
            }
            if (this.compactInteractionDefault != null) {
                contentValuesBuilder = contentValuesBuilder.compactInteractionDefault(this.compactInteractionDefault);
            }
            // The JSON text is written as one String value; an empty string is non-null and is
            // written too.
            if (this.parametersJson != null) {
                contentValuesBuilder = contentValuesBuilder.parametersJson(this.parametersJson);
            }
            if (this.messageName != null) {
                contentValuesBuilder = contentValuesBuilder.messageName(this.messageName);
            }
            if (this.displayMode != null) {
                contentValuesBuilder = contentValuesBuilder.displayMode(this.displayMode);
            }
            if (this.borderColor != null) {
                contentValuesBuilder = contentValuesBuilder.borderColor(this.borderColor);
            }
            if (this.borderWidth != null) {
                contentValuesBuilder = contentValuesBuilder.borderWidth(this.borderWidth);
            }
            if (this.cornerRadius != null) {
                contentValuesBuilder = contentValuesBuilder.cornerRadius(this.cornerRadius);
            }
            if (this.color != null) {
                contentValuesBuilder = contentValuesBuilder.color(this.color);
            }
            if (this.fontSize != null) {
                contentValuesBuilder = contentValuesBuilder.fontSize(this.fontSize);
            }
            if (this.fontStyle != null) {
                contentValuesBuilder = contentValuesBuilder.fontStyle(this.fontStyle);
            }
            if (this.source != null) {
                contentValuesBuilder = contentValuesBuilder.source(this.source);
            }
            if (this.formId != null) {
                contentValuesBuilder = contentValuesBuilder.formId(this.formId);
            }
            if (this.formFieldMapping != null) {
                contentValuesBuilder = contentValuesBuilder.formFieldMapping(this.formFieldMapping);
            }
            if (this.formOutputDatasetId != null) {
                contentValuesBuilder = contentValuesBuilder.formOutputDatasetId(this.formOutputDatasetId);
            }
            if (this.compactDensity != null) {
                contentValuesBuilder = contentValuesBuilder.compactDensity(this.compactDensity);
            }
            if (this.standardDensity != null) {
                contentValuesBuilder = contentValuesBuilder.standardDensity(this.standardDensity);
            }
            if (this.tabId != null) {
                contentValuesBuilder = contentValuesBuilder.tabId(this.tabId);
            }
            if (this.tabs != null) {
                contentValuesBuilder = contentValuesBuilder.tabs(this.tabs);
            }
            if (this.isSelected != null) {
                contentValuesBuilder = contentValuesBuilder.isSelected(this.isSelected);
            }
            if (this.iconName != null) {
                contentValuesBuilder = contentValuesBuilder.iconName(this.iconName);
            }
            if (this.iconSize != null) {
                contentValuesBuilder = contentValuesBuilder.iconSize(this.iconSize);
            }
            if (this.iconColor != null) {
                contentValuesBuilder = contentValuesBuilder.iconColor(this.iconColor);
            }
            if (this.iconOpacity != null) {
                contentValuesBuilder = contentValuesBuilder.iconOpacity(this.iconOpacity);
            }
            if (this.iconPosition != null) {
                contentValuesBuilder = contentValuesBuilder.iconPosition(this.iconPosition);
            }
            if (this.isLandscapeElement != null) {
                contentValuesBuilder = contentValuesBuilder.isLandscapeElement(this.isLandscapeElement);
            }
            if (this.acceptFiltersForm != null) {
                contentValuesBuilder = contentValuesBuilder.acceptFiltersForm(this.acceptFiltersForm);
            }
            if (this.modelVersion != null) {
                contentValuesBuilder = contentValuesBuilder.modelVersion(this.modelVersion);
            }
            if (this.modelId != null) {
                contentValuesBuilder = contentValuesBuilder.modelId(this.modelId);
            }
            // The map belongs to a new builder created at the start of this call, so each call
            // returns an independent ContentValues.
            return contentValuesBuilder.build();
        }

        /**
         * Mutable staging area for an Adapter: every field starts null, and build() passes all of
         * them, in the constructor's parameter order, to the private Adapter constructor. Calling
         * a setter twice keeps only the last value.
         */
        public static final class Builder {
            /**
             * Mirrors the Adapter fields one for one; any field never set reaches the Adapter as
             * null.
             */
            private String layoutContentId;
            private String contentPageUrn;
            private String contentCardUrn;
            private String contentCardType;
            private String contentBadgeType;
            private String contentContainerId;
            /**
             * Long, matching the Adapter field and the Long cast used when a ContentValues map is
             * merged in.
             */
            private Long variableControlId;
            private Integer x;
            private Integer y;
            private Integer contentWidth;
            private Integer contentHeight;
            private Integer landscapeX;
            private Integer landscapeY;
            private Integer landscapeContentWidth;
            private Integer landscapeContentHeight;
            private Boolean hideTitle;
            private Boolean hideSummaryNumber;
            private Boolean hideSummaryNumberLabel;
            private Boolean hideTimeframe;
            private Boolean hideFooter;
            private Boolean hideHeaderIcons;
            private Boolean hideLastUpdated;
            private Boolean hideMargins;
            private Boolean summaryNumberOnly;
            private String contentInstanceId;
            private String interactionType;
            private String interactionURL;
            private String interactionEntityType;
            private String interactionEntityId;
            private Boolean allowCardToCardInteractions;
            private Boolean persistFilters;
            private Boolean selectIndividualCards;
            private String selectedCardUrns;
            private String backgroundColor;
            private String textColor;
            private Boolean fitToFrame;
            private Integer backgroundId;
            private Float backgroundAlpha;
            private Boolean darkMode;
            private Boolean hideOptionsMenu;
            private String contentType;
            private String pageBackgroundColor;
            private String pageTextColor;
            private String src;
            private String backgroundType;
            private String backgroundReferenceId;
            private Float aspectRatio;
            private Float landscapeAspectRatio;
            private String headerTitle;
            private Integer pageWidth;
            private Integer landscapePageWidth;
            private Boolean compactInteractionDefault;
            private String parametersJson;
            private String messageName;
            private String displayMode;
            private String borderColor;
            private Integer borderWidth;
            private Integer cornerRadius;
            private String color;
            private Integer fontSize;
            private String fontStyle;
            private String source;
            private String formId;
            private String formFieldMapping;
            private String formOutputDatasetId;
            private Integer compactDensity;
            private Integer standardDensity;
            private String tabId;
            private String tabs;
            private Boolean isSelected;
            private String iconName;
            private String iconSize;
            private String iconColor;
            private String iconOpacity;
            private String iconPosition;
            private Boolean isLandscapeElement;
            private Boolean acceptFiltersForm;
            private String modelVersion;
            private String modelId;

            /**
             * Public so callers can create a Builder directly as well as through
             * Adapter.builder(); both start with every field null.
             */
            public Builder() {
            }

            /**
             * Returns this for chaining; null is accepted and leaves the built Adapter's field
             * null.
             */
            @NonNull
            public final Builder layoutContentId(String layoutContentId) {
                this.layoutContentId = layoutContentId;
                return this;
            }

            @NonNull
            public final Builder contentPageUrn(String contentPageUrn) {
                this.contentPageUrn = contentPageUrn;
                return this;
            }

            @NonNull
            public final Builder contentCardUrn(String contentCardUrn) {
                this.contentCardUrn = contentCardUrn;
                return this;
            }

            @NonNull
            public final Builder contentCardType(String contentCardType) {
                this.contentCardType = contentCardType;
                return this;
            }

            @NonNull
            public final Builder contentBadgeType(String contentBadgeType) {
                this.contentBadgeType = contentBadgeType;
                return this;
            }

            @NonNull
            public final Builder contentContainerId(String contentContainerId) {
                this.contentContainerId = contentContainerId;
                return this;
            }

            /**
             * Needs a boxed Long; an int argument does not convert automatically, so write 5L or
             * Long.valueOf(5).
             */
            @NonNull
            public final Builder variableControlId(Long variableControlId) {
                this.variableControlId = variableControlId;
                return this;
            }

            @NonNull
            public final Builder x(Integer x) {
                this.x = x;
                return this;
            }

            @NonNull
            public final Builder y(Integer y) {
                this.y = y;
                return this;
            }

            @NonNull
            public final Builder contentWidth(Integer contentWidth) {
                this.contentWidth = contentWidth;
                return this;
            }

            @NonNull
            public final Builder contentHeight(Integer contentHeight) {
                this.contentHeight = contentHeight;
                return this;
            }

            @NonNull
            public final Builder landscapeX(Integer landscapeX) {
                this.landscapeX = landscapeX;
                return this;
            }

            @NonNull
            public final Builder landscapeY(Integer landscapeY) {
                this.landscapeY = landscapeY;
                return this;
            }

            @NonNull
            public final Builder landscapeContentWidth(Integer landscapeContentWidth) {
                this.landscapeContentWidth = landscapeContentWidth;
                return this;
            }

            @NonNull
            public final Builder landscapeContentHeight(Integer landscapeContentHeight) {
                this.landscapeContentHeight = landscapeContentHeight;
                return this;
            }

            /**
             * Null, false and true stay distinct in the built Adapter; null leaves the key out of
             * its getContentValues map.
             */
            @NonNull
            public final Builder hideTitle(Boolean hideTitle) {
                this.hideTitle = hideTitle;
                return this;
            }

            @NonNull
            public final Builder hideSummaryNumber(Boolean hideSummaryNumber) {
                this.hideSummaryNumber = hideSummaryNumber;
                return this;
            }

            @NonNull
            public final Builder hideSummaryNumberLabel(Boolean hideSummaryNumberLabel) {
                this.hideSummaryNumberLabel = hideSummaryNumberLabel;
                return this;
            }

            @NonNull
            public final Builder hideTimeframe(Boolean hideTimeframe) {
                this.hideTimeframe = hideTimeframe;
                return this;
            }

            @NonNull
            public final Builder hideFooter(Boolean hideFooter) {
                this.hideFooter = hideFooter;
                return this;
            }

            @NonNull
            public final Builder hideHeaderIcons(Boolean hideHeaderIcons) {
                this.hideHeaderIcons = hideHeaderIcons;
                return this;
            }

            @NonNull
            public final Builder hideLastUpdated(Boolean hideLastUpdated) {
                this.hideLastUpdated = hideLastUpdated;
                return this;
            }

            @NonNull
            public final Builder hideMargins(Boolean hideMargins) {
                this.hideMargins = hideMargins;
                return this;
            }

            @NonNull
            public final Builder summaryNumberOnly(Boolean summaryNumberOnly) {
                this.summaryNumberOnly = summaryNumberOnly;
                return this;
            }

            @NonNull
            public final Builder contentInstanceId(String contentInstanceId) {
                this.contentInstanceId = contentInstanceId;
                return this;
            }

            @NonNull
            public final Builder interactionType(String interactionType) {
                this.interactionType = interactionType;
                return this;
            }

            @NonNull
            public final Builder interactionURL(String interactionURL) {
                this.interactionURL = interactionURL;
                return this;
            }

            @NonNull
            public final Builder interactionEntityType(String interactionEntityType) {
                this.interactionEntityType = interactionEntityType;
                return this;
            }

            @NonNull
            public final Builder interactionEntityId(String interactionEntityId) {
                this.interactionEntityId = interactionEntityId;
                return this;
            }

            @NonNull
            public final Builder allowCardToCardInteractions(Boolean allowCardToCardInteractions) {
                this.allowCardToCardInteractions = allowCardToCardInteractions;
                return this;
            }

            @NonNull
            public final Builder persistFilters(Boolean persistFilters) {
                this.persistFilters = persistFilters;
                return this;
            }

            @NonNull
            public final Builder selectIndividualCards(Boolean selectIndividualCards) {
                this.selectIndividualCards = selectIndividualCards;
                return this;
            }

            @NonNull
            public final Builder selectedCardUrns(String selectedCardUrns) {
                this.selectedCardUrns = selectedCardUrns;
                return this;
            }

            @NonNull
            public final Builder backgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            @NonNull
            public final Builder textColor(String textColor) {
                this.textColor = textColor;
                return this;
            }

            @NonNull
            public final Builder fitToFrame(Boolean fitToFrame) {
                this.fitToFrame = fitToFrame;
                return this;
            }

            @NonNull
            public final Builder backgroundId(Integer backgroundId) {
                this.backgroundId = backgroundId;
                return this;
            }

            /**
             * No range check on the alpha value; whatever Float is passed reaches the Adapter
             * unchanged.
             */
            @NonNull
            public final Builder backgroundAlpha(Float backgroundAlpha) {
                this.backgroundAlpha = backgroundAlpha;
                return this;
            }

            @NonNull
            public final Builder darkMode(Boolean darkMode) {
                this.darkMode = darkMode;
                return this;
            }

            @NonNull
            public final Builder hideOptionsMenu(Boolean hideOptionsMenu) {
                this.hideOptionsMenu = hideOptionsMenu;
                return this;
            }

            @NonNull
            public final Builder contentType(String contentType) {
                this.contentType = contentType;
                return this;
            }

            @NonNull
            public final Builder pageBackgroundColor(String pageBackgroundColor) {
                this.pageBackgroundColor = pageBackgroundColor;
                return this;
            }

            @NonNull
            public final Builder pageTextColor(String pageTextColor) {
                this.pageTextColor = pageTextColor;
                return this;
            }

            @NonNull
            public final Builder src(String src) {
                this.src = src;
                return this;
            }

            @NonNull
            public final Builder backgroundType(String backgroundType) {
                this.backgroundType = backgroundType;
                return this;
            }

            @NonNull
            public final Builder backgroundReferenceId(String backgroundReferenceId) {
                this.backgroundReferenceId = backgroundReferenceId;
                return this;
            }

            @NonNull
            public final Builder aspectRatio(Float aspectRatio) {
                this.aspectRatio = aspectRatio;
                return this;
            }

            @NonNull
            public final Builder landscapeAspectRatio(Float landscapeAspectRatio) {
                this.landscapeAspectRatio = landscapeAspectRatio;
                return this;
            }

            @NonNull
            public final Builder headerTitle(String headerTitle) {
                this.headerTitle = headerTitle;
                return this;
            }

            @NonNull
            public final Builder pageWidth(Integer pageWidth) {
                this.pageWidth = pageWidth;
                return this;
            }

            @NonNull
            public final Builder landscapePageWidth(Integer landscapePageWidth) {
                this.landscapePageWidth = landscapePageWidth;
                return this;
            }

            @NonNull
            public final Builder compactInteractionDefault(Boolean compactInteractionDefault) {
                this.compactInteractionDefault = compactInteractionDefault;
                return this;
            }

            /**
             * Holds the JSON text as given; the Builder does not parse it.
             */
            @NonNull
            public final Builder parametersJson(String parametersJson) {
                this.parametersJson = parametersJson;
                return this;
            }

            @NonNull
            public final Builder messageName(String messageName) {
                this.messageName = messageName;
                return this;
            }

            @NonNull
            public final Builder displayMode(String displayMode) {
                this.displayMode = displayMode;
                return this;
            }

            @NonNull
            public final Builder borderColor(String borderColor) {
                this.borderColor = borderColor;
                return this;
            }

            @NonNull
            public final Builder borderWidth(Integer borderWidth) {
                this.borderWidth = borderWidth;
                return this;
            }

            @NonNull
            public final Builder cornerRadius(Integer cornerRadius) {
                this.cornerRadius = cornerRadius;
                return this;
            }

            @NonNull
            public final Builder color(String color) {
                this.color = color;
                return this;
            }

            @NonNull
            public final Builder fontSize(Integer fontSize) {
                this.fontSize = fontSize;
                return this;
            }

            @NonNull
            public final Builder fontStyle(String fontStyle) {
                this.fontStyle = fontStyle;
                return this;
            }

            @NonNull
            public final Builder source(String source) {
                this.source = source;
                return this;
            }

            @NonNull
            public final Builder formId(String formId) {
                this.formId = formId;
                return this;
            }

            @NonNull
            public final Builder formFieldMapping(String formFieldMapping) {
                this.formFieldMapping = formFieldMapping;
                return this;
            }

            @NonNull
            public final Builder formOutputDatasetId(String formOutputDatasetId) {
                this.formOutputDatasetId = formOutputDatasetId;
                return this;
            }

            @NonNull
            public final Builder compactDensity(Integer compactDensity) {
                this.compactDensity = compactDensity;
                return this;
            }

            @NonNull
            public final Builder standardDensity(Integer standardDensity) {
                this.standardDensity = standardDensity;
                return this;
            }

            @NonNull
            public final Builder tabId(String tabId) {
                this.tabId = tabId;
                return this;
            }

            @NonNull
            public final Builder tabs(String tabs) {
                this.tabs = tabs;
                return this;
            }

            /**
             * Named after the field, keeping the "is" prefix used by the column key and the JSON
             * name.
             */
            @NonNull
            public final Builder isSelected(Boolean isSelected) {
                this.isSelected = isSelected;
                return this;
            }

            @NonNull
            public final Builder iconName(String iconName) {
                this.iconName = iconName;
                return this;
            }

            @NonNull
            public final Builder iconSize(String iconSize) {
                this.iconSize = iconSize;
                return this;
            }

            @NonNull
            public final Builder iconColor(String iconColor) {
                this.iconColor = iconColor;
                return this;
            }

            @NonNull
            public final Builder iconOpacity(String iconOpacity) {
                this.iconOpacity = iconOpacity;
                return this;
            }

            @NonNull
            public final Builder iconPosition(String iconPosition) {
                this.iconPosition = iconPosition;
                return this;
            }

            @NonNull
            public final Builder isLandscapeElement(Boolean isLandscapeElement) {
                this.isLandscapeElement = isLandscapeElement;
                return this;
            }

            @NonNull
            public final Builder acceptFiltersForm(Boolean acceptFiltersForm) {
                this.acceptFiltersForm = acceptFiltersForm;
                return this;
            }

            @NonNull
            public final Builder modelVersion(String modelVersion) {
                this.modelVersion = modelVersion;
                return this;
            }

            @NonNull
            public final Builder modelId(String modelId) {
                this.modelId = modelId;
                return this;
            }

            /**
             * Creates a new Adapter on each call, so one Builder can produce several independent
             * objects, and it keeps its values afterwards. The arguments must follow the private
             * constructor's parameter order exactly: neighbouring parameters of the same type,
             * such as the four landscape Integers, would swap silently if reordered.
             */
            @NonNull
            public final Adapter build() {
                return new Adapter(layoutContentId,
                        contentPageUrn,
                        contentCardUrn,
                        contentCardType,
                        contentBadgeType,
                        contentContainerId,
                        variableControlId,
                        x,
                        y,
                        contentWidth,
                        contentHeight,
                        landscapeX,
                        landscapeY,
                        landscapeContentWidth,
                        landscapeContentHeight,
                        hideTitle,
                        hideSummaryNumber,
                        hideSummaryNumberLabel,
                        hideTimeframe,
                        hideFooter,
                        hideHeaderIcons,
                        hideLastUpdated,
                        hideMargins,
                        summaryNumberOnly,
                        contentInstanceId,
                        interactionType,
                        interactionURL,
                        interactionEntityType,
                        interactionEntityId,
                        allowCardToCardInteractions,
                        persistFilters,
                        selectIndividualCards,
                        selectedCardUrns,
                        backgroundColor,
                        textColor,
                        fitToFrame,
                        backgroundId,
                        backgroundAlpha,
                        darkMode,
                        hideOptionsMenu,
                        contentType,
                        pageBackgroundColor,
                        pageTextColor,
                        src,
                        backgroundType,
                        backgroundReferenceId,
                        aspectRatio,
                        landscapeAspectRatio,
                        headerTitle,
                        pageWidth,
                        landscapePageWidth,
                        compactInteractionDefault,
                        parametersJson,
                        messageName,
                        displayMode,
                        borderColor,
                        borderWidth,
                        cornerRadius,
                        color,
                        fontSize,
                        fontStyle,
                        source,
                        formId,
                        formFieldMapping,
                        formOutputDatasetId,
                        compactDensity,
                        standardDensity,
                        tabId,
                        tabs,
                        isSelected,
                        iconName,
                        iconSize,
                        iconColor,
                        iconOpacity,
                        iconPosition,
                        isLandscapeElement,
                        acceptFiltersForm,
                        modelVersion,
                        modelId);
            }
        }
    }

    /**
     * Only way to obtain a ContentValuesBuilder; each call returns a new builder with an empty
     * map.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a copy on each call, so a caller may change the array, for example to drop columns,
     * without affecting PROJECTION or other callers.
     */
    public static String[] projection() {
        return (String[]) Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Creates a proxy with its own empty index cache; the cache lives as long as the proxy, so
     * reading many rows through one proxy looks each column up only once.
     */
    public static LayoutContent wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Lets callers supply the index cache, for example one map reused for every row of a result;
     * all cursors given the same map must list their columns in the same order.
     */
    public static LayoutContent wrapCursor(Cursor cursor, HashMap hashMap) {
        return new CursorProxy(cursor, hashMap);
    }

    /**
     * Copies the current row into a detached Adapter by calling every proxy accessor once; the
     * result no longer depends on the cursor, so it stays valid after moveToNext or close. Each
     * call uses a fresh index cache, so it pays one getColumnIndex per column on every row; the
     * overload that takes a map avoids that repeat.
     */
    public static LayoutContent buildFromCursor(Cursor cursor) {
        // The cast holds because wrapCursor always returns a CursorProxy; it gives direct access
        // to the proxy's accessors for the constructor call below.
        CursorProxy wrapCursor = (CursorProxy) wrapCursor(cursor);
        // Argument order must match the private Adapter constructor; each accessor returns null
        // for a missing or SQL NULL column, so a query that selects only some columns yields an
        // Adapter with the rest null.
        return new Adapter(wrapCursor.layoutContentId(),
                wrapCursor.contentPageUrn(),
                wrapCursor.contentCardUrn(),
                wrapCursor.contentCardType(),
                wrapCursor.contentBadgeType(),
                wrapCursor.contentContainerId(),
                wrapCursor.variableControlId(),
                wrapCursor.x(),
                wrapCursor.y(),
                wrapCursor.contentWidth(),
                wrapCursor.contentHeight(),
                wrapCursor.landscapeX(),
                wrapCursor.landscapeY(),
                wrapCursor.landscapeContentWidth(),
                wrapCursor.landscapeContentHeight(),
                wrapCursor.hideTitle(),
                wrapCursor.hideSummaryNumber(),
                wrapCursor.hideSummaryNumberLabel(),
                wrapCursor.hideTimeframe(),
                wrapCursor.hideFooter(),
                wrapCursor.hideHeaderIcons(),
                wrapCursor.hideLastUpdated(),
                wrapCursor.hideMargins(),
                wrapCursor.summaryNumberOnly(),
                wrapCursor.contentInstanceId(),
                wrapCursor.interactionType(),
                wrapCursor.interactionURL(),
                wrapCursor.interactionEntityType(),
                wrapCursor.interactionEntityId(),
                wrapCursor.allowCardToCardInteractions(),
                wrapCursor.persistFilters(),
                wrapCursor.selectIndividualCards(),
                wrapCursor.selectedCardUrns(),
                wrapCursor.backgroundColor(),
                wrapCursor.textColor(),
                wrapCursor.fitToFrame(),
                wrapCursor.backgroundId(),
                wrapCursor.backgroundAlpha(),
                wrapCursor.darkMode(),
                wrapCursor.hideOptionsMenu(),
                wrapCursor.contentType(),
                wrapCursor.pageBackgroundColor(),
                wrapCursor.pageTextColor(),
                wrapCursor.src(),
                wrapCursor.backgroundType(),
                wrapCursor.backgroundReferenceId(),
                wrapCursor.aspectRatio(),
                wrapCursor.landscapeAspectRatio(),
                wrapCursor.headerTitle(),
                wrapCursor.pageWidth(),
                wrapCursor.landscapePageWidth(),
                wrapCursor.compactInteractionDefault(),
                wrapCursor.parametersJson(),
                wrapCursor.messageName(),
                wrapCursor.displayMode(),
                wrapCursor.borderColor(),
                wrapCursor.borderWidth(),
                wrapCursor.cornerRadius(),
                wrapCursor.color(),
                wrapCursor.fontSize(),
                wrapCursor.fontStyle(),
                wrapCursor.source(),
                wrapCursor.formId(),
                wrapCursor.formFieldMapping(),
                wrapCursor.formOutputDatasetId(),
                wrapCursor.compactDensity(),
                wrapCursor.standardDensity(),
                wrapCursor.tabId(),
                wrapCursor.tabs(),
                wrapCursor.isSelected(),
                wrapCursor.iconName(),
                wrapCursor.iconSize(),
                wrapCursor.iconColor(),
                wrapCursor.iconOpacity(),
                wrapCursor.iconPosition(),
                wrapCursor.isLandscapeElement(),
                wrapCursor.acceptFiltersForm(),
                wrapCursor.modelVersion(),
                wrapCursor.modelId());
    }

    /**
     * Same copy as the one-argument form but with the caller's index map, so a loop over many rows
     * with one map does the name lookups on the first row only and reuses the indexes after that.
     */
    public static LayoutContent buildFromCursor(Cursor cursor, HashMap hashMap) {
        // The shared map is used as given; indexes cached from an earlier cursor with a different
        // column order would point at the wrong columns here.
        CursorProxy wrapCursor = (CursorProxy) wrapCursor(cursor, hashMap);
        // Same argument order as in the one-argument form; the two copies must change together
        // when a column is added.
        return new Adapter(wrapCursor.layoutContentId(),
                wrapCursor.contentPageUrn(),
                wrapCursor.contentCardUrn(),
                wrapCursor.contentCardType(),
                wrapCursor.contentBadgeType(),
                wrapCursor.contentContainerId(),
                wrapCursor.variableControlId(),
                wrapCursor.x(),
                wrapCursor.y(),
                wrapCursor.contentWidth(),
                wrapCursor.contentHeight(),
                wrapCursor.landscapeX(),
                wrapCursor.landscapeY(),
                wrapCursor.landscapeContentWidth(),
                wrapCursor.landscapeContentHeight(),
                wrapCursor.hideTitle(),
                wrapCursor.hideSummaryNumber(),
                wrapCursor.hideSummaryNumberLabel(),
                wrapCursor.hideTimeframe(),
                wrapCursor.hideFooter(),
                wrapCursor.hideHeaderIcons(),
                wrapCursor.hideLastUpdated(),
                wrapCursor.hideMargins(),
                wrapCursor.summaryNumberOnly(),
                wrapCursor.contentInstanceId(),
                wrapCursor.interactionType(),
                wrapCursor.interactionURL(),
                wrapCursor.interactionEntityType(),
                wrapCursor.interactionEntityId(),
                wrapCursor.allowCardToCardInteractions(),
                wrapCursor.persistFilters(),
                wrapCursor.selectIndividualCards(),
                wrapCursor.selectedCardUrns(),
                wrapCursor.backgroundColor(),
                wrapCursor.textColor(),
                wrapCursor.fitToFrame(),
                wrapCursor.backgroundId(),
                wrapCursor.backgroundAlpha(),
                wrapCursor.darkMode(),
                wrapCursor.hideOptionsMenu(),
                wrapCursor.contentType(),
                wrapCursor.pageBackgroundColor(),
                wrapCursor.pageTextColor(),
                wrapCursor.src(),
                wrapCursor.backgroundType(),
                wrapCursor.backgroundReferenceId(),
                wrapCursor.aspectRatio(),
                wrapCursor.landscapeAspectRatio(),
                wrapCursor.headerTitle(),
                wrapCursor.pageWidth(),
                wrapCursor.landscapePageWidth(),
                wrapCursor.compactInteractionDefault(),
                wrapCursor.parametersJson(),
                wrapCursor.messageName(),
                wrapCursor.displayMode(),
                wrapCursor.borderColor(),
                wrapCursor.borderWidth(),
                wrapCursor.cornerRadius(),
                wrapCursor.color(),
                wrapCursor.fontSize(),
                wrapCursor.fontStyle(),
                wrapCursor.source(),
                wrapCursor.formId(),
                wrapCursor.formFieldMapping(),
                wrapCursor.formOutputDatasetId(),
                wrapCursor.compactDensity(),
                wrapCursor.standardDensity(),
                wrapCursor.tabId(),
                wrapCursor.tabs(),
                wrapCursor.isSelected(),
                wrapCursor.iconName(),
                wrapCursor.iconSize(),
                wrapCursor.iconColor(),
                wrapCursor.iconOpacity(),
                wrapCursor.iconPosition(),
                wrapCursor.isLandscapeElement(),
                wrapCursor.acceptFiltersForm(),
                wrapCursor.modelVersion(),
                wrapCursor.modelId());
    }

    /**
     * Returns each column name as a string, matching the entries in PROJECTION, the ContentValues
     * keys and the JSON names; using these instead of literals keeps query and selection strings
     * in step with the keys that the proxy reads.
     */
    public static final class Projections {
        public static String layoutContentId() {
            return "layoutContentId";
        }

        public static String contentPageUrn() {
            return "contentPageUrn";
        }

        public static String contentCardUrn() {
            return "contentCardUrn";
        }

        public static String contentCardType() {
            return "contentCardType";
        }

        public static String contentBadgeType() {
            return "contentBadgeType";
        }

        public static String contentContainerId() {
            return "contentContainerId";
        }

        public static String variableControlId() {
            return "variableControlId";
        }

        /**
         * Single-letter column name returned exactly as stored in PROJECTION; a query string built
         * from it must match this case.
         */
        public static String x() {
            return "x";
        }

        public static String y() {
            return "y";
        }

        public static String contentWidth() {
            return "contentWidth";
        }

        public static String contentHeight() {
            return "contentHeight";
        }

        public static String landscapeX() {
            return "landscapeX";
        }

        public static String landscapeY() {
            return "landscapeY";
        }

        public static String landscapeContentWidth() {
            return "landscapeContentWidth";
        }

        public static String landscapeContentHeight() {
            return "landscapeContentHeight";
        }

        public static String hideTitle() {
            return "hideTitle";
        }

        public static String hideSummaryNumber() {
            return "hideSummaryNumber";
        }

        public static String hideSummaryNumberLabel() {
            return "hideSummaryNumberLabel";
        }

        /**
         * Each method returns a constant string, so callers may call it as often as needed without
         * any lookup cost.
         */
        public static String hideTimeframe() {
            return "hideTimeframe";
        }

        public static String hideFooter() {
            return "hideFooter";
        }

        public static String hideHeaderIcons() {
            return "hideHeaderIcons";
        }

        public static String hideLastUpdated() {
            return "hideLastUpdated";
        }

        public static String hideMargins() {
            return "hideMargins";
        }

        public static String summaryNumberOnly() {
            return "summaryNumberOnly";
        }

        public static String contentInstanceId() {
            return "contentInstanceId";
        }

        public static String interactionType() {
            return "interactionType";
        }

        public static String interactionURL() {
            return "interactionURL";
        }

        public static String interactionEntityType() {
            return "interactionEntityType";
        }

        public static String interactionEntityId() {
            return "interactionEntityId";
        }

        public static String allowCardToCardInteractions() {
            return "allowCardToCardInteractions";
        }

        public static String persistFilters() {
            return "persistFilters";
        }

        public static String selectIndividualCards() {
            return "selectIndividualCards";
        }

        public static String selectedCardUrns() {
            return "selectedCardUrns";
        }

        public static String backgroundColor() {
            return "backgroundColor";
        }

        public static String textColor() {
            return "textColor";
        }

        public static String fitToFrame() {
            return "fitToFrame";
        }

        /**
         * Column name for the Integer background value, distinct from backgroundReferenceId, which
         * names the String column.
         */
        public static String backgroundId() {
            return "backgroundId";
        }

        public static String backgroundAlpha() {
            return "backgroundAlpha";
        }

        public static String darkMode() {
            return "darkMode";
        }

        public static String hideOptionsMenu() {
            return "hideOptionsMenu";
        }

        public static String contentType() {
            return "contentType";
        }

        public static String pageBackgroundColor() {
            return "pageBackgroundColor";
        }

        public static String pageTextColor() {
            return "pageTextColor";
        }

        public static String src() {
            return "src";
        }

        public static String backgroundType() {
            return "backgroundType";
        }

        public static String backgroundReferenceId() {
            return "backgroundReferenceId";
        }

        public static String aspectRatio() {
            return "aspectRatio";
        }

        public static String landscapeAspectRatio() {
            return "landscapeAspectRatio";
        }

        public static String headerTitle() {
            return "headerTitle";
        }

        public static String pageWidth() {
            return "pageWidth";
        }

        public static String landscapePageWidth() {
            return "landscapePageWidth";
        }

        public static String compactInteractionDefault() {
            return "compactInteractionDefault";
        }

        /**
         * Names the column that holds raw JSON text; a query using it gets that text back,
         * unparsed.
         */
        public static String parametersJson() {
            return "parametersJson";
        }

        public static String messageName() {
            return "messageName";
        }

        public static String displayMode() {
            return "displayMode";
        }

        public static String borderColor() {
            return "borderColor";
        }

        public static String borderWidth() {
            return "borderWidth";
        }

        public static String cornerRadius() {
            return "cornerRadius";
        }

        public static String color() {
            return "color";
        }

        public static String fontSize() {
            return "fontSize";
        }

        public static String fontStyle() {
            return "fontStyle";
        }

        public static String source() {
            return "source";
        }

        public static String formId() {
            return "formId";
        }

        public static String formFieldMapping() {
            return "formFieldMapping";
        }

        public static String formOutputDatasetId() {
            return "formOutputDatasetId";
        }

        public static String compactDensity() {
            return "compactDensity";
        }

        public static String standardDensity() {
            return "standardDensity";
        }

        public static String tabId() {
            return "tabId";
        }

        public static String tabs() {
            return "tabs";
        }

        /**
         * The column key keeps the "is" prefix, matching the Adapter field, its setter and its
         * JSON name.
         */
        public static String isSelected() {
            return "isSelected";
        }

        public static String iconName() {
            return "iconName";
        }

        public static String iconSize() {
            return "iconSize";
        }

        public static String iconColor() {
            return "iconColor";
        }

        public static String iconOpacity() {
            return "iconOpacity";
        }

        public static String iconPosition() {
            return "iconPosition";
        }

        public static String isLandscapeElement() {
            return "isLandscapeElement";
        }

        public static String acceptFiltersForm() {
            return "acceptFiltersForm";
        }

        public static String modelVersion() {
            return "modelVersion";
        }

        /**
         * Last name in PROJECTION; a new column added to this class also needs a method here so
         * callers can refer to it without a literal.
         */
        public static String modelId() {
            return "modelId";
        }
    }
}
