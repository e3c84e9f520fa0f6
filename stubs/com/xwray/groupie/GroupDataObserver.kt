// Stand-in for Groupie's GroupDataObserver (com.xwray.groupie 2.x): what a group tells its parent
// when one of its items has changed and must be bound again.
package com.xwray.groupie

interface GroupDataObserver {

    fun onItemChanged(group: Group, position: Int)
}
