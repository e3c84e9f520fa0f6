/*
 * Keeps one school color theme in Paper's default book and applies it to views, action bars and
 * RecyclerView overscroll effects. writeSchoolTheme parses color strings into a SchoolTheme and
 * stores it under a single key. The setSchoolTheme* functions take a theme, usually from
 * getSchoolTheme or schoolTheme, and launch a GlobalScope coroutine on the main thread, returning
 * its Job. When the theme or the needed color is null they change nothing, and exceptions are
 * logged rather than thrown.
 */
package com.evroto.collegewellnessprogram.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EdgeEffect
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import de.hdodenhof.circleimageview.CircleImageView
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val THEME_UTIL_TAG : String = "ThemeUtil"
private const val SCHOOL_THEME_BOOK_KEY : String = "school_theme"

// Applies the school's primary color to a single view, depending on its widget type
fun <T> Any.setSchoolThemeForItem(schoolTheme: SchoolTheme?, view: T) = GlobalScope.launch(Dispatchers.Main) {
        try {
            // Branches are tested top to bottom, so subclasses must come first. A MaterialCheckBox
            // is also a Button, and a CircleImageView is also an ImageView. Moving Button or
            // ImageView higher would give those widgets the wrong styling. Views that match no
            // branch are left unchanged.
            schoolTheme?.primary?.let { primaryColor ->

                when (view) {
                    is MaterialCheckBox -> {
                        view.buttonTintList = ColorStateList.valueOf(primaryColor)
                    }
                    is MaterialButton -> {
                        view.setBackgroundColor(primaryColor)
                    }
                    is Button -> {
                        view.setBackgroundColor(primaryColor)
                    }
                    is TabLayout -> {
                        // Only non-group descendants tagged "customTab" are tinted; the
                        // TabLayout's own background is not touched.
                        var tabs : List<View>? = findViewWithTagRecursively(view, "customTab")
                        tabs?.forEach { tab ->
                            DrawableCompat.setTint(tab.background, primaryColor)
                        }
                    }
                    is TextInputLayout -> {
                        // Uses black rather than the primary color, but this still runs only when
                        // primary is non-null.
                        view.boxStrokeColor = Color.BLACK
                        view.setHintTextColor(ColorStateList.valueOf(Color.BLACK))
                    }
                    is CircleImageView -> {
                        view.borderColor = primaryColor
                    }
                    is ImageView -> {
                        DrawableCompat.setTint(view.drawable, primaryColor)
                    }
                    is TextView -> {
                        DrawableCompat.setTint(view.background, primaryColor)
                    }
                }
            }
        }
        catch (e: Exception) {
            Log.e(THEME_UTIL_TAG, "Activity.setSchoolTheme Failed", e)
        }
    }

/**
 * Lets Java call this as a static function that takes the receiver as its first argument.
 */
@JvmName("setSchoolThemeForItemOf")
fun <T> setSchoolThemeForItem(owner: Any, theme: SchoolTheme?, view: T): Job = owner.setSchoolThemeForItem(theme, view)

/**
 * Does nothing when the activity has no support action bar.
 */
fun AppCompatActivity.setSchoolTheme(schoolTheme: SchoolTheme?) = GlobalScope.launch(Dispatchers.Main) {
    try {
        schoolTheme?.primary?.let { primaryColor ->
            supportActionBar?.setBackgroundDrawable(ColorDrawable(primaryColor))
        }
    }
    catch (e: Exception) {
        Log.e(THEME_UTIL_TAG, "Activity.setSchoolTheme Failed", e)
    }
}

@JvmName("setSchoolThemeOf")
fun setSchoolTheme(activity: AppCompatActivity, theme: SchoolTheme?): Job = activity.setSchoolTheme(theme)

/**
 * Uses primaryDark, not primary. The factory gives every edge effect it creates that color.
 */
fun RecyclerView.setSchoolTheme(schoolTheme: SchoolTheme?) = GlobalScope.launch(Dispatchers.Main) {
    try {
        schoolTheme?.primaryDark?.let { primaryDarkColor ->
            val edgeFactory = object: RecyclerView.EdgeEffectFactory() {
                override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
                    val edge = EdgeEffect(view.context)
                    edge.color = primaryDarkColor
                    return edge
                }
            }
            edgeEffectFactory = edgeFactory
        }
    }
    catch (e: Exception) {
        Log.e(THEME_UTIL_TAG, "RecylerView.setSchoolTheme Failed", e)
    }
}

/**
 * Shares its JVM name with the activity overload, but the different parameter types keep the two
 * signatures distinct.
 */
@JvmName("setSchoolThemeOf")
fun setSchoolTheme(recycler: RecyclerView, theme: SchoolTheme?): Job = recycler.setSchoolTheme(theme)

/**
 * Starts from a fresh SchoolTheme, so a blank or unparsable string leaves that field at the
 * SchoolTheme default. The result is still written, replacing any earlier stored theme.
 */
fun writeSchoolTheme(bgColor: String, textColor: String) {
    Log.i("Theme", "Writing School Theme BGColor:$bgColor TextColor:$textColor")
    val theme = SchoolTheme()
    if (!bgColor.isEmptyOrBlank()) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". "#3366CC" yields
            // opaque 0xFF3366CC, which is stored as primary and also used to derive primaryDark.
            val parsedColor = Color.parseColor(bgColor)
            theme.primary = parsedColor
            theme.primaryDark = parsedColor.darker()
        }
        catch (e: Exception) {
            Log.e(THEME_UTIL_TAG, "bgColor parse failed", e)
        }
    }
    if (!textColor.isEmptyOrBlank()) {
        try {
            theme.textColor = Color.parseColor(textColor)
        }
        catch (e: Exception) {
            Log.e(THEME_UTIL_TAG, "textColor parse failed, ex")
        }
    }
    try {
        Paper.book().write(SCHOOL_THEME_BOOK_KEY, theme)
    }
    catch (e: Exception) {
        Log.e(THEME_UTIL_TAG, "Write of school failed")
    }
}

/**
 * Checks only that the key exists, even when the stored theme has null colors.
 */
fun hasSchoolTheme(): Boolean {
    return Paper.book().contains(SCHOOL_THEME_BOOK_KEY)
}

fun getSchoolTheme(): SchoolTheme? {
    // Returns the default null when nothing is stored under the key.
    return Paper.book().read(SCHOOL_THEME_BOOK_KEY, null)
}

val schoolTheme: SchoolTheme?
    @JvmName("readSchoolTheme") get() = getSchoolTheme()

fun deleteSchoolTheme() {
    Paper.book().delete(SCHOOL_THEME_BOOK_KEY)
}

// Collects all non-group descendants of root whose tag equals the given tag
fun findViewWithTagRecursively(root : ViewGroup, tag : Any) : List<View>? {
    var results : MutableList<View> = mutableListOf()
    for (index in 0 until root.childCount) {
        root.getChildAt(index).let { childView ->
            if (childView is ViewGroup)
                // Groups are searched but never added themselves, even when tagged. Results come
                // out in depth-first child order.
                results.addAll(findViewWithTagRecursively(childView, tag)!!)
            else {
                if (childView.tag != null) {
                    // Tags are compared with equals, so a String tag matches an equal String.
                    if (childView.tag == tag)
                        results.add(childView)
                }
            }
        }
    }
    return results
}
