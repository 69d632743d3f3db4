/*
 * Builds Jetpack Navigation directions for the app store actions. Actions without arguments come
 * back as ActionOnlyNavDirections. Three actions get their own NavDirections classes, and each of
 * these holds its arguments in a raw HashMap keyed by argument name. The navigator reads
 * getActionId for the target and getArguments for a fresh Bundle copied from that map. Setters
 * write into the same map and return this so calls chain, and equals, hashCode and toString read
 * back through the typed getters.
 */
package com.selsavan.taka;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.model.ConnectorAuthenticationConfiguration;

import java.util.Arrays;
import java.util.HashMap;

public final class RootAppStoreNavigationDirections {
  /**
   * Private constructor with no caller in this class, so only the static factories are used.
   */
  private RootAppStoreNavigationDirections() {
  }

  @NonNull
  public static NavDirections appStoreCatalogAction() {
    // Carries no arguments, so the navigator receives an empty Bundle from
    // ActionOnlyNavDirections.
    return new ActionOnlyNavDirections(R.id.appStoreCatalogAction);
  }

  /**
   * Passing a null appId makes the constructor throw IllegalArgumentException, while a null
   * connectorId is accepted and still stored under its key.
   */
  @NonNull
  public static AppStoreDeploymentsListAction appStoreDeploymentsListAction(@NonNull String appId,
      @Nullable String connectorId) {
    return new AppStoreDeploymentsListAction(appId, connectorId);
  }

  @NonNull
  public static NavDirections appStoreVersionOneAction() {
    return new ActionOnlyNavDirections(R.id.appStoreVersionOneAction);
  }

  /**
   * No argument is checked: the strings may be null and the two longs are boxed into the map, so
   * any value, including 0 or a negative id, passes through.
   */
  @NonNull
  public static ConnectorAccountAction connectorAccountAction(@Nullable String appId,
      @Nullable String connectorId, long deploymentId,
      @Nullable String connectorConfigurationName, long pageId, @Nullable String registryId) {
    return new ConnectorAccountAction(appId, connectorId, deploymentId,
        connectorConfigurationName, pageId, registryId);
  }

  /**
   * Only the array reference is checked for null; its elements are not inspected.
   */
  @NonNull
  public static ConnectorHookupDetailsAction connectorHookupDetailsAction(
      @NonNull ConnectorAuthenticationConfiguration[] initialMetadata) {
    return new ConnectorHookupDetailsAction(initialMetadata);
  }

  public static final class AppStoreDeploymentsListAction implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor puts both keys and nothing removes
     * them, so containsKey is true for each key even when its value is null.
     */
    private final HashMap arguments = new HashMap();

    private AppStoreDeploymentsListAction(@NonNull String appId, @Nullable String connectorId) {
      // Backs up the @NonNull annotation at runtime, since the annotation alone does not stop a
      // Java caller from passing null.
      if (appId == null) {
        throw new IllegalArgumentException("Argument \"appId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appId", appId);
      this.arguments.put("connectorId", connectorId);
    }

    @NonNull
    public AppStoreDeploymentsListAction setAppId(@NonNull String appId) {
      // Same null check as the constructor, so appId cannot be replaced with null after creation.
      if (appId == null) {
        throw new IllegalArgumentException("Argument \"appId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("appId", appId);
      return this;
    }

    @NonNull
    public AppStoreDeploymentsListAction setConnectorId(@Nullable String connectorId) {
      // A null connectorId overwrites any earlier value rather than removing the key.
      this.arguments.put("connectorId", connectorId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Writes every present key into a new Bundle on each call; a null connectorId becomes a key
      // mapped to null rather than an absent key, so the receiver sees it as explicitly null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("appId")) {
        String appId = (String) arguments.get("appId");
        __result.putString("appId", appId);
      }
      if (arguments.containsKey("connectorId")) {
        String connectorId = (String) arguments.get("connectorId");
        __result.putString("connectorId", connectorId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed id of this action in the graph; it is also mixed into hashCode and printed by
      // toString.
      return R.id.appStoreDeploymentsListAction;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAppId() {
      return (String) arguments.get("appId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getConnectorId() {
      return (String) arguments.get("connectorId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      AppStoreDeploymentsListAction that = (AppStoreDeploymentsListAction) object;
      // Key presence is compared before values so that a missing key and a key holding null are
      // told apart; with both keys set at construction, this check passes for any two instances.
      if (arguments.containsKey("appId") != that.arguments.containsKey("appId")) {
        return false;
      }
      if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
        return false;
      }
      if (arguments.containsKey("connectorId") != that.arguments.containsKey("connectorId")) {
        return false;
      }
      // Two null connectorIds count as equal, while null against a value does not.
      if (getConnectorId() != null ? !getConnectorId().equals(that.getConnectorId()) : that.getConnectorId() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1 and folds each field in with a factor of 31, using 0 for null; for appId "a"
      // (hash 97) and a null connectorId it gives 31*(31*(31+97)+0)+actionId, which is 123008 plus
      // the action id.
      int result = 1;
      result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
      result = 31 * result + (getConnectorId() != null ? getConnectorId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints through the getters, so a null connectorId appears as the text null.
      return "AppStoreDeploymentsListAction(actionId=" + getActionId() + "){"
          + "appId=" + getAppId()
          + ", connectorId=" + getConnectorId()
          + "}";
    }
  }

  public static final class ConnectorAccountAction implements NavDirections {
    /**
     * Same map scheme as above, with six keys; the two long arguments sit in it as boxed Long
     * values.
     */
    private final HashMap arguments = new HashMap();

    private ConnectorAccountAction(@Nullable String appId, @Nullable String connectorId,
        long deploymentId, @Nullable String connectorConfigurationName, long pageId,
        @Nullable String registryId) {
      // All six keys are put here, even for null strings, so getArguments always writes all six
      // entries.
      this.arguments.put("appId", appId);
      this.arguments.put("connectorId", connectorId);
      this.arguments.put("deploymentId", deploymentId);
      this.arguments.put("connectorConfigurationName", connectorConfigurationName);
      this.arguments.put("pageId", pageId);
      this.arguments.put("registryId", registryId);
    }

    @NonNull
    public ConnectorAccountAction setAppId(@Nullable String appId) {
      this.arguments.put("appId", appId);
      return this;
    }

    @NonNull
    public ConnectorAccountAction setConnectorId(@Nullable String connectorId) {
      this.arguments.put("connectorId", connectorId);
      return this;
    }

    @NonNull
    public ConnectorAccountAction setDeploymentId(long deploymentId) {
      // The long is autoboxed to Long before it enters the map.
      this.arguments.put("deploymentId", deploymentId);
      return this;
    }

    @NonNull
    public ConnectorAccountAction setConnectorConfigurationName(
        @Nullable String connectorConfigurationName) {
      this.arguments.put("connectorConfigurationName", connectorConfigurationName);
      return this;
    }

    @NonNull
    public ConnectorAccountAction setPageId(long pageId) {
      this.arguments.put("pageId", pageId);
      return this;
    }

    @NonNull
    public ConnectorAccountAction setRegistryId(@Nullable String registryId) {
      this.arguments.put("registryId", registryId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("appId")) {
        String appId = (String) arguments.get("appId");
        __result.putString("appId", appId);
      }
      if (arguments.containsKey("connectorId")) {
        String connectorId = (String) arguments.get("connectorId");
        __result.putString("connectorId", connectorId);
      }
      if (arguments.containsKey("deploymentId")) {
        // Unboxes the stored Long; only the constructor and setDeploymentId write this key, and
        // both store a Long, so the cast holds.
        long deploymentId = (Long) arguments.get("deploymentId");
        __result.putLong("deploymentId", deploymentId);
      }
      if (arguments.containsKey("connectorConfigurationName")) {
        String connectorConfigurationName = (String) arguments.get("connectorConfigurationName");
        __result.putString("connectorConfigurationName", connectorConfigurationName);
      }
      if (arguments.containsKey("pageId")) {
        long pageId = (Long) arguments.get("pageId");
        __result.putLong("pageId", pageId);
      }
      if (arguments.containsKey("registryId")) {
        String registryId = (String) arguments.get("registryId");
        __result.putString("registryId", registryId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.connectorAccountAction;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getAppId() {
      return (String) arguments.get("appId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getConnectorId() {
      return (String) arguments.get("connectorId");
    }

    @SuppressWarnings("unchecked")
    public long getDeploymentId() {
      // Casting the Object to long unboxes through Long, so this getter returns the primitive and
      // never null.
      return (long) arguments.get("deploymentId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getConnectorConfigurationName() {
      return (String) arguments.get("connectorConfigurationName");
    }

    @SuppressWarnings("unchecked")
    public long getPageId() {
      return (long) arguments.get("pageId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getRegistryId() {
      return (String) arguments.get("registryId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ConnectorAccountAction that = (ConnectorAccountAction) object;
      if (arguments.containsKey("appId") != that.arguments.containsKey("appId")) {
        return false;
      }
      if (getAppId() != null ? !getAppId().equals(that.getAppId()) : that.getAppId() != null) {
        return false;
      }
      if (arguments.containsKey("connectorId") != that.arguments.containsKey("connectorId")) {
        return false;
      }
      if (getConnectorId() != null ? !getConnectorId().equals(that.getConnectorId()) : that.getConnectorId() != null) {
        return false;
      }
      if (arguments.containsKey("deploymentId") != that.arguments.containsKey("deploymentId")) {
        return false;
      }
      // Both ids are compared as primitives after unboxing, so equal ids held in different Long
      // objects still match.
      if (getDeploymentId() != that.getDeploymentId()) {
        return false;
      }
      if (arguments.containsKey("connectorConfigurationName") != that.arguments.containsKey("connectorConfigurationName")) {
        return false;
      }
      if (getConnectorConfigurationName() != null ? !getConnectorConfigurationName().equals(that.getConnectorConfigurationName()) : that.getConnectorConfigurationName() != null) {
        return false;
      }
      if (arguments.containsKey("pageId") != that.arguments.containsKey("pageId")) {
        return false;
      }
      if (getPageId() != that.getPageId()) {
        return false;
      }
      if (arguments.containsKey("registryId") != that.arguments.containsKey("registryId")) {
        return false;
      }
      if (getRegistryId() != null ? !getRegistryId().equals(that.getRegistryId()) : that.getRegistryId() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAppId() != null ? getAppId().hashCode() : 0);
      result = 31 * result + (getConnectorId() != null ? getConnectorId().hashCode() : 0);
      // Folds the 64-bit id into an int by XORing its high and low halves, the same mix as
      // Long.hashCode; id 5 adds 5, and 1L << 32 adds 1.
      result = 31 * result + (int) (getDeploymentId() ^ (getDeploymentId() >>> 32));
      result = 31 * result + (getConnectorConfigurationName() != null ? getConnectorConfigurationName().hashCode() : 0);
      result = 31 * result + (int) (getPageId() ^ (getPageId() >>> 32));
      result = 31 * result + (getRegistryId() != null ? getRegistryId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ConnectorAccountAction(actionId=" + getActionId() + "){"
          + "appId=" + getAppId()
          + ", connectorId=" + getConnectorId()
          + ", deploymentId=" + getDeploymentId()
          + ", connectorConfigurationName=" + getConnectorConfigurationName()
          + ", pageId=" + getPageId()
          + ", registryId=" + getRegistryId()
          + "}";
    }
  }

  public static final class ConnectorHookupDetailsAction implements NavDirections {
    /**
     * Holds the caller's array reference as given, not a copy, so later writes to that array show
     * up in the arguments.
     */
    private final HashMap arguments = new HashMap();

    private ConnectorHookupDetailsAction(
        @NonNull ConnectorAuthenticationConfiguration[] initialMetadata) {
      // Rejects a null array at runtime; an empty array is accepted.
      if (initialMetadata == null) {
        throw new IllegalArgumentException("Argument \"initialMetadata\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initialMetadata", initialMetadata);
    }

    @NonNull
    public ConnectorHookupDetailsAction setInitialMetadata(
        @NonNull ConnectorAuthenticationConfiguration[] initialMetadata) {
      if (initialMetadata == null) {
        throw new IllegalArgumentException("Argument \"initialMetadata\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initialMetadata", initialMetadata);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("initialMetadata")) {
        ConnectorAuthenticationConfiguration[] initialMetadata = (ConnectorAuthenticationConfiguration[]) arguments.get("initialMetadata");
        // Put with putParcelableArray, so each element is handled as a Parcelable when the Bundle
        // is written out.
        __result.putParcelableArray("initialMetadata", initialMetadata);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.connectorHookupDetailsAction;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConnectorAuthenticationConfiguration[] getInitialMetadata() {
      // Returns the same array object that was passed in, so changes made through it alter this
      // action's arguments.
      return (ConnectorAuthenticationConfiguration[]) arguments.get("initialMetadata");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ConnectorHookupDetailsAction that = (ConnectorHookupDetailsAction) object;
      if (arguments.containsKey("initialMetadata") != that.arguments.containsKey("initialMetadata")) {
        return false;
      }
      // Arrays inherit identity equals, so two actions match only when they hold the same array
      // instance; separate arrays with equal contents compare unequal.
      if (getInitialMetadata() != null ? !getInitialMetadata().equals(that.getInitialMetadata()) : that.getInitialMetadata() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode hashes the contents, which stays consistent with the identity-based equals
      // because equal actions share one array.
      result = 31 * result + Arrays.hashCode(getInitialMetadata());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenating the array prints its type and identity hash, not its elements.
      return "ConnectorHookupDetailsAction(actionId=" + getActionId() + "){"
          + "initialMetadata=" + getInitialMetadata()
          + "}";
    }
  }
}
