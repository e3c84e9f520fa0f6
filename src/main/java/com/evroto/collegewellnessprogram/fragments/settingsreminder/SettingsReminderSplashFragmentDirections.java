/*
 * Supplies the single argument-free navigation action from the reminder splash screen to the
 * reminder sports step, as an ActionOnlyNavDirections wrapping that action's resource id.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

public class SettingsReminderSplashFragmentDirections {
  private SettingsReminderSplashFragmentDirections() {
  }

  public static NavDirections actionSettingsReminderSplashFragmentToSettingsReminderSportsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsReminderSplashFragment_to_settingsReminderSportsFragment);
  }
}
