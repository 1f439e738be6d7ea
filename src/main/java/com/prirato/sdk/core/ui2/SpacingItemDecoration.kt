package com.prirato.sdk.core.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration {

  private var spanCount = 0

  private var spacing = 0

  private var includeEdge = false

  /**
   * @param spanCount Number of columns in the grid view
   * @param spacing The amount of spacing to use between each grid cell (specify in pixels not dp)
   * @param includeEdge Whether space should be added between the edges and the cells or not
   */
  constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) {
    this.spanCount = spanCount
    this.spacing = spacing
    this.includeEdge = includeEdge
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    val column = position % spanCount
    if (includeEdge) {
      outRect.left = spacing - column * spacing / spanCount
      outRect.right = (column + 1) * spacing / spanCount
      if (position < spanCount) { // top edge
        outRect.top = spacing
      }
      outRect.bottom = spacing // item bottom
    } else {
      outRect.left = column * spacing / spanCount
      outRect.right = spacing - (column + 1) * spacing / spanCount
      if (position >= spanCount) {
        outRect.top = spacing // item top
      }
    }
  }
}
