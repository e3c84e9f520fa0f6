/*
 * Binds the header card for a contact page. The avatar's storage path is resolved to a download
 * URL before Glide loads it into the header photo.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.ContactTitleCardItemBinding
import com.evroto.collegewellnessprogram.models.school.SchoolContact
import com.xwray.groupie.databinding.BindableItem

class ContactTitleCardItem(
    private val ctx: Context,
    private val mSchoolContactHeader: SchoolContact
) : BindableItem<ContactTitleCardItemBinding>() {

    override fun getLayout(): Int = R.layout.contact_title_card_item

    override fun bind(viewBinding: ContactTitleCardItemBinding, position: Int) {
        viewBinding.schoolContactHeader = mSchoolContactHeader
        // A null avatar leaves the header photo as laid out, and a failed URL lookup is only
        // logged. dontAnimate makes the image appear at once rather than cross-fading.
        viewBinding.schoolContactHeader?.avatar?.let { avatarPath ->
            fireStorage.reference.child(avatarPath).downloadUrl.addOnSuccessListener {
                Glide.with(ctx).load(it).apply(RequestOptions().dontAnimate())
                    .into(viewBinding.imageHeaderPhoto)
            }.addOnFailureListener { e ->
                Log.e("ContactTitleCard", "Firebase Storage Failed", e)
            }
        }
    }
}
