/*
 * Binds a contact card that shows the contact's details, and its avatar once the avatar's storage
 * path is resolved to a download URL. A tap first records an analytics event naming the contact,
 * then hands the contact to the optional listener.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.databinding.ContactCardItemBinding
import com.evroto.collegewellnessprogram.models.logging.Event
import com.evroto.collegewellnessprogram.models.school.SchoolContact
import com.xwray.groupie.databinding.BindableItem

class ContactCardItem(
    private val ctx: Context,
    private val mSchoolContact: SchoolContact,
    private val listener: ContactCardListener?
) : BindableItem<ContactCardItemBinding>() {

    override fun getLayout() = R.layout.contact_card_item
    override fun bind(viewBinding: ContactCardItemBinding, position: Int) {
        viewBinding.schoolContact = mSchoolContact
        // The avatar loads asynchronously: the storage path is resolved first, and Glide loads the
        // URL only on success. A null avatar skips the lookup, and a failed lookup is only logged.
        viewBinding.schoolContact?.avatar?.let { avatarPath ->
            fireStorage.reference.child(avatarPath).downloadUrl.addOnSuccessListener {
                Glide.with(ctx).load(it)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewBinding.iconCardView)
            }.addOnFailureListener { e ->
                Log.e("ContactTitleCard", "Firebase Storage Failed", e)
            }
        }

        // The event bundle is built and passed to Event.log before the listener runs. With a null
        // listener, a tap still logs the event.
        viewBinding.contactCard.setOnClickListener {
            viewBinding.schoolContact?.let { schoolContact ->
                Bundle().apply {
                    putString("action", "support_contacts")
                    putString("support_click", "contacts")
                    putString("support_contact_click", mSchoolContact.name)
                }.also { bundle -> Event.log(ctx, bundle) }
                listener?.onContactCardClicked(schoolContact)
            }
        }
    }

    interface ContactCardListener {
        fun onContactCardClicked(schoolContact: SchoolContact)
    }

}
