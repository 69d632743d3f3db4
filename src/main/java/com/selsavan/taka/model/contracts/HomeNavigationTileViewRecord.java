/*
 * Maps one home navigation tile row between three forms: a database cursor row, an Android
 * ContentValues map for writes, and a Gson-annotated object that also implements
 * HomeNavigationTileView. Reading goes through CursorProxy, which resolves column names to indexes
 * through a shared cache and turns SQL NULL, absent columns or a cursor past its last row into
 * null. buildFromCursor then copies every proxy value into an Adapter through the Adapter's
 * Builder. Writing goes the other way: Adapter.getContentValues passes each non-null field to
 * ContentValuesBuilder. Three values, parent, childrenJson and owners, exist only on the object
 * side: they have no column in the projection, are never written to ContentValues, and always come
 * back null from a cursor.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class HomeNavigationTileViewRecord {
	/**
	 * The 38 column names the cursor side reads. Each string must match the key used in
	 * ContentValuesBuilder, the name looked up in CursorProxy and the value returned by
	 * Projections, so renaming a column means changing it in all four places. parent, childrenJson
	 * and owners are absent because they have no column. Outside this class the array is reachable
	 * only as the copy that projection() returns.
	 */
	private static final String[] PROJECTION = {"instanceId", "title", "description", "locked", "sharedView", "userOwnerIds", "groupOwnerIds", "isOwner", "isPublicationGroup", "isTrend", "isFeature", "color", "secondaryColor", "icon", "arePageFiltersEnabled", "hasAccess", "deployState", "bibHiddenPage", "pageInfo", "lastAccess", "filterViewId", "filterSettingsJson", "canAddCard", "id", "sortOrder", "pageVisible", "pageId", "parentId", "originalSortOrder", "isBibPage", "tileId", "tileTitle", "tileType", "tileInstanceId", "tileSortOrder", "iconUrl", "backgroundColor", "openInAdvancedMode"};

	/**
	 * Each call gets a fresh, empty index cache, so every wrapped row repeats the getColumnIndex
	 * lookups on first access. That is fine for a single row. When walking many rows of one
	 * cursor, the two-argument form with one reused map avoids repeating those lookups.
	 */
	public static HomeNavigationTileView wrapCursor(@NonNull Cursor cursor) {
		return new CursorProxy(cursor, new HashMap<>());
	}

	/**
	 * The proxy fills the cache lazily with name-to-index pairs, including -1 for names the cursor
	 * lacks. Share one map only among cursors with the same column layout: a map filled from a
	 * cursor where "title" is column 1 makes every later proxy read column 1 for title. HashMap is
	 * not synchronized, so sharing a cache across threads needs outside locking.
	 */
	public static HomeNavigationTileView wrapCursor(@NonNull Cursor cursor,
		@NonNull HashMap<String, Integer> cache) {
		return new CursorProxy(cursor, cache);
	}

	/**
	 * Takes a snapshot of the row the cursor is on now, so later cursor moves do not change the
	 * result, unlike a live proxy. parent, childrenJson and owners are read from the proxy like
	 * the rest, but the proxy always answers null for them, so the built object has them null.
	 * Example: a row with locked stored as 1 and a NULL description yields locked == TRUE and
	 * description == null.
	 */
	@NonNull
	public static HomeNavigationTileView buildFromCursor(@NonNull Cursor cursor) {
		// The cast always succeeds because wrapCursor only ever returns a CursorProxy.
		CursorProxy proxy = (CursorProxy) wrapCursor(cursor);
		return Adapter.builder().instanceId(proxy.instanceId())
			.title(proxy.title())
			.description(proxy.description())
			.locked(proxy.locked())
			.sharedView(proxy.sharedView())
			.parent(proxy.parent())
			.userOwnerIds(proxy.userOwnerIds())
			.groupOwnerIds(proxy.groupOwnerIds())
			.isOwner(proxy.isOwner())
			.isPublicationGroup(proxy.isPublicationGroup())
			.isTrend(proxy.isTrend())
			.isFeature(proxy.isFeature())
			.color(proxy.color())
			.secondaryColor(proxy.secondaryColor())
			.icon(proxy.icon())
			.arePageFiltersEnabled(proxy.arePageFiltersEnabled())
			.hasAccess(proxy.hasAccess())
			.deployState(proxy.deployState())
			.bibHiddenPage(proxy.bibHiddenPage())
			.pageInfo(proxy.pageInfo())
			.lastAccess(proxy.lastAccess())
			.filterViewId(proxy.filterViewId())
			.filterSettingsJson(proxy.filterSettingsJson())
			.childrenJson(proxy.childrenJson())
			.owners(proxy.owners())
			.canAddCard(proxy.canAddCard())
			.id(proxy.id())
			.sortOrder(proxy.sortOrder())
			.pageVisible(proxy.pageVisible())
			.pageId(proxy.pageId())
			.parentId(proxy.parentId())
			.originalSortOrder(proxy.originalSortOrder())
			.isBibPage(proxy.isBibPage())
			.tileId(proxy.tileId())
			.tileTitle(proxy.tileTitle())
			.tileType(proxy.tileType())
			.tileInstanceId(proxy.tileInstanceId())
			.tileSortOrder(proxy.tileSortOrder())
			.iconUrl(proxy.iconUrl())
			.backgroundColor(proxy.backgroundColor())
			.openInAdvancedMode(proxy.openInAdvancedMode())
			.build();
	}

	/**
	 * Same row snapshot as the one-argument form, but column indexes come from the caller's map
	 * and are added to it. When iterating, create one map per cursor and pass it for every row, so
	 * getColumnIndex runs once per column name instead of once per row.
	 */
	@NonNull
	public static HomeNavigationTileView buildFromCursor(@NonNull Cursor cursor,
		@NonNull HashMap<String, Integer> cache) {
		CursorProxy proxy = (CursorProxy) wrapCursor(cursor, cache);
		return Adapter.builder().instanceId(proxy.instanceId())
			.title(proxy.title())
			.description(proxy.description())
			.locked(proxy.locked())
			.sharedView(proxy.sharedView())
			.parent(proxy.parent())
			.userOwnerIds(proxy.userOwnerIds())
			.groupOwnerIds(proxy.groupOwnerIds())
			.isOwner(proxy.isOwner())
			.isPublicationGroup(proxy.isPublicationGroup())
			.isTrend(proxy.isTrend())
			.isFeature(proxy.isFeature())
			.color(proxy.color())
			.secondaryColor(proxy.secondaryColor())
			.icon(proxy.icon())
			.arePageFiltersEnabled(proxy.arePageFiltersEnabled())
			.hasAccess(proxy.hasAccess())
			.deployState(proxy.deployState())
			.bibHiddenPage(proxy.bibHiddenPage())
			.pageInfo(proxy.pageInfo())
			.lastAccess(proxy.lastAccess())
			.filterViewId(proxy.filterViewId())
			.filterSettingsJson(proxy.filterSettingsJson())
			.childrenJson(proxy.childrenJson())
			.owners(proxy.owners())
			.canAddCard(proxy.canAddCard())
			.id(proxy.id())
			.sortOrder(proxy.sortOrder())
			.pageVisible(proxy.pageVisible())
			.pageId(proxy.pageId())
			.parentId(proxy.parentId())
			.originalSortOrder(proxy.originalSortOrder())
			.isBibPage(proxy.isBibPage())
			.tileId(proxy.tileId())
			.tileTitle(proxy.tileTitle())
			.tileType(proxy.tileType())
			.tileInstanceId(proxy.tileInstanceId())
			.tileSortOrder(proxy.tileSortOrder())
			.iconUrl(proxy.iconUrl())
			.backgroundColor(proxy.backgroundColor())
			.openInAdvancedMode(proxy.openInAdvancedMode())
			.build();
	}

	/**
	 * Returns a new, empty builder on every call. ContentValuesBuilder's constructor is private,
	 * so this is the only way to get one from outside this class.
	 */
	public static ContentValuesBuilder contentValuesBuilder() {
		return new ContentValuesBuilder();
	}

	/**
	 * Hands out a copy, so callers can add to, sort or overwrite the array they pass to a query
	 * without changing the shared static list that every other caller sees.
	 */
	public static String[] projection() {
		return Arrays.copyOf(HomeNavigationTileViewRecord.PROJECTION, HomeNavigationTileViewRecord.PROJECTION.length);
	}

	public static final class Adapter extends ResponseAdapter implements HomeNavigationTileView {
		@SerializedName("instanceId")
		private String instanceId;

		@SerializedName("title")
		private String title;

		@SerializedName("description")
		private String description;

		@SerializedName("locked")
		private Boolean locked;

		@SerializedName("sharedView")
		private Boolean sharedView;

		@SerializedName("parent")
		private String parent;

		@SerializedName("userOwnerIds")
		private String userOwnerIds;

		@SerializedName("groupOwnerIds")
		private String groupOwnerIds;

		@SerializedName("isOwner")
		private Boolean isOwner;

		@SerializedName("isPublicationGroup")
		private Boolean isPublicationGroup;

		@SerializedName("isTrend")
		private Boolean isTrend;

		@SerializedName("isFeature")
		private Boolean isFeature;

		@SerializedName("color")
		private Integer color;

		@SerializedName("secondaryColor")
		private Integer secondaryColor;

		@SerializedName("icon")
		private String icon;

		@SerializedName("arePageFiltersEnabled")
		private Boolean arePageFiltersEnabled;

		@SerializedName("hasAccess")
		private Boolean hasAccess;

		@SerializedName("deployState")
		private String deployState;

		@SerializedName("bibHiddenPage")
		private Boolean bibHiddenPage;

		@SerializedName("pageInfo")
		private String pageInfo;

		@SerializedName("lastAccess")
		private Long lastAccess;

		@SerializedName("filterViewId")
		private String filterViewId;

		@SerializedName("filterSettingsJson")
		private String filterSettingsJson;

		@SerializedName("childrenJson")
		private String childrenJson;

		/**
		 * Only the array reference is held. The setter, the Builder and copy all pass the
		 * reference along without cloning, so a change to the array's elements shows through every
		 * object holding the same reference.
		 */
		@SerializedName("owners")
		private Owner[] owners;

		@SerializedName("canAddCard")
		private Boolean canAddCard;

		@SerializedName("id")
		private String id;

		@SerializedName("sortOrder")
		private Integer sortOrder;

		@SerializedName("pageVisible")
		private Boolean pageVisible;

		@SerializedName("pageId")
		private String pageId;

		@SerializedName("parentId")
		private String parentId;

		@SerializedName("originalSortOrder")
		private Integer originalSortOrder;

		@SerializedName("isBibPage")
		private Boolean isBibPage;

		@SerializedName("tileId")
		private String tileId;

		@SerializedName("tileTitle")
		private String tileTitle;

		/**
		 * JSON names this value "type", while the database column and ContentValues key are
		 * "tileType". A change on either side must keep this mapping in step, or Gson leaves
		 * tileType null.
		 */
		@SerializedName("type")
		private String tileType;

		@SerializedName("tileInstanceId")
		private String tileInstanceId;

		@SerializedName("tileSortOrder")
		private Integer tileSortOrder;

		@SerializedName("iconUrl")
		private String iconUrl;

		@SerializedName("backgroundColor")
		private String backgroundColor;

		@SerializedName("openInAdvancedMode")
		private Boolean openInAdvancedMode;

		/**
		 * Leaves every field null. Gson uses a no-argument constructor when one exists, creating
		 * the instance before it fills the fields from JSON. Callers can also start here and then
		 * use addFromContentValues or the setters.
		 */
		public Adapter() {
		}

		/**
		 * Only Builder.build calls this, passing all 41 values by position. Most parameters share
		 * the type String, Boolean or Integer, so if either side is reordered the code still
		 * compiles but silently puts values into the wrong fields.
		 */
		private Adapter(String instanceId, String title, String description, Boolean locked,
			Boolean sharedView, String parent, String userOwnerIds, String groupOwnerIds,
			Boolean isOwner, Boolean isPublicationGroup, Boolean isTrend, Boolean isFeature,
			Integer color, Integer secondaryColor, String icon, Boolean arePageFiltersEnabled,
			Boolean hasAccess, String deployState, Boolean bibHiddenPage, String pageInfo,
			Long lastAccess, String filterViewId, String filterSettingsJson, String childrenJson,
			Owner[] owners, Boolean canAddCard, String id, Integer sortOrder, Boolean pageVisible,
			String pageId, String parentId, Integer originalSortOrder, Boolean isBibPage,
			String tileId, String tileTitle, String tileType, String tileInstanceId,
			Integer tileSortOrder, String iconUrl, String backgroundColor,
			Boolean openInAdvancedMode) {
			this.instanceId = instanceId;
			this.title = title;
			this.description = description;
			this.locked = locked;
			this.sharedView = sharedView;
			this.parent = parent;
			this.userOwnerIds = userOwnerIds;
			this.groupOwnerIds = groupOwnerIds;
			this.isOwner = isOwner;
			this.isPublicationGroup = isPublicationGroup;
			this.isTrend = isTrend;
			this.isFeature = isFeature;
			this.color = color;
			this.secondaryColor = secondaryColor;
			this.icon = icon;
			this.arePageFiltersEnabled = arePageFiltersEnabled;
			this.hasAccess = hasAccess;
			this.deployState = deployState;
			this.bibHiddenPage = bibHiddenPage;
			this.pageInfo = pageInfo;
			this.lastAccess = lastAccess;
			this.filterViewId = filterViewId;
			this.filterSettingsJson = filterSettingsJson;
			this.childrenJson = childrenJson;
			this.owners = owners;
			this.canAddCard = canAddCard;
			this.id = id;
			this.sortOrder = sortOrder;
			this.pageVisible = pageVisible;
			this.pageId = pageId;
			this.parentId = parentId;
			this.originalSortOrder = originalSortOrder;
			this.isBibPage = isBibPage;
			this.tileId = tileId;
			this.tileTitle = tileTitle;
			this.tileType = tileType;
			this.tileInstanceId = tileInstanceId;
			this.tileSortOrder = tileSortOrder;
			this.iconUrl = iconUrl;
			this.backgroundColor = backgroundColor;
			this.openInAdvancedMode = openInAdvancedMode;
		}

		/**
		 * Every field in the new builder starts null, and any field not set stays null in the
		 * built Adapter.
		 */
		public static Builder builder() {
			return new Builder();
		}

		/**
		 * Copies any HomeNavigationTileView, whether a CursorProxy or another Adapter, one field
		 * at a time. Values are read once, at call time, so copying a CursorProxy freezes its
		 * current row. Strings and boxed values are immutable; the owners array is stored as
		 * returned, not cloned. When the source is a CursorProxy, parent, childrenJson and owners
		 * end up null.
		 */
		@NonNull
		public static Adapter copy(@NonNull HomeNavigationTileView source) {
			return new Builder().instanceId(source.instanceId())
				.title(source.title())
				.description(source.description())
				.locked(source.locked())
				.sharedView(source.sharedView())
				.parent(source.parent())
				.userOwnerIds(source.userOwnerIds())
				.groupOwnerIds(source.groupOwnerIds())
				.isOwner(source.isOwner())
				.isPublicationGroup(source.isPublicationGroup())
				.isTrend(source.isTrend())
				.isFeature(source.isFeature())
				.color(source.color())
				.secondaryColor(source.secondaryColor())
				.icon(source.icon())
				.arePageFiltersEnabled(source.arePageFiltersEnabled())
				.hasAccess(source.hasAccess())
				.deployState(source.deployState())
				.bibHiddenPage(source.bibHiddenPage())
				.pageInfo(source.pageInfo())
				.lastAccess(source.lastAccess())
				.filterViewId(source.filterViewId())
				.filterSettingsJson(source.filterSettingsJson())
				.childrenJson(source.childrenJson())
				.owners(source.owners())
				.canAddCard(source.canAddCard())
				.id(source.id())
				.sortOrder(source.sortOrder())
				.pageVisible(source.pageVisible())
				.pageId(source.pageId())
				.parentId(source.parentId())
				.originalSortOrder(source.originalSortOrder())
				.isBibPage(source.isBibPage())
				.tileId(source.tileId())
				.tileTitle(source.tileTitle())
				.tileType(source.tileType())
				.tileInstanceId(source.tileInstanceId())
				.tileSortOrder(source.tileSortOrder())
				.iconUrl(source.iconUrl())
				.backgroundColor(source.backgroundColor())
				.openInAdvancedMode(source.openInAdvancedMode())
				.build();
		}

		/**
		 * Merges a ContentValues map into this object. Only keys present in the map are applied,
		 * so fields whose keys are absent keep their current values, while a key mapped to null
		 * sets its field to null. Each value is cast to the field's boxed type, so a value stored
		 * under another type, such as an Integer under "locked", throws ClassCastException.
		 * Example: {title="A", icon=null} sets title to "A" and icon to null and changes nothing
		 * else.
		 */
		public final void addFromContentValues(@NonNull ContentValues values) {
			// Keys are column names, so "tileType" is read here, not the JSON name "type". parent,
			// childrenJson and owners have no key and are never touched.
			if (values.containsKey("instanceId")) {
				this.instanceId = (String) values.get("instanceId");
			}

			if (values.containsKey("title")) {
				this.title = (String) values.get("title");
			}

			if (values.containsKey("description")) {
				this.description = (String) values.get("description");
			}

			if (values.containsKey("locked")) {
				this.locked = (Boolean) values.get("locked");
			}

			if (values.containsKey("sharedView")) {
				this.sharedView = (Boolean) values.get("sharedView");
			}

			if (values.containsKey("userOwnerIds")) {
				this.userOwnerIds = (String) values.get("userOwnerIds");
			}

			if (values.containsKey("groupOwnerIds")) {
				this.groupOwnerIds = (String) values.get("groupOwnerIds");
			}

			if (values.containsKey("isOwner")) {
				this.isOwner = (Boolean) values.get("isOwner");
			}

			if (values.containsKey("isPublicationGroup")) {
				this.isPublicationGroup = (Boolean) values.get("isPublicationGroup");
			}

			if (values.containsKey("isTrend")) {
				this.isTrend = (Boolean) values.get("isTrend");
			}

			if (values.containsKey("isFeature")) {
				this.isFeature = (Boolean) values.get("isFeature");
			}

			// color and secondaryColor must be stored as Integer; a Long value under the same key
			// fails the cast even when it would fit in an int.
			if (values.containsKey("color")) {
				this.color = (Integer) values.get("color");
			}

			if (values.containsKey("secondaryColor")) {
				this.secondaryColor = (Integer) values.get("secondaryColor");
			}

			if (values.containsKey("icon")) {
				this.icon = (String) values.get("icon");
			}

			if (values.containsKey("arePageFiltersEnabled")) {
				this.arePageFiltersEnabled = (Boolean) values.get("arePageFiltersEnabled");
			}

			if (values.containsKey("hasAccess")) {
				this.hasAccess = (Boolean) values.get("hasAccess");
			}

			if (values.containsKey("deployState")) {
				this.deployState = (String) values.get("deployState");
			}

			if (values.containsKey("bibHiddenPage")) {
				this.bibHiddenPage = (Boolean) values.get("bibHiddenPage");
			}

			if (values.containsKey("pageInfo")) {
				this.pageInfo = (String) values.get("pageInfo");
			}

			// lastAccess must be stored as a Long. An Integer put under "lastAccess" fails this
			// cast even though its value would fit.
			if (values.containsKey("lastAccess")) {
				this.lastAccess = (Long) values.get("lastAccess");
			}

			if (values.containsKey("filterViewId")) {
				this.filterViewId = (String) values.get("filterViewId");
			}

			if (values.containsKey("filterSettingsJson")) {
				this.filterSettingsJson = (String) values.get("filterSettingsJson");
			}

			if (values.containsKey("canAddCard")) {
				this.canAddCard = (Boolean) values.get("canAddCard");
			}

			if (values.containsKey("id")) {
				this.id = (String) values.get("id");
			}

			if (values.containsKey("sortOrder")) {
				this.sortOrder = (Integer) values.get("sortOrder");
			}

			if (values.containsKey("pageVisible")) {
				this.pageVisible = (Boolean) values.get("pageVisible");
			}

			if (values.containsKey("pageId")) {
				this.pageId = (String) values.get("pageId");
			}

			if (values.containsKey("parentId")) {
				this.parentId = (String) values.get("parentId");
			}

			if (values.containsKey("originalSortOrder")) {
				this.originalSortOrder = (Integer) values.get("originalSortOrder");
			}

			if (values.containsKey("isBibPage")) {
				this.isBibPage = (Boolean) values.get("isBibPage");
			}

			if (values.containsKey("tileId")) {
				this.tileId = (String) values.get("tileId");
			}

			if (values.containsKey("tileTitle")) {
				this.tileTitle = (String) values.get("tileTitle");
			}

			if (values.containsKey("tileType")) {
				this.tileType = (String) values.get("tileType");
			}

			if (values.containsKey("tileInstanceId")) {
				this.tileInstanceId = (String) values.get("tileInstanceId");
			}

			if (values.containsKey("tileSortOrder")) {
				this.tileSortOrder = (Integer) values.get("tileSortOrder");
			}

			if (values.containsKey("iconUrl")) {
				this.iconUrl = (String) values.get("iconUrl");
			}

			if (values.containsKey("backgroundColor")) {
				this.backgroundColor = (String) values.get("backgroundColor");
			}

			if (values.containsKey("openInAdvancedMode")) {
				this.openInAdvancedMode = (Boolean) values.get("openInAdvancedMode");
			}
		}

		/**
		 * The getters return each field as stored, with no default, so callers must treat null as
		 * "not known" rather than as false or zero.
		 */
		@Override
		@Nullable
		public final Boolean arePageFiltersEnabled() {
			return arePageFiltersEnabled;
		}

		@Override
		@Nullable
		public final String backgroundColor() {
			return backgroundColor;
		}

		@Override
		@Nullable
		public final Boolean bibHiddenPage() {
			return bibHiddenPage;
		}

		@Override
		@Nullable
		public final Boolean canAddCard() {
			return canAddCard;
		}

		/**
		 * childrenJson is filled only from JSON, the Builder, copy or setChildrenJson; it has no
		 * database column here.
		 */
		@Override
		@Nullable
		public final String childrenJson() {
			return childrenJson;
		}

		@Override
		@Nullable
		public final Integer color() {
			return color;
		}

		@Override
		@Nullable
		public final String deployState() {
			return deployState;
		}

		@Override
		@Nullable
		public final String description() {
			return description;
		}

		@Override
		@Nullable
		public final String filterSettingsJson() {
			return filterSettingsJson;
		}

		@Override
		@Nullable
		public final String filterViewId() {
			return filterViewId;
		}

		/**
		 * Returns a map holding only the non-null fields, keyed by column name. Because null
		 * fields are skipped rather than written as null, an update built from this map cannot
		 * clear a column; it only sets the columns present. parent, childrenJson and owners are
		 * never included. Example: an Adapter with only title="Home" and sortOrder=2 set yields a
		 * map with exactly the keys title and sortOrder. Feeding that map to another Adapter's
		 * addFromContentValues changes only those two fields.
		 */
		@NonNull
		@Override
		public final ContentValues getContentValues() {
			// A new builder per call means each call returns its own ContentValues, and a later
			// call never changes a map returned earlier.
			final ContentValuesBuilder contentValuesBuilder = HomeNavigationTileViewRecord.contentValuesBuilder();
			if (instanceId != null) {
				contentValuesBuilder.instanceId(instanceId);
			}

			if (title != null) {
				contentValuesBuilder.title(title);
			}

			if (description != null) {
				contentValuesBuilder.description(description);
			}

			if (locked != null) {
				contentValuesBuilder.locked(locked);
			}

			if (sharedView != null) {
				contentValuesBuilder.sharedView(sharedView);
			}

			if (userOwnerIds != null) {
				contentValuesBuilder.userOwnerIds(userOwnerIds);
			}

			if (groupOwnerIds != null) {
				contentValuesBuilder.groupOwnerIds(groupOwnerIds);
			}

			if (isOwner != null) {
				contentValuesBuilder.isOwner(isOwner);
			}

			if (isPublicationGroup != null) {
				contentValuesBuilder.isPublicationGroup(isPublicationGroup);
			}

			if (isTrend != null) {
				contentValuesBuilder.isTrend(isTrend);
			}

			if (isFeature != null) {
				contentValuesBuilder.isFeature(isFeature);
			}

			if (color != null) {
				contentValuesBuilder.color(color);
			}

			if (secondaryColor != null) {
				contentValuesBuilder.secondaryColor(secondaryColor);
			}

			if (icon != null) {
				contentValuesBuilder.icon(icon);
			}

			if (arePageFiltersEnabled != null) {
				contentValuesBuilder.arePageFiltersEnabled(arePageFiltersEnabled);
			}

			if (hasAccess != null) {
				contentValuesBuilder.hasAccess(hasAccess);
			}

			if (deployState != null) {
				contentValuesBuilder.deployState(deployState);
			}

			if (bibHiddenPage != null) {
				contentValuesBuilder.bibHiddenPage(bibHiddenPage);
			}

			if (pageInfo != null) {
				contentValuesBuilder.pageInfo(pageInfo);
			}

			if (lastAccess != null) {
				contentValuesBuilder.lastAccess(lastAccess);
			}

			if (filterViewId != null) {
				contentValuesBuilder.filterViewId(filterViewId);
			}

			if (filterSettingsJson != null) {
				contentValuesBuilder.filterSettingsJson(filterSettingsJson);
			}

			if (canAddCard != null) {
				contentValuesBuilder.canAddCard(canAddCard);
			}

			if (id != null) {
				contentValuesBuilder.id(id);
			}

			if (sortOrder != null) {
				contentValuesBuilder.sortOrder(sortOrder);
			}

			if (pageVisible != null) {
				contentValuesBuilder.pageVisible(pageVisible);
			}

			if (pageId != null) {
				contentValuesBuilder.pageId(pageId);
			}

			if (parentId != null) {
				contentValuesBuilder.parentId(parentId);
			}

			if (originalSortOrder != null) {
				contentValuesBuilder.originalSortOrder(originalSortOrder);
			}

			if (isBibPage != null) {
				contentValuesBuilder.isBibPage(isBibPage);
			}

			if (tileId != null) {
				contentValuesBuilder.tileId(tileId);
			}

			if (tileTitle != null) {
				contentValuesBuilder.tileTitle(tileTitle);
			}

			if (tileType != null) {
				contentValuesBuilder.tileType(tileType);
			}

			if (tileInstanceId != null) {
				contentValuesBuilder.tileInstanceId(tileInstanceId);
			}

			if (tileSortOrder != null) {
				contentValuesBuilder.tileSortOrder(tileSortOrder);
			}

			if (iconUrl != null) {
				contentValuesBuilder.iconUrl(iconUrl);
			}

			if (backgroundColor != null) {
				contentValuesBuilder.backgroundColor(backgroundColor);
			}

			if (openInAdvancedMode != null) {
				contentValuesBuilder.openInAdvancedMode(openInAdvancedMode);
			}

			return contentValuesBuilder.build();
		}

		/**
		 * Returns tileId, not the id field that id() returns, so getId() and id() can differ on
		 * the same object. setId below also writes tileId.
		 */
		@Override
		@Nullable
		public final String getId() {
			return tileId;
		}

		@Override
		@Nullable
		public final String groupOwnerIds() {
			return groupOwnerIds;
		}

		@Override
		@Nullable
		public final Boolean hasAccess() {
			return hasAccess;
		}

		@Override
		@Nullable
		public final String icon() {
			return icon;
		}

		@Override
		@Nullable
		public final String iconUrl() {
			return iconUrl;
		}

		@Override
		@Nullable
		public final String id() {
			return id;
		}

		@Override
		@Nullable
		public final String instanceId() {
			return instanceId;
		}

		@Override
		@Nullable
		public final Boolean isBibPage() {
			return isBibPage;
		}

		@Override
		@Nullable
		public final Boolean isFeature() {
			return isFeature;
		}

		@Override
		@Nullable
		public final Boolean isOwner() {
			return isOwner;
		}

		@Override
		@Nullable
		public final Boolean isPublicationGroup() {
			return isPublicationGroup;
		}

		@Override
		@Nullable
		public final Boolean isTrend() {
			return isTrend;
		}

		@Override
		@Nullable
		public final Long lastAccess() {
			return lastAccess;
		}

		@Override
		@Nullable
		public final Boolean locked() {
			return locked;
		}

		@Override
		@Nullable
		public final Boolean openInAdvancedMode() {
			return openInAdvancedMode;
		}

		@Override
		@Nullable
		public final Integer originalSortOrder() {
			return originalSortOrder;
		}

		/**
		 * Returns the stored array itself, so a caller that changes its elements changes this
		 * object's owners too.
		 */
		@Override
		@Nullable
		public final Owner[] owners() {
			return owners;
		}

		@Override
		@Nullable
		public final String pageId() {
			return pageId;
		}

		@Override
		@Nullable
		public final String pageInfo() {
			return pageInfo;
		}

		@Override
		@Nullable
		public final Boolean pageVisible() {
			return pageVisible;
		}

		@Override
		@Nullable
		public final String parent() {
			return parent;
		}

		@Override
		@Nullable
		public final String parentId() {
			return parentId;
		}

		@Override
		@Nullable
		public final Integer secondaryColor() {
			return secondaryColor;
		}

		/**
		 * The setters write straight to the field with no checks. Setting null drops that key from
		 * the next getContentValues result; it does not write a NULL into the column.
		 */
		public final void setArePageFiltersEnabled(@Nullable Boolean arePageFiltersEnabled) {
			this.arePageFiltersEnabled = arePageFiltersEnabled;
		}

		public final void setBackgroundColor(@Nullable String backgroundColor) {
			this.backgroundColor = backgroundColor;
		}

		public final void setBibHiddenPage(@Nullable Boolean bibHiddenPage) {
			this.bibHiddenPage = bibHiddenPage;
		}

		public final void setCanAddCard(@Nullable Boolean canAddCard) {
			this.canAddCard = canAddCard;
		}

		public final void setChildrenJson(@Nullable String childrenJson) {
			this.childrenJson = childrenJson;
		}

		public final void setColor(@Nullable Integer color) {
			this.color = color;
		}

		public final void setDeployState(@Nullable String deployState) {
			this.deployState = deployState;
		}

		public final void setDescription(@Nullable String description) {
			this.description = description;
		}

		public final void setFilterSettingsJson(@Nullable String filterSettingsJson) {
			this.filterSettingsJson = filterSettingsJson;
		}

		public final void setFilterViewId(@Nullable String filterViewId) {
			this.filterViewId = filterViewId;
		}

		public final void setGroupOwnerIds(@Nullable String groupOwnerIds) {
			this.groupOwnerIds = groupOwnerIds;
		}

		public final void setHasAccess(@Nullable Boolean hasAccess) {
			this.hasAccess = hasAccess;
		}

		public final void setIcon(@Nullable String icon) {
			this.icon = icon;
		}

		public final void setIconUrl(@Nullable String iconUrl) {
			this.iconUrl = iconUrl;
		}

		/**
		 * Writes tileId, matching getId. The separate id field changes only through the Builder,
		 * addFromContentValues, copy or Gson.
		 */
		public final void setId(@Nullable String id) {
			this.tileId = id;
		}

		@Override
		public final void setInstanceId(@Nullable String instanceId) {
			this.instanceId = instanceId;
		}

		public final void setIsBibPage(@Nullable Boolean isBibPage) {
			this.isBibPage = isBibPage;
		}

		public final void setIsFeature(@Nullable Boolean isFeature) {
			this.isFeature = isFeature;
		}

		public final void setIsOwner(@Nullable Boolean isOwner) {
			this.isOwner = isOwner;
		}

		public final void setIsPublicationGroup(@Nullable Boolean isPublicationGroup) {
			this.isPublicationGroup = isPublicationGroup;
		}

		public final void setIsTrend(@Nullable Boolean isTrend) {
			this.isTrend = isTrend;
		}

		public final void setLastAccess(@Nullable Long lastAccess) {
			this.lastAccess = lastAccess;
		}

		public final void setLocked(@Nullable Boolean locked) {
			this.locked = locked;
		}

		public final void setOpenInAdvancedMode(@Nullable Boolean openInAdvancedMode) {
			this.openInAdvancedMode = openInAdvancedMode;
		}

		public final void setOriginalSortOrder(@Nullable Integer originalSortOrder) {
			this.originalSortOrder = originalSortOrder;
		}

		/**
		 * Stores the given array reference itself, not a copy.
		 */
		public final void setOwners(@Nullable Owner[] owners) {
			this.owners = owners;
		}

		@Override
		public final void setPageId(@Nullable String pageId) {
			this.pageId = pageId;
		}

		public final void setPageInfo(@Nullable String pageInfo) {
			this.pageInfo = pageInfo;
		}

		public final void setPageVisible(@Nullable Boolean pageVisible) {
			this.pageVisible = pageVisible;
		}

		public final void setParent(@Nullable String parent) {
			this.parent = parent;
		}

		public final void setParentId(@Nullable String parentId) {
			this.parentId = parentId;
		}

		public final void setSecondaryColor(@Nullable Integer secondaryColor) {
			this.secondaryColor = secondaryColor;
		}

		public final void setSharedView(@Nullable Boolean sharedView) {
			this.sharedView = sharedView;
		}

		public final void setSortOrder(@Nullable Integer sortOrder) {
			this.sortOrder = sortOrder;
		}

		public final void setTileId(@Nullable String tileId) {
			this.tileId = tileId;
		}

		public final void setTileInstanceId(@Nullable String tileInstanceId) {
			this.tileInstanceId = tileInstanceId;
		}

		public final void setTileSortOrder(@Nullable Integer tileSortOrder) {
			this.tileSortOrder = tileSortOrder;
		}

		public final void setTileTitle(@Nullable String tileTitle) {
			this.tileTitle = tileTitle;
		}

		public final void setTileType(@Nullable String tileType) {
			this.tileType = tileType;
		}

		public final void setTitle(@Nullable String title) {
			this.title = title;
		}

		public final void setUserOwnerIds(@Nullable String userOwnerIds) {
			this.userOwnerIds = userOwnerIds;
		}

		@Override
		@Nullable
		public final Boolean sharedView() {
			return sharedView;
		}

		@Override
		@Nullable
		public final Integer sortOrder() {
			return sortOrder;
		}

		@Override
		@Nullable
		public final String tileId() {
			return tileId;
		}

		@Override
		@Nullable
		public final String tileInstanceId() {
			return tileInstanceId;
		}

		@Override
		@Nullable
		public final Integer tileSortOrder() {
			return tileSortOrder;
		}

		@Override
		@Nullable
		public final String tileTitle() {
			return tileTitle;
		}

		@Override
		@Nullable
		public final String tileType() {
			return tileType;
		}

		@Override
		@Nullable
		public final String title() {
			return title;
		}

		@Override
		@Nullable
		public final String userOwnerIds() {
			return userOwnerIds;
		}

		/**
		 * Mutable accumulator: each setter stores one value and returns this, and build passes
		 * every stored value to the Adapter constructor. build does not reset the builder, so two
		 * builds in a row give two Adapters with equal values, and values set between builds
		 * affect only the later Adapters. Fields never set stay null.
		 */
		public static final class Builder {
			private String instanceId;

			private String title;

			private String description;

			private Boolean locked;

			private Boolean sharedView;

			private String parent;

			private String userOwnerIds;

			private String groupOwnerIds;

			private Boolean isOwner;

			private Boolean isPublicationGroup;

			private Boolean isTrend;

			private Boolean isFeature;

			private Integer color;

			private Integer secondaryColor;

			private String icon;

			private Boolean arePageFiltersEnabled;

			private Boolean hasAccess;

			private String deployState;

			private Boolean bibHiddenPage;

			private String pageInfo;

			private Long lastAccess;

			private String filterViewId;

			private String filterSettingsJson;

			private String childrenJson;

			private Owner[] owners;

			private Boolean canAddCard;

			private String id;

			private Integer sortOrder;

			private Boolean pageVisible;

			private String pageId;

			private String parentId;

			private Integer originalSortOrder;

			private Boolean isBibPage;

			private String tileId;

			private String tileTitle;

			private String tileType;

			private String tileInstanceId;

			private Integer tileSortOrder;

			private String iconUrl;

			private String backgroundColor;

			private Boolean openInAdvancedMode;

			public Builder() {
			}

			@NonNull
			public final Adapter.Builder arePageFiltersEnabled(
				@Nullable Boolean arePageFiltersEnabled) {
				// Setters accept null and simply store it, so calling one with null undoes an
				// earlier value for that field.
				this.arePageFiltersEnabled = arePageFiltersEnabled;
				return this;
			}

			@NonNull
			public final Adapter.Builder backgroundColor(@Nullable String backgroundColor) {
				this.backgroundColor = backgroundColor;
				return this;
			}

			@NonNull
			public final Adapter.Builder bibHiddenPage(@Nullable Boolean bibHiddenPage) {
				this.bibHiddenPage = bibHiddenPage;
				return this;
			}

			@NonNull
			public final Adapter build() {
				// The argument order must match the private constructor's parameter order exactly.
				// Most arguments share a type, so a swap compiles without error.
				return new Adapter(this.instanceId, this.title, this.description, this.locked, this.sharedView, this.parent, this.userOwnerIds, this.groupOwnerIds, this.isOwner, this.isPublicationGroup, this.isTrend, this.isFeature, this.color, this.secondaryColor, this.icon, this.arePageFiltersEnabled, this.hasAccess, this.deployState, this.bibHiddenPage, this.pageInfo, this.lastAccess, this.filterViewId, this.filterSettingsJson, this.childrenJson, this.owners, this.canAddCard, this.id, this.sortOrder, this.pageVisible, this.pageId, this.parentId, this.originalSortOrder, this.isBibPage, this.tileId, this.tileTitle, this.tileType, this.tileInstanceId, this.tileSortOrder, this.iconUrl, this.backgroundColor, this.openInAdvancedMode);
			}

			@NonNull
			public final Adapter.Builder canAddCard(@Nullable Boolean canAddCard) {
				this.canAddCard = canAddCard;
				return this;
			}

			@NonNull
			public final Adapter.Builder childrenJson(@Nullable String childrenJson) {
				this.childrenJson = childrenJson;
				return this;
			}

			@NonNull
			public final Adapter.Builder color(@Nullable Integer color) {
				this.color = color;
				return this;
			}

			@NonNull
			public final Adapter.Builder deployState(@Nullable String deployState) {
				this.deployState = deployState;
				return this;
			}

			@NonNull
			public final Adapter.Builder description(@Nullable String description) {
				this.description = description;
				return this;
			}

			@NonNull
			public final Adapter.Builder filterSettingsJson(@Nullable String filterSettingsJson) {
				this.filterSettingsJson = filterSettingsJson;
				return this;
			}

			@NonNull
			public final Adapter.Builder filterViewId(@Nullable String filterViewId) {
				this.filterViewId = filterViewId;
				return this;
			}

			@NonNull
			public final Adapter.Builder groupOwnerIds(@Nullable String groupOwnerIds) {
				this.groupOwnerIds = groupOwnerIds;
				return this;
			}

			@NonNull
			public final Adapter.Builder hasAccess(@Nullable Boolean hasAccess) {
				this.hasAccess = hasAccess;
				return this;
			}

			@NonNull
			public final Adapter.Builder icon(@Nullable String icon) {
				this.icon = icon;
				return this;
			}

			@NonNull
			public final Adapter.Builder iconUrl(@Nullable String iconUrl) {
				this.iconUrl = iconUrl;
				return this;
			}

			/**
			 * Sets the id field. This differs from Adapter.setId, which writes tileId.
			 */
			@NonNull
			public final Adapter.Builder id(@Nullable String id) {
				this.id = id;
				return this;
			}

			@NonNull
			public final Adapter.Builder instanceId(@Nullable String instanceId) {
				this.instanceId = instanceId;
				return this;
			}

			@NonNull
			public final Adapter.Builder isBibPage(@Nullable Boolean isBibPage) {
				this.isBibPage = isBibPage;
				return this;
			}

			@NonNull
			public final Adapter.Builder isFeature(@Nullable Boolean isFeature) {
				this.isFeature = isFeature;
				return this;
			}

			@NonNull
			public final Adapter.Builder isOwner(@Nullable Boolean isOwner) {
				this.isOwner = isOwner;
				return this;
			}

			@NonNull
			public final Adapter.Builder isPublicationGroup(@Nullable Boolean isPublicationGroup) {
				this.isPublicationGroup = isPublicationGroup;
				return this;
			}

			@NonNull
			public final Adapter.Builder isTrend(@Nullable Boolean isTrend) {
				this.isTrend = isTrend;
				return this;
			}

			@NonNull
			public final Adapter.Builder lastAccess(@Nullable Long lastAccess) {
				this.lastAccess = lastAccess;
				return this;
			}

			@NonNull
			public final Adapter.Builder locked(@Nullable Boolean locked) {
				this.locked = locked;
				return this;
			}

			@NonNull
			public final Adapter.Builder openInAdvancedMode(@Nullable Boolean openInAdvancedMode) {
				this.openInAdvancedMode = openInAdvancedMode;
				return this;
			}

			@NonNull
			public final Adapter.Builder originalSortOrder(@Nullable Integer originalSortOrder) {
				this.originalSortOrder = originalSortOrder;
				return this;
			}

			/**
			 * Keeps the array reference, so the built Adapter shares it with the caller.
			 */
			@NonNull
			public final Adapter.Builder owners(@Nullable Owner[] owners) {
				this.owners = owners;
				return this;
			}

			@NonNull
			public final Adapter.Builder pageId(@Nullable String pageId) {
				this.pageId = pageId;
				return this;
			}

			@NonNull
			public final Adapter.Builder pageInfo(@Nullable String pageInfo) {
				this.pageInfo = pageInfo;
				return this;
			}

			@NonNull
			public final Adapter.Builder pageVisible(@Nullable Boolean pageVisible) {
				this.pageVisible = pageVisible;
				return this;
			}

			@NonNull
			public final Adapter.Builder parent(@Nullable String parent) {
				this.parent = parent;
				return this;
			}

			@NonNull
			public final Adapter.Builder parentId(@Nullable String parentId) {
				this.parentId = parentId;
				return this;
			}

			@NonNull
			public final Adapter.Builder secondaryColor(@Nullable Integer secondaryColor) {
				this.secondaryColor = secondaryColor;
				return this;
			}

			@NonNull
			public final Adapter.Builder sharedView(@Nullable Boolean sharedView) {
				this.sharedView = sharedView;
				return this;
			}

			@NonNull
			public final Adapter.Builder sortOrder(@Nullable Integer sortOrder) {
				this.sortOrder = sortOrder;
				return this;
			}

			@NonNull
			public final Adapter.Builder tileId(@Nullable String tileId) {
				this.tileId = tileId;
				return this;
			}

			@NonNull
			public final Adapter.Builder tileInstanceId(@Nullable String tileInstanceId) {
				this.tileInstanceId = tileInstanceId;
				return this;
			}

			@NonNull
			public final Adapter.Builder tileSortOrder(@Nullable Integer tileSortOrder) {
				this.tileSortOrder = tileSortOrder;
				return this;
			}

			@NonNull
			public final Adapter.Builder tileTitle(@Nullable String tileTitle) {
				this.tileTitle = tileTitle;
				return this;
			}

			@NonNull
			public final Adapter.Builder tileType(@Nullable String tileType) {
				this.tileType = tileType;
				return this;
			}

			@NonNull
			public final Adapter.Builder title(@Nullable String title) {
				this.title = title;
				return this;
			}

			@NonNull
			public final Adapter.Builder userOwnerIds(@Nullable String userOwnerIds) {
				this.userOwnerIds = userOwnerIds;
				return this;
			}
		}
	}

	/**
	 * Collects column values into one ContentValues with keys that match PROJECTION. Setting the
	 * same key again replaces the earlier value. There are no methods for parent, childrenJson or
	 * owners because they have no column.
	 */
	public static final class ContentValuesBuilder {
		/**
		 * One map per builder. build hands out this same instance, not a copy, so any call made on
		 * the builder after build still changes the map the caller holds.
		 */
		private final ContentValues contentValues = new ContentValues();

		private ContentValuesBuilder() {
		}

		/**
		 * Adapter.getContentValues never calls these setters with null. A direct null argument
		 * here still adds the key, with a null value, and an update would then set that column to
		 * NULL.
		 */
		public final ContentValuesBuilder arePageFiltersEnabled(
			@Nullable Boolean arePageFiltersEnabled) {
			this.contentValues.put("arePageFiltersEnabled", arePageFiltersEnabled);
			return this;
		}

		public final ContentValuesBuilder backgroundColor(@Nullable String backgroundColor) {
			this.contentValues.put("backgroundColor", backgroundColor);
			return this;
		}

		public final ContentValuesBuilder bibHiddenPage(@Nullable Boolean bibHiddenPage) {
			this.contentValues.put("bibHiddenPage", bibHiddenPage);
			return this;
		}

		@NonNull
		public final ContentValues build() {
			// Returns the internal map itself, so one builder should produce one map.
			return this.contentValues;
		}

		public final ContentValuesBuilder canAddCard(@Nullable Boolean canAddCard) {
			this.contentValues.put("canAddCard", canAddCard);
			return this;
		}

		public final ContentValuesBuilder color(@Nullable Integer color) {
			this.contentValues.put("color", color);
			return this;
		}

		public final ContentValuesBuilder deployState(@Nullable String deployState) {
			this.contentValues.put("deployState", deployState);
			return this;
		}

		public final ContentValuesBuilder description(@Nullable String description) {
			this.contentValues.put("description", description);
			return this;
		}

		public final ContentValuesBuilder filterSettingsJson(@Nullable String filterSettingsJson) {
			this.contentValues.put("filterSettingsJson", filterSettingsJson);
			return this;
		}

		public final ContentValuesBuilder filterViewId(@Nullable String filterViewId) {
			this.contentValues.put("filterViewId", filterViewId);
			return this;
		}

		public final ContentValuesBuilder groupOwnerIds(@Nullable String groupOwnerIds) {
			this.contentValues.put("groupOwnerIds", groupOwnerIds);
			return this;
		}

		public final ContentValuesBuilder hasAccess(@Nullable Boolean hasAccess) {
			this.contentValues.put("hasAccess", hasAccess);
			return this;
		}

		public final ContentValuesBuilder icon(@Nullable String icon) {
			this.contentValues.put("icon", icon);
			return this;
		}

		public final ContentValuesBuilder iconUrl(@Nullable String iconUrl) {
			this.contentValues.put("iconUrl", iconUrl);
			return this;
		}

		public final ContentValuesBuilder id(@Nullable String id) {
			this.contentValues.put("id", id);
			return this;
		}

		public final ContentValuesBuilder instanceId(@Nullable String instanceId) {
			this.contentValues.put("instanceId", instanceId);
			return this;
		}

		public final ContentValuesBuilder isBibPage(@Nullable Boolean isBibPage) {
			this.contentValues.put("isBibPage", isBibPage);
			return this;
		}

		public final ContentValuesBuilder isFeature(@Nullable Boolean isFeature) {
			this.contentValues.put("isFeature", isFeature);
			return this;
		}

		public final ContentValuesBuilder isOwner(@Nullable Boolean isOwner) {
			this.contentValues.put("isOwner", isOwner);
			return this;
		}

		public final ContentValuesBuilder isPublicationGroup(@Nullable Boolean isPublicationGroup) {
			this.contentValues.put("isPublicationGroup", isPublicationGroup);
			return this;
		}

		public final ContentValuesBuilder isTrend(@Nullable Boolean isTrend) {
			this.contentValues.put("isTrend", isTrend);
			return this;
		}

		/**
		 * The value is stored as a Long, the type addFromContentValues casts "lastAccess" back to.
		 */
		public final ContentValuesBuilder lastAccess(@Nullable Long lastAccess) {
			this.contentValues.put("lastAccess", lastAccess);
			return this;
		}

		/**
		 * Booleans go into the map as Boolean objects. When written to SQLite they are stored as
		 * integer 1 or 0, which is why CursorProxy reads them back with getShort and a comparison
		 * to zero.
		 */
		public final ContentValuesBuilder locked(@Nullable Boolean locked) {
			this.contentValues.put("locked", locked);
			return this;
		}

		public final ContentValuesBuilder openInAdvancedMode(@Nullable Boolean openInAdvancedMode) {
			this.contentValues.put("openInAdvancedMode", openInAdvancedMode);
			return this;
		}

		public final ContentValuesBuilder originalSortOrder(@Nullable Integer originalSortOrder) {
			this.contentValues.put("originalSortOrder", originalSortOrder);
			return this;
		}

		public final ContentValuesBuilder pageId(@Nullable String pageId) {
			this.contentValues.put("pageId", pageId);
			return this;
		}

		public final ContentValuesBuilder pageInfo(@Nullable String pageInfo) {
			this.contentValues.put("pageInfo", pageInfo);
			return this;
		}

		public final ContentValuesBuilder pageVisible(@Nullable Boolean pageVisible) {
			this.contentValues.put("pageVisible", pageVisible);
			return this;
		}

		public final ContentValuesBuilder parentId(@Nullable String parentId) {
			this.contentValues.put("parentId", parentId);
			return this;
		}

		public final ContentValuesBuilder secondaryColor(@Nullable Integer secondaryColor) {
			this.contentValues.put("secondaryColor", secondaryColor);
			return this;
		}

		public final ContentValuesBuilder sharedView(@Nullable Boolean sharedView) {
			this.contentValues.put("sharedView", sharedView);
			return this;
		}

		public final ContentValuesBuilder sortOrder(@Nullable Integer sortOrder) {
			this.contentValues.put("sortOrder", sortOrder);
			return this;
		}

		public final ContentValuesBuilder tileId(@Nullable String tileId) {
			this.contentValues.put("tileId", tileId);
			return this;
		}

		public final ContentValuesBuilder tileInstanceId(@Nullable String tileInstanceId) {
			this.contentValues.put("tileInstanceId", tileInstanceId);
			return this;
		}

		public final ContentValuesBuilder tileSortOrder(@Nullable Integer tileSortOrder) {
			this.contentValues.put("tileSortOrder", tileSortOrder);
			return this;
		}

		public final ContentValuesBuilder tileTitle(@Nullable String tileTitle) {
			this.contentValues.put("tileTitle", tileTitle);
			return this;
		}

		/**
		 * The key is "tileType", the column name, not "type", the JSON name Adapter uses.
		 */
		public final ContentValuesBuilder tileType(@Nullable String tileType) {
			this.contentValues.put("tileType", tileType);
			return this;
		}

		public final ContentValuesBuilder title(@Nullable String title) {
			this.contentValues.put("title", title);
			return this;
		}

		public final ContentValuesBuilder userOwnerIds(@Nullable String userOwnerIds) {
			this.contentValues.put("userOwnerIds", userOwnerIds);
			return this;
		}
	}

	/**
	 * Live, read-only view of the row the cursor is on. Each getter looks its column up and reads
	 * the cursor at call time, so moving the cursor changes what the same proxy returns, and no
	 * values are copied. The proxy does not close the cursor. parent, childrenJson and owners
	 * always return null, since the cursor has no columns for them.
	 */
	public static final class CursorProxy implements HomeNavigationTileView {
		private final Cursor cursor;

		/**
		 * Maps column names to indexes and may be shared with other proxies through wrapCursor.
		 * Entries are never removed. An absent column is stored as -1, so its absence is not
		 * looked up again.
		 */
		private final HashMap<String, Integer> mCachedColumnIndexCache;

		/**
		 * Private, so proxies come only from wrapCursor or buildFromCursor. The cursor and the
		 * cache are both kept by reference.
		 */
		private CursorProxy(Cursor cursor, HashMap<String, Integer> cache) {
			this.cursor = cursor;
			this.mCachedColumnIndexCache = cache;
		}

		/**
		 * The first use of a name asks the cursor and records the answer, including -1 for an
		 * absent column; later uses read only the map. Example: on a cursor whose columns are id,
		 * title, the first title() call stores "title"→1, and every later call, on this proxy or
		 * any proxy sharing the map, uses index 1 without asking the cursor.
		 */
		private int lookupColumnIndexCached(String key) {
			int columnIndex;
			// Testing containsKey, rather than checking get for null, is what lets a cached -1
			// count as a known answer.
			if (!mCachedColumnIndexCache.containsKey(key)) {
				columnIndex = cursor.getColumnIndex(key);
				mCachedColumnIndexCache.put(key, columnIndex);
			} else {
				// Precondition: a caller-supplied cache must not map a name to null, or unboxing
				// here throws NullPointerException. This class itself only stores ints from
				// getColumnIndex.
				columnIndex = mCachedColumnIndexCache.get(key);
			}
			return columnIndex;
		}

		@Override
		@Nullable
		public final Boolean arePageFiltersEnabled() {
			// The guard returns null without reading the cell when the column is absent (-1), the
			// cursor is closed, the cached index is past this cursor's column count (possible when
			// a shared cache came from a wider cursor), the position is at or past the row count,
			// or the cell is SQL NULL. Example: on a 3-row cursor after moveToNext runs off the
			// end, getPosition() is 3 and 3 < 3 is false, so the result is null. Any non-zero
			// stored number, such as 1 or 2, reads as true, and 0 reads as false.
			int columnIndex = lookupColumnIndexCached("arePageFiltersEnabled");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final String backgroundColor() {
			int columnIndex = lookupColumnIndexCached("backgroundColor");
			// Text columns come back from getString as stored, with no trimming or conversion.
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final Boolean bibHiddenPage() {
			int columnIndex = lookupColumnIndexCached("bibHiddenPage");
			// bibHiddenPage and isBibPage are separate columns; each is read and converted
			// independently, with the same non-zero-means-true rule.
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Boolean canAddCard() {
			int columnIndex = lookupColumnIndexCached("canAddCard");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final String childrenJson() {
			// Always null. The cursor has no childrenJson column, so Adapters built from cursors
			// lack it.
			return null;
		}

		@Override
		@Nullable
		public final Integer color() {
			int columnIndex = lookupColumnIndexCached("color");
			// Read with getInt, so an integer written through ContentValuesBuilder.color comes
			// back unchanged as long as it fits in 32 bits.
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Integer.valueOf(cursor.getInt(columnIndex)) : null;
		}

		@Override
		@Nullable
		public final String deployState() {
			int columnIndex = lookupColumnIndexCached("deployState");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String description() {
			int columnIndex = lookupColumnIndexCached("description");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String filterSettingsJson() {
			int columnIndex = lookupColumnIndexCached("filterSettingsJson");
			// The JSON text is returned as a plain string; nothing here parses or validates it.
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String filterViewId() {
			int columnIndex = lookupColumnIndexCached("filterViewId");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String groupOwnerIds() {
			int columnIndex = lookupColumnIndexCached("groupOwnerIds");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final Boolean hasAccess() {
			int columnIndex = lookupColumnIndexCached("hasAccess");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final String icon() {
			int columnIndex = lookupColumnIndexCached("icon");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String iconUrl() {
			int columnIndex = lookupColumnIndexCached("iconUrl");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String id() {
			// Reads the "id" column. tileId has its own column and its own getter below.
			int columnIndex = lookupColumnIndexCached("id");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String instanceId() {
			int columnIndex = lookupColumnIndexCached("instanceId");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final Boolean isBibPage() {
			int columnIndex = lookupColumnIndexCached("isBibPage");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Boolean isFeature() {
			int columnIndex = lookupColumnIndexCached("isFeature");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Boolean isOwner() {
			int columnIndex = lookupColumnIndexCached("isOwner");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Boolean isPublicationGroup() {
			int columnIndex = lookupColumnIndexCached("isPublicationGroup");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Boolean isTrend() {
			int columnIndex = lookupColumnIndexCached("isTrend");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Long lastAccess() {
			int columnIndex = lookupColumnIndexCached("lastAccess");
			// Read with getLong, so the full 64-bit value stored through
			// ContentValuesBuilder.lastAccess comes back without truncation.
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Long.valueOf(cursor.getLong(columnIndex)) : null;
		}

		@Override
		@Nullable
		public final Boolean locked() {
			int columnIndex = lookupColumnIndexCached("locked");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Boolean openInAdvancedMode() {
			int columnIndex = lookupColumnIndexCached("openInAdvancedMode");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Integer originalSortOrder() {
			int columnIndex = lookupColumnIndexCached("originalSortOrder");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Integer.valueOf(cursor.getInt(columnIndex)) : null;
		}

		@Override
		@Nullable
		public final Owner[] owners() {
			// Always null, because owners is an array of objects with no column in PROJECTION.
			return null;
		}

		@Override
		@Nullable
		public final String pageId() {
			int columnIndex = lookupColumnIndexCached("pageId");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String pageInfo() {
			int columnIndex = lookupColumnIndexCached("pageInfo");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final Boolean pageVisible() {
			int columnIndex = lookupColumnIndexCached("pageVisible");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final String parent() {
			// Always null. parentId below has its own column, but parent has none.
			return null;
		}

		@Override
		@Nullable
		public final String parentId() {
			int columnIndex = lookupColumnIndexCached("parentId");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final Integer secondaryColor() {
			int columnIndex = lookupColumnIndexCached("secondaryColor");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Integer.valueOf(cursor.getInt(columnIndex)) : null;
		}

		@Override
		@Nullable
		public final Boolean sharedView() {
			int columnIndex = lookupColumnIndexCached("sharedView");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
		}

		@Override
		@Nullable
		public final Integer sortOrder() {
			int columnIndex = lookupColumnIndexCached("sortOrder");
			// sortOrder, originalSortOrder and tileSortOrder are three separate integer columns,
			// and each getter reads only its own. A NULL cell gives null, not 0, so sorting code
			// must handle null.
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Integer.valueOf(cursor.getInt(columnIndex)) : null;
		}

		@Override
		@Nullable
		public final String tileId() {
			int columnIndex = lookupColumnIndexCached("tileId");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String tileInstanceId() {
			int columnIndex = lookupColumnIndexCached("tileInstanceId");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final Integer tileSortOrder() {
			int columnIndex = lookupColumnIndexCached("tileSortOrder");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? Integer.valueOf(cursor.getInt(columnIndex)) : null;
		}

		@Override
		@Nullable
		public final String tileTitle() {
			int columnIndex = lookupColumnIndexCached("tileTitle");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String tileType() {
			int columnIndex = lookupColumnIndexCached("tileType");
			// Reads the "tileType" column, which holds the value the JSON side calls "type".
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String title() {
			int columnIndex = lookupColumnIndexCached("title");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}

		@Override
		@Nullable
		public final String userOwnerIds() {
			int columnIndex = lookupColumnIndexCached("userOwnerIds");
			return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()
				&& cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)
				? cursor.getString(columnIndex) : null;
		}
	}

	/**
	 * Static accessors for the column names, for use in selections and sort clauses. Each string
	 * matches a PROJECTION entry and a ContentValuesBuilder key. There are none for parent,
	 * childrenJson or owners, since those have no column.
	 */
	public static final class Projections {
		public static String arePageFiltersEnabled() {
			return "arePageFiltersEnabled";
		}

		public static String backgroundColor() {
			return "backgroundColor";
		}

		public static String bibHiddenPage() {
			return "bibHiddenPage";
		}

		public static String canAddCard() {
			return "canAddCard";
		}

		public static String color() {
			return "color";
		}

		public static String deployState() {
			return "deployState";
		}

		public static String description() {
			return "description";
		}

		public static String filterSettingsJson() {
			return "filterSettingsJson";
		}

		public static String filterViewId() {
			return "filterViewId";
		}

		public static String groupOwnerIds() {
			return "groupOwnerIds";
		}

		public static String hasAccess() {
			return "hasAccess";
		}

		public static String icon() {
			return "icon";
		}

		public static String iconUrl() {
			return "iconUrl";
		}

		/**
		 * "id" and "tileId" are different columns, and Adapter.getId returns the tileId value.
		 */
		public static String id() {
			return "id";
		}

		public static String instanceId() {
			return "instanceId";
		}

		public static String isBibPage() {
			return "isBibPage";
		}

		public static String isFeature() {
			return "isFeature";
		}

		public static String isOwner() {
			return "isOwner";
		}

		public static String isPublicationGroup() {
			return "isPublicationGroup";
		}

		public static String isTrend() {
			return "isTrend";
		}

		public static String lastAccess() {
			return "lastAccess";
		}

		public static String locked() {
			return "locked";
		}

		public static String openInAdvancedMode() {
			return "openInAdvancedMode";
		}

		public static String originalSortOrder() {
			return "originalSortOrder";
		}

		public static String pageId() {
			return "pageId";
		}

		public static String pageInfo() {
			return "pageInfo";
		}

		public static String pageVisible() {
			return "pageVisible";
		}

		public static String parentId() {
			return "parentId";
		}

		public static String secondaryColor() {
			return "secondaryColor";
		}

		public static String sharedView() {
			return "sharedView";
		}

		public static String sortOrder() {
			return "sortOrder";
		}

		public static String tileId() {
			return "tileId";
		}

		public static String tileInstanceId() {
			return "tileInstanceId";
		}

		public static String tileSortOrder() {
			return "tileSortOrder";
		}

		public static String tileTitle() {
			return "tileTitle";
		}

		/**
		 * Returns the column name "tileType", not the JSON key "type" that Adapter uses.
		 */
		public static String tileType() {
			return "tileType";
		}

		public static String title() {
			return "title";
		}

		public static String userOwnerIds() {
			return "userOwnerIds";
		}
	}
}
