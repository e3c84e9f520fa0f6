// Stand-in for Firebase Analytics (FirebaseAnalytics): logEvent records each event and a copy of its
// parameters in loggedEvents and writes it to the log; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {

    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle?) {
        val copy = if (params == null) Bundle() else Bundle(params)
        Log.i(TAG, "$name ${copy.keySet().sorted().joinToString { "$it=${copy.get(it)}" }}")
        loggedEvents.add(name to copy)
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        private val sharedInstance: FirebaseAnalytics by lazy { FirebaseAnalytics() }

        /** Every event logged in this process, oldest first: (name, parameters). */
        @JvmField
        val loggedEvents: MutableList<Pair<String, Bundle>> = Collections.synchronizedList(ArrayList())

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = sharedInstance
    }
}
