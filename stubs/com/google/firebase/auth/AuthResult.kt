// Stand-in for Firebase Auth's AuthResult: the outcome of a sign-in or account creation.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
