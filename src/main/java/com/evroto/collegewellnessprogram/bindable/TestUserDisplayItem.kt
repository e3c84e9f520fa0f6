/*
 * Shows one TestUser by passing it to the layout's testUser variable. Taps on the container view
 * go to the given listener, which receives the tapped view and not the user object.
 */
package com.evroto.collegewellnessprogram.bindable

import android.view.View
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.TestUserDisplayItemBinding
import com.evroto.collegewellnessprogram.models.TestUser
import com.xwray.groupie.databinding.BindableItem

class TestUserDisplayItem(private val mTestUser: TestUser, private val listener: View.OnClickListener): BindableItem<TestUserDisplayItemBinding>() {
    override fun bind(viewBinding: TestUserDisplayItemBinding, position: Int) {
        viewBinding.testUser = mTestUser
        viewBinding.container.setOnClickListener(listener)
    }

    override fun getLayout(): Int = R.layout.test_user_display_item
}
