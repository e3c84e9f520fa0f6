// Stand-in for Firebase Auth's AuthCredential: proof of identity used to re-authenticate a user.
package com.google.firebase.auth

abstract class AuthCredential internal constructor()
