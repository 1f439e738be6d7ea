package com.prirato.sdk.core.data

/** One mission from remote config: the progress it needs and the points it pays. */
class TaskItem {
    private var target: Int = 0
    private var points: Int = 0

    fun target(): Int = target

    fun points(): Int = points
}
