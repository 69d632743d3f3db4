/*
 * Edits a list of tags passed in through an intent. Each tag is shown as a removable pill, and the
 * edited list is returned as the result when back is pressed. The list is read lazily from the
 * extras and changed in place by addTag and by each pill's remove button, so that same list
 * instance goes into the result. Every text change sends a hashtag lookup, and replies for text
 * that has since changed are dropped. Matching suggestions fill a dropdown whose items add a tag.
 * populateTags draws the starting pills with updateList false, so existing tags are not appended
 * again.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.selsavan.buzz.model.response.TagResponse
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityTagsBinding
import com.selsavan.taka.network.Api

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TagsActivity : BaseActivity() {

    lateinit var binding: ActivityTagsBinding

    @Inject
    lateinit var mBuzzApi: Api.DomoTalk

    /**
     * Null when the intent has no tags extra. All reads, edits and the returned result go through
     * this one list instance.
     */
    private val tags: ArrayList<String>? by lazy {
        intent.extras?.getStringArrayList(EXTRA_TAGS)
    }

    /**
     * Clears the input first, then draws a pill for s. With updateList true it also appends s to
     * tags and rejects an exact duplicate. False is used only when drawing tags already in the
     * list.
     */
    private fun addTag(s: String?, updateList: Boolean) {
        binding.tagEditText.setText("")

        // Whitespace-only input such as "  " trims to empty, so only the input is cleared and no
        // pill is drawn.
        s?.let {
            // Only the emptiness check ignores surrounding whitespace; the tag itself is kept as typed
            if (TextUtils.isEmpty(it.trim { c -> c <= ' ' })) {
                return
            }
            // The duplicate check uses String equality, so "#a" and "#A" are both accepted as
            // separate tags.
            if (updateList && tags != null && tags!!.contains(it)) {
                return
            }

            val tagLayout = layoutInflater.inflate(R.layout.tag_pill_wrapper, binding.tagContainer, false)
            val tagName = tagLayout.findViewById(R.id.tag_text) as TextView
            tagName.text = it
            binding.tagContainer.addView(tagLayout)

            val removeButton = tagLayout.findViewById(R.id.tag_remove_button) as ImageView
            // The listener captures the tag string, so tapping remove drops both the pill and the
            // first equal entry in tags.
            removeButton.setOnClickListener { _ ->
                binding.tagContainer.removeView(tagLayout)
                tags!!.remove(it)
            }
            if (updateList) {
                tags!!.add(it)
            }
        }
    }

    /**
     * Clears old pills first so that repeated calls rebuild the container rather than duplicating
     * views.
     */
    private fun populateTags() {
        binding.tagContainer.removeAllViews()
        if (tags == null) {
            return
        }
        val tagsLen = tags!!.size
        for (i in 0 until tagsLen) {
            addTag(tags!![i], false)
        }
    }

    companion object {

        private const val EXTRA_TAGS = "tags"

        @JvmStatic
        fun newIntent(context: Context, tags: ArrayList<String>): Intent {
            val intent = Intent(context, TagsActivity::class.java)
            // This literal key matches EXTRA_TAGS, which the lazy read and the result both use.
            intent.putExtra("tags", tags)
            return intent
        }
    }

    private fun setupTagLookup() {
        binding.tagEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Runs on every edit, including the clears done by addTag. Empty text hides the
            // dropdown without a request; any other text sends one request per change.
            override fun afterTextChanged(s: Editable) {
                val currentTag = s.toString()
                if (TextUtils.isEmpty(currentTag)) {
                    binding.tagLookup.visibility = View.GONE
                    return
                }

                mBuzzApi.requestHashtags(currentTag)
                        .enqueue(object : Callback<Array<TagResponse>> {

                            override fun onResponse(call: Call<Array<TagResponse>>, response: Response<Array<TagResponse>>) {
                                // Replies can arrive out of order. One whose query no longer
                                // matches the field is ignored, so only the latest text drives the
                                // dropdown.
                                if (binding.tagEditText.text.toString() != currentTag) {
                                    return
                                }

                                if (response.isSuccessful) {

                                    // This local name shadows the activity's tags list inside this
                                    // block.
                                    val tags = response.body()!!

                                    if (tags.size == 0) {
                                        binding.tagLookup.visibility = View.GONE
                                        return
                                    }

                                    binding.tagLookup.visibility = View.VISIBLE
                                    binding.tagLookup.adapter = TagLookupAdapter(tags)
                                    binding.tagLookup.setSelection(0)
                                } else
                                    binding.tagLookup.visibility = View.GONE
                            }

                            override fun onFailure(call: Call<Array<TagResponse>>, t: Throwable) {
                                binding.tagLookup.visibility = View.GONE
                            }
                        })
            }
        })

        // The item is the tag text from TagLookupAdapter.getItem. It is added with updateList
        // true, so a tag already in the list is skipped.
        binding.tagLookup.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                val newTag = binding.tagLookup.adapter.getItem(position) as String
                binding.tagEditText.setText("")
                addTag(newTag, true)
            }
        }
    }

    /**
     * A back press while the dropdown is open only closes it. Otherwise tags is returned with
     * RESULT_OK, so leaving this way always reports success.
     */
    override fun onBackPressed() {
        if (binding.tagLookup.visibility == View.VISIBLE) {
            binding.tagLookup.visibility = View.GONE
        } else {
            val i = Intent()
            i.putExtra(EXTRA_TAGS, tags)
            setResult(Activity.RESULT_OK, i)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTagsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        showBackButtonOnToolbar(binding.toolbar.toolbar)

        applicationComponent.inject(this)

        binding.tagAddButton?.backgroundTintList = binding.tagAddButton?.context?.getColorStateList(R.color.button_default_background)

        setupTagLookup()

        populateTags()

        binding.tagAddButton.onClick {
            addTag(binding.tagEditText.text.toString(), true)
        }
    }

    /**
     * Backs the dropdown with one lookup reply. getItem returns the tag text, which both getView
     * and the click listener read as a String, and every item id is 0.
     */
    inner class TagLookupAdapter(tags: Array<TagResponse>) : BaseAdapter() {

        private var mTags: Array<TagResponse> = tags

        override fun getCount(): Int {
            return mTags.size
        }

        override fun getItem(position: Int): Any {
            return mTags[position].tag!!
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            var convertView = convertView
            // Inflates a row only when no recycled view is supplied; otherwise it reuses the given
            // row and just resets its text.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.typeahead_hashtag_row, parent, false)
            }

            val tagLookup = convertView as ViewGroup

            val tagText = tagLookup
                    .findViewById(R.id.typeahead_text) as TextView

            tagText.text = getItem(position) as String

            return tagLookup
        }
    }
}
