/*
 * Renders a Groupie card row for one MHSResources entry. bind loads the logo from storage when a
 * path is set. It falls back to the bundled mental_strategies_scale drawable when the path is
 * blank or the lookup fails. A school-themed link button shows only when the entry has a url.
 * Tapping it logs an mh_strategies event through Event.log and then passes the url to the
 * MentalHealthStrategiesCardListener, which decides how to open it.
 */
package com.evroto.collegewellnessprogram.bindable

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.MentalHealthStrategiesCardItemBinding
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.mentalhealthstrategies.MHSResources
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.xwray.groupie.databinding.BindableItem

class MentalHealthStrategiesCardItem(private val ctx: Context, private val mMentalResource: MHSResources, private val listener: MentalHealthStrategiesCardListener)
    : BindableItem<MentalHealthStrategiesCardItemBinding>() {

    override fun bind(viewBinding: MentalHealthStrategiesCardItemBinding, position: Int) {
        viewBinding.mentalHealthResource = mMentalResource

        val resource = viewBinding.mentalHealthResource
        if (resource != null) {
            // Check if logo is blank
            if (!resource.logo.isEmptyOrBlank()) {
                // Only reached for a non-blank logo, so storage is never asked to resolve an empty
                // path.
                val logo = resource.logo
                fireStorage.reference.child(logo)
                    .downloadUrl.addOnSuccessListener { uri ->
                        // A view rebound to another resource meanwhile keeps that resource's logo.
                        if (!(ctx as Activity).isDestroyed && viewBinding.mentalHealthResource === mMentalResource) {
                            Glide.with(ctx)
                                .load(uri)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(viewBinding.imageLogo)
                                .waitForLayout()
                        }
                    }.addOnFailureListener { ee ->
                        viewBinding.imageLogo.setImageResource(R.drawable.mental_strategies_scale)
                        Log.e("MtlHthStrCrdItm", "Download Url Failed: $logo", ee)
                    }
            } else {
                // Setting the placeholder right away means a recycled view shows it rather than
                // the previous entry's logo.
                viewBinding.imageLogo.setImageResource(R.drawable.mental_strategies_scale)
            }

            if (resource.url.isEmptyOrBlank()) {
                Log.d("CardItemStrategies", "Web link  is blank")
                // A blank url hides the button and sets no listener, so this row never sends a
                // blank url to onLinkToResourceClicked.
                viewBinding.buttonLinkToResource.visibility = View.GONE

            } else {
                viewBinding.buttonLinkToResource.visibility = View.VISIBLE
                // Theme colours apply only when schoolTheme and the individual colour are both
                // non-null; otherwise the button keeps its current colours.
                schoolTheme?.apply {
                    primaryDark?.also {
                        viewBinding.buttonLinkToResource.backgroundTintList =
                            ColorStateList.valueOf(it)
                    }
                    textColor?.also {
                        viewBinding.buttonLinkToResource.setTextColor(it)
                    }
                }
                viewBinding.buttonLinkToResource.setOnClickListener {
                    // The bundle pairs action mh_strategies with the entry name under
                    // mh_strategies_click, and is logged before the listener runs.
                    val bundle = Bundle()
                    bundle.putString("action", "mh_strategies")
                    bundle.putString("mh_strategies_click", mMentalResource.name)
                    Event.log(ctx, bundle)
                    listener.onLinkToResourceClicked(resource.url)
                }
            }
        }
    }

    override fun getLayout() = R.layout.mental_health_strategies_card_item

    interface MentalHealthStrategiesCardListener {
        fun onLinkToResourceClicked(url: String)
    }
}
