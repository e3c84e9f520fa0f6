/*
 * Holds the required groupId argument for the invite athlete screen, under the same "groupId" key
 * the group overview invite route writes. fromBundle validates the Bundle and throws
 * IllegalArgumentException when the key is missing or its value is null. toBundle writes the value
 * back under that key. The Builder edits a private map that build copies into a new instance.
 * Equality and hashing look at groupId only.
 */
package com.evroto.collegewellnessprogram.fragments.admin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class InviteAthleteFragmentArgs implements NavArgs {
  /**
   * The "groupId" entry here is the only state. Getter, toBundle, equals and hashCode all read it
   * by that key.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Reserved for fromBundle, which puts the value in only after its checks pass.
   */
  private InviteAthleteFragmentArgs() {
  }

  private InviteAthleteFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries, so an instance is not affected by later builder calls.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static InviteAthleteFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InviteAthleteFragmentArgs __result = new InviteAthleteFragmentArgs();
    // Sets the class loader before any read, so Parcelable values in the Bundle are unpacked with
    // this app's classes.
    bundle.setClassLoader(InviteAthleteFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("groupId")) {
      String groupId;
      groupId = bundle.getString("groupId");
      // An explicit null under the key is refused the same as a missing key, so instances from
      // this path always carry a non-null groupId.
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("groupId", groupId);
    } else {
      // No default is defined, so a Bundle without "groupId" cannot open the screen's arguments.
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
      // Same key that fromBundle reads, so the two methods round-trip to an equal object.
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
    InviteAthleteFragmentArgs that = (InviteAthleteFragmentArgs) object;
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
    // With groupId "a" (hash 97) the result is 31 * 1 + 97 = 128, and equal groupIds always
    // produce equal hashes.
    result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InviteAthleteFragmentArgs{"
        + "groupId=" + getGroupId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(InviteAthleteFragmentArgs original) {
      // Copies all entries of an existing instance, so groupId can be changed in the copy while
      // the original stays as it was.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public InviteAthleteFragmentArgs build() {
      InviteAthleteFragmentArgs result = new InviteAthleteFragmentArgs(arguments);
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
