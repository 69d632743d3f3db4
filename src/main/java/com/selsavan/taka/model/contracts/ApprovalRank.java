/*
 * Declares the approval_rank table contract: its content URI, typed columns for a day count, a
 * ranks JSON text, two REAL scores and a rank type, their accessors, and three integer rank-type
 * codes numbered 0 to 2.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalRank extends ProviGenBaseContract {
  String TABLE_NAME = "approval_rank";

  /**
   * The response time rank type
   */
  int RESPONSE_TIME = 0;

  /**
   * The approved rank type
   */
  int APPROVED = 1;

  /**
   * The reviewed rank type
   */
  int REVIEWED = 2;

  @ContentUri
  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), ApprovalContentProvider.AUTHORITY, "/approval_rank");

  String RANKS = "ranks";

  @Column("INTEGER")
  String DAYS = "days";

  @Column("TEXT")
  String RANKS_JSON = "ranksJson";

  @Column("REAL")
  String YOU = "you";

  @Column("REAL")
  String COMPANY_AVERAGE = "companyAverage";

  /**
   * INTEGER column named as the rank type, beside the three rank-type codes declared above.
   */
  @Column("INTEGER")
  String RANK_TYPE = "rankType";

  Integer days();

  String ranksJson();

  /**
   * Float accessors match the REAL columns you and companyAverage.
   */
  Float you();

  Float companyAverage();

  Integer rankType();
}
