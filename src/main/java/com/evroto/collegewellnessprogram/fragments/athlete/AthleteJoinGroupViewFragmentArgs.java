/*
 * Carries the two required string arguments, a group id and an invitation id, for a navigation
 * destination, kept in a private HashMap under the keys "groupId" and "invitationId". Instances
 * come only from fromBundle, which reads and checks a Bundle, or from Builder.build, because both
 * constructors are private. toBundle writes the values back under the same keys, so a round trip
 * through fromBundle gives an equal object. equals, hashCode and toString all read through the
 * getters, so they see exactly what the map holds.
 */
package com.evroto.collegewellnessprogram.fragments.athlete;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AthleteJoinGroupViewFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every read and write in this class uses the literal strings
   * "groupId" and "invitationId", so a key spelled differently in one place would silently miss
   * the value.
   */
  private final HashMap arguments = new HashMap();

  private AthleteJoinGroupViewFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this object's own map, so later setter calls on that Builder
   * do not change an instance it has already built.
   */
  private AthleteJoinGroupViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AthleteJoinGroupViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AthleteJoinGroupViewFragmentArgs __result = new AthleteJoinGroupViewFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(AthleteJoinGroupViewFragmentArgs.class.getClassLoader());
    // Each argument must be present and non-null, or IllegalArgumentException is thrown; groupId
    // is checked first, so a bundle missing both keys reports groupId.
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
    if (bundle.containsKey("invitationId")) {
      String invitationId;
      invitationId = bundle.getString("invitationId");
      if (invitationId == null) {
        throw new IllegalArgumentException("Argument \"invitationId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("invitationId", invitationId);
    } else {
      throw new IllegalArgumentException("Required argument \"invitationId\" is missing and does not have an android:defaultValue");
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
  public String getInvitationId() {
    return (String) arguments.get("invitationId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("groupId")) {
      String groupId = (String) arguments.get("groupId");
      __result.putString("groupId", groupId);
    }
    if (arguments.containsKey("invitationId")) {
      String invitationId = (String) arguments.get("invitationId");
      __result.putString("invitationId", invitationId);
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
    AthleteJoinGroupViewFragmentArgs that = (AthleteJoinGroupViewFragmentArgs) object;
    // Key presence is compared before the value, and the value test tolerates null; both must
    // match for each argument.
    if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
      return false;
    }
    if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
      return false;
    }
    if (arguments.containsKey("invitationId") != that.arguments.containsKey("invitationId")) {
      return false;
    }
    if (getInvitationId() != null ? !getInvitationId().equals(that.getInvitationId()) : that.getInvitationId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Seed 1 with multiplier 31 over the same values equals compares, in the same order, so equal
    // instances hash alike; with both values null the result would be 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
    result = 31 * result + (getInvitationId() != null ? getInvitationId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AthleteJoinGroupViewFragmentArgs{"
        + "groupId=" + getGroupId()
        + ", invitationId=" + getInvitationId()
        + "}";
  }

  /**
   * Mutable staging map; build hands it to the private constructor, which copies it, so one
   * Builder can produce several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from another instance's values; setters then change only this Builder's copy, not the
     * original.
     */
    public Builder(@NonNull AthleteJoinGroupViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * groupId is checked and stored before invitationId is checked; if invitationId is null the
     * constructor throws, so the half-filled Builder is never returned.
     */
    public Builder(@NonNull String groupId, @NonNull String invitationId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      if (invitationId == null) {
        throw new IllegalArgumentException("Argument \"invitationId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("invitationId", invitationId);
    }

    @NonNull
    public AthleteJoinGroupViewFragmentArgs build() {
      AthleteJoinGroupViewFragmentArgs result = new AthleteJoinGroupViewFragmentArgs(arguments);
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

    @NonNull
    public Builder setInvitationId(@NonNull String invitationId) {
      if (invitationId == null) {
        throw new IllegalArgumentException("Argument \"invitationId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("invitationId", invitationId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInvitationId() {
      return (String) arguments.get("invitationId");
    }
  }
}
