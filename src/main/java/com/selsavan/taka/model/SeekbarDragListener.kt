/*
 * Listener notified when a seek bar drag begins and when it ends.
 */
package com.selsavan.taka.model

interface SeekbarDragListener {
  fun onDragStart()
  fun onDragEnd()
}
