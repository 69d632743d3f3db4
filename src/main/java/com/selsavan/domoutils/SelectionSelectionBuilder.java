package com.selsavan.domoutils;

/**
 * Holds the selection, selection arguments and order by clause for a query.
 */
public class SelectionSelectionBuilder {
  /**
   * These fields are null until a subclass or same-package code sets them. getSelectionArgs
   * returns this array itself.
   */
  protected String mSelection;
  protected String[] mSelectionArgs;
  protected String mOrderBy;

  /**
   * Get the order by clause.
   *
   * @return the order by clause.
   */
  public String getOrderBy() {
    return mOrderBy;
  }

  /**
   * Get the selection output.
   *
   * @return the selection clause.
   */
  public String getSelection() {
    return mSelection;
  }

  /**
   * Get the selection arguments.
   *
   * @return the selection arguments.
   */
  public String[] getSelectionArgs() {
    return mSelectionArgs;
  }
}
