/*
 * Builds the navigation actions that leave the data source details screen, each pairing a fixed
 * action id with the string arguments it passes on. The static factories create the action
 * objects, and callers may change arguments through the chained setters. A navigator then reads
 * getActionId and getArguments to perform the move. Each action keeps its arguments in a private
 * map keyed by argument name, and the same names become the Bundle keys. Null arguments are
 * rejected at every entry point with IllegalArgumentException.
 */
package com.selsavan.taka.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

import java.util.HashMap;

/**
 * Holds only static factories; the private constructor blocks instantiation.
 */
public final class DataSourceDetailsFragmentDirections {
  private DataSourceDetailsFragmentDirections() {
  }

  /**
   * Both arguments are required; a null for either throws IllegalArgumentException before any
   * action is returned.
   */
  @NonNull
  public static DatasourceAlertsAction datasourceAlertsAction(@NonNull String entityId,
      @NonNull String entityType) {
    return new DatasourceAlertsAction(entityId, entityType);
  }

  /**
   * The cards, data and access actions take the same single data source id and differ only in the
   * action id they report.
   */
  @NonNull
  public static DatasourceCardsAction datasourceCardsAction(@NonNull String dataSourceId) {
    return new DatasourceCardsAction(dataSourceId);
  }

  @NonNull
  public static DatasourceDataAction datasourceDataAction(@NonNull String dataSourceId) {
    return new DatasourceDataAction(dataSourceId);
  }

  @NonNull
  public static DatasourceAccessAction datasourceAccessAction(@NonNull String dataSourceId) {
    return new DatasourceAccessAction(dataSourceId);
  }

  /**
   * The id is stored under the key searchDataSourceId, not dataSourceId, so it reaches the Bundle
   * under that name.
   */
  @NonNull
  public static DataflowsListAction dataflowsListAction(@NonNull String searchDataSourceId) {
    return new DataflowsListAction(searchDataSourceId);
  }

  /**
   * Carries an entity id and an entity type, both always present, because the constructor stores
   * them and nothing removes keys.
   */
  public static final class DatasourceAlertsAction implements NavDirections {
    /**
     * Raw map from argument name to value; the getters cast entries back to String, so only
     * strings may be stored here.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores entityId before looking at entityType, so a call with both null reports
     * entityId.
     */
    private DatasourceAlertsAction(@NonNull String entityId, @NonNull String entityType) {
      if (entityId == null) {
        throw new IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("entityId", entityId);
      if (entityType == null) {
        throw new IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("entityType", entityType);
    }

    /**
     * Replaces the stored value and returns this so setters can be chained; the null check keeps
     * the non-null getter contract.
     */
    @NonNull
    public DatasourceAlertsAction setEntityId(@NonNull String entityId) {
      if (entityId == null) {
        throw new IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("entityId", entityId);
      return this;
    }

    @NonNull
    public DatasourceAlertsAction setEntityType(@NonNull String entityType) {
      if (entityType == null) {
        throw new IllegalArgumentException("Argument \"entityType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("entityType", entityType);
      return this;
    }

    /**
     * Copies each argument into a fresh Bundle on every call, so changes to the returned Bundle do
     * not reach this action; both keys exist for every instance, so both checks pass.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("entityId")) {
        String entityId = (String) arguments.get("entityId");
        __outArguments.putString("entityId", entityId);
      }
      if (arguments.containsKey("entityType")) {
        String entityType = (String) arguments.get("entityType");
        __outArguments.putString("entityType", entityType);
      }
      return __outArguments;
    }

    /**
     * Resource id of the navigation action this object triggers; constant for the class.
     */
    @Override
    public int getActionId() {
      return R.id.datasourceAlertsAction;
    }

    /**
     * Reads the map on each call, so it reflects the latest setter.
     */
    @NonNull
    public String getEntityId() {
      return (String) arguments.get("entityId");
    }

    @NonNull
    public String getEntityType() {
      return (String) arguments.get("entityType");
    }

    /**
     * Equal when the other object has the same class and matching key presence and values; the
     * action id check always passes for two objects of this class, since the id is constant.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DatasourceAlertsAction that = (DatasourceAlertsAction) object;
      if (arguments.containsKey("entityId") != that.arguments.containsKey("entityId")) {
        return false;
      }
      // Null-safe comparison, although the null checks in the constructor and setters keep both
      // values non-null.
      if (getEntityId() != null ? !getEntityId().equals(that.getEntityId()) : that.getEntityId() != null) {
        return false;
      }
      if (arguments.containsKey("entityType") != that.arguments.containsKey("entityType")) {
        return false;
      }
      if (getEntityType() != null ? !getEntityType().equals(that.getEntityType()) : that.getEntityType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds each argument hash and the action id with the multiplier 31, consistent with equals;
     * with entityId hash 97 and entityType hash 98, the steps give 31*1+97 = 128, then 31*128+98 =
     * 4066, then 31*4066 plus the action id, in int arithmetic that wraps on overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEntityId() != null ? getEntityId().hashCode() : 0);
      result = 31 * result + (getEntityType() != null ? getEntityType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows the action id and both values, for example
     * DatasourceAlertsAction(actionId=...){entityId=x, entityType=y}.
     */
    @Override
    public String toString() {
      return "DatasourceAlertsAction(actionId=" + getActionId() + "){"
          + "entityId=" + getEntityId()
          + ", entityType=" + getEntityType()
          + "}";
    }
  }

  /**
   * Same pattern as the alerts action, but with a single dataSourceId argument.
   */
  public static final class DatasourceCardsAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null so the stored id, and the getter reading it, are never null.
     */
    private DatasourceCardsAction(@NonNull String dataSourceId) {
      if (dataSourceId == null) {
        throw new IllegalArgumentException("Argument \"dataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dataSourceId", dataSourceId);
    }

    /**
     * Overwrites the id and returns this for chaining.
     */
    @NonNull
    public DatasourceCardsAction setDataSourceId(@NonNull String dataSourceId) {
      if (dataSourceId == null) {
        throw new IllegalArgumentException("Argument \"dataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dataSourceId", dataSourceId);
      return this;
    }

    /**
     * Builds a new Bundle on each call, holding dataSourceId as a string.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("dataSourceId")) {
        String dataSourceId = (String) arguments.get("dataSourceId");
        __outArguments.putString("dataSourceId", dataSourceId);
      }
      return __outArguments;
    }

    /**
     * Distinguishes this action from the data and access actions, which carry the same argument.
     */
    @Override
    public int getActionId() {
      return R.id.datasourceCardsAction;
    }

    @NonNull
    public String getDataSourceId() {
      return (String) arguments.get("dataSourceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Equality rests on the id alone, since the action id is constant for this class.
      DatasourceCardsAction that = (DatasourceCardsAction) object;
      if (arguments.containsKey("dataSourceId") != that.arguments.containsKey("dataSourceId")) {
        return false;
      }
      if (getDataSourceId() != null ? !getDataSourceId().equals(that.getDataSourceId()) : that.getDataSourceId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For an id hash h the result is 31*(31+h) plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDataSourceId() != null ? getDataSourceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DatasourceCardsAction(actionId=" + getActionId() + "){"
          + "dataSourceId=" + getDataSourceId()
          + "}";
    }
  }

  /**
   * Carries one dataSourceId; identical in shape to the cards action except for the action id it
   * reports.
   */
  public static final class DatasourceDataAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * A null id is refused here and in the setter, keeping getDataSourceId non-null.
     */
    private DatasourceDataAction(@NonNull String dataSourceId) {
      if (dataSourceId == null) {
        throw new IllegalArgumentException("Argument \"dataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dataSourceId", dataSourceId);
    }

    @NonNull
    public DatasourceDataAction setDataSourceId(@NonNull String dataSourceId) {
      if (dataSourceId == null) {
        throw new IllegalArgumentException("Argument \"dataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dataSourceId", dataSourceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Fresh Bundle per call with the single string argument.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("dataSourceId")) {
        String dataSourceId = (String) arguments.get("dataSourceId");
        __outArguments.putString("dataSourceId", dataSourceId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.datasourceDataAction;
    }

    @NonNull
    public String getDataSourceId() {
      return (String) arguments.get("dataSourceId");
    }

    /**
     * Equal only to another data action with an equal id; a cards action holding the same id is
     * unequal because getClass differs.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DatasourceDataAction that = (DatasourceDataAction) object;
      if (arguments.containsKey("dataSourceId") != that.arguments.containsKey("dataSourceId")) {
        return false;
      }
      if (getDataSourceId() != null ? !getDataSourceId().equals(that.getDataSourceId()) : that.getDataSourceId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same two-step fold as the cards action; equal ids still give different hashes across
      // classes only when their action ids differ.
      result = 31 * result + (getDataSourceId() != null ? getDataSourceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DatasourceDataAction(actionId=" + getActionId() + "){"
          + "dataSourceId=" + getDataSourceId()
          + "}";
    }
  }

  /**
   * Single-argument action with the same checks and layout as the data action.
   */
  public static final class DatasourceAccessAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Null is refused here and in the setter, so the map always holds a non-null id.
     */
    private DatasourceAccessAction(@NonNull String dataSourceId) {
      if (dataSourceId == null) {
        throw new IllegalArgumentException("Argument \"dataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dataSourceId", dataSourceId);
    }

    @NonNull
    public DatasourceAccessAction setDataSourceId(@NonNull String dataSourceId) {
      if (dataSourceId == null) {
        throw new IllegalArgumentException("Argument \"dataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dataSourceId", dataSourceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("dataSourceId")) {
        String dataSourceId = (String) arguments.get("dataSourceId");
        __outArguments.putString("dataSourceId", dataSourceId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.datasourceAccessAction;
    }

    @NonNull
    public String getDataSourceId() {
      return (String) arguments.get("dataSourceId");
    }

    /**
     * A DatasourceDataAction with the same id is never equal to this one, because the classes
     * differ.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      DatasourceAccessAction that = (DatasourceAccessAction) object;
      if (arguments.containsKey("dataSourceId") != that.arguments.containsKey("dataSourceId")) {
        return false;
      }
      if (getDataSourceId() != null ? !getDataSourceId().equals(that.getDataSourceId()) : that.getDataSourceId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDataSourceId() != null ? getDataSourceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DatasourceAccessAction(actionId=" + getActionId() + "){"
          + "dataSourceId=" + getDataSourceId()
          + "}";
    }
  }

  /**
   * Carries the data source id under the name searchDataSourceId.
   */
  public static final class DataflowsListAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private DataflowsListAction(@NonNull String searchDataSourceId) {
      if (searchDataSourceId == null) {
        throw new IllegalArgumentException("Argument \"searchDataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("searchDataSourceId", searchDataSourceId);
    }

    /**
     * Replaces the search id and returns this; null is refused just as in the constructor.
     */
    @NonNull
    public DataflowsListAction setSearchDataSourceId(@NonNull String searchDataSourceId) {
      if (searchDataSourceId == null) {
        throw new IllegalArgumentException("Argument \"searchDataSourceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("searchDataSourceId", searchDataSourceId);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The Bundle key is searchDataSourceId, matching the map key.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("searchDataSourceId")) {
        String searchDataSourceId = (String) arguments.get("searchDataSourceId");
        __outArguments.putString("searchDataSourceId", searchDataSourceId);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.dataflowsListAction;
    }

    @NonNull
    public String getSearchDataSourceId() {
      return (String) arguments.get("searchDataSourceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Compares the single search id after the class check; the action id check always passes
      // within this class.
      DataflowsListAction that = (DataflowsListAction) object;
      if (arguments.containsKey("searchDataSourceId") != that.arguments.containsKey("searchDataSourceId")) {
        return false;
      }
      if (getSearchDataSourceId() != null ? !getSearchDataSourceId().equals(that.getSearchDataSourceId()) : that.getSearchDataSourceId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a search id hash h the result is 31*(31+h) plus the action id.
      result = 31 * result + (getSearchDataSourceId() != null ? getSearchDataSourceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DataflowsListAction(actionId=" + getActionId() + "){"
          + "searchDataSourceId=" + getSearchDataSourceId()
          + "}";
    }
  }
}
