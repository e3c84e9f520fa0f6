// Stand-in for Groupie's data-binding view holder (com.xwray.groupie.databinding 2.x): holds the
// binding made for the item's view.
package com.xwray.groupie.databinding

import androidx.databinding.ViewDataBinding

open class GroupieViewHolder<B : ViewDataBinding>(val binding: B) :
    com.xwray.groupie.GroupieViewHolder(binding.root)
