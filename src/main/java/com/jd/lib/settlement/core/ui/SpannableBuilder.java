/*
 * Builds styled text by nesting. pushSpan remembers the current length, text is then appended, and
 * popSpan applies the most recently pushed span from that position to the current end. For
 * example, push A, append "ab", push B, append "c", then pop twice: B covers 2-3 and A covers 0-3.
 */
package com.jd.lib.settlement.core.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 富文本字符串生成的辅助类
 * <p>
 * 此类的使用方式和{@link android.text.SpannableStringBuilder}类似，可先推入一个span标签，
 * 再往builder内填充字符串，然后推出span标签，即完成了span在字符串的作用范围的设定。
 */
public final class SpannableBuilder {

	private final SpannableStringBuilder builder = new SpannableStringBuilder();
	private final Deque<SpanMark> spanStack = new ArrayDeque<>();

	public SpannableBuilder append(String text) {
		builder.append(text); // 直接往builder中添加字符串
		return this;
	}

	public SpannableBuilder pushSpan(Object span) {
		spanStack.addLast(new SpanMark(builder.length(), span)); // 推入span
		return this;
	}

	public SpannableBuilder popSpan() {
		// Popping with nothing pushed makes ArrayDeque.removeLast throw NoSuchElementException.
		SpanMark mark = spanStack.removeLast();                  // 弹出上一个推入的span
		// 以上一个推入span时记录的下标为start位置，弹出时的下标为end位置，span作用于此范围之间的字符串
		builder.setSpan(mark.span, mark.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return this;
	}

	/**
	 * 若{@link #pushSpan(Object)}次数与{@link #popSpan()}次数不相等，
	 * 此方法将所有未弹出的span作用范围延长至字符串末尾。
	 * @return 富文本字符串
	 */
	public CharSequence build() {
		while (!spanStack.isEmpty()) {
			popSpan();
		}
		// The returned object is the builder itself, so later appends change it.
		return builder;
	}

	private static final class SpanMark {

		final int start;
		final Object span;

		public SpanMark(int start, Object span) {
			this.start = start;
			this.span = span;
		}
	}
}
