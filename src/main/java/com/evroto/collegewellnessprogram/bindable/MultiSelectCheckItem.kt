/*
 * Renders a Groupie row with a themed checkable text whose name and initial checked state are
 * fixed at construction. bind applies the school theme, fills the binding and reports every toggle
 * to ItemSelectListener with the row name. mChecked is never updated, so the listener is where a
 * change has to be recorded before the row is rebuilt.
 */
package com.evroto.collegewellnessprogram.bindable

import android.util.Log
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.CheckItemBinding
import com.evroto.collegewellnessprogram.util.schoolTheme
import com.evroto.collegewellnessprogram.util.setSchoolThemeForItem
import com.xwray.groupie.databinding.BindableItem

class MultiSelectCheckItem constructor(private val mName: String, private val mChecked: Boolean,
                                       private val listener: ItemSelectListener) : BindableItem<CheckItemBinding>() {

    override fun bind(viewBinding: CheckItemBinding, position: Int) {
        schoolTheme?.apply {
            setSchoolThemeForItem(this, this, viewBinding.checkableText)
        }
        viewBinding.executePendingBindings()
        viewBinding.name = mName
        viewBinding.checked = mChecked

        viewBinding.checkableText.setOnCheckedChangeListener{
            _, isChecked ->
            Log.d("Checked ${viewBinding.name}","isChecked: $isChecked")
            // The name is read from the binding at tap time, and a null name reports nothing.
            viewBinding.name?.let {
                listener.onItemClicked(it, isChecked)
                viewBinding.notifyChange()
            }
        }
    }

    override fun getLayout() = R.layout.check_item

    interface ItemSelectListener {
        fun onItemClicked(name: String, checked: Boolean)
    }
}
