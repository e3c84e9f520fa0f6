/*
 * Reads and holds the groupId argument that the group overview screen needs, under the same
 * "groupId" key that the admin main route writes. fromBundle checks that the key exists and that
 * its value is non-null, throwing IllegalArgumentException otherwise. toBundle reverses the
 * process. The Builder either starts from a groupId or copies an existing instance, and build
 * hands its map to the private map-copying constructor. Instances compare and hash by groupId
 * alone.
 */
package com.evroto.collegewellnessprogram.fragments.admin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GroupOverviewFragmentArgs implements NavArgs {
  /**
   * Single store for the argument. Every read goes through the "groupId" key, so it must match the
   * key used in fromBundle and toBundle.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle calls this. It fills the map once the Bundle passes its checks.
   */
  private GroupOverviewFragmentArgs() {
  }

  private GroupOverviewFragmentArgs(@NonNull HashMap argumentsMap) {
    // Takes a copy of the builder's map, so the built instance does not track later builder
    // changes.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static GroupOverviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GroupOverviewFragmentArgs __result = new GroupOverviewFragmentArgs();
    // Sets this class's loader on the Bundle before reading it, so any Parcelable values in it can
    // be unmarshalled with the app's classes.
    bundle.setClassLoader(GroupOverviewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groupId")) {
      String groupId;
      groupId = bundle.getString("groupId");
      // A null stored under the key fails the same way as an absent key, which keeps getGroupId
      // non-null for instances made here.
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupId", groupId);
    } else {
      // No fallback value is defined, so the screen cannot be opened from a Bundle without
      // "groupId".
      throw new IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getGroupId() {
    return (String) arguments.get("groupId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("groupId")) {
      String groupId = (String) arguments.get("groupId");
      // Uses the key fromBundle expects, so a round trip through toBundle and fromBundle gives
      // back an equal object.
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
    GroupOverviewFragmentArgs that = (GroupOverviewFragmentArgs) object;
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
    // An id of "a" (hash 97) gives 31 * 1 + 97 = 128. Ids that are equal under equals hash to the
    // same number.
    result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GroupOverviewFragmentArgs{"
        + "groupId=" + getGroupId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(GroupOverviewFragmentArgs original) {
      // Copies every entry of the given instance, so a changed copy can be built without touching
      // the original.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public GroupOverviewFragmentArgs build() {
      GroupOverviewFragmentArgs result = new GroupOverviewFragmentArgs(arguments);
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
