/*
 * Pairs a Firebase authentication user, which may be null, with its UserData; a new UserData is
 * used when none is given.
 */
package com.evroto.collegewellnessprogram.models

import com.google.firebase.auth.FirebaseUser

class User(authUser: FirebaseUser?, userData: UserData = UserData()) {
    var authUser: FirebaseUser? = null
    var userData: UserData = UserData()

    init {
        this.authUser = authUser
        this.userData = userData
    }
}
