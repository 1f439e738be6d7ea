package com.prirato.sdk.core.offerwall

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quiz.party.aboutu.base.app.BaseApplication
import io.adjoe.sdk.Adjoe
import io.adjoe.sdk.AdjoeInitialisationListener

// The offerwall behind the quiz screen's floating entry: the adjoe SDK's, started once; it can be opened once
// the SDK reports it started.
object Offerwall {

    private val available = MutableLiveData(false)

    init {
        Adjoe.init(BaseApplication.getAppContext(), object : AdjoeInitialisationListener {
            override fun onInitialisationFinished() {
                available.postValue(true)
            }

            override fun onInitialisationError(exception: Exception) {
                available.postValue(false)
            }
        })
    }

    fun availability(): LiveData<Boolean> = available

    fun open(activity: Activity) {
        activity.startActivity(Adjoe.getOfferwallIntent(activity))
    }
}
