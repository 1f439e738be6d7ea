package com.quiz.party.aboutu.base.act

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Base activity of the app: shows the subclass root view, then runs its view and data setup. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getRootView(): View

    abstract fun initview()

    abstract fun initdata()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getRootView())
        initview()
        initdata()
    }
}
