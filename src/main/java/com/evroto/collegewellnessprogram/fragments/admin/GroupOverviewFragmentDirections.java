/*
 * Creates the three routes out of the group overview screen. Each is a NavDirections object that
 * keeps one string argument in a map and writes it into a Bundle when getArguments is called. The
 * invite and edit routes take a groupId and refuse null in their constructors and setters. The
 * survey history route takes an athleteId under the key "athleteId". Each class pairs its own R.id
 * action with its argument, and equality, hashing and toString combine the argument with that
 * action id, so two routes with the same groupId still differ.
 */
package com.evroto.collegewellnessprogram.fragments.admin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

import java.util.HashMap;

public class GroupOverviewFragmentDirections {
  private GroupOverviewFragmentDirections() {
  }

  @NonNull
  public static ActionGroupOverviewToInviteAthleteFragment actionGroupOverviewToInviteAthleteFragment(
      @NonNull String groupId) {
    // The returned object carries the group id to the invite screen, whose argument class requires
    // the "groupId" key.
    return new ActionGroupOverviewToInviteAthleteFragment(groupId);
  }

  @NonNull
  public static ActionGroupOverviewToEditGroupFragment actionGroupOverviewToEditGroupFragment(
      @NonNull String groupId) {
    // Takes the same argument as the invite route but has a different action id, so the two
    // objects are never equal even for one groupId.
    return new ActionGroupOverviewToEditGroupFragment(groupId);
  }

  @NonNull
  public static ActionGroupOverviewToSurveyHistoryFragment actionGroupOverviewToSurveyHistoryFragment(
      @NonNull String athleteId) {
    // Takes an athlete id rather than a group id, and the value travels under the "athleteId" key.
    return new ActionGroupOverviewToSurveyHistoryFragment(athleteId);
  }

  public static class ActionGroupOverviewToInviteAthleteFragment implements NavDirections {
    /**
     * Backing map for the single argument. getArguments, the getter, equals and hashCode all look
     * up "groupId" here.
     */
    private final HashMap arguments = new HashMap();

    private ActionGroupOverviewToInviteAthleteFragment(@NonNull String groupId) {
      // Null is rejected both here and in setGroupId, so the map always holds a non-null groupId.
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public ActionGroupOverviewToInviteAthleteFragment setGroupId(@NonNull String groupId) {
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
      // Returns this, so the setter can be chained on the factory result before navigating.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        // Writes under "groupId", the key InviteAthleteFragmentArgs.fromBundle requires. Renaming
        // either side makes fromBundle throw for a missing argument.
        __outBundle.putString("groupId", groupId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @Override
    public int getActionId() {
      return R.id.action_groupOverview_to_inviteAthleteFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGroupOverviewToInviteAthleteFragment that = (ActionGroupOverviewToInviteAthleteFragment) object;
      // Key presence, then the null-safe value comparison, then the action id must all agree,
      // which are the same inputs hashCode uses.
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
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
      // For groupId "a" (hash 97) this step gives 31 * 1 + 97 = 128, and the next line adds the
      // action id as 31 * 128 + id.
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupOverviewToInviteAthleteFragment(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + "}";
    }
  }

  public static class ActionGroupOverviewToEditGroupFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGroupOverviewToEditGroupFragment(@NonNull String groupId) {
      // The same null check sits in setGroupId, so no path leaves a null groupId in the map.
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public ActionGroupOverviewToEditGroupFragment setGroupId(@NonNull String groupId) {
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("groupId")) {
        String groupId = (String) arguments.get("groupId");
        // Uses the key EditGroupFragmentArgs.fromBundle looks up, so the edit screen can rebuild
        // its arguments from this Bundle.
        __outBundle.putString("groupId", groupId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGroupId() {
      return (String) arguments.get("groupId");
    }

    @Override
    public int getActionId() {
      return R.id.action_groupOverview_to_editGroupFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGroupOverviewToEditGroupFragment that = (ActionGroupOverviewToEditGroupFragment) object;
      // Matches the invite route's rules, but getClass differs between the two classes, so they
      // never compare equal to each other.
      if (arguments.containsKey("groupId") != that.arguments.containsKey("groupId")) {
        return false;
      }
      if (getGroupId() != null ? !getGroupId().equals(that.getGroupId()) : that.getGroupId() != null) {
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
      // The edit and invite routes share this formula, and only the action id term separates their
      // hashes for the same groupId.
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupOverviewToEditGroupFragment(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + "}";
    }
  }

  public static class ActionGroupOverviewToSurveyHistoryFragment implements NavDirections {
    /**
     * Holds the athlete id under "athleteId". That is the only key this class reads or writes.
     */
    private final HashMap arguments = new HashMap();

    private ActionGroupOverviewToSurveyHistoryFragment(@NonNull String athleteId) {
      this.arguments.put("athleteId", athleteId);
    }

    @NonNull
    public ActionGroupOverviewToSurveyHistoryFragment setAthleteId(@NonNull String athleteId) {
      this.arguments.put("athleteId", athleteId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always stores the key, so after construction this branch is always taken
      // and the Bundle always has an "athleteId" entry.
      if (arguments.containsKey("athleteId")) {
        String athleteId = (String) arguments.get("athleteId");
        __outBundle.putString("athleteId", athleteId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAthleteId() {
      return (String) arguments.get("athleteId");
    }

    @Override
    public int getActionId() {
      return R.id.action_groupOverview_to_surveyHistoryFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGroupOverviewToSurveyHistoryFragment that = (ActionGroupOverviewToSurveyHistoryFragment) object;
      // Compares key presence, then the ids with null-safe equals, then the action ids.
      if (arguments.containsKey("athleteId") != that.arguments.containsKey("athleteId")) {
        return false;
      }
      if (getAthleteId() != null ? !getAthleteId().equals(that.getAthleteId()) : that.getAthleteId() != null) {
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
      // For athleteId "b" (hash 98) this is 31 * 1 + 98 = 129, before the action id is mixed in as
      // 31 * 129 + id.
      result = 31 * result + (getAthleteId() != null ? getAthleteId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGroupOverviewToSurveyHistoryFragment(actionId=" + getActionId() + "){"
          + "athleteId=" + getAthleteId()
          + "}";
    }
  }
}
