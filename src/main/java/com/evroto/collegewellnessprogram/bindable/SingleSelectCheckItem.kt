/*
 * Shows a named checkable row and reports check changes to a SingleItemSelectListener. Checking it
 * calls onItemClicked with the name and adapter position, and unchecking it calls onItemUnSelected
 * with the name alone.
 */
package com.evroto.collegewellnessprogram.bindable

import android.content.res.ColorStateList
import android.graphics.Color
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.CheckItemBinding
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.xwray.groupie.databinding.BindableItem

class SingleSelectCheckItem(val mName: String, var mChecked:Boolean, val listener: SingleItemSelectListener): BindableItem<CheckItemBinding>() {
    interface SingleItemSelectListener {
        fun onItemClicked(name: String, checked: Boolean, position: Int)
        fun onItemUnSelected(name: String)
    }

    override fun bind(viewBinding: CheckItemBinding, position: Int) {
        // The black tint is set first so the box has a colour when no school theme is loaded; when
        // schoolTheme is non-null, the themed styling is applied on top.
        viewBinding.checkableText.buttonTintList = ColorStateList.valueOf(Color.BLACK)

        schoolTheme?.run {
            setSchoolThemeForItem(this, this, viewBinding.checkableText)
        }

        viewBinding.name = mName
        viewBinding.checked = mChecked

        viewBinding.checkableText.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The name is read from the binding when the change happens, not from mName, and a
                // null binding name means no callback fires.
                viewBinding.name?.let {
                    listener.onItemClicked(it, isChecked, position)
                }
            } else {
                viewBinding.name?.let {
                    listener.onItemUnSelected(it)
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.check_item
}
