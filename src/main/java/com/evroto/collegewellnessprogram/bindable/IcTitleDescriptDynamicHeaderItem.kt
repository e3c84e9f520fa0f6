/*
 * Binds a header with a title, a description and an icon loaded from storage. The storage path is
 * resolved to a download URL, and Glide loads it with a cross-fade; a failed lookup or a null path
 * shows ic_info instead.
 */
package com.evroto.collegewellnessprogram.bindable

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.IcTitleDescriptDynamicHeaderItemBinding
import com.xwray.groupie.databinding.BindableItem

class IcTitleDescriptDynamicHeaderItem(private val ctx: Context, private val imageUrl: String?, private val mTitle: String, private val mDescription: String) : BindableItem<IcTitleDescriptDynamicHeaderItemBinding>() {


    override fun bind(viewBinding: IcTitleDescriptDynamicHeaderItemBinding, position: Int) {
        // The description is logged on every bind.
        Log.d("IcTitleDescriptDynamic", "Description: $mDescription")
        if (imageUrl != null) {
            fireStorage.reference.child(imageUrl).downloadUrl
                .addOnSuccessListener {
                    // ctx must be an Activity, because the cast is not checked; once that Activity
                    // has been destroyed, no load is started.
                    if (!(ctx as Activity).isDestroyed) {
                        Glide.with(ctx)
                                .load(it)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(viewBinding.imageHeader)
                    }
                }.addOnFailureListener { ex ->
                    Log.e("DashLogoItm", "Download URL Failed", ex)
                    // A failed lookup falls back to the same ic_info icon used when there is no
                    // path.
                    viewBinding.imageHeader.setImageResource(R.drawable.ic_info)
                }
        }else{
            viewBinding.imageHeader.setImageResource(R.drawable.ic_info)
        }

        // The text is set right after the image load starts, so the title and description show
        // before the remote icon arrives.
        viewBinding.title = mTitle
        viewBinding.description = mDescription

    }

    override fun getLayout(): Int {
        return R.layout.ic_title_descript_dynamic_header_item
    }

}
