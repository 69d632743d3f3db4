/*
 * Draws a square circular score gauge: a background arc from a start to an end angle, a progress
 * arc for the share of score over max, two full outline rings at the stroke edges, the score text
 * in the center and an optional label below it. The constructors read styled attributes and build
 * paints. onMeasure fixes the size and radius, then recalculateAll derives the arc span, pointer
 * angle, progress sweep, bounding rect and both paths, so onDraw relies on a measure pass first.
 * setScore rebuilds only the progress path, setMax rebuilds everything, and instance state travels
 * as keyed Bundle values.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;

public class DomoScoreView extends View {
	private static final int DEFAULT_MAX = 100;
	private static final float DEFAULT_START_ANGLE = 270;
	private static final float DEFAULT_END_ANGLE = 270;
	private static final float DEFAULT_CIRCLE_STROKE_WIDTH = 10;

	private static final float DEFAULT_SCORE_RATIO = .37f;
	private static final float DEFAULT_LABEL_RATIO = .08f;
	private static final float DEFAULT_LABEL_PADDING = 9;
	private static final String DEFAULT_LABEL = "DOMO SCORE";
	private static final int DEFAULT_PROGRESS = 0;

	/**
	 * Fraction of the score text size used to pull its baseline up toward the center in onDraw.
	 */
	private static final float SCORE_HEIGHT_OFFSET = .22f;

	/**
	 * These defaults are resolved once, when the class is initialized, through the application's
	 * resources, and are shared by every instance.
	 */
	private static final int DEFAULT_SCORE_COLOR = DomoApplication.get().getResources().getColor(R.color.text);
	private static final int DEFAULT_LABEL_COLOR = DomoApplication.get().getResources().getColor(R.color.text2);
	private static final int DEFAULT_CIRCLE_COLOR = DomoApplication.get().getResources().getColor(R.color.brandContrastDisabled);
	private static final int DEFAULT_CIRCLE_PROGRESS_COLOR = DomoApplication.get().getResources().getColor(R.color.brand);
	private static final int DEFAULT_CIRCLE_FILL_COLOR = 0;
	private static final int DEFAULT_CIRCLE_OUTLINE_COLOR = DomoApplication.get().getResources().getColor(R.color.brand2Contrast);

	/**
	 * Field initializers run after the View constructor but before init, so this density is ready
	 * when defaults in dp are turned into pixels, e.g. a 10 dp stroke at density 3 becomes 30 px.
	 */
	private final float DPTOPX_SCALE = getResources().getDisplayMetrics().density;

	private Paint mCirclePaint;
	private Paint mCircleFillPaint;
	private Paint mCircleOutlinePaint;
	private Paint mCircleProgressPaint;
	private Paint mScorePaint;
	private Paint mLabelPaint;

	private RectF mCircleRectF = new RectF();

	private float mStartAngle; // In degrees
	private float mCircleStrokeWidth;
	private float mScoreRatio;
	private float mLabelRatio;
	private float mLabelPadding;
	private float mEndAngle;

	/**
	 * Absolute angle where the progress arc ends, kept in the 0 to 360 range by
	 * calculatePointerAngle.
	 */
	private float mPointerPosition;
	private float mProgressDegrees; // In degrees, from mStartAngle to mPointerPosition
	private float mTotalCircleDegrees; // In degrees, from mStartAngle to mEndAngle
	/**
	 * Set in onMeasure and zero until the first measure pass.
	 */
	private float mCircleRadius;

	// Score text shown in the center
	private String mTitle;

	// Optional label
	private String mLabel;

	// Max value that this score can be
	private int mMax;
	/**
	 * Stored as a float although the XML attribute is read as an int.
	 */
	private float mProgress;

	// Colors (with defaults)
	private int mCircleColor = DEFAULT_CIRCLE_COLOR;
	/**
	 * The default of 0 is fully transparent, so the fill pass in onDraw shows nothing unless a
	 * fill color is set.
	 */
	private int mCircleFillColor = DEFAULT_CIRCLE_FILL_COLOR;
	private int mCircleProgressColor = DEFAULT_CIRCLE_PROGRESS_COLOR;
	private int mScoreColor = DEFAULT_SCORE_COLOR;
	private int mLabelColor = DEFAULT_LABEL_COLOR;
	private int mCircleOutlineColor = DEFAULT_CIRCLE_OUTLINE_COLOR;

	private Path mCirclePath;
	private Path mCircleProgressPath;

	public DomoScoreView(Context context) {
		super(context);
		init(null, 0);
	}

	public DomoScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public DomoScoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void calculatePointerAngle() {
		// Uses mTotalCircleDegrees, so calculateTotalDegrees must run first. Example with the
		// defaults (start 270, end 269.9, span 359.9) and score 50 of 100: 0.5 × 359.9 + 270 =
		// 449.95, and modulo 360 gives 89.95.
		mPointerPosition = (mProgress / mMax * mTotalCircleDegrees + mStartAngle) % 360f;
	}

	private void calculateProgressDegrees() {
		mProgressDegrees = mPointerPosition - mStartAngle;
		// Wraps a negative difference back into 0 to 360. Example: 89.95 − 270 = −180.05, plus 360
		// gives a sweep of 179.95. A full score ends at 269.9, giving −0.1 + 360 = 359.9.
		mProgressDegrees = (mProgressDegrees < 0 ? mProgressDegrees + 360 : mProgressDegrees);
	}

	private void calculateTotalDegrees() {
		// Examples: start 135 and end 45 give (360 − 90) % 360 = 270; start 45 and end 135 give
		// (360 + 90) % 360 = 90. A result of 0 arises only when both angles are equal, and it is
		// turned into a full circle.
		mTotalCircleDegrees = (360 - (mStartAngle - mEndAngle)) % 360f;
		if (mTotalCircleDegrees <= 0)
			mTotalCircleDegrees = 360;
	}

	/**
	 * With null attrs, as from the one-argument constructor, the TypedArray yields each default.
	 * Paints are built only after the attributes, since they use the colors and stroke width read
	 * here.
	 */
	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(
				attrs, R.styleable.DomoScoreView, defStyle, 0);

		initAttributes(a);

		a.recycle();

		// Initialize paints
		initPaints();
	}

	private void initAttributes(TypedArray a) {
		// Stroke width of circular progress
		mCircleStrokeWidth = a.getDimension(R.styleable.DomoScoreView_circle_stroke_width, DEFAULT_CIRCLE_STROKE_WIDTH * DPTOPX_SCALE);

		// Circle colors
		int circleColor = a.getColor(R.styleable.DomoScoreView_circle_color, 0);
		// A color of 0 counts as unset, so an attribute explicitly set to fully transparent black
		// keeps the default color. The same rule holds for each color below.
		if (circleColor != 0) {
			try {
				mCircleColor = circleColor;
			} catch (final IllegalArgumentException ex) {
				mCircleColor = DEFAULT_CIRCLE_COLOR;
			}
		}

		int circleProgressColor = a.getColor(R.styleable.DomoScoreView_circle_progress_color, 0);
		if (circleProgressColor != 0) {
			try {
				mCircleProgressColor = circleProgressColor;
			} catch (final IllegalArgumentException ex) {
				mCircleProgressColor = DEFAULT_CIRCLE_PROGRESS_COLOR;
			}
		}

		int circleFillColor = a.getColor(R.styleable.DomoScoreView_circle_fill_color, 0);
		if (circleFillColor != 0) {
			try {
				mCircleFillColor = circleFillColor;
			} catch (final IllegalArgumentException ex) {
				mCircleFillColor = DEFAULT_CIRCLE_FILL_COLOR;
			}
		}

		int scoreColor = a.getColor(R.styleable.DomoScoreView_score_color, 0);
		if (scoreColor != 0) {
			try {
				mScoreColor = scoreColor;
			} catch (final IllegalArgumentException ex) {
				mScoreColor = DEFAULT_SCORE_COLOR;
			}
		}

		int labelColor = a.getColor(R.styleable.DomoScoreView_label_color, 0);
		if (labelColor != 0) {
			try {
				mLabelColor = labelColor;
			} catch (final IllegalArgumentException ex) {
				mLabelColor = DEFAULT_LABEL_COLOR;
			}
		}

		int outlineColor = a.getColor(R.styleable.DomoScoreView_circle_outline_color, 0);
		if (outlineColor != 0) {
			try {
				mCircleOutlineColor = outlineColor;
			} catch (final IllegalArgumentException ex) {
				mCircleOutlineColor = DEFAULT_CIRCLE_OUTLINE_COLOR;
			}
		}

		// Size ratios for score and label
		mScoreRatio = a.getFloat(R.styleable.DomoScoreView_score_ratio, DEFAULT_SCORE_RATIO);
		// Both ratios are fractions of the circle diameter and are applied as text sizes in
		// onDraw.
		mLabelRatio = a.getFloat(R.styleable.DomoScoreView_label_ratio, DEFAULT_LABEL_RATIO);

		// Label text
		String label = a.getString(R.styleable.DomoScoreView_label);
		// Only a missing attribute falls back to the default label. An empty string stays empty,
		// and onDraw then skips the label.
		mLabel = (label != null ? label : DEFAULT_LABEL);
		mLabelPadding = a.getDimension(R.styleable.DomoScoreView_label_padding, DEFAULT_LABEL_PADDING * DPTOPX_SCALE);

		// Max and current score
		mMax = a.getInt(R.styleable.DomoScoreView_max, DEFAULT_MAX);
		// Neither value is range-checked here.
		mProgress = a.getInt(R.styleable.DomoScoreView_progress, DEFAULT_PROGRESS);

		mStartAngle = a.getFloat(R.styleable.DomoScoreView_start_angle, DEFAULT_START_ANGLE);
		// Folds any angle, negative or above 360, into 0 to 360. Example: −90 gives (−90 + 360) %
		// 360 = 270, and 450 gives (90 + 360) % 360 = 90.
		mStartAngle = (mStartAngle % 360 + 360) % 360;

		mEndAngle = a.getFloat(R.styleable.DomoScoreView_end_angle, DEFAULT_END_ANGLE);
		mEndAngle = (mEndAngle % 360 + 360) % 360;
		// The 0.1 nudge makes calculateTotalDegrees produce a span of 359.9 instead of 0. At 0 the
		// end becomes −0.1 without re-normalizing, which still yields the same 359.9 span.
		if (mStartAngle == mEndAngle)
			mEndAngle -= .1f; // Keep start and end angles from being equal
	}

	/**
	 * Each call replaces every Paint. The color setters below change these same objects, so after
	 * colors are restored the paints must be rebuilt.
	 */
	private void initPaints() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setDither(true);
		mCirclePaint.setColor(mCircleColor);
		mCirclePaint.setStrokeWidth(mCircleStrokeWidth);
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setStrokeJoin(Paint.Join.ROUND);
		mCirclePaint.setStrokeCap(Paint.Cap.ROUND);

		mCircleFillPaint = new Paint();
		mCircleFillPaint.setAntiAlias(true);
		mCircleFillPaint.setDither(true);
		mCircleFillPaint.setColor(mCircleFillColor);
		mCircleFillPaint.setStyle(Paint.Style.FILL);

		mCircleProgressPaint = new Paint();
		mCircleProgressPaint.setAntiAlias(true);
		mCircleProgressPaint.setDither(true);
		mCircleProgressPaint.setColor(mCircleProgressColor);
		mCircleProgressPaint.setStrokeWidth(mCircleStrokeWidth);
		mCircleProgressPaint.setStyle(Paint.Style.STROKE);
		mCircleProgressPaint.setStrokeJoin(Paint.Join.ROUND);
		mCircleProgressPaint.setStrokeCap(Paint.Cap.ROUND);

		mCircleOutlinePaint = new Paint();
		mCircleOutlinePaint.setAntiAlias(true);
		mCircleOutlinePaint.setDither(true);
		mCircleOutlinePaint.setColor(mCircleOutlineColor);
		// No stroke width is set, so the outline rings use Paint's default width of 0, a one-pixel
		// hairline.
		mCircleOutlinePaint.setStyle(Paint.Style.STROKE);

		mScorePaint = new Paint();
		mScorePaint.setAntiAlias(true);
		mScorePaint.setDither(true);
		mScorePaint.setColor(mScoreColor);
		// Text sizes are not set here because they depend on the radius; onDraw sets them on every
		// draw.
		mScorePaint.setTextAlign(Paint.Align.CENTER);

		mLabelPaint = new Paint();
		mLabelPaint.setAntiAlias(true);
		mLabelPaint.setDither(true);
		mLabelPaint.setColor(mLabelColor);
		mLabelPaint.setTextAlign(Paint.Align.CENTER);

		// The font family name comes from a string resource, and the medium face is applied to the
		// label only.
		Typeface mediumTypeface = Typeface.create(getResources().getString(R.string.font_fontFamily_medium), Typeface.NORMAL);
		mLabelPaint.setTypeface(mediumTypeface);
	}

	private void initPaths() {
		mCirclePath = new Path();
		// The rect is centered on the origin, matching the canvas translation done in onDraw.
		mCirclePath.addArc(mCircleRectF, mStartAngle, mTotalCircleDegrees);
		initProgressPath();
	}

	private void initProgressPath() {
		mCircleProgressPath = new Path();
		mCircleProgressPath.addArc(mCircleRectF, mStartAngle, mProgressDegrees);
	}

	private void initRects() {
		// A square of side 2 × radius around (0, 0). While the radius is still 0, the paths built
		// from it are empty.
		mCircleRectF.set(-mCircleRadius, -mCircleRadius, mCircleRadius, mCircleRadius);
	}

	/**
	 * The order matters: the pointer uses the total span, the sweep uses the pointer, and both
	 * paths read the rect.
	 */
	private void recalculateAll() {
		calculateTotalDegrees();
		calculatePointerAngle();
		calculateProgressDegrees();

		initRects();
		initPaths();
	}

	@ColorInt
	public int getCircleColor() {
		return mCircleColor;
	}

	public int getCircleFillColor() {
		return mCircleFillColor;
	}

	@ColorInt
	public int getCircleProgressColor() {
		return mCircleProgressColor;
	}

	public synchronized int getMax() {
		return mMax;
	}

	public float getScore() {
		return mProgress;
	}

	public String getTitle() {
		return mTitle;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Moves the origin to the view center, using integer halves of the size, so all geometry
		// can be drawn around (0, 0).
		canvas.translate(getWidth() / 2, getHeight() / 2);

		// Draw order: the fill paint over the arc path, the background arc, the progress arc over
		// it, then the outline rings at the outer and inner stroke edges. The rings are full
		// circles whatever the arc span.
		canvas.drawPath(mCirclePath, mCircleFillPaint);
		canvas.drawPath(mCirclePath, mCirclePaint);
		canvas.drawPath(mCircleProgressPath, mCircleProgressPaint);
		// Example: with radius 120 and stroke 30, the rings sit at 135 and 105, on the outer and
		// inner edges of the arc stroke.
		canvas.drawCircle(0, 0, mCircleRadius + (mCircleStrokeWidth / 2), mCircleOutlinePaint);
		canvas.drawCircle(0, 0, mCircleRadius - (mCircleStrokeWidth / 2), mCircleOutlinePaint);

		// A null or empty title shows a dash.
		String mScoreText = TextUtils.isEmpty(mTitle) ? "-" : mTitle;

		// Example: size 300 and stroke 30 give radius 120, a diameter of 240, and a score text
		// size of 240 × 0.37 = 88.8.
		float textHeight = (mCircleRadius * 2) * mScoreRatio;
		mScorePaint.setTextSize(textHeight);

		// Continuing the example: 44.4 − 88.8 × 0.22 = 24.864, so the baseline sits about 25 px
		// below center and the glyphs look vertically centered.
		float centerVerticalOffset = textHeight / 2 - textHeight * SCORE_HEIGHT_OFFSET;
		canvas.drawText(mScoreText, 0, mScoreText.length(), 0, centerVerticalOffset, mScorePaint);

		// Draw label beneath score
		if (!TextUtils.isEmpty(mLabel)) {
			textHeight = (mCircleRadius * 2) * mLabelRatio;
			mLabelPaint.setTextSize(textHeight);
			// The label baseline is the score baseline plus the label size plus padding. Example:
			// 24.864 + 240 × 0.08 (19.2) + 27 (9 dp at density 3) = 71.064.
			canvas.drawText(mLabel, 0, mLabel.length(), 0, centerVerticalOffset + textHeight + mLabelPadding, mLabelPaint);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the suggested minimum
		// only for UNSPECIFIED.
		int minh = getSuggestedMinimumHeight();

		int h = View.getDefaultSize(minh, heightMeasureSpec);

		int minw = getSuggestedMinimumWidth();
		int w = View.getDefaultSize(minw, widthMeasureSpec);

		// Whichever is smaller
		int size = Math.min(w, h);

		setMeasuredDimension(size, size);

		// Radius follows the measured size
		mCircleRadius = (size / 2.0f) - mCircleStrokeWidth;

		// This is the first point at which the paths exist, which onDraw needs before it can draw.
		recalculateAll();
	}

	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		// Expects the Bundle built by onSaveInstanceState, with the parent state stored under
		// "PARENT".
		Bundle savedState = (Bundle) state;

		Parcelable parcel = savedState.getParcelable("PARENT");
		super.onRestoreInstanceState(parcel);

		// The keys must match those written in onSaveInstanceState. A missing key yields 0 or
		// null.
		mMax = savedState.getInt("MAX");
		mProgress = savedState.getFloat("PROGRESS");

		// Get the attribute values back
		mCircleColor = savedState.getInt("mCircleColor", DEFAULT_CIRCLE_COLOR);
		mCircleProgressColor = savedState.getInt("mCircleProgressColor", DEFAULT_CIRCLE_PROGRESS_COLOR);
		mCircleOutlineColor = savedState.getInt("mCircleOutlineColor", DEFAULT_CIRCLE_OUTLINE_COLOR);
		mScoreColor = savedState.getInt("mScoreColor", DEFAULT_SCORE_COLOR);
		mLabelColor = savedState.getInt("mLabelColor", DEFAULT_LABEL_COLOR);

		mTitle = savedState.getString("mTitle");
		mLabel = savedState.getString("mLabel");

		mLabelPadding = savedState.getFloat("mLabelPadding");
		mScoreRatio = savedState.getFloat("mScoreRatio");
		mLabelRatio = savedState.getFloat("mLabelRatio");

		// Paints are recreated so the restored colors take effect. recalculateAll reuses the
		// radius from the last measure.
		initPaints(); // Re-do paints
		recalculateAll(); // All angles, circles, and paths
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		Bundle state = new Bundle();
		// The View's own state is nested under "PARENT" so that super can restore it.
		state.putParcelable("PARENT", superState);

		// Save the max and current score
		state.putInt("MAX", mMax);
		state.putFloat("PROGRESS", mProgress);

		// Save colors
		state.putInt("mCircleColor", mCircleColor);
		state.putInt("mCircleProgressColor", mCircleProgressColor);
		state.putInt("mCircleOutlineColor", mCircleOutlineColor);
		state.putInt("mScoreColor", mScoreColor);
		state.putInt("mLabelColor", mLabelColor);

		state.putString("mTitle", mTitle);
		state.putString("mLabel", mLabel);

		// Save size ratios
		state.putFloat("mLabelPadding", mLabelPadding);
		state.putFloat("mScoreRatio", mScoreRatio);
		state.putFloat("mLabelRatio", mLabelRatio);

		return state;
	}

	/**
	 * A color change affects only the paint, so no geometry needs to be recalculated before the
	 * redraw.
	 */
	public void setCircleColor(@ColorInt int circleColor) {
		mCircleColor = circleColor;
		mCirclePaint.setColor(circleColor);
		invalidate();
	}

	public void setCircleFillColor(int circleFillColor) {
		mCircleFillColor = circleFillColor;
		mCircleFillPaint.setColor(circleFillColor);
		invalidate();
	}

	public void setCircleProgressColor(@ColorInt int circleProgressColor) {
		mCircleProgressColor = circleProgressColor;
		mCircleProgressPaint.setColor(circleProgressColor);
		invalidate();
	}

	/**
	 * Set the max score possible. Non-positive values are ignored; the current score is reset
	 * when it is not below the new max.
	 */
	public void setMax(int max) {
		if (max > 0) {
			if (max <= mProgress) {
				mProgress = 0;
			}

			mMax = max;
			// Everything is recalculated because the pointer angle depends on max. Example: with
			// score 100, setMax(100) resets the score to 0, while setMax(150) keeps it.
			recalculateAll();
			invalidate();
		}
	}

	/**
	 * Set the current score for this view
	 */
	@Keep
	public void setScore(float score) {
		// Setting the same score again does nothing. The title is filled from the score, truncated
		// (72.9 gives "72"), only while it is null. After that, later scores leave it unchanged
		// until setTitle(null).
		if (mProgress != score) {
			mProgress = score;

			if (mTitle == null) {
				mTitle = String.valueOf((int) score);
			}

			// The total span does not depend on the score, so only the pointer, the sweep and the
			// progress path are rebuilt.
			calculatePointerAngle();
			calculateProgressDegrees();
			initProgressPath();
			invalidate();
		}
	}

	public void setTitle(String title) {
		// The text size comes from the radius, so a new title needs only a redraw.
		mTitle = title;
		invalidate();
	}
}
