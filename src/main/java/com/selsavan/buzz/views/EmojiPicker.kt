/*
 * Shows an emoji picker dialog with a grid of emojis on each pager page and a search box that
 * swaps the pager for a grid of matches. onCreate builds the pages and wires the search box, and
 * search toggles which of the two grids is visible on each edit. Every grid cell holds the picker
 * and calls onPicked when tapped. onPicked saves the emoji into the comma-joined recent list in
 * BuzzPrefs, passes it to the listener and closes the dialog. setEmojiListener may be called at
 * any time before a tap, since the listener is only read then.
 */
package com.selsavan.buzz.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.selsavan.buzz.BuzzFeatures
import com.selsavan.buzz.databinding.EmojiGridBinding
import com.selsavan.buzz.databinding.EmojiGridCellBinding
import com.selsavan.buzz.databinding.EmojiPickerBinding
import com.selsavan.buzz.util.BuzzPrefs
import com.selsavan.buzz.util.EmojiLoader
import com.selsavan.buzz.util.EmojiUtils
import com.selsavan.domoutils.Action1

/**
 * Picks one emoji: a tab per category (one tab of every emoji where no categories ship), or the
 * results of a search. The pick goes to the listener and to the front of the recent emojis.
 */
class EmojiPicker(context: Context) : Dialog(context) {

    /**
     * Null means a pick is still saved to recents and the dialog still dismisses, with nobody
     * notified.
     */
    private var listener: Action1<String?>? = null
    private lateinit var binding: EmojiPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmojiPickerBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.root)
        // Categories are only loaded behind the feature flag; otherwise the empty map falls
        // through to the single page below.
        val categories = if (BuzzFeatures.isV2EmojisEnabled()) EmojiLoader.loadCategorizedEmojis() else emptyMap()
        // The fallback page has an empty title, so the tab strip shows one untitled tab.
        val pages = categories.ifEmpty { mapOf("" to EmojiUtils.searchEmojis("").toList()) }
        binding.emojiPager.setTabs(binding.emojiTabs)
        // Keys and values come from the same map in the same order, so names[i] is the title of
        // emojis[i].
        binding.emojiPager.adapter = CategoryAdapter(pages.keys.toList(), pages.values.toList())
        binding.searchResults.layoutManager = GridLayoutManager(context, COLUMNS)
        // Search results stay hidden until the first non-empty query.
        binding.searchResults.visibility = View.GONE
        binding.emojiSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, so each keystroke replaces the results adapter with a fresh
            // search.
            override fun afterTextChanged(s: Editable?) = search(s?.toString())
        })
    }

    /** An empty query shows the categories again. */
    private fun search(query: String?) {
        // TextUtils.isEmpty is true for both null and "", so clearing the box returns to the
        // pager.
        val searching = !TextUtils.isEmpty(query)
        binding.searchResults.visibility = if (searching) View.VISIBLE else View.GONE
        binding.emojiPager.visibility = if (searching) View.GONE else View.VISIBLE
        // On an empty query the old results adapter is kept but hidden, and is replaced on the
        // next search.
        if (searching) binding.searchResults.adapter = EmojiAdapter(EmojiUtils.searchEmojis(query).toList())
    }

    fun setEmojiListener(listener: Action1<String?>?) {
        this.listener = listener
    }

    private fun onPicked(emoji: String) {
        // Puts the pick first and drops the empty strings that split yields and any earlier copy
        // of it; e.g. stored "a,b,c" with pick "b" becomes b, a, c.
        val recents = listOf(emoji) + TextUtils.split(BuzzPrefs.recentEmojis, ",").filter { it.isNotEmpty() && it != emoji }
        // Only the first MAX_RECENTS survive, so an eleventh distinct emoji pushes the oldest out.
        BuzzPrefs.recentEmojis = TextUtils.join(",", recents.take(MAX_RECENTS))
        listener?.run(emoji)
        dismiss()
    }

    private inner class CategoryAdapter(private val names: List<String>, private val emojis: List<List<String>>) : PagerAdapter() {
        override fun getCount() = names.size

        override fun getPageTitle(position: Int): CharSequence = names[position]

        /**
         * instantiateItem returns the grid view itself, so a page's key is its view.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated unattached and added below, since a PagerAdapter must add its page to the
            // container itself.
            val grid = EmojiGridBinding.inflate(LayoutInflater.from(container.context), container, false).emojiGrid
            grid.layoutManager = GridLayoutManager(container.context, COLUMNS)
            grid.adapter = EmojiAdapter(emojis[position])
            container.addView(grid)
            return grid
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }

    private inner class EmojiAdapter(private val emojis: List<String>) : RecyclerView.Adapter<EmojiViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EmojiViewHolder(EmojiGridCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) = holder.bind(this@EmojiPicker, emojis[position])

        override fun getItemCount() = emojis.size
    }

    /**
     * A nested, not inner, class, so the picker is handed in at bind time rather than captured.
     */
    class EmojiViewHolder(private val itemBinding: EmojiGridCellBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(picker: EmojiPicker, emoji: String) {
            itemBinding.root.text = emoji
            itemBinding.root.setOnClickListener { onEmojiClick(picker, emoji, it) }
        }

        companion object {
            @JvmStatic
            fun onEmojiClick(picker: EmojiPicker, emoji: String, v: View) = picker.onPicked(emoji)
        }
    }

    companion object {
        /**
         * Shared by every category page grid and the search results grid.
         */
        private const val COLUMNS = 8
        private const val MAX_RECENTS = 10

        /** Offered first for a reaction, before any are recent. */
        @JvmField
        val DEFAULT_RECENTS: List<String> = listOf(
            ":thumbsup:", ":heart:", ":joy:", ":smile:", ":tada:", ":clap:", ":fire:", ":eyes:", ":pray:", ":ok_hand:",
            ":raised_hands:", ":100:", ":rocket:", ":laughing:"
        ).map { EmojiUtils.getEmoji(it) }
    }
}
