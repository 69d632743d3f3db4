/*
 * Maps a nineteen-field user record between an Android Cursor, ContentValues and plain Java
 * objects that Gson can fill from JSON. Reading goes through CursorProxy, which answers each User
 * accessor straight from the cursor's current row; buildFromCursor drains those accessors into a
 * detached Adapter, and Adapter.copy does the same for any User. Writing goes the other way:
 * Adapter.getContentValues feeds its non-null fields into a ContentValuesBuilder, and
 * addFromContentValues merges a ContentValues back into an Adapter. Projections supplies the names
 * every path shares, and the same names appear in PROJECTION and the SerializedName annotations,
 * so a rename must touch all three.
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
 * Holds no state of its own; it only groups static factories and the nested types. Both
 * buildFromCursor overloads and the Adapter constructor take the nineteen values in one fixed
 * order, which is also the order of PROJECTION.
 */
public final class UserRecord {
    /**
     * Takes one snapshot of the cursor's current row: a temporary CursorProxy reads all nineteen
     * columns and hands them to the private Adapter constructor, so the result stays valid after
     * the cursor moves or closes. Columns that are missing, SQL NULL, or unreadable because the
     * cursor is closed or at or past its row count come back as null fields. The caller must
     * position the cursor first; nothing here moves it.
     */
    public static final User buildFromCursor(Cursor cursor) {
        // A fresh cache per call means every column name is resolved with getColumnIndex once per
        // snapshot; when converting many rows, the overload taking a HashMap lets that work be
        // shared.
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap());
        return new Adapter(
                cursorProxy.id(),
                cursorProxy.avatarKey(),
                cursorProxy.displayName(),
                cursorProxy.emailAddress(),
                cursorProxy.phoneNumber(),
                cursorProxy.deskPhoneNumber(),
                cursorProxy.title(),
                cursorProxy.department(),
                cursorProxy.location(),
                cursorProxy.active(),
                cursorProxy.systemUser(),
                cursorProxy.followers(),
                cursorProxy.likes(),
                cursorProxy.profileViews(),
                cursorProxy.comments(),
                cursorProxy.invitationsCount(),
                cursorProxy.profileScore(),
                cursorProxy.totalScore(),
                cursorProxy.created());
    }

    /**
     * Returns a live view rather than a copy: every accessor on the result re-reads the cursor, so
     * its answers change as the caller moves the cursor and turn to null once it closes. Useful
     * for reading a field or two per row without building an Adapter.
     */
    public static User wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Same live view, but with a caller-supplied column-index cache. Passing one map for all rows
     * of a cursor resolves each column name only once. The map is written to, and its entries are
     * tied to that cursor's column layout, so reusing it with a cursor whose columns differ would
     * return wrong indexes.
     */
    public static User wrapCursor(Cursor cursor, HashMap hashMap) {
        return new CursorProxy(cursor, hashMap);
    }

    /**
     * Snapshot variant of the single-argument buildFromCursor that fills and reuses the given
     * column-index cache, for loops that convert many rows of the same cursor; the map must follow
     * the same rules as for wrapCursor(Cursor, HashMap).
     */
    public static final User buildFromCursor(Cursor cursor, HashMap hashMap) {
        CursorProxy cursorProxy = new CursorProxy(cursor, hashMap);
        return new Adapter(
                cursorProxy.id(),
                cursorProxy.avatarKey(),
                cursorProxy.displayName(),
                cursorProxy.emailAddress(),
                cursorProxy.phoneNumber(),
                cursorProxy.deskPhoneNumber(),
                cursorProxy.title(),
                cursorProxy.department(),
                cursorProxy.location(),
                cursorProxy.active(),
                cursorProxy.systemUser(),
                cursorProxy.followers(),
                cursorProxy.likes(),
                cursorProxy.profileViews(),
                cursorProxy.comments(),
                cursorProxy.invitationsCount(),
                cursorProxy.profileScore(),
                cursorProxy.totalScore(),
                cursorProxy.created());
    }

    /**
     * Each call starts a new, empty ContentValues, so builders never share entries.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Column names in the same order as the Adapter constructor's parameters; each entry equals
     * the matching Projections method's value, e.g. index 9 is the active column.
     */
    private static final String[] PROJECTION = {"id", "avatarKey", "displayName", "emailAddress", "phoneNumber", "deskPhoneNumber", "title", "department", "location", "active", "systemUser", "followers", "likes", "profileViews", "comments", "invitationsCount", "profileScore", "totalScore", "created"};

    /**
     * Hands out a copy so a caller that edits the returned array, for example to drop columns from
     * a query, cannot change the shared PROJECTION seen by later callers.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Detached, mutable user record: Gson fills its fields by the SerializedName keys,
     * buildFromCursor and Builder fill them through the private constructor, and setters or
     * addFromContentValues change them afterwards. It keeps no reference to a cursor. Every field
     * is a boxed type so that null can mean absent, and that meaning carries into
     * getContentValues, which leaves null fields out.
     */
    public static final class Adapter extends ResponseAdapter implements User {
        /**
         * The serialized key names match the Projections values, so JSON keys and database column
         * names are the same strings.
         */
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
        /**
         * Boolean here, but on the cursor side this column is read as a short and turned into true
         * for any non-zero value.
         */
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
        /**
         * Unlike the other score and count fields, held as text; the cursor reads it with
         * getString and ContentValuesBuilder stores it as a string.
         */
        @SerializedName("totalScore")
        private String totalScore;
        /**
         * Read from the cursor with getLong and written into ContentValues as a Long.
         */
        @SerializedName("created")
        private Long created;

        /**
         * No-argument constructor, which Gson can use when creating instances from JSON; every
         * field starts as null. Both constructors pass 0 to ResponseAdapter.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Takes all nineteen values positionally; the callers are buildFromCursor and
         * Builder.build, and a new field must be added at the same position in both, since swapped
         * String arguments would still compile.
         */
        private Adapter(
                String id,
                String avatarKey,
                String displayName,
                String emailAddress,
                String phoneNumber,
                String deskPhoneNumber,
                String title,
                String department,
                String location,
                Boolean active,
                Boolean systemUser,
                Integer followers,
                Integer likes,
                Integer profileViews,
                Integer comments,
                Integer invitationsCount,
                Integer profileScore,
                String totalScore,
                Long created
        ) {
            super(0);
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
        }

        /**
         * getId and id are both overrides that read the same field, so setId changes what both
         * return.
         */
        @Override
        @Nullable
        public final String getId() {
            return this.id;
        }

        @Override
        @Nullable
        public final String id() {
            return this.id;
        }

        /**
         * Setters change this instance in place without validation; any value, including null, is
         * accepted.
         */
        public final void setId(String id) {
            this.id = id;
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

        /**
         * Turns the record into ContentValues holding only the non-null fields: a null field
         * leaves its key out entirely instead of storing SQL NULL. For example, an Adapter with id
         * "u1", likes 3 and everything else null yields two entries, id and likes. Passed to a
         * database update, the absent keys leave those columns as they are, so this method cannot
         * clear a column; writing a null through contentValuesBuilder directly does that.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = contentValuesBuilder();
            // Each field is copied into a local before its null check, and the builder is
            // reassigned from each chained call; every ContentValuesBuilder method returns the
            // same builder, so the reassignment keeps one object throughout.
            String id = this.id;
            if (id != null) {
                builder = builder.id(id);
            }
            String avatarKey = this.avatarKey;
            if (avatarKey != null) {
                builder = builder.avatarKey(avatarKey);
            }
            String displayName = this.displayName;
            if (displayName != null) {
                builder = builder.displayName(displayName);
            }
            String emailAddress = this.emailAddress;
            if (emailAddress != null) {
                builder = builder.emailAddress(emailAddress);
            }
            String phoneNumber = this.phoneNumber;
            if (phoneNumber != null) {
                builder = builder.phoneNumber(phoneNumber);
            }
            String deskPhoneNumber = this.deskPhoneNumber;
            if (deskPhoneNumber != null) {
                builder = builder.deskPhoneNumber(deskPhoneNumber);
            }
            String title = this.title;
            if (title != null) {
                builder = builder.title(title);
            }
            String department = this.department;
            if (department != null) {
                builder = builder.department(department);
            }
            String location = this.location;
            if (location != null) {
                builder = builder.location(location);
            }
            Boolean active = this.active;
            if (active != null) {
                builder = builder.active(active);
            }
            Boolean systemUser = this.systemUser;
            if (systemUser != null) {
                builder = builder.systemUser(systemUser);
            }
            Integer followers = this.followers;
            if (followers != null) {
                builder = builder.followers(followers);
            }
            Integer likes = this.likes;
            if (likes != null) {
                builder = builder.likes(likes);
            }
            Integer profileViews = this.profileViews;
            if (profileViews != null) {
                builder = builder.profileViews(profileViews);
            }
            Integer comments = this.comments;
            if (comments != null) {
                builder = builder.comments(comments);
            }
            Integer invitationsCount = this.invitationsCount;
            if (invitationsCount != null) {
                builder = builder.invitationsCount(invitationsCount);
            }
            Integer profileScore = this.profileScore;
            if (profileScore != null) {
                builder = builder.profileScore(profileScore);
            }
            String totalScore = this.totalScore;
            if (totalScore != null) {
                builder = builder.totalScore(totalScore);
            }
            Long created = this.created;
            if (created != null) {
                builder = builder.created(created);
            }
            // Returns the builder's own ContentValues; this Adapter keeps no reference to it, so
            // later setters on the Adapter do not change the result.
            return builder.build();
        }

        /**
         * Merges values into this record instead of replacing it: an absent key leaves its field
         * alone, while a key present with a null value sets the field to null. For example, values
         * holding likes=5 and title=null set likes to 5, clear title and keep the other seventeen
         * fields. Keys outside the nineteen names are ignored. Each value is cast to the field's
         * type, so a value of another type under a key throws ClassCastException; entries written
         * by ContentValuesBuilder always match.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey(Projections.id())) {
                this.id = (String) values.get(Projections.id());
            }
            if (values.containsKey(Projections.avatarKey())) {
                this.avatarKey = (String) values.get(Projections.avatarKey());
            }
            if (values.containsKey(Projections.displayName())) {
                this.displayName = (String) values.get(Projections.displayName());
            }
            if (values.containsKey(Projections.emailAddress())) {
                this.emailAddress = (String) values.get(Projections.emailAddress());
            }
            if (values.containsKey(Projections.phoneNumber())) {
                this.phoneNumber = (String) values.get(Projections.phoneNumber());
            }
            if (values.containsKey(Projections.deskPhoneNumber())) {
                this.deskPhoneNumber = (String) values.get(Projections.deskPhoneNumber());
            }
            if (values.containsKey(Projections.title())) {
                this.title = (String) values.get(Projections.title());
            }
            if (values.containsKey(Projections.department())) {
                this.department = (String) values.get(Projections.department());
            }
            if (values.containsKey(Projections.location())) {
                this.location = (String) values.get(Projections.location());
            }
            // Needs a Boolean object under this key; a numeric 0 or 1 is not converted and would
            // fail the cast.
            if (values.containsKey(Projections.active())) {
                this.active = (Boolean) values.get(Projections.active());
            }
            if (values.containsKey(Projections.systemUser())) {
                this.systemUser = (Boolean) values.get(Projections.systemUser());
            }
            if (values.containsKey(Projections.followers())) {
                this.followers = (Integer) values.get(Projections.followers());
            }
            if (values.containsKey(Projections.likes())) {
                this.likes = (Integer) values.get(Projections.likes());
            }
            if (values.containsKey(Projections.profileViews())) {
                this.profileViews = (Integer) values.get(Projections.profileViews());
            }
            if (values.containsKey(Projections.comments())) {
                this.comments = (Integer) values.get(Projections.comments());
            }
            if (values.containsKey(Projections.invitationsCount())) {
                this.invitationsCount = (Integer) values.get(Projections.invitationsCount());
            }
            if (values.containsKey(Projections.profileScore())) {
                this.profileScore = (Integer) values.get(Projections.profileScore());
            }
            if (values.containsKey(Projections.totalScore())) {
                this.totalScore = (String) values.get(Projections.totalScore());
            }
            if (values.containsKey(Projections.created())) {
                // Cast to Long, so an Integer stored under this key would throw ClassCastException
                // rather than widen.
                this.created = (Long) values.get(Projections.created());
            }
        }

        /**
         * Starts a Builder with every field null; fields left unset stay null in the built
         * Adapter.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Collects the nineteen values through chained setters and passes them to the private
         * Adapter constructor. Setting the same field twice keeps the last value. build does not
         * reset the builder, so calling it again yields another Adapter with the same values, and
         * later setter calls affect only Adapters built afterwards.
         */
        public static final class Builder {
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

            /**
             * Reachable both directly and through Adapter.builder(); copy calls it directly.
             */
            public Builder() {
            }

            /**
             * Each setter stores its argument, null included, and returns this same builder so
             * calls can be chained in any order.
             */
            @NonNull
            public final Builder id(String id) {
                this.id = id;
                return this;
            }

            @NonNull
            public final Builder avatarKey(String avatarKey) {
                this.avatarKey = avatarKey;
                return this;
            }

            @NonNull
            public final Builder displayName(String displayName) {
                this.displayName = displayName;
                return this;
            }

            @NonNull
            public final Builder emailAddress(String emailAddress) {
                this.emailAddress = emailAddress;
                return this;
            }

            @NonNull
            public final Builder phoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
                return this;
            }

            @NonNull
            public final Builder deskPhoneNumber(String deskPhoneNumber) {
                this.deskPhoneNumber = deskPhoneNumber;
                return this;
            }

            @NonNull
            public final Builder title(String title) {
                this.title = title;
                return this;
            }

            @NonNull
            public final Builder department(String department) {
                this.department = department;
                return this;
            }

            @NonNull
            public final Builder location(String location) {
                this.location = location;
                return this;
            }

            @NonNull
            public final Builder active(Boolean active) {
                this.active = active;
                return this;
            }

            @NonNull
            public final Builder systemUser(Boolean systemUser) {
                this.systemUser = systemUser;
                return this;
            }

            @NonNull
            public final Builder followers(Integer followers) {
                this.followers = followers;
                return this;
            }

            @NonNull
            public final Builder likes(Integer likes) {
                this.likes = likes;
                return this;
            }

            @NonNull
            public final Builder profileViews(Integer profileViews) {
                this.profileViews = profileViews;
                return this;
            }

            @NonNull
            public final Builder comments(Integer comments) {
                this.comments = comments;
                return this;
            }

            @NonNull
            public final Builder invitationsCount(Integer invitationsCount) {
                this.invitationsCount = invitationsCount;
                return this;
            }

            @NonNull
            public final Builder profileScore(Integer profileScore) {
                this.profileScore = profileScore;
                return this;
            }

            @NonNull
            public final Builder totalScore(String totalScore) {
                this.totalScore = totalScore;
                return this;
            }

            @NonNull
            public final Builder created(Long created) {
                this.created = created;
                return this;
            }

            /**
             * Builds a new, independent Adapter on each call; values are passed by reference, so
             * the builder and the Adapter share the same String and boxed objects, which are
             * immutable.
             */
            @NonNull
            public final Adapter build() {
                return new UserRecord.Adapter(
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
                        this.created);
            }
        }

        /**
         * Detaches any User into a new Adapter by calling each of its nineteen accessors once.
         * With a CursorProxy this captures the cursor's current row, the same result
         * buildFromCursor gives; with an Adapter it gives an independent copy whose setters do not
         * affect the source. A null value throws NullPointerException at the first accessor call.
         */
        public static Adapter copy(User value) {
            return new Adapter.Builder()
                    .id(value.id())
                    .avatarKey(value.avatarKey())
                    .displayName(value.displayName())
                    .emailAddress(value.emailAddress())
                    .phoneNumber(value.phoneNumber())
                    .deskPhoneNumber(value.deskPhoneNumber())
                    .title(value.title())
                    .department(value.department())
                    .location(value.location())
                    .active(value.active())
                    .systemUser(value.systemUser())
                    .followers(value.followers())
                    .likes(value.likes())
                    .profileViews(value.profileViews())
                    .comments(value.comments())
                    .invitationsCount(value.invitationsCount())
                    .profileScore(value.profileScore())
                    .totalScore(value.totalScore())
                    .created(value.created()).build();
        }
    }

    /**
     * Fluent writer for the nineteen columns. Its constructor is private, so instances come only
     * from UserRecord.contentValuesBuilder(). Unlike getContentValues, each method here writes its
     * key even when the value is null, which stores an explicit SQL NULL.
     */
    public static final class ContentValuesBuilder {

        /**
         * The single map that every setter writes into and build returns; calling the same setter
         * twice overwrites the earlier entry for that key.
         */
        private final ContentValues contentValues = new ContentValues();


        private ContentValuesBuilder() {
        }

        /**
         * Keys come from Projections, so they match the names the cursor accessors and
         * addFromContentValues use.
         */
        public final ContentValuesBuilder id(String id) {
            this.contentValues.put(Projections.id(), id);
            return this;
        }

        public final ContentValuesBuilder avatarKey(String avatarKey) {
            this.contentValues.put(Projections.avatarKey(), avatarKey);
            return this;
        }

        public final ContentValuesBuilder displayName(String displayName) {
            this.contentValues.put(Projections.displayName(), displayName);
            return this;
        }

        public final ContentValuesBuilder emailAddress(String emailAddress) {
            this.contentValues.put(Projections.emailAddress(), emailAddress);
            return this;
        }

        public final ContentValuesBuilder phoneNumber(String phoneNumber) {
            this.contentValues.put(Projections.phoneNumber(), phoneNumber);
            return this;
        }

        public final ContentValuesBuilder deskPhoneNumber(String deskPhoneNumber) {
            this.contentValues.put(Projections.deskPhoneNumber(), deskPhoneNumber);
            return this;
        }

        public final ContentValuesBuilder title(String title) {
            this.contentValues.put(Projections.title(), title);
            return this;
        }

        public final ContentValuesBuilder department(String department) {
            this.contentValues.put(Projections.department(), department);
            return this;
        }

        public final ContentValuesBuilder location(String location) {
            this.contentValues.put(Projections.location(), location);
            return this;
        }

        /**
         * Stored as a Boolean object, which addFromContentValues can cast back directly.
         */
        public final ContentValuesBuilder active(Boolean active) {
            this.contentValues.put(Projections.active(), active);
            return this;
        }

        public final ContentValuesBuilder systemUser(Boolean systemUser) {
            this.contentValues.put(Projections.systemUser(), systemUser);
            return this;
        }

        public final ContentValuesBuilder followers(Integer followers) {
            this.contentValues.put(Projections.followers(), followers);
            return this;
        }

        public final ContentValuesBuilder likes(Integer likes) {
            this.contentValues.put(Projections.likes(), likes);
            return this;
        }

        public final ContentValuesBuilder profileViews(Integer profileViews) {
            this.contentValues.put(Projections.profileViews(), profileViews);
            return this;
        }

        public final ContentValuesBuilder comments(Integer comments) {
            this.contentValues.put(Projections.comments(), comments);
            return this;
        }

        public final ContentValuesBuilder invitationsCount(Integer invitationsCount) {
            this.contentValues.put(Projections.invitationsCount(), invitationsCount);
            return this;
        }

        public final ContentValuesBuilder profileScore(Integer profileScore) {
            this.contentValues.put(Projections.profileScore(), profileScore);
            return this;
        }

        public final ContentValuesBuilder totalScore(String totalScore) {
            this.contentValues.put(Projections.totalScore(), totalScore);
            return this;
        }

        public final ContentValuesBuilder created(Long created) {
            this.contentValues.put(Projections.created(), created);
            return this;
        }

        /**
         * Create ContentValues template for UserRecord
         */
        public final ContentValues build() {
            // Returns the live internal map rather than a copy, so setter calls on this builder
            // after build also change the ContentValues already returned.
            return contentValues;
        }

    }

    /**
     * Read-only User view over whatever row the cursor currently points at. It does not move, copy
     * or close the cursor, and caches nothing but column indexes, so the caller owns the cursor's
     * position and lifetime. Every accessor guards its read and answers null when the column is
     * absent, the cursor is closed, the position is at or past the row count, or the value is SQL
     * NULL.
     */
    public static final class CursorProxy implements User {
        private final Cursor cursor;
        /**
         * Column name to index map, possibly shared between proxies and filled lazily by
         * lookupColumnIndexCached; a HashMap is not synchronized, so one map should be used from
         * one thread at a time.
         */
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        /**
         * Resolves a column name once and remembers the answer, including -1 for a column the
         * cursor lacks, so repeated misses cost no further getColumnIndex calls. For example, the
         * first call for likes on a cursor whose likes column is at 12 stores 12; later calls
         * return 12 from the map without asking the cursor.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!this.mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                this.mCachedColumnIndexCache.put(columnName, Integer.valueOf(columnIndex));
                return columnIndex;
            }

            // Unboxes the stored value; the map must hold an Integer under every name it contains,
            // or this cast throws ClassCastException.
            return ((Integer) this.mCachedColumnIndexCache.get(columnName)).intValue();
        }

        @Override
        @Nullable
        public final String id() {
            int columnIndex;
            // The checks run left to right and stop at the first failure, so the cursor is never
            // queried with a -1 index and isClosed is tested before the column count, position and
            // null checks touch it. Each failure falls through to null, as does a stored SQL NULL,
            // so callers cannot tell a missing column from an empty value.
            if ((columnIndex = lookupColumnIndexCached(Projections.id())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String avatarKey() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.avatarKey())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String displayName() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.displayName())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String emailAddress() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.emailAddress())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String phoneNumber() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.phoneNumber())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String deskPhoneNumber() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.deskPhoneNumber())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String title() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.title())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String department() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.department())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String location() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.location())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final Boolean active() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.active())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                // Stored as a number; any non-zero short reads as true, so 1 and 2 both give true
                // and only 0 gives false.
                return cursor.getShort(columnIndex) != 0;
            }
            return null;
        }

        @Override
        @Nullable
        public final Boolean systemUser() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.systemUser())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                // Same numeric reading as active: zero is false, every other short value is true.
                return cursor.getShort(columnIndex) != 0;
            }
            return null;
        }

        @Override
        @Nullable
        public final Integer followers() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.followers())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                // The getInt result is boxed on return, so a stored 0 comes back as Integer 0,
                // distinct from the null returned for a missing or NULL value.
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final Integer likes() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.likes())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final Integer profileViews() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.profileViews())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final Integer comments() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.comments())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final Integer invitationsCount() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.invitationsCount())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final Integer profileScore() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.profileScore())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String totalScore() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.totalScore())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                // Read as text even though profileScore beside it is read with getInt, matching
                // the String type of the Adapter field.
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final Long created() {
            int columnIndex;
            if ((columnIndex = lookupColumnIndexCached(Projections.created())) != -1 &&
                    !(cursor.isClosed()) &&
                    columnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() &&
                    !(cursor.isNull(columnIndex))) {
                // Read with getLong so values beyond the int range survive; the result is boxed
                // into a Long.
                return cursor.getLong(columnIndex);
            }
            return null;
        }
    }

    /**
     * Central list of column and ContentValues key names; every cursor lookup,
     * ContentValuesBuilder put and addFromContentValues check goes through these methods, and each
     * string equals the matching PROJECTION entry and SerializedName key.
     */
    public static final class Projections {
        /**
         * @return "id"
         */
        public static String id() {
            return "id";
        }

        /**
         * @return "avatarKey"
         */
        public static String avatarKey() {
            return "avatarKey";
        }

        /**
         * @return "displayName"
         */
        public static String displayName() {
            return "displayName";
        }

        /**
         * @return "emailAddress"
         */
        public static String emailAddress() {
            return "emailAddress";
        }

        /**
         * @return "phoneNumber"
         */
        public static String phoneNumber() {
            return "phoneNumber";
        }

        /**
         * @return "deskPhoneNumber"
         */
        public static String deskPhoneNumber() {
            return "deskPhoneNumber";
        }

        /**
         * @return "title"
         */
        public static String title() {
            return "title";
        }

        /**
         * @return "department"
         */
        public static String department() {
            return "department";
        }

        /**
         * @return "location"
         */
        public static String location() {
            return "location";
        }

        /**
         * @return "active"
         */
        public static String active() {
            return "active";
        }

        /**
         * @return "systemUser"
         */
        public static String systemUser() {
            return "systemUser";
        }

        /**
         * @return "followers"
         */
        public static String followers() {
            return "followers";
        }

        /**
         * @return "likes"
         */
        public static String likes() {
            return "likes";
        }

        /**
         * @return "profileViews"
         */
        public static String profileViews() {
            return "profileViews";
        }

        /**
         * @return "comments"
         */
        public static String comments() {
            return "comments";
        }

        /**
         * @return "invitationsCount"
         */
        public static String invitationsCount() {
            return "invitationsCount";
        }

        /**
         * @return "profileScore"
         */
        public static String profileScore() {
            return "profileScore";
        }

        /**
         * @return "totalScore"
         */
        public static String totalScore() {
            return "totalScore";
        }

        /**
         * @return "created"
         */
        public static String created() {
            // Last of the nineteen names, matching the final PROJECTION entry and the last Adapter
            // constructor parameter.
            return "created";
        }
    }
}
