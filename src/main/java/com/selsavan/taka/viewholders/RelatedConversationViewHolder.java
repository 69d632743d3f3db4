/*
 * Wraps a related-conversation row. The constructor builds one RelatedChannelViewBinder over the
 * row's binding, and every bind hands the channel to that same binder, so recycled rows reuse it.
 */
package com.selsavan.taka.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.db.entity.Buzz3Channel;
import com.selsavan.taka.databinding.Buzz2RelatedConversationRowBinding;
import com.selsavan.taka.viewbinders.RelatedChannelViewBinder;

public final class RelatedConversationViewHolder extends RecyclerView.ViewHolder {

  private RelatedChannelViewBinder mBinder;

  public RelatedConversationViewHolder(Buzz2RelatedConversationRowBinding binding) {
    super(binding.getRoot());
    mBinder = new RelatedChannelViewBinder(binding);
  }

  public void bind(Buzz3Channel channel) {
    mBinder.bindChannel(channel);
  }
}
