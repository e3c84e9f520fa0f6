// Stand-in for Groupie's Group (com.xwray.groupie 2.x): a run of items that an adapter shows in
// order. Items are groups of one.
package com.xwray.groupie

interface Group {

    fun getItemCount(): Int

    fun getItem(position: Int): Item<*>

    fun getPosition(item: Item<*>): Int

    fun registerGroupDataObserver(groupDataObserver: GroupDataObserver)

    fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver)
}
