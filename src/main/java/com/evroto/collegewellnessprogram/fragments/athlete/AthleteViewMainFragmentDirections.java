/*
 * Builds NavDirections for two navigation actions out of the main athlete screen: one carrying a
 * group id, the other a group id and an invitation id. Each static factory calls a private
 * constructor that rejects null arguments and stores them in a HashMap. The action objects expose
 * setters that return this for chaining, and getArguments turns the map into a Bundle under the
 * key names the args classes in this package read. equals and hashCode cover the action id as well
 * as the argument values, so two actions with the same arguments but different ids differ.
 */
package com.evroto.collegewellnessprogram.fragments.athlete;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

import java.util.HashMap;

public class AthleteViewMainFragmentDirections {
  private AthleteViewMainFragmentDirections() {
  }

  /**
   * Only public way to create the group-overview action; null groupId throws
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment actionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment(
      @NonNull String groupId) {
    return new ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment(groupId);
  }

  /**
   * Only public way to create the invitation action; both ids must be non-null.
   */
  @NonNull
  public static ActionAthleteViewMainFragmentToAthleteViewInvitationFragment actionAthleteViewMainFragmentToAthleteViewInvitationFragment(
      @NonNull String groupId, @NonNull String invitationId) {
    return new ActionAthleteViewMainFragmentToAthleteViewInvitationFragment(groupId, invitationId);
  }

  public static class ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment implements NavDirections {
    /**
     * Argument values keyed by name; getArguments copies them into a fresh Bundle on each call.
     */
    private final HashMap arguments = new HashMap();

    private ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    /**
     * Replaces the group id on this same object and returns it, so the action can be adjusted
     * before navigating.
     */
    @NonNull
    public ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment setGroupId(
        @NonNull String groupId) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        __result.putString("groupId", groupId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_athleteViewMainFragment_to_athleteViewGroupOverviewFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment that = (ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment) object;
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
        return false;
      }
      // Action ids are compared after the arguments, so equal arguments alone are not enough.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      // Folds the action id into the hash after the group id, in the order equals compares them.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAthleteViewMainFragmentToAthleteViewGroupOverviewFragment(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + "}";
    }
  }

  /**
   * Same pattern as the group-overview action but with two required arguments.
   */
  public static class ActionAthleteViewMainFragmentToAthleteViewInvitationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * groupId is checked and stored before invitationId; a null invitationId throws after groupId
     * is stored, but the object is then never returned.
     */
    private ActionAthleteViewMainFragmentToAthleteViewInvitationFragment(@NonNull String groupId,
        @NonNull String invitationId) {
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
    public ActionAthleteViewMainFragmentToAthleteViewInvitationFragment setGroupId(
        @NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      return this;
    }

    @NonNull
    public ActionAthleteViewMainFragmentToAthleteViewInvitationFragment setInvitationId(
        @NonNull String invitationId) {
      if (invitationId == null) {
        throw new IllegalArgumentException("Argument \"invitationId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("invitationId", invitationId);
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
      if (arguments.containsKey("invitationId")) {
        String invitationId = (String) arguments.get("invitationId");
        __result.putString("invitationId", invitationId);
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_athleteViewMainFragment_to_athleteViewInvitationFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAthleteViewMainFragmentToAthleteViewInvitationFragment that = (ActionAthleteViewMainFragmentToAthleteViewInvitationFragment) object;
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
        return false;
      }
      // Each argument's key presence and value must match, then the action id.
      if (arguments.containsKey("invitationId") != that.arguments.containsKey("invitationId")) {
        return false;
      }
      if (getInvitationId() != null ? !getInvitationId().equals(that.getInvitationId()) : that.getInvitationId() != null) {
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
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + (getInvitationId() != null ? getInvitationId().hashCode() : 0);
      // Hash combines group id, invitation id and action id in that order; with both ids null it
      // would be 961 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAthleteViewMainFragmentToAthleteViewInvitationFragment(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + ", invitationId=" + getInvitationId()
          + "}";
    }
  }
}
