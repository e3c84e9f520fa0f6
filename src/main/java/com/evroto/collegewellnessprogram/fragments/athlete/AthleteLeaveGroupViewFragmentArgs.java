/*
 * Carries the single required string argument "groupId" for a navigation destination, stored in a
 * private HashMap. fromBundle checks that the key is present and non-null, toBundle writes it back
 * under the same name, and Builder either takes a group id or copies an existing instance before
 * build. The constructors are private, so fromBundle and Builder.build are the only ways to get an
 * instance.
 */
package com.evroto.collegewellnessprogram.fragments.athlete;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AthleteLeaveGroupViewFragmentArgs implements NavArgs {
  /**
   * Keyed by the literal argument name "groupId", which every method here reads and writes.
   */
  private final HashMap arguments = new HashMap();

  private AthleteLeaveGroupViewFragmentArgs() {
  }

  /**
   * Copies the entries so the Builder and the built instance do not share a map.
   */
  private AthleteLeaveGroupViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AthleteLeaveGroupViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AthleteLeaveGroupViewFragmentArgs __result = new AthleteLeaveGroupViewFragmentArgs();
    bundle.setClassLoader(AthleteLeaveGroupViewFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null both throw IllegalArgumentException; there is no
    // default value.
    if (bundle.containsKey("groupId")) {
      String groupId;
      groupId = bundle.getString("groupId");
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupId", groupId);
    } else {
      throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getGroupId() {
    return (String) arguments.get("groupId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("groupId")) {
      String groupId = (String) arguments.get("groupId");
      __result.putString("groupId", groupId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AthleteLeaveGroupViewFragmentArgs that = (AthleteLeaveGroupViewFragmentArgs) object;
    // Presence of the key is compared first, then the value with a null-tolerant check.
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
    // Seed 1 times 31 plus the value's hash, matching what equals compares; a null group id would
    // give 31.
    result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AthleteLeaveGroupViewFragmentArgs{"
        + "groupId=" + getGroupId()
        + "}";
  }

  /**
   * Staging map that build copies, so setters called after build do not reach the built instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from another instance's value, which setGroupId can then replace.
     */
    public Builder(@NonNull AthleteLeaveGroupViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public AthleteLeaveGroupViewFragmentArgs build() {
      AthleteLeaveGroupViewFragmentArgs result = new AthleteLeaveGroupViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setGroupId(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }
  }
}
