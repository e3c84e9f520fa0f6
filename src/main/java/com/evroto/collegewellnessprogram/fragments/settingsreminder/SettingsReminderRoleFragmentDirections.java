/*
 * Supplies the single argument-free navigation action from the reminder role step to the reminder
 * extracurricular step, as an ActionOnlyNavDirections wrapping that action's resource id.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

public class SettingsReminderRoleFragmentDirections {
  private SettingsReminderRoleFragmentDirections() {
  }

  public static NavDirections actionSettingsReminderRoleFragmentToSettingsReminderExtracurricularFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsReminderRoleFragment_to_settingsReminderExtracurricularFragment);
  }
}
