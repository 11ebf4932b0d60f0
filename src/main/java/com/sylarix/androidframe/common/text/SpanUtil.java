/*
 * Applies one span (foreground colour, absolute size or bold) to a range of text and returns the
 * builder that holds it. Each public method ends in span(), which picks the builder, clamps
 * [start, end) to the text length and sets the span only on a non-empty range. Colours given as
 * text fall back to DEFAULT_COLOR when parsing fails. Most public methods are other names that
 * forward unchanged to colorSpan, sizeSpan or styleSpan, so changing one of those changes every
 * name routed to it.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Span helpers over a range [start, end) of a text; a SpannableStringBuilder passed in gets the
 * span itself, any other text is copied into a new one. The range is kept inside the text.
 */
public class SpanUtil {

	/** Colour used when a colour given as text cannot be parsed. */
	private static final int DEFAULT_COLOR = Color.RED;

	private SpanUtil() {
	}

	/**
	 * A builder passed in is returned itself, so spans pile up on the caller's object in place.
	 * Other text is copied into a new builder, and null becomes an empty one, on which no span is
	 * ever set.
	 */
	private static SpannableStringBuilder builder(CharSequence text) {
		if (text instanceof SpannableStringBuilder) {
			return (SpannableStringBuilder) text;
		}
		return new SpannableStringBuilder(text == null ? "" : text);
	}

	private static SpannableStringBuilder span(CharSequence text, Object what, int start, int end) {
		SpannableStringBuilder sb = builder(text);
		int len = sb.length();
		// Clamps start into [0, len], then end into [start, len]. With len 5, start -2 and end 9
		// give [0, 5); start 4 and end 2 give the empty [4, 4).
		start = Math.max(0, Math.min(start, len));
		end = Math.max(start, Math.min(end, len));
		// An empty range is skipped rather than set, so a reversed or out-of-text range returns
		// the builder unchanged.
		if (end > start) {
			sb.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sb;
	}

	/**
	 * Any exception from parseColor, including one for null or "abc", yields DEFAULT_COLOR
	 * instead.
	 */
	private static int parseColor(String color) {
		try {
			return Color.parseColor(color);
		} catch (Exception e) {
			return DEFAULT_COLOR;
		}
	}

	public static SpannableStringBuilder colorSpan(CharSequence text, int color, int start, int end) {
		return span(text, new ForegroundColorSpan(color), start, end);
	}

	/**
	 * A colour string that cannot be parsed still gets a span, in DEFAULT_COLOR, rather than
	 * failing.
	 */
	public static SpannableStringBuilder colorSpan(CharSequence text, String color, int start, int end) {
		return colorSpan(text, parseColor(color), start, end);
	}

	public static SpannableStringBuilder colorSpan(CharSequence text, int color, int start) {
		// Colours from start to the end of the text. Null text passes end 0, which span() turns
		// into an empty range on an empty builder.
		return colorSpan(text, color, start, text == null ? 0 : text.length());
	}

	/**
	 * Forwards to the three-argument colorSpan, as getColorSpan, createColorSpan and highlightText
	 * below also do.
	 */
	public static SpannableStringBuilder colorFrom(CharSequence text, int color, int start) {
		return colorSpan(text, color, start);
	}

	public static SpannableStringBuilder getColorSpan(CharSequence text, int color, int start) {
		return colorSpan(text, color, start);
	}

	public static SpannableStringBuilder createColorSpan(CharSequence text, int color, int start) {
		return colorSpan(text, color, start);
	}

	public static SpannableStringBuilder highlightText(CharSequence text, int color, int start) {
		return colorSpan(text, color, start);
	}

	public static SpannableStringBuilder createColorSpan(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder colorRange(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder colorBuilderRange(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder colorSpanInt(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder buildColorSpan(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder setColorSpan(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder highlight(CharSequence text, int color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	public static SpannableStringBuilder highlight(CharSequence text, String color, int start, int end) {
		return colorSpan(text, color, start, end);
	}

	/** Colour over [start, end) and the text size (dip) there. */
	public static SpannableStringBuilder buildSpan(CharSequence text, int color, int start, int end, int sizeDip) {
		// The colour goes on first, and the dip-sized span goes on the same builder. span() clamps
		// the range again with the same result, because adding a span leaves the length unchanged.
		return span(colorSpan(text, color, start, end), new AbsoluteSizeSpan(sizeDip, true), start, end);
	}

	public static SpannableStringBuilder sizeSpan(CharSequence text, int sizePx, int start, int end) {
		// Without the dip flag, AbsoluteSizeSpan takes sizePx as pixels, unlike buildSpan.
		return span(text, new AbsoluteSizeSpan(sizePx), start, end);
	}

	public static SpannableStringBuilder setAbsoluteSizeSpan(CharSequence text, int sizePx, int start, int end) {
		return sizeSpan(text, sizePx, start, end);
	}

	public static SpannableStringBuilder setTextSize(CharSequence text, int sizePx, int start, int end) {
		return sizeSpan(text, sizePx, start, end);
	}

	/** Bold over [start, end). */
	public static SpannableStringBuilder styleSpan(CharSequence text, int start, int end) {
		// Always Typeface.BOLD; no parameter selects another style.
		return span(text, new StyleSpan(Typeface.BOLD), start, end);
	}

	public static SpannableStringBuilder styleRange(CharSequence text, int start, int end) {
		return styleSpan(text, start, end);
	}

	public static SpannableStringBuilder boldRange(CharSequence text, int start, int end) {
		return styleSpan(text, start, end);
	}

	public static SpannableStringBuilder emphasizeRange(CharSequence text, int start, int end) {
		return styleSpan(text, start, end);
	}

	public static SpannableStringBuilder applySpan(CharSequence text, int start, int end) {
		return styleSpan(text, start, end);
	}
}
