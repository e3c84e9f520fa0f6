package com.evroto.collegewellnessprogram.bindable

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.Ath2athCardItemBinding
import com.evroto.collegewellnessprogram.models.athlete2athlete.Athlete2AthleteResource
import com.xwray.groupie.databinding.BindableItem

/**
 * List card for one athlete-to-athlete resource. Tapping it passes that resource's url to the
 * listener.
 */
class Ath2AthCardItem(
    private val ctx: Context,
    private val mAth2Ath: Athlete2AthleteResource,
    private val listener: Ath2AthCardListener
) : BindableItem<Ath2athCardItemBinding>() {

    interface Ath2AthCardListener {
        fun onAthCardClicked(url: String)
    }

    override fun getLayout(): Int = R.layout.ath2ath_card_item

    override fun bind(viewBinding: Ath2athCardItemBinding, position: Int) {
        viewBinding.athlete2AthleteResource = mAth2Ath
        // A recycled view drops the logo of the resource it showed before.
        Glide.with(ctx).clear(viewBinding.imageLogo)
        // The logo is a Firebase Storage path that must be resolved to a download URL before Glide
        // can load it. A null logo leaves imageLogo empty as laid out, a failed lookup is only
        // logged, and a URL that arrives after the view was bound to another resource is dropped.
        viewBinding.athlete2AthleteResource?.logo?.let { logo ->
            fireStorage.reference.child(logo).downloadUrl.addOnSuccessListener {
                if (viewBinding.athlete2AthleteResource !== mAth2Ath) return@addOnSuccessListener
                Glide.with(ctx).load(it).transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.imageLogo)
            }.addOnFailureListener { e ->
                Log.e("Ath2AtItem", "Download Url Failed: $logo", e)
            }
        }

        viewBinding.card.setOnClickListener {
            viewBinding.athlete2AthleteResource?.let {
                listener.onAthCardClicked(it.url)
            }
        }

    }
}
