/*
 * Renders a Groupie list row with a header image above a description text. When imageUrl is
 * non-empty, bind treats it as a storage path, resolves it to a download URL in the background and
 * lets Glide cross-fade the image in. A missing path or a failed lookup shows the bundled
 * mental_strategies_scale drawable instead. ctx must be an Activity, because the success callback
 * casts it to one.
 */
package com.evroto.collegewellnessprogram.bindable

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.IconDescriptionHeaderItemBinding
import com.xwray.groupie.databinding.BindableItem

class IconDescriptionHeaderItem(
    private val ctx: Context,
    private val imageUrl: String?,
    private val mDescription: String) : BindableItem<IconDescriptionHeaderItemBinding>() {

    override fun bind(viewBinding: IconDescriptionHeaderItemBinding, position: Int) {
        Log.d("IconDescriptionHeadItem", "Description: $mDescription")

        if (imageUrl != null && imageUrl.isNotEmpty()) {
            fireStorage.reference.child(imageUrl).downloadUrl.addOnSuccessListener { uri ->
                if (!(ctx as Activity).isDestroyed) {
                    Glide.with(ctx)
                        .load(uri)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewBinding.imageHeader)
                }
            }.addOnFailureListener { ee ->
                Log.e("DashLogoItm", "Download URL Failed", ee)
                viewBinding.imageHeader.setImageResource(R.drawable.mental_strategies_scale)
            }
        } else {
            viewBinding.imageHeader.setImageResource(R.drawable.mental_strategies_scale)
            println("IMAGE empty or nil: $imageUrl")

        }
        viewBinding.description = mDescription

    }

    override fun getLayout() = R.layout.icon_description_header_item
}
