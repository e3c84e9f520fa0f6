package com.evroto.collegewellnessprogram

import android.app.Activity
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
import stubserver.NotificationServer
import stubserver.SvexaServer
import java.io.File
import java.time.Duration

/**
 * The start: runs the app in its host, Robolectric, as a device would. The replacement servers run on free ports of
 * 127.0.0.1 and the API settings point at them. MyApp is created from the manifest after the manifest's providers;
 * the launcher activity is launched; each activity it starts is started in turn once the
 * main looper has run its pending work. Prints the activity showing and its visible texts, and saves a PNG of it
 * (target/start-screen.png).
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

    private fun run() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = null
        while (true) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            intent = shadowOf(app).nextStartedActivity ?: break
        }
        val shown = activity!!
        println("Showing: ${shown.javaClass.name}")
        visibleTexts(shown.window.decorView).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(shown.window.decorView.width, shown.window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(shown.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${png.path}")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
