/*
 * Holds a fixed list of items, reordered once at construction so that a grid filled row by row
 * shows the first half of the list down the left column and the rest down the right.
 */
package com.evroto.collegewellnessprogram.bindable

import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * In init, the bare name items is the constructor parameter and this.items is the backing list.
 */
class ColumnGroup(items: List<Item<*>>) : Group {

    private val items = ArrayList<Item<*>>()

    override fun getItem(position: Int) = items[position]

    override fun getPosition(item: Item<*>) = items.indexOf(item)

    override fun getItemCount() = items.size

    /**
     * Observers are ignored because the contents never change after construction, so there is
     * nothing to notify.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        /*no-op*/
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        /*no-op*/
    }

    /**
     * Even steps take from the front half and odd steps from the back half. For five items a–e the
     * back half starts at 2+1=3, giving a, d, b, e, c.
     */
    init {
        var iteration = 0
        while (iteration < items.size) {
            val index: Int
            if (iteration % 2 == 0) {
                index = iteration / 2
            } else {
                index = (iteration - 1) / 2 + (items.size / 2f).toInt() +
                        if (items.size % 2 == 1) 1 else 0
            }
            this.items.add(items[index])
            iteration++
        }
    }

}
