/*
 * Declares three ProviGen columns, id as TEXT and pageVisible and sortOrder as INTEGER, with
 * matching accessors.
 */
package com.selsavan.taka.model.contracts;

import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;

public interface SortedProviGenBaseContract extends ProviGenBaseContract {

    @Column("TEXT")
    String ID = "id";

    @Column("INTEGER")
    String PAGE_VISIBLE = "pageVisible";

    @Column("INTEGER")
    String SORT_ORDER = "sortOrder";

    String id();
    Boolean pageVisible();
    Integer sortOrder();
}
