// Stand-in for Firebase Auth's EmailAuthProvider: makes an e-mail and password credential.
package com.google.firebase.auth

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

internal class EmailAuthCredential(val email: String, val password: String) : AuthCredential()
