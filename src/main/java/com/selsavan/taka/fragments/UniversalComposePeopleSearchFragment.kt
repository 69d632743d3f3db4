/*
 * A search fragment that listens to a text field, sends each change as a typeahead query, and
 * shows the results in a RecyclerView or, when there are none, in an empty view. Typed text
 * becomes the current term, which is queued on the requester. The requester is created in
 * onViewCreated, and its response callback filters the results through the optional predicate,
 * then rebuilds the list adapter. Picking a row passes its tag to the listener, redraws the list
 * without that row and clears the term so onResume does not run the query again.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.buzz.adapters.Buzz2TypeaheadAdapter
import com.selsavan.buzz.extensions.isGone
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.Typeahead
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.databinding.FragmentUniversalComposePeopleSearchBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.services.UniversalComposeTypeaheadRequester
import org.apache.commons.lang3.ArrayUtils

class UniversalComposePeopleSearchFragment : BaseFragment<FragmentUniversalComposePeopleSearchBinding>(FragmentUniversalComposePeopleSearchBinding::class.java), TextWatcher {

        /**
         * Does nothing unless the host activity is a BaseActivity; both the empty view and the
         * list footer call this.
         */
        fun invite() {
            val invite = activity as? BaseActivity
            invite?.invite(null, null)
        }

    /**
     * requireArguments throws if the fragment was built without arguments, so create it through
     * newInstance; the value is first read when onViewCreated builds the requester.
     */
    private val searchType: String? by lazy { requireArguments().getString(ARG_SEARCH_TYPE) }

    private var mTypeaheadRequester: UniversalComposeTypeaheadRequester? = null
    /**
     * Holds the last query: "@" stands for empty input, and null means a row was just picked and
     * no re-query is wanted.
     */
    private var mCurrentSearchTerm: String? = null
    internal var mFilterPredicate: FilterPredicate? = null
    private var mOnTagAddedListener: OnTagAddedListener? = null

    fun setFilterPredicate(filterPredicate: FilterPredicate?) {
        mFilterPredicate = filterPredicate
    }

    fun setOnTagAddedListener(onTagAddedListener: OnTagAddedListener?) {
        mOnTagAddedListener = onTagAddedListener
    }

    /**
     * Does nothing before onViewCreated, because the requester is still null until then.
     */
    private fun search(searchTerm: String) {
        mTypeaheadRequester?.queueRequest(searchTerm)
    }

    override fun afterTextChanged(searchText: Editable) {
        // NOOP
    }

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        // NOOP
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View? {
        binding = FragmentUniversalComposePeopleSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Queues the last query again so the results are fresh after the fragment comes back into
        // view.
        mCurrentSearchTerm?.let { search(it) }
    }

    override fun onTextChanged(searchText: CharSequence, start: Int, before: Int, count: Int) {
        if (isGone) return
        // Clearing the field sends "@" rather than an empty string, while typing "ann" sends
        // "ann".
        mCurrentSearchTerm = if (TextUtils.isEmpty(searchText)) "@" else searchText.toString()
        mCurrentSearchTerm?.let { search(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.universalComposePeopleSearchFragment?.layoutManager = LinearLayoutManager(context)
        mTypeaheadRequester = UniversalComposeTypeaheadRequester(searchType, this)
        mTypeaheadRequester?.setOnResponse(object : Action1<Array<Typeahead>> {
            override fun run(results: Array<Typeahead>) {
                var response = results
                // Results that arrive after the fragment is gone are dropped before any view is
                // touched.
                if (isFragmentGone()) return
                if (mFilterPredicate != null) {
                    // A predicate that returns null leaves the results unfiltered; one that turns
                    // 5 results into 3 leaves 3 rows.
                    response = mFilterPredicate!!.applyFilter(results) ?: response
                }
                if (response.size == 0) {
                    binding?.universalComposePeopleSearchFragment?.hide()
                    binding?.emptyView?.root.show()
                } else {
                    binding?.universalComposePeopleSearchFragment?.show()
                    binding?.emptyView?.root.hide()
                    setupList(response)
                }
            }

            // A new adapter is built on every call, wrapped so the invite row can sit as a footer
            // below the results.
            fun setupList(response: Array<Typeahead>?) {
                val adapter = HeaderRecyclerViewAdapter(Buzz2TypeaheadAdapter(response,
                        object : Buzz2TypeaheadAdapter.TypeAheadRowSelected {
                            override fun selected(typeahead: Typeahead, tag: Buzz2Tag) {
                                if (mOnTagAddedListener != null) {
                                    mOnTagAddedListener!!.tagAdded(tag)
                                }
                                // let's recompute the list now
                                setupList(ArrayUtils.removeElement(response, typeahead))
                                mCurrentSearchTerm = null
                            }
                        }))
                // The fragment's view is passed only as the parent for layout params, and the row
                // is not attached to it.
                val v = LayoutInflater.from(context).inflate(R.layout.invite_to_domo_row, view as? ViewGroup, false)
                v.setOnClickListener { invite() }
                adapter.addFooterView(v)
                binding?.universalComposePeopleSearchFragment?.adapter = adapter
            }
        })
        // Because onResume runs after onViewCreated, this term is what the first resume queues.
        mCurrentSearchTerm = "@" // initialize it to the base case to make sure Searching requests go through
        binding?.emptyView?.root.onClick {
            invite()
        }
    }

    interface OnTagAddedListener {
        fun tagAdded(tag: Buzz2Tag?)
    }

    /**
     * Lets the caller drop results, such as people already added, before they are shown.
     */
    interface FilterPredicate {
        fun applyFilter(typeAheads: Array<Typeahead>): Array<Typeahead>?
    }

    companion object {
        private const val ARG_SEARCH_TYPE = "searchType"

        @JvmStatic
        fun newInstance(searchType: String?): UniversalComposePeopleSearchFragment {
            val fragment = UniversalComposePeopleSearchFragment()
            val args = Bundle()
            args.putString(ARG_SEARCH_TYPE, searchType)
            fragment.arguments = args
            return fragment
        }
    }
    }
