/*
 * Converts one layout structure record between JSON, Android ContentValues and Cursor rows, using
 * the ninety-five column names in Projections as the shared key for all three. Adapter is the
 * detached, mutable form: Gson fills it through its annotated fields, Builder and copy construct
 * it, addFromContentValues merges into it, and getContentValues turns its non-null fields back
 * into ContentValues. CursorProxy reads the cursor's current row on every call, while
 * buildFromCursor reads that row once into an Adapter. Column indexes are found by name through a
 * HashMap cache that callers may keep across rows of one cursor.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;

import java.util.HashMap;

/**
 * Holds no instance state and acts only as a namespace. All behaviour lives in the static nested
 * types and static factories below. Every one of them resolves columns through Projections, so a
 * value keeps one spelling as a JSON key, a ContentValues key and a cursor column name.
 */
public final class LayoutStructureViewRecord {
  
  /**
   * Detached, mutable holder of one record. Every field is a boxed type that stays null until set,
   * and null means absent everywhere in this class. getContentValues skips null fields, and
   * buildFromCursor stores null wherever CursorProxy found no value. Instances can change after
   * construction through the setters or addFromContentValues. Code that shares one Adapter
   * therefore sees every change made to it.
   */
  public static class Adapter extends ResponseAdapter implements LayoutStructureView {
    
    /**
     * Starts a Builder with all ninety-five values null. Fields not set before build stay null in
     * the resulting Adapter and are later left out of getContentValues.
     */
    public static Adapter.Builder builder() {
      return new Adapter.Builder();
    } 
    
    /**
     * Snapshots any LayoutStructureView into a new Adapter by calling each of its accessors once.
     * When the source is a CursorProxy, this reads the cursor's current row, so the copy keeps
     * those values after the cursor moves or closes. The proxy would not keep them. getId is not
     * copied, and the result's getId returns null as it does for every Adapter. A null source
     * throws NullPointerException at the first accessor call.
     */
    public static Adapter copy(LayoutStructureView source) {
      // The order of the setters here does not matter, because each Builder setter writes a
      // separate field. What matters is that each accessor feeds the setter of the same name. The
      // types repeat, so a crossed pair such as title into subtitle would still compile and move
      // the value into the wrong field.
      return new Adapter.Builder()
          .containerId(source.containerId())
          .containerPageUrn(source.containerPageUrn())
          .title(source.title())
          .subtitle(source.subtitle())
          .aspectRatio(source.aspectRatio())
          .containerWidth(source.containerWidth())
          .containerHeight(source.containerHeight())
          .landscapeAspectRatio(source.landscapeAspectRatio())
          .landscapeContainerWidth(source.landscapeContainerWidth())
          .landscapeContainerHeight(source.landscapeContainerHeight())
          .containerType(source.containerType())
          .containerOrder(source.containerOrder())
          .containerInstanceId(source.containerInstanceId())
          .headerBackgroundColor(source.headerBackgroundColor())
          .headerTextColor(source.headerTextColor())
          .pageBackgroundColor(source.pageBackgroundColor())
          .pageTextColor(source.pageTextColor())
          .src(source.src())
          .backgroundType(source.backgroundType())
          .layoutContentId(source.layoutContentId())
          .contentPageUrn(source.contentPageUrn())
          .contentCardUrn(source.contentCardUrn())
          .contentCardType(source.contentCardType())
          .contentBadgeType(source.contentBadgeType())
          .contentContainerId(source.contentContainerId())
          .x(source.x())
          .y(source.y())
          .contentWidth(source.contentWidth())
          .contentHeight(source.contentHeight())
          .cardSuggestion(source.cardSuggestion())
          .landscapeX(source.landscapeX())
          .landscapeY(source.landscapeY())
          .landscapeContentWidth(source.landscapeContentWidth())
          .landscapeContentHeight(source.landscapeContentHeight())
          .landscapeCardSuggestion(source.landscapeCardSuggestion())
          .contentOrder(source.contentOrder())
          .hideTitle(source.hideTitle())
          .hideSummaryNumber(source.hideSummaryNumber())
          .hideSummaryNumberLabel(source.hideSummaryNumberLabel())
          .hideTimeframe(source.hideTimeframe())
          .hideFooter(source.hideFooter())
          .hideHeaderIcons(source.hideHeaderIcons())
          .hideLastUpdated(source.hideLastUpdated())
          .hideMargins(source.hideMargins())
          .summaryNumberOnly(source.summaryNumberOnly())
          .contentInstanceId(source.contentInstanceId())
          .interactionType(source.interactionType())
          .interactionURL(source.interactionURL())
          .interactionEntityType(source.interactionEntityType())
          .interactionEntityId(source.interactionEntityId())
          .allowCardToCardInteractions(source.allowCardToCardInteractions())
          .selectIndividualCards(source.selectIndividualCards())
          .selectedCardUrns(source.selectedCardUrns())
          .backgroundColor(source.backgroundColor())
          .textColor(source.textColor())
          .fitToFrame(source.fitToFrame())
          .backgroundId(source.backgroundId())
          .backgroundAlpha(source.backgroundAlpha())
          .darkMode(source.darkMode())
          .hideOptionsMenu(source.hideOptionsMenu())
          .acceptFiltersForm(source.acceptFiltersForm())
          .backgroundReferenceId(source.backgroundReferenceId())
          .borderColor(source.borderColor())
          .borderWidth(source.borderWidth())
          .color(source.color())
          .compactDensity(source.compactDensity())
          .compactInteractionDefault(source.compactInteractionDefault())
          .contentType(source.contentType())
          .cornerRadius(source.cornerRadius())
          .displayMode(source.displayMode())
          .fontSize(source.fontSize())
          .fontStyle(source.fontStyle())
          .formFieldMapping(source.formFieldMapping())
          .formId(source.formId())
          .formOutputDatasetId(source.formOutputDatasetId())
          .headerTitle(source.headerTitle())
          .iconColor(source.iconColor())
          .iconName(source.iconName())
          .iconOpacity(source.iconOpacity())
          .iconPosition(source.iconPosition())
          .iconSize(source.iconSize())
          .isLandscapeElement(source.isLandscapeElement())
          .isSelected(source.isSelected())
          .landscapePageWidth(source.landscapePageWidth())
          .messageName(source.messageName())
          .modelId(source.modelId())
          .modelVersion(source.modelVersion())
          .pageWidth(source.pageWidth())
          .parametersJson(source.parametersJson())
          .persistFilters(source.persistFilters())
          .source(source.source())
          .standardDensity(source.standardDensity())
          .tabId(source.tabId())
          .tabs(source.tabs())
          .variableControlId(source.variableControlId())
          .build();
    }
    
    @SerializedName("containerId")
    private String containerId;
    /**
     * All identifier-like values, including this one, are kept as opaque Strings. The class never
     * parses, trims or compares them, so the text arrives and leaves unchanged on every path.
     */
    @SerializedName("containerPageUrn")
    private String containerPageUrn;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * Float is the boxed type on every path for this value. CursorProxy reads it with getFloat,
     * addFromContentValues casts the stored object to Float, and ContentValuesBuilder accepts only
     * a Float. A Double placed under this key by other code makes the cast in addFromContentValues
     * throw ClassCastException.
     */
    @SerializedName("aspectRatio")
    private Float aspectRatio;
    /**
     * Integer fields like this one are read from cursors with getInt and cast to Integer when
     * merged from ContentValues. A Long stored under the same key fails that cast even when the
     * number would fit in an int.
     */
    @SerializedName("containerWidth")
    private Integer containerWidth;
    @SerializedName("containerHeight")
    private Integer containerHeight;
    /**
     * The landscape fields mirror the portrait ones and use the same boxed types. Nothing in this
     * class derives one from the other, so each stays null unless it is set on its own.
     */
    @SerializedName("landscapeAspectRatio")
    private Float landscapeAspectRatio;
    @SerializedName("landscapeContainerWidth")
    private Integer landscapeContainerWidth;
    @SerializedName("landscapeContainerHeight")
    private Integer landscapeContainerHeight;
    /**
     * String-typed category values such as this one are kept as free text. No set of allowed
     * values is enforced here, so unknown or misspelled values pass through every conversion
     * untouched.
     */
    @SerializedName("containerType")
    private String containerType;
    /**
     * An Integer that the class stores but never sorts or compares. Any ordering based on it is
     * left to code outside this class. A null here means no value and is omitted on write, not
     * treated as zero.
     */
    @SerializedName("containerOrder")
    private Integer containerOrder;
    @SerializedName("containerInstanceId")
    private String containerInstanceId;
    /**
     * Colour values are held as Strings and never parsed or validated. Whatever format the JSON or
     * column carries is returned exactly as stored.
     */
    @SerializedName("headerBackgroundColor")
    private String headerBackgroundColor;
    @SerializedName("headerTextColor")
    private String headerTextColor;
    @SerializedName("pageBackgroundColor")
    private String pageBackgroundColor;
    @SerializedName("pageTextColor")
    private String pageTextColor;
    @SerializedName("src")
    private String src;
    @SerializedName("backgroundType")
    private String backgroundType;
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
     * Like the other Integer fields, x and y stay null when the JSON, builder or row gives no
     * value. A null here is therefore distinct from zero: getContentValues writes a zero but omits
     * a null.
     */
    @SerializedName("x")
    private Integer x;
    @SerializedName("y")
    private Integer y;
    @SerializedName("contentWidth")
    private Integer contentWidth;
    @SerializedName("contentHeight")
    private Integer contentHeight;
    @SerializedName("cardSuggestion")
    private String cardSuggestion;
    @SerializedName("landscapeX")
    private Integer landscapeX;
    @SerializedName("landscapeY")
    private Integer landscapeY;
    @SerializedName("landscapeContentWidth")
    private Integer landscapeContentWidth;
    @SerializedName("landscapeContentHeight")
    private Integer landscapeContentHeight;
    @SerializedName("landscapeCardSuggestion")
    private String landscapeCardSuggestion;
    /**
     * Integer kept alongside containerOrder, with the same null-versus-zero rule. Zero is written
     * to ContentValues, and only null is left out.
     */
    @SerializedName("contentOrder")
    private Integer contentOrder;
    /**
     * Boolean fields have three states: null, true and false. In a cursor they are read as a short
     * and compared with zero. In ContentValues they are put and cast as Boolean. getContentValues
     * leaves out only null, so false is still written.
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
    /**
     * The interaction values are four independent Strings. The class does not check that they fit
     * together, so any mix of set and null values is stored and written as given.
     */
    @SerializedName("interactionType")
    private String interactionType;
    @SerializedName("interactionURL")
    private String interactionURL;
    @SerializedName("interactionEntityType")
    private String interactionEntityType;
    @SerializedName("interactionEntityId")
    private String interactionEntityId;
    /**
     * Another three-state Boolean. A null here is not the same as false for writing purposes,
     * because getContentValues omits null but writes false.
     */
    @SerializedName("allowCardToCardInteractions")
    private Boolean allowCardToCardInteractions;
    @SerializedName("selectIndividualCards")
    private Boolean selectIndividualCards;
    /**
     * Kept as one String. No splitting or parsing happens in this class, so whatever text arrives
     * in JSON or a column is stored and returned unchanged.
     */
    @SerializedName("selectedCardUrns")
    private String selectedCardUrns;
    @SerializedName("backgroundColor")
    private String backgroundColor;
    @SerializedName("textColor")
    private String textColor;
    @SerializedName("fitToFrame")
    private Boolean fitToFrame;
    /**
     * An Integer, whereas backgroundReferenceId below is a String. Each has its own column and
     * cast, so a value moved from one to the other by other code must change type too.
     */
    @SerializedName("backgroundId")
    private Integer backgroundId;
    /**
     * A Float like aspectRatio, read with getFloat and cast to Float. The class applies no range
     * check, so any float value passes through unchanged.
     */
    @SerializedName("backgroundAlpha")
    private Float backgroundAlpha;
    @SerializedName("darkMode")
    private Boolean darkMode;
    @SerializedName("hideOptionsMenu")
    private Boolean hideOptionsMenu;
    @SerializedName("acceptFiltersForm")
    private Boolean acceptFiltersForm;
    /**
     * A String, read with getString and cast to String. It is not tied to backgroundId in any way
     * here, so either can be set without the other.
     */
    @SerializedName("backgroundReferenceId")
    private String backgroundReferenceId;
    @SerializedName("borderColor")
    private String borderColor;
    /**
     * An Integer read with getInt. No bounds are applied, so negative or very large widths pass
     * through every conversion as given.
     */
    @SerializedName("borderWidth")
    private Integer borderWidth;
    @SerializedName("color")
    private String color;
    /**
     * compactDensity and standardDensity are both Integer, read with getInt and cast to Integer. A
     * null in either is omitted on write.
     */
    @SerializedName("compactDensity")
    private Integer compactDensity;
    @SerializedName("compactInteractionDefault")
    private Boolean compactInteractionDefault;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("cornerRadius")
    private Integer cornerRadius;
    @SerializedName("displayMode")
    private String displayMode;
    /**
     * fontSize is an Integer, while fontStyle just below is a String. Their casts in
     * addFromContentValues differ to match, so ContentValues built elsewhere must use those same
     * types.
     */
    @SerializedName("fontSize")
    private Integer fontSize;
    @SerializedName("fontStyle")
    private String fontStyle;
    @SerializedName("formFieldMapping")
    private String formFieldMapping;
    @SerializedName("formId")
    private String formId;
    @SerializedName("formOutputDatasetId")
    private String formOutputDatasetId;
    @SerializedName("headerTitle")
    private String headerTitle;
    @SerializedName("iconColor")
    private String iconColor;
    @SerializedName("iconName")
    private String iconName;
    /**
     * Unlike backgroundAlpha, this is a String, so the cursor reads it with getString and
     * addFromContentValues casts it to String. A numeric object stored under this key makes that
     * cast throw ClassCastException.
     */
    @SerializedName("iconOpacity")
    private String iconOpacity;
    @SerializedName("iconPosition")
    private String iconPosition;
    @SerializedName("iconSize")
    private String iconSize;
    /**
     * The JSON key, the column name and the accessor all keep the is prefix. Only the Adapter
     * setter adds a set prefix, giving setIsLandscapeElement.
     */
    @SerializedName("isLandscapeElement")
    private Boolean isLandscapeElement;
    @SerializedName("isSelected")
    private Boolean isSelected;
    /**
     * landscapePageWidth and pageWidth are separate Integer columns. Neither is computed from the
     * other or from the container widths.
     */
    @SerializedName("landscapePageWidth")
    private Integer landscapePageWidth;
    @SerializedName("messageName")
    private String messageName;
    @SerializedName("modelId")
    private String modelId;
    @SerializedName("modelVersion")
    private String modelVersion;
    @SerializedName("pageWidth")
    private Integer pageWidth;
    /**
     * Held as a plain String. The class never parses it, so malformed text is stored and written
     * back as is.
     */
    @SerializedName("parametersJson")
    private String parametersJson;
    @SerializedName("persistFilters")
    private Boolean persistFilters;
    @SerializedName("source")
    private String source;
    @SerializedName("standardDensity")
    private Integer standardDensity;
    @SerializedName("tabId")
    private String tabId;
    /**
     * Stored as one String, like selectedCardUrns. Any internal structure in the text is left to
     * the code that consumes it.
     */
    @SerializedName("tabs")
    private String tabs;
    /**
     * The only Long field. CursorProxy reads it with getLong, addFromContentValues casts it to
     * Long, and ContentValuesBuilder puts a Long. An Integer stored under this key by other code
     * fails that cast with ClassCastException.
     */
    @SerializedName("variableControlId")
    private Long variableControlId;
    
    /**
     * The no-argument constructor leaves all ninety-five fields null. It is the starting point for
     * Gson, which uses a no-argument constructor when one exists, and for callers that fill an
     * instance through setters or addFromContentValues.
     */
    public Adapter() {
    }
    
    /**
     * The parameters are positional and ninety-five long, and many neighbours share a type (String,
     * Integer, Boolean). Swapping two of them still compiles and silently stores values in the
     * wrong fields. Builder.build and both buildFromCursor overloads must pass arguments in
     * exactly this order, so any field added or moved here has to be added or moved at the same
     * position in all three callers.
     */
    private Adapter(
        String containerId,
        String containerPageUrn,
        String title,
        String subtitle,
        Float aspectRatio,
        Integer containerWidth,
        Integer containerHeight,
        Float landscapeAspectRatio,
        Integer landscapeContainerWidth,
        Integer landscapeContainerHeight,
        String containerType,
        Integer containerOrder,
        String containerInstanceId,
        String headerBackgroundColor,
        String headerTextColor,
        String pageBackgroundColor,
        String pageTextColor,
        String src,
        String backgroundType,
        String layoutContentId,
        String contentPageUrn,
        String contentCardUrn,
        String contentCardType,
        String contentBadgeType,
        String contentContainerId,
        Integer x,
        Integer y,
        Integer contentWidth,
        Integer contentHeight,
        String cardSuggestion,
        Integer landscapeX,
        Integer landscapeY,
        Integer landscapeContentWidth,
        Integer landscapeContentHeight,
        String landscapeCardSuggestion,
        Integer contentOrder,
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
        Boolean selectIndividualCards,
        String selectedCardUrns,
        String backgroundColor,
        String textColor,
        Boolean fitToFrame,
        Integer backgroundId,
        Float backgroundAlpha,
        Boolean darkMode,
        Boolean hideOptionsMenu,
        Boolean acceptFiltersForm,
        String backgroundReferenceId,
        String borderColor,
        Integer borderWidth,
        String color,
        Integer compactDensity,
        Boolean compactInteractionDefault,
        String contentType,
        Integer cornerRadius,
        String displayMode,
        Integer fontSize,
        String fontStyle,
        String formFieldMapping,
        String formId,
        String formOutputDatasetId,
        String headerTitle,
        String iconColor,
        String iconName,
        String iconOpacity,
        String iconPosition,
        String iconSize,
        Boolean isLandscapeElement,
        Boolean isSelected,
        Integer landscapePageWidth,
        String messageName,
        String modelId,
        String modelVersion,
        Integer pageWidth,
        String parametersJson,
        Boolean persistFilters,
        String source,
        Integer standardDensity,
        String tabId,
        String tabs,
        Long variableControlId) {
      // Each parameter reference is stored as given, with no copying, defaulting or validation.
      // Nulls passed in stay null and later count as absent in getContentValues.
      this.containerId = containerId;
      this.containerPageUrn = containerPageUrn;
      this.title = title;
      this.subtitle = subtitle;
      this.aspectRatio = aspectRatio;
      this.containerWidth = containerWidth;
      this.containerHeight = containerHeight;
      this.landscapeAspectRatio = landscapeAspectRatio;
      this.landscapeContainerWidth = landscapeContainerWidth;
      this.landscapeContainerHeight = landscapeContainerHeight;
      this.containerType = containerType;
      this.containerOrder = containerOrder;
      this.containerInstanceId = containerInstanceId;
      this.headerBackgroundColor = headerBackgroundColor;
      this.headerTextColor = headerTextColor;
      this.pageBackgroundColor = pageBackgroundColor;
      this.pageTextColor = pageTextColor;
      this.src = src;
      this.backgroundType = backgroundType;
      this.layoutContentId = layoutContentId;
      this.contentPageUrn = contentPageUrn;
      this.contentCardUrn = contentCardUrn;
      this.contentCardType = contentCardType;
      this.contentBadgeType = contentBadgeType;
      this.contentContainerId = contentContainerId;
      this.x = x;
      this.y = y;
      this.contentWidth = contentWidth;
      this.contentHeight = contentHeight;
      this.cardSuggestion = cardSuggestion;
      this.landscapeX = landscapeX;
      this.landscapeY = landscapeY;
      this.landscapeContentWidth = landscapeContentWidth;
      this.landscapeContentHeight = landscapeContentHeight;
      this.landscapeCardSuggestion = landscapeCardSuggestion;
      this.contentOrder = contentOrder;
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
      this.selectIndividualCards = selectIndividualCards;
      this.selectedCardUrns = selectedCardUrns;
      this.backgroundColor = backgroundColor;
      this.textColor = textColor;
      this.fitToFrame = fitToFrame;
      this.backgroundId = backgroundId;
      this.backgroundAlpha = backgroundAlpha;
      this.darkMode = darkMode;
      this.hideOptionsMenu = hideOptionsMenu;
      this.acceptFiltersForm = acceptFiltersForm;
      this.backgroundReferenceId = backgroundReferenceId;
      this.borderColor = borderColor;
      this.borderWidth = borderWidth;
      this.color = color;
      this.compactDensity = compactDensity;
      this.compactInteractionDefault = compactInteractionDefault;
      this.contentType = contentType;
      this.cornerRadius = cornerRadius;
      this.displayMode = displayMode;
      this.fontSize = fontSize;
      this.fontStyle = fontStyle;
      this.formFieldMapping = formFieldMapping;
      this.formId = formId;
      this.formOutputDatasetId = formOutputDatasetId;
      this.headerTitle = headerTitle;
      this.iconColor = iconColor;
      this.iconName = iconName;
      this.iconOpacity = iconOpacity;
      this.iconPosition = iconPosition;
      this.iconSize = iconSize;
      this.isLandscapeElement = isLandscapeElement;
      this.isSelected = isSelected;
      this.landscapePageWidth = landscapePageWidth;
      this.messageName = messageName;
      this.modelId = modelId;
      this.modelVersion = modelVersion;
      this.pageWidth = pageWidth;
      this.parametersJson = parametersJson;
      this.persistFilters = persistFilters;
      this.source = source;
      this.standardDensity = standardDensity;
      this.tabId = tabId;
      this.tabs = tabs;
      this.variableControlId = variableControlId;
    }
    
    /**
     * The accessors return the stored field directly and may return null. An Adapter made by
     * buildFromCursor holds null wherever the row had SQL NULL or lacked the column.
     */
    @Override
    public String containerId() {
      return this.containerId;
    }
    
    /**
     * Setters change this instance in place and accept null. A null removes the value from what
     * getContentValues produces next; it does not write a NULL for it.
     */
    public void setContainerId(String containerId) {
      this.containerId = containerId;
    }
    
    @Override
    public String containerPageUrn() {
      return this.containerPageUrn;
    }
    
    public void setContainerPageUrn(String containerPageUrn) {
      this.containerPageUrn = containerPageUrn;
    }
    
    @Override
    public String title() {
      return this.title;
    }
    
    public void setTitle(String title) {
      this.title = title;
    }
    
    @Override
    public String subtitle() {
      return this.subtitle;
    }
    
    public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
    }
    
    @Override
    public Float aspectRatio() {
      return this.aspectRatio;
    }
    
    public void setAspectRatio(Float aspectRatio) {
      this.aspectRatio = aspectRatio;
    }
    
    @Override
    public Integer containerWidth() {
      return this.containerWidth;
    }
    
    public void setContainerWidth(Integer containerWidth) {
      this.containerWidth = containerWidth;
    }
    
    @Override
    public Integer containerHeight() {
      return this.containerHeight;
    }
    
    public void setContainerHeight(Integer containerHeight) {
      this.containerHeight = containerHeight;
    }
    
    @Override
    public Float landscapeAspectRatio() {
      return this.landscapeAspectRatio;
    }
    
    public void setLandscapeAspectRatio(Float landscapeAspectRatio) {
      this.landscapeAspectRatio = landscapeAspectRatio;
    }
    
    @Override
    public Integer landscapeContainerWidth() {
      return this.landscapeContainerWidth;
    }
    
    public void setLandscapeContainerWidth(Integer landscapeContainerWidth) {
      this.landscapeContainerWidth = landscapeContainerWidth;
    }
    
    @Override
    public Integer landscapeContainerHeight() {
      return this.landscapeContainerHeight;
    }
    
    public void setLandscapeContainerHeight(Integer landscapeContainerHeight) {
      this.landscapeContainerHeight = landscapeContainerHeight;
    }
    
    @Override
    public String containerType() {
      return this.containerType;
    }
    
    public void setContainerType(String containerType) {
      this.containerType = containerType;
    }
    
    @Override
    public Integer containerOrder() {
      return this.containerOrder;
    }
    
    public void setContainerOrder(Integer containerOrder) {
      this.containerOrder = containerOrder;
    }
    
    @Override
    public String containerInstanceId() {
      return this.containerInstanceId;
    }
    
    public void setContainerInstanceId(String containerInstanceId) {
      this.containerInstanceId = containerInstanceId;
    }
    
    @Override
    public String headerBackgroundColor() {
      return this.headerBackgroundColor;
    }
    
    public void setHeaderBackgroundColor(String headerBackgroundColor) {
      this.headerBackgroundColor = headerBackgroundColor;
    }
    
    @Override
    public String headerTextColor() {
      return this.headerTextColor;
    }
    
    public void setHeaderTextColor(String headerTextColor) {
      this.headerTextColor = headerTextColor;
    }
    
    @Override
    public String pageBackgroundColor() {
      return this.pageBackgroundColor;
    }
    
    public void setPageBackgroundColor(String pageBackgroundColor) {
      this.pageBackgroundColor = pageBackgroundColor;
    }
    
    @Override
    public String pageTextColor() {
      return this.pageTextColor;
    }
    
    public void setPageTextColor(String pageTextColor) {
      this.pageTextColor = pageTextColor;
    }
    
    @Override
    public String src() {
      return this.src;
    }
    
    public void setSrc(String src) {
      this.src = src;
    }
    
    @Override
    public String backgroundType() {
      return this.backgroundType;
    }
    
    public void setBackgroundType(String backgroundType) {
      this.backgroundType = backgroundType;
    }
    
    @Override
    public String layoutContentId() {
      return this.layoutContentId;
    }
    
    public void setLayoutContentId(String layoutContentId) {
      this.layoutContentId = layoutContentId;
    }
    
    @Override
    public String contentPageUrn() {
      return this.contentPageUrn;
    }
    
    public void setContentPageUrn(String contentPageUrn) {
      this.contentPageUrn = contentPageUrn;
    }
    
    @Override
    public String contentCardUrn() {
      return this.contentCardUrn;
    }
    
    public void setContentCardUrn(String contentCardUrn) {
      this.contentCardUrn = contentCardUrn;
    }
    
    @Override
    public String contentCardType() {
      return this.contentCardType;
    }
    
    public void setContentCardType(String contentCardType) {
      this.contentCardType = contentCardType;
    }
    
    @Override
    public String contentBadgeType() {
      return this.contentBadgeType;
    }
    
    public void setContentBadgeType(String contentBadgeType) {
      this.contentBadgeType = contentBadgeType;
    }
    
    @Override
    public String contentContainerId() {
      return this.contentContainerId;
    }
    
    public void setContentContainerId(String contentContainerId) {
      this.contentContainerId = contentContainerId;
    }
    
    @Override
    public Integer x() {
      return this.x;
    }
    
    /**
     * setX(0) keeps a value that getContentValues writes as 0. setX(null) removes x from the next
     * ContentValues altogether.
     */
    public void setX(Integer x) {
      this.x = x;
    }
    
    @Override
    public Integer y() {
      return this.y;
    }
    
    public void setY(Integer y) {
      this.y = y;
    }
    
    @Override
    public Integer contentWidth() {
      return this.contentWidth;
    }
    
    public void setContentWidth(Integer contentWidth) {
      this.contentWidth = contentWidth;
    }
    
    @Override
    public Integer contentHeight() {
      return this.contentHeight;
    }
    
    public void setContentHeight(Integer contentHeight) {
      this.contentHeight = contentHeight;
    }
    
    @Override
    public String cardSuggestion() {
      return this.cardSuggestion;
    }
    
    public void setCardSuggestion(String cardSuggestion) {
      this.cardSuggestion = cardSuggestion;
    }
    
    @Override
    public Integer landscapeX() {
      return this.landscapeX;
    }
    
    public void setLandscapeX(Integer landscapeX) {
      this.landscapeX = landscapeX;
    }
    
    @Override
    public Integer landscapeY() {
      return this.landscapeY;
    }
    
    public void setLandscapeY(Integer landscapeY) {
      this.landscapeY = landscapeY;
    }
    
    @Override
    public Integer landscapeContentWidth() {
      return this.landscapeContentWidth;
    }
    
    public void setLandscapeContentWidth(Integer landscapeContentWidth) {
      this.landscapeContentWidth = landscapeContentWidth;
    }
    
    @Override
    public Integer landscapeContentHeight() {
      return this.landscapeContentHeight;
    }
    
    public void setLandscapeContentHeight(Integer landscapeContentHeight) {
      this.landscapeContentHeight = landscapeContentHeight;
    }
    
    @Override
    public String landscapeCardSuggestion() {
      return this.landscapeCardSuggestion;
    }
    
    public void setLandscapeCardSuggestion(String landscapeCardSuggestion) {
      this.landscapeCardSuggestion = landscapeCardSuggestion;
    }
    
    @Override
    public Integer contentOrder() {
      return this.contentOrder;
    }
    
    public void setContentOrder(Integer contentOrder) {
      this.contentOrder = contentOrder;
    }
    
    @Override
    public Boolean hideTitle() {
      return this.hideTitle;
    }
    
    public void setHideTitle(Boolean hideTitle) {
      this.hideTitle = hideTitle;
    }
    
    @Override
    public Boolean hideSummaryNumber() {
      return this.hideSummaryNumber;
    }
    
    public void setHideSummaryNumber(Boolean hideSummaryNumber) {
      this.hideSummaryNumber = hideSummaryNumber;
    }
    
    @Override
    public Boolean hideSummaryNumberLabel() {
      return this.hideSummaryNumberLabel;
    }
    
    public void setHideSummaryNumberLabel(Boolean hideSummaryNumberLabel) {
      this.hideSummaryNumberLabel = hideSummaryNumberLabel;
    }
    
    @Override
    public Boolean hideTimeframe() {
      return this.hideTimeframe;
    }
    
    public void setHideTimeframe(Boolean hideTimeframe) {
      this.hideTimeframe = hideTimeframe;
    }
    
    @Override
    public Boolean hideFooter() {
      return this.hideFooter;
    }
    
    public void setHideFooter(Boolean hideFooter) {
      this.hideFooter = hideFooter;
    }
    
    @Override
    public Boolean hideHeaderIcons() {
      return this.hideHeaderIcons;
    }
    
    public void setHideHeaderIcons(Boolean hideHeaderIcons) {
      this.hideHeaderIcons = hideHeaderIcons;
    }
    
    @Override
    public Boolean hideLastUpdated() {
      return this.hideLastUpdated;
    }
    
    public void setHideLastUpdated(Boolean hideLastUpdated) {
      this.hideLastUpdated = hideLastUpdated;
    }
    
    @Override
    public Boolean hideMargins() {
      return this.hideMargins;
    }
    
    public void setHideMargins(Boolean hideMargins) {
      this.hideMargins = hideMargins;
    }
    
    @Override
    public Boolean summaryNumberOnly() {
      return this.summaryNumberOnly;
    }
    
    public void setSummaryNumberOnly(Boolean summaryNumberOnly) {
      this.summaryNumberOnly = summaryNumberOnly;
    }
    
    @Override
    public String contentInstanceId() {
      return this.contentInstanceId;
    }
    
    public void setContentInstanceId(String contentInstanceId) {
      this.contentInstanceId = contentInstanceId;
    }
    
    @Override
    public String interactionType() {
      return this.interactionType;
    }
    
    public void setInteractionType(String interactionType) {
      this.interactionType = interactionType;
    }
    
    @Override
    public String interactionURL() {
      return this.interactionURL;
    }
    
    public void setInteractionURL(String interactionURL) {
      this.interactionURL = interactionURL;
    }
    
    @Override
    public String interactionEntityType() {
      return this.interactionEntityType;
    }
    
    public void setInteractionEntityType(String interactionEntityType) {
      this.interactionEntityType = interactionEntityType;
    }
    
    @Override
    public String interactionEntityId() {
      return this.interactionEntityId;
    }
    
    public void setInteractionEntityId(String interactionEntityId) {
      this.interactionEntityId = interactionEntityId;
    }
    
    @Override
    public Boolean allowCardToCardInteractions() {
      return this.allowCardToCardInteractions;
    }
    
    public void setAllowCardToCardInteractions(Boolean allowCardToCardInteractions) {
      this.allowCardToCardInteractions = allowCardToCardInteractions;
    }
    
    @Override
    public Boolean selectIndividualCards() {
      return this.selectIndividualCards;
    }
    
    public void setSelectIndividualCards(Boolean selectIndividualCards) {
      this.selectIndividualCards = selectIndividualCards;
    }
    
    @Override
    public String selectedCardUrns() {
      return this.selectedCardUrns;
    }
    
    public void setSelectedCardUrns(String selectedCardUrns) {
      this.selectedCardUrns = selectedCardUrns;
    }
    
    @Override
    public String backgroundColor() {
      return this.backgroundColor;
    }
    
    public void setBackgroundColor(String backgroundColor) {
      this.backgroundColor = backgroundColor;
    }
    
    @Override
    public String textColor() {
      return this.textColor;
    }
    
    public void setTextColor(String textColor) {
      this.textColor = textColor;
    }
    
    @Override
    public Boolean fitToFrame() {
      return this.fitToFrame;
    }
    
    public void setFitToFrame(Boolean fitToFrame) {
      this.fitToFrame = fitToFrame;
    }
    
    @Override
    public Integer backgroundId() {
      return this.backgroundId;
    }
    
    public void setBackgroundId(Integer backgroundId) {
      this.backgroundId = backgroundId;
    }
    
    @Override
    public Float backgroundAlpha() {
      return this.backgroundAlpha;
    }
    
    public void setBackgroundAlpha(Float backgroundAlpha) {
      this.backgroundAlpha = backgroundAlpha;
    }
    
    @Override
    public Boolean darkMode() {
      return this.darkMode;
    }
    
    public void setDarkMode(Boolean darkMode) {
      this.darkMode = darkMode;
    }
    
    @Override
    public Boolean hideOptionsMenu() {
      return this.hideOptionsMenu;
    }
    
    public void setHideOptionsMenu(Boolean hideOptionsMenu) {
      this.hideOptionsMenu = hideOptionsMenu;
    }
    
    @Override
    public Boolean acceptFiltersForm() {
      return this.acceptFiltersForm;
    }
    
    public void setAcceptFiltersForm(Boolean acceptFiltersForm) {
      this.acceptFiltersForm = acceptFiltersForm;
    }
    
    @Override
    public String backgroundReferenceId() {
      return this.backgroundReferenceId;
    }
    
    public void setBackgroundReferenceId(String backgroundReferenceId) {
      this.backgroundReferenceId = backgroundReferenceId;
    }
    
    @Override
    public String borderColor() {
      return this.borderColor;
    }
    
    public void setBorderColor(String borderColor) {
      this.borderColor = borderColor;
    }
    
    @Override
    public Integer borderWidth() {
      return this.borderWidth;
    }
    
    public void setBorderWidth(Integer borderWidth) {
      this.borderWidth = borderWidth;
    }
    
    @Override
    public String color() {
      return this.color;
    }
    
    public void setColor(String color) {
      this.color = color;
    }
    
    @Override
    public Integer compactDensity() {
      return this.compactDensity;
    }
    
    public void setCompactDensity(Integer compactDensity) {
      this.compactDensity = compactDensity;
    }
    
    @Override
    public Boolean compactInteractionDefault() {
      return this.compactInteractionDefault;
    }
    
    public void setCompactInteractionDefault(Boolean compactInteractionDefault) {
      this.compactInteractionDefault = compactInteractionDefault;
    }
    
    @Override
    public String contentType() {
      return this.contentType;
    }
    
    public void setContentType(String contentType) {
      this.contentType = contentType;
    }
    
    @Override
    public Integer cornerRadius() {
      return this.cornerRadius;
    }
    
    public void setCornerRadius(Integer cornerRadius) {
      this.cornerRadius = cornerRadius;
    }
    
    @Override
    public String displayMode() {
      return this.displayMode;
    }
    
    public void setDisplayMode(String displayMode) {
      this.displayMode = displayMode;
    }
    
    @Override
    public Integer fontSize() {
      return this.fontSize;
    }
    
    public void setFontSize(Integer fontSize) {
      this.fontSize = fontSize;
    }
    
    @Override
    public String fontStyle() {
      return this.fontStyle;
    }
    
    public void setFontStyle(String fontStyle) {
      this.fontStyle = fontStyle;
    }
    
    @Override
    public String formFieldMapping() {
      return this.formFieldMapping;
    }
    
    public void setFormFieldMapping(String formFieldMapping) {
      this.formFieldMapping = formFieldMapping;
    }
    
    @Override
    public String formId() {
      return this.formId;
    }
    
    public void setFormId(String formId) {
      this.formId = formId;
    }
    
    @Override
    public String formOutputDatasetId() {
      return this.formOutputDatasetId;
    }
    
    public void setFormOutputDatasetId(String formOutputDatasetId) {
      this.formOutputDatasetId = formOutputDatasetId;
    }
    
    @Override
    public String headerTitle() {
      return this.headerTitle;
    }
    
    public void setHeaderTitle(String headerTitle) {
      this.headerTitle = headerTitle;
    }
    
    @Override
    public String iconColor() {
      return this.iconColor;
    }
    
    public void setIconColor(String iconColor) {
      this.iconColor = iconColor;
    }
    
    @Override
    public String iconName() {
      return this.iconName;
    }
    
    public void setIconName(String iconName) {
      this.iconName = iconName;
    }
    
    @Override
    public String iconOpacity() {
      return this.iconOpacity;
    }
    
    public void setIconOpacity(String iconOpacity) {
      this.iconOpacity = iconOpacity;
    }
    
    @Override
    public String iconPosition() {
      return this.iconPosition;
    }
    
    public void setIconPosition(String iconPosition) {
      this.iconPosition = iconPosition;
    }
    
    @Override
    public String iconSize() {
      return this.iconSize;
    }
    
    public void setIconSize(String iconSize) {
      this.iconSize = iconSize;
    }
    
    @Override
    public Boolean isLandscapeElement() {
      return this.isLandscapeElement;
    }
    
    /**
     * This setter's name has a set prefix added to the is-prefixed field name. The Builder and
     * ContentValuesBuilder setters use the bare isLandscapeElement name instead.
     */
    public void setIsLandscapeElement(Boolean isLandscapeElement) {
      this.isLandscapeElement = isLandscapeElement;
    }
    
    @Override
    public Boolean isSelected() {
      return this.isSelected;
    }
    
    public void setIsSelected(Boolean isSelected) {
      this.isSelected = isSelected;
    }
    
    @Override
    public Integer landscapePageWidth() {
      return this.landscapePageWidth;
    }
    
    public void setLandscapePageWidth(Integer landscapePageWidth) {
      this.landscapePageWidth = landscapePageWidth;
    }
    
    @Override
    public String messageName() {
      return this.messageName;
    }
    
    public void setMessageName(String messageName) {
      this.messageName = messageName;
    }
    
    @Override
    public String modelId() {
      return this.modelId;
    }
    
    public void setModelId(String modelId) {
      this.modelId = modelId;
    }
    
    @Override
    public String modelVersion() {
      return this.modelVersion;
    }
    
    public void setModelVersion(String modelVersion) {
      this.modelVersion = modelVersion;
    }
    
    @Override
    public Integer pageWidth() {
      return this.pageWidth;
    }
    
    public void setPageWidth(Integer pageWidth) {
      this.pageWidth = pageWidth;
    }
    
    @Override
    public String parametersJson() {
      return this.parametersJson;
    }
    
    public void setParametersJson(String parametersJson) {
      this.parametersJson = parametersJson;
    }
    
    @Override
    public Boolean persistFilters() {
      return this.persistFilters;
    }
    
    public void setPersistFilters(Boolean persistFilters) {
      this.persistFilters = persistFilters;
    }
    
    @Override
    public String source() {
      return this.source;
    }
    
    public void setSource(String source) {
      this.source = source;
    }
    
    @Override
    public Integer standardDensity() {
      return this.standardDensity;
    }
    
    public void setStandardDensity(Integer standardDensity) {
      this.standardDensity = standardDensity;
    }
    
    @Override
    public String tabId() {
      return this.tabId;
    }
    
    public void setTabId(String tabId) {
      this.tabId = tabId;
    }
    
    @Override
    public String tabs() {
      return this.tabs;
    }
    
    public void setTabs(String tabs) {
      this.tabs = tabs;
    }
    
    @Override
    public Long variableControlId() {
      return this.variableControlId;
    }
    
    /**
     * Takes a Long, so a caller holding an int must box it as a Long. An Integer does not fit this
     * parameter type.
     */
    public void setVariableControlId(Long variableControlId) {
      this.variableControlId = variableControlId;
    }
    
    /**
     * Returns null for every Adapter, whatever fields are set. No field of this class serves as
     * the id.
     */
    @Override
    public String getId() {
      return null;
    }
    
    /**
     * The argument is discarded and no field changes, so a later getId still returns null.
     */
    public void setId(String id) {
      
    }
    
    /**
     * Merges values into this Adapter key by key. For each Projections column name present in
     * values, the field is overwritten, and fields whose key is absent keep their current value. A
     * key mapped to null sets the field to null. Keys not named in Projections are ignored. Each
     * value must already have the field's boxed type, because it is cast, not converted. For
     * example, an Integer 1 under hideTitle throws ClassCastException, while a Boolean true is
     * accepted.
     */
    public void addFromContentValues(ContentValues values) {
      // containsKey is checked before get because get returns null both for a missing key and for
      // a key mapped to null, and only the second case should clear the field. For example, values
      // with title mapped to null set title to null, while values without title leave it
      // unchanged.
      if (values.containsKey(Projections.containerId())) {
        containerId = (String) values.get(Projections.containerId());
      }
      if (values.containsKey(Projections.containerPageUrn())) {
        containerPageUrn = (String) values.get(Projections.containerPageUrn());
      }
      if (values.containsKey(Projections.title())) {
        title = (String) values.get(Projections.title());
      }
      if (values.containsKey(Projections.subtitle())) {
        subtitle = (String) values.get(Projections.subtitle());
      }
      // Float cast: the value must be a Float, as ContentValuesBuilder.aspectRatio puts it. A
      // Double under this key throws ClassCastException. Fields merged above this point stay
      // changed, so a failure leaves the Adapter partly updated.
      if (values.containsKey(Projections.aspectRatio())) {
        aspectRatio = (Float) values.get(Projections.aspectRatio());
      }
      // Integer cast: an Integer from ContentValuesBuilder or getContentValues passes. A Long or a
      // String holding digits throws ClassCastException instead of being converted.
      if (values.containsKey(Projections.containerWidth())) {
        containerWidth = (Integer) values.get(Projections.containerWidth());
      }
      if (values.containsKey(Projections.containerHeight())) {
        containerHeight = (Integer) values.get(Projections.containerHeight());
      }
      if (values.containsKey(Projections.landscapeAspectRatio())) {
        landscapeAspectRatio = (Float) values.get(Projections.landscapeAspectRatio());
      }
      if (values.containsKey(Projections.landscapeContainerWidth())) {
        landscapeContainerWidth = (Integer) values.get(Projections.landscapeContainerWidth());
      }
      if (values.containsKey(Projections.landscapeContainerHeight())) {
        landscapeContainerHeight = (Integer) values.get(Projections.landscapeContainerHeight());
      }
      if (values.containsKey(Projections.containerType())) {
        containerType = (String) values.get(Projections.containerType());
      }
      // Steps run in field order, so when a cast fails, every field above it has already been
      // merged. Callers that need all or nothing must check the values before calling.
      if (values.containsKey(Projections.containerOrder())) {
        containerOrder = (Integer) values.get(Projections.containerOrder());
      }
      if (values.containsKey(Projections.containerInstanceId())) {
        containerInstanceId = (String) values.get(Projections.containerInstanceId());
      }
      if (values.containsKey(Projections.headerBackgroundColor())) {
        headerBackgroundColor = (String) values.get(Projections.headerBackgroundColor());
      }
      if (values.containsKey(Projections.headerTextColor())) {
        headerTextColor = (String) values.get(Projections.headerTextColor());
      }
      if (values.containsKey(Projections.pageBackgroundColor())) {
        pageBackgroundColor = (String) values.get(Projections.pageBackgroundColor());
      }
      if (values.containsKey(Projections.pageTextColor())) {
        pageTextColor = (String) values.get(Projections.pageTextColor());
      }
      if (values.containsKey(Projections.src())) {
        src = (String) values.get(Projections.src());
      }
      if (values.containsKey(Projections.backgroundType())) {
        backgroundType = (String) values.get(Projections.backgroundType());
      }
      if (values.containsKey(Projections.layoutContentId())) {
        layoutContentId = (String) values.get(Projections.layoutContentId());
      }
      if (values.containsKey(Projections.contentPageUrn())) {
        contentPageUrn = (String) values.get(Projections.contentPageUrn());
      }
      if (values.containsKey(Projections.contentCardUrn())) {
        contentCardUrn = (String) values.get(Projections.contentCardUrn());
      }
      if (values.containsKey(Projections.contentCardType())) {
        contentCardType = (String) values.get(Projections.contentCardType());
      }
      if (values.containsKey(Projections.contentBadgeType())) {
        contentBadgeType = (String) values.get(Projections.contentBadgeType());
      }
      if (values.containsKey(Projections.contentContainerId())) {
        contentContainerId = (String) values.get(Projections.contentContainerId());
      }
      // Single-letter keys are looked up like the others. A ContentValues from another record type
      // that happens to carry an x key is merged here too, as long as its value is an Integer.
      if (values.containsKey(Projections.x())) {
        x = (Integer) values.get(Projections.x());
      }
      if (values.containsKey(Projections.y())) {
        y = (Integer) values.get(Projections.y());
      }
      if (values.containsKey(Projections.contentWidth())) {
        contentWidth = (Integer) values.get(Projections.contentWidth());
      }
      if (values.containsKey(Projections.contentHeight())) {
        contentHeight = (Integer) values.get(Projections.contentHeight());
      }
      if (values.containsKey(Projections.cardSuggestion())) {
        cardSuggestion = (String) values.get(Projections.cardSuggestion());
      }
      if (values.containsKey(Projections.landscapeX())) {
        landscapeX = (Integer) values.get(Projections.landscapeX());
      }
      if (values.containsKey(Projections.landscapeY())) {
        landscapeY = (Integer) values.get(Projections.landscapeY());
      }
      if (values.containsKey(Projections.landscapeContentWidth())) {
        landscapeContentWidth = (Integer) values.get(Projections.landscapeContentWidth());
      }
      if (values.containsKey(Projections.landscapeContentHeight())) {
        landscapeContentHeight = (Integer) values.get(Projections.landscapeContentHeight());
      }
      if (values.containsKey(Projections.landscapeCardSuggestion())) {
        landscapeCardSuggestion = (String) values.get(Projections.landscapeCardSuggestion());
      }
      if (values.containsKey(Projections.contentOrder())) {
        contentOrder = (Integer) values.get(Projections.contentOrder());
      }
      // Boolean cast: values from ContentValuesBuilder or getContentValues hold a Boolean here. A
      // numeric 0 or 1 is not converted and throws ClassCastException.
      if (values.containsKey(Projections.hideTitle())) {
        hideTitle = (Boolean) values.get(Projections.hideTitle());
      }
      if (values.containsKey(Projections.hideSummaryNumber())) {
        hideSummaryNumber = (Boolean) values.get(Projections.hideSummaryNumber());
      }
      if (values.containsKey(Projections.hideSummaryNumberLabel())) {
        hideSummaryNumberLabel = (Boolean) values.get(Projections.hideSummaryNumberLabel());
      }
      if (values.containsKey(Projections.hideTimeframe())) {
        hideTimeframe = (Boolean) values.get(Projections.hideTimeframe());
      }
      if (values.containsKey(Projections.hideFooter())) {
        hideFooter = (Boolean) values.get(Projections.hideFooter());
      }
      if (values.containsKey(Projections.hideHeaderIcons())) {
        hideHeaderIcons = (Boolean) values.get(Projections.hideHeaderIcons());
      }
      if (values.containsKey(Projections.hideLastUpdated())) {
        hideLastUpdated = (Boolean) values.get(Projections.hideLastUpdated());
      }
      if (values.containsKey(Projections.hideMargins())) {
        hideMargins = (Boolean) values.get(Projections.hideMargins());
      }
      if (values.containsKey(Projections.summaryNumberOnly())) {
        summaryNumberOnly = (Boolean) values.get(Projections.summaryNumberOnly());
      }
      if (values.containsKey(Projections.contentInstanceId())) {
        contentInstanceId = (String) values.get(Projections.contentInstanceId());
      }
      if (values.containsKey(Projections.interactionType())) {
        interactionType = (String) values.get(Projections.interactionType());
      }
      if (values.containsKey(Projections.interactionURL())) {
        interactionURL = (String) values.get(Projections.interactionURL());
      }
      if (values.containsKey(Projections.interactionEntityType())) {
        interactionEntityType = (String) values.get(Projections.interactionEntityType());
      }
      if (values.containsKey(Projections.interactionEntityId())) {
        interactionEntityId = (String) values.get(Projections.interactionEntityId());
      }
      if (values.containsKey(Projections.allowCardToCardInteractions())) {
        allowCardToCardInteractions = (Boolean) values.get(Projections.allowCardToCardInteractions());
      }
      if (values.containsKey(Projections.selectIndividualCards())) {
        selectIndividualCards = (Boolean) values.get(Projections.selectIndividualCards());
      }
      if (values.containsKey(Projections.selectedCardUrns())) {
        selectedCardUrns = (String) values.get(Projections.selectedCardUrns());
      }
      if (values.containsKey(Projections.backgroundColor())) {
        backgroundColor = (String) values.get(Projections.backgroundColor());
      }
      if (values.containsKey(Projections.textColor())) {
        textColor = (String) values.get(Projections.textColor());
      }
      // Same Boolean rule as hideTitle. A key mapped to null clears the field to null, which
      // differs from false.
      if (values.containsKey(Projections.fitToFrame())) {
        fitToFrame = (Boolean) values.get(Projections.fitToFrame());
      }
      // The key holds an Integer for backgroundId but a String for backgroundReferenceId. Swapping
      // the two types in the input fails at one cast or the other.
      if (values.containsKey(Projections.backgroundId())) {
        backgroundId = (Integer) values.get(Projections.backgroundId());
      }
      // The Float cast matches ContentValuesBuilder.backgroundAlpha. As with aspectRatio, a Double
      // under this key throws.
      if (values.containsKey(Projections.backgroundAlpha())) {
        backgroundAlpha = (Float) values.get(Projections.backgroundAlpha());
      }
      if (values.containsKey(Projections.darkMode())) {
        darkMode = (Boolean) values.get(Projections.darkMode());
      }
      if (values.containsKey(Projections.hideOptionsMenu())) {
        hideOptionsMenu = (Boolean) values.get(Projections.hideOptionsMenu());
      }
      if (values.containsKey(Projections.acceptFiltersForm())) {
        acceptFiltersForm = (Boolean) values.get(Projections.acceptFiltersForm());
      }
      if (values.containsKey(Projections.backgroundReferenceId())) {
        backgroundReferenceId = (String) values.get(Projections.backgroundReferenceId());
      }
      if (values.containsKey(Projections.borderColor())) {
        borderColor = (String) values.get(Projections.borderColor());
      }
      if (values.containsKey(Projections.borderWidth())) {
        borderWidth = (Integer) values.get(Projections.borderWidth());
      }
      if (values.containsKey(Projections.color())) {
        color = (String) values.get(Projections.color());
      }
      if (values.containsKey(Projections.compactDensity())) {
        compactDensity = (Integer) values.get(Projections.compactDensity());
      }
      if (values.containsKey(Projections.compactInteractionDefault())) {
        compactInteractionDefault = (Boolean) values.get(Projections.compactInteractionDefault());
      }
      if (values.containsKey(Projections.contentType())) {
        contentType = (String) values.get(Projections.contentType());
      }
      if (values.containsKey(Projections.cornerRadius())) {
        cornerRadius = (Integer) values.get(Projections.cornerRadius());
      }
      if (values.containsKey(Projections.displayMode())) {
        displayMode = (String) values.get(Projections.displayMode());
      }
      if (values.containsKey(Projections.fontSize())) {
        fontSize = (Integer) values.get(Projections.fontSize());
      }
      if (values.containsKey(Projections.fontStyle())) {
        fontStyle = (String) values.get(Projections.fontStyle());
      }
      if (values.containsKey(Projections.formFieldMapping())) {
        formFieldMapping = (String) values.get(Projections.formFieldMapping());
      }
      if (values.containsKey(Projections.formId())) {
        formId = (String) values.get(Projections.formId());
      }
      if (values.containsKey(Projections.formOutputDatasetId())) {
        formOutputDatasetId = (String) values.get(Projections.formOutputDatasetId());
      }
      if (values.containsKey(Projections.headerTitle())) {
        headerTitle = (String) values.get(Projections.headerTitle());
      }
      if (values.containsKey(Projections.iconColor())) {
        iconColor = (String) values.get(Projections.iconColor());
      }
      if (values.containsKey(Projections.iconName())) {
        iconName = (String) values.get(Projections.iconName());
      }
      // The cast is to String here, matching the String field. A Float or Integer under this key
      // throws ClassCastException.
      if (values.containsKey(Projections.iconOpacity())) {
        iconOpacity = (String) values.get(Projections.iconOpacity());
      }
      if (values.containsKey(Projections.iconPosition())) {
        iconPosition = (String) values.get(Projections.iconPosition());
      }
      if (values.containsKey(Projections.iconSize())) {
        iconSize = (String) values.get(Projections.iconSize());
      }
      // The key keeps the is prefix, exactly as Projections.isLandscapeElement returns it.
      if (values.containsKey(Projections.isLandscapeElement())) {
        isLandscapeElement = (Boolean) values.get(Projections.isLandscapeElement());
      }
      if (values.containsKey(Projections.isSelected())) {
        isSelected = (Boolean) values.get(Projections.isSelected());
      }
      if (values.containsKey(Projections.landscapePageWidth())) {
        landscapePageWidth = (Integer) values.get(Projections.landscapePageWidth());
      }
      if (values.containsKey(Projections.messageName())) {
        messageName = (String) values.get(Projections.messageName());
      }
      if (values.containsKey(Projections.modelId())) {
        modelId = (String) values.get(Projections.modelId());
      }
      if (values.containsKey(Projections.modelVersion())) {
        modelVersion = (String) values.get(Projections.modelVersion());
      }
      if (values.containsKey(Projections.pageWidth())) {
        pageWidth = (Integer) values.get(Projections.pageWidth());
      }
      if (values.containsKey(Projections.parametersJson())) {
        parametersJson = (String) values.get(Projections.parametersJson());
      }
      // The last Boolean merged here. Like the others, it needs a Boolean object, not 0 or 1.
      if (values.containsKey(Projections.persistFilters())) {
        persistFilters = (Boolean) values.get(Projections.persistFilters());
      }
      if (values.containsKey(Projections.source())) {
        source = (String) values.get(Projections.source());
      }
      if (values.containsKey(Projections.standardDensity())) {
        standardDensity = (Integer) values.get(Projections.standardDensity());
      }
      if (values.containsKey(Projections.tabId())) {
        tabId = (String) values.get(Projections.tabId());
      }
      if (values.containsKey(Projections.tabs())) {
        tabs = (String) values.get(Projections.tabs());
      }
      // The only Long cast in this method. An Integer under this key throws ClassCastException
      // after every earlier field has already been merged.
      if (values.containsKey(Projections.variableControlId())) {
        variableControlId = (Long) values.get(Projections.variableControlId());
      }
    }
    
    /**
     * Builds a fresh ContentValues holding only this Adapter's non-null fields, keyed by
     * Projections names. An Adapter with every field null gives an empty ContentValues. Null
     * fields are omitted, not written as NULL. Passing the result to an update therefore leaves
     * those columns as stored. Merging it into another Adapter with addFromContentValues leaves
     * that Adapter's matching fields unchanged rather than clearing them.
     */
    @Override
    public ContentValues getContentValues() {
      // A new builder is made per call, so each returned ContentValues is independent. Later
      // changes to this Adapter do not reach results returned earlier.
      ContentValuesBuilder contentValuesBuilder = LayoutStructureViewRecord.contentValuesBuilder();
      // The null test is what leaves unset fields out. ContentValuesBuilder itself puts a null
      // entry when given null, so calling it unconditionally would write NULL for every unset
      // column.
      if (containerId != null) {
        contentValuesBuilder.containerId(containerId);
      }
      if (containerPageUrn != null) {
        contentValuesBuilder.containerPageUrn(containerPageUrn);
      }
      if (title != null) {
        contentValuesBuilder.title(title);
      }
      if (subtitle != null) {
        contentValuesBuilder.subtitle(subtitle);
      }
      // Float and Integer values pass through as the same boxed objects and are neither rounded
      // nor converted on the way into ContentValues.
      if (aspectRatio != null) {
        contentValuesBuilder.aspectRatio(aspectRatio);
      }
      // For example, containerWidth 0 passes this test and is written as 0, while containerWidth
      // null skips it and no containerWidth key appears.
      if (containerWidth != null) {
        contentValuesBuilder.containerWidth(containerWidth);
      }
      if (containerHeight != null) {
        contentValuesBuilder.containerHeight(containerHeight);
      }
      if (landscapeAspectRatio != null) {
        contentValuesBuilder.landscapeAspectRatio(landscapeAspectRatio);
      }
      if (landscapeContainerWidth != null) {
        contentValuesBuilder.landscapeContainerWidth(landscapeContainerWidth);
      }
      if (landscapeContainerHeight != null) {
        contentValuesBuilder.landscapeContainerHeight(landscapeContainerHeight);
      }
      if (containerType != null) {
        contentValuesBuilder.containerType(containerType);
      }
      if (containerOrder != null) {
        contentValuesBuilder.containerOrder(containerOrder);
      }
      if (containerInstanceId != null) {
        contentValuesBuilder.containerInstanceId(containerInstanceId);
      }
      if (headerBackgroundColor != null) {
        contentValuesBuilder.headerBackgroundColor(headerBackgroundColor);
      }
      if (headerTextColor != null) {
        contentValuesBuilder.headerTextColor(headerTextColor);
      }
      if (pageBackgroundColor != null) {
        contentValuesBuilder.pageBackgroundColor(pageBackgroundColor);
      }
      if (pageTextColor != null) {
        contentValuesBuilder.pageTextColor(pageTextColor);
      }
      if (src != null) {
        contentValuesBuilder.src(src);
      }
      if (backgroundType != null) {
        contentValuesBuilder.backgroundType(backgroundType);
      }
      if (layoutContentId != null) {
        contentValuesBuilder.layoutContentId(layoutContentId);
      }
      if (contentPageUrn != null) {
        contentValuesBuilder.contentPageUrn(contentPageUrn);
      }
      if (contentCardUrn != null) {
        contentValuesBuilder.contentCardUrn(contentCardUrn);
      }
      if (contentCardType != null) {
        contentValuesBuilder.contentCardType(contentCardType);
      }
      if (contentBadgeType != null) {
        contentValuesBuilder.contentBadgeType(contentBadgeType);
      }
      if (contentContainerId != null) {
        contentValuesBuilder.contentContainerId(contentContainerId);
      }
      // x and y follow the same rule. Only a non-null value reaches ContentValuesBuilder, so a row
      // update from this Adapter cannot clear them to NULL.
      if (x != null) {
        contentValuesBuilder.x(x);
      }
      if (y != null) {
        contentValuesBuilder.y(y);
      }
      if (contentWidth != null) {
        contentValuesBuilder.contentWidth(contentWidth);
      }
      if (contentHeight != null) {
        contentValuesBuilder.contentHeight(contentHeight);
      }
      if (cardSuggestion != null) {
        contentValuesBuilder.cardSuggestion(cardSuggestion);
      }
      if (landscapeX != null) {
        contentValuesBuilder.landscapeX(landscapeX);
      }
      if (landscapeY != null) {
        contentValuesBuilder.landscapeY(landscapeY);
      }
      if (landscapeContentWidth != null) {
        contentValuesBuilder.landscapeContentWidth(landscapeContentWidth);
      }
      if (landscapeContentHeight != null) {
        contentValuesBuilder.landscapeContentHeight(landscapeContentHeight);
      }
      if (landscapeCardSuggestion != null) {
        contentValuesBuilder.landscapeCardSuggestion(landscapeCardSuggestion);
      }
      if (contentOrder != null) {
        contentValuesBuilder.contentOrder(contentOrder);
      }
      // false is non-null and so is written; only a null Boolean is left out. For example,
      // hideTitle false gives a hideTitle entry of false, while hideTitle null gives no entry.
      if (hideTitle != null) {
        contentValuesBuilder.hideTitle(hideTitle);
      }
      if (hideSummaryNumber != null) {
        contentValuesBuilder.hideSummaryNumber(hideSummaryNumber);
      }
      if (hideSummaryNumberLabel != null) {
        contentValuesBuilder.hideSummaryNumberLabel(hideSummaryNumberLabel);
      }
      if (hideTimeframe != null) {
        contentValuesBuilder.hideTimeframe(hideTimeframe);
      }
      if (hideFooter != null) {
        contentValuesBuilder.hideFooter(hideFooter);
      }
      if (hideHeaderIcons != null) {
        contentValuesBuilder.hideHeaderIcons(hideHeaderIcons);
      }
      if (hideLastUpdated != null) {
        contentValuesBuilder.hideLastUpdated(hideLastUpdated);
      }
      if (hideMargins != null) {
        contentValuesBuilder.hideMargins(hideMargins);
      }
      if (summaryNumberOnly != null) {
        contentValuesBuilder.summaryNumberOnly(summaryNumberOnly);
      }
      if (contentInstanceId != null) {
        contentValuesBuilder.contentInstanceId(contentInstanceId);
      }
      if (interactionType != null) {
        contentValuesBuilder.interactionType(interactionType);
      }
      if (interactionURL != null) {
        contentValuesBuilder.interactionURL(interactionURL);
      }
      if (interactionEntityType != null) {
        contentValuesBuilder.interactionEntityType(interactionEntityType);
      }
      if (interactionEntityId != null) {
        contentValuesBuilder.interactionEntityId(interactionEntityId);
      }
      if (allowCardToCardInteractions != null) {
        contentValuesBuilder.allowCardToCardInteractions(allowCardToCardInteractions);
      }
      if (selectIndividualCards != null) {
        contentValuesBuilder.selectIndividualCards(selectIndividualCards);
      }
      if (selectedCardUrns != null) {
        contentValuesBuilder.selectedCardUrns(selectedCardUrns);
      }
      if (backgroundColor != null) {
        contentValuesBuilder.backgroundColor(backgroundColor);
      }
      if (textColor != null) {
        contentValuesBuilder.textColor(textColor);
      }
      // Booleans go in as Boolean objects, which is the type addFromContentValues casts back to.
      // The round trip through ContentValues therefore keeps true and false.
      if (fitToFrame != null) {
        contentValuesBuilder.fitToFrame(fitToFrame);
      }
      if (backgroundId != null) {
        contentValuesBuilder.backgroundId(backgroundId);
      }
      if (backgroundAlpha != null) {
        contentValuesBuilder.backgroundAlpha(backgroundAlpha);
      }
      if (darkMode != null) {
        contentValuesBuilder.darkMode(darkMode);
      }
      if (hideOptionsMenu != null) {
        contentValuesBuilder.hideOptionsMenu(hideOptionsMenu);
      }
      if (acceptFiltersForm != null) {
        contentValuesBuilder.acceptFiltersForm(acceptFiltersForm);
      }
      if (backgroundReferenceId != null) {
        contentValuesBuilder.backgroundReferenceId(backgroundReferenceId);
      }
      if (borderColor != null) {
        contentValuesBuilder.borderColor(borderColor);
      }
      if (borderWidth != null) {
        contentValuesBuilder.borderWidth(borderWidth);
      }
      if (color != null) {
        contentValuesBuilder.color(color);
      }
      if (compactDensity != null) {
        contentValuesBuilder.compactDensity(compactDensity);
      }
      if (compactInteractionDefault != null) {
        contentValuesBuilder.compactInteractionDefault(compactInteractionDefault);
      }
      if (contentType != null) {
        contentValuesBuilder.contentType(contentType);
      }
      if (cornerRadius != null) {
        contentValuesBuilder.cornerRadius(cornerRadius);
      }
      if (displayMode != null) {
        contentValuesBuilder.displayMode(displayMode);
      }
      if (fontSize != null) {
        contentValuesBuilder.fontSize(fontSize);
      }
      if (fontStyle != null) {
        contentValuesBuilder.fontStyle(fontStyle);
      }
      if (formFieldMapping != null) {
        contentValuesBuilder.formFieldMapping(formFieldMapping);
      }
      if (formId != null) {
        contentValuesBuilder.formId(formId);
      }
      if (formOutputDatasetId != null) {
        contentValuesBuilder.formOutputDatasetId(formOutputDatasetId);
      }
      if (headerTitle != null) {
        contentValuesBuilder.headerTitle(headerTitle);
      }
      if (iconColor != null) {
        contentValuesBuilder.iconColor(iconColor);
      }
      if (iconName != null) {
        contentValuesBuilder.iconName(iconName);
      }
      // Written as a String, matching the String cast used when merging it back.
      if (iconOpacity != null) {
        contentValuesBuilder.iconOpacity(iconOpacity);
      }
      if (iconPosition != null) {
        contentValuesBuilder.iconPosition(iconPosition);
      }
      if (iconSize != null) {
        contentValuesBuilder.iconSize(iconSize);
      }
      if (isLandscapeElement != null) {
        contentValuesBuilder.isLandscapeElement(isLandscapeElement);
      }
      if (isSelected != null) {
        contentValuesBuilder.isSelected(isSelected);
      }
      if (landscapePageWidth != null) {
        contentValuesBuilder.landscapePageWidth(landscapePageWidth);
      }
      if (messageName != null) {
        contentValuesBuilder.messageName(messageName);
      }
      if (modelId != null) {
        contentValuesBuilder.modelId(modelId);
      }
      if (modelVersion != null) {
        contentValuesBuilder.modelVersion(modelVersion);
      }
      if (pageWidth != null) {
        contentValuesBuilder.pageWidth(pageWidth);
      }
      if (parametersJson != null) {
        contentValuesBuilder.parametersJson(parametersJson);
      }
      if (persistFilters != null) {
        contentValuesBuilder.persistFilters(persistFilters);
      }
      if (source != null) {
        contentValuesBuilder.source(source);
      }
      // Each Integer is written with the Integer overload of put, so it reads back through the
      // Integer cast in addFromContentValues.
      if (standardDensity != null) {
        contentValuesBuilder.standardDensity(standardDensity);
      }
      if (tabId != null) {
        contentValuesBuilder.tabId(tabId);
      }
      if (tabs != null) {
        contentValuesBuilder.tabs(tabs);
      }
      // The Long value is written as a Long, matching the cast addFromContentValues applies when
      // reading it back.
      if (variableControlId != null) {
        contentValuesBuilder.variableControlId(variableControlId);
      }
      // Returns the builder's own ContentValues. This method keeps no other reference to it, so
      // the caller owns the result.
      return contentValuesBuilder.build();
    }
    
    /**
     * Collects values before one Adapter is made. It has no required fields and no checks, so
     * build with nothing set gives an all-null Adapter. A Builder can be reused: each build
     * creates a new Adapter from the current values. Setters called afterwards do not affect
     * Adapters already built, because the values are Strings and boxed numbers.
     */
    public static class Builder {
      /**
       * The Builder fields mirror Adapter's one for one, with the same types, and start null. A
       * value that is never set is passed to the constructor as null.
       */
      private String containerId;
      private String containerPageUrn;
      private String title;
      private String subtitle;
      private Float aspectRatio;
      private Integer containerWidth;
      private Integer containerHeight;
      private Float landscapeAspectRatio;
      private Integer landscapeContainerWidth;
      private Integer landscapeContainerHeight;
      private String containerType;
      private Integer containerOrder;
      private String containerInstanceId;
      private String headerBackgroundColor;
      private String headerTextColor;
      private String pageBackgroundColor;
      private String pageTextColor;
      private String src;
      private String backgroundType;
      private String layoutContentId;
      private String contentPageUrn;
      private String contentCardUrn;
      private String contentCardType;
      private String contentBadgeType;
      private String contentContainerId;
      private Integer x;
      private Integer y;
      private Integer contentWidth;
      private Integer contentHeight;
      private String cardSuggestion;
      private Integer landscapeX;
      private Integer landscapeY;
      private Integer landscapeContentWidth;
      private Integer landscapeContentHeight;
      private String landscapeCardSuggestion;
      private Integer contentOrder;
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
      private Boolean selectIndividualCards;
      private String selectedCardUrns;
      private String backgroundColor;
      private String textColor;
      private Boolean fitToFrame;
      private Integer backgroundId;
      private Float backgroundAlpha;
      private Boolean darkMode;
      private Boolean hideOptionsMenu;
      private Boolean acceptFiltersForm;
      private String backgroundReferenceId;
      private String borderColor;
      private Integer borderWidth;
      private String color;
      private Integer compactDensity;
      private Boolean compactInteractionDefault;
      private String contentType;
      private Integer cornerRadius;
      private String displayMode;
      private Integer fontSize;
      private String fontStyle;
      private String formFieldMapping;
      private String formId;
      private String formOutputDatasetId;
      private String headerTitle;
      private String iconColor;
      private String iconName;
      private String iconOpacity;
      private String iconPosition;
      private String iconSize;
      private Boolean isLandscapeElement;
      private Boolean isSelected;
      private Integer landscapePageWidth;
      private String messageName;
      private String modelId;
      private String modelVersion;
      private Integer pageWidth;
      private String parametersJson;
      private Boolean persistFilters;
      private String source;
      private Integer standardDensity;
      private String tabId;
      private String tabs;
      private Long variableControlId;
      
      /**
       * Every setter returns this Builder for chaining and accepts null. A null overwrites an
       * earlier value back to unset.
       */
      public Adapter.Builder containerId(String containerId) {
        this.containerId = containerId;
        return this;
      }
      public Adapter.Builder containerPageUrn(String containerPageUrn) {
        this.containerPageUrn = containerPageUrn;
        return this;
      }
      public Adapter.Builder title(String title) {
        this.title = title;
        return this;
      }
      public Adapter.Builder subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
      }
      /**
       * Takes a Float, so a double literal needs an f suffix or a cast before it fits. Nothing is
       * converted inside the Builder.
       */
      public Adapter.Builder aspectRatio(Float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
      }
      public Adapter.Builder containerWidth(Integer containerWidth) {
        this.containerWidth = containerWidth;
        return this;
      }
      public Adapter.Builder containerHeight(Integer containerHeight) {
        this.containerHeight = containerHeight;
        return this;
      }
      public Adapter.Builder landscapeAspectRatio(Float landscapeAspectRatio) {
        this.landscapeAspectRatio = landscapeAspectRatio;
        return this;
      }
      public Adapter.Builder landscapeContainerWidth(Integer landscapeContainerWidth) {
        this.landscapeContainerWidth = landscapeContainerWidth;
        return this;
      }
      public Adapter.Builder landscapeContainerHeight(Integer landscapeContainerHeight) {
        this.landscapeContainerHeight = landscapeContainerHeight;
        return this;
      }
      public Adapter.Builder containerType(String containerType) {
        this.containerType = containerType;
        return this;
      }
      public Adapter.Builder containerOrder(Integer containerOrder) {
        this.containerOrder = containerOrder;
        return this;
      }
      public Adapter.Builder containerInstanceId(String containerInstanceId) {
        this.containerInstanceId = containerInstanceId;
        return this;
      }
      public Adapter.Builder headerBackgroundColor(String headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
        return this;
      }
      public Adapter.Builder headerTextColor(String headerTextColor) {
        this.headerTextColor = headerTextColor;
        return this;
      }
      public Adapter.Builder pageBackgroundColor(String pageBackgroundColor) {
        this.pageBackgroundColor = pageBackgroundColor;
        return this;
      }
      public Adapter.Builder pageTextColor(String pageTextColor) {
        this.pageTextColor = pageTextColor;
        return this;
      }
      public Adapter.Builder src(String src) {
        this.src = src;
        return this;
      }
      public Adapter.Builder backgroundType(String backgroundType) {
        this.backgroundType = backgroundType;
        return this;
      }
      public Adapter.Builder layoutContentId(String layoutContentId) {
        this.layoutContentId = layoutContentId;
        return this;
      }
      public Adapter.Builder contentPageUrn(String contentPageUrn) {
        this.contentPageUrn = contentPageUrn;
        return this;
      }
      public Adapter.Builder contentCardUrn(String contentCardUrn) {
        this.contentCardUrn = contentCardUrn;
        return this;
      }
      public Adapter.Builder contentCardType(String contentCardType) {
        this.contentCardType = contentCardType;
        return this;
      }
      public Adapter.Builder contentBadgeType(String contentBadgeType) {
        this.contentBadgeType = contentBadgeType;
        return this;
      }
      public Adapter.Builder contentContainerId(String contentContainerId) {
        this.contentContainerId = contentContainerId;
        return this;
      }
      /**
       * x and y take Integer like the other position values. Leaving them unset gives null, not
       * zero, in the built Adapter.
       */
      public Adapter.Builder x(Integer x) {
        this.x = x;
        return this;
      }
      public Adapter.Builder y(Integer y) {
        this.y = y;
        return this;
      }
      public Adapter.Builder contentWidth(Integer contentWidth) {
        this.contentWidth = contentWidth;
        return this;
      }
      public Adapter.Builder contentHeight(Integer contentHeight) {
        this.contentHeight = contentHeight;
        return this;
      }
      public Adapter.Builder cardSuggestion(String cardSuggestion) {
        this.cardSuggestion = cardSuggestion;
        return this;
      }
      public Adapter.Builder landscapeX(Integer landscapeX) {
        this.landscapeX = landscapeX;
        return this;
      }
      public Adapter.Builder landscapeY(Integer landscapeY) {
        this.landscapeY = landscapeY;
        return this;
      }
      public Adapter.Builder landscapeContentWidth(Integer landscapeContentWidth) {
        this.landscapeContentWidth = landscapeContentWidth;
        return this;
      }
      public Adapter.Builder landscapeContentHeight(Integer landscapeContentHeight) {
        this.landscapeContentHeight = landscapeContentHeight;
        return this;
      }
      public Adapter.Builder landscapeCardSuggestion(String landscapeCardSuggestion) {
        this.landscapeCardSuggestion = landscapeCardSuggestion;
        return this;
      }
      public Adapter.Builder contentOrder(Integer contentOrder) {
        this.contentOrder = contentOrder;
        return this;
      }
      /**
       * A Boolean with three states: unset stays null and is later omitted from getContentValues,
       * while false is kept and written.
       */
      public Adapter.Builder hideTitle(Boolean hideTitle) {
        this.hideTitle = hideTitle;
        return this;
      }
      public Adapter.Builder hideSummaryNumber(Boolean hideSummaryNumber) {
        this.hideSummaryNumber = hideSummaryNumber;
        return this;
      }
      public Adapter.Builder hideSummaryNumberLabel(Boolean hideSummaryNumberLabel) {
        this.hideSummaryNumberLabel = hideSummaryNumberLabel;
        return this;
      }
      public Adapter.Builder hideTimeframe(Boolean hideTimeframe) {
        this.hideTimeframe = hideTimeframe;
        return this;
      }
      public Adapter.Builder hideFooter(Boolean hideFooter) {
        this.hideFooter = hideFooter;
        return this;
      }
      public Adapter.Builder hideHeaderIcons(Boolean hideHeaderIcons) {
        this.hideHeaderIcons = hideHeaderIcons;
        return this;
      }
      public Adapter.Builder hideLastUpdated(Boolean hideLastUpdated) {
        this.hideLastUpdated = hideLastUpdated;
        return this;
      }
      public Adapter.Builder hideMargins(Boolean hideMargins) {
        this.hideMargins = hideMargins;
        return this;
      }
      public Adapter.Builder summaryNumberOnly(Boolean summaryNumberOnly) {
        this.summaryNumberOnly = summaryNumberOnly;
        return this;
      }
      public Adapter.Builder contentInstanceId(String contentInstanceId) {
        this.contentInstanceId = contentInstanceId;
        return this;
      }
      public Adapter.Builder interactionType(String interactionType) {
        this.interactionType = interactionType;
        return this;
      }
      public Adapter.Builder interactionURL(String interactionURL) {
        this.interactionURL = interactionURL;
        return this;
      }
      public Adapter.Builder interactionEntityType(String interactionEntityType) {
        this.interactionEntityType = interactionEntityType;
        return this;
      }
      public Adapter.Builder interactionEntityId(String interactionEntityId) {
        this.interactionEntityId = interactionEntityId;
        return this;
      }
      public Adapter.Builder allowCardToCardInteractions(Boolean allowCardToCardInteractions) {
        this.allowCardToCardInteractions = allowCardToCardInteractions;
        return this;
      }
      public Adapter.Builder selectIndividualCards(Boolean selectIndividualCards) {
        this.selectIndividualCards = selectIndividualCards;
        return this;
      }
      public Adapter.Builder selectedCardUrns(String selectedCardUrns) {
        this.selectedCardUrns = selectedCardUrns;
        return this;
      }
      public Adapter.Builder backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
      }
      public Adapter.Builder textColor(String textColor) {
        this.textColor = textColor;
        return this;
      }
      public Adapter.Builder fitToFrame(Boolean fitToFrame) {
        this.fitToFrame = fitToFrame;
        return this;
      }
      public Adapter.Builder backgroundId(Integer backgroundId) {
        this.backgroundId = backgroundId;
        return this;
      }
      public Adapter.Builder backgroundAlpha(Float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
      }
      public Adapter.Builder darkMode(Boolean darkMode) {
        this.darkMode = darkMode;
        return this;
      }
      public Adapter.Builder hideOptionsMenu(Boolean hideOptionsMenu) {
        this.hideOptionsMenu = hideOptionsMenu;
        return this;
      }
      public Adapter.Builder acceptFiltersForm(Boolean acceptFiltersForm) {
        this.acceptFiltersForm = acceptFiltersForm;
        return this;
      }
      public Adapter.Builder backgroundReferenceId(String backgroundReferenceId) {
        this.backgroundReferenceId = backgroundReferenceId;
        return this;
      }
      public Adapter.Builder borderColor(String borderColor) {
        this.borderColor = borderColor;
        return this;
      }
      public Adapter.Builder borderWidth(Integer borderWidth) {
        this.borderWidth = borderWidth;
        return this;
      }
      public Adapter.Builder color(String color) {
        this.color = color;
        return this;
      }
      public Adapter.Builder compactDensity(Integer compactDensity) {
        this.compactDensity = compactDensity;
        return this;
      }
      public Adapter.Builder compactInteractionDefault(Boolean compactInteractionDefault) {
        this.compactInteractionDefault = compactInteractionDefault;
        return this;
      }
      public Adapter.Builder contentType(String contentType) {
        this.contentType = contentType;
        return this;
      }
      public Adapter.Builder cornerRadius(Integer cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
      }
      public Adapter.Builder displayMode(String displayMode) {
        this.displayMode = displayMode;
        return this;
      }
      public Adapter.Builder fontSize(Integer fontSize) {
        this.fontSize = fontSize;
        return this;
      }
      public Adapter.Builder fontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
        return this;
      }
      public Adapter.Builder formFieldMapping(String formFieldMapping) {
        this.formFieldMapping = formFieldMapping;
        return this;
      }
      public Adapter.Builder formId(String formId) {
        this.formId = formId;
        return this;
      }
      public Adapter.Builder formOutputDatasetId(String formOutputDatasetId) {
        this.formOutputDatasetId = formOutputDatasetId;
        return this;
      }
      public Adapter.Builder headerTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return this;
      }
      public Adapter.Builder iconColor(String iconColor) {
        this.iconColor = iconColor;
        return this;
      }
      public Adapter.Builder iconName(String iconName) {
        this.iconName = iconName;
        return this;
      }
      public Adapter.Builder iconOpacity(String iconOpacity) {
        this.iconOpacity = iconOpacity;
        return this;
      }
      public Adapter.Builder iconPosition(String iconPosition) {
        this.iconPosition = iconPosition;
        return this;
      }
      public Adapter.Builder iconSize(String iconSize) {
        this.iconSize = iconSize;
        return this;
      }
      /**
       * The Builder setter uses the bare field name. Only the Adapter's own mutator carries the
       * setIs prefix.
       */
      public Adapter.Builder isLandscapeElement(Boolean isLandscapeElement) {
        this.isLandscapeElement = isLandscapeElement;
        return this;
      }
      public Adapter.Builder isSelected(Boolean isSelected) {
        this.isSelected = isSelected;
        return this;
      }
      public Adapter.Builder landscapePageWidth(Integer landscapePageWidth) {
        this.landscapePageWidth = landscapePageWidth;
        return this;
      }
      public Adapter.Builder messageName(String messageName) {
        this.messageName = messageName;
        return this;
      }
      public Adapter.Builder modelId(String modelId) {
        this.modelId = modelId;
        return this;
      }
      public Adapter.Builder modelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
        return this;
      }
      public Adapter.Builder pageWidth(Integer pageWidth) {
        this.pageWidth = pageWidth;
        return this;
      }
      public Adapter.Builder parametersJson(String parametersJson) {
        this.parametersJson = parametersJson;
        return this;
      }
      public Adapter.Builder persistFilters(Boolean persistFilters) {
        this.persistFilters = persistFilters;
        return this;
      }
      public Adapter.Builder source(String source) {
        this.source = source;
        return this;
      }
      public Adapter.Builder standardDensity(Integer standardDensity) {
        this.standardDensity = standardDensity;
        return this;
      }
      public Adapter.Builder tabId(String tabId) {
        this.tabId = tabId;
        return this;
      }
      public Adapter.Builder tabs(String tabs) {
        this.tabs = tabs;
        return this;
      }
      /**
       * Takes a Long, the one 64-bit value in the Builder.
       */
      public Adapter.Builder variableControlId(Long variableControlId) {
        this.variableControlId = variableControlId;
        return this;
      }
      /**
       * Creates a new Adapter on every call. The values are passed as references, and since they
       * are immutable Strings and boxed numbers, later Builder changes do not alter the result.
       */
      public Adapter build() {
        return new Adapter(
        containerId, 
        containerPageUrn, 
        title, 
        subtitle, 
        aspectRatio, 
        containerWidth, 
        containerHeight, 
        landscapeAspectRatio, 
        landscapeContainerWidth, 
        landscapeContainerHeight, 
        containerType, 
        containerOrder, 
        containerInstanceId, 
        headerBackgroundColor, 
        headerTextColor, 
        pageBackgroundColor, 
        pageTextColor, 
        src, 
        backgroundType, 
        layoutContentId, 
        contentPageUrn, 
        contentCardUrn, 
        contentCardType, 
        contentBadgeType, 
        contentContainerId, 
        x, 
        y, 
        contentWidth, 
        contentHeight, 
        cardSuggestion, 
        landscapeX, 
        landscapeY, 
        landscapeContentWidth, 
        landscapeContentHeight, 
        landscapeCardSuggestion, 
        contentOrder, 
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
        selectIndividualCards, 
        selectedCardUrns, 
        backgroundColor, 
        textColor, 
        fitToFrame, 
        backgroundId, 
        backgroundAlpha, 
        darkMode, 
        hideOptionsMenu, 
        acceptFiltersForm, 
        backgroundReferenceId, 
        borderColor, 
        borderWidth, 
        color, 
        compactDensity, 
        compactInteractionDefault, 
        contentType, 
        cornerRadius, 
        displayMode, 
        fontSize, 
        fontStyle, 
        formFieldMapping, 
        formId, 
        formOutputDatasetId, 
        headerTitle, 
        iconColor, 
        iconName, 
        iconOpacity, 
        iconPosition, 
        iconSize, 
        isLandscapeElement, 
        isSelected, 
        landscapePageWidth, 
        messageName, 
        modelId, 
        modelVersion, 
        pageWidth, 
        parametersJson, 
        persistFilters, 
        source, 
        standardDensity, 
        tabId, 
        tabs, 
        variableControlId);
      }
    }
  }
  
  
  /**
   * Returns a fresh copy of the ninety-five column names, so a caller that edits the array cannot change
   * the projection other callers get.
   */
  public static String[] projection() {
    return (String[]) PROJECTION.clone();
  }
  
  /**
   * Reads every column of the current row at once into a detached Adapter. Missing columns, SQL
   * NULL, a closed cursor or a position past the last row all give null fields instead of
   * exceptions. A new index cache is made on each call, so each of the ninety-five column names is
   * looked up again for every row. When reading many rows of one cursor, the overload that takes a
   * cache avoids those repeated lookups.
   */
  public static final LayoutStructureView buildFromCursor(Cursor cursor) {
    CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
    // All ninety-five reads happen before the Adapter exists, against whatever row the cursor is
    // on at call time. Moving or closing the cursor afterwards does not change the returned
    // Adapter.
    return new Adapter(
        cursorProxy.containerId(), 
        cursorProxy.containerPageUrn(), 
        cursorProxy.title(), 
        cursorProxy.subtitle(), 
        cursorProxy.aspectRatio(), 
        cursorProxy.containerWidth(), 
        cursorProxy.containerHeight(), 
        cursorProxy.landscapeAspectRatio(), 
        cursorProxy.landscapeContainerWidth(), 
        cursorProxy.landscapeContainerHeight(), 
        cursorProxy.containerType(), 
        cursorProxy.containerOrder(), 
        cursorProxy.containerInstanceId(), 
        cursorProxy.headerBackgroundColor(), 
        cursorProxy.headerTextColor(), 
        cursorProxy.pageBackgroundColor(), 
        cursorProxy.pageTextColor(), 
        cursorProxy.src(), 
        cursorProxy.backgroundType(), 
        cursorProxy.layoutContentId(), 
        cursorProxy.contentPageUrn(), 
        cursorProxy.contentCardUrn(), 
        cursorProxy.contentCardType(), 
        cursorProxy.contentBadgeType(), 
        cursorProxy.contentContainerId(), 
        cursorProxy.x(), 
        cursorProxy.y(), 
        cursorProxy.contentWidth(), 
        cursorProxy.contentHeight(), 
        cursorProxy.cardSuggestion(), 
        cursorProxy.landscapeX(), 
        cursorProxy.landscapeY(), 
        cursorProxy.landscapeContentWidth(), 
        cursorProxy.landscapeContentHeight(), 
        cursorProxy.landscapeCardSuggestion(), 
        cursorProxy.contentOrder(), 
        cursorProxy.hideTitle(), 
        cursorProxy.hideSummaryNumber(), 
        cursorProxy.hideSummaryNumberLabel(), 
        cursorProxy.hideTimeframe(), 
        cursorProxy.hideFooter(), 
        cursorProxy.hideHeaderIcons(), 
        cursorProxy.hideLastUpdated(), 
        cursorProxy.hideMargins(), 
        cursorProxy.summaryNumberOnly(), 
        cursorProxy.contentInstanceId(), 
        cursorProxy.interactionType(), 
        cursorProxy.interactionURL(), 
        cursorProxy.interactionEntityType(), 
        cursorProxy.interactionEntityId(), 
        cursorProxy.allowCardToCardInteractions(), 
        cursorProxy.selectIndividualCards(), 
        cursorProxy.selectedCardUrns(), 
        cursorProxy.backgroundColor(), 
        cursorProxy.textColor(), 
        cursorProxy.fitToFrame(), 
        cursorProxy.backgroundId(), 
        cursorProxy.backgroundAlpha(), 
        cursorProxy.darkMode(), 
        cursorProxy.hideOptionsMenu(), 
        cursorProxy.acceptFiltersForm(), 
        cursorProxy.backgroundReferenceId(), 
        cursorProxy.borderColor(), 
        cursorProxy.borderWidth(), 
        cursorProxy.color(), 
        cursorProxy.compactDensity(), 
        cursorProxy.compactInteractionDefault(), 
        cursorProxy.contentType(), 
        cursorProxy.cornerRadius(), 
        cursorProxy.displayMode(), 
        cursorProxy.fontSize(), 
        cursorProxy.fontStyle(), 
        cursorProxy.formFieldMapping(), 
        cursorProxy.formId(), 
        cursorProxy.formOutputDatasetId(), 
        cursorProxy.headerTitle(), 
        cursorProxy.iconColor(), 
        cursorProxy.iconName(), 
        cursorProxy.iconOpacity(), 
        cursorProxy.iconPosition(), 
        cursorProxy.iconSize(), 
        cursorProxy.isLandscapeElement(), 
        cursorProxy.isSelected(), 
        cursorProxy.landscapePageWidth(), 
        cursorProxy.messageName(), 
        cursorProxy.modelId(), 
        cursorProxy.modelVersion(), 
        cursorProxy.pageWidth(), 
        cursorProxy.parametersJson(), 
        cursorProxy.persistFilters(), 
        cursorProxy.source(), 
        cursorProxy.standardDensity(), 
        cursorProxy.tabId(), 
        cursorProxy.tabs(), 
        cursorProxy.variableControlId()
    );
  }
  
  /**
   * Makes the same snapshot as the single-argument form, but looks up column indexes in the
   * caller's map and adds new ones to it. Reusing one map across rows of one cursor means each
   * column name reaches getColumnIndex once in total. The map must be shared only among cursors
   * with the same column order, because a cached index is applied without checking which cursor
   * produced it. Example: with title cached at index 5, a four-column cursor gives null for title,
   * while a wider cursor of a different layout returns whatever column is at index 5.
   */
  public static final LayoutStructureView buildFromCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
    // The map is used as given, not copied, so entries added while reading this row stay in it for
    // the caller's next call.
    CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumnIndexCache);
    // The arguments are the same proxy reads in the same order as in the other overload. Only the
    // source of the index cache differs between the two.
    return new Adapter(
        cursorProxy.containerId(), 
        cursorProxy.containerPageUrn(), 
        cursorProxy.title(), 
        cursorProxy.subtitle(), 
        cursorProxy.aspectRatio(), 
        cursorProxy.containerWidth(), 
        cursorProxy.containerHeight(), 
        cursorProxy.landscapeAspectRatio(), 
        cursorProxy.landscapeContainerWidth(), 
        cursorProxy.landscapeContainerHeight(), 
        cursorProxy.containerType(), 
        cursorProxy.containerOrder(), 
        cursorProxy.containerInstanceId(), 
        cursorProxy.headerBackgroundColor(), 
        cursorProxy.headerTextColor(), 
        cursorProxy.pageBackgroundColor(), 
        cursorProxy.pageTextColor(), 
        cursorProxy.src(), 
        cursorProxy.backgroundType(), 
        cursorProxy.layoutContentId(), 
        cursorProxy.contentPageUrn(), 
        cursorProxy.contentCardUrn(), 
        cursorProxy.contentCardType(), 
        cursorProxy.contentBadgeType(), 
        cursorProxy.contentContainerId(), 
        cursorProxy.x(), 
        cursorProxy.y(), 
        cursorProxy.contentWidth(), 
        cursorProxy.contentHeight(), 
        cursorProxy.cardSuggestion(), 
        cursorProxy.landscapeX(), 
        cursorProxy.landscapeY(), 
        cursorProxy.landscapeContentWidth(), 
        cursorProxy.landscapeContentHeight(), 
        cursorProxy.landscapeCardSuggestion(), 
        cursorProxy.contentOrder(), 
        cursorProxy.hideTitle(), 
        cursorProxy.hideSummaryNumber(), 
        cursorProxy.hideSummaryNumberLabel(), 
        cursorProxy.hideTimeframe(), 
        cursorProxy.hideFooter(), 
        cursorProxy.hideHeaderIcons(), 
        cursorProxy.hideLastUpdated(), 
        cursorProxy.hideMargins(), 
        cursorProxy.summaryNumberOnly(), 
        cursorProxy.contentInstanceId(), 
        cursorProxy.interactionType(), 
        cursorProxy.interactionURL(), 
        cursorProxy.interactionEntityType(), 
        cursorProxy.interactionEntityId(), 
        cursorProxy.allowCardToCardInteractions(), 
        cursorProxy.selectIndividualCards(), 
        cursorProxy.selectedCardUrns(), 
        cursorProxy.backgroundColor(), 
        cursorProxy.textColor(), 
        cursorProxy.fitToFrame(), 
        cursorProxy.backgroundId(), 
        cursorProxy.backgroundAlpha(), 
        cursorProxy.darkMode(), 
        cursorProxy.hideOptionsMenu(), 
        cursorProxy.acceptFiltersForm(), 
        cursorProxy.backgroundReferenceId(), 
        cursorProxy.borderColor(), 
        cursorProxy.borderWidth(), 
        cursorProxy.color(), 
        cursorProxy.compactDensity(), 
        cursorProxy.compactInteractionDefault(), 
        cursorProxy.contentType(), 
        cursorProxy.cornerRadius(), 
        cursorProxy.displayMode(), 
        cursorProxy.fontSize(), 
        cursorProxy.fontStyle(), 
        cursorProxy.formFieldMapping(), 
        cursorProxy.formId(), 
        cursorProxy.formOutputDatasetId(), 
        cursorProxy.headerTitle(), 
        cursorProxy.iconColor(), 
        cursorProxy.iconName(), 
        cursorProxy.iconOpacity(), 
        cursorProxy.iconPosition(), 
        cursorProxy.iconSize(), 
        cursorProxy.isLandscapeElement(), 
        cursorProxy.isSelected(), 
        cursorProxy.landscapePageWidth(), 
        cursorProxy.messageName(), 
        cursorProxy.modelId(), 
        cursorProxy.modelVersion(), 
        cursorProxy.pageWidth(), 
        cursorProxy.parametersJson(), 
        cursorProxy.persistFilters(), 
        cursorProxy.source(), 
        cursorProxy.standardDensity(), 
        cursorProxy.tabId(), 
        cursorProxy.tabs(), 
        cursorProxy.variableControlId()
    );
  }
  
  /**
   * Returns a live view, not a snapshot: every accessor call reads the cursor's current row. The
   * same object gives new values after moveToNext and nulls once the cursor is closed. The fresh
   * index map made here stays with the proxy, so each column is looked up once for the proxy's
   * lifetime, across all rows.
   */
  public static LayoutStructureView wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor,new HashMap());
  }

  /**
   * Like the one-argument wrapCursor, but with the caller's map. The same rule applies: every
   * cursor that uses the map must have one column order.
   */
  public static LayoutStructureView wrapCursor(Cursor cursor,HashMap cachedColumnIndexCache) {
    return new CursorProxy(cursor,cachedColumnIndexCache);
  }

  /**
   * The only way to get a ContentValuesBuilder, because its constructor is private. Each call
   * starts with an empty ContentValues.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }
  
  /**
   * Implements LayoutStructureView by reading the wrapped cursor on demand instead of holding
   * values. No accessor moves or closes the cursor; positioning and closing belong to whoever owns
   * it. Each accessor returns null instead of throwing when the column is missing, the cursor is
   * closed, a cached index lies beyond the cursor's columns, the position is at or past the row
   * count, or the value is SQL NULL.
   */
  public static final class CursorProxy implements LayoutStructureView {
    /**
     * Not owned by the proxy, which never closes or repositions it. Every read follows the
     * cursor's current position.
     */
    private final Cursor cursor;

    /**
     * Raw map from column name to Integer index. It may be shared with other proxies through the
     * two-argument factories. It also keeps -1 for absent columns, so a missing column is not
     * looked up again through this map.
     */
    private final HashMap mCachedColumnIndexCache;

    // Remembers each column's index by name so getColumnIndex runs once per column.
    private int lookupColumnIndexCached(String columnName) {
      // containsKey is used rather than a null check on get, so a stored -1 counts as cached. On a
      // miss, getColumnIndex runs and its result is recorded, including -1.
      if(!mCachedColumnIndexCache.containsKey(columnName)) {
        int column = cursor.getColumnIndex(columnName);
        mCachedColumnIndexCache.put(columnName,column);
        return column;
      }  else {
        // The stored Integer unboxes to int and is used as is. That is why each accessor also
        // compares the index with getColumnCount.
        return (int)mCachedColumnIndexCache.get(columnName);
      }
    }
    
    /**
     * Private, so proxies come only from wrapCursor and buildFromCursor. The map passed there must
     * not be null, because the first lookup calls containsKey on it.
     */
    private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cachedColumnIndexCache;
    }

    @Override
    public String containerId() {
      final int column = lookupColumnIndexCached(Projections.containerId());
      // The checks run left to right and stop at the first true one, so the later calls run only
      // when the earlier ones pass. isNull is never given index -1, and a closed cursor is caught
      // before its counts are asked for. Example: a three-row cursor at position 3 fails
      // getPosition >= getCount, so the result is null rather than an exception from getString.
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      // getString returns the column's text. If the column holds another type, the conversion is
      // the cursor's own; no type handling happens here.
      return cursor.getString(column);
    }

    
    /**
     * Every accessor repeats the same guard. Only the lookup name and the read method differ among
     * the ninety-five, so changing the guard means changing it in each one.
     */
    @Override
    public String containerPageUrn() {
      final int column = lookupColumnIndexCached(Projections.containerPageUrn());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String title() {
      final int column = lookupColumnIndexCached(Projections.title());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String subtitle() {
      final int column = lookupColumnIndexCached(Projections.subtitle());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Float aspectRatio() {
      final int column = lookupColumnIndexCached(Projections.aspectRatio());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      // Read with getFloat, so a value stored with more precision in the database comes back
      // rounded to float precision.
      return cursor.getFloat(column);
    }
    
    @Override
    public Integer containerWidth() {
      final int column = lookupColumnIndexCached(Projections.containerWidth());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      // getInt is used for Integer fields. A stored text or real value is converted by the cursor
      // itself, with no extra checks here.
      return cursor.getInt(column);
    }

    
    @Override
    public Integer containerHeight() {
      final int column = lookupColumnIndexCached(Projections.containerHeight());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    /**
     * The landscape reads use the same getFloat and getInt calls as their portrait counterparts,
     * each through its own column name.
     */
    @Override
    public Float landscapeAspectRatio() {
      final int column = lookupColumnIndexCached(Projections.landscapeAspectRatio());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getFloat(column);
    }
    
    @Override
    public Integer landscapeContainerWidth() {
      final int column = lookupColumnIndexCached(Projections.landscapeContainerWidth());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Integer landscapeContainerHeight() {
      final int column = lookupColumnIndexCached(Projections.landscapeContainerHeight());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String containerType() {
      final int column = lookupColumnIndexCached(Projections.containerType());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    /**
     * Adding a column means adding an accessor here, a Projections name, an Adapter field with
     * getter and setter, a Builder field and setter, and entries in ContentValuesBuilder,
     * addFromContentValues, getContentValues, copy, both buildFromCursor calls and PROJECTION.
     */
    @Override
    public Integer containerOrder() {
      final int column = lookupColumnIndexCached(Projections.containerOrder());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String containerInstanceId() {
      final int column = lookupColumnIndexCached(Projections.containerInstanceId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String headerBackgroundColor() {
      final int column = lookupColumnIndexCached(Projections.headerBackgroundColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String headerTextColor() {
      final int column = lookupColumnIndexCached(Projections.headerTextColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String pageBackgroundColor() {
      final int column = lookupColumnIndexCached(Projections.pageBackgroundColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String pageTextColor() {
      final int column = lookupColumnIndexCached(Projections.pageTextColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String src() {
      final int column = lookupColumnIndexCached(Projections.src());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String backgroundType() {
      final int column = lookupColumnIndexCached(Projections.backgroundType());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String layoutContentId() {
      final int column = lookupColumnIndexCached(Projections.layoutContentId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String contentPageUrn() {
      final int column = lookupColumnIndexCached(Projections.contentPageUrn());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String contentCardUrn() {
      final int column = lookupColumnIndexCached(Projections.contentCardUrn());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String contentCardType() {
      final int column = lookupColumnIndexCached(Projections.contentCardType());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String contentBadgeType() {
      final int column = lookupColumnIndexCached(Projections.contentBadgeType());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String contentContainerId() {
      final int column = lookupColumnIndexCached(Projections.contentContainerId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    /**
     * The one-letter column name goes through the same cached lookup. If the cursor has no column
     * named x, the method returns null.
     */
    @Override
    public Integer x() {
      final int column = lookupColumnIndexCached(Projections.x());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Integer y() {
      final int column = lookupColumnIndexCached(Projections.y());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Integer contentWidth() {
      final int column = lookupColumnIndexCached(Projections.contentWidth());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Integer contentHeight() {
      final int column = lookupColumnIndexCached(Projections.contentHeight());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String cardSuggestion() {
      final int column = lookupColumnIndexCached(Projections.cardSuggestion());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Integer landscapeX() {
      final int column = lookupColumnIndexCached(Projections.landscapeX());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Integer landscapeY() {
      final int column = lookupColumnIndexCached(Projections.landscapeY());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Integer landscapeContentWidth() {
      final int column = lookupColumnIndexCached(Projections.landscapeContentWidth());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Integer landscapeContentHeight() {
      final int column = lookupColumnIndexCached(Projections.landscapeContentHeight());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String landscapeCardSuggestion() {
      final int column = lookupColumnIndexCached(Projections.landscapeCardSuggestion());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Integer contentOrder() {
      final int column = lookupColumnIndexCached(Projections.contentOrder());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Boolean hideTitle() {
      final int column = lookupColumnIndexCached(Projections.hideTitle());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      // Boolean columns are read as a short and compared with zero. 0 gives false, and 1 or any
      // other nonzero value gives true. null comes back only through the guard above, for SQL NULL
      // or an unreadable column.
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideSummaryNumber() {
      final int column = lookupColumnIndexCached(Projections.hideSummaryNumber());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideSummaryNumberLabel() {
      final int column = lookupColumnIndexCached(Projections.hideSummaryNumberLabel());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideTimeframe() {
      final int column = lookupColumnIndexCached(Projections.hideTimeframe());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideFooter() {
      final int column = lookupColumnIndexCached(Projections.hideFooter());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideHeaderIcons() {
      final int column = lookupColumnIndexCached(Projections.hideHeaderIcons());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideLastUpdated() {
      final int column = lookupColumnIndexCached(Projections.hideLastUpdated());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideMargins() {
      final int column = lookupColumnIndexCached(Projections.hideMargins());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean summaryNumberOnly() {
      final int column = lookupColumnIndexCached(Projections.summaryNumberOnly());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public String contentInstanceId() {
      final int column = lookupColumnIndexCached(Projections.contentInstanceId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String interactionType() {
      final int column = lookupColumnIndexCached(Projections.interactionType());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String interactionURL() {
      final int column = lookupColumnIndexCached(Projections.interactionURL());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String interactionEntityType() {
      final int column = lookupColumnIndexCached(Projections.interactionEntityType());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String interactionEntityId() {
      final int column = lookupColumnIndexCached(Projections.interactionEntityId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    /**
     * Same short-to-Boolean reading as hideTitle, so a stored 2 reads as true just as 1 does.
     */
    @Override
    public Boolean allowCardToCardInteractions() {
      final int column = lookupColumnIndexCached(Projections.allowCardToCardInteractions());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean selectIndividualCards() {
      final int column = lookupColumnIndexCached(Projections.selectIndividualCards());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public String selectedCardUrns() {
      final int column = lookupColumnIndexCached(Projections.selectedCardUrns());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String backgroundColor() {
      final int column = lookupColumnIndexCached(Projections.backgroundColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String textColor() {
      final int column = lookupColumnIndexCached(Projections.textColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Boolean fitToFrame() {
      final int column = lookupColumnIndexCached(Projections.fitToFrame());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    /**
     * Read with getInt into an Integer. The String column backgroundReferenceId is read
     * separately, with getString.
     */
    @Override
    public Integer backgroundId() {
      final int column = lookupColumnIndexCached(Projections.backgroundId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Float backgroundAlpha() {
      final int column = lookupColumnIndexCached(Projections.backgroundAlpha());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      // getFloat as for aspectRatio. Only the three Float fields use it.
      return cursor.getFloat(column);
    }

    
    @Override
    public Boolean darkMode() {
      final int column = lookupColumnIndexCached(Projections.darkMode());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean hideOptionsMenu() {
      final int column = lookupColumnIndexCached(Projections.hideOptionsMenu());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean acceptFiltersForm() {
      final int column = lookupColumnIndexCached(Projections.acceptFiltersForm());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public String backgroundReferenceId() {
      final int column = lookupColumnIndexCached(Projections.backgroundReferenceId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String borderColor() {
      final int column = lookupColumnIndexCached(Projections.borderColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    /**
     * An Integer read with getInt. An SQL NULL gives null here, which buildFromCursor keeps as
     * null, not zero.
     */
    @Override
    public Integer borderWidth() {
      final int column = lookupColumnIndexCached(Projections.borderWidth());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String color() {
      final int column = lookupColumnIndexCached(Projections.color());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Integer compactDensity() {
      final int column = lookupColumnIndexCached(Projections.compactDensity());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public Boolean compactInteractionDefault() {
      final int column = lookupColumnIndexCached(Projections.compactInteractionDefault());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public String contentType() {
      final int column = lookupColumnIndexCached(Projections.contentType());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Integer cornerRadius() {
      final int column = lookupColumnIndexCached(Projections.cornerRadius());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String displayMode() {
      final int column = lookupColumnIndexCached(Projections.displayMode());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Integer fontSize() {
      final int column = lookupColumnIndexCached(Projections.fontSize());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String fontStyle() {
      final int column = lookupColumnIndexCached(Projections.fontStyle());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String formFieldMapping() {
      final int column = lookupColumnIndexCached(Projections.formFieldMapping());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String formId() {
      final int column = lookupColumnIndexCached(Projections.formId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String formOutputDatasetId() {
      final int column = lookupColumnIndexCached(Projections.formOutputDatasetId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String headerTitle() {
      final int column = lookupColumnIndexCached(Projections.headerTitle());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String iconColor() {
      final int column = lookupColumnIndexCached(Projections.iconColor());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String iconName() {
      final int column = lookupColumnIndexCached(Projections.iconName());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String iconOpacity() {
      final int column = lookupColumnIndexCached(Projections.iconOpacity());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      // Read as text, matching the String field and its String cast in addFromContentValues.
      return cursor.getString(column);
    }

    
    @Override
    public String iconPosition() {
      final int column = lookupColumnIndexCached(Projections.iconPosition());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String iconSize() {
      final int column = lookupColumnIndexCached(Projections.iconSize());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    /**
     * The column name keeps the is prefix, so the cursor must expose a column spelled exactly
     * isLandscapeElement.
     */
    @Override
    public Boolean isLandscapeElement() {
      final int column = lookupColumnIndexCached(Projections.isLandscapeElement());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Boolean isSelected() {
      final int column = lookupColumnIndexCached(Projections.isSelected());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public Integer landscapePageWidth() {
      final int column = lookupColumnIndexCached(Projections.landscapePageWidth());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String messageName() {
      final int column = lookupColumnIndexCached(Projections.messageName());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String modelId() {
      final int column = lookupColumnIndexCached(Projections.modelId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public String modelVersion() {
      final int column = lookupColumnIndexCached(Projections.modelVersion());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Integer pageWidth() {
      final int column = lookupColumnIndexCached(Projections.pageWidth());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    /**
     * Returns the text exactly as stored. No JSON parsing happens in the proxy.
     */
    @Override
    public String parametersJson() {
      final int column = lookupColumnIndexCached(Projections.parametersJson());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Boolean persistFilters() {
      final int column = lookupColumnIndexCached(Projections.persistFilters());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return (cursor.getShort(column) != 0);
    }

    
    @Override
    public String source() {
      final int column = lookupColumnIndexCached(Projections.source());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Integer standardDensity() {
      final int column = lookupColumnIndexCached(Projections.standardDensity());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getInt(column);
    }

    
    @Override
    public String tabId() {
      final int column = lookupColumnIndexCached(Projections.tabId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    /**
     * Read as one String; the proxy does no splitting of it.
     */
    @Override
    public String tabs() {
      final int column = lookupColumnIndexCached(Projections.tabs());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      return cursor.getString(column);
    }

    
    @Override
    public Long variableControlId() {
      final int column = lookupColumnIndexCached(Projections.variableControlId());
      if(column == -1 || cursor.isClosed() || column >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(column)) {
        return null ;
      }
      // getLong is the only such read here, so values beyond the int range are read whole.
      return cursor.getLong(column);
    }

  }
  
  
  public static final class Projections {

    /**
     * Each call returns the same string literal. Java interns literals, so repeated calls return
     * one shared String instance, which also keys the index cache.
     */
    public static String containerId() {
      return "containerId";
    } 
    public static String containerPageUrn() {
      return "containerPageUrn";
    } 
    public static String title() {
      return "title";
    } 
    public static String subtitle() {
      return "subtitle";
    } 
    public static String aspectRatio() {
      return "aspectRatio";
    } 
    public static String containerWidth() {
      return "containerWidth";
    } 
    public static String containerHeight() {
      return "containerHeight";
    } 
    public static String landscapeAspectRatio() {
      return "landscapeAspectRatio";
    } 
    public static String landscapeContainerWidth() {
      return "landscapeContainerWidth";
    } 
    public static String landscapeContainerHeight() {
      return "landscapeContainerHeight";
    } 
    public static String containerType() {
      return "containerType";
    } 
    public static String containerOrder() {
      return "containerOrder";
    } 
    public static String containerInstanceId() {
      return "containerInstanceId";
    } 
    public static String headerBackgroundColor() {
      return "headerBackgroundColor";
    } 
    public static String headerTextColor() {
      return "headerTextColor";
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
    /**
     * x and y return one-letter names. They are column names like the others and go through the
     * same lookups.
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
    public static String cardSuggestion() {
      return "cardSuggestion";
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
    public static String landscapeCardSuggestion() {
      return "landscapeCardSuggestion";
    } 
    public static String contentOrder() {
      return "contentOrder";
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
    /**
     * The capitalisation of URL is kept as is. Column and key matching are case-sensitive in the
     * index cache map and in ContentValues.
     */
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
    public static String acceptFiltersForm() {
      return "acceptFiltersForm";
    } 
    public static String backgroundReferenceId() {
      return "backgroundReferenceId";
    } 
    public static String borderColor() {
      return "borderColor";
    } 
    public static String borderWidth() {
      return "borderWidth";
    } 
    public static String color() {
      return "color";
    } 
    public static String compactDensity() {
      return "compactDensity";
    } 
    public static String compactInteractionDefault() {
      return "compactInteractionDefault";
    } 
    public static String contentType() {
      return "contentType";
    } 
    public static String cornerRadius() {
      return "cornerRadius";
    } 
    public static String displayMode() {
      return "displayMode";
    } 
    public static String fontSize() {
      return "fontSize";
    } 
    public static String fontStyle() {
      return "fontStyle";
    } 
    public static String formFieldMapping() {
      return "formFieldMapping";
    } 
    public static String formId() {
      return "formId";
    } 
    public static String formOutputDatasetId() {
      return "formOutputDatasetId";
    } 
    public static String headerTitle() {
      return "headerTitle";
    } 
    public static String iconColor() {
      return "iconColor";
    } 
    public static String iconName() {
      return "iconName";
    } 
    public static String iconOpacity() {
      return "iconOpacity";
    } 
    public static String iconPosition() {
      return "iconPosition";
    } 
    public static String iconSize() {
      return "iconSize";
    } 
    /**
     * Returns the name with the is prefix, matching the field, the JSON key and the accessor.
     */
    public static String isLandscapeElement() {
      return "isLandscapeElement";
    } 
    public static String isSelected() {
      return "isSelected";
    } 
    public static String landscapePageWidth() {
      return "landscapePageWidth";
    } 
    public static String messageName() {
      return "messageName";
    } 
    public static String modelId() {
      return "modelId";
    } 
    public static String modelVersion() {
      return "modelVersion";
    } 
    public static String pageWidth() {
      return "pageWidth";
    } 
    public static String parametersJson() {
      return "parametersJson";
    } 
    public static String persistFilters() {
      return "persistFilters";
    } 
    public static String source() {
      return "source";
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
     * The last of the ninety-five names, and PROJECTION ends with it too. A new column added after
     * it must be appended there as well.
     */
    public static String variableControlId() {
      return "variableControlId";
    } 

  }
  
  
  /**
   * A thin wrapper that puts typed values under Projections names into one ContentValues. Unlike
   * getContentValues, each setter puts its argument even when it is null. A setter called with
   * null therefore adds an entry that asks for NULL in that column on insert or update. Calling
   * the same setter twice keeps only the last value, because put replaces the earlier entry for a
   * key.
   */
  public static final class ContentValuesBuilder {
    /**
     * Created once per builder and returned by build itself, not as a copy.
     */
    private final ContentValues contentValues;
    
    /**
     * Private: instances come only from LayoutStructureViewRecord.contentValuesBuilder.
     */
    private ContentValuesBuilder() {
      contentValues = new ContentValues();
    }
    /**
     * Putting a null String stores a null entry, so containsKey then returns true and
     * addFromContentValues sets the field to null.
     */
    public ContentValuesBuilder containerId(String containerId) {
      contentValues.put(Projections.containerId(), containerId);
      return this;
    }
    public ContentValuesBuilder containerPageUrn(String containerPageUrn) {
      contentValues.put(Projections.containerPageUrn(), containerPageUrn);
      return this;
    }
    public ContentValuesBuilder title(String title) {
      contentValues.put(Projections.title(), title);
      return this;
    }
    public ContentValuesBuilder subtitle(String subtitle) {
      contentValues.put(Projections.subtitle(), subtitle);
      return this;
    }
    /**
     * The Float overload of put keeps the value as a Float, which is the type addFromContentValues
     * casts it back to.
     */
    public ContentValuesBuilder aspectRatio(Float aspectRatio) {
      contentValues.put(Projections.aspectRatio(), aspectRatio);
      return this;
    }
    /**
     * The Integer overload of put keeps an Integer, so the round trip through addFromContentValues
     * passes its Integer cast.
     */
    public ContentValuesBuilder containerWidth(Integer containerWidth) {
      contentValues.put(Projections.containerWidth(), containerWidth);
      return this;
    }
    public ContentValuesBuilder containerHeight(Integer containerHeight) {
      contentValues.put(Projections.containerHeight(), containerHeight);
      return this;
    }
    public ContentValuesBuilder landscapeAspectRatio(Float landscapeAspectRatio) {
      contentValues.put(Projections.landscapeAspectRatio(), landscapeAspectRatio);
      return this;
    }
    public ContentValuesBuilder landscapeContainerWidth(Integer landscapeContainerWidth) {
      contentValues.put(Projections.landscapeContainerWidth(), landscapeContainerWidth);
      return this;
    }
    public ContentValuesBuilder landscapeContainerHeight(Integer landscapeContainerHeight) {
      contentValues.put(Projections.landscapeContainerHeight(), landscapeContainerHeight);
      return this;
    }
    public ContentValuesBuilder containerType(String containerType) {
      contentValues.put(Projections.containerType(), containerType);
      return this;
    }
    public ContentValuesBuilder containerOrder(Integer containerOrder) {
      contentValues.put(Projections.containerOrder(), containerOrder);
      return this;
    }
    public ContentValuesBuilder containerInstanceId(String containerInstanceId) {
      contentValues.put(Projections.containerInstanceId(), containerInstanceId);
      return this;
    }
    public ContentValuesBuilder headerBackgroundColor(String headerBackgroundColor) {
      contentValues.put(Projections.headerBackgroundColor(), headerBackgroundColor);
      return this;
    }
    public ContentValuesBuilder headerTextColor(String headerTextColor) {
      contentValues.put(Projections.headerTextColor(), headerTextColor);
      return this;
    }
    public ContentValuesBuilder pageBackgroundColor(String pageBackgroundColor) {
      contentValues.put(Projections.pageBackgroundColor(), pageBackgroundColor);
      return this;
    }
    public ContentValuesBuilder pageTextColor(String pageTextColor) {
      contentValues.put(Projections.pageTextColor(), pageTextColor);
      return this;
    }
    public ContentValuesBuilder src(String src) {
      contentValues.put(Projections.src(), src);
      return this;
    }
    public ContentValuesBuilder backgroundType(String backgroundType) {
      contentValues.put(Projections.backgroundType(), backgroundType);
      return this;
    }
    public ContentValuesBuilder layoutContentId(String layoutContentId) {
      contentValues.put(Projections.layoutContentId(), layoutContentId);
      return this;
    }
    public ContentValuesBuilder contentPageUrn(String contentPageUrn) {
      contentValues.put(Projections.contentPageUrn(), contentPageUrn);
      return this;
    }
    public ContentValuesBuilder contentCardUrn(String contentCardUrn) {
      contentValues.put(Projections.contentCardUrn(), contentCardUrn);
      return this;
    }
    public ContentValuesBuilder contentCardType(String contentCardType) {
      contentValues.put(Projections.contentCardType(), contentCardType);
      return this;
    }
    public ContentValuesBuilder contentBadgeType(String contentBadgeType) {
      contentValues.put(Projections.contentBadgeType(), contentBadgeType);
      return this;
    }
    public ContentValuesBuilder contentContainerId(String contentContainerId) {
      contentValues.put(Projections.contentContainerId(), contentContainerId);
      return this;
    }
    /**
     * Same Integer put under the one-letter key. A null puts a null entry, unlike
     * getContentValues, which omits it.
     */
    public ContentValuesBuilder x(Integer x) {
      contentValues.put(Projections.x(), x);
      return this;
    }
    public ContentValuesBuilder y(Integer y) {
      contentValues.put(Projections.y(), y);
      return this;
    }
    public ContentValuesBuilder contentWidth(Integer contentWidth) {
      contentValues.put(Projections.contentWidth(), contentWidth);
      return this;
    }
    public ContentValuesBuilder contentHeight(Integer contentHeight) {
      contentValues.put(Projections.contentHeight(), contentHeight);
      return this;
    }
    public ContentValuesBuilder cardSuggestion(String cardSuggestion) {
      contentValues.put(Projections.cardSuggestion(), cardSuggestion);
      return this;
    }
    public ContentValuesBuilder landscapeX(Integer landscapeX) {
      contentValues.put(Projections.landscapeX(), landscapeX);
      return this;
    }
    public ContentValuesBuilder landscapeY(Integer landscapeY) {
      contentValues.put(Projections.landscapeY(), landscapeY);
      return this;
    }
    public ContentValuesBuilder landscapeContentWidth(Integer landscapeContentWidth) {
      contentValues.put(Projections.landscapeContentWidth(), landscapeContentWidth);
      return this;
    }
    public ContentValuesBuilder landscapeContentHeight(Integer landscapeContentHeight) {
      contentValues.put(Projections.landscapeContentHeight(), landscapeContentHeight);
      return this;
    }
    public ContentValuesBuilder landscapeCardSuggestion(String landscapeCardSuggestion) {
      contentValues.put(Projections.landscapeCardSuggestion(), landscapeCardSuggestion);
      return this;
    }
    public ContentValuesBuilder contentOrder(Integer contentOrder) {
      contentValues.put(Projections.contentOrder(), contentOrder);
      return this;
    }
    /**
     * Stored as a Boolean object. When inserted through SQLiteDatabase, Android binds it as 1 or
     * 0, and CursorProxy reads that back through getShort.
     */
    public ContentValuesBuilder hideTitle(Boolean hideTitle) {
      contentValues.put(Projections.hideTitle(), hideTitle);
      return this;
    }
    public ContentValuesBuilder hideSummaryNumber(Boolean hideSummaryNumber) {
      contentValues.put(Projections.hideSummaryNumber(), hideSummaryNumber);
      return this;
    }
    public ContentValuesBuilder hideSummaryNumberLabel(Boolean hideSummaryNumberLabel) {
      contentValues.put(Projections.hideSummaryNumberLabel(), hideSummaryNumberLabel);
      return this;
    }
    public ContentValuesBuilder hideTimeframe(Boolean hideTimeframe) {
      contentValues.put(Projections.hideTimeframe(), hideTimeframe);
      return this;
    }
    public ContentValuesBuilder hideFooter(Boolean hideFooter) {
      contentValues.put(Projections.hideFooter(), hideFooter);
      return this;
    }
    public ContentValuesBuilder hideHeaderIcons(Boolean hideHeaderIcons) {
      contentValues.put(Projections.hideHeaderIcons(), hideHeaderIcons);
      return this;
    }
    public ContentValuesBuilder hideLastUpdated(Boolean hideLastUpdated) {
      contentValues.put(Projections.hideLastUpdated(), hideLastUpdated);
      return this;
    }
    public ContentValuesBuilder hideMargins(Boolean hideMargins) {
      contentValues.put(Projections.hideMargins(), hideMargins);
      return this;
    }
    public ContentValuesBuilder summaryNumberOnly(Boolean summaryNumberOnly) {
      contentValues.put(Projections.summaryNumberOnly(), summaryNumberOnly);
      return this;
    }
    public ContentValuesBuilder contentInstanceId(String contentInstanceId) {
      contentValues.put(Projections.contentInstanceId(), contentInstanceId);
      return this;
    }
    public ContentValuesBuilder interactionType(String interactionType) {
      contentValues.put(Projections.interactionType(), interactionType);
      return this;
    }
    public ContentValuesBuilder interactionURL(String interactionURL) {
      contentValues.put(Projections.interactionURL(), interactionURL);
      return this;
    }
    public ContentValuesBuilder interactionEntityType(String interactionEntityType) {
      contentValues.put(Projections.interactionEntityType(), interactionEntityType);
      return this;
    }
    public ContentValuesBuilder interactionEntityId(String interactionEntityId) {
      contentValues.put(Projections.interactionEntityId(), interactionEntityId);
      return this;
    }
    /**
     * A Boolean put, like hideTitle. Calling it with false writes false rather than leaving the
     * key out.
     */
    public ContentValuesBuilder allowCardToCardInteractions(Boolean allowCardToCardInteractions) {
      contentValues.put(Projections.allowCardToCardInteractions(), allowCardToCardInteractions);
      return this;
    }
    public ContentValuesBuilder selectIndividualCards(Boolean selectIndividualCards) {
      contentValues.put(Projections.selectIndividualCards(), selectIndividualCards);
      return this;
    }
    public ContentValuesBuilder selectedCardUrns(String selectedCardUrns) {
      contentValues.put(Projections.selectedCardUrns(), selectedCardUrns);
      return this;
    }
    public ContentValuesBuilder backgroundColor(String backgroundColor) {
      contentValues.put(Projections.backgroundColor(), backgroundColor);
      return this;
    }
    public ContentValuesBuilder textColor(String textColor) {
      contentValues.put(Projections.textColor(), textColor);
      return this;
    }
    public ContentValuesBuilder fitToFrame(Boolean fitToFrame) {
      contentValues.put(Projections.fitToFrame(), fitToFrame);
      return this;
    }
    /**
     * Integer put for backgroundId. backgroundReferenceId takes a String under its own key.
     */
    public ContentValuesBuilder backgroundId(Integer backgroundId) {
      contentValues.put(Projections.backgroundId(), backgroundId);
      return this;
    }
    public ContentValuesBuilder backgroundAlpha(Float backgroundAlpha) {
      contentValues.put(Projections.backgroundAlpha(), backgroundAlpha);
      return this;
    }
    public ContentValuesBuilder darkMode(Boolean darkMode) {
      contentValues.put(Projections.darkMode(), darkMode);
      return this;
    }
    public ContentValuesBuilder hideOptionsMenu(Boolean hideOptionsMenu) {
      contentValues.put(Projections.hideOptionsMenu(), hideOptionsMenu);
      return this;
    }
    public ContentValuesBuilder acceptFiltersForm(Boolean acceptFiltersForm) {
      contentValues.put(Projections.acceptFiltersForm(), acceptFiltersForm);
      return this;
    }
    public ContentValuesBuilder backgroundReferenceId(String backgroundReferenceId) {
      contentValues.put(Projections.backgroundReferenceId(), backgroundReferenceId);
      return this;
    }
    public ContentValuesBuilder borderColor(String borderColor) {
      contentValues.put(Projections.borderColor(), borderColor);
      return this;
    }
    public ContentValuesBuilder borderWidth(Integer borderWidth) {
      contentValues.put(Projections.borderWidth(), borderWidth);
      return this;
    }
    public ContentValuesBuilder color(String color) {
      contentValues.put(Projections.color(), color);
      return this;
    }
    public ContentValuesBuilder compactDensity(Integer compactDensity) {
      contentValues.put(Projections.compactDensity(), compactDensity);
      return this;
    }
    public ContentValuesBuilder compactInteractionDefault(Boolean compactInteractionDefault) {
      contentValues.put(Projections.compactInteractionDefault(), compactInteractionDefault);
      return this;
    }
    public ContentValuesBuilder contentType(String contentType) {
      contentValues.put(Projections.contentType(), contentType);
      return this;
    }
    public ContentValuesBuilder cornerRadius(Integer cornerRadius) {
      contentValues.put(Projections.cornerRadius(), cornerRadius);
      return this;
    }
    public ContentValuesBuilder displayMode(String displayMode) {
      contentValues.put(Projections.displayMode(), displayMode);
      return this;
    }
    public ContentValuesBuilder fontSize(Integer fontSize) {
      contentValues.put(Projections.fontSize(), fontSize);
      return this;
    }
    public ContentValuesBuilder fontStyle(String fontStyle) {
      contentValues.put(Projections.fontStyle(), fontStyle);
      return this;
    }
    public ContentValuesBuilder formFieldMapping(String formFieldMapping) {
      contentValues.put(Projections.formFieldMapping(), formFieldMapping);
      return this;
    }
    public ContentValuesBuilder formId(String formId) {
      contentValues.put(Projections.formId(), formId);
      return this;
    }
    public ContentValuesBuilder formOutputDatasetId(String formOutputDatasetId) {
      contentValues.put(Projections.formOutputDatasetId(), formOutputDatasetId);
      return this;
    }
    public ContentValuesBuilder headerTitle(String headerTitle) {
      contentValues.put(Projections.headerTitle(), headerTitle);
      return this;
    }
    public ContentValuesBuilder iconColor(String iconColor) {
      contentValues.put(Projections.iconColor(), iconColor);
      return this;
    }
    public ContentValuesBuilder iconName(String iconName) {
      contentValues.put(Projections.iconName(), iconName);
      return this;
    }
    public ContentValuesBuilder iconOpacity(String iconOpacity) {
      contentValues.put(Projections.iconOpacity(), iconOpacity);
      return this;
    }
    public ContentValuesBuilder iconPosition(String iconPosition) {
      contentValues.put(Projections.iconPosition(), iconPosition);
      return this;
    }
    public ContentValuesBuilder iconSize(String iconSize) {
      contentValues.put(Projections.iconSize(), iconSize);
      return this;
    }
    /**
     * The key keeps the is prefix, as Projections returns it.
     */
    public ContentValuesBuilder isLandscapeElement(Boolean isLandscapeElement) {
      contentValues.put(Projections.isLandscapeElement(), isLandscapeElement);
      return this;
    }
    public ContentValuesBuilder isSelected(Boolean isSelected) {
      contentValues.put(Projections.isSelected(), isSelected);
      return this;
    }
    public ContentValuesBuilder landscapePageWidth(Integer landscapePageWidth) {
      contentValues.put(Projections.landscapePageWidth(), landscapePageWidth);
      return this;
    }
    public ContentValuesBuilder messageName(String messageName) {
      contentValues.put(Projections.messageName(), messageName);
      return this;
    }
    public ContentValuesBuilder modelId(String modelId) {
      contentValues.put(Projections.modelId(), modelId);
      return this;
    }
    public ContentValuesBuilder modelVersion(String modelVersion) {
      contentValues.put(Projections.modelVersion(), modelVersion);
      return this;
    }
    public ContentValuesBuilder pageWidth(Integer pageWidth) {
      contentValues.put(Projections.pageWidth(), pageWidth);
      return this;
    }
    /**
     * The text is put as given; no JSON validation happens before storing it.
     */
    public ContentValuesBuilder parametersJson(String parametersJson) {
      contentValues.put(Projections.parametersJson(), parametersJson);
      return this;
    }
    public ContentValuesBuilder persistFilters(Boolean persistFilters) {
      contentValues.put(Projections.persistFilters(), persistFilters);
      return this;
    }
    public ContentValuesBuilder source(String source) {
      contentValues.put(Projections.source(), source);
      return this;
    }
    public ContentValuesBuilder standardDensity(Integer standardDensity) {
      contentValues.put(Projections.standardDensity(), standardDensity);
      return this;
    }
    public ContentValuesBuilder tabId(String tabId) {
      contentValues.put(Projections.tabId(), tabId);
      return this;
    }
    /**
     * The String is put unchanged, so whatever text the caller builds is stored as one value.
     */
    public ContentValuesBuilder tabs(String tabs) {
      contentValues.put(Projections.tabs(), tabs);
      return this;
    }
    /**
     * The Long overload, matching the Long read by getLong and the Long cast in
     * addFromContentValues.
     */
    public ContentValuesBuilder variableControlId(Long variableControlId) {
      contentValues.put(Projections.variableControlId(), variableControlId);
      return this;
    }
    /**
     * Returns the live ContentValues, not a copy. Setters called after build still change the
     * object already handed out, so one builder should not be reused for a second record.
     */
    public ContentValues build() {
      return this.contentValues;
    }
  }

  /**
   * Column list in the same order as the Adapter constructor. CursorProxy finds columns by name,
   * so reading values does not depend on this order. Because it is static final, the array is
   * filled once when the class initialises, from the Projections methods.
   */
  private static final String[] PROJECTION = new String[] { 
    Projections.containerId(),
    Projections.containerPageUrn(),
    Projections.title(),
    Projections.subtitle(),
    Projections.aspectRatio(),
    Projections.containerWidth(),
    Projections.containerHeight(),
    Projections.landscapeAspectRatio(),
    Projections.landscapeContainerWidth(),
    Projections.landscapeContainerHeight(),
    Projections.containerType(),
    Projections.containerOrder(),
    Projections.containerInstanceId(),
    Projections.headerBackgroundColor(),
    Projections.headerTextColor(),
    Projections.pageBackgroundColor(),
    Projections.pageTextColor(),
    Projections.src(),
    Projections.backgroundType(),
    Projections.layoutContentId(),
    Projections.contentPageUrn(),
    Projections.contentCardUrn(),
    Projections.contentCardType(),
    Projections.contentBadgeType(),
    Projections.contentContainerId(),
    Projections.x(),
    Projections.y(),
    Projections.contentWidth(),
    Projections.contentHeight(),
    Projections.cardSuggestion(),
    Projections.landscapeX(),
    Projections.landscapeY(),
    Projections.landscapeContentWidth(),
    Projections.landscapeContentHeight(),
    Projections.landscapeCardSuggestion(),
    Projections.contentOrder(),
    Projections.hideTitle(),
    Projections.hideSummaryNumber(),
    Projections.hideSummaryNumberLabel(),
    Projections.hideTimeframe(),
    Projections.hideFooter(),
    Projections.hideHeaderIcons(),
    Projections.hideLastUpdated(),
    Projections.hideMargins(),
    Projections.summaryNumberOnly(),
    Projections.contentInstanceId(),
    Projections.interactionType(),
    Projections.interactionURL(),
    Projections.interactionEntityType(),
    Projections.interactionEntityId(),
    Projections.allowCardToCardInteractions(),
    Projections.selectIndividualCards(),
    Projections.selectedCardUrns(),
    Projections.backgroundColor(),
    Projections.textColor(),
    Projections.fitToFrame(),
    Projections.backgroundId(),
    Projections.backgroundAlpha(),
    Projections.darkMode(),
    Projections.hideOptionsMenu(),
    Projections.acceptFiltersForm(),
    Projections.backgroundReferenceId(),
    Projections.borderColor(),
    Projections.borderWidth(),
    Projections.color(),
    Projections.compactDensity(),
    Projections.compactInteractionDefault(),
    Projections.contentType(),
    Projections.cornerRadius(),
    Projections.displayMode(),
    Projections.fontSize(),
    Projections.fontStyle(),
    Projections.formFieldMapping(),
    Projections.formId(),
    Projections.formOutputDatasetId(),
    Projections.headerTitle(),
    Projections.iconColor(),
    Projections.iconName(),
    Projections.iconOpacity(),
    Projections.iconPosition(),
    Projections.iconSize(),
    Projections.isLandscapeElement(),
    Projections.isSelected(),
    Projections.landscapePageWidth(),
    Projections.messageName(),
    Projections.modelId(),
    Projections.modelVersion(),
    Projections.pageWidth(),
    Projections.parametersJson(),
    Projections.persistFilters(),
    Projections.source(),
    Projections.standardDensity(),
    Projections.tabId(),
    Projections.tabs(),
    Projections.variableControlId(),     
  }; 
  
}
