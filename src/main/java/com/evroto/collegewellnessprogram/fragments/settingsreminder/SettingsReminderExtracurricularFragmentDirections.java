/*
 * Supplies the single argument-free navigation action from the reminder extracurricular step to
 * the reminder complete step, as an ActionOnlyNavDirections wrapping that action's resource id.
 */
package com.evroto.collegewellnessprogram.fragments.settingsreminder;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

public class SettingsReminderExtracurricularFragmentDirections {
  private SettingsReminderExtracurricularFragmentDirections() {
  }

  public static NavDirections actionSettingsReminderExtracurricularFragmentToSettingsReminderCompleteFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_settingsReminderExtracurricularFragment_to_settingsReminderCompleteFragment);
  }
}
