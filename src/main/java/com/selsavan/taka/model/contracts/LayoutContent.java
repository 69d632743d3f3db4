/*
 * Declares the layout_content table for a ProviGen contract. Each @Column constant gives the
 * stored column name as its string value and the column's SQLite type, and CONTENT_URI addresses
 * the table under the CardContentProvider authority. The accessor methods are named after the
 * column string values, not the constant names. Their return types follow the column types: TEXT
 * columns return String, REAL columns return Float, and INTEGER columns return Integer, Long or
 * Boolean.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface LayoutContent extends ProviGenBaseContract {
    /**
     * The table name, which matches the path segment used in CONTENT_URI.
     */
    String TABLE_NAME = "layout_content";
    /**
     * Built by ContractUtils.buildUri from the content scheme prefix, the provider authority and
     * the table path.
     */
    @ContentUri
    Uri CONTENT_URI = com.selsavan.taka.model.contracts.ContractUtils.buildUri(new StringBuilder("content://"), CardContentProvider.AUTHORITY, "/layout_content");

    /**
     * The constant is named ID, but the stored column is layoutContentId. Queries and
     * ContentValues keys must use the string value.
     */
    @Column(Column.Type.TEXT)
    String ID = "layoutContentId";
    @Column(Column.Type.TEXT)
    String MODEL_ID = "modelId";
    @Column(Column.Type.TEXT)
    String MODEL_VERSION = "modelVersion";
    @Column(Column.Type.TEXT)
    String SOURCE = "source";
    @Column(Column.Type.TEXT)
    String SRC = "src";
    /**
     * X and Y store integer positions, and the landscape variants below mirror them.
     */
    @Column(Column.Type.INTEGER)
    String X = "x";
    @Column(Column.Type.INTEGER)
    String Y = "y";
    /**
     * A REAL column, read back as Float through aspectRatio().
     */
    @Column(Column.Type.REAL)
    String ASPECT_RATIO = "aspectRatio";
    @Column(Column.Type.INTEGER)
    String PAGE_WIDTH = "pageWidth";
    /**
     * The constant names WIDTH and HEIGHT differ from the stored names contentWidth and
     * contentHeight.
     */
    @Column(Column.Type.INTEGER)
    String WIDTH = "contentWidth";
    @Column(Column.Type.INTEGER)
    String HEIGHT = "contentHeight";
    /**
     * CARD_ID is stored as contentCardUrn and read through contentCardUrn(), not through any
     * method with "id" in its name.
     */
    @Column(Column.Type.TEXT)
    String CARD_ID = "contentCardUrn";
    @Column(Column.Type.TEXT)
    String CARD_TYPE = "contentCardType";
    @Column(Column.Type.TEXT)
    String BADGE_TYPE = "contentBadgeType";
    @Column(Column.Type.TEXT)
    String PAGE_URN = "contentPageUrn";
    @Column(Column.Type.TEXT)
    String CONTENT_TYPE = "contentType";
    @Column(Column.Type.TEXT)
    String CONTAINER_ID = "contentContainerId";
    @Column(Column.Type.TEXT)
    String INSTANCE_ID = "contentInstanceId";
    /**
     * SQLite has no boolean type, so this flag and the other INTEGER flags are stored as integers
     * and exposed as Boolean by their accessors.
     */
    @Column(Column.Type.INTEGER)
    String SUMMARY_NUMBER_ONLY = "summaryNumberOnly";
    @Column(Column.Type.INTEGER)
    String COMPACT_DENSITY = "compactDensity";
    @Column(Column.Type.INTEGER)
    String STANDARD_DENSITY = "standardDensity";
    /**
     * The landscape columns repeat the portrait geometry (aspect ratio, size, position, page
     * width) so that both orientations are kept in the same row.
     */
    @Column(Column.Type.REAL)
    String LANDSCAPE_ASPECT_RATIO = "landscapeAspectRatio";
    @Column(Column.Type.INTEGER)
    String LANDSCAPE_HEIGHT = "landscapeContentHeight";
    @Column(Column.Type.INTEGER)
    String LANDSCAPE_WIDTH = "landscapeContentWidth";
    @Column(Column.Type.INTEGER)
    String LANDSCAPE_X = "landscapeX";
    @Column(Column.Type.INTEGER)
    String LANDSCAPE_Y = "landscapeY";
    @Column(Column.Type.INTEGER)
    String LANDSCAPE_PAGE_WIDTH = "landscapePageWidth";
    /**
     * IS_LANDSCAPE is stored as isLandscapeElement.
     */
    @Column(Column.Type.INTEGER)
    String IS_LANDSCAPE = "isLandscapeElement";
    @Column(Column.Type.TEXT)
    String DISPLAY_MODE = "displayMode";
    @Column(Column.Type.TEXT)
    String INTERACTION_ENTITY_TYPE = "interactionEntityType";
    @Column(Column.Type.TEXT)
    String INTERACTION_ENTITY_ID = "interactionEntityId";
    @Column(Column.Type.TEXT)
    String INTERACTION_TYPE = "interactionType";
    @Column(Column.Type.TEXT)
    String INTERACTION_URL = "interactionURL";

    @Column(Column.Type.INTEGER)
    String FIT_TO_FRAME = "fitToFrame";
    @Column(Column.Type.INTEGER)
    String DARK_MODE = "darkMode";
    @Column(Column.Type.INTEGER)
    String IS_SELECTED = "isSelected";

    /**
     * A single TEXT column, so any structure inside it must be encoded into the string.
     */
    @Column(Column.Type.TEXT)
    String TABS = "tabs";

    @Column(Column.Type.TEXT)
    String TAB_ID = "tabId";

    @Column(Column.Type.TEXT)
    String FORM_ID = "formId";
    @Column(Column.Type.TEXT)
    String FORM_FIELD_MAPPING = "formFieldMapping";
    @Column(Column.Type.TEXT)
    String FORM_OUTPUT_DATASET_ID = "formOutputDatasetId";
    @Column(Column.Type.INTEGER)
    String PERSIST_FILTERS = "persistFilters";
    @Column(Column.Type.INTEGER)
    String ACCEPT_FILTERS_FORM = "acceptFiltersForm";

    /**
     * Declared INTEGER, but variableControlId() returns Long, not Integer.
     */
    @Column(Column.Type.INTEGER)
    String VARIABLE_CONTROL_ID = "variableControlId";

    @Column(Column.Type.INTEGER)
    String FONT_SIZE = "fontSize";
    @Column(Column.Type.TEXT)
    String FONT_STYLE = "fontStyle";
    @Column(Column.Type.TEXT)
    String COLOR = "color";
    @Column(Column.Type.TEXT)
    String TEXT_COLOR = "textColor";
    @Column(Column.Type.TEXT)
    String PAGE_BACKGROUND_COLOR = "pageBackgroundColor";
    @Column(Column.Type.TEXT)
    String PAGE_TEXT_COLOR = "pageTextColor";
    @Column(Column.Type.TEXT)
    String BACKGROUND_COLOR = "backgroundColor";
    /**
     * Background alpha is REAL and read as Float, while ICON_OPACITY below is TEXT and comes back
     * as a String.
     */
    @Column(Column.Type.REAL)
    String BACKGROUND_ALPHA = "backgroundAlpha";
    @Column(Column.Type.INTEGER)
    String BACKGROUND_ID = "backgroundId";
    @Column(Column.Type.TEXT)
    String BACKGROUND_REFERENCE = "backgroundReferenceId";
    @Column(Column.Type.TEXT)
    String BACKGROUND_TYPE = "backgroundType";
    @Column(Column.Type.INTEGER)
    String BORDER_WIDTH = "borderWidth";
    @Column(Column.Type.TEXT)
    String BORDER_COLOR = "borderColor";
    @Column(Column.Type.INTEGER)
    String CORNER_RADIUS = "cornerRadius";
    @Column(Column.Type.TEXT)
    String ICON_NAME = "iconName";
    @Column(Column.Type.TEXT)
    String ICON_POSITION = "iconPosition";
    @Column(Column.Type.TEXT)
    String ICON_SIZE = "iconSize";
    @Column(Column.Type.TEXT)
    String ICON_COLOR = "iconColor";
    @Column(Column.Type.TEXT)
    String ICON_OPACITY = "iconOpacity";

    @Column(Column.Type.TEXT)
    String HEADER_TITLE = "headerTitle";
    @Column(Column.Type.INTEGER)
    String HIDE_TITLE = "hideTitle";
    @Column(Column.Type.INTEGER)
    String HIDE_FOOTER = "hideFooter";
    @Column(Column.Type.INTEGER)
    String HIDE_LAST_UPDATED = "hideLastUpdated";
    @Column(Column.Type.INTEGER)
    String HIDE_SUMMARY_NUMBER = "hideSummaryNumber";
    @Column(Column.Type.INTEGER)
    String HIDE_SUMMARY_NUMBER_LABEL = "hideSummaryNumberLabel";
    @Column(Column.Type.INTEGER)
    String HIDE_TIMEFRAME = "hideTimeframe";
    @Column(Column.Type.INTEGER)
    String HIDE_MARGINS = "hideMargins";
    @Column(Column.Type.INTEGER)
    String HIDE_HEADER_ICONS = "hideHeaderIcons";
    @Column(Column.Type.INTEGER)
    String HIDE_OPTIONS_MENU = "hideOptionsMenu";
    /**
     * The next three flags are INTEGER columns read as Boolean.
     */
    @Column(Column.Type.INTEGER)
    String ALLOW_CARD_TO_CARD_INTERACTIONS = "allowCardToCardInteractions";
    @Column(Column.Type.INTEGER)
    String SELECT_INDIVIDUAL_CARDS = "selectIndividualCards";
    @Column(Column.Type.INTEGER)
    String COMPACT_INTERACTION_DEFAULT = "compactInteractionDefault";
    /**
     * Several card URNs share this one TEXT column.
     */
    @Column(Column.Type.TEXT)
    String SELECTED_CARD_URNS = "selectedCardUrns";

    @Column(Column.Type.TEXT)
    String MESSAGE_NAME = "messageName";

    /**
     * Stored as plain TEXT; nothing here parses it.
     */
    @Column(Column.Type.TEXT)
    String PARAMETERS_JSON = "parametersJson";

    /**
     * The accessors use boxed return types, which leaves room for null when a column has no value.
     */
    Boolean acceptFiltersForm();

    Boolean allowCardToCardInteractions();

    Float aspectRatio();

    Float backgroundAlpha();

    String backgroundColor();

    Integer backgroundId();

    String backgroundReferenceId();

    String backgroundType();

    String borderColor();

    Integer borderWidth();

    String color();

    Integer compactDensity();

    Boolean compactInteractionDefault();

    String contentBadgeType();

    String contentCardType();

    String contentCardUrn();

    String contentContainerId();

    Integer contentHeight();

    String contentInstanceId();

    String contentPageUrn();

    String contentType();

    Integer contentWidth();

    Integer cornerRadius();

    Boolean darkMode();

    String displayMode();

    Boolean fitToFrame();

    Integer fontSize();

    String fontStyle();

    String formFieldMapping();

    String formId();

    String formOutputDatasetId();

    String headerTitle();

    Boolean hideFooter();

    Boolean hideHeaderIcons();

    Boolean hideLastUpdated();

    Boolean hideMargins();

    Boolean hideOptionsMenu();

    Boolean hideSummaryNumber();

    Boolean hideSummaryNumberLabel();

    Boolean hideTimeframe();

    Boolean hideTitle();

    String iconColor();

    String iconName();

    String iconOpacity();

    String iconPosition();

    String iconSize();

    String interactionEntityId();

    String interactionEntityType();

    String interactionType();

    String interactionURL();

    Boolean isLandscapeElement();

    Boolean isSelected();

    Float landscapeAspectRatio();

    Integer landscapeContentHeight();

    Integer landscapeContentWidth();

    Integer landscapePageWidth();

    Integer landscapeX();

    Integer landscapeY();

    String layoutContentId();

    String messageName();

    String modelId();

    String modelVersion();

    String pageBackgroundColor();

    String pageTextColor();

    Integer pageWidth();

    String parametersJson();

    Boolean persistFilters();

    Boolean selectIndividualCards();

    String selectedCardUrns();

    String source();

    String src();

    Integer standardDensity();

    Boolean summaryNumberOnly();

    String tabs();

    String tabId();

    String textColor();

    /**
     * Long matches the INTEGER column variableControlId, which SQLite can store as a 64-bit value.
     */
    Long variableControlId();

    Integer x();

    Integer y();

}
