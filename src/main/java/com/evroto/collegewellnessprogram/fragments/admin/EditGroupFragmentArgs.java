/*
 * Holds and checks the single required argument of the edit group screen, a non-null groupId
 * string. fromBundle reads an incoming Bundle and throws IllegalArgumentException when the
 * "groupId" key is missing or maps to null. toBundle writes the value back under the same key. The
 * nested Builder makes or copies an instance through its own map, and build copies that map into a
 * new instance. Equality and hashing depend only on groupId.
 */
package com.evroto.collegewellnessprogram.fragments.admin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditGroupFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. The getter, toBundle, equals and hashCode each read the "groupId"
   * entry from here.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for fromBundle, which fills the map itself after validating the Bundle.
   */
  private EditGroupFragmentArgs() {
  }

  private EditGroupFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries, so later setGroupId calls on that Builder leave an already
    // built instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static EditGroupFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditGroupFragmentArgs __result = new EditGroupFragmentArgs();
    // The class loader is set before any value is read, so Parcelable contents of the Bundle can
    // be unpacked with this app's classes.
    bundle.setClassLoader(EditGroupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groupId")) {
      String groupId;
      groupId = bundle.getString("groupId");
      // A key that is present but holds null is rejected just like a missing key, so an instance
      // from this path always has a non-null groupId.
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupId", groupId);
    } else {
      // There is no default value, so a Bundle lacking "groupId" can never produce an instance.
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
      // Writes under the same key fromBundle reads, so fromBundle(toBundle()) yields an equal
      // instance.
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
    EditGroupFragmentArgs that = (EditGroupFragmentArgs) object;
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
    // For groupId "a" (hash 97) the result is 31 * 1 + 97 = 128, and equal ids always give equal
    // hashes, which matches equals.
    result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditGroupFragmentArgs{"
        + "groupId=" + getGroupId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(EditGroupFragmentArgs original) {
      // Starts from an existing instance's values, so groupId can be replaced and a fresh instance
      // built.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public EditGroupFragmentArgs build() {
      EditGroupFragmentArgs result = new EditGroupFragmentArgs(arguments);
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
