/*
 * Hosts a Flutter view inside a page layout row. bind creates a Flutter engine running the
 * "dmlMain" entrypoint, caches it under a key derived from the item id, attaches the row's DML and
 * theme, and puts a FlutterFragment using that cached engine into the row's container. Flutter
 * navigation requests are forwarded to the owning fragment. An engine already cached under the
 * same key is destroyed only after the fragment transaction commits. Nothing happens when the root
 * view has no activity.
 */
package com.selsavan.taka.viewholders

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selsavan.buzz.extensions.getActivity
import com.selsavan.taka.EngineBindings
import com.selsavan.taka.EngineBindingsDelegate
import com.selsavan.taka.data.PageInteractivityEventListener
import com.selsavan.taka.databinding.PageDmlItemBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.contracts.PageCardAndStatsViewRecord

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngineCache

import java.lang.ref.WeakReference

class DMLPageLayoutViewHolder(val binding: PageDmlItemBinding, val fragment: Fragment) :
    PageLayoutFragment.PageLayoutItemViewHolder(binding.root) {
    var pageInteractionListener: WeakReference<PageInteractivityEventListener>? = null
    fun bind(pageCardStatsView: PageCardAndStatsViewRecord.Adapter, itemId: Int, theme: String) {
        val activity = binding.root.getActivity()
        if (activity != null) {
            val delegate = object : EngineBindingsDelegate {
                override fun navigate(destinationId: Int, destinationBundle: Bundle) {
                    fragment.navigate(destinationId, destinationBundle)
                }

                override fun onNext() {
                }
            }

            // Int.hashCode is the value itself, so item id 42 gives the cache key "42".
            val cachedEngineId = itemId.hashCode().toString()
            val engine = EngineBindings(activity = activity, delegate = delegate, entrypoint = "dmlMain")
            // Read before put, because put replaces the entry and the old engine could not be
            // reached afterwards.
            val previousEngine = FlutterEngineCache.getInstance().get(cachedEngineId)

            FlutterEngineCache.getInstance()
                .put(
                    cachedEngineId,
                    engine.engine
                ) // id can now be used as the FlutterFragment arg
            // withCachedEngine only looks up the key, so the engine must be put in the cache
            // first.
            val flutterFragment = FlutterFragment.withCachedEngine(cachedEngineId)
                .renderMode(RenderMode.texture)
                .build<FlutterFragment>()
            // The container takes the item id as its view id, and the replace below targets that
            // id.
            binding.flutterView.id = itemId

            // Inject the DML details into Flutter
            val dml = pageCardStatsView.dml() ?: ""

            // A null DML is sent to Flutter as an empty string.
            engine.attach(dml, theme)

            // Add the FlutterFragment to the DML view to launch the Flutter.
            fragment.childFragmentManager.beginTransaction().replace(
                binding.flutterView.id, // The layout that holds the Flutter fragment.
                flutterFragment
            ).runOnCommit {
                // The identity check keeps the engine just cached from being destroyed. Waiting
                // for commit lets the new fragment replace the old one before the old engine is
                // torn down.
                if (previousEngine != null && previousEngine !== engine.engine) previousEngine.destroy()
            }.commit()
        }

    }
}
