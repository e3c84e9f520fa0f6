// Stand-in for Firebase Auth's FirebaseUser: one account of the in-memory FirebaseAuth, with its
// uid, e-mail and display name; it can be deleted, re-authenticated with its password, given a new
// password, and asked for an ID token.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.gson.JsonObject
import java.util.Base64

class FirebaseUser internal constructor(
    private val auth: FirebaseAuth,
    val uid: String,
    val email: String?,
    @Volatile internal var password: String
) {

    val displayName: String? = null

    fun delete(): Task<Void> = auth.runTask {
        auth.removeAccount(this)
        null
    }

    /** Succeeds when [credential] holds this user's e-mail and current password. */
    fun reauthenticate(credential: AuthCredential): Task<Void> = auth.runTask {
        val emailCredential = credential as EmailAuthCredential
        if (auth.accountFor(emailCredential.email) !== this) {
            throw FirebaseAuthException("The supplied auth credential does not correspond to the user.")
        }
        if (emailCredential.password != password) {
            throw FirebaseAuthException("The password is invalid or the user does not have a password.")
        }
        null
    }

    fun updatePassword(password: String): Task<Void> = auth.runTask {
        this.password = password
        null
    }

    /**
     * An unsigned JWT ("alg": "none") whose payload holds user_id, email, iat and exp (one hour later),
     * for services that accept this stand-in's tokens.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = auth.runTask {
        val now = System.currentTimeMillis() / 1000
        val header = JsonObject().apply {
            addProperty("alg", "none")
            addProperty("typ", "JWT")
        }
        val payload = JsonObject().apply {
            addProperty("user_id", uid)
            addProperty("email", email)
            addProperty("iat", now)
            addProperty("exp", now + 3600)
        }
        val encoder = Base64.getUrlEncoder().withoutPadding()
        GetTokenResult(
            encoder.encodeToString(header.toString().toByteArray()) + "." +
                encoder.encodeToString(payload.toString().toByteArray()) + "."
        )
    }
}
