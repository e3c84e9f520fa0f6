package com.evroto.collegewellnessprogram

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.evroto.collegewellnessprogram.api.ApiSettings
import com.google.android.material.slider.Slider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.NotificationServer
import stubserver.SvexaServer
import java.io.File
import java.time.Duration

/**
 * The start: runs the app in its host, Robolectric, as a device would. The replacement servers run on free ports of
 * 127.0.0.1 and the API settings point at them. MyApp is created from the manifest after the manifest's providers;
 * the launcher activity is launched; each activity it starts is started in turn once the
 * main looper has run its pending work. Prints the activity showing and its visible texts (after each of the user's
 * steps, if given), and saves a PNG of the last screen (target/start-screen.png).
 */
@RunWith(ManifestProvidersRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val svexa = SvexaServer().start()
        val notifications = NotificationServer().start()
        System.setProperty(ApiSettings.SVEXA_BASE_URL, svexa.baseUrl)
        System.setProperty(ApiSettings.NOTIFICATION_BASE_URL, notifications.baseUrl)
        try {
            run()
        } finally {
            svexa.stop()
            notifications.stop()
        }
    }

    /** The activities started, the shown one last; only the shown one is resumed, the others are stopped. */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val shown get() = stack.last().get()

    /** The user's touches, given as -Dsteps="tap:Create Account;type:editEmail=ann@example.org;tap:Sign Up":
     *  tap a shown view or an item of the screen's menu by its text or id name, type a text into a view by its id
     *  name, start one of the app's activities by its name, as `am start` does, go back, scroll down, move a
     *  slider, swipe a list row to the left, answer a permission request or an image pick. */
    private fun run() {
        val app = RuntimeEnvironment.getApplication()
        app.startActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        follow()
        report(shown)
        System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }.forEach { step ->
            val (verb, arg) = (step.split(':', limit = 2) + "").take(2)
            val root = dialog()?.window?.decorView ?: shown.window.decorView
            when (verb) {
                "tap" -> tappable(find(root, arg))?.performClick() ?: menuItem(arg)?.let { shadowOf(shown).clickMenuItem(it.itemId) }
                    ?: error("nothing shown to tap: $arg")
                "type" -> arg.split('=', limit = 2).let { (id, text) ->
                    (find(root, id).firstOrNull() as? TextView ?: error("no text field: $id")).text = text }
                "start" -> shown.startActivity(Intent().setClassName(app, "${app.packageName}.$arg"))
                "back" -> dialog()?.onBackPressed() ?: shown.onBackPressed()
                "swipe" -> swipe(find(root, arg).firstNotNullOfOrNull { row(it) } ?: error("no shown row holds: $arg"))
                "scroll" -> scrollable(root)?.let { it.scrollBy(0, it.height) } ?: error("nothing to scroll")
                "slide" -> arg.split('=', limit = 2).let { (n, value) ->
                    (all(root).filterIsInstance<Slider>().getOrNull(n.toInt() - 1) ?: error("no slider $n")).value = value.toFloat() }
                "allow", "deny" -> answerPermissions(verb == "allow")
                "pick" -> generateSequence { shadowOf(shown).nextStartedActivityForResult }.lastOrNull { it.intent.action == Intent.ACTION_PICK }
                    ?.let { shadowOf(shown).receiveResult(it.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg)))) }
                    ?: error("no image pick asked")
                else -> error("unknown step: $step")
            }
            settle()
            println("After $step")
            follow()
            if (stack.isEmpty()) return println("  the app has closed")
            report(shown)
        }
        val bitmap = Bitmap.createBitmap(shown.window.decorView.width, shown.window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(shown.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${png.path}")
    }

    /**
     * Starts each activity that the app asked for, in turn, as the device does: the one shown is paused, the new one
     * shown, then the one before stopped. What another app is asked for is printed and the screen stays. Finished
     * activities leave the stack; when the shown one finishes, the one below it shows again.
     */
    private fun follow() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val name = intent.component?.className
            if (name == null) {
                println("Asked of another app: ${describe(intent)}")
                continue
            }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
            val before = stack.lastOrNull()?.pause()
            stack += Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
            before?.stop()
            settle()
        }
        val top = stack.last()
        stack.filter { it.get().isFinishing }.forEach { finished ->
            stack.remove(finished)
            if (finished === top) finished.pause().stop()
            finished.destroy()
        }
        if (stack.isNotEmpty() && stack.last() !== top) {
            stack.last().restart().resume()
            settle()
        }
    }

    /** An intent's action, data and the texts that its extras carry, those of an inner intent (a chooser's) included. */
    private fun describe(intent: Intent): String = listOfNotNull(intent.action, intent.dataString).plus(
        intent.extras?.keySet().orEmpty().mapNotNull { key ->
            when (val value = intent.extras!!.get(key)) {
                is CharSequence -> "$key=$value"
                is Array<*> -> "$key=${value.joinToString()}"
                is Intent -> "$key=[${describe(value)}]"
                else -> null
            }
        }).joinToString(" ")

    /** Answers the shown activity's last permission request as the device's dialog does, through the activity's result. */
    private fun answerPermissions(allow: Boolean) {
        val request = shadowOf(shown).lastRequestedPermission ?: error("no permission asked")
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        shadowOf(shown).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
            Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result }))
    }

    /** The item of the shown screen's menu (its action bar or toolbar) titled [title]. */
    private fun menuItem(title: String): MenuItem? = all(shown.window.decorView).filterIsInstance<Toolbar>()
        .flatMap { toolbar -> (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) } }
        .firstOrNull { it.title.toString().equals(title, ignoreCase = true) }

    /** The list row (a RecyclerView's child) that holds [view]. */
    private fun row(view: View): View? = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }

    /** Drags [row] leftwards across most of its width, as a finger does, so that the list's ItemTouchHelper sees a swipe. */
    private fun swipe(row: View) {
        val list = row.parent as RecyclerView
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        val from = row.right - row.width * 0.05f
        send(MotionEvent.ACTION_DOWN, from)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, from - row.width * 0.8f * step / 10)
        send(MotionEvent.ACTION_UP, from - row.width * 0.8f)
    }

    /** The first shown view, from the outside in, that can scroll further down. */
    private fun scrollable(root: View): View? = all(root).firstOrNull { it.canScrollVertically(1) }

    /** [view] and the shown views below it. */
    private fun all(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { all(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** Lets the main looper run for a while (0.8 s of its clock, so a short snackbar is still shown) while the app's background work (its Firebase tasks) completes. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(25)
    }

    private fun report(activity: Activity) {
        println("Showing: ${activity.javaClass.name}")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
        dialog()?.let { dialog ->
            println("  dialog:")
            visibleTexts(dialog.window!!.decorView).forEach { println("    $it") }
        }
    }

    /** The dialog showing over the shown activity; those of the activities below it are hidden with them. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === shown }
    }

    /** The shown views that carry [key] as their text or id name; ids made at run time are not resources and have no name. */
    private fun find(view: View, key: String): List<View> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.toString().equals(key, ignoreCase = true) -> listOf(view)
        view.id != View.NO_ID && view.id ushr 24 != 0 && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == key -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), key) }
        else -> emptyList()
    }

    /** The first of [views] that reacts to a tap: the view itself or its nearest clickable parent. */
    private fun tappable(views: List<View>): View? = views.firstNotNullOfOrNull { view ->
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
    }

    /** The visible texts, each field's error beside its text. */
    private fun visibleTexts(view: View): List<String> = all(view).filterIsInstance<TextView>().flatMap { text ->
        listOfNotNull(text.text.takeIf { it.isNotBlank() }?.let { "text: $it" }, text.error?.let { "error: $it" })
    }
}
