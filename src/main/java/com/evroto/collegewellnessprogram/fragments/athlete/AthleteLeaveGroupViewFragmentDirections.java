/*
 * Offers one argument-free navigation action from the leave-group screen to the main screen; the
 * private constructor leaves the static factory as the only entry point.
 */
package com.evroto.collegewellnessprogram.fragments.athlete;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evroto.collegewellnessprogram.R;

public class AthleteLeaveGroupViewFragmentDirections {
  private AthleteLeaveGroupViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAthleteViewLeaveGroupFragmentToAthleteViewMainFragment() {
    return new ActionOnlyNavDirections(R.id.action_athleteViewLeaveGroupFragment_to_athleteViewMainFragment);
  }
}
