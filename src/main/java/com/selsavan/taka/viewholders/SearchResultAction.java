/*
 * Hands the argument of run, together with four values captured at construction, to one of two
 * static handlers chosen by classId.
 */
package com.selsavan.taka.viewholders;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.adapters.ValuesAdapter;
import com.selsavan.taka.model.jsonadapters.UserAdapter;
import com.selsavan.taka.util.Func1;
import com.selsavan.taka.views.AvatarImageView;
import com.selsavan.taka.views.LoadingImageView;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerStringsSlicerSheet;

public final class SearchResultAction implements Action1 {

  public final int classId;
  public final Object owner;
  public final String key;
  public final Object imageView;
  public final Object target;

  @Override // com.selsavan.domoutils.Action1
  public final void run(Object obj) {
    // Value 0 expects owner to be a Func1, imageView an AvatarImageView, target a
    // SearchResultViewHolder and the argument a UserAdapter. Any other value expects the slicer
    // sheet, a LoadingImageView, a ValuesAdapter and a String array.
    switch (this.classId) {
      case 0:
        SearchResultViewHolder.onUserProfileLoaded((Func1) this.owner, this.key,
            (AvatarImageView) this.imageView, (SearchResultViewHolder) this.target, (UserAdapter) obj);
        break;
      default:
        AnalyzerStringsSlicerSheet.onColumnValuesLoaded((AnalyzerStringsSlicerSheet) this.owner,
            this.key, (LoadingImageView) this.imageView, (ValuesAdapter) this.target, (String[]) obj);
        break;
    }
  }

  /**
   * The constructor takes key before owner, while the handler calls pass owner first.
   */
  public SearchResultAction(int i, String key, Object owner, Object imageView, Object target) {
    this.classId = i;
    this.owner = owner;
    this.key = key;
    this.imageView = imageView;
    this.target = target;
  }
}
