/*
 * Turns a JSON object keyed by card id into per-card stats holders, through the Gson TypeAdapter
 * that getTypeAdapter returns. Each key's value is parsed as a PageStat with the application's
 * Gson. Its views, access and favorite parts fill a CardRecord.Adapter and three arrays of user
 * ids. All entries go into one list, and the first entry is returned carrying that list, so a
 * single card and a whole page share one result type.
 */
package com.selsavan.taka.model.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.contracts.CardRecord;
import com.selsavan.taka.model.jsonadapters.PageStat;
import com.selsavan.taka.model.jsonadapters.Stats;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates accessors, equals, hashCode and toString. The list is excluded because the
 * returned head entry's list contains the head itself, which would make those methods recurse.
 */
@Data
@ToString(exclude = "mCardStatsTypeAdapters")
@EqualsAndHashCode(exclude = "mCardStatsTypeAdapters")
public class CardStatsTypeAdapter {

  public CardRecord.Adapter mCardAdapter;
  /**
   * Only the head entry returned by the reader gets a filled list; every other entry keeps this
   * empty one.
   */
  public List<CardStatsTypeAdapter> mCardStatsTypeAdapters = new ArrayList<>();
  /**
   * These are raw user-id arrays from the stats, and each stays null when that part of the stats
   * is missing.
   */
  public int[] mUsersWhoHaveViewed;
  public int[] mUsersWhoHaveAccess;
  public int[] mUsersWhoHaveFavorited;

  /**
   * Returns a {@link TypeAdapter} for an individual card {@link Stats} or a {@link List} of
   * {@link PageStat} representing stats for a page.
   * @return {@link TypeAdapter} of {@link CardStatsTypeAdapter} representing {@link Stats} or
   * {@link List} of {@link Stats}
   */
  public static TypeAdapter<CardStatsTypeAdapter> getTypeAdapter() {

    return new TypeAdapter<CardStatsTypeAdapter>() {
      @Override
      public void write(JsonWriter out, CardStatsTypeAdapter value) throws IOException {

      }

      private CardStatsTypeAdapter readCardStatsTypeAdapter(JsonReader reader) throws IOException {
        List<CardStatsTypeAdapter> cardStatsTypeAdapters = new ArrayList<>();

        reader.beginObject();
        // Each pass consumes one name and its whole value, so the next peek sees either the next
        // card id or the closing brace.
        while(!reader.peek().equals(JsonToken.END_OBJECT)) {
          if(reader.peek().equals(JsonToken.NAME)) {
            CardStatsTypeAdapter statsTypeAdapter = new CardStatsTypeAdapter();

            String cardId = reader.nextName();
            PageStat pageStat = GsonInstrumentation.fromJson(DomoApplication.getGsonWithTypeAdapters(), reader, PageStat.class);

            // A null PageStat still adds an entry to the list, but that entry's card adapter stays
            // null.
            if(pageStat != null) {
              CardRecord.Adapter.Builder statsBuilder = CardRecord.Adapter.builder().id(cardId);
              Stats views = pageStat.getViews();
              if(views != null) {
                // Views supply both a total and a user count, while access and favorite below
                // supply only user counts.
                statsBuilder = statsBuilder.viewsTotal(views.getTotal()).viewsUserCount(
                    views.getUserCount());
                statsTypeAdapter.mUsersWhoHaveViewed = views.getUsers();
              }

              Stats access = pageStat.getAccess();
              if(access != null) {
                statsBuilder = statsBuilder.accessUserCount(access.getUserCount());
                statsTypeAdapter.mUsersWhoHaveAccess = access.getUsers();
              }

              Stats favorite = pageStat.getFavorite();
              if(favorite != null) {
                statsBuilder = statsBuilder.favoriteUserCount(favorite.getUserCount());
                statsTypeAdapter.mUsersWhoHaveFavorited = favorite.getUsers();
              }
              statsTypeAdapter.mCardAdapter = statsBuilder.build();

            }
            cardStatsTypeAdapters.add(statsTypeAdapter);

          }
        }
        reader.endObject();

        // An empty object gives a fresh holder with no card adapter and an empty list.
        if(cardStatsTypeAdapters.isEmpty()) {
          return new CardStatsTypeAdapter();
        }

        // Example: {"12":{...},"34":{...}} gives entries for cards 12 and 34, and the entry for 12
        // is returned with a list holding both.
        CardStatsTypeAdapter cardStatsTypeAdapter = cardStatsTypeAdapters.get(0);
        cardStatsTypeAdapter.mCardStatsTypeAdapters = cardStatsTypeAdapters;
        return cardStatsTypeAdapter;
      }

      @Override
      public CardStatsTypeAdapter read(JsonReader reader) throws IOException {
        CardStatsTypeAdapter cardStatsTypeAdapter = new CardStatsTypeAdapter();

        // Anything other than an object, JSON null included, is skipped so the reader stays
        // aligned, and an empty holder is returned.
        if (reader.peek().equals(JsonToken.BEGIN_OBJECT)) {

          cardStatsTypeAdapter = readCardStatsTypeAdapter(reader);
        } else {
          reader.skipValue();
          return cardStatsTypeAdapter;
        }

        return cardStatsTypeAdapter;
      }
    };
  }
}
