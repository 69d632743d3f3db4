/*
 * Exposes a Cursor as a table with fixed headers: cursor row 0 and column 0 are left out of the
 * body counts, and each body cell is read one row and one column further into the cursor.
 * Subclasses create and bind holders, and getView keeps each holder on its cell view's tag so it
 * can be reused. A NotifyingDataSetObserver registered on the current cursor sets mDataValid and
 * refreshes the table when the data changes or is invalidated. swapCursor moves that registration
 * to the new cursor.
 */
package com.selsavan.taka.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.taka.R;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

public abstract class CursorTableAdapter<VH extends RecyclerView.ViewHolder> extends BaseTableAdapter {
  private Cursor mCursor;
  private boolean mDataValid;
  private DataSetObserver mDataSetObserver;

  public CursorTableAdapter(Cursor cursor) {
    mCursor = cursor;
    // mDataValid gates every read, and the observer callbacks and swapCursor keep it current, so a
    // non-null cursor can still be treated as empty.
    mDataValid = cursor != null;
    mDataSetObserver = new NotifyingDataSetObserver();
    if (mCursor != null) {
      mCursor.registerDataSetObserver(mDataSetObserver);
    }
  }

  public abstract void onBindViewHolder(VH viewHolder, Cursor cursor, int rowIndex, int colIndex);

  public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

  @Override
  public final int getColumnCount() {
    if (mDataValid && mCursor != null) {
      // One column is held back, so a cursor with 5 columns gives 4 body columns.
      return mCursor.getColumnCount() -1;
    }
    return 0;
  }

  public final Cursor getCursor() {
    return mCursor;
  }

  /**
   * Moves the shared cursor as a side effect and returns that same object, so a later move by any
   * caller changes what this result points at.
   */
  public final Cursor getItem(int position) {
    if (mDataValid && mCursor != null) {
      mCursor.moveToPosition(position);
      return mCursor;
    } else {
      return null;
    }
  }

  @Override
  public final int getRowCount() {
    if (mDataValid && mCursor != null) {
      return mCursor.getCount() -1;
    }
    return 0;
  }

  @Override
  public final View getView(int row, int column, View convertView, ViewGroup parent) {
    //Ignore first row and column for the list header
    row = row + 1;
    // Example: body cell row 0, column 2 is read from cursor row 1, column 3.
    column = column + 1;
    final Context context = parent.getContext();

    if (!mDataValid) {
      return new View(context);
    }
    // A row past the cursor's end gets a blank view that carries no holder tag.
    if (!mCursor.moveToPosition(row)) {
      return new View(context);
    }

    // The holder rides on the view's tag. A recycled blank placeholder (returned above while the
    // data wasn't ready) has none, so it is replaced by a new holder's view.
    VH vh = convertView == null ? null : (VH) convertView.getTag(R.id.view_holder_tag);
    if (vh == null) {
      // The view type is looked up with the original, unshifted position
      vh = onCreateViewHolder(parent, getItemViewType(row - 1, column - 1));
      vh.itemView.setTag(R.id.view_holder_tag, vh);
    }

    onBindViewHolder(vh, mCursor, row, column);

    return vh.itemView;
  }

  public Cursor swapCursor(Cursor newCursor) {
    // Passing in the current cursor returns null rather than that cursor, and nothing is
    // re-registered or notified.
    if (newCursor == mCursor) {
      return null;
    }
    final Cursor oldCursor = mCursor;
    if (oldCursor != null && mDataSetObserver != null) {
      oldCursor.unregisterDataSetObserver(mDataSetObserver);
    }

    mCursor = newCursor;
    if (newCursor != null) {
      if (mDataSetObserver != null) {
        newCursor.registerDataSetObserver(mDataSetObserver);
      }
      mDataValid = true;

      notifyDataSetChanged();
    } else {
      mDataValid = false;

      notifyDataSetChanged();
    }
    // The old cursor is returned unclosed and no longer observed, so the caller is left to handle
    // it.
    return oldCursor;
  }

  /**
   * Non-static inner class, so its callbacks write directly to the enclosing adapter's mDataValid,
   * and only the adapter can create one.
   */
  public final class NotifyingDataSetObserver extends DataSetObserver {

    private NotifyingDataSetObserver() {
    }

    @Override
    public final void onChanged() {
      super.onChanged();
      mDataValid = true;
      notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
      super.onInvalidated();
      mDataValid = false;
      notifyDataSetChanged();
    }
  }
}
