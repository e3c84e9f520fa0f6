/*
 * Logs analytics to Firebase Analytics under a single event name, along with the action and
 * parameter strings that callers use as bundle keys and values. log adds build, device and app
 * details to the caller's Bundle and then sends it. The four forby action names are computed from
 * MyApp.appType once, when the object is first initialized. The const values are inlined at their
 * use sites and do not trigger that initialization.
 */
package com.evroto.collegewellnessprogram.models.logging

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.evroto.collegewellnessprogram.BuildConfig
import com.evroto.collegewellnessprogram.MyApp
import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.models.config.eventTag

object Event {
    const val TAG = "Event"
    private const val EVENT_KEY = "cwp_app_event"

    /**
     * Writes its keys into the given Bundle itself, so the caller's bundle is changed. Any value
     * the caller put under appType, systemVersion, modelIdentifier, identifier, version or code is
     * replaced.
     */
    fun log(ctx: Context, params: Bundle) {
        try {
            // The when must stay exhaustive, so adding an AppType value requires a label here.
            params.putString("appType", when (MyApp.appType) {
                AppType.GenEd -> "GEN_ED_BUILD"
                AppType.Athlete -> "ATHLETE_BUILD"
            })
            // The API level is sent as text, for example "33" rather than an integer.
            params.putString("systemVersion", Build.VERSION.SDK_INT.toString())
            params.putString("modelIdentifier", Build.MODEL)
            params.putString("identifier", ctx.packageName)
            params.putString("version", BuildConfig.VERSION_NAME)
            params.putString("code", MyApp.code)
            FirebaseAnalytics.getInstance(ctx).logEvent(EVENT_KEY, params)
        } catch (ex: Exception) {
            Log.e(TAG, "Failed to log event", ex)
        }
    }

    //Actions
    const val ACTION_DASH = "dashboard"
    const val ACTION_MISSION = "mission_info"
    const val ACTION_COMMON_SIGNS = "common_signs"
    const val ACTION_RES = "mh_resources"
    const val ACTION_MH_STG = "mh_strategies"
    const val ACTION_SUP_CRISIS = "support_crisis_plan"
    const val ACTION_SUP_SYS = "support_systems"
    const val ACTION_SUP_LPC = "support_counselor"
    const val ACTION_SUP_CON = "support_contacts"
    /**
     * Built at runtime, so this cannot be const: for Athlete it is "forby_athletes" and for GenEd
     * "forby_students". The next three follow the same suffix rule.
     */
    val ACTION_FOR_BY = "forby_" + MyApp.appType.eventTag()
    val ACTION_FOR_BY_HS = "forby_high_school_" + MyApp.appType.eventTag()
    val ACTION_FOR_BY_COLLEGE = "forby_college_" + MyApp.appType.eventTag()
    val ACTION_FOR_BY_ALL = "forby_all_" + MyApp.appType.eventTag()
    /**
     * Unlike the names above it, this one has no app-type suffix.
     */
    const val ACTION_FOR_BY_PRO = "forby_professional_athletes"
    const val ACTION_LOGOUT = "logout"
    const val ACTION_SETTINGS = "settings"
    const val ACTION_PASSWORD = "password"

    //Parameters
    const val PARAM_DASH = "dashboard_click"
    const val PARAM_MISSION = "mission_info_click"
    const val PARAM_COMMON_SIGNS = "common_signs_click"
    const val PARAM_RES_CLICK = "mh_resource_click"
    const val PARAM_RES_CALL = "mh_resource_call"
    const val PARAM_MH_STG = "mh_strategies_click"
    const val PARAM_CRISIS_CLICK = "support_crisis_plan_click"
    const val PARAM_CRISIS_CALL = "support_crisis_plan_call"
    const val PARAM_LPC_CALL = "support_counselor_call"
    const val PARAM_LPC_EMAIL = "support_counselor_email"
    const val PARAM_LPC_APT = "support_counselor_appt"
    const val PARAM_SUP_SYS = "support_click"
    const val PARAM_SUP_CON = "support_contact_click"
    const val PARAM_FOR_BY = "forby_click"
    const val PARAM_ROLE = "classification"
    const val PARAM_YEAR = "year"
    const val PARAM_GENDER = "gender"
    const val PARAM_SPORTS = "sports"
    const val PARAM_EXTRA = "extracurricular"
    const val PARAM_LOGOUT = "logout_click"
    const val PARAM_SETTINGS = "settings_click"
    const val PARAM_PASSWORD = "password_update"
}
