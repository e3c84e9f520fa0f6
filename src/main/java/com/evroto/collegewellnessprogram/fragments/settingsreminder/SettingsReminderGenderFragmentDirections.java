/*
 * Supplies the single argument-free navigation action from the reminder gender step to the
 * reminder role step, as an ActionOnlyNavDirections wrapping that action's resource id.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

public class SettingsReminderGenderFragmentDirections {
  private SettingsReminderGenderFragmentDirections() {
  }

  public static NavDirections actionSettingsReminderGenderFragmentToSettingsReminderRoleFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsReminderGenderFragment_to_settingsReminderRoleFragment);
  }
}
