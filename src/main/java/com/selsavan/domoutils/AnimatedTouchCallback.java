/*
 * Drives long-press drag reordering in a RecyclerView through ItemTouchHelper, playing per-item
 * color animations. When a drag starts, onSelectedChanged installs a DefaultItemAnimator, disables
 * the SwipeRefreshLayout and plays the holder's transition. Each onMove asks the adapter to
 * reorder, then plays animations gathered from all attached children. clearView gathers closing
 * animations, and when the holder reports completion it rebinds the adapter, notifies the
 * DragCompleteCallback, removes the animator and re-enables refresh. Collaborators are held
 * weakly, and onMove and onSelectedChanged do nothing once theirs is collected.
 */
package com.selsavan.domoutils;

import android.animation.Animator;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsavan.domoutils.adapters.TouchAnimatedAdapter;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.domoutils.viewholders.ItemTouchHelperViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AnimatedTouchCallback extends ItemTouchHelper.Callback {
	private final WeakReference<TouchAnimatedAdapter> mAdapter;
	private final WeakReference<SwipeRefreshLayout> mSwipeRefresh;
	private final WeakReference<DragCompleteCallback> mCompleteCallback;
	private final WeakReference<RecyclerView> mRecyclerView;

	public interface DragCompleteCallback {
		void dragComplete();
	}

	public AnimatedTouchCallback(RecyclerView recycler, TouchAnimatedAdapter movementAdapter, SwipeRefreshLayout refresher, DragCompleteCallback callback) {
		mRecyclerView = new WeakReference<>(recycler);
		mAdapter = new WeakReference<>(movementAdapter);
		mCompleteCallback = new WeakReference<>(callback);
		mSwipeRefresh = new WeakReference<>(refresher);
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Drag flags cover all four directions. Swipe flags are returned too, but swipes are not
		// started by touch because isItemViewSwipeEnabled returns false.
		if(viewHolder instanceof ItemTouchHelperViewHolder &&
					((ItemTouchHelperViewHolder) viewHolder).supportsDrag()) {
			return makeMovementFlags(
					ItemTouchHelper.UP | ItemTouchHelper.DOWN |
							ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
					ItemTouchHelper.START | ItemTouchHelper.END
			);
		}

		// Zero flags make ItemTouchHelper ignore this holder.
		return makeMovementFlags(0, 0);

	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recycler, RecyclerView.ViewHolder holder,
			float dX, float dY, int state, boolean finished) {
		super.onChildDraw(c, recycler, holder, dX, dY, state, finished);

		if(state == ItemTouchHelper.ACTION_STATE_SWIPE) {
			final View view = holder.itemView;
			// Fades with horizontal travel: a 400px-wide item swiped 100px gets alpha 1 - 100/400
			// = 0.75.
			final float alphaMod = 1 - (Math.abs(dX) / view.getWidth());
			view.setAlpha(alphaMod);
		}
	}

	@Override
	public boolean onMove(RecyclerView recycler, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
		TouchAnimatedAdapter adapter = mAdapter.get();
		if(adapter == null) {
			return false;
		}

		// The adapter decides whether the move happens; returning false leaves the holder in place
		// and skips the animations.
		if(!adapter.onItemMove(holder, target)) {
			return false;
		}

		// Animations from every attached child, including the dragged one, are handed to the
		// dragged holder to play together.
		ArrayList<Animator> animators = getAllChildAnimations(recycler, true);
		((ItemTouchHelperViewHolder) holder).playAnimations(animators, null);
		return true;
	}

	@NonNull
	private ArrayList<Animator> getAllChildAnimations(RecyclerView recycler, boolean SELECTED) {
		ArrayList<Animator> anims = new ArrayList<>();
		for(int i = 0, childCount = recycler.getChildCount(); i < childCount; i++) {
			RecyclerView.ViewHolder viewHolder = recycler.getChildViewHolder(recycler.getChildAt(i));
			if(viewHolder instanceof ItemTouchHelperViewHolder) {
				ArrayList<Animator> childAnims = ((ItemTouchHelperViewHolder) viewHolder).getColorTransition(
						SELECTED ? 2 : 1);
				if(childAnims != null) {
					anims.addAll(childAnims);
				}
			}
		}
		return anims;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		RecyclerView recycler = mRecyclerView.get();
		if(recycler == null) {
			return;
		}

		// In the idle state ItemTouchHelper passes a null holder, so this guard also keeps the
		// casts below off null. End-of-drag work happens in clearView.
		if(actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
			((ItemTouchHelperViewHolder) viewHolder).onItemSelected(viewHolder.itemView);
			// Installed only for the drag; clearView's completion callback removes it again.
			recycler.setItemAnimator(new DefaultItemAnimator());
			SwipeRefreshLayout refreshLayout = mSwipeRefresh.get();
			if(refreshLayout != null) {
				// Disabled for the drag so a vertical drag does not start a pull-to-refresh;
				// clearView re-enables it.
				refreshLayout.setEnabled(false);
			}
			((ItemTouchHelperViewHolder) viewHolder).playAnimations(
					((ItemTouchHelperViewHolder) viewHolder).getColorTransition(
							3
					), null);
		}

		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
		// An item must travel a quarter of its size before a move is considered, instead of
		// ItemTouchHelper's default of half.
		return 0.25f;
	}

	@Override
	public int getBoundingBoxMargin() {
		// 50dp in pixels, e.g. 150px at density 3. ItemTouchHelper searches for drop targets this
		// far beyond the dragged item.
		return (int) ViewExtensions.dpToPx(50f, mRecyclerView.get().getContext());
	}

	@Override
	public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
		// left holds the dragged item's current right edge (curX plus its width), and bottom holds
		// its current bottom edge.
		int left = curX + selected.itemView.getWidth();
		int bottom = curY + selected.itemView.getHeight();
		RecyclerView.ViewHolder winner = null;
		// Starting at -1 lets the first qualifying target win even at distance 0.
		int closestDistance = -1;

		// The current drag position minus the laid-out position gives the direction of movement; a
		// zero on an axis skips that axis's tests.
		int dx = curX - selected.itemView.getLeft();
		int dy = curY - selected.itemView.getTop();

		int targetX;
		int targetY;

		// Each target is tested on every axis the drag moved along, and all tests share one
		// closestDistance. A diagonal drag therefore picks the single largest distance across both
		// axes.
		for(int i = 0, length = dropTargets.size(); i < length; ++i) {
			RecyclerView.ViewHolder target = dropTargets.get(i);
			final int widthOffset = target.itemView.getWidth() / 2;
			final int heightOffset = target.itemView.getHeight() / 2;

			/*
			 * Among the targets whose midpoint the dragged item has passed in the
			 * direction of movement, the one with the largest distance wins.
			 */
			if(dx > 0) {
				// Example: the item is laid out at 0–100 and dragged to curX 160, so left is 260.
				// A target spanning 200–300 has its midpoint at 250, which is below 260 and above
				// 100, so it qualifies with distance 10. At curX 150 the midpoint equals left and
				// fails.
				targetX = target.itemView.getRight() - widthOffset;
				// This needs to encase the new position in terms of right boundaries
				if(targetX - left < 0 && targetX > selected.itemView.getRight()) {
					targetX -= left;
					targetY = 0;
					int closeStat = Math.abs(targetX + targetY);
					if(closeStat > closestDistance) {
						winner = target;
						closestDistance = closeStat;
					}
				}
			}
			if(dx < 0) {
				// Moving left, the target's midpoint must lie right of curX and left of the item's
				// laid-out left edge; the distance is the midpoint minus curX.
				targetX = target.itemView.getLeft() + widthOffset;
				// This needs to encase the new position in terms of left boundaries
				if(targetX - curX > 0 - 0 && targetX < selected.itemView.getLeft()) {
					targetX -= curX;
					targetY = 0;
					int closeStat = Math.abs(targetX + targetY);
					if(closeStat > closestDistance) {
						winner = target;
						closestDistance = closeStat;
					}
				}
			}
			if(dy < 0) {
				// Vertical mirror of the leftward test: the midpoint must lie below curY and above
				// the item's laid-out top.
				targetY = target.itemView.getTop() + heightOffset;
				// This needs to encase the new position in terms of top boundaries
				if(targetY - curY > 0 - 0 && targetY < selected.itemView.getTop()) {
					targetY -= curY;
					targetX = 0;
					int closeStat = Math.abs(targetX + targetY);
					if(closeStat > closestDistance) {
						winner = target;
						closestDistance = closeStat;
					}
				}
			}
			if(dy > 0) {
				// Vertical mirror of the rightward test, measured against the dragged item's
				// current bottom edge.
				targetY = target.itemView.getBottom() - heightOffset;
				// This needs to encase the new position in terms of bottom boundaries
				if(targetY - bottom < 0 && targetY > selected.itemView.getBottom()) {
					targetY -= bottom;
					targetX = 0;
					int closeStat = Math.abs(targetX + targetY);
					if(closeStat > closestDistance) {
						winner = target;
						closestDistance = closeStat;
					}
				}
			}
		}

		// Null when no target qualifies, which tells ItemTouchHelper not to move.
		return winner;
	}

	@Override
	public void clearView(final RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);

		// Restores the full opacity that the swipe fade in onChildDraw may have lowered.
		viewHolder.itemView.setAlpha(1f);

		// Gathered with the flag false, so each child's getColorTransition receives 1.
		ArrayList<Animator> animators = getAllChildAnimations(recyclerView, false);
		((ItemTouchHelperViewHolder) viewHolder).onItemClear(animators, new OnClearCompleteCallback() {
			@Override
			public void complete() {
				// Runs only when the holder invokes complete(), so the full rebind, the callback,
				// animator removal and refresh re-enabling all wait for it.
				recyclerView.getAdapter().notifyDataSetChanged();
				DragCompleteCallback completionCallback = mCompleteCallback.get();
				if(completionCallback != null) {
					completionCallback.dragComplete();
				}
				// Removes the animator installed in onSelectedChanged, so later adapter updates
				// are not animated by it.
				recyclerView.setItemAnimator(null);
				SwipeRefreshLayout refreshLayout = mSwipeRefresh.get();
				if(refreshLayout != null) {
					refreshLayout.setEnabled(true);
				}
			}
		});
	}
}
