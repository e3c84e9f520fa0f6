/*
 * Renders one dashboard button for a Groupie list: bind sets the title, lock badge, click listener
 * and optional colors, then chooses the icon. When a non-empty storage path is given, the download
 * URL is resolved first, Glide loads the image on an IO coroutine, resizeBitmap caps its longer
 * side at 116 pixels, and the drawable is applied back on the main thread. Every failure path
 * falls back to the bundled mButtonIcon. Late results are applied only while the binding's
 * buttonTitle still equals this item's title.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.DashboardIconButtonItemBinding
import com.xwray.groupie.databinding.BindableItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DashboardIconButtonItem(
    private val color: Int?,
    private val textColor: Int?,
    private val mButtonTitle: String,
    private val mButtonIcon: Int,
    private val listener: View.OnClickListener,
    internal val ctx: Context,
    private val imageUrl: String?,
    private val addTint: Boolean = true,
    private val locked: Boolean = false
) : BindableItem<DashboardIconButtonItemBinding>(),
    CoroutineScope {

    /**
     * A bare launch in this scope runs on the main thread, so the exception handler's inner launch
     * puts the fallback icon back on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun bind(viewBinding: DashboardIconButtonItemBinding, position: Int) {
        viewBinding.buttonTitle = mButtonTitle
        // GONE, not INVISIBLE, so an unlocked button keeps no space for the badge.
        if(locked)
            viewBinding.imgLock.visibility = View.VISIBLE
        else
            viewBinding.imgLock.visibility = View.GONE
        viewBinding.buttonDashboard.setOnClickListener(listener)
        // With addTint the icon takes the text color; otherwise only the tint mode is set to
        // DST_IN and no tint color is given.
        if (textColor != null) {
            viewBinding.buttonDashboard.setTextColor(textColor)
            if(addTint)
                viewBinding.buttonDashboard.iconTint = ColorStateList.valueOf(textColor)
            else
                viewBinding.buttonDashboard.iconTintMode = PorterDuff.Mode.DST_IN
        }
        // With a null color the layout's own background tint stays.
        if (color != null) {
            Log.d("DashButton", "Setting Color")
            viewBinding.buttonDashboard.backgroundTintList = ColorStateList.valueOf(color)
        }
        // An empty path is handled like null and shows the bundled icon.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            // The catch covers only exceptions thrown while building the reference and adding
            // listeners; errors inside the listeners use their own fallbacks.
            try {
                fireStorage.reference.child(imageUrl).downloadUrl.addOnSuccessListener { uri: Uri? ->
                    // Load and scale the icon off the main thread, then apply it on the main thread.
                    // A failed download or decode falls back to the bundled icon.
                    launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
                        launch { if (viewBinding.buttonTitle == mButtonTitle) viewBinding.buttonDashboard.setIconResource(mButtonIcon) }
                    }) {
                        // submit().get() blocks until Glide finishes, so it must stay on
                        // Dispatchers.IO; an exception here reaches the CoroutineExceptionHandler.
                        val resource = Glide.with(ctx).load(uri).submit().get()
                        // The drawable is rendered at its intrinsic size before scaling.
                        val sourceBitmap = resource.toBitmap(
                            resource.intrinsicWidth,
                            resource.intrinsicHeight,
                            null
                        )
                        // For example, a 464x232 image becomes 116x58, and a 100x80 image is
                        // returned unchanged.
                        val scaledBitmap = resizeBitmap(sourceBitmap, 116)
                        val drawable = BitmapDrawable(ctx.resources, scaledBitmap)
                        launch(Dispatchers.Main) {
                            // A view rebound to another button meanwhile keeps that button's icon.
                            if (viewBinding.buttonTitle != mButtonTitle) return@launch
                            viewBinding.buttonDashboard.iconTintMode = PorterDuff.Mode.DST_IN
                            // The button's height is read before the icon changes and written back
                            // afterwards, so a large icon does not change the button's height.
                            val height = viewBinding.buttonDashboard.height
                            viewBinding.buttonDashboard.icon = drawable
                            // Zero sizes the icon from the drawable itself, so the resizeBitmap
                            // cap decides how big it is.
                            viewBinding.buttonDashboard.iconSize = 0 // WRAP_CONTENT
                            viewBinding.buttonDashboard.height = height
                        }
                    }
                }.addOnFailureListener {
                    // A missing file or failed URL lookup falls back to the bundled icon.
                    if (viewBinding.buttonTitle == mButtonTitle) viewBinding.buttonDashboard.setIconResource(mButtonIcon)
                }
            } catch (e: Exception) {
                // The bundled icon is set at once so the button never stays without an icon.
                viewBinding.buttonDashboard.setIconResource(mButtonIcon)
                Log.d("DashBtnIconExcptn", "trying to load icon " + e.localizedMessage)
            }
        } else
            viewBinding.buttonDashboard.setIconResource(mButtonIcon)

    }

    /**
     * Scales the longer side down to maxLength and keeps the aspect ratio; a square image takes
     * the height branch, and an image already within the bound is returned as it is. For example,
     * width 300 and height 200 take the width branch, giving a height of 116 * 200/300 = 77. Any
     * exception returns the source unscaled.
     */
    internal fun resizeBitmap(source: Bitmap, maxLength: Int): Bitmap {
        try {
            if (source.height >= source.width) {
                if (source.height <= maxLength) {  // if image height already smaller than the required height
                    return source
                }
                val aspectRatio = source.width.toDouble() / source.height.toDouble()
                // toInt truncates, so a very narrow image gives 0 (1x300 gives 116/300 = 0.38,
                // then 0); createScaledBitmap rejects a zero width and the catch returns the
                // source.
                val targetWidth = (maxLength.toDouble() * aspectRatio).toInt()
                return Bitmap.createScaledBitmap(source, targetWidth, maxLength, false)
            } else {
                if (source.width <= maxLength) {  // if image width already smaller than the required width
                    return source
                }
                val aspectRatio = source.height.toDouble() / source.width.toDouble()
                val targetHeight = (maxLength.toDouble() * aspectRatio).toInt()
                return Bitmap.createScaledBitmap(source, maxLength, targetHeight, false)
            }
        } catch (e: Exception) {
            return source
        }
    }

    override fun getLayout(): Int {
        return R.layout.dashboard_icon_button_item
    }
}
