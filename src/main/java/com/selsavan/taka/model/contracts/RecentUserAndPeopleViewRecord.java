/*
 * Maps one row of a combined recent-user and people view between three forms: cursor columns,
 * ContentValues, and an object Gson can fill. The column names appear as string literals in the
 * projection array, the Projections helpers, ContentValuesBuilder, the SerializedName annotations
 * of Adapter and CursorProxy, so renaming or adding a column means changing each of these places.
 * CursorProxy reads the cursor's current row on demand through a cache that maps names to indexes.
 * buildFromCursor copies those reads into an Adapter through its Builder, so the result does not
 * depend on the cursor position. Adapter turns itself into ContentValues by skipping null fields,
 * and merges ContentValues back by overwriting only the keys that are present.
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

public final class RecentUserAndPeopleViewRecord {

  /**
   * The 27 column names, in the same order as the fields everywhere else. The array is private and
   * handed out only through projection(), which returns a copy, so a caller that edits its array
   * cannot change the columns other queries ask for. The trailing comma before the closing brace
   * is legal Java and adds no element.
   */
  private static final String[] PROJECTION =
      new String[] {
          "pageId",
          "userId",
          "instanceId",
          "read",
          "sortOrder",
          "id",
          "avatarKey",
          "displayName",
          "emailAddress",
          "phoneNumber",
          "deskPhoneNumber",
          "title",
          "department",
          "location",
          "active",
          "systemUser",
          "followers",
          "likes",
          "profileViews",
          "comments",
          "invitationsCount",
          "profileScore",
          "totalScore",
          "created",
          "followerUserId",
          "followingId",
          "followerOrder",

      };

  /**
   * Each method returns the exact column name its own name spells, so callers can refer to a
   * column without repeating the literal. These strings must stay equal to the ones in PROJECTION
   * and CursorProxy. Otherwise a lookup by name gets -1 from the cursor and the proxy returns null
   * for that column.
   */
  public static final class Projections {

    public static String pageId() {
      return "pageId";
    }

    public static String userId() {
      return "userId";
    }

    public static String instanceId() {
      return "instanceId";
    }

    public static String read() {
      return "read";
    }

    public static String sortOrder() {
      return "sortOrder";
    }

    public static String id() {
      return "id";
    }

    public static String avatarKey() {
      return "avatarKey";
    }

    public static String displayName() {
      return "displayName";
    }

    public static String emailAddress() {
      return "emailAddress";
    }

    public static String phoneNumber() {
      return "phoneNumber";
    }

    public static String deskPhoneNumber() {
      return "deskPhoneNumber";
    }

    public static String title() {
      return "title";
    }

    public static String department() {
      return "department";
    }

    public static String location() {
      return "location";
    }

    public static String active() {
      return "active";
    }

    public static String systemUser() {
      return "systemUser";
    }

    public static String followers() {
      return "followers";
    }

    public static String likes() {
      return "likes";
    }

    public static String profileViews() {
      return "profileViews";
    }

    public static String comments() {
      return "comments";
    }

    public static String invitationsCount() {
      return "invitationsCount";
    }

    public static String profileScore() {
      return "profileScore";
    }

    public static String totalScore() {
      return "totalScore";
    }

    public static String created() {
      return "created";
    }

    public static String followerUserId() {
      return "followerUserId";
    }

    public static String followingId() {
      return "followingId";
    }

    public static String followerOrder() {
      return "followerOrder";
    }

  }

  /**
   * Each call returns a new builder with its own empty map, so values from one row never carry
   * over into the next; getContentValues relies on this for its fresh result.
   */
  public static ContentValuesBuilder contentValuesBuilder() {
    return new ContentValuesBuilder();
  }

  /**
   * Fluent writer for ContentValues keyed by the column names. Only keys whose setter was called
   * end up in the map, so a map passed to an insert or update carries just those columns.
   */
  public static final class ContentValuesBuilder {

    /**
     * Changed in place by every setter; calling the same setter twice replaces the earlier value,
     * so the last call wins.
     */
    private final ContentValues contentValues = new ContentValues();

    /**
     * Private, so contentValuesBuilder() is the only way to get one, and it always starts from an
     * empty map.
     */
    private ContentValuesBuilder() {
    }

    public ContentValuesBuilder pageId(String pageId) {
      contentValues.put("pageId", pageId);
      return this;
    }

    public ContentValuesBuilder userId(String userId) {
      contentValues.put("userId", userId);
      return this;
    }

    public ContentValuesBuilder instanceId(String instanceId) {
      contentValues.put("instanceId", instanceId);
      return this;
    }

    /**
     * This picks the Boolean overload of ContentValues.put. A null argument still adds the key
     * with a null value, which is not the same as never calling the setter. CursorProxy later
     * reads this column back as a short compared with zero.
     */
    public ContentValuesBuilder read(Boolean read) {
      contentValues.put("read", read);
      return this;
    }

    public ContentValuesBuilder sortOrder(Integer sortOrder) {
      contentValues.put("sortOrder", sortOrder);
      return this;
    }

    public ContentValuesBuilder id(String id) {
      contentValues.put("id", id);
      return this;
    }

    public ContentValuesBuilder avatarKey(String avatarKey) {
      contentValues.put("avatarKey", avatarKey);
      return this;
    }

    public ContentValuesBuilder displayName(String displayName) {
      contentValues.put("displayName", displayName);
      return this;
    }

    public ContentValuesBuilder emailAddress(String emailAddress) {
      contentValues.put("emailAddress", emailAddress);
      return this;
    }

    public ContentValuesBuilder phoneNumber(String phoneNumber) {
      contentValues.put("phoneNumber", phoneNumber);
      return this;
    }

    public ContentValuesBuilder deskPhoneNumber(String deskPhoneNumber) {
      contentValues.put("deskPhoneNumber", deskPhoneNumber);
      return this;
    }

    public ContentValuesBuilder title(String title) {
      contentValues.put("title", title);
      return this;
    }

    public ContentValuesBuilder department(String department) {
      contentValues.put("department", department);
      return this;
    }

    public ContentValuesBuilder location(String location) {
      contentValues.put("location", location);
      return this;
    }

    public ContentValuesBuilder active(Boolean active) {
      contentValues.put("active", active);
      return this;
    }

    public ContentValuesBuilder systemUser(Boolean systemUser) {
      contentValues.put("systemUser", systemUser);
      return this;
    }

    public ContentValuesBuilder followers(Integer followers) {
      contentValues.put("followers", followers);
      return this;
    }

    public ContentValuesBuilder likes(Integer likes) {
      contentValues.put("likes", likes);
      return this;
    }

    public ContentValuesBuilder profileViews(Integer profileViews) {
      contentValues.put("profileViews", profileViews);
      return this;
    }

    public ContentValuesBuilder comments(Integer comments) {
      contentValues.put("comments", comments);
      return this;
    }

    public ContentValuesBuilder invitationsCount(Integer invitationsCount) {
      contentValues.put("invitationsCount", invitationsCount);
      return this;
    }

    public ContentValuesBuilder profileScore(Integer profileScore) {
      contentValues.put("profileScore", profileScore);
      return this;
    }

    /**
     * Unlike the other score and count setters, this one takes a String. That matches the String
     * field in Adapter and the getString read in CursorProxy, so the column is written and read as
     * text throughout.
     */
    public ContentValuesBuilder totalScore(String totalScore) {
      contentValues.put("totalScore", totalScore);
      return this;
    }

    /**
     * This is the only setter that takes a Long. addFromContentValues casts this key to Long, so a
     * map filled elsewhere with an Integer under "created" makes that cast throw
     * ClassCastException.
     */
    public ContentValuesBuilder created(Long created) {
      contentValues.put("created", created);
      return this;
    }

    public ContentValuesBuilder followerUserId(String followerUserId) {
      contentValues.put("followerUserId", followerUserId);
      return this;
    }

    public ContentValuesBuilder followingId(String followingId) {
      contentValues.put("followingId", followingId);
      return this;
    }

    public ContentValuesBuilder followerOrder(Integer followerOrder) {
      contentValues.put("followerOrder", followerOrder);
      return this;
    }

    /**
     * Returns the builder's own ContentValues instance rather than a new one, so a setter called
     * after build still changes the map that was already handed out.
     */
    public ContentValues build() {
      return contentValues;
    }

  }

  /**
   * Plain holder for one row. Gson can fill it from JSON through the SerializedName keys, which
   * equal the column names. It can also be built field by field through Builder, copied from any
   * RecentUserAndPeopleView such as a CursorProxy, merged from ContentValues, or filled through
   * setters. Every field is a boxed type and may be null, and getContentValues leaves null fields
   * out of its map.
   */
  public static final class Adapter extends ResponseAdapter
      implements RecentUserAndPeopleView {

    /**
     * These SerializedName keys are identical to the column names, so a single spelling serves
     * JSON, ContentValues and the cursor columns.
     */
    @SerializedName("pageId")
    private String pageId;

    @SerializedName("userId")
    private String userId;

    @SerializedName("instanceId")
    private String instanceId;

    @SerializedName("read")
    private Boolean read;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    @SerializedName("id")
    private String id;

    @SerializedName("avatarKey")
    private String avatarKey;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("emailAddress")
    private String emailAddress;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("deskPhoneNumber")
    private String deskPhoneNumber;

    @SerializedName("title")
    private String title;

    @SerializedName("department")
    private String department;

    @SerializedName("location")
    private String location;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("systemUser")
    private Boolean systemUser;

    @SerializedName("followers")
    private Integer followers;

    @SerializedName("likes")
    private Integer likes;

    @SerializedName("profileViews")
    private Integer profileViews;

    @SerializedName("comments")
    private Integer comments;

    @SerializedName("invitationsCount")
    private Integer invitationsCount;

    @SerializedName("profileScore")
    private Integer profileScore;

    @SerializedName("totalScore")
    private String totalScore;

    @SerializedName("created")
    private Long created;

    @SerializedName("followerUserId")
    private String followerUserId;

    @SerializedName("followingId")
    private String followingId;

    @SerializedName("followerOrder")
    private Integer followerOrder;

    /**
     * Starts an empty Builder, so every field of the resulting Adapter stays null unless its
     * setter is called.
     */
    public static Adapter.Builder builder() {
      return new Builder();
    }

    /**
     * Collects values before the Adapter is created, and any field left unset stays null. Each
     * setter returns the same builder, so calls can be chained. build can be called more than
     * once, and each call produces a separate Adapter from the values held at that moment.
     */
    public static final class Builder {

      private String pageId;

      private String userId;

      private String instanceId;

      private Boolean read;

      private Integer sortOrder;

      private String id;

      private String avatarKey;

      private String displayName;

      private String emailAddress;

      private String phoneNumber;

      private String deskPhoneNumber;

      private String title;

      private String department;

      private String location;

      private Boolean active;

      private Boolean systemUser;

      private Integer followers;

      private Integer likes;

      private Integer profileViews;

      private Integer comments;

      private Integer invitationsCount;

      private Integer profileScore;

      private String totalScore;

      private Long created;

      private String followerUserId;

      private String followingId;

      private Integer followerOrder;

      /**
       * Public, so callers can write new Adapter.Builder() directly; copy does exactly that.
       */
      public Builder() {
      }

      @NonNull
      public Adapter.Builder pageId(String pageId) {
        this.pageId = pageId;
        return this;
      }

      @NonNull
      public Adapter.Builder userId(String userId) {
        this.userId = userId;
        return this;
      }

      @NonNull
      public Adapter.Builder instanceId(String instanceId) {
        this.instanceId = instanceId;
        return this;
      }

      @NonNull
      public Adapter.Builder read(Boolean read) {
        this.read = read;
        return this;
      }

      @NonNull
      public Adapter.Builder sortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
        return this;
      }

      @NonNull
      public Adapter.Builder id(String id) {
        this.id = id;
        return this;
      }

      @NonNull
      public Adapter.Builder avatarKey(String avatarKey) {
        this.avatarKey = avatarKey;
        return this;
      }

      @NonNull
      public Adapter.Builder displayName(String displayName) {
        this.displayName = displayName;
        return this;
      }

      @NonNull
      public Adapter.Builder emailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
        return this;
      }

      @NonNull
      public Adapter.Builder phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
      }

      @NonNull
      public Adapter.Builder deskPhoneNumber(String deskPhoneNumber) {
        this.deskPhoneNumber = deskPhoneNumber;
        return this;
      }

      @NonNull
      public Adapter.Builder title(String title) {
        this.title = title;
        return this;
      }

      @NonNull
      public Adapter.Builder department(String department) {
        this.department = department;
        return this;
      }

      @NonNull
      public Adapter.Builder location(String location) {
        this.location = location;
        return this;
      }

      @NonNull
      public Adapter.Builder active(Boolean active) {
        this.active = active;
        return this;
      }

      @NonNull
      public Adapter.Builder systemUser(Boolean systemUser) {
        this.systemUser = systemUser;
        return this;
      }

      @NonNull
      public Adapter.Builder followers(Integer followers) {
        this.followers = followers;
        return this;
      }

      @NonNull
      public Adapter.Builder likes(Integer likes) {
        this.likes = likes;
        return this;
      }

      @NonNull
      public Adapter.Builder profileViews(Integer profileViews) {
        this.profileViews = profileViews;
        return this;
      }

      @NonNull
      public Adapter.Builder comments(Integer comments) {
        this.comments = comments;
        return this;
      }

      @NonNull
      public Adapter.Builder invitationsCount(Integer invitationsCount) {
        this.invitationsCount = invitationsCount;
        return this;
      }

      @NonNull
      public Adapter.Builder profileScore(Integer profileScore) {
        this.profileScore = profileScore;
        return this;
      }

      @NonNull
      public Adapter.Builder totalScore(String totalScore) {
        this.totalScore = totalScore;
        return this;
      }

      @NonNull
      public Adapter.Builder created(Long created) {
        this.created = created;
        return this;
      }

      @NonNull
      public Adapter.Builder followerUserId(String followerUserId) {
        this.followerUserId = followerUserId;
        return this;
      }

      @NonNull
      public Adapter.Builder followingId(String followingId) {
        this.followingId = followingId;
        return this;
      }

      @NonNull
      public Adapter.Builder followerOrder(Integer followerOrder) {
        this.followerOrder = followerOrder;
        return this;
      }

      /**
       * Hands the 27 values to the private constructor by position. Many neighbouring parameters
       * share a type; for example, pageId, userId and instanceId are all String. Reordering either
       * list would still compile and silently put values into the wrong fields, so the order here
       * must match the constructor's parameter list exactly.
       */
      @NonNull
      public Adapter build() {
        return new Adapter(
            this.pageId,
            this.userId,
            this.instanceId,
            this.read,
            this.sortOrder,
            this.id,
            this.avatarKey,
            this.displayName,
            this.emailAddress,
            this.phoneNumber,
            this.deskPhoneNumber,
            this.title,
            this.department,
            this.location,
            this.active,
            this.systemUser,
            this.followers,
            this.likes,
            this.profileViews,
            this.comments,
            this.invitationsCount,
            this.profileScore,
            this.totalScore,
            this.created,
            this.followerUserId,
            this.followingId,
            this.followerOrder

        );
      }

    }

    /**
     * Reached only through Builder.build. It stores each argument as given, with no checks, so
     * nulls pass straight through.
     */
    private Adapter(String pageId, String userId, String instanceId, Boolean read,
        Integer sortOrder, String id, String avatarKey, String displayName, String emailAddress,
        String phoneNumber, String deskPhoneNumber, String title, String department, String location,
        Boolean active, Boolean systemUser, Integer followers, Integer likes, Integer profileViews,
        Integer comments, Integer invitationsCount, Integer profileScore, String totalScore,
        Long created, String followerUserId, String followingId, Integer followerOrder) {
      // Passes 0 to ResponseAdapter, the same value the public no-argument constructor passes, so
      // objects built either way start with the same base state.
      super(0);
      this.pageId = pageId;
      this.userId = userId;
      this.instanceId = instanceId;
      this.read = read;
      this.sortOrder = sortOrder;
      this.id = id;
      this.avatarKey = avatarKey;
      this.displayName = displayName;
      this.emailAddress = emailAddress;
      this.phoneNumber = phoneNumber;
      this.deskPhoneNumber = deskPhoneNumber;
      this.title = title;
      this.department = department;
      this.location = location;
      this.active = active;
      this.systemUser = systemUser;
      this.followers = followers;
      this.likes = likes;
      this.profileViews = profileViews;
      this.comments = comments;
      this.invitationsCount = invitationsCount;
      this.profileScore = profileScore;
      this.totalScore = totalScore;
      this.created = created;
      this.followerUserId = followerUserId;
      this.followingId = followingId;
      this.followerOrder = followerOrder;

    }

    /**
     * Calls every accessor of the given view once and stores the values, producing an Adapter that
     * is detached from the source. With a CursorProxy as the source, this takes a snapshot of the
     * row the cursor is on at the moment of the call. A null argument throws NullPointerException
     * on the first accessor call.
     */
    public static Adapter copy(RecentUserAndPeopleView recentUserAndPeopleView) {
      return new Adapter.Builder()
          .pageId(recentUserAndPeopleView.pageId())
          .userId(recentUserAndPeopleView.userId())
          .instanceId(recentUserAndPeopleView.instanceId())
          .read(recentUserAndPeopleView.read())
          .sortOrder(recentUserAndPeopleView.sortOrder())
          .id(recentUserAndPeopleView.id())
          .avatarKey(recentUserAndPeopleView.avatarKey())
          .displayName(recentUserAndPeopleView.displayName())
          .emailAddress(recentUserAndPeopleView.emailAddress())
          .phoneNumber(recentUserAndPeopleView.phoneNumber())
          .deskPhoneNumber(recentUserAndPeopleView.deskPhoneNumber())
          .title(recentUserAndPeopleView.title())
          .department(recentUserAndPeopleView.department())
          .location(recentUserAndPeopleView.location())
          .active(recentUserAndPeopleView.active())
          .systemUser(recentUserAndPeopleView.systemUser())
          .followers(recentUserAndPeopleView.followers())
          .likes(recentUserAndPeopleView.likes())
          .profileViews(recentUserAndPeopleView.profileViews())
          .comments(recentUserAndPeopleView.comments())
          .invitationsCount(recentUserAndPeopleView.invitationsCount())
          .profileScore(recentUserAndPeopleView.profileScore())
          .totalScore(recentUserAndPeopleView.totalScore())
          .created(recentUserAndPeopleView.created())
          .followerUserId(recentUserAndPeopleView.followerUserId())
          .followingId(recentUserAndPeopleView.followingId())
          .followerOrder(recentUserAndPeopleView.followerOrder())
          .build();
    }

    /**
     * Leaves every field null. Gson can create the object through this constructor and then set
     * the fields it finds in the JSON, and addFromContentValues can fill in more afterwards.
     */
    public Adapter() {
      super(0);
    }

    /**
     * Merges a map into this object. A key that is present replaces its field, even when the value
     * is null, and a key that is absent leaves its field as it was. For example, a map holding
     * only department set to "Sales" changes department and keeps id, pageId and every other
     * field. A null map throws NullPointerException at the first containsKey call.
     */
    public final void addFromContentValues(ContentValues contentValues) {
      if (contentValues.containsKey("pageId")) {
        // Each cast must match the type stored under its key. A value of another type, such as a
        // Long under a String column, throws ClassCastException and stops the merge partway, and
        // the fields already handled stay changed.
        this.pageId = (String) contentValues.get("pageId");
      }

      if (contentValues.containsKey("userId")) {
        this.userId = (String) contentValues.get("userId");
      }

      if (contentValues.containsKey("instanceId")) {
        this.instanceId = (String) contentValues.get("instanceId");
      }

      if (contentValues.containsKey("read")) {
        // The value must be a Boolean object. An Integer 1 or 0 under this key fails the cast,
        // even though CursorProxy reads the same column from an integer.
        this.read = (Boolean) contentValues.get("read");
      }

      if (contentValues.containsKey("sortOrder")) {
        this.sortOrder = (Integer) contentValues.get("sortOrder");
      }

      if (contentValues.containsKey("id")) {
        this.id = (String) contentValues.get("id");
      }

      if (contentValues.containsKey("avatarKey")) {
        this.avatarKey = (String) contentValues.get("avatarKey");
      }

      if (contentValues.containsKey("displayName")) {
        this.displayName = (String) contentValues.get("displayName");
      }

      if (contentValues.containsKey("emailAddress")) {
        this.emailAddress = (String) contentValues.get("emailAddress");
      }

      if (contentValues.containsKey("phoneNumber")) {
        this.phoneNumber = (String) contentValues.get("phoneNumber");
      }

      if (contentValues.containsKey("deskPhoneNumber")) {
        this.deskPhoneNumber = (String) contentValues.get("deskPhoneNumber");
      }

      if (contentValues.containsKey("title")) {
        this.title = (String) contentValues.get("title");
      }

      if (contentValues.containsKey("department")) {
        this.department = (String) contentValues.get("department");
      }

      if (contentValues.containsKey("location")) {
        this.location = (String) contentValues.get("location");
      }

      if (contentValues.containsKey("active")) {
        this.active = (Boolean) contentValues.get("active");
      }

      if (contentValues.containsKey("systemUser")) {
        this.systemUser = (Boolean) contentValues.get("systemUser");
      }

      if (contentValues.containsKey("followers")) {
        this.followers = (Integer) contentValues.get("followers");
      }

      if (contentValues.containsKey("likes")) {
        this.likes = (Integer) contentValues.get("likes");
      }

      if (contentValues.containsKey("profileViews")) {
        this.profileViews = (Integer) contentValues.get("profileViews");
      }

      if (contentValues.containsKey("comments")) {
        this.comments = (Integer) contentValues.get("comments");
      }

      if (contentValues.containsKey("invitationsCount")) {
        this.invitationsCount = (Integer) contentValues.get("invitationsCount");
      }

      if (contentValues.containsKey("profileScore")) {
        this.profileScore = (Integer) contentValues.get("profileScore");
      }

      if (contentValues.containsKey("totalScore")) {
        this.totalScore = (String) contentValues.get("totalScore");
      }

      if (contentValues.containsKey("created")) {
        this.created = (Long) contentValues.get("created");
      }

      if (contentValues.containsKey("followerUserId")) {
        this.followerUserId = (String) contentValues.get("followerUserId");
      }

      if (contentValues.containsKey("followingId")) {
        this.followingId = (String) contentValues.get("followingId");
      }

      if (contentValues.containsKey("followerOrder")) {
        this.followerOrder = (Integer) contentValues.get("followerOrder");
      }

    }

    /**
     * Builds a fresh map that holds only the non-null fields. Because nulls are left out, this map
     * can never clear a column. Feeding it to addFromContentValues on another Adapter keeps that
     * Adapter's existing value for every field that was null here. For example, with only id set
     * to "42", the map holds exactly one key, id.
     */
    @Override
    public final ContentValues getContentValues() {
      final ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();

      // Skipping a null field, rather than putting null, leaves the key absent from the map
      // instead of writing an SQL NULL for it.
      if (this.pageId != null) {
        contentValuesBuilder.pageId(this.pageId);
      }
      if (this.userId != null) {
        contentValuesBuilder.userId(this.userId);
      }
      if (this.instanceId != null) {
        contentValuesBuilder.instanceId(this.instanceId);
      }
      if (this.read != null) {
        contentValuesBuilder.read(this.read);
      }
      if (this.sortOrder != null) {
        contentValuesBuilder.sortOrder(this.sortOrder);
      }
      if (this.id != null) {
        contentValuesBuilder.id(this.id);
      }
      if (this.avatarKey != null) {
        contentValuesBuilder.avatarKey(this.avatarKey);
      }
      if (this.displayName != null) {
        contentValuesBuilder.displayName(this.displayName);
      }
      if (this.emailAddress != null) {
        contentValuesBuilder.emailAddress(this.emailAddress);
      }
      if (this.phoneNumber != null) {
        contentValuesBuilder.phoneNumber(this.phoneNumber);
      }
      if (this.deskPhoneNumber != null) {
        contentValuesBuilder.deskPhoneNumber(this.deskPhoneNumber);
      }
      if (this.title != null) {
        contentValuesBuilder.title(this.title);
      }
      if (this.department != null) {
        contentValuesBuilder.department(this.department);
      }
      if (this.location != null) {
        contentValuesBuilder.location(this.location);
      }
      if (this.active != null) {
        contentValuesBuilder.active(this.active);
      }
      if (this.systemUser != null) {
        contentValuesBuilder.systemUser(this.systemUser);
      }
      if (this.followers != null) {
        contentValuesBuilder.followers(this.followers);
      }
      if (this.likes != null) {
        contentValuesBuilder.likes(this.likes);
      }
      if (this.profileViews != null) {
        contentValuesBuilder.profileViews(this.profileViews);
      }
      if (this.comments != null) {
        contentValuesBuilder.comments(this.comments);
      }
      if (this.invitationsCount != null) {
        contentValuesBuilder.invitationsCount(this.invitationsCount);
      }
      if (this.profileScore != null) {
        contentValuesBuilder.profileScore(this.profileScore);
      }
      if (this.totalScore != null) {
        contentValuesBuilder.totalScore(this.totalScore);
      }
      if (this.created != null) {
        contentValuesBuilder.created(this.created);
      }
      if (this.followerUserId != null) {
        contentValuesBuilder.followerUserId(this.followerUserId);
      }
      if (this.followingId != null) {
        contentValuesBuilder.followingId(this.followingId);
      }
      if (this.followerOrder != null) {
        contentValuesBuilder.followerOrder(this.followerOrder);
      }

      // Each call returns a new map, because contentValuesBuilder() always makes a new builder, so
      // callers may change it without affecting this object or later calls.
      return contentValuesBuilder.build();
    }

    /**
     * The accessors return the stored value as it is, null included. Nothing is read on demand
     * here, unlike in CursorProxy.
     */
    @Override
    @Nullable
    public final String pageId() {
      return this.pageId;
    }

    /**
     * The setters overwrite their field with no checks. A null is accepted and then makes
     * getContentValues leave that key out.
     */
    @Override
    public final void setPageId(String pageId) {
      this.pageId = pageId;
    }

    @Override
    @Nullable
    public final String userId() {
      return this.userId;
    }

    public final void setUserId(String userId) {
      this.userId = userId;
    }

    @Override
    @Nullable
    public final String instanceId() {
      return this.instanceId;
    }

    @Override
    public final void setInstanceId(String instanceId) {
      this.instanceId = instanceId;
    }

    @Override
    @Nullable
    public final Boolean read() {
      return this.read;
    }

    public final void setRead(Boolean read) {
      this.read = read;
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      return this.sortOrder;
    }

    public final void setSortOrder(Integer sortOrder) {
      this.sortOrder = sortOrder;
    }

    @Override
    @Nullable
    public final String id() {
      return this.id;
    }

    public final void setId(String id) {
      this.id = id;
    }

    /**
     * Returns the same field as id(), so the two always agree, whichever setter or merge last
     * changed it.
     */
    @Override
    @Nullable
    public final String getId() {
      return this.id;
    }

    @Override
    @Nullable
    public final String avatarKey() {
      return this.avatarKey;
    }

    public final void setAvatarKey(String avatarKey) {
      this.avatarKey = avatarKey;
    }

    @Override
    @Nullable
    public final String displayName() {
      return this.displayName;
    }

    public final void setDisplayName(String displayName) {
      this.displayName = displayName;
    }

    @Override
    @Nullable
    public final String emailAddress() {
      return this.emailAddress;
    }

    public final void setEmailAddress(String emailAddress) {
      this.emailAddress = emailAddress;
    }

    @Override
    @Nullable
    public final String phoneNumber() {
      return this.phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
    }

    @Override
    @Nullable
    public final String deskPhoneNumber() {
      return this.deskPhoneNumber;
    }

    public final void setDeskPhoneNumber(String deskPhoneNumber) {
      this.deskPhoneNumber = deskPhoneNumber;
    }

    @Override
    @Nullable
    public final String title() {
      return this.title;
    }

    public final void setTitle(String title) {
      this.title = title;
    }

    @Override
    @Nullable
    public final String department() {
      return this.department;
    }

    public final void setDepartment(String department) {
      this.department = department;
    }

    @Override
    @Nullable
    public final String location() {
      return this.location;
    }

    public final void setLocation(String location) {
      this.location = location;
    }

    @Override
    @Nullable
    public final Boolean active() {
      return this.active;
    }

    public final void setActive(Boolean active) {
      this.active = active;
    }

    @Override
    @Nullable
    public final Boolean systemUser() {
      return this.systemUser;
    }

    public final void setSystemUser(Boolean systemUser) {
      this.systemUser = systemUser;
    }

    @Override
    @Nullable
    public final Integer followers() {
      return this.followers;
    }

    public final void setFollowers(Integer followers) {
      this.followers = followers;
    }

    @Override
    @Nullable
    public final Integer likes() {
      return this.likes;
    }

    public final void setLikes(Integer likes) {
      this.likes = likes;
    }

    @Override
    @Nullable
    public final Integer profileViews() {
      return this.profileViews;
    }

    public final void setProfileViews(Integer profileViews) {
      this.profileViews = profileViews;
    }

    @Override
    @Nullable
    public final Integer comments() {
      return this.comments;
    }

    public final void setComments(Integer comments) {
      this.comments = comments;
    }

    @Override
    @Nullable
    public final Integer invitationsCount() {
      return this.invitationsCount;
    }

    public final void setInvitationsCount(Integer invitationsCount) {
      this.invitationsCount = invitationsCount;
    }

    @Override
    @Nullable
    public final Integer profileScore() {
      return this.profileScore;
    }

    public final void setProfileScore(Integer profileScore) {
      this.profileScore = profileScore;
    }

    @Override
    @Nullable
    public final String totalScore() {
      return this.totalScore;
    }

    public final void setTotalScore(String totalScore) {
      this.totalScore = totalScore;
    }

    @Override
    @Nullable
    public final Long created() {
      return this.created;
    }

    public final void setCreated(Long created) {
      this.created = created;
    }

    @Override
    @Nullable
    public final String followerUserId() {
      return this.followerUserId;
    }

    public final void setFollowerUserId(String followerUserId) {
      this.followerUserId = followerUserId;
    }

    @Override
    @Nullable
    public final String followingId() {
      return this.followingId;
    }

    public final void setFollowingId(String followingId) {
      this.followingId = followingId;
    }

    @Override
    @Nullable
    public final Integer followerOrder() {
      return this.followerOrder;
    }

    public final void setFollowerOrder(Integer followerOrder) {
      this.followerOrder = followerOrder;
    }

  }

  /**
   * Wraps the cursor in a proxy with a fresh cache of its own, then copies each column of the
   * current row into a new Adapter. The caller must have moved the cursor onto a row first. The
   * result does not change when the cursor moves on or closes. Calling this in a loop looks up
   * every column index again for each row; the overload below avoids that.
   */
  public static final RecentUserAndPeopleView buildFromCursor(Cursor cursor) {
    final RecentUserAndPeopleView proxy = wrapCursor(cursor);
    // Each proxy accessor is called once here, in PROJECTION order. Each accessor repeats its own
    // checks, so a column the cursor lacks simply becomes a null field rather than an error.
    return RecentUserAndPeopleViewRecord.Adapter.builder()
      .pageId(proxy.pageId())
      .userId(proxy.userId())
      .instanceId(proxy.instanceId())
      .read(proxy.read())
      .sortOrder(proxy.sortOrder())
      .id(proxy.id())
      .avatarKey(proxy.avatarKey())
      .displayName(proxy.displayName())
      .emailAddress(proxy.emailAddress())
      .phoneNumber(proxy.phoneNumber())
      .deskPhoneNumber(proxy.deskPhoneNumber())
      .title(proxy.title())
      .department(proxy.department())
      .location(proxy.location())
      .active(proxy.active())
      .systemUser(proxy.systemUser())
      .followers(proxy.followers())
      .likes(proxy.likes())
      .profileViews(proxy.profileViews())
      .comments(proxy.comments())
      .invitationsCount(proxy.invitationsCount())
      .profileScore(proxy.profileScore())
      .totalScore(proxy.totalScore())
      .created(proxy.created())
      .followerUserId(proxy.followerUserId())
      .followingId(proxy.followingId())
      .followerOrder(proxy.followerOrder()).build();
  }

  /**
   * Does the same copy as the one-argument version, but reads column indexes from the caller's map
   * and adds to it. The first row pays for the 27 getColumnIndex lookups, and later rows reuse
   * them. The map is keyed only by name and is never checked against the cursor. It must therefore
   * be shared only among cursors with an identical column layout, or cached indexes may point at
   * the wrong columns. Passing null throws NullPointerException at the first lookup.
   */
  public static final RecentUserAndPeopleView buildFromCursor(Cursor cursor,
      HashMap mCachedColumnIndexCache) {
    final RecentUserAndPeopleView proxy = wrapCursor(cursor,mCachedColumnIndexCache);
    return RecentUserAndPeopleViewRecord.Adapter.builder()
      .pageId(proxy.pageId())
      .userId(proxy.userId())
      .instanceId(proxy.instanceId())
      .read(proxy.read())
      .sortOrder(proxy.sortOrder())
      .id(proxy.id())
      .avatarKey(proxy.avatarKey())
      .displayName(proxy.displayName())
      .emailAddress(proxy.emailAddress())
      .phoneNumber(proxy.phoneNumber())
      .deskPhoneNumber(proxy.deskPhoneNumber())
      .title(proxy.title())
      .department(proxy.department())
      .location(proxy.location())
      .active(proxy.active())
      .systemUser(proxy.systemUser())
      .followers(proxy.followers())
      .likes(proxy.likes())
      .profileViews(proxy.profileViews())
      .comments(proxy.comments())
      .invitationsCount(proxy.invitationsCount())
      .profileScore(proxy.profileScore())
      .totalScore(proxy.totalScore())
      .created(proxy.created())
      .followerUserId(proxy.followerUserId())
      .followingId(proxy.followingId())
      .followerOrder(proxy.followerOrder()).build();
  }

  /**
   * Returns a new array on each call, so a caller's changes to it never reach PROJECTION.
   */
  public static String[] projection() {
    return Arrays.copyOf(PROJECTION, PROJECTION.length);
  }

  /**
   * The proxy reads the cursor live: each accessor reads whatever row the cursor is on at the
   * moment of the call, so values seen through it change as the cursor moves. Use buildFromCursor
   * when a fixed copy is needed.
   */
  public static RecentUserAndPeopleView wrapCursor(Cursor cursor) {
    return new CursorProxy(cursor,new HashMap());
  }

  /**
   * Lets several proxies share one index cache. The layout rule described for buildFromCursor
   * applies here too.
   */
  public static RecentUserAndPeopleView wrapCursor(Cursor cursor, HashMap mCachedColumnIndexCache) {
    return new CursorProxy(cursor,mCachedColumnIndexCache);
  }

  /**
   * On-demand view of a cursor row that stores no column values, only the cursor and the index
   * cache. Every accessor follows the same steps: it finds the index by name, then returns null
   * unless the index is valid, the cursor is open, the position is not past the end and the cell
   * is not SQL NULL.
   */
  public static final class CursorProxy implements RecentUserAndPeopleView {

    /**
     * The proxy never moves or closes this cursor; the code that created the cursor keeps control
     * of its position and lifetime.
     */
    private final Cursor cursor;

    /**
     * Raw map from column name to an Integer index. A result of -1 is cached as well, so a missing
     * column is looked up only once.
     */
    private final HashMap mCachedColumnIndexCache;

    private CursorProxy(final Cursor cursor,final HashMap mCachedColumnIndexCache) {
      this.cursor = cursor;
      this.mCachedColumnIndexCache = mCachedColumnIndexCache;
    }

    /**
     * The first call for a name asks the cursor and stores the answer, and later calls return the
     * stored Integer. For example, if "title" is not a column, getColumnIndex returns -1, which is
     * cached. Later title() calls then skip the lookup and return null at once.
     */
    private int lookupColumnIndexCached(String columnName) {
      if(!this.mCachedColumnIndexCache.containsKey(columnName)) {
          int index = this.cursor.getColumnIndex(columnName);
          this.mCachedColumnIndexCache.put(columnName, index);
          return index;
      }
      // This cast unboxes the cached value. A map that a caller filled beforehand with a
      // non-Integer value under a column name throws ClassCastException here.
      return (Integer)this.mCachedColumnIndexCache.get(columnName);
    }

    /**
     * Reads the cell as a short and compares it with zero, so 0 gives false and any other stored
     * number, such as 1 or 2, gives true. An SQL NULL or any failed check gives null, not false.
     */
    @Override
    @Nullable
    public final Boolean active() {
      final int index = lookupColumnIndexCached("active");
      // The conditions run left to right and stop at the first false one. So isNull, which reads
      // the cell, runs only after the index, open-state, column-count and position checks have
      // passed. The position check turns the after-last position into null: with getCount() at 3,
      // position 3 fails 3 < 3 and the method returns null instead of reading.
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final String avatarKey() {
      final int index = lookupColumnIndexCached("avatarKey");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    /**
     * Reads the cell with getInt. A NULL cell is caught by the isNull check first, so the method
     * returns null rather than 0.
     */
    @Override
    @Nullable
    public final Integer comments() {
      final int index = lookupColumnIndexCached("comments");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    /**
     * Reads the cell with getLong, so values beyond the int range keep their full width, matching
     * the Long field in Adapter.
     */
    @Override
    @Nullable
    public final Long created() {
      final int index = lookupColumnIndexCached("created");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getLong(index) : null;
    }

    @Override
    @Nullable
    public final String department() {
      final int index = lookupColumnIndexCached("department");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String deskPhoneNumber() {
      final int index = lookupColumnIndexCached("deskPhoneNumber");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String displayName() {
      final int index = lookupColumnIndexCached("displayName");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String emailAddress() {
      final int index = lookupColumnIndexCached("emailAddress");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Integer followerOrder() {
      // Follows the same integer rule as comments(): a missing column, a closed cursor or a NULL
      // cell gives null, never 0.
      final int index = lookupColumnIndexCached("followerOrder");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    @Override
    @Nullable
    public final String followerUserId() {
      final int index = lookupColumnIndexCached("followerUserId");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Integer followers() {
      final int index = lookupColumnIndexCached("followers");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    @Override
    @Nullable
    public final String followingId() {
      final int index = lookupColumnIndexCached("followingId");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String id() {
      final int index = lookupColumnIndexCached("id");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String instanceId() {
      // A plain text read; an empty string in the cell comes back as an empty string, since only
      // SQL NULL turns into null.
      final int index = lookupColumnIndexCached("instanceId");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Integer invitationsCount() {
      final int index = lookupColumnIndexCached("invitationsCount");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    @Override
    @Nullable
    public final Integer likes() {
      final int index = lookupColumnIndexCached("likes");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    @Override
    @Nullable
    public final String location() {
      final int index = lookupColumnIndexCached("location");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String pageId() {
      final int index = lookupColumnIndexCached("pageId");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String phoneNumber() {
      final int index = lookupColumnIndexCached("phoneNumber");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final Integer profileScore() {
      final int index = lookupColumnIndexCached("profileScore");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    @Override
    @Nullable
    public final Integer profileViews() {
      final int index = lookupColumnIndexCached("profileViews");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    /**
     * Uses the same short-to-Boolean rule as active(): any nonzero value is true.
     */
    @Override
    @Nullable
    public final Boolean read() {
      final int index = lookupColumnIndexCached("read");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final Integer sortOrder() {
      final int index = lookupColumnIndexCached("sortOrder");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getInt(index) : null;
    }

    @Override
    @Nullable
    public final Boolean systemUser() {
      final int index = lookupColumnIndexCached("systemUser");
      // Also uses the nonzero-is-true rule. A NULL cell gives null, so callers must not unbox the
      // result without checking it.
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getShort(index) != 0 : null;
    }

    @Override
    @Nullable
    public final String title() {
      final int index = lookupColumnIndexCached("title");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    /**
     * Reads the cell as a String, unlike the integer profileScore, matching the String type this
     * column has in ContentValuesBuilder and Adapter.
     */
    @Override
    @Nullable
    public final String totalScore() {
      final int index = lookupColumnIndexCached("totalScore");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

    @Override
    @Nullable
    public final String userId() {
      // Like every other accessor, this finds its column by name. The alphabetical order of these
      // methods therefore does not need to match the order of PROJECTION or of the cursor's
      // columns.
      final int index = lookupColumnIndexCached("userId");
      return index != -1 && !cursor.isClosed()
          && index < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index)
          ? cursor.getString(index) : null;
    }

  }

}
