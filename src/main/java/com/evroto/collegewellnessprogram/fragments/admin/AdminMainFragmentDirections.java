/*
 * Supplies the navigation directions that leave the admin main fragment. Group creation is an
 * argument-free ActionOnlyNavDirections. The group overview route is a nested class that carries a
 * required groupId string. That class keeps groupId in a map, writes it into the Bundle under the
 * same "groupId" key when getArguments is called, and bases equality and hashing on the id
 * together with the action id.
 */
package com.evroto.collegewellnessprogram.fragments.admin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

import java.util.HashMap;

public class AdminMainFragmentDirections {
  private AdminMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAdminMainFragmentToGroupCreationFragment() {
    // Only the action id travels with this route, so group creation receives an empty argument
    // Bundle.
    return new ActionOnlyNavDirections(R.id.action_adminMainFragment_to_groupCreationFragment);
  }

  @NonNull
  public static ActionAdminMainFragmentToGroupOverview actionAdminMainFragmentToGroupOverview(
      @NonNull String groupId) {
    // The groupId given here is what the overview screen receives under the "groupId" key.
    return new ActionAdminMainFragmentToGroupOverview(groupId);
  }

  public static class ActionAdminMainFragmentToGroupOverview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAdminMainFragmentToGroupOverview(@NonNull String groupId) {
      // Null is refused here and again in setGroupId, so the stored groupId is never null.
      if (groupId == null) {
        throw new IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("groupId", groupId);
    }

    @NonNull
    public ActionAdminMainFragmentToGroupOverview setGroupId(@NonNull String groupId) {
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
        // Stored with putString under "groupId", the same key GroupOverviewFragmentArgs.fromBundle
        // looks up. Renaming either side makes fromBundle report a missing argument.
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
      return R.id.action_adminMainFragment_to_groupOverview;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAdminMainFragmentToGroupOverview that = (ActionAdminMainFragmentToGroupOverview) object;
      // Compares key presence first, then the ids with null-safe equals, then the action ids,
      // which are the same fields hashCode combines.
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
      // For groupId "a" (hash 97) this gives 31 * 1 + 97 = 128, and the next step folds in the
      // action id as 31 * 128 + id.
      result = 31 * result + (getGroupId() != null ? getGroupId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAdminMainFragmentToGroupOverview(actionId=" + getActionId() + "){"
          + "groupId=" + getGroupId()
          + "}";
    }
  }
}
