// Stand-in for Firebase Auth's FirebaseAuthException: a refused sign-in, sign-up or account change,
// with the reason as its message.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(message: String) : FirebaseException(message)
