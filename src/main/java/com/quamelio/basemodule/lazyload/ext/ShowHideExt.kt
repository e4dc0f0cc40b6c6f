/*
 * Lets an activity or fragment host several sibling fragments in one container and switch between
 * them by hiding and showing rather than replacing. The public extensions only choose a manager,
 * either the activity's support manager or a fragment's child manager, and pass through to two
 * private transaction builders. Only the shown fragment is allowed to reach RESUMED, and the rest
 * are capped at STARTED, so a LazyFragment's lazyInit fires just for the one on screen.
 */
package com.quamelio.basemodule.lazyload.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/********************************Fragment扩展函数********************************/

fun Fragment.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    loadFragmentsTransaction(containerViewId, 0, childFragmentManager, rootFragment)
}

fun Fragment.loadFragments(
    containerViewId: Int,
    showPosition: Int = 0,
    vararg fragments: Fragment
) {
    loadFragmentsTransaction(containerViewId, showPosition, childFragmentManager, *fragments)
}

fun Fragment.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(childFragmentManager, showFragment)
}

/********************************FragmentActivity扩展函数********************************/

fun FragmentActivity.loadRootFragment(containerViewId: Int, rootFragment: Fragment) {
    loadFragmentsTransaction(containerViewId, 0, supportFragmentManager, rootFragment)
}

fun FragmentActivity.loadFragments(
    containerViewId: Int,
    showPosition: Int = 0,
    vararg fragments: Fragment
) {
    loadFragmentsTransaction(containerViewId, showPosition, supportFragmentManager, *fragments)
}

fun FragmentActivity.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(supportFragmentManager, showFragment)
}

/********************************内部基础函数********************************/

/**
 * 加载多个同级Fragment
 *
 * @param containerViewId Fragment容器
 * @param showPosition    初始化显示的Fragment
 * @param fragments       同级统计fragment
 */
private fun loadFragmentsTransaction(
    containerViewId: Int,
    showPosition: Int,
    fragmentManager: FragmentManager,
    vararg fragments: Fragment
) {
    // An empty vararg, such as loadFragments(id) with no fragments, fails here before any
    // transaction begins.
    if (fragments.isEmpty()) {
        throw IllegalStateException("fragments must not empty")
    }
    fragmentManager.beginTransaction().apply {
        for (index in fragments.indices) {
            val fragment = fragments[index]
            // The class name is the tag, so two fragments of the same class share one tag.
            add(containerViewId, fragment, fragment.javaClass.name)
            // A showPosition outside the indices, for example 3 with three fragments, leaves every
            // fragment hidden and none resumed.
            if (showPosition == index) {
                setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                hide(fragment)
                setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
    }.commit()
}

/**
 * 显示指定Fragment，隐藏其余Fragment
 */
private fun showHideFragmentTransaction(fragmentManager: FragmentManager, showFragment: Fragment) {
    fragmentManager.beginTransaction().apply {
        show(showFragment)
        setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)
        // This walks every fragment the manager holds, including ones added elsewhere, and hides
        // each one and caps it at STARTED except showFragment.
        for (f in fragmentManager.fragments) {
            if (f != showFragment) {
                hide(f)
                setMaxLifecycle(f, Lifecycle.State.STARTED)
            }
        }
    }.commit()
}
