package com.quiz.party.aboutu.main.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid of the withdraw page's item lists. */
class WrapperGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
