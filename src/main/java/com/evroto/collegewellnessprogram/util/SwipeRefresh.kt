package com.evroto.collegewellnessprogram.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Start the swipe refresher.
 */
fun SwipeRefreshLayout.start() {
    // The state is set only when it would change, so repeated calls do nothing.
    if (!isRefreshing) isRefreshing = true
}

/**
 * Stop the swipe refresher.
 */
fun SwipeRefreshLayout.stop() {
    if (isRefreshing) isRefreshing = false
}
