/*
 * Adapts an androidx Observer to one of two presence-status targets, chosen by kind. Kind 0 casts
 * the view to BuzzAvatarImageView; any other value casts it to OnlineIndicatorView. Both cast the
 * incoming value to Buzz3OnlineStatus, so a mismatched view or value throws ClassCastException.
 */
package com.selsavan.buzz.views;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.selsavan.buzz.db.entity.Buzz3OnlineStatus;
import com.selsavan.taka.views.OnlineIndicatorView;

public final class OnlineStatusObserver implements Observer {
	public final int kind;
	public final AppCompatImageView view;

	public OnlineStatusObserver(AppCompatImageView view, int kind) {
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final void onChanged(Object status) {
		switch(kind) {
			case 0: {
				BuzzAvatarImageView.onPresenceStatusLoaded(
						(BuzzAvatarImageView) this.view,
						(Buzz3OnlineStatus) status
				);
				break;
			}
			default: OnlineIndicatorView.applyPresenceStatus(
					(OnlineIndicatorView) this.view,
					(Buzz3OnlineStatus) status
			);
		}
	}
}
