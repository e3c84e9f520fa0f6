/*
 * Holds a single process-wide, mutable FirebaseUser slot that starts as null.
 */
package com.evroto.collegewellnessprogram.repos

import com.google.firebase.auth.FirebaseUser

object AuthRepo {
    const val TAG: String = "AuthRepo"
    var user: FirebaseUser? = null
}
