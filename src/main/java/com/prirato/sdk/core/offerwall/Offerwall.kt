package com.prirato.sdk.core.offerwall

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.adjoe.sdk.AdjoeActivity

// The offerwall behind the quiz screen's floating entry: whether it can be opened, and opening it.
object Offerwall {

    private val available = MutableLiveData(false)

    fun availability(): LiveData<Boolean> = available

    fun open(activity: Activity) {
        activity.startActivity(Intent(activity, AdjoeActivity::class.java))
    }
}
