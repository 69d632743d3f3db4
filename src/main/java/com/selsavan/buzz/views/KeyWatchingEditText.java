/*
 * Routes key events that soft keyboards deliver through the input connection to a stored
 * OnKeyListener. onCreateInputConnection wraps the parent's connection in ZanyInputConnection.
 * That wrapper reports each sendKeyEvent to the listener before forwarding it, and turns a
 * one-character backspace sent as deleteSurroundingText into DEL key events. setOnKeyListener
 * stores the listener without passing it to super; getKeyListener reads it back.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class KeyWatchingEditText extends DomoEditText {
	private View.OnKeyListener mListenerRef;

	public KeyWatchingEditText(Context context) {
		super(context);
	}

	public KeyWatchingEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyWatchingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Passing true as the mutable flag allows the wrapped target to be swapped later via
		// setTarget.
		return new ZanyInputConnection(
				super.onCreateInputConnection(outAttrs),
				true
		);
	}

	@Override
	public void setOnKeyListener(View.OnKeyListener l) {
		mListenerRef = l;
	}

	public final class ZanyInputConnection extends InputConnectionWrapper {
		public ZanyInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override public boolean sendKeyEvent(KeyEvent event) {
			// The listener's return value is ignored; the event is forwarded to the wrapped
			// connection regardless.
			if(event != null && mListenerRef != null) {
				mListenerRef.onKey(
						KeyWatchingEditText.this,
						event.getKeyCode(),
						event
				);
			}
			return super.sendKeyEvent(event);
		}

		@Override public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			// deleteSurroundingText(1, 0) becomes DEL down then up so the listener sees a
			// backspace; (2, 0) or (0, 1) go straight to the wrapped connection. The up event is
			// sent only if the down event returned true.
			if(beforeLength == 1 && afterLength == 0) {
				return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
												 KeyEvent.KEYCODE_DEL))
					   && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
													KeyEvent.KEYCODE_DEL));
			}

			return super.deleteSurroundingText(beforeLength, afterLength);
		}
	}

	public static View.OnKeyListener getKeyListener(KeyWatchingEditText ref) {
		return ref.mListenerRef;
	}
}
