// Stand-in for Groupie's GroupAdapter (com.xwray.groupie 2.x): a RecyclerView adapter over a list
// of groups. The groups are flattened into their items; each item's layout id is its view type,
// its view is inflated from that layout and bound by the item. spanSizeLookup gives a
// GridLayoutManager each item's span out of spanCount.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {

    private val groups = ArrayList<Group>()

    // The item last asked for its view type, used to make the view holder for that type.
    private var lastItemForViewTypeLookup: Item<*>? = null

    var spanCount = 1

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int =
            try {
                getItem(position).getSpanSize(spanCount, position)
            } catch (e: IndexOutOfBoundsException) {
                spanCount
            }
    }

    fun add(group: Group) {
        val start = itemCount
        group.registerGroupDataObserver(this)
        groups.add(group)
        notifyItemRangeInserted(start, group.getItemCount())
    }

    fun addAll(groups: Collection<Group>) {
        val start = itemCount
        var added = 0
        for (group in groups) {
            group.registerGroupDataObserver(this)
            this.groups.add(group)
            added += group.getItemCount()
        }
        notifyItemRangeInserted(start, added)
    }

    fun clear() {
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): Item<*> {
        var offset = 0
        for (group in groups) {
            val count = group.getItemCount()
            if (position < offset + count) return group.getItem(position - offset)
            offset += count
        }
        throw IndexOutOfBoundsException("Wanted item at $position but there are only $offset items")
    }

    override fun getItemCount(): Int = groups.sumOf { it.getItemCount() }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewTypeLookup = item
        return item.getLayout()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = lastItemForViewTypeLookup?.takeIf { it.getLayout() == viewType }
            ?: (0 until itemCount).map { getItem(it) }.first { it.getLayout() == viewType }
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return item.createViewHolder(itemView) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        (getItem(position) as Item<VH>).bind(holder, position)
    }

    override fun onItemChanged(group: Group, position: Int) {
        val item = group.getItem(position)
        for (adapterPosition in 0 until itemCount) {
            if (getItem(adapterPosition) === item) notifyItemChanged(adapterPosition)
        }
    }
}
