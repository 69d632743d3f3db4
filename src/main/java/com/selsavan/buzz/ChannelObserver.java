/*
 * Forwards Observer updates to one of four static handlers on a Buzz2ChannelFragment, picked by
 * the selector fixed at construction.
 */
package com.selsavan.buzz;

import androidx.lifecycle.Observer;

import com.selsavan.buzz.db.entity.Buzz3Channel;
import com.selsavan.buzz.db.entity.Buzz3Typing;

import java.util.List;

public final class ChannelObserver
        implements Observer {

    public final int selector;

    public final Buzz2ChannelFragment fragment;


    public ChannelObserver(Buzz2ChannelFragment buzz2ChannelFragment, int n) {
        this.selector = n;
        this.fragment = buzz2ChannelFragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Selector 0 breaks out to the call after the switch (first list), 1 goes to the second
        // list, 2 to the channel, and any other value to typing; each payload is cast without a
        // check, so a mismatched type throws ClassCastException.
        switch (this.selector) {
            default: {
                Buzz2ChannelFragment.onTypingChanged((Buzz2ChannelFragment) this.fragment, (Buzz3Typing[]) object);
                return;
            }
            case 2: {
                Buzz2ChannelFragment.onChannelChanged((Buzz2ChannelFragment) this.fragment, (Buzz3Channel) object);
                return;
            }
            case 1: {
                Buzz2ChannelFragment.onSecondListChanged((Buzz2ChannelFragment) this.fragment, (List) object);
                return;
            }
            case 0:
                break;
        }
        Buzz2ChannelFragment.onFirstListChanged((Buzz2ChannelFragment) this.fragment, (List) object);
    }
}
