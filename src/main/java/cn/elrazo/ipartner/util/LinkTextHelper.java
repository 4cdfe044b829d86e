/*
 * Turns the first occurrence of a substring of a TextView's text into a clickable, coloured link.
 * It can also underline the link and give it its own size.
 */
package cn.elrazo.ipartner.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 文字中的一段做成可点击的链接
 */
public class LinkTextHelper {

	public static void setClickableText(Context context, TextView textView, String fullText, String linkText,
			int color, View.OnClickListener listener) {
		// Short form: link without underline and with the text size unchanged.
		setClickableText(context, textView, fullText, linkText, color, false, 0, listener);
	}

	/**
	 * @param underline 链接是否带下划线
	 * @param textSize  链接文字大小（dp），0为不变
	 */
	public static void setClickableText(Context context, final TextView textView, String fullText, String linkText,
			final int color, final boolean underline, float textSize, final View.OnClickListener listener) {
		SpannableString text = new SpannableString(fullText);
		// Only the first occurrence is linked. If linkText is not found, the plain text is still
		// set and no span is added.
		int start = fullText.indexOf(linkText);
		if (start >= 0) {
			int end = start + linkText.length();
			text.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// Passes the TextView to the listener rather than the widget argument.
					listener.onClick(textView);
				}

				@Override
				public void updateDrawState(TextPaint paint) {
					// Colour and underline are applied here on every draw of the span, which
					// replaces the default link style.
					paint.setColor(color);
					paint.setUnderlineText(underline);
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (textSize > 0) {
				// The size is given in dp and converted to pixels. A value of 0 or less leaves the
				// size unchanged.
				text.setSpan(new AbsoluteSizeSpan(DimenUtils.dipToPx(context, textSize)), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		textView.setText(text);
		// Without LinkMovementMethod the ClickableSpan gets no touch events and the link would not
		// respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
