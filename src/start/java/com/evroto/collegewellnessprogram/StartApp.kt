package com.evroto.collegewellnessprogram

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evroto.collegewellnessprogram.api.ApiSettings
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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

    /** The user's touches, given as -Dsteps="tap:Create Account;type:editEmail=ann@example.org;tap:Sign Up":
     *  tap a shown view by its text or id name, type a text into a view by its id name, or start one of the app's
     *  activities by its name, as `am start` does. */
    private fun run() {
        val app = RuntimeEnvironment.getApplication()
        var shown = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        report(shown)
        System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }.forEach { step ->
            val (verb, arg) = step.split(':', limit = 2)
            val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: shown.window.decorView
            when (verb) {
                "tap" -> tappable(find(root, arg))?.performClick() ?: error("nothing shown to tap: $arg")
                "type" -> arg.split('=', limit = 2).let { (id, text) ->
                    (find(root, id).firstOrNull() as? TextView ?: error("no text field: $id")).text = text }
                "start" -> shown = follow(Intent().setClassName(app, "${app.packageName}.$arg"))
                else -> error("unknown step: $step")
            }
            settle()
            shadowOf(app).nextStartedActivity?.let { shown = follow(it) }
            println("After $step")
            report(shown)
        }
        val bitmap = Bitmap.createBitmap(shown.window.decorView.width, shown.window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(shown.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${png.path}")
    }

    /** Starts the activity of [first], then each activity that the one before asks for. */
    private fun follow(first: Intent): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent = first
        while (true) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            intent = shadowOf(app).nextStartedActivity ?: return activity
        }
    }

    /** Lets the main looper run for a while (0.8 s of its clock, so a short snackbar is still shown) while the app's background work (its Firebase tasks) completes. */
    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(25)
    }

    private fun report(activity: Activity) {
        println("Showing: ${activity.javaClass.name}")
        visibleTexts(activity.window.decorView).forEach { println("  text: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("  dialog:")
            visibleTexts(dialog.window!!.decorView).forEach { println("    text: $it") }
        }
    }

    /** The shown views that carry [key] as their text or id name. */
    private fun find(view: View, key: String): List<View> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.toString().equals(key, ignoreCase = true) -> listOf(view)
        view.id != View.NO_ID && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == key -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), key) }
        else -> emptyList()
    }

    /** The first of [views] that reacts to a tap: the view itself or its nearest clickable parent. */
    private fun tappable(views: List<View>): View? = views.firstNotNullOfOrNull { view ->
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
