/*
 * LiveData observer that passes each new value to the list fragment and switches on kind. For 0
 * the value is treated as a PagedList of results, and for any other kind as a plain List of saved
 * searches.
 */
package com.selsavan.taka.fragments;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import java.util.List;

public final class DataSourcesListObserver implements Observer {
   public final int kind;
   public final DataSourcesListFragment fragment;

   public DataSourcesListObserver(DataSourcesListFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch(this.kind) {
         // A mismatched kind makes the cast throw ClassCastException when the first value arrives,
         // so each observer must watch the LiveData that matches its kind.
         case 0:
            DataSourcesListFragment.forwardPagedResults(this.fragment, (PagedList)value);
            break;
         default:
            DataSourcesListFragment.forwardSavedSearchList(this.fragment, (List)value);
      }
   }
}
