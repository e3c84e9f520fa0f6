// Stand-in for Aesthetic (com.afollestad.aesthetic 1.x): app-wide theme colours kept in memory.
// attach/resume bind the library to an activity, pause lets it go. Colours set on get() reach the
// bound activity when apply() or resume() runs: the status bar colour, and on every androidx
// Toolbar in its views the primary colour as background, the title colour and the tint of the
// navigation and overflow icons. Colours given as resources are resolved against the activity.
package com.afollestad.aesthetic

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class Aesthetic private constructor() {

    // A colour as set: a literal colour, or a colour resource resolved when applied.
    private class Color(val literal: Int?, val res: Int?) {
        fun resolve(context: Context): Int? =
            literal ?: res?.let { ContextCompat.getColor(context, it) }
    }

    private var primary: Color? = null
    private var primaryDark: Color? = null
    private var statusBar: Color? = null
    private var toolbarTitle: Color? = null
    private var toolbarIcon: Color? = null

    fun colorPrimary(@ColorInt literal: Int? = null, @ColorRes res: Int? = null): Aesthetic {
        primary = Color(literal, res)
        return this
    }

    fun colorPrimaryDark(@ColorInt literal: Int? = null, @ColorRes res: Int? = null): Aesthetic {
        primaryDark = Color(literal, res)
        return this
    }

    // Accepted but not applied: no view here takes an accent colour.
    fun colorAccent(@ColorInt literal: Int? = null, @ColorRes res: Int? = null): Aesthetic = this

    fun colorStatusBar(@ColorInt literal: Int? = null, @ColorRes res: Int? = null): Aesthetic {
        statusBar = Color(literal, res)
        return this
    }

    fun toolbarTitleColor(@ColorInt literal: Int): Aesthetic {
        toolbarTitle = Color(literal, null)
        return this
    }

    fun toolbarIconColor(@ColorInt literal: Int): Aesthetic {
        toolbarIcon = Color(literal, null)
        return this
    }

    fun apply() {
        activity?.get()?.let { applyTo(it) }
    }

    private fun applyTo(activity: Activity) {
        (statusBar ?: primaryDark)?.resolve(activity)?.let { activity.window.statusBarColor = it }
        val decor = activity.window.peekDecorView() ?: return
        val primaryColor = primary?.resolve(activity)
        val titleColor = toolbarTitle?.resolve(activity)
        val iconColor = toolbarIcon?.resolve(activity)
        toolbarsIn(decor).forEach { toolbar ->
            primaryColor?.let { toolbar.setBackgroundColor(it) }
            titleColor?.let { toolbar.setTitleTextColor(it) }
            iconColor?.let { color ->
                toolbar.navigationIcon?.let { toolbar.navigationIcon = it.mutate().apply { setTint(color) } }
                toolbar.overflowIcon?.let { toolbar.overflowIcon = it.mutate().apply { setTint(color) } }
            }
        }
    }

    private fun toolbarsIn(view: View): List<Toolbar> {
        val found = ArrayList<Toolbar>()
        if (view is Toolbar) found.add(view)
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) found.addAll(toolbarsIn(view.getChildAt(index)))
        }
        return found
    }

    companion object {

        private val instance = Aesthetic()

        private var activity: WeakReference<Activity>? = null

        @JvmStatic
        fun get(): Aesthetic = instance

        @JvmStatic
        fun attach(activity: Activity) {
            this.activity = WeakReference(activity)
        }

        @JvmStatic
        fun resume(activity: Activity) {
            this.activity = WeakReference(activity)
            instance.applyTo(activity)
        }

        @JvmStatic
        fun pause(activity: Activity) {
            if (this.activity?.get() === activity) this.activity = null
        }
    }
}
