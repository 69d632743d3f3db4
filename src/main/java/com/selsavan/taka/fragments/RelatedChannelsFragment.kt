/*
 * Shows a list of channels related to one channel, finding that channel from a person's direct
 * chat when no channel id is given. The arguments that newInstance stores are read lazily.
 * onViewCreated starts the load, which either passes the channel id straight to setChannel or
 * first looks up the direct chat in a coroutine. setChannel fetches the related channels and fills
 * the RecyclerView, cutting the list to maxResults unless that is -1. It also shows or hides the
 * title and the view-all control.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.RelatedConversationAdapter
import com.selsavan.taka.databinding.FragmentProfileRelatedConversationsBinding
import com.selsavan.taka.extensions.navigate

class RelatedChannelsFragment : BaseFragment<FragmentProfileRelatedConversationsBinding>(FragmentProfileRelatedConversationsBinding::class.java), ScrollableViewFragment {

    companion object {

        private const val ARG_PERSON_ID = "personId"
        private const val ARG_CHANNEL_ID = "channelId"
        private const val ARG_HIDE_TITLE = "hideTitle"
        private const val ARG_MAX_COUNT = "maxCount"

        /**
         * A max of -1 shows every related channel; any other value caps the list, so with max 3
         * and five results only the first three appear.
         */
        fun newInstance(personId: String?, channelId: String?, hideTitle: Boolean, max: Int ): RelatedChannelsFragment {
            val fragment = RelatedChannelsFragment()
            val arguments = Bundle()
            arguments.putString(ARG_PERSON_ID, personId)
            arguments.putString(ARG_CHANNEL_ID, channelId)
            arguments.putBoolean(ARG_HIDE_TITLE, hideTitle)
            arguments.putInt(ARG_MAX_COUNT, max)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * These are read lazily, on first use after the arguments are attached; requireArguments
     * throws if the fragment was created without arguments.
     */
    private val personId by lazy { requireArguments().getString(ARG_PERSON_ID) }
    private val channelId by lazy { requireArguments().getString(ARG_CHANNEL_ID) }
    private val hideTitle by lazy { requireArguments().getBoolean(ARG_HIDE_TITLE) }
    /**
     * If the key is absent, Bundle.getInt gives 0, and then take(0) leaves any non-empty result
     * with no rows.
     */
    private val maxResults by lazy { requireArguments().getInt(ARG_MAX_COUNT) }

    /**
     * Returns null whenever the binding is not set.
     */
    override fun getScrollableView(): View? {
        return binding?.relatedList
    }

    private fun loadRelatedChannels() {
        // use the channelId if possible
        if (channelId.isNullOrBlank()) {
            // Runs when the channel id is null or blank; if the person has no direct chat,
            // setChannel receives null and nothing loads.
            launch {
                val model = BuzzViewModel(DomoApplication.get())
                val relatedChannel = model.loadDirectChat(personId)
                setChannel(relatedChannel?.id)
            }
        } else {
            setChannel(channelId);
        }
    }

    private fun setChannel(channelId:String?) {
        // A null id stops here and leaves the views as they were inflated.
        channelId?.let {
            launch {
                val model = BuzzViewModel(DomoApplication.get())
                val related =
                    model.loadRelatedChannels(channelId, 90, 100)

                // With no related channels, the label keeps its title text and the view-all
                // control is hidden; all caps is applied only when the title is not hidden.
                if (related.isNullOrEmpty()) {
                    binding?.relatedLabel?.setText(R.string.buzz2_related_title)
                    if(!hideTitle)binding?.relatedLabel?.isAllCaps = true
                    binding?.relatedConversationsViewAll?.hide()
                } else {
                    //limit the number shown
                    val adapter =
                        when (maxResults) {
                            -1 -> RelatedConversationAdapter(related)
                            else -> RelatedConversationAdapter(
                                if (related.size > maxResults) {
                                    // For example, with maxResults 3 and five results, the first
                                    // three are turned into an array for the adapter; with two
                                    // results the list passes through unchanged.
                                    var top = related.take(maxResults)
                                    binding?.relatedConversationsViewAll?.show()
                                    top.toTypedArray()
                                } else {
                                    related
                                }
                            )
                        }

                    binding?.relatedList?.layoutManager = LinearLayoutManager(activity)
                    binding?.relatedList?.adapter = adapter

                    if (hideTitle) {
                        binding?.relatedLabel?.hide()
                    }

                    // The destination receives the channel id used for this load, which may be the
                    // one resolved from the direct chat.
                    binding?.relatedConversationsViewAll?.onClick {
                        navigate(
                            R.id.buzzRelatedChannelsAction,
                            Buzz2RelatedChannelsFragment.getBundle(channelId)
                        )

                    }
                    binding?.relatedConversationsViewAll?.show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens before inflation, so injected members are ready before any view work.
        DomoApplication.getApplicationComponent().inject(this)
        binding =
            FragmentProfileRelatedConversationsBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the view exists, so binding is set before the coroutines touch
        // it.
        loadRelatedChannels()
    }
}
