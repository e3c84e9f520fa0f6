package com.evroto.collegewellnessprogram

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.UserData
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** Shared steps of the tests: running the main looper while background work completes, and a signed-in user. */

fun idleMain(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until [done] holds; Firestore and Auth tasks complete on background threads. */
fun waitUntil(what: String = "condition", timeoutMillis: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        idleMain(10)
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/**
 * Lets the snackbar that shows [message] time out and leave (2 s of the main looper's clock: its 1.5 s and the
 * animations), as a user reads a message before the next step. A snackbar shown while another is still up waits its
 * turn held only by a weak reference in Material's SnackbarManager, so a garbage collection in that wait drops it.
 */
fun letSnackbarGo(activity: Activity, message: String) {
    idleMain(2000)
    waitUntil("'$message' gone") { message !in visibleTexts(activity.window.decorView) }
}

/**
 * Runs [block] and fails with the first exception that reached an uncaught-exception handler while it ran: a crash of
 * the app that a coroutine launched without a handler would otherwise only print.
 */
fun noCrash(block: () -> Unit) {
    var crash: Throwable? = null
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
    try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
    crash?.let { throw AssertionError("the app crashed", it) }
}

/** The result of a task, once the main looper has run its listeners. */
@Suppress("UNCHECKED_CAST")
fun <T> await(task: Task<T>): T {
    waitUntil("task") { task.isComplete }
    return task.result as T
}

/** The bytes of an image of the starting data, for a test's own picks and uploads. */
fun sampleImage(): ByteArray =
    RuntimeEnvironment::class.java.classLoader!!.getResourceAsStream("storage/sponsors/campus-health-partners.png")!!.readBytes()

/** A group image stored at a new path, which it returns. */
fun storedGroupImage(): String {
    val path = "admin_groups/${UUID.randomUUID()}.png"
    await(fireStorage.getReference(path).putBytes(sampleImage()))
    return path
}

/**
 * A row showing the image at [path] is bound to a row without one, then to the image and away
 * again before its download ends: neither the earlier image nor the late one may show.
 */
fun assertReboundRowShowsNoImage(icon: ImageView, path: String, bindPlain: () -> Unit, bindWithImage: () -> Unit) {
    waitUntil("group image") { icon.drawable != null }
    bindPlain()
    assertNull(icon.drawable)
    bindWithImage()
    bindPlain()
    await(fireStorage.getReference(path).downloadUrl)
    idleMain(300)
    assertNull(icon.drawable)
}

fun uniqueEmail() = "user-${UUID.randomUUID().toString().take(8)}@example.org"

/** The documents of [collection] whose [field] equals [value]. */
fun docs(collection: String, field: String, value: Any): List<DocumentSnapshot> =
    await(fireStore.collection(collection).whereEqualTo(field, value).get()).documents

/** Creates an account and its users/{uid} document, and leaves it signed in. */
fun signedInUser(code: String = "STATEU", role: String = "user", complete: Boolean = true,
                 password: String = "secret123"): UserData {
    val user = UserData(displayName = "Test Student", email = uniqueEmail(), password = password, code = code,
        role = role, agreedToTerms = true)
    if (complete) {
        user.gender = "Female"; user.sports = arrayListOf("Soccer"); user.userType = listOf("Student")
    }
    val auth = await(fireAuth.createUserWithEmailAndPassword(user.email, password))
    user.id = auth.user!!.uid
    await(fireStore.collection("users").document(user.id).set(user.toDocument()))
    return user
}

/** Starts the activity that [from] asked to start last, with its intent. */
fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: fail("${from.javaClass.simpleName} started no activity") as Nothing
    if (intent.component?.className != cls.name) fail("expected ${cls.name}, started ${intent.component}")
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The texts visible in [view] and below it. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}

/** Clicks the shown view that carries [text], or its nearest clickable parent. */
fun click(activity: Activity, text: String) {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var v: View = find(activity.window.decorView)
        ?: throw AssertionError("no '$text' in ${visibleTexts(activity.window.decorView)}")
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
    idleMain(100)
}

/** Starts the Dashboard of the signed-in user as the app does and waits until the user's data has built the buttons. */
fun dashboard(): DashboardActivity {
    val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
    waitUntil("dashboard buttons") { "Settings" in visibleTexts(activity.window.decorView) }
    return activity
}

/** The body text of a pop-up made by DialogUtil. */
fun Dialog.body(): String = findViewById<TextView>(R.id.dialogBody).text.toString()
