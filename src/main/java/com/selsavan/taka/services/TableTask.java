/*
 * Runnable that defers either a single-record save in BaseService or CardService's handling of
 * loaded table data. Each of the two constructors fixes kind. The fields are untyped apart from
 * name and tag, and run() casts them back. The two constructors put different types into the same
 * fields, each matching its own branch's casts.
 */
package com.selsavan.taka.services;

import android.net.Uri;

import com.selsavan.taka.model.NetworkObserver;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.selsavan.taka.model.networkresponse.TableData;
import com.selsavan.taka.model.networkresponse.TableDataResponse;
import com.selsavan.taka.util.CardUtils;

public final class TableTask implements Runnable {

  public final int kind;

  public final Object first;

  public final String name;

  public final Object second;

  public final Object third;

  public final String tag;

  public final Object fourth;

  public final Object fifth;

  /**
   * Kind 0 stores the service, the record adapter, the Uri, the alter hook and the argument
   * provider for saveUpdateSingleInBackgroundTask.
   */
  public TableTask(BaseService first, String name, ResponseAdapter second, Uri third,
      String tag, BaseService.AlterContentValuesBeforeUpdate fourth, BaseService.ArgumentProvider fifth) {
    kind = 0;
    this.first = first;
    this.name = name;
    this.second = second;
    this.third = third;
    this.tag = tag;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  /**
   * Kind 1 stores the TableDataResponse in first, the CardService in second and the TableData in
   * third. The observer and loaded callback go in fourth and fifth.
   */
  public TableTask(TableDataResponse first, CardService second, String name, String tag, TableData third,
      NetworkObserver fourth, CardUtils.TableLoadedCallback fifth) {
    kind = 1;
    this.first = first;
    this.second = second;
    this.name = name;
    this.tag = tag;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  @Override
  public void run() {
    // Only the constructors set kind, and only to 0 or 1, so the default branch always means kind
    // 1.
    switch (kind) {
      case 0:
        BaseService.saveUpdateSingleInBackgroundTask(
            (BaseService) first, name, (ResponseAdapter) second, (Uri) third, tag,
            (BaseService.AlterContentValuesBeforeUpdate) fourth, (BaseService.ArgumentProvider) fifth);
        break;
      default:
        CardService$loadTableData$1.handleTableData(
            (TableDataResponse) first, (CardService) second, name, tag,
            (TableData) third, (NetworkObserver) fourth, (CardUtils.TableLoadedCallback) fifth);
    }
  }
}
