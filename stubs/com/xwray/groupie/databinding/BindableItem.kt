// Stand-in for Groupie's BindableItem (com.xwray.groupie.databinding 2.x): an item whose view is
// a data-binding layout. Its view holder binds the inflated view through DataBindingUtil, and
// bind(binding, position) fills it; pending bindings run right after.
package com.xwray.groupie.databinding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item

abstract class BindableItem<B : ViewDataBinding> : Item<GroupieViewHolder<B>>() {

    abstract fun bind(viewBinding: B, position: Int)

    override fun createViewHolder(itemView: View): GroupieViewHolder<B> {
        val binding: B = DataBindingUtil.bind(itemView)
            ?: throw IllegalStateException("Layout of ${javaClass.simpleName} is not a data-binding layout")
        return GroupieViewHolder(binding)
    }

    override fun bind(viewHolder: GroupieViewHolder<B>, position: Int) {
        bind(viewHolder.binding, position)
        viewHolder.binding.executePendingBindings()
    }
}
