/*
 * Registers the application with the process-wide lifecycle so it hears when the app as a whole
 * enters or leaves the foreground, and sets up Paper storage at startup. Going to the background
 * resets the crisis and info pop-ups and clears the foreground flag. The companion holds
 * process-wide state: a fixed app type plus a mutable school and code.
 */
package com.evroto.collegewellnessprogram

import android.app.Application
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.evroto.collegewellnessprogram.models.config.AppType
import com.evroto.collegewellnessprogram.models.school.School
import com.evroto.collegewellnessprogram.util.resetCrisisPopUp
import com.evroto.collegewellnessprogram.util.resetInfoPopUp

import com.esotericsoftware.minlog.Log.LEVEL_TRACE

import io.paperdb.Paper

class MyApp : Application(), LifecycleObserver {

    companion object {
        private const val TAG = "MyApp"
        val appType = AppType.GenEd
        /**
         * Starts null and is shared across the whole process.
         */
        var school: School? = null
        var code = ""
    }
    private var inForeground = false

    override fun onCreate() {
        super.onCreate()

        // ON_START and ON_STOP arrive here for the whole app, not for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Initialize Paper to be used throughout this app
        Paper.init(this)
        // Uses minlog's most verbose level.
        Paper.setLogLevel(LEVEL_TRACE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Log.i(TAG, "onAppForegrounded()")
        inForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // Resetting here lets the pop-ups show again after the user returns to the app.
        resetCrisisPopUp()
        resetInfoPopUp()
        Log.i(TAG, "onAppBackgrounded()")
        inForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroyed() {
        Log.d(MyApp.TAG, "onAppDestroyed()")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
