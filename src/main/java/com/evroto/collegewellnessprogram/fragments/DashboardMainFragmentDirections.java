/*
 * Builds the navigation directions that the dashboard fragment passes to a NavController, with
 * each static factory pairing one action id from R.id with its arguments. Most factories return an
 * ActionOnlyNavDirections that carries only the action id, so its destination gets an empty
 * argument Bundle. The university support systems route instead returns a nested NavDirections
 * class that holds a School under the key "SchoolData". That class packs the School into a Bundle
 * only when getArguments is called. The private constructor leaves the outer class as a holder of
 * static factories only.
 */
package com.evroto.collegewellnessprogram.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.school.School;

import java.io.Serializable;
import java.util.HashMap;

public class DashboardMainFragmentDirections {
  /**
   * Private, so the class is never instantiated and callers reach the routes only through the
   * static methods.
   */
  private DashboardMainFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToStatisticsActivity() {
    // Carries nothing but the action id, so the target gets no arguments from this call.
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_statisticsActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToMentalHealthStrategiesActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_mentalHealthStrategiesActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToAthlete2AthleteActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_athlete2AthleteActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToMentalHealthResourcesActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_mentalHealthResourcesActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToCommonSignsActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_commonSignsActivity);
  }

  @NonNull
  public static ActionDashboardMainFragmentToUniversitySupportSystemsActivity actionDashboardMainFragmentToUniversitySupportSystemsActivity(
      @NonNull School SchoolData) {
    // This is the only dashboard route with an argument. The returned object can still be changed
    // through setSchoolData before it is handed to navigate.
    return new ActionDashboardMainFragmentToUniversitySupportSystemsActivity(SchoolData);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToAboutActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_aboutActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToSettingsActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_settingsActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToSettingsReminderActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_settingsReminderActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToSurveyActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_surveyActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToAdminMainViewActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_adminMainViewActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToAthleteViewActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_athleteViewActivity);
  }

  @NonNull
  public static NavDirections actionDashboardMainFragmentToSendNotificationActivity() {
    return new ActionOnlyNavDirections(R.id.action_dashboardMainFragment_to_sendNotificationActivity);
  }

  public static class ActionDashboardMainFragmentToUniversitySupportSystemsActivity implements NavDirections {
    /**
     * Argument values are held by name. The getters, getArguments, equals and hashCode all read
     * the "SchoolData" entry, so that key string must match everywhere it appears.
     */
    private final HashMap arguments = new HashMap();

    private ActionDashboardMainFragmentToUniversitySupportSystemsActivity(@NonNull School SchoolData) {
      // This check and the same one in setSchoolData keep the stored School non-null on every path
      // that writes the map.
      if (SchoolData == null) {
        throw new IllegalArgumentException("Argument \"SchoolData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SchoolData", SchoolData);
    }

    @NonNull
    public ActionDashboardMainFragmentToUniversitySupportSystemsActivity setSchoolData(
        @NonNull School SchoolData) {
      if (SchoolData == null) {
        throw new IllegalArgumentException("Argument \"SchoolData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("SchoolData", SchoolData);
      // Returns this, so the setter can be chained onto the factory result.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("SchoolData")) {
        School SchoolData = (School) arguments.get("SchoolData");
        // Chooses how to store the School at run time. If School is Parcelable, or the stored
        // value is null (which putParcelable accepts), it goes in with putParcelable. Otherwise a
        // Serializable School goes in with putSerializable. A School that is neither makes
        // getArguments throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(School.class) || SchoolData == null) {
          __outBundle.putParcelable("SchoolData", Parcelable.class.cast(SchoolData));
        } else if (Serializable.class.isAssignableFrom(School.class)) {
          __outBundle.putSerializable("SchoolData", Serializable.class.cast(SchoolData));
        } else {
          throw new UnsupportedOperationException(School.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public School getSchoolData() {
      return (School) arguments.get("SchoolData");
    }

    @Override
    public int getActionId() {
      return R.id.action_dashboardMainFragment_to_universitySupportSystemsActivity;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDashboardMainFragmentToUniversitySupportSystemsActivity that = (ActionDashboardMainFragmentToUniversitySupportSystemsActivity) object;
      // Equality needs three things to agree: the key is present on both sides or neither, the
      // Schools are equal under null-safe equals, and the action ids match.
      if (arguments.containsKey("SchoolData") != that.arguments.containsKey("SchoolData")) {
        return false;
      }
      if (getSchoolData() != null ? !getSchoolData().equals(that.getSchoolData()) : that.getSchoolData() != null) {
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
      // Mixes the School hash h and the action id as 31 * (31 * 1 + h) + id. For example, h = 5
      // and id = 10 give 31 * 36 + 10 = 1126, so equal objects always hash alike.
      result = 31 * result + (getSchoolData() != null ? getSchoolData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDashboardMainFragmentToUniversitySupportSystemsActivity(actionId=" + getActionId() + "){"
          + "SchoolData=" + getSchoolData()
          + "}";
    }
  }
}
