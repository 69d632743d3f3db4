/*
 * Declares the contract for the authorities content table: its name, one TEXT column called name,
 * the content URI under the provider's authority, and the name() accessor marked with the Vinyl
 * @Record annotation.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.AuthoritiesContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Authorities extends ProviGenBaseContract {

  String TABLE_NAME = "authorities";

  @Column("TEXT")
  String NAME = "name";

  @ContentUri
  Uri CONTENT_URI = Uri.parse("content://" + AuthoritiesContentProvider.AUTHORITY + "/authorities");

  String name();

}
