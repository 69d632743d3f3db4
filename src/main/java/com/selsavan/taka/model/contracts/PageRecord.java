/*
 * Moves one page record between three forms: a database cursor row, a ContentValues map for
 * writes, and a mutable object whose fields carry Gson serialized names. Reads start with
 * projection(), which lists the stored columns. The row is then either viewed live through
 * CursorProxy, whose getters read the cursor's current row on every call, or copied once into an
 * Adapter by buildFromCursor. Writes go the other way: Adapter.getContentValues feeds its non-null
 * fields into ContentValuesBuilder, and addFromContentValues merges a map back into an Adapter. A
 * column-index cache can be shared by several proxies. The parent, childrenJson and owners values
 * have no column, so they never reach or come back from the database.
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

/**
 * Only static members and nested types live here; callers work with the Page interface and get
 * instances from the factory methods rather than constructing this outer class.
 */
public final class PageRecord {
  /**
   * The 26 stored column names, used as a query projection. The parent, childrenJson and owners
   * fields of Adapter are absent here, in ContentValuesBuilder and in the cursor getters, so a new
   * stored field has to be added in all of those places and in Projections. The array is private
   * so that no caller can reorder or overwrite it.
   */
  private static final String[] PROJECTION =
      new String[] {
        "instanceId",
        "title",
        "description",
        "locked",
        "sharedView",
        "userOwnerIds",
        "groupOwnerIds",
        "isOwner",
        "isPublicationGroup",
        "isTrend",
        "isFeature",
        "color",
        "secondaryColor",
        "icon",
        "arePageFiltersEnabled",
        "hasAccess",
        "deployState",
        "bibHiddenPage",
        "pageInfo",
        "lastAccess",
        "filterViewId",
        "filterSettingsJson",
        "canAddCard",
        "id",
        "sortOrder",
        "pageVisible"
      };

  /**
   * Returns a live view, not a copy: each getter reads the cursor's current row when called, so
   * moving or closing the cursor changes what the same object reports. A fresh index cache is made
   * per call, so column positions are looked up again for every wrapper.
   */
  @NonNull
  public static Page wrapCursor(@NonNull Cursor cursor) {
    return new PageRecord.CursorProxy(cursor, new HashMap<String, Integer>());
  }

  /**
   * Passing one cache to many wrappers saves repeated getColumnIndex calls when walking rows. The
   * cache is keyed only by column name, so it must only be shared among cursors that have the same
   * column layout; otherwise a name can map to another cursor's position.
   */
  @NonNull
  public static Page wrapCursor(@NonNull Cursor cursor, @NonNull HashMap<String, Integer> cache) {
    return new PageRecord.CursorProxy(cursor, cache);
  }

  /**
   * Each call starts an empty map, so values set on one builder never leak into another.
   */
  @NonNull
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  @NonNull
  public static String[] projection() {
    // Hands out a copy, so a caller that edits the returned array for its own query leaves the
    // shared list unchanged for every later call.
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  @NonNull
  public static Page buildFromCursor(@NonNull Cursor cursor, @NonNull HashMap<String, Integer> cache) {
    // The proxy is used only to read the current row once; the Adapter built from it holds plain
    // values and stays valid after the cursor moves or is closed.
    final PageRecord.CursorProxy cursorProxy = new PageRecord.CursorProxy(cursor, cache);
    // Arguments are positional and must follow the private Adapter constructor order. The sixth
    // argument is parent, and the two nulls after filterSettingsJson are childrenJson and owners,
    // since no column holds them. Columns missing from the cursor come back as null through the
    // proxy guards, so a narrow projection still builds an object.
    final PageRecord.Adapter string = new PageRecord.Adapter(cursorProxy.instanceId(), cursorProxy.title(), cursorProxy.description(), cursorProxy.locked(), cursorProxy.sharedView(), null, cursorProxy.userOwnerIds(), cursorProxy.groupOwnerIds(), cursorProxy.isOwner(), cursorProxy.isPublicationGroup(), cursorProxy.isTrend(), cursorProxy.isFeature(), cursorProxy.color(), cursorProxy.secondaryColor(), cursorProxy.icon(), cursorProxy.arePageFiltersEnabled(), cursorProxy.hasAccess(), cursorProxy.deployState(), cursorProxy.bibHiddenPage(), cursorProxy.pageInfo(), cursorProxy.lastAccess(), cursorProxy.filterViewId(), cursorProxy.filterSettingsJson(), null, null, cursorProxy.canAddCard(), cursorProxy.id(), cursorProxy.sortOrder(), cursorProxy.pageVisible());
    // The variable name does not reflect its type; what is returned is the snapshot Adapter.
    return string;
  }

  @NonNull
  public static Page buildFromCursor(@NonNull Cursor cursor) {
    // Same snapshot as the cached overload, but with a cache used for one row only, so every
    // column index is looked up once during this call and then discarded.
    final PageRecord.CursorProxy cursorProxy = new PageRecord.CursorProxy(cursor, new HashMap<String, Integer>());
    final PageRecord.Adapter string = new PageRecord.Adapter(cursorProxy.instanceId(), cursorProxy.title(), cursorProxy.description(), cursorProxy.locked(), cursorProxy.sharedView(), null, cursorProxy.userOwnerIds(), cursorProxy.groupOwnerIds(), cursorProxy.isOwner(), cursorProxy.isPublicationGroup(), cursorProxy.isTrend(), cursorProxy.isFeature(), cursorProxy.color(), cursorProxy.secondaryColor(), cursorProxy.icon(), cursorProxy.arePageFiltersEnabled(), cursorProxy.hasAccess(), cursorProxy.deployState(), cursorProxy.bibHiddenPage(), cursorProxy.pageInfo(), cursorProxy.lastAccess(), cursorProxy.filterViewId(), cursorProxy.filterSettingsJson(), null, null, cursorProxy.canAddCard(), cursorProxy.id(), cursorProxy.sortOrder(), cursorProxy.pageVisible());
    return string;
  }

  /**
   * Column names for building selections and sort clauses. Each returned string equals the
   * matching entry in PROJECTION, the key written by ContentValuesBuilder and the key read by the
   * proxy and by addFromContentValues; the literals are repeated rather than shared, so a rename
   * must touch every copy.
   */
  public static final class Projections {
    @NonNull
    public static String instanceId() {
      // Same key as the Gson name on Adapter's field, so JSON and database share one spelling.
      return "instanceId";
    }

    @NonNull
    public static String title() {
      return "title";
    }

    @NonNull
    public static String description() {
      return "description";
    }

    @NonNull
    public static String locked() {
      return "locked";
    }

    @NonNull
    public static String sharedView() {
      return "sharedView";
    }

    @NonNull
    public static String userOwnerIds() {
      // Owner ids are stored as one string column, not as the Owner array that Adapter also
      // carries.
      return "userOwnerIds";
    }

    @NonNull
    public static String groupOwnerIds() {
      return "groupOwnerIds";
    }

    @NonNull
    public static String isOwner() {
      return "isOwner";
    }

    @NonNull
    public static String isPublicationGroup() {
      return "isPublicationGroup";
    }

    @NonNull
    public static String isTrend() {
      return "isTrend";
    }

    @NonNull
    public static String isFeature() {
      return "isFeature";
    }

    @NonNull
    public static String color() {
      return "color";
    }

    @NonNull
    public static String secondaryColor() {
      return "secondaryColor";
    }

    @NonNull
    public static String icon() {
      return "icon";
    }

    @NonNull
    public static String arePageFiltersEnabled() {
      return "arePageFiltersEnabled";
    }

    @NonNull
    public static String hasAccess() {
      return "hasAccess";
    }

    @NonNull
    public static String deployState() {
      return "deployState";
    }

    @NonNull
    public static String bibHiddenPage() {
      return "bibHiddenPage";
    }

    @NonNull
    public static String pageInfo() {
      return "pageInfo";
    }

    @NonNull
    public static String lastAccess() {
      // Read back through the proxy with getLong, so this column is treated as a 64-bit integer.
      return "lastAccess";
    }

    @NonNull
    public static String filterViewId() {
      return "filterViewId";
    }

    @NonNull
    public static String filterSettingsJson() {
      // Filter settings travel as a single text column; nothing here parses the JSON.
      return "filterSettingsJson";
    }

    @NonNull
    public static String canAddCard() {
      return "canAddCard";
    }

    /**
     * Also what Adapter.getId returns, so the record's identity is this column.
     */
    @NonNull
    public static String id() {
      return "id";
    }

    @NonNull
    public static String sortOrder() {
      // Read back with getInt; a null stays null rather than becoming zero.
      return "sortOrder";
    }

    @NonNull
    public static String pageVisible() {
      return "pageVisible";
    }
  }

  /**
   * Fluent writer for a ContentValues map that stays empty until setters are called; only keys
   * that were set appear in the result. The constructor is private, so instances come only from
   * PageRecord.contentValuesBuilder.
   */
  public static final class ContentValuesBuilder {
    @NonNull
    private final ContentValues contentValues = new ContentValues();

    private ContentValuesBuilder() {
    }

    @NonNull
    public PageRecord.ContentValuesBuilder instanceId(@Nullable String value) {
      // Passing null still adds the key with a null value, so an update that uses this map sets
      // the column to NULL instead of leaving it alone. Calling a setter twice keeps the last
      // value.
      contentValues.put("instanceId", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder title(@Nullable String value) {
      contentValues.put("title", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder description(@Nullable String value) {
      contentValues.put("description", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder locked(@Nullable Boolean value) {
      // Stored as a Boolean; SQLite keeps it as 1 or 0, which the proxy turns back into a Boolean
      // by comparing with zero.
      contentValues.put("locked", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder sharedView(@Nullable Boolean value) {
      contentValues.put("sharedView", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder userOwnerIds(@Nullable String value) {
      // Takes the already-joined string form of the owner ids; no list is accepted here.
      contentValues.put("userOwnerIds", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder groupOwnerIds(@Nullable String value) {
      contentValues.put("groupOwnerIds", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder isOwner(@Nullable Boolean value) {
      contentValues.put("isOwner", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder isPublicationGroup(@Nullable Boolean value) {
      contentValues.put("isPublicationGroup", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder isTrend(@Nullable Boolean value) {
      contentValues.put("isTrend", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder isFeature(@Nullable Boolean value) {
      contentValues.put("isFeature", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder color(@Nullable Integer value) {
      // Color values go in as Integer and are read back with getInt, so they survive a round trip
      // unchanged, including negative values.
      contentValues.put("color", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder secondaryColor(@Nullable Integer value) {
      contentValues.put("secondaryColor", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder icon(@Nullable String value) {
      contentValues.put("icon", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder arePageFiltersEnabled(@Nullable Boolean value) {
      contentValues.put("arePageFiltersEnabled", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder hasAccess(@Nullable Boolean value) {
      contentValues.put("hasAccess", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder deployState(@Nullable String value) {
      contentValues.put("deployState", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder bibHiddenPage(@Nullable Boolean value) {
      contentValues.put("bibHiddenPage", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder pageInfo(@Nullable String value) {
      contentValues.put("pageInfo", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder lastAccess(@Nullable Long value) {
      // Long keeps the full 64-bit range; addFromContentValues later casts this key to Long, so a
      // different boxed type under the same key would fail there.
      contentValues.put("lastAccess", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder filterViewId(@Nullable String value) {
      contentValues.put("filterViewId", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder filterSettingsJson(@Nullable String value) {
      contentValues.put("filterSettingsJson", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder canAddCard(@Nullable Boolean value) {
      contentValues.put("canAddCard", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder id(@Nullable String value) {
      // Same nullable rule as the other setters; a null id is written as NULL.
      contentValues.put("id", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder sortOrder(@Nullable Integer value) {
      // Integer position; nothing here checks range or uniqueness.
      contentValues.put("sortOrder", value);
      return this;
    }

    @NonNull
    public PageRecord.ContentValuesBuilder pageVisible(@Nullable Boolean value) {
      contentValues.put("pageVisible", value);
      return this;
    }

    @NonNull
    public ContentValues build() {
      // Returns the builder's own map, not a copy: further setter calls after build change the map
      // that was already returned.
      return contentValues;
    }
  }

  /**
   * Mutable page object used both as a Gson target (field names come from the SerializedName
   * values) and as a snapshot built from a cursor row. It holds 29 fields, three of them with no
   * column. All fields are nullable and start as null with the public constructor.
   */
  @SuppressWarnings("all")
  public static final class Adapter extends ResponseAdapter implements Page {
    @Nullable
    @SerializedName("instanceId")
    private String instanceId;

    @Nullable
    @SerializedName("title")
    private String title;

    @Nullable
    @SerializedName("description")
    private String description;

    @Nullable
    @SerializedName("locked")
    private Boolean locked;

    @Nullable
    @SerializedName("sharedView")
    private Boolean sharedView;

    /**
     * Has no database column: it is filled from JSON, the Builder or the setter, but is dropped by
     * getContentValues and comes back as null after a database round trip.
     */
    @Nullable
    @SerializedName("parent")
    private String parent;

    @Nullable
    @SerializedName("userOwnerIds")
    private String userOwnerIds;

    @Nullable
    @SerializedName("groupOwnerIds")
    private String groupOwnerIds;

    @Nullable
    @SerializedName("isOwner")
    private Boolean isOwner;

    @Nullable
    @SerializedName("isPublicationGroup")
    private Boolean isPublicationGroup;

    @Nullable
    @SerializedName("isTrend")
    private Boolean isTrend;

    @Nullable
    @SerializedName("isFeature")
    private Boolean isFeature;

    @Nullable
    @SerializedName("color")
    private Integer color;

    @Nullable
    @SerializedName("secondaryColor")
    private Integer secondaryColor;

    @Nullable
    @SerializedName("icon")
    private String icon;

    @Nullable
    @SerializedName("arePageFiltersEnabled")
    private Boolean arePageFiltersEnabled;

    @Nullable
    @SerializedName("hasAccess")
    private Boolean hasAccess;

    @Nullable
    @SerializedName("deployState")
    private String deployState;

    @Nullable
    @SerializedName("bibHiddenPage")
    private Boolean bibHiddenPage;

    @Nullable
    @SerializedName("pageInfo")
    private String pageInfo;

    /**
     * Same Long type the proxy reads with getLong, so snapshot and live view agree.
     */
    @Nullable
    @SerializedName("lastAccess")
    private Long lastAccess;

    @Nullable
    @SerializedName("filterViewId")
    private String filterViewId;

    @Nullable
    @SerializedName("filterSettingsJson")
    private String filterSettingsJson;

    /**
     * Like parent, only set from JSON, the Builder or the setter; not part of any stored column.
     */
    @Nullable
    @SerializedName("childrenJson")
    private String childrenJson;

    /**
     * Owner objects are held here only in memory; the stored form is the userOwnerIds and
     * groupOwnerIds strings.
     */
    @Nullable
    @SerializedName("owners")
    private Owner[] owners;

    @Nullable
    @SerializedName("canAddCard")
    private Boolean canAddCard;

    @Nullable
    @SerializedName("id")
    private String id;

    @Nullable
    @SerializedName("sortOrder")
    private Integer sortOrder;

    @Nullable
    @SerializedName("pageVisible")
    private Boolean pageVisible;

    /**
     * Starts a Builder with every field null; unset fields stay null in the built Adapter.
     */
    @NonNull
    public static PageRecord.Adapter.Builder builder() {
      return new PageRecord.Adapter.Builder();
    }

    @Override
    @NonNull
    public ContentValues getContentValues() {
      // The builder returns itself, so reassigning it on each step is harmless; the chain keeps
      // one map throughout.
      PageRecord.ContentValuesBuilder builder = PageRecord.contentValuesBuilder();
      if (instanceId != null) {
        builder = builder.instanceId(instanceId);
      }
      if (title != null) {
        builder = builder.title(title);
      }
      if (description != null) {
        builder = builder.description(description);
      }
      if (locked != null) {
        builder = builder.locked(locked);
      }
      if (sharedView != null) {
        builder = builder.sharedView(sharedView);
      }
      if (userOwnerIds != null) {
        builder = builder.userOwnerIds(userOwnerIds);
      }
      if (groupOwnerIds != null) {
        builder = builder.groupOwnerIds(groupOwnerIds);
      }
      if (isOwner != null) {
        builder = builder.isOwner(isOwner);
      }
      if (isPublicationGroup != null) {
        builder = builder.isPublicationGroup(isPublicationGroup);
      }
      if (isTrend != null) {
        builder = builder.isTrend(isTrend);
      }
      if (isFeature != null) {
        builder = builder.isFeature(isFeature);
      }
      if (color != null) {
        builder = builder.color(color);
      }
      if (secondaryColor != null) {
        builder = builder.secondaryColor(secondaryColor);
      }
      if (icon != null) {
        builder = builder.icon(icon);
      }
      if (arePageFiltersEnabled != null) {
        builder = builder.arePageFiltersEnabled(arePageFiltersEnabled);
      }
      if (hasAccess != null) {
        builder = builder.hasAccess(hasAccess);
      }
      if (deployState != null) {
        builder = builder.deployState(deployState);
      }
      if (bibHiddenPage != null) {
        builder = builder.bibHiddenPage(bibHiddenPage);
      }
      if (pageInfo != null) {
        builder = builder.pageInfo(pageInfo);
      }
      if (lastAccess != null) {
        builder = builder.lastAccess(lastAccess);
      }
      if (filterViewId != null) {
        builder = builder.filterViewId(filterViewId);
      }
      if (filterSettingsJson != null) {
        builder = builder.filterSettingsJson(filterSettingsJson);
      }
      if (canAddCard != null) {
        builder = builder.canAddCard(canAddCard);
      }
      if (id != null) {
        builder = builder.id(id);
      }
      if (sortOrder != null) {
        builder = builder.sortOrder(sortOrder);
      }
      if (pageVisible != null) {
        builder = builder.pageVisible(pageVisible);
      }
      // The map belongs to this call, so later changes to the Adapter do not alter it.
      return builder.build();
    }

    /**
     * Returns the same value as id(), giving ResponseAdapter code access to the record identity
     * through this name.
     */
    @Override
    @Nullable
    public final String getId() {
      return id;
    }

    /**
     * Builds a new Adapter from any Page, field by field. With a CursorProxy source, it reads each
     * column of the current row now, and parent, childrenJson and owners come out null. With an
     * Adapter source, the owners array reference is passed through the Builder unchanged, so both
     * objects share one array. A null source throws on the first getter call.
     */
    public static Adapter copy(Page from) {
      return PageRecord.Adapter.builder().instanceId((from.instanceId())).title(from.title()).description(from.description()).locked(from.locked()).sharedView(from.sharedView()).parent(from.parent()).userOwnerIds(from.userOwnerIds()).groupOwnerIds(from.groupOwnerIds()).isOwner(from.isOwner()).isPublicationGroup(from.isPublicationGroup()).isTrend(from.isTrend()).isFeature(from.isFeature()).color(from.color()).secondaryColor(from.secondaryColor()).icon(from.icon()).arePageFiltersEnabled(from.arePageFiltersEnabled()).hasAccess(from.hasAccess()).deployState(from.deployState()).bibHiddenPage(from.bibHiddenPage()).pageInfo(from.pageInfo()).lastAccess(from.lastAccess()).filterViewId(from.filterViewId()).filterSettingsJson(from.filterSettingsJson()).childrenJson(from.childrenJson()).owners(from.owners()).canAddCard(from.canAddCard()).id(from.id()).sortOrder(from.sortOrder()).pageVisible(from.pageVisible()).build();
    }

    /**
     * Merges a map into this object: only keys present in the map are touched, and a present key
     * holding null clears that field, unlike getContentValues, which skips nulls. Each value is
     * cast to the exact boxed type ContentValuesBuilder writes, so for example an Integer stored
     * under lastAccess throws ClassCastException. parent, childrenJson and owners are never
     * changed here.
     */
    public final void addFromContentValues(ContentValues cv) {
      if (cv.containsKey("instanceId")) this.setInstanceId((String) cv.get("instanceId"));
      if (cv.containsKey("title")) this.setTitle((String) cv.get("title"));
      if (cv.containsKey("description")) this.setDescription((String) cv.get("description"));
      if (cv.containsKey("locked")) this.setLocked((Boolean) cv.get("locked"));
      if (cv.containsKey("sharedView")) this.setSharedView((Boolean) cv.get("sharedView"));
      if (cv.containsKey("userOwnerIds")) this.setUserOwnerIds((String) cv.get("userOwnerIds"));
      if (cv.containsKey("groupOwnerIds")) this.setGroupOwnerIds((String) cv.get("groupOwnerIds"));
      if (cv.containsKey("isOwner")) this.setIsOwner((Boolean) cv.get("isOwner"));
      if (cv.containsKey("isPublicationGroup")) this.setIsPublicationGroup((Boolean) cv.get("isPublicationGroup"));
      if (cv.containsKey("isTrend")) this.setIsTrend((Boolean) cv.get("isTrend"));
      if (cv.containsKey("isFeature")) this.setIsFeature((Boolean) cv.get("isFeature"));
      if (cv.containsKey("color")) this.setColor((Integer) cv.get("color"));
      if (cv.containsKey("secondaryColor")) this.setSecondaryColor((Integer) cv.get("secondaryColor"));
      if (cv.containsKey("icon")) this.setIcon((String) cv.get("icon"));
      if (cv.containsKey("arePageFiltersEnabled")) this.setArePageFiltersEnabled((Boolean) cv.get("arePageFiltersEnabled"));
      if (cv.containsKey("hasAccess")) this.setHasAccess((Boolean) cv.get("hasAccess"));
      if (cv.containsKey("deployState")) this.setDeployState((String) cv.get("deployState"));
      if (cv.containsKey("bibHiddenPage")) this.setBibHiddenPage((Boolean) cv.get("bibHiddenPage"));
      if (cv.containsKey("pageInfo")) this.setPageInfo((String) cv.get("pageInfo"));
      if (cv.containsKey("lastAccess")) this.setLastAccess((Long) cv.get("lastAccess"));
      if (cv.containsKey("filterViewId")) this.setFilterViewId((String) cv.get("filterViewId"));
      if (cv.containsKey("filterSettingsJson")) this.setFilterSettingsJson((String) cv.get("filterSettingsJson"));
      if (cv.containsKey("canAddCard")) this.setCanAddCard((Boolean) cv.get("canAddCard"));
      if (cv.containsKey("id")) this.setId((String) cv.get("id"));
      if (cv.containsKey("sortOrder")) this.setSortOrder((Integer) cv.get("sortOrder"));
      if (cv.containsKey("pageVisible")) this.setPageVisible((Boolean) cv.get("pageVisible"));
    }

    /**
     * Leaves every field null; Gson can create instances with this constructor and then fill
     * fields by their serialized names.
     */
    public Adapter() {
      super();
    }

    @Nullable
    @Override
    public final String instanceId() {
      return instanceId;
    }

    /**
     * This setter is the only one here marked as overriding a Page method; CursorProxy does not
     * override it, so on a cursor wrapper the Page version applies.
     */
    @Override
    public final void setInstanceId(@Nullable String instanceId) {
      this.instanceId = instanceId;
    }

    @Nullable
    @Override
    public final String title() {
      return title;
    }

    /**
     * Plain field write; it does not touch any database row until getContentValues is used.
     */
    public final void setTitle(@Nullable String title) {
      this.title = title;
    }

    @Nullable
    @Override
    public final String description() {
      return description;
    }

    public final void setDescription(@Nullable String description) {
      this.description = description;
    }

    @Nullable
    @Override
    public final Boolean locked() {
      return locked;
    }

    public final void setLocked(@Nullable Boolean locked) {
      this.locked = locked;
    }

    @Nullable
    @Override
    public final Boolean sharedView() {
      return sharedView;
    }

    public final void setSharedView(@Nullable Boolean sharedView) {
      this.sharedView = sharedView;
    }

    /**
     * Returns only what JSON, the Builder or setParent supplied; there is no column behind it.
     */
    @Nullable
    @Override
    public final String parent() {
      return parent;
    }

    public final void setParent(@Nullable String parent) {
      this.parent = parent;
    }

    @Nullable
    @Override
    public final String userOwnerIds() {
      return userOwnerIds;
    }

    public final void setUserOwnerIds(@Nullable String userOwnerIds) {
      this.userOwnerIds = userOwnerIds;
    }

    @Nullable
    @Override
    public final String groupOwnerIds() {
      return groupOwnerIds;
    }

    public final void setGroupOwnerIds(@Nullable String groupOwnerIds) {
      this.groupOwnerIds = groupOwnerIds;
    }

    @Nullable
    @Override
    public final Boolean isOwner() {
      return isOwner;
    }

    public final void setIsOwner(@Nullable Boolean isOwner) {
      this.isOwner = isOwner;
    }

    @Nullable
    @Override
    public final Boolean isPublicationGroup() {
      return isPublicationGroup;
    }

    public final void setIsPublicationGroup(@Nullable Boolean isPublicationGroup) {
      this.isPublicationGroup = isPublicationGroup;
    }

    @Nullable
    @Override
    public final Boolean isTrend() {
      return isTrend;
    }

    public final void setIsTrend(@Nullable Boolean isTrend) {
      this.isTrend = isTrend;
    }

    @Nullable
    @Override
    public final Boolean isFeature() {
      return isFeature;
    }

    public final void setIsFeature(@Nullable Boolean isFeature) {
      this.isFeature = isFeature;
    }

    @Nullable
    @Override
    public final Integer color() {
      return color;
    }

    public final void setColor(@Nullable Integer color) {
      this.color = color;
    }

    @Nullable
    @Override
    public final Integer secondaryColor() {
      return secondaryColor;
    }

    public final void setSecondaryColor(@Nullable Integer secondaryColor) {
      this.secondaryColor = secondaryColor;
    }

    @Nullable
    @Override
    public final String icon() {
      return icon;
    }

    public final void setIcon(@Nullable String icon) {
      this.icon = icon;
    }

    @Nullable
    @Override
    public final Boolean arePageFiltersEnabled() {
      return arePageFiltersEnabled;
    }

    public final void setArePageFiltersEnabled(@Nullable Boolean arePageFiltersEnabled) {
      this.arePageFiltersEnabled = arePageFiltersEnabled;
    }

    @Nullable
    @Override
    public final Boolean hasAccess() {
      return hasAccess;
    }

    public final void setHasAccess(@Nullable Boolean hasAccess) {
      this.hasAccess = hasAccess;
    }

    @Nullable
    @Override
    public final String deployState() {
      return deployState;
    }

    public final void setDeployState(@Nullable String deployState) {
      this.deployState = deployState;
    }

    @Nullable
    @Override
    public final Boolean bibHiddenPage() {
      return bibHiddenPage;
    }

    public final void setBibHiddenPage(@Nullable Boolean bibHiddenPage) {
      this.bibHiddenPage = bibHiddenPage;
    }

    @Nullable
    @Override
    public final String pageInfo() {
      return pageInfo;
    }

    public final void setPageInfo(@Nullable String pageInfo) {
      this.pageInfo = pageInfo;
    }

    @Nullable
    @Override
    public final Long lastAccess() {
      return lastAccess;
    }

    public final void setLastAccess(@Nullable Long lastAccess) {
      this.lastAccess = lastAccess;
    }

    @Nullable
    @Override
    public final String filterViewId() {
      return filterViewId;
    }

    public final void setFilterViewId(@Nullable String filterViewId) {
      this.filterViewId = filterViewId;
    }

    @Nullable
    @Override
    public final String filterSettingsJson() {
      return filterSettingsJson;
    }

    public final void setFilterSettingsJson(@Nullable String filterSettingsJson) {
      this.filterSettingsJson = filterSettingsJson;
    }

    @Nullable
    @Override
    public final String childrenJson() {
      return childrenJson;
    }

    public final void setChildrenJson(@Nullable String childrenJson) {
      this.childrenJson = childrenJson;
    }

    /**
     * Returns the held array itself, so changes to its elements are seen by every holder of this
     * Adapter and by copies made with copy.
     */
    @Nullable
    @Override
    public final Owner[] owners() {
      return owners;
    }

    /**
     * Stores the given array reference without copying it.
     */
    public final void setOwners(@Nullable Owner[] owners) {
      this.owners = owners;
    }

    @Nullable
    @Override
    public final Boolean canAddCard() {
      return canAddCard;
    }

    public final void setCanAddCard(@Nullable Boolean canAddCard) {
      this.canAddCard = canAddCard;
    }

    @Nullable
    @Override
    public final String id() {
      return id;
    }

    public final void setId(@Nullable String id) {
      this.id = id;
    }

    @Nullable
    @Override
    public final Integer sortOrder() {
      return sortOrder;
    }

    public final void setSortOrder(@Nullable Integer sortOrder) {
      this.sortOrder = sortOrder;
    }

    @Nullable
    @Override
    public final Boolean pageVisible() {
      return pageVisible;
    }

    public final void setPageVisible(@Nullable Boolean pageVisible) {
      this.pageVisible = pageVisible;
    }

    /**
     * Positional constructor shared by Builder.build and buildFromCursor; both calls must list the
     * 29 values in this exact order. Many neighbours share a type (title and description are both
     * String, isTrend and isFeature are both Boolean), so a swap still compiles and silently
     * stores values in the wrong fields.
     */
    private Adapter(@Nullable String instanceId, @Nullable String title, @Nullable String description,
            @Nullable Boolean locked, @Nullable Boolean sharedView, @Nullable String parent,
            @Nullable String userOwnerIds, @Nullable String groupOwnerIds, @Nullable Boolean isOwner,
            @Nullable Boolean isPublicationGroup, @Nullable Boolean isTrend,
            @Nullable Boolean isFeature, @Nullable Integer color, @Nullable Integer secondaryColor,
            @Nullable String icon, @Nullable Boolean arePageFiltersEnabled,
            @Nullable Boolean hasAccess, @Nullable String deployState,
            @Nullable Boolean bibHiddenPage, @Nullable String pageInfo, @Nullable Long lastAccess,
            @Nullable String filterViewId, @Nullable String filterSettingsJson,
            @Nullable String childrenJson, @Nullable Owner[] owners, @Nullable Boolean canAddCard,
            @Nullable String id, @Nullable Integer sortOrder, @Nullable Boolean pageVisible) {
      // No checks are made; any mix of nulls is accepted, so callers must not assume id or
      // instanceId is set.
      super();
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
    }

    /**
     * Collects values for an Adapter; every field starts null and each setter overwrites the
     * previous value. build can be called more than once, and each call makes a new Adapter
     * holding the same references, including the same owners array.
     */
    @SuppressWarnings("all")
    public static final class Builder {
      @Nullable
      private String instanceId;

      @Nullable
      private String title;

      @Nullable
      private String description;

      @Nullable
      private Boolean locked;

      @Nullable
      private Boolean sharedView;

      @Nullable
      private String parent;

      @Nullable
      private String userOwnerIds;

      @Nullable
      private String groupOwnerIds;

      @Nullable
      private Boolean isOwner;

      @Nullable
      private Boolean isPublicationGroup;

      @Nullable
      private Boolean isTrend;

      @Nullable
      private Boolean isFeature;

      @Nullable
      private Integer color;

      @Nullable
      private Integer secondaryColor;

      @Nullable
      private String icon;

      @Nullable
      private Boolean arePageFiltersEnabled;

      @Nullable
      private Boolean hasAccess;

      @Nullable
      private String deployState;

      @Nullable
      private Boolean bibHiddenPage;

      @Nullable
      private String pageInfo;

      @Nullable
      private Long lastAccess;

      @Nullable
      private String filterViewId;

      @Nullable
      private String filterSettingsJson;

      @Nullable
      private String childrenJson;

      /**
       * Holds the caller's array reference; build passes it on unchanged.
       */
      @Nullable
      private Owner[] owners;

      @Nullable
      private Boolean canAddCard;

      @Nullable
      private String id;

      @Nullable
      private Integer sortOrder;

      @Nullable
      private Boolean pageVisible;

      public Builder() {
        super();
      }

      @NonNull public PageRecord.Adapter.Builder instanceId(@Nullable String instanceId) {
        this.instanceId = instanceId;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder title(@Nullable String title) {
        this.title = title;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder description(@Nullable String description) {
        this.description = description;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder locked(@Nullable Boolean locked) {
        this.locked = locked;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder sharedView(@Nullable Boolean sharedView) {
        this.sharedView = sharedView;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder parent(@Nullable String parent) {
        this.parent = parent;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder userOwnerIds(@Nullable String userOwnerIds) {
        this.userOwnerIds = userOwnerIds;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder groupOwnerIds(@Nullable String groupOwnerIds) {
        this.groupOwnerIds = groupOwnerIds;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder isOwner(@Nullable Boolean isOwner) {
        this.isOwner = isOwner;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder isPublicationGroup(@Nullable Boolean isPublicationGroup) {
        this.isPublicationGroup = isPublicationGroup;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder isTrend(@Nullable Boolean isTrend) {
        this.isTrend = isTrend;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder isFeature(@Nullable Boolean isFeature) {
        this.isFeature = isFeature;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder color(@Nullable Integer color) {
        this.color = color;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder secondaryColor(@Nullable Integer secondaryColor) {
        this.secondaryColor = secondaryColor;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder icon(@Nullable String icon) {
        this.icon = icon;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder arePageFiltersEnabled(@Nullable Boolean arePageFiltersEnabled) {
        this.arePageFiltersEnabled = arePageFiltersEnabled;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder hasAccess(@Nullable Boolean hasAccess) {
        this.hasAccess = hasAccess;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder deployState(@Nullable String deployState) {
        this.deployState = deployState;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder bibHiddenPage(@Nullable Boolean bibHiddenPage) {
        this.bibHiddenPage = bibHiddenPage;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder pageInfo(@Nullable String pageInfo) {
        this.pageInfo = pageInfo;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder lastAccess(@Nullable Long lastAccess) {
        this.lastAccess = lastAccess;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder filterViewId(@Nullable String filterViewId) {
        this.filterViewId = filterViewId;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder filterSettingsJson(@Nullable String filterSettingsJson) {
        this.filterSettingsJson = filterSettingsJson;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder childrenJson(@Nullable String childrenJson) {
        this.childrenJson = childrenJson;
        return this;
      }

      /**
       * The array is kept as given, so later edits to it by the caller show up in the built
       * Adapter.
       */
      @NonNull public PageRecord.Adapter.Builder owners(@Nullable Owner[] owners) {
        this.owners = owners;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder canAddCard(@Nullable Boolean canAddCard) {
        this.canAddCard = canAddCard;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder id(@Nullable String id) {
        this.id = id;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder sortOrder(@Nullable Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
      }

      @NonNull public PageRecord.Adapter.Builder pageVisible(@Nullable Boolean pageVisible) {
        this.pageVisible = pageVisible;
        return this;
      }

      /**
       * Each call makes a new Adapter from the builder's current values, so the builder can be
       * changed and built again without affecting earlier results.
       */
      @NonNull
      public PageRecord.Adapter build() {
        return new PageRecord.Adapter(instanceId, title, description, locked, sharedView, parent, userOwnerIds, groupOwnerIds, isOwner, isPublicationGroup, isTrend, isFeature, color, secondaryColor, icon, arePageFiltersEnabled, hasAccess, deployState, bibHiddenPage, pageInfo, lastAccess, filterViewId, filterSettingsJson, childrenJson, owners, canAddCard, id, sortOrder, pageVisible);
      }
    }
  }

  /**
   * Read-only Page view over a cursor's current row. No values are stored: each getter finds the
   * column index through the shared cache, checks the cursor state and reads the cell, so results
   * follow the cursor as it moves. parent, childrenJson and owners always return null.
   */
  @SuppressWarnings("all")
  public static final class CursorProxy implements Page {
    /**
     * Not owned by the proxy: it never moves or closes the cursor.
     */
    @NonNull
    private final Cursor cursor;

    /**
     * Raw map from column name to index, possibly shared with other proxies through wrapCursor or
     * buildFromCursor. Missing columns are stored as -1, so their absence is also remembered.
     */
    @NonNull
    private final HashMap mCachedColumnIndexCache;

    /**
     * On the first request for a name it asks the cursor for the index and stores it; later
     * requests reuse the stored value. Example: for a cursor with columns id and title, "title"
     * caches 1 and "icon" caches -1, and icon() then returns null without asking the cursor again.
     * The containsKey check means the unboxing cast never sees a missing entry.
     */
    private int lookupColumnIndexCached(@NonNull String key) {
      if (!mCachedColumnIndexCache.containsKey(key)) {
        final int index = cursor.getColumnIndex(key);
        mCachedColumnIndexCache.put(key, index);
      }

      return (int)mCachedColumnIndexCache.get(key);
    }

    @Override
    @Nullable
    public final String instanceId() {
      int index = lookupColumnIndexCached("instanceId");
      // Returns null instead of throwing when the column is absent (-1), the cursor is closed, a
      // cached index exceeds this cursor's column count (a cache built from a wider cursor), the
      // position is past the last row, or the cell is NULL. Only after all of these checks is the
      // value read.
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      // A NULL cell has already returned null above, so an empty string here means the stored text
      // really is empty.
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String title() {
      int index = lookupColumnIndexCached("title");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String description() {
      int index = lookupColumnIndexCached("description");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Boolean locked() {
      int index = lookupColumnIndexCached("locked");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      // Booleans are stored as integers: 0 gives false and any other value gives true, so a stored
      // 2 also reads as true.
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean sharedView() {
      int index = lookupColumnIndexCached("sharedView");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final String parent() {
      // No column backs this field, so the proxy has nothing to read and reports null.
      return null;
    }

    @Override
    @Nullable
    public final String userOwnerIds() {
      int index = lookupColumnIndexCached("userOwnerIds");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String groupOwnerIds() {
      int index = lookupColumnIndexCached("groupOwnerIds");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Boolean isOwner() {
      int index = lookupColumnIndexCached("isOwner");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean isPublicationGroup() {
      int index = lookupColumnIndexCached("isPublicationGroup");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean isTrend() {
      int index = lookupColumnIndexCached("isTrend");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean isFeature() {
      int index = lookupColumnIndexCached("isFeature");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Integer color() {
      int index = lookupColumnIndexCached("color");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      // Read as a 32-bit int, matching the Integer written by ContentValuesBuilder.color.
      return cursor.getInt(index);
    }

    @Override
    @Nullable
    public final Integer secondaryColor() {
      int index = lookupColumnIndexCached("secondaryColor");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getInt(index);
    }

    @Override
    @Nullable
    public final String icon() {
      int index = lookupColumnIndexCached("icon");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Boolean arePageFiltersEnabled() {
      int index = lookupColumnIndexCached("arePageFiltersEnabled");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final Boolean hasAccess() {
      int index = lookupColumnIndexCached("hasAccess");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final String deployState() {
      int index = lookupColumnIndexCached("deployState");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Boolean bibHiddenPage() {
      int index = lookupColumnIndexCached("bibHiddenPage");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      // Same integer-to-Boolean rule as locked: zero is false, anything else true.
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final String pageInfo() {
      int index = lookupColumnIndexCached("pageInfo");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Long lastAccess() {
      int index = lookupColumnIndexCached("lastAccess");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      // Read as 64-bit, so large stored values keep their full range.
      return cursor.getLong(index);
    }

    @Override
    @Nullable
    public final String filterViewId() {
      int index = lookupColumnIndexCached("filterViewId");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String filterSettingsJson() {
      int index = lookupColumnIndexCached("filterSettingsJson");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final String childrenJson() {
      // No column backs this field, so a proxy, and any Adapter copied from it, carries null here.
      return null;
    }

    @Override
    @Nullable
    public final Owner[] owners() {
      // Owner objects are not stored as a column, so the proxy cannot rebuild them and returns
      // null.
      return null;
    }

    @Override
    @Nullable
    public final Boolean canAddCard() {
      int index = lookupColumnIndexCached("canAddCard");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getShort(index) != 0;
    }

    @Override
    @Nullable
    public final String id() {
      int index = lookupColumnIndexCached("id");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      return cursor.getString(index);
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      int index = lookupColumnIndexCached("sortOrder");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      // A NULL sortOrder returns null through the guard above rather than 0, so callers can tell
      // unset from zero.
      return cursor.getInt(index);
    }

    @Override
    @Nullable
    public final Boolean pageVisible() {
      int index = lookupColumnIndexCached("pageVisible");
      if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) return null;
      // Same integer-to-Boolean rule as the other flag columns.
      return cursor.getShort(index) != 0;
    }

    /**
     * Constructs CursorProxy
     *
     * @param cursor The Cursor to wrap
     * @param mCachedColumnIndexCache Cache of column indexes by column name
     */
    private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
      // Only PageRecord's factory methods call this; they supply either a fresh cache or the
      // caller's shared one.
      super();
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }
  }
}
