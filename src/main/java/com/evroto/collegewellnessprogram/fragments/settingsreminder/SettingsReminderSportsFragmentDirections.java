/*
 * Supplies the single argument-free navigation action from the reminder sports step to the
 * reminder gender step, as an ActionOnlyNavDirections wrapping that action's resource id.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

public class SettingsReminderSportsFragmentDirections {
  private SettingsReminderSportsFragmentDirections() {
  }

  public static NavDirections actionSettingsReminderSportsFragmentToSettingsReminderGenderFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsReminderSportsFragment_to_settingsReminderGenderFragment);
  }
}
