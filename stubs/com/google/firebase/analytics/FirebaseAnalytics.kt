// Stand-in for Firebase Analytics (FirebaseAnalytics): logEvent writes each event and its parameters
// to the log; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle?) {
        val bundle = params ?: Bundle()
        Log.i(TAG, "$name ${bundle.keySet().sorted().joinToString { "$it=${bundle.get(it)}" }}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"

        private val sharedInstance: FirebaseAnalytics by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = sharedInstance
    }
}
