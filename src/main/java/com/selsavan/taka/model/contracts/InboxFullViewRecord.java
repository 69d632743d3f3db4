/*
 * Converts one inbox entry between three forms: an object bound to JSON keys by Gson's
 * @SerializedName, SQLite ContentValues, and a row of an Android Cursor. Data enters Adapter from
 * JSON, its Builder, copy or addFromContentValues, leaves through getContentValues into a
 * ContentValuesBuilder, and comes back from storage through CursorProxy, either live via
 * wrapCursor or as a detached Adapter via buildFromCursor. Projections supplies the column names
 * for cursor reads, while ContentValuesBuilder, addFromContentValues and the JSON annotations
 * spell the same strings as literals, so a column rename must touch all of them. The four nested
 * records (resource, parent, from, content) live only on Adapter; they never reach ContentValues
 * or a cursor, so anything read back from storage has them null.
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
 * Has no instance members; its static methods are the entry points for projections, ContentValues
 * builders and cursor-backed views.
 */
public final class InboxFullViewRecord {

  /**
   * Column names for cursor reads; CursorProxy passes each returned literal to
   * Cursor.getColumnIndex, and PROJECTION lists every one of them. No name exists for the nested
   * records, which is why a cursor cannot supply them.
   */
  public static final class Projections {
    public static String action() {
      return "action";
    }

    public static String archived() {
      return "archived";
    }

    public static String childResourceId() {
      return "childResourceId";
    }

    public static String contentId() {
      return "contentId";
    }

    public static String contentInboxId() {
      return "contentInboxId";
    }

    public static String created() {
      return "created";
    }

    public static String fromId() {
      return "fromId";
    }

    public static String fromInboxId() {
      return "fromInboxId";
    }

    public static String fromType() {
      return "fromType";
    }

    public static String icon() {
      return "icon";
    }

    /**
     * The row's own id column, separate from contentId, which is what Adapter.getId returns.
     */
    public static String id() {
      return "id";
    }

    public static String resourceId() {
      return "resourceId";
    }

    public static String resourceInboxId() {
      return "resourceInboxId";
    }

    public static String resourceParentId() {
      return "resourceParentId";
    }

    public static String resourceParentType() {
      return "resourceParentType";
    }

    public static String resourceType() {
      return "resourceType";
    }

    public static String subtitle() {
      return "subtitle";
    }

    public static String title() {
      return "title";
    }

    public static String viewed() {
      return "viewed";
    }
  }

  /**
   * Fluent writer over one ContentValues map; each setter puts under the same literal key its
   * matching Projections method returns, and calling a setter twice replaces the earlier value for
   * that key.
   */
  public static final class ContentValuesBuilder {

    /**
     * build() hands out this same instance rather than a copy, so setters called after build still
     * change the map already returned.
     */
    private final ContentValues contentValues = new ContentValues();

    /**
     * The int argument is ignored; this public form is the one contentValuesBuilder() calls, while
     * the no-arg constructor stays private.
     */
    public ContentValuesBuilder(int i) {
      this();
    }

    private ContentValuesBuilder() {

    }

    public final ContentValues build() {
      return contentValues;
    }

    public final ContentValuesBuilder action(String action) {
      contentValues.put("action", action);
      return this;
    }

    /**
     * A null Boolean here is stored as an explicit null under the key, unlike
     * Adapter.getContentValues, which skips null fields before calling this.
     */
    public final ContentValuesBuilder archived(Boolean archived) {
      contentValues.put("archived", archived);
      return this;
    }

    public final ContentValuesBuilder childResourceId(String childResourceId) {
      contentValues.put("childResourceId", childResourceId);
      return this;
    }

    public final ContentValuesBuilder contentId(String contentId) {
      contentValues.put("contentId", contentId);
      return this;
    }

    public final ContentValuesBuilder contentInboxId(String contentInboxId) {
      contentValues.put("contentInboxId", contentInboxId);
      return this;
    }

    public final ContentValuesBuilder created(String created) {
      contentValues.put("created", created);
      return this;
    }

    public final ContentValuesBuilder fromId(String fromId) {
      contentValues.put("fromId", fromId);
      return this;
    }

    public final ContentValuesBuilder fromInboxId(String fromInboxId) {
      contentValues.put("fromInboxId", fromInboxId);
      return this;
    }

    public final ContentValuesBuilder fromType(String fromType) {
      contentValues.put("fromType", fromType);
      return this;
    }

    public final ContentValuesBuilder icon(String icon) {
      contentValues.put("icon", icon);
      return this;
    }

    public final ContentValuesBuilder id(String id) {
      contentValues.put("id", id);
      return this;
    }

    public final ContentValuesBuilder resourceId(String resourceId) {
      contentValues.put("resourceId", resourceId);
      return this;
    }

    public final ContentValuesBuilder resourceInboxId(String resourceInboxId) {
      contentValues.put("resourceInboxId", resourceInboxId);
      return this;
    }

    public final ContentValuesBuilder resourceParentId(String resourceParentId) {
      contentValues.put("resourceParentId", resourceParentId);
      return this;
    }

    public final ContentValuesBuilder resourceParentType(String resourceParentType) {
      contentValues.put("resourceParentType", resourceParentType);
      return this;
    }

    public final ContentValuesBuilder resourceType(String resourceType) {
      contentValues.put("resourceType", resourceType);
      return this;
    }

    public final ContentValuesBuilder subtitle(String subtitle) {
      contentValues.put("subtitle", subtitle);
      return this;
    }

    public final ContentValuesBuilder title(String title) {
      contentValues.put("title", title);
      return this;
    }

    public final ContentValuesBuilder viewed(Boolean viewed) {
      contentValues.put("viewed", viewed);
      return this;
    }
  }

  public static final class Adapter extends ResponseAdapter implements InboxFullView {

    /**
     * Row id as received; only the constructors, Gson and addFromContentValues assign it, because
     * setId writes contentId instead.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("action")
    private String action;

    @SerializedName("created")
    private String created;

    /**
     * Boxed Boolean rather than boolean, so a key missing from the JSON leaves null instead of
     * false, and getContentValues can then skip it.
     */
    @SerializedName("viewed")
    private Boolean viewed;

    @SerializedName("archived")
    private Boolean archived;

    /**
     * Nested records are kept in memory and returned by their getters, but getContentValues and
     * addFromContentValues ignore them, so they do not survive a store-and-reload.
     */
    @SerializedName("resource")
    private InboxResourceRecord.Adapter resource;

    @SerializedName("resourceInboxId")
    private String resourceInboxId;

    @SerializedName("resourceType")
    private String resourceType;

    @SerializedName("resourceId")
    private String resourceId;

    @SerializedName("parent")
    private InboxResourceParentRecord.Adapter parent;

    @SerializedName("childResourceId")
    private String childResourceId;

    @SerializedName("resourceParentType")
    private String resourceParentType;

    @SerializedName("resourceParentId")
    private String resourceParentId;

    @SerializedName("from")
    private InboxFromRecord.Adapter from;

    @SerializedName("fromInboxId")
    private String fromInboxId;

    @SerializedName("fromType")
    private String fromType;

    @SerializedName("fromId")
    private String fromId;

    @SerializedName("icon")
    private String icon;

    @SerializedName("content")
    private InboxContentRecord.Adapter content;

    @SerializedName("contentInboxId")
    private String contentInboxId;

    @SerializedName("contentId")
    private String contentId;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Writes only non-null fields, so a null field leaves its key absent rather than storing NULL;
     * for example an Adapter with only id and viewed set yields a map with exactly two keys. The
     * nested resource, parent, from and content are never written.
     */
    @Override
    public final ContentValues getContentValues() {
      // A fresh builder per call, so each returned map is independent of maps returned earlier.
      ContentValuesBuilder builder = contentValuesBuilder();
      if (id != null) {
        builder = builder.id(id);
      }

      if (action != null) {
        builder = builder.action(action);
      }

      if (created != null) {
        builder = builder.created(created);
      }

      // viewed and archived go in as Boolean; the cursor side reads them back as a number and
      // treats any nonzero value as true.
      if (viewed != null) {
        builder = builder.viewed(viewed);
      }

      if (archived != null) {
        builder = builder.archived(archived);
      }

      if (resourceInboxId != null) {
        builder = builder.resourceInboxId(resourceInboxId);
      }

      if (resourceType != null) {
        builder = builder.resourceType(resourceType);
      }

      if (resourceId != null) {
        builder = builder.resourceId(resourceId);
      }

      if (childResourceId != null) {
        builder = builder.childResourceId(childResourceId);
      }

      if (resourceParentType != null) {
        builder = builder.resourceParentType(resourceParentType);
      }

      if (resourceParentId != null) {
        builder = builder.resourceParentId(resourceParentId);
      }

      if (fromInboxId != null) {
        builder = builder.fromInboxId(fromInboxId);
      }

      if (fromType != null) {
        builder = builder.fromType(fromType);
      }

      if (fromId != null) {
        builder = builder.fromId(fromId);
      }

      if (icon != null) {
        builder = builder.icon(icon);
      }

      if (contentInboxId != null) {
        builder = builder.contentInboxId(contentInboxId);
      }

      // contentId is written under its own key, so the value getId returns is stored and can be
      // read back through CursorProxy.contentId.
      if (contentId != null) {
        builder = builder.contentId(contentId);
      }

      if (title != null) {
        builder = builder.title(title);
      }

      if (subtitle != null) {
        builder = builder.subtitle(subtitle);
      }

      return builder.build();
    }

    // The generic id of this record is its content id.
    public final void setId(String contentId) {
      // The id field keeps its old value, so after this call id() and getId() can return different
      // strings.
      this.contentId = contentId;
    }

    public final void setAction(String action) {
      this.action = action;
    }

    public final void setCreated(String created) {
      this.created = created;
    }

    public final void setViewed(Boolean viewed) {
      this.viewed = viewed;
    }

    public final void setArchived(Boolean archived) {
      this.archived = archived;
    }

    /**
     * Stores the given reference as is; the nested object is shared with the caller, and it is not
     * persisted by getContentValues.
     */
    public final void setResource(InboxResourceRecord.Adapter resource) {
      this.resource = resource;
    }

    public final void setResourceInboxId(String resourceInboxId) {
      this.resourceInboxId = resourceInboxId;
    }

    public final void setResourceType(String resourceType) {
      this.resourceType = resourceType;
    }

    public final void setResourceId(String resourceId) {
      this.resourceId = resourceId;
    }

    public final void setParent(InboxResourceParentRecord.Adapter parent) {
      this.parent = parent;
    }

    public final void setChildResourceId(String childResourceId) {
      this.childResourceId = childResourceId;
    }

    public final void setResourceParentType(String resourceParentType) {
      this.resourceParentType = resourceParentType;
    }

    public final void setResourceParentId(String resourceParentId) {
      this.resourceParentId = resourceParentId;
    }

    public final void setFrom(InboxFromRecord.Adapter from) {
      this.from = from;
    }

    public final void setFromInboxId(String fromInboxId) {
      this.fromInboxId = fromInboxId;
    }

    public final void setFromType(String fromType) {
      this.fromType = fromType;
    }

    public final void setFromId(String fromId) {
      this.fromId = fromId;
    }

    public final void setIcon(String icon) {
      this.icon = icon;
    }

    public final void setContent(InboxContentRecord.Adapter content) {
      this.content = content;
    }

    public final void setContentInboxId(String contentInboxId) {
      this.contentInboxId = contentInboxId;
    }

    public final void setContentId(String contentId) {
      this.contentId = contentId;
    }

    public final void setTitle(String title) {
      this.title = title;
    }

    public final void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
    }

    /**
     * Merges a map into this object: a key that is present overwrites its field even when its
     * value is null, and a missing key leaves the field as it was. Each value must already be a
     * String, or a Boolean for viewed and archived, or the cast throws ClassCastException; for
     * example viewed held as Integer 1 fails. Nested records are not read from the map.
     */
    public final void addFromContentValues(@NonNull ContentValues contentValues) {
      if (contentValues.containsKey("id")) {
        id = (String) contentValues.get("id");
      }

      if (contentValues.containsKey("action")) {
        action = (String) contentValues.get("action");
      }

      if (contentValues.containsKey("created")) {
        created = (String) contentValues.get("created");
      }

      // Only a Boolean or null passes this cast; a value of any other type under this key throws
      // before later keys are read, leaving earlier fields already changed.
      if (contentValues.containsKey("viewed")) {
        viewed = (Boolean) contentValues.get("viewed");
      }

      if (contentValues.containsKey("archived")) {
        archived = (Boolean) contentValues.get("archived");
      }

      if (contentValues.containsKey("resourceInboxId")) {
        resourceInboxId = (String) contentValues.get("resourceInboxId");
      }

      if (contentValues.containsKey("resourceType")) {
        resourceType = (String) contentValues.get("resourceType");
      }

      if (contentValues.containsKey("resourceId")) {
        resourceId = (String) contentValues.get("resourceId");
      }

      if (contentValues.containsKey("childResourceId")) {
        childResourceId = (String) contentValues.get("childResourceId");
      }

      if (contentValues.containsKey("resourceParentType")) {
        resourceParentType = (String) contentValues.get("resourceParentType");
      }

      if (contentValues.containsKey("resourceParentId")) {
        resourceParentId = (String) contentValues.get("resourceParentId");
      }

      if (contentValues.containsKey("fromInboxId")) {
        fromInboxId = (String) contentValues.get("fromInboxId");
      }

      if (contentValues.containsKey("fromType")) {
        fromType = (String) contentValues.get("fromType");
      }

      if (contentValues.containsKey("fromId")) {
        fromId = (String) contentValues.get("fromId");
      }

      if (contentValues.containsKey("icon")) {
        icon = (String) contentValues.get("icon");
      }

      if (contentValues.containsKey("contentInboxId")) {
        contentInboxId = (String) contentValues.get("contentInboxId");
      }

      if (contentValues.containsKey("contentId")) {
        contentId = (String) contentValues.get("contentId");
      }

      if (contentValues.containsKey("title")) {
        title = (String) contentValues.get("title");
      }

      if (contentValues.containsKey("subtitle")) {
        subtitle = (String) contentValues.get("subtitle");
      }
    }

    /**
     * Getters return the fields as they are, with no defaults, so any of them can be null.
     */
    @Nullable
    @Override
    public final String id() {
      return id;
    }

    @Nullable
    @Override
    public final String action() {
      return action;
    }

    @Nullable
    @Override
    public final String created() {
      return created;
    }

    @Nullable
    @Override
    public final Boolean viewed() {
      return viewed;
    }

    @Nullable
    @Override
    public final Boolean archived() {
      return archived;
    }

    /**
     * Returns the nested object set by Gson, a setter or the builder; CursorProxy's counterpart
     * returns null in every case.
     */
    @Nullable
    @Override
    public final InboxResourceRecord.Adapter resource() {
      return resource;
    }

    @Nullable
    @Override
    public final String resourceInboxId() {
      return resourceInboxId;
    }

    @Nullable
    @Override
    public final String resourceType() {
      return resourceType;
    }

    @Nullable
    @Override
    public final String resourceId() {
      return resourceId;
    }

    @Nullable
    @Override
    public final InboxResourceParentRecord.Adapter parent() {
      return parent;
    }

    @Nullable
    @Override
    public final String childResourceId() {
      return childResourceId;
    }

    @Nullable
    @Override
    public final String resourceParentType() {
      return resourceParentType;
    }

    @Nullable
    @Override
    public final String resourceParentId() {
      return resourceParentId;
    }

    @Nullable
    @Override
    public final InboxFromRecord.Adapter from() {
      return from;
    }

    @Nullable
    @Override
    public final String fromInboxId() {
      return fromInboxId;
    }

    @Nullable
    @Override
    public final String fromType() {
      return fromType;
    }

    @Nullable
    @Override
    public final String fromId() {
      return fromId;
    }

    @Nullable
    @Override
    public final String icon() {
      return icon;
    }

    @Nullable
    @Override
    public final InboxContentRecord.Adapter content() {
      return content;
    }

    @Nullable
    @Override
    public final String contentInboxId() {
      return contentInboxId;
    }

    /**
     * This field is also what getId returns, so setId and setContentId change both answers.
     */
    @Nullable
    @Override
    public final String contentId() {
      return contentId;
    }

    @Nullable
    @Override
    public final String title() {
      return title;
    }

    @Nullable
    @Override
    public final String subtitle() {
      return subtitle;
    }

    // The generic id of this record is its content id.
    @Nullable
    @Override
    public final String getId() {
      return contentId;
    }

    /**
     * Empty instance for Gson or for filling through setters; every constructor here passes the
     * same 0 to ResponseAdapter.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Parameter order differs from field order: content, from and resource come right after
     * archived, and parent comes after resourceId. Callers passing positional arguments, such as
     * buildFromCursor, must follow this order, since swapping two String parameters still
     * compiles.
     */
    private Adapter(String id, String action, String created, Boolean viewed,
        Boolean archived, InboxContentRecord.Adapter content, InboxFromRecord.Adapter from,
        InboxResourceRecord.Adapter resource, String resourceInboxId,
        String resourceType, String resourceId, InboxResourceParentRecord.Adapter parent,
        String childResourceId, String resourceParentType, String resourceParentId,
        String fromInboxId, String fromType, String fromId,
        String icon, String contentInboxId, String contentId,
        String title, String subtitle) {
      super(0);
      this.id = id;
      this.action = action;
      this.created = created;
      this.viewed = viewed;
      this.archived = archived;
      this.content = content;
      this.from = from;
      this.resource = resource;
      this.resourceInboxId = resourceInboxId;
      this.resourceType = resourceType;
      this.resourceId = resourceId;
      this.parent = parent;
      this.childResourceId = childResourceId;
      this.resourceParentType = resourceParentType;
      this.resourceParentId = resourceParentId;
      this.fromInboxId = fromInboxId;
      this.fromType = fromType;
      this.fromId = fromId;
      this.icon = icon;
      this.contentInboxId = contentInboxId;
      this.contentId = contentId;
      this.title = title;
      this.subtitle = subtitle;
    }

    /**
     * Public route to the private constructor; the trailing int is ignored, and it is what gives
     * this overload a signature distinct from the private one.
     */
    public Adapter(String id, String action, String created, Boolean viewed,
        Boolean archived, InboxContentRecord.Adapter content, InboxFromRecord.Adapter from,
        InboxResourceRecord.Adapter resource, String resourceInboxId,
        String resourceType, String resourceId, InboxResourceParentRecord.Adapter parent,
        String childResourceId, String resourceParentType, String resourceParentId,
        String fromInboxId, String fromType, String fromId,
        String icon, String contentInboxId, String contentId,
        String title, String subtitle, int i) {
      this(id, action, created, viewed, archived, content, from, resource, resourceInboxId,
          resourceType, resourceId, parent, childResourceId, resourceParentType, resourceParentId,
          fromInboxId, fromType, fromId, icon, contentInboxId, contentId, title, subtitle);
    }

    /**
     * Each call returns a fresh Builder with every field null.
     */
    public static Builder builder() {
      return new Builder(0);
    }

    /**
     * Copies every getter of any InboxFullView into a detached Adapter; nested records are passed
     * by reference, not cloned. Given a CursorProxy, it reads the cursor's current row at the time
     * of the call, and the nested records come back null.
     */
    @NonNull
    public static Adapter copy(@NonNull InboxFullView view) {
      return Adapter.builder()
          .id(view.id())
          .action(view.action())
          .created(view.created())
          .viewed(view.viewed())
          .archived(view.archived())
          .content(view.content())
          .from(view.from())
          .resource(view.resource())
          .resourceInboxId(view.resourceInboxId())
          .resourceType(view.resourceType())
          .resourceId(view.resourceId())
          .parent(view.parent())
          .childResourceId(view.childResourceId())
          .resourceParentType(view.resourceParentType())
          .resourceParentId(view.resourceParentId())
          .fromInboxId(view.fromInboxId())
          .fromType(view.fromType())
          .fromId(view.fromId())
          .icon(view.icon())
          .contentInboxId(view.contentInboxId())
          .contentId(view.contentId())
          .title(view.title())
          .subtitle(view.subtitle())
          .build();
    }

    /**
     * Collects values and creates the Adapter in one step; an unset field stays null, and build
     * can be called again to get another Adapter with the same values.
     */
    public static final class Builder {

      private String id;

      private String action;

      private String created;

      private Boolean viewed;

      private Boolean archived;

      private InboxResourceRecord.Adapter resource;

      private String resourceInboxId;

      private String resourceType;

      private String resourceId;

      private InboxResourceParentRecord.Adapter parent;

      private String childResourceId;

      private String resourceParentType;

      private String resourceParentId;

      private InboxFromRecord.Adapter from;

      private String fromInboxId;

      private String fromType;

      private String fromId;

      private String icon;

      private InboxContentRecord.Adapter content;

      private String contentInboxId;

      private String contentId;

      private String title;

      private String subtitle;

      /**
       * Both constructors leave every field null; the int of the other constructor is ignored.
       */
      public Builder() {
        super();
      }

      public Builder(int i) {
      }

      @NonNull
      public final Builder action(String action) {
        this.action = action;
        return this;
      }

      @NonNull
      public final Builder archived(Boolean archived) {
        this.archived = archived;
        return this;
      }

      @NonNull
      public final Builder childResourceId(String childResourceId) {
        this.childResourceId = childResourceId;
        return this;
      }

      @NonNull
      public final Builder content(InboxContentRecord.Adapter content) {
        this.content = content;
        return this;
      }

      @NonNull
      public final Builder contentId(String contentId) {
        this.contentId = contentId;
        return this;
      }

      @NonNull
      public final Builder contentInboxId(String contentInboxId) {
        this.contentInboxId = contentInboxId;
        return this;
      }

      @NonNull
      public final Builder created(String created) {
        this.created = created;
        return this;
      }

      @NonNull
      public final Builder from(InboxFromRecord.Adapter from) {
        this.from = from;
        return this;
      }

      @NonNull
      public final Builder fromId(String fromId) {
        this.fromId = fromId;
        return this;
      }

      @NonNull
      public final Builder fromInboxId(String fromInboxId) {
        this.fromInboxId = fromInboxId;
        return this;
      }

      @NonNull
      public final Builder fromType(String fromType) {
        this.fromType = fromType;
        return this;
      }

      @NonNull
      public final Builder icon(String icon) {
        this.icon = icon;
        return this;
      }

      @NonNull
      public final Builder id(String id) {
        this.id = id;
        return this;
      }

      @NonNull
      public final Builder parent(InboxResourceParentRecord.Adapter parent) {
        this.parent = parent;
        return this;
      }

      @NonNull
      public final Builder resource(InboxResourceRecord.Adapter resource) {
        this.resource = resource;
        return this;
      }

      @NonNull
      public final Builder resourceId(String resourceId) {
        this.resourceId = resourceId;
        return this;
      }

      @NonNull
      public final Builder resourceInboxId(String resourceInboxId) {
        this.resourceInboxId = resourceInboxId;
        return this;
      }

      @NonNull
      public final Builder resourceParentId(String resourceParentId) {
        this.resourceParentId = resourceParentId;
        return this;
      }

      @NonNull
      public final Builder resourceParentType(String resourceParentType) {
        this.resourceParentType = resourceParentType;
        return this;
      }

      @NonNull
      public final Builder resourceType(String resourceType) {
        this.resourceType = resourceType;
        return this;
      }

      @NonNull
      public final Builder subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
      }

      @NonNull
      public final Builder title(String title) {
        this.title = title;
        return this;
      }

      @NonNull
      public final Builder viewed(Boolean viewed) {
        this.viewed = viewed;
        return this;
      }

      /**
       * Goes through the public constructor with a trailing 0, passing arguments in that
       * constructor's order (content, from, resource after archived) rather than the field order
       * above.
       */
      @NonNull
      public final Adapter build() {
        return new Adapter(this.id, this.action, this.created, this.viewed, this.archived, this.content, this.from, this.resource, this.resourceInboxId, this.resourceType, this.resourceId, this.parent, this.childResourceId, this.resourceParentType, this.resourceParentId, this.fromInboxId, this.fromType, this.fromId, this.icon, this.contentInboxId, this.contentId, this.title, this.subtitle, 0);
      }
    }
  }

  /**
   * The 19 scalar columns, in the same order getContentValues writes them; no nested record has a
   * column here.
   */
  private static final String[] PROJECTION = {
      Projections.id(), Projections.action(), Projections.created(), Projections.viewed(), Projections.archived(), Projections.resourceInboxId(), Projections.resourceType(), Projections.resourceId(), Projections.childResourceId(), Projections.resourceParentType(), Projections.resourceParentId(), Projections.fromInboxId(), Projections.fromType(), Projections.fromId(), Projections.icon(), Projections.contentInboxId(), Projections.contentId(), Projections.title(), Projections.subtitle()};

  /**
   * Returns a new copy each time, so a caller that changes the array cannot alter what later
   * callers receive.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * Each call starts an empty map, independent of any earlier builder.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder(0);
  }

  /**
   * Snapshots the cursor's current row into an Adapter; values are read now, so moving or closing
   * the cursor afterwards does not change the result. A missing or NULL column, a closed cursor,
   * or a position past the last row gives a null field. The fresh HashMap means every column index
   * is looked up again on each call.
   */
  public static final InboxFullView buildFromCursor(Cursor cursor) {
    CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap(), 0);
    // Nested records are not stored in the view, so they stay null.
    return new Adapter(
        cursorProxy.id(), cursorProxy.action(), cursorProxy.created(),
        cursorProxy.viewed(), cursorProxy.archived(),
        null, null, null,
        cursorProxy.resourceInboxId(), cursorProxy.resourceType(), cursorProxy.resourceId(),
        null, cursorProxy.childResourceId(),
        cursorProxy.resourceParentType(), cursorProxy.resourceParentId(),
        cursorProxy.fromInboxId(), cursorProxy.fromType(), cursorProxy.fromId(),
        cursorProxy.icon(),
        cursorProxy.contentInboxId(), cursorProxy.contentId(),
        cursorProxy.title(), cursorProxy.subtitle(),
        0
    );
  }

  /**
   * Same as the single-argument form but reuses the caller's index cache, so when reading many
   * rows of one cursor each column name is resolved once. Share a cache only among cursors with
   * the same column layout, because indices are stored by name alone, and keep its values Integer.
   */
  public static final InboxFullView buildFromCursor(Cursor cursor, HashMap cache) {
    CursorProxy cursorProxy = new CursorProxy(cursor, cache, 0);
    // Nested records are not stored in the view, so they stay null.
    return new Adapter(
        cursorProxy.id(), cursorProxy.action(), cursorProxy.created(),
        cursorProxy.viewed(), cursorProxy.archived(),
        null, null, null,
        cursorProxy.resourceInboxId(), cursorProxy.resourceType(), cursorProxy.resourceId(),
        null, cursorProxy.childResourceId(),
        cursorProxy.resourceParentType(), cursorProxy.resourceParentId(),
        cursorProxy.fromInboxId(), cursorProxy.fromType(), cursorProxy.fromId(),
        cursorProxy.icon(),
        cursorProxy.contentInboxId(), cursorProxy.contentId(),
        cursorProxy.title(), cursorProxy.subtitle(),
        0
    );
  }

  /**
   * Unlike buildFromCursor, returns a live view: each getter reads the row the cursor is on when
   * called, so moving the cursor changes what the same object returns.
   */
  public static InboxFullView wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor, new HashMap(), 0);
  }

  /**
   * Live view with a caller-supplied index cache; the same sharing rule as buildFromCursor(Cursor,
   * HashMap) applies.
   */
  public static InboxFullView wrapCursor(Cursor cursor, HashMap cache) {
    return new CursorProxy(cursor, cache, 0);
  }

  /**
   * Holds no values of its own; each getter resolves its column through the cache and reads the
   * cursor, so results depend on the cursor's state and position at call time.
   */
  public static final class CursorProxy implements InboxFullView {

    /**
     * Maps column name to index, possibly shared with other proxies; it also holds -1 for names
     * the cursor lacks.
     */
    private final HashMap mCachedColumnIndexCache;

    /**
     * Not owned here: the proxy only reads the cursor and never moves or closes it, so the caller
     * controls its position and lifetime.
     */
    private final Cursor cursor;

    @Nullable
    @Override
    public final String id() {
      int columnIndex = lookupColumnIndexCached(Projections.id());
      // Returns null rather than throwing when the column is absent (-1), the cursor is closed,
      // the index is beyond the column count, the position is at or past the row count, or the
      // value is SQL NULL; for example after moveToLast and then moveToNext the position equals
      // getCount and this yields null.
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String action() {
      int columnIndex = lookupColumnIndexCached(Projections.action());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String created() {
      int columnIndex = lookupColumnIndexCached(Projections.created());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final Boolean viewed() {
      int columnIndex = lookupColumnIndexCached(Projections.viewed());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        // Any nonzero stored number reads as true: 1 and 2 both give true, 0 gives false, and a
        // NULL column was already turned into null above.
        boolean value = cursor.getShort(columnIndex) != 0;
        return value;
      }

      return null;
    }

    @Nullable
    @Override
    public final Boolean archived() {
      int columnIndex = lookupColumnIndexCached(Projections.archived());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        // Same numeric rule as viewed: nonzero is true, zero is false.
        boolean value = cursor.getShort(columnIndex) != 0;
        return value;
      }

      return null;
    }

    @Nullable
    @Override
    public final String resourceInboxId() {
      int columnIndex = lookupColumnIndexCached(Projections.resourceInboxId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String resourceType() {
      int columnIndex = lookupColumnIndexCached(Projections.resourceType());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String resourceId() {
      int columnIndex = lookupColumnIndexCached(Projections.resourceId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String childResourceId() {
      // Like every String getter here, the same guards apply, so an absent column and a NULL value
      // look the same to the caller.
      int columnIndex = lookupColumnIndexCached(Projections.childResourceId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String resourceParentType() {
      int columnIndex = lookupColumnIndexCached(Projections.resourceParentType());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String resourceParentId() {
      int columnIndex = lookupColumnIndexCached(Projections.resourceParentId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String fromInboxId() {
      int columnIndex = lookupColumnIndexCached(Projections.fromInboxId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String fromType() {
      int columnIndex = lookupColumnIndexCached(Projections.fromType());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String fromId() {
      int columnIndex = lookupColumnIndexCached(Projections.fromId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String icon() {
      int columnIndex = lookupColumnIndexCached(Projections.icon());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String contentInboxId() {
      int columnIndex = lookupColumnIndexCached(Projections.contentInboxId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String contentId() {
      // The value Adapter.getId would return once this row is copied with copy or buildFromCursor.
      int columnIndex = lookupColumnIndexCached(Projections.contentId());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String title() {
      int columnIndex = lookupColumnIndexCached(Projections.title());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    @Nullable
    @Override
    public final String subtitle() {
      // Last scalar column; after it, only the nested-record getters remain, and none of them
      // touches the cursor.
      int columnIndex = lookupColumnIndexCached(Projections.subtitle());
      if (columnIndex != -1 && !cursor.isClosed() && (columnIndex < cursor.getColumnCount()) &&
          (cursor.getPosition() < cursor.getCount()) && !cursor.isNull(columnIndex)) {
        return cursor.getString(columnIndex);
      }

      return null;
    }

    /**
     * Nested records have no column, so the proxy cannot rebuild them and returns null; copy and
     * buildFromCursor carry that null into the Adapter they create.
     */
    @Nullable
    @Override
    public final InboxResourceRecord.Adapter resource() {
      return null;
    }

    @Nullable
    @Override
    public final InboxResourceParentRecord.Adapter parent() {
      return null;
    }

    @Nullable
    @Override
    public final InboxFromRecord.Adapter from() {
      return null;
    }

    @Nullable
    @Override
    public final InboxContentRecord.Adapter content() {
      return null;
    }

    /**
     * Caches the result of getColumnIndex on first use, including -1 for a missing column, so
     * later calls skip the name search. A cached index is trusted without checking it against this
     * cursor, which is why the getters also compare it with getColumnCount.
     */
    private final int lookupColumnIndexCached(String key) {
      if (!mCachedColumnIndexCache.containsKey(key)) {
        int index = cursor.getColumnIndex(key);
        mCachedColumnIndexCache.put(key, index);
        return index;
      }
      // The stored value must be an Integer; any other type placed under this key in a shared
      // cache throws ClassCastException here.
      return ((Integer) mCachedColumnIndexCache.get(key)).intValue();
    }

    /**
     * The int is ignored; this public form is what the static factories call.
     */
    public CursorProxy(Cursor cursor, HashMap cache, int i) {
      this(cursor, cache);
    }

    /**
     * Keeps the cache by reference, so entries added by one proxy are seen by every proxy holding
     * the same map.
     */
    private CursorProxy(Cursor cursor, HashMap cache) {
      super();
      this.cursor = cursor;
      this.mCachedColumnIndexCache = cache;
    }
  }
}
