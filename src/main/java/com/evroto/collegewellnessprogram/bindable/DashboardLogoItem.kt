/*
 * Shows the dashboard logo: a non-null storage path is resolved to a download URL, and Glide loads
 * it into the image view with a cross-fade. A failed URL lookup or a null path shows default_logo.
 */
package com.evroto.collegewellnessprogram.bindable

import android.app.Activity
import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.DashboardLogoBindableBinding
import com.xwray.groupie.databinding.BindableItem
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DashboardLogoItem(private val ctx: Context, private val imageUrl: String?) : BindableItem<DashboardLogoBindableBinding>() {
    override fun bind(viewBinding: DashboardLogoBindableBinding, position: Int) {
        if (imageUrl != null)
            // The lookup is asynchronous, so the listeners run after bind has returned.
            fireStorage.reference.child(imageUrl).downloadUrl
                .addOnSuccessListener {
                    // The Dashboard may have closed before the URL resolved.
                    if ((ctx as? Activity)?.isDestroyed == true) return@addOnSuccessListener
                    // Glide.with(ctx) ties the request to the context's lifecycle, which is why
                    // the destroyed check has to come first.
                    Glide.with(ctx)
                        .load(it)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewBinding.imageDashboardLogo)
                }.addOnFailureListener { ex ->
                    Log.e("DashLogoItm", "Download URL Failed", ex)
                    // A failed lookup shows the same default as a missing path.
                    viewBinding.imageDashboardLogo.setImageResource(R.drawable.default_logo)
                }
        else
            viewBinding.imageDashboardLogo.setImageResource(R.drawable.default_logo)
    }

    override fun getLayout(): Int {
        return R.layout.dashboard_logo_bindable
    }

}
