package com.prirato.sdk.core.base

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Base dialog: shows the subclass layout in a borderless window over the given Activity. */
abstract class BaseDialog(activity: Activity) : Dialog(activity) {

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(getLayoutId(), null)
        setContentView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView(view)
    }

    fun show(activity: Activity) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }

    // Shown over the activity for as long as the owner lives: the owner's end dismisses it.
    fun showWhileAlive(activity: Activity, owner: LifecycleOwner) {
        show(activity)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }
}
