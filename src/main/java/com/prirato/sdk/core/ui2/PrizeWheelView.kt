package com.prirato.sdk.core.ui2

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The prize wheel: a 3×3 grid of [SpinnerAdapter] cells around the centre spin button. */
class PrizeWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val spinnerAdapter = SpinnerAdapter(context, null)

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = spinnerAdapter
    }

    fun setPrizeList(prizes: List<String>) = spinnerAdapter.updateItems(prizes)

    fun setOnBtnClickListener(listener: SpinnerAdapter.SpinnerCallback<Void?>) = spinnerAdapter.setListener(listener)

    fun setWin(prize: String) = spinnerAdapter.selectValue(prize)
}
