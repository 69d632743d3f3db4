package com.selsavan.taka.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding

/**
 * The content of one page inside PageFragment: the page's id comes from the "pageId" argument, a
 * refresh reloads the page, and back is offered to the page first.
 */
abstract class PageFragmentBase<T : ViewBinding>(viewBindingClass: Class<T>) :
    BaseFragment<T>(viewBindingClass), SwipeRefreshLayout.OnRefreshListener {

    val pageId: String by lazy { requireNotNull(requireArguments().getString("pageId")) }

    /**
     * @return true when the page handled the back press itself
     */
    open fun handleBackPress(): Boolean = false
}
