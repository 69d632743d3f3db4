/*
 * Lets one Action1 class deliver its argument to one of two handlers, chosen by the integer fixed
 * at construction. Three untyped slots hold the context each handler needs, and run casts them
 * together with its argument.
 */
package com.selsavan.taka.viewholders;

import com.selsavan.domoutils.Action1;
import com.selsavan.taka.model.Aggregation;
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet$AggregationController$setupAggregationRecycler$2;

public final class CardAggregationAction implements Action1 {

  public final int classId;
  public final Object host;
  public final Object param;
  public final Object data;

  @Override // com.selsavan.domoutils.Action1
  public final void run(Object obj) {
    int i = this.classId;
    Object data = this.data;
    Object param = this.param;
    Object host = this.host;
    // Value 0 treats host, param and data as a BaseCardViewHolder, a String and a
    // CardAndFullJoinDataView, and passes the argument uncast. Any other value expects the filter
    // sheet, its aggregation controller and the recycler setup object, and the argument must be an
    // Aggregation, or the cast throws.
    switch (i) {
      case 0:
        BaseCardViewHolder.updateDynamicTitle((BaseCardViewHolder) host, (String) param,
            (CardAndFullJoinDataView) data, obj);
        break;
      default:
        AnalyzerNewEditFilterSheet$AggregationController$setupAggregationRecycler$2.onAggregationSelected(
            (AnalyzerNewEditFilterSheet) host, (AnalyzerNewEditFilterSheet.AggregationController) param,
            (AnalyzerNewEditFilterSheet$AggregationController$setupAggregationRecycler$2) data,
            (Aggregation) obj);
        break;
    }
  }

  public CardAggregationAction(Object host, int i, Object param, Object data) {
    this.classId = i;
    this.host = host;
    this.param = param;
    this.data = data;
  }
}
