// Stand-in for Groupie's GroupieViewHolder (com.xwray.groupie 2.x): the RecyclerView view holder
// of one item's view.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
