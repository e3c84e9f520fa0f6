/*
 * Provides the navigation actions that lead from the main settings screen to six settings
 * sub-screens: sports, gender, year, password, user type and notifications. Each static method
 * wraps one action resource id in an ActionOnlyNavDirections, which carries no arguments, and
 * callers hand that object to a navigate call. The class holds only these static factories.
 */
package com.evroto.collegewellnessprogram.fragments.settings;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

public class SettingsMainFragmentDirections {
  /**
   * The private constructor stops callers from creating instances, so the methods can only be
   * reached statically.
   */
  private SettingsMainFragmentDirections() {
  }

  public static NavDirections actionSettingsMainFragmentToSettingsSportsFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_settingsSportsFragment);
  }

  public static NavDirections actionSettingsMainFragmentToSettingsGenderFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_settingsGenderFragment);
  }

  public static NavDirections actionSettingsMainFragmentToSettingsYearFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_settingsYearFragment);
  }

  public static NavDirections actionSettingsMainFragmentToSettingsPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_settingsPasswordFragment);
  }

  public static NavDirections actionSettingsMainFragmentToSettingsUserTypeFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_settingsUserTypeFragment);
  }

  public static NavDirections actionSettingsMainFragmentToSettingsNotificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_settingsMainFragment_to_settingsNotificationFragment);
  }
}
