// Stand-in for Groupie's Item (com.xwray.groupie 2.x): one row with its layout, its span size in a
// grid and its binding. An item is a group of one, so it can be added to an adapter directly;
// notifyChanged asks the adapter holding it to bind it again.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes

abstract class Item<VH : GroupieViewHolder> : Group {

    private var parentDataObserver: GroupDataObserver? = null

    abstract fun bind(viewHolder: VH, position: Int)

    @LayoutRes
    abstract fun getLayout(): Int

    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    fun notifyChanged() {
        parentDataObserver?.onItemChanged(this, 0)
    }

    override fun getItemCount(): Int = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    override fun getPosition(item: Item<*>): Int = if (item === this) 0 else -1

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        parentDataObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        if (parentDataObserver === groupDataObserver) parentDataObserver = null
    }
}
