/*
 * Inflates the subclass layout and then, once the view exists, runs the hooks in a fixed order:
 * initData, loadData, bindViews, initView, initListeners. releaseResources runs when the view is
 * destroyed, before the base fragment tears the view down, so view references are still valid
 * inside it.
 */
package com.prirato.sdk.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Base fragment: inflates the subclass layout, then runs its data and view setup hooks. */
abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int

    open fun initData() {}

    open fun loadData() {}

    open fun bindViews(view: View) {}

    open fun initView(view: View) {}

    open fun initListeners() {}

    open fun releaseResources() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // false: the fragment manager adds the returned view to the container itself, so attaching
        // it here would add it twice.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        loadData()
        bindViews(view)
        initView(view)
        initListeners()
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }
}
