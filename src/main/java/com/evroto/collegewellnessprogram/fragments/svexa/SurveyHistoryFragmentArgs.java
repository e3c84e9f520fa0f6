/*
 * Holds the one athleteId string passed to the survey history screen, kept in a raw HashMap keyed
 * by the argument name. fromBundle reads the id from a navigation Bundle and throws if the key is
 * absent, and toBundle writes it back. The Builder either copies an existing instance's map or
 * starts from an id, and build hands a copy of its map to a new instance. Equality and hashing
 * depend on athleteId alone.
 */
package com.evroto.collegewellnessprogram.fragments.svexa;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SurveyHistoryFragmentArgs implements NavArgs {
  /**
   * Keys are argument names, and a key mapped to null still counts as present, which equals tells
   * apart from an absent key.
   */
  private final HashMap arguments = new HashMap();

  private SurveyHistoryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SurveyHistoryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SurveyHistoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SurveyHistoryFragmentArgs __result = new SurveyHistoryFragmentArgs();
    // Sets the class loader before any read so the bundle unparcels with this class's loader.
    bundle.setClassLoader(SurveyHistoryFragmentArgs.class.getClassLoader());
    String athleteId;
    // Only a missing key throws; a key whose value is null is accepted and stored as null.
    if (bundle.containsKey("athleteId")) {
      athleteId = bundle.getString("athleteId");
      __result.arguments.put("athleteId", athleteId);
    } else {
      throw new IllegalArgumentException("Required argument \"athleteId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getAthleteId() {
    return (String) arguments.get("athleteId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("athleteId")) {
      String athleteId = (String) arguments.get("athleteId");
      __result.putString("athleteId", athleteId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SurveyHistoryFragmentArgs that = (SurveyHistoryFragmentArgs) object;
    if (arguments.containsKey("athleteId") != that.arguments.containsKey("athleteId")) {
      return false;
    }
    // This is a null-safe comparison: two null ids are equal, but a null id and a non-null id are
    // not.
    if (getAthleteId() != null ? !getAthleteId().equals(that.getAthleteId()) : that.getAthleteId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a null id gives 31 * 1 + 0 = 31, and any other id gives 31 plus its string
    // hash.
    result = 31 * result + (getAthleteId() != null ? getAthleteId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SurveyHistoryFragmentArgs{"
        + "athleteId=" + getAthleteId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SurveyHistoryFragmentArgs original) {
      // This copies the original's entries, so later setter calls change only the builder.
      this.arguments.putAll(original.arguments);
    }

    /**
     * The id is stored even when null, so build never fails for lack of it.
     */
    public Builder(String athleteId) {
      this.arguments.put("athleteId", athleteId);
    }

    @NonNull
    public SurveyHistoryFragmentArgs build() {
      // The private constructor copies this map with putAll, so later setAthleteId calls do not
      // alter an instance that was already built.
      SurveyHistoryFragmentArgs result = new SurveyHistoryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAthleteId(String athleteId) {
      this.arguments.put("athleteId", athleteId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getAthleteId() {
      return (String) arguments.get("athleteId");
    }
  }
}
