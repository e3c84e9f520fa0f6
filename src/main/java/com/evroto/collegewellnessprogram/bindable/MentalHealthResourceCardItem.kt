/*
 * Renders a Groupie card row for one MentalHealthResource. bind puts the resource in the binding
 * and loads its logo from storage in the background. It makes the whole card open the resource's
 * url, and shows a themed click-to-call button only when a phone number exists. Both clicks first
 * log an analytics bundle through Event.log, then hand the url or phone to the
 * MentalHealthResourceCardListener supplied by the host, which does the actual opening or dialing.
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
import com.evroto.collegewellnessprogram.databinding.MentalHealthResourceCardItemBinding
import com.evroto.collegewellnessprogram.models.MentalHealthResource
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.xwray.groupie.databinding.BindableItem

class MentalHealthResourceCardItem(private val ctx: Context, private val mMentalResource: MentalHealthResource, private val listener: MentalHealthResourceCardListener)
    : BindableItem<MentalHealthResourceCardItemBinding>() {

    override fun bind(viewBinding: MentalHealthResourceCardItemBinding, position: Int) {
        viewBinding.mentalHealthResource = mMentalResource

        val resource = viewBinding.mentalHealthResource
        if (resource != null) {
            val logo = resource.logo
            // The logo field is used directly as a storage path. On failure this code only logs,
            // so the image view is left as it was.
            fireStorage.reference.child(logo)
                .downloadUrl.addOnSuccessListener { uri ->
                    if (!(ctx as Activity).isDestroyed) {
                        Glide.with(ctx)
                            .load(uri)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(viewBinding.imageLogo)
                            .waitForLayout()
                    }
                }.addOnFailureListener { ee ->
                    Log.e("MtlHthCrdItm", "Download Url Failed: $logo", ee)
                }

            viewBinding.card.setOnClickListener{
                // Each tap builds a fresh bundle: action mh_resources plus the resource name under
                // mh_resource_click. The call button uses mh_resource_call instead, so the two
                // taps are logged apart.
                val bundle = Bundle()
                bundle.putString("action", "mh_resources")
                bundle.putString("mh_resource_click", mMentalResource.name)
                Event.log(ctx, bundle)
                listener.onCardClicked(resource.url)
            }

            if (resource.phone.isEmptyOrBlank()) {
               Log.d("CardItem", "Phone or url is blank ${resource.url}")
                // A blank phone hides the call button, and GONE also frees its space in the
                // layout.
                viewBinding.buttonClickToCall.visibility = View.GONE
            } else {
                // With no school theme, or with a null colour, the button keeps the tint and text
                // colour it already has.
                schoolTheme?.apply {
                    primaryDark?.also {
                        viewBinding.buttonClickToCall.backgroundTintList =
                            ColorStateList.valueOf(it)
                    }
                    textColor?.also {
                        viewBinding.buttonClickToCall.setTextColor(it)
                    }
                }
                viewBinding.buttonClickToCall.visibility = View.VISIBLE
                viewBinding.buttonClickToCall.setOnClickListener{
                    val bundle = Bundle()
                    bundle.putString("action", "mh_resources")
                    bundle.putString("mh_resource_call", mMentalResource.name)
                    Event.log(ctx, bundle)
                    listener.onClickToCallClicked(resource.phone)
                }
            }
        }
    }

    override fun getLayout() = R.layout.mental_health_resource_card_item

    interface MentalHealthResourceCardListener {
        fun onCardClicked(url: String)
        fun onClickToCallClicked(phone: String)
    }
}
