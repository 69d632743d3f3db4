/*
 * Holds the JSON body for a chart render request: pixel size, chart packet and state, locale,
 * scale, query overrides, background, summary flag, load context and a style string. Instances are
 * built through ChartRequestBuilder or changed through the setters, and Gson serializes the
 * annotated fields. equals and hashCode compare two requests by content. Both leave out the load
 * context, so requests that differ only there count as equal.
 */
package com.selsavan.taka.model.networkrequest;

import androidx.annotation.Nullable;

import com.selsavan.taka.model.CardLoadContext;
import com.selsavan.taka.model.ChartPacket;
import com.selsavan.taka.model.SerializedChartState;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ChartRequest {
  /**
   * width, height and backgroundId are primitives, so a builder that never sets them sends 0. The
   * boxed fields stay null when they are not set.
   */
  @SerializedName("width") int mWidth;
  @SerializedName("height") int mHeight;
  @SerializedName("packet") ChartPacket mChartPacket;
  @SerializedName("chartState") SerializedChartState mChartState;
  @SerializedName("locale") String mLocale;
  @SerializedName("scale") Float mScale;
  @SerializedName("queryOverrides") QueryOverrides mQueryOverrides;
  @SerializedName("backgroundId") int mBackgroundId;
  @SerializedName("summaryNumberOnly") Boolean mSummaryNumberOnly;
  @SerializedName("cardLoadContext") CardLoadContext mCardLoadContext;
  /**
   * Sent under the wire name style and filled from the builder's styles value.
   */
  @SerializedName("style") String mDavinciStyles;

  public ChartRequest(int width, int height, SerializedChartState chartState, String locale, Float scale, QueryOverrides queryOverrides, int backgroundId, Boolean summaryNumberOnly, CardLoadContext cardLoadContext, ChartPacket chartPacket, String davinciStyles) {
    mWidth = width;
    mHeight = height;
    mChartPacket = chartPacket;
    mChartState = chartState;
    mLocale = locale;
    mScale = scale;
    mQueryOverrides = queryOverrides;
    mBackgroundId = backgroundId;
    mSummaryNumberOnly = summaryNumberOnly;
    mCardLoadContext = cardLoadContext;
    mDavinciStyles = davinciStyles;
  }

  /**
   * Compares every serialized field except mCardLoadContext, so a request sent again with a
   * different load context still equals the earlier one.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final ChartRequest that = (ChartRequest) o;
    return mWidth == that.mWidth &&
        mHeight == that.mHeight &&
        mBackgroundId == that.mBackgroundId &&
        Objects.equals(mChartState, that.mChartState) &&
        Objects.equals(mLocale, that.mLocale) &&
        Objects.equals(mScale, that.mScale) &&
        Objects.equals(mQueryOverrides, that.mQueryOverrides) &&
        Objects.equals(mChartPacket, that.mChartPacket) &&
        Objects.equals(mSummaryNumberOnly, that.mSummaryNumberOnly) &&
        Objects.equals(mDavinciStyles, that.mDavinciStyles);
  }

  public static ChartRequestBuilder builder() {
    return new ChartRequestBuilder();
  }

  public final SerializedChartState getChartState() {
    return mChartState;
  }

  @Nullable
  public final QueryOverrides getQueryOverrides() {
    return mQueryOverrides;
  }

  /**
   * Hashes width, height, chart state, locale, scale, overrides, background, summary flag and
   * chart packet. equals also compares every one of these, so equal requests get equal hashes. The
   * Boolean.TRUE constants add the same value to every hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(mWidth, mHeight, Boolean.TRUE, mChartState, mLocale, mScale, Boolean.TRUE, mQueryOverrides, Objects.hashCode(mChartPacket), mBackgroundId, mSummaryNumberOnly, mChartPacket);
  }

  public final void setCardLoadContext(@Nullable CardLoadContext cardLoadContext) {
    mCardLoadContext = cardLoadContext;
  }

  public final void setChartState(SerializedChartState chartState) {
    mChartState = chartState;
  }

  public final void setHeight(int height) {
    mHeight = height;
  }

  public final void setLocale(String locale) {
    mLocale = locale;
  }

  public final void setQueryOverrides(QueryOverrides queryOverrides) {
    mQueryOverrides = queryOverrides;
  }

  public final void setScale(Float scale) {
    mScale = scale;
  }

  public final void setWidth(int width) {
    mWidth = width;
  }

  @NotNull
  @Override
  public String toString() {
    return "ChartRequest{" +
        "mWidth=" + mWidth +
        ", mHeight=" + mHeight +
        ", mChartPacket=" + mChartPacket +
        ", mLocale='" + mLocale + '\'' +
        ", mScale=" + mScale +
        ", mQueryOverrides=" + mQueryOverrides +
        ", mBackgroundId=" + mBackgroundId +
        ", mSummaryNumberOnly=" + mSummaryNumberOnly +
        ", mCardLoadContext=" + mCardLoadContext +
        '}';
  }

  /**
   * Staging for the constructor arguments. build() reads every field each time it is called, so
   * one builder can produce several requests. Fields that are never set fall back to 0 or null.
   */
  public static final class ChartRequestBuilder {
    private int width;
    private int height;
    private SerializedChartState chartState;
    private String locale;
    private Float scale;
    private QueryOverrides queryOverrides;
    private int backgroundId;
    private Boolean summaryNumberOnly;
    private CardLoadContext cardLoadContext;
    private ChartPacket chartPacket;
    private String styles;

    public ChartRequestBuilder() {
    }

    /**
     * The int argument is not read; this constructor behaves like the no-argument one.
     */
    public ChartRequestBuilder(int ignored) {
    }

    public final ChartRequestBuilder backgroundId(int backgroundId) {
      this.backgroundId = backgroundId;
      return this;
    }

    /**
     * The arguments follow the constructor's order, which takes chartState before chartPacket even
     * though the fields are declared the other way round.
     */
    public final ChartRequest build() {
      return new ChartRequest(width, height, chartState, locale, scale, queryOverrides, backgroundId,
          summaryNumberOnly, cardLoadContext, chartPacket, styles);
    }

    public final ChartRequestBuilder cardLoadContext(CardLoadContext cardLoadContext) {
      this.cardLoadContext = cardLoadContext;
      return this;
    }

    public final ChartRequestBuilder chartPacket(ChartPacket chartPacket) {
      this.chartPacket = chartPacket;
      return this;
    }

    public final ChartRequestBuilder chartState(SerializedChartState chartState) {
      this.chartState = chartState;
      return this;
    }

    public final ChartRequestBuilder height(int height) {
      this.height = height;
      return this;
    }

    public final ChartRequestBuilder locale(String locale) {
      this.locale = locale;
      return this;
    }

    public final ChartRequestBuilder queryOverrides(QueryOverrides queryOverrides) {
      this.queryOverrides = queryOverrides;
      return this;
    }

    public final ChartRequestBuilder scale(Float scale) {
      this.scale = scale;
      return this;
    }

    public final ChartRequestBuilder styles(String styles) {
      this.styles = styles;
      return this;
    }

    public final ChartRequestBuilder summaryNumberOnly(Boolean summaryNumberOnly) {
      this.summaryNumberOnly = summaryNumberOnly;
      return this;
    }

    public final ChartRequestBuilder width(int width) {
      this.width = width;
      return this;
    }
  }

  public ChartRequest() {
  }
}
