// Stand-in for Firebase Auth (FirebaseAuth): a plain sign-in service kept in memory. Accounts made
// by createUserWithEmailAndPassword (e-mail -> password, uid, display name) live as long as the
// process, beside the starting accounts of the class path resource "auth-accounts.json" (a list of
// {uid, email, password}); sign-in checks the password; the signed-in user is currentUser. Tasks
// complete on a background thread as the real client's do, and auth state listeners are told on the
// main thread when added and on every sign-in and sign-out.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val accounts = HashMap<String, FirebaseUser>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "auth-worker").apply { isDaemon = true }
    }

    init {
        FirebaseAuth::class.java.classLoader?.getResourceAsStream(SEED_RESOURCE)?.use { stream ->
            JsonParser.parseReader(InputStreamReader(stream, Charsets.UTF_8)).asJsonArray.forEach { element ->
                val account = element.asJsonObject
                val email = account["email"].asString
                accounts[key(email)] = FirebaseUser(this, account["uid"].asString, email, account["password"].asString)
            }
        }
    }

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = runTask {
        val user = synchronized(accounts) {
            if (accounts.containsKey(key(email))) {
                throw FirebaseAuthException("The email address is already in use by another account.")
            }
            FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").take(28), email, password)
                .also { accounts[key(email)] = it }
        }
        signIn(user)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = runTask {
        val user = synchronized(accounts) { accounts[key(email)] } ?: throw noSuchUser()
        if (user.password != password) {
            throw FirebaseAuthException("The password is invalid or the user does not have a password.")
        }
        signIn(user)
    }

    fun sendPasswordResetEmail(email: String): Task<Void> = runTask {
        synchronized(accounts) { accounts[key(email)] } ?: throw noSuchUser()
        Log.i(TAG, "Password reset e-mail sent to $email")
        null
    }

    fun signOut() {
        currentUser = null
        notifyListeners()
    }

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        Handler(Looper.getMainLooper()).post { listener.onAuthStateChanged(this) }
    }

    internal fun accountFor(email: String): FirebaseUser? = synchronized(accounts) { accounts[key(email)] }

    internal fun removeAccount(user: FirebaseUser) {
        synchronized(accounts) { accounts.remove(key(user.email ?: "")) }
        if (currentUser === user) signOut()
    }

    /** Runs [work] on the auth thread and completes the returned task with its result or exception. */
    internal fun <T> runTask(work: () -> T?): Task<T> = Tasks.call(executor) { work() }

    private fun signIn(user: FirebaseUser): AuthResult {
        currentUser = user
        notifyListeners()
        return object : AuthResult {
            override val user: FirebaseUser = user
        }
    }

    private fun notifyListeners() {
        val main = Handler(Looper.getMainLooper())
        listeners.forEach { listener -> main.post { listener.onAuthStateChanged(this) } }
    }

    private fun key(email: String): String = email.trim().lowercase()

    private fun noSuchUser() =
        FirebaseAuthException("There is no user record corresponding to this identifier. The user may have been deleted.")

    companion object {
        private const val TAG = "FirebaseAuth"
        private const val SEED_RESOURCE = "auth-accounts.json"

        private val sharedInstance: FirebaseAuth by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = sharedInstance
    }
}
