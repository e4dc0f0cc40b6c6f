/*
 * Defers a subclass's loading to lazyInit, which runs on the first resume while shown and again
 * after the view is destroyed and rebuilt.
 */
package com.quamelio.basemodule.lazyload

import androidx.fragment.app.Fragment

abstract class LazyFragment : Fragment() {

    private var mIsLoaded = false

    override fun onResume() {
        super.onResume()
        if (!mIsLoaded && !isHidden) {
            lazyInit()
            mIsLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mIsLoaded = false
    }

    /**
     * 懒加载数据
     */
    abstract fun lazyInit()

}
