/*
 * Builds the typed navigation actions the group screen can fire: group membership, group resources
 * and membership criteria. A static factory per action validates its arguments and returns a
 * NavDirections object that stores them in a name-keyed map. When navigation runs, getArguments
 * copies that map into a fresh Bundle under the same keys, and getActionId gives a fixed resource
 * id for each class. Setters return the same object so arguments can be changed in a chain before
 * the action is used, and equals and hashCode compare the stored arguments so equal requests can
 * be recognised.
 */
package com.selsavan.taka.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

import java.util.HashMap;

public final class GroupFragmentDirections {
  private GroupFragmentDirections() {
  }

  /**
   * A null groupId or groupType makes the constructor throw IllegalArgumentException, so the
   * caller never receives an action with either missing.
   */
  @NonNull
  public static GroupMembershipAction groupMembershipAction(@NonNull String groupId,
      boolean isOwners, @NonNull String groupType) {
    return new GroupMembershipAction(groupId, isOwners, groupType);
  }

  /**
   * Both ints are stored as passed, with no range check, so zero or negative values travel into
   * the Bundle unchanged.
   */
  @NonNull
  public static GroupResourcesAction groupResourcesAction(@NonNull String groupId, int resourceType,
      int activityType) {
    return new GroupResourcesAction(groupId, resourceType, activityType);
  }

  @NonNull
  public static MembershipCriteriaAction membershipCriteriaAction(@NonNull String groupId) {
    return new MembershipCriteriaAction(groupId);
  }

  public static final class MembershipCriteriaAction implements NavDirections {
    /**
     * The raw map is keyed by argument name and those names are reused as Bundle keys; the
     * constructor puts every key and nothing removes one, so the containsKey checks below always
     * find the key.
     */
    private final HashMap arguments = new HashMap();

    private MembershipCriteriaAction(@NonNull String groupId) {
      // A runtime check is needed because the @NonNull annotation alone does not stop a Java
      // caller passing null.
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    /**
     * Overwrites the stored value under the same key and returns this, so calls can be chained.
     */
    @NonNull
    public MembershipCriteriaAction setGroupId(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle leaves the action's
      // own map untouched.
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        __result.putString("groupId", groupId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.membershipCriteriaAction;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getGroupId() {
      // The unchecked cast always succeeds because only the constructor and setter write this key,
      // and both store a String.
      return (String) arguments.get("groupId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // The exact class check also covers the action id, which is constant per class, so equals
      // never compares it explicitly.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MembershipCriteriaAction that = (MembershipCriteriaAction) object;
      // Key presence is compared before the value so that a missing key and a key holding null are
      // treated as different.
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For groupId "g", whose String hash is 103, this gives 31 * 1 + 103 = 134; the next line
      // then yields 31 * 134 + actionId, that is 4154 plus the action id.
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For groupId "g" this yields MembershipCriteriaAction(actionId=<id>){groupId=g}.
      return "MembershipCriteriaAction(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + "}";
    }
  }

  public static final class GroupMembershipAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GroupMembershipAction(@NonNull String groupId, boolean isOwners,
        @NonNull String groupType) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      // The boolean is auto-boxed to Boolean in the map and unboxed again by getArguments and
      // getIsOwners.
      this.arguments.put("isOwners", isOwners);
      // groupType is checked only after groupId and isOwners are stored, but if it throws, the
      // half-filled object never leaves the constructor.
      if (groupType == null) {
        throw new IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupType", groupType);
    }

    @NonNull
    public GroupMembershipAction setGroupId(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public GroupMembershipAction setIsOwners(boolean isOwners) {
      this.arguments.put("isOwners", isOwners);
      return this;
    }

    @NonNull
    public GroupMembershipAction setGroupType(@NonNull String groupType) {
      if (groupType == null) {
        throw new IllegalArgumentException("Argument \"groupType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupType", groupType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        __result.putString("groupId", groupId);
      }
      if (arguments.containsKey("isOwners")) {
        // Unboxing a null here would throw NullPointerException, but the constructor always stores
        // a real boolean under this key.
        boolean isOwners = (boolean) arguments.get("isOwners");
        __result.putBoolean("isOwners", isOwners);
      }
      if (arguments.containsKey("groupType")) {
        String groupType = (String) arguments.get("groupType");
        __result.putString("groupType", groupType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.groupMembershipAction;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOwners() {
      // The unboxing cast is safe only because the constructor always sets isOwners; a key left
      // absent would make it throw.
      return (boolean) arguments.get("isOwners");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getGroupType() {
      return (String) arguments.get("groupType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GroupMembershipAction that = (GroupMembershipAction) object;
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
        return false;
      }
      if (arguments.containsKey("isOwners") != that.arguments.containsKey("isOwners")) {
        return false;
      }
      // The booleans are compared as primitives, so no null handling is needed once the presence
      // check above has passed.
      if (getIsOwners() != that.getIsOwners()) {
        return false;
      }
      if (arguments.containsKey("groupType") != that.arguments.containsKey("groupType")) {
        return false;
      }
      if (getGroupType() != null ? !getGroupType().equals(that.getGroupType()) : that.getGroupType() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      // true adds 1 and false adds 0, so two actions that differ only in isOwners get different
      // hashes.
      result = 31 * result + (getIsOwners() ? 1 : 0);
      result = 31 * result + (getGroupType() != null ? getGroupType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "GroupMembershipAction(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + ", isOwners=" + getIsOwners()
          + ", groupType=" + getGroupType()
          + "}";
    }
  }

  public static final class GroupResourcesAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private GroupResourcesAction(@NonNull String groupId, int resourceType, int activityType) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      // The ints are auto-boxed to Integer and cast back with (int) when read, which unboxes them.
      this.arguments.put("resourceType", resourceType);
      this.arguments.put("activityType", activityType);
    }

    @NonNull
    public GroupResourcesAction setGroupId(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public GroupResourcesAction setResourceType(int resourceType) {
      this.arguments.put("resourceType", resourceType);
      return this;
    }

    @NonNull
    public GroupResourcesAction setActivityType(int activityType) {
      this.arguments.put("activityType", activityType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        __result.putString("groupId", groupId);
      }
      if (arguments.containsKey("resourceType")) {
        // The value is always an Integer because only the constructor and setResourceType write
        // this key.
        int resourceType = (int) arguments.get("resourceType");
        __result.putInt("resourceType", resourceType);
      }
      if (arguments.containsKey("activityType")) {
        int activityType = (int) arguments.get("activityType");
        __result.putInt("activityType", activityType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.groupResourcesAction;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    public int getResourceType() {
      return (int) arguments.get("resourceType");
    }

    @SuppressWarnings("unchecked")
    public int getActivityType() {
      return (int) arguments.get("activityType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      GroupResourcesAction that = (GroupResourcesAction) object;
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
        return false;
      }
      if (arguments.containsKey("resourceType") != that.arguments.containsKey("resourceType")) {
        return false;
      }
      // Primitive comparison; the hash below uses the same three values plus the action id, which
      // keeps equal objects with equal hashes.
      if (getResourceType() != that.getResourceType()) {
        return false;
      }
      if (arguments.containsKey("activityType") != that.arguments.containsKey("activityType")) {
        return false;
      }
      if (getActivityType() != that.getActivityType()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      // With groupId "g" (hash 103), resourceType 2 and activityType 3: 31 + 103 = 134, then 31 *
      // 134 + 2 = 4156, then 31 * 4156 + 3 = 128839, and finally 31 * 128839 + actionId = 3994009
      // plus the action id; large values wrap around in int arithmetic without error.
      result = 31 * result + getResourceType();
      result = 31 * result + getActivityType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For the example above this gives GroupResourcesAction(actionId=<id>){groupId=g,
      // resourceType=2, activityType=3}.
      return "GroupResourcesAction(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + ", resourceType=" + getResourceType()
          + ", activityType=" + getActivityType()
          + "}";
    }
  }
}
