/*
 * Title bar with a hidden left (back) button, a centred title and a hidden right button, all white
 * TextViews on a blue background. Clicks are not handled here: they are sent as empty messages to
 * the Handler set with setHandler, 160 for the left button and 162 for the right.
 */
package cn.elrazo.ipartner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.util.DimenUtils;

/**
 * 标题栏：左键（返回）发送消息160，右键发送消息162
 */
public class TitleNormal extends RelativeLayout implements View.OnClickListener {

	private TextView leftText;
	private TextView titleText;
	private TextView rightText;
	private Handler handler;

	public TitleNormal(Context context) {
		this(context, null);
	}

	public TitleNormal(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(context.getResources().getColor(R.color.blue_light));
		int padding = DimenUtils.dipToPx(context, 12);
		// Both side buttons get 12dp of horizontal padding. The title gets none and is centred in
		// the parent.
		leftText = newText(context, ALIGN_PARENT_LEFT, padding);
		titleText = newText(context, CENTER_IN_PARENT, 0);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		rightText = newText(context, ALIGN_PARENT_RIGHT, padding);
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
		leftText.setOnClickListener(this);
		rightText.setOnClickListener(this);
		// A minimum height keeps the bar 48dp tall even when it is laid out with wrap_content.
		setMinimumHeight(DimenUtils.dipToPx(context, 48));
	}

	private TextView newText(Context context, int rule, int padding) {
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setPadding(padding, 0, padding, 0);
		// Full parent height, so each button's touch area covers the whole bar height.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(rule);
		addView(text, params);
		return text;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/** 显示左键（返回），text为空时只显示箭头 */
	public void setLeftText(String text) {
		// Always prefixes "‹ ". A null or all-space text leaves just the arrow, and it makes the
		// button visible.
		leftText.setText("\u2039 " + (text == null ? "" : text.trim()));
		leftText.setVisibility(View.VISIBLE);
	}

	/** 右键文字，为空时隐藏右键 */
	public void setRightText(String text) {
		rightText.setText(text);
		// Null or empty text hides the right button. Non-empty text shows it.
		rightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// With no handler set, clicks on either button are ignored.
		if (handler != null) {
			// Only the two side buttons have this listener, so any view other than leftText is the
			// right button.
			handler.sendEmptyMessage(v == leftText ? 160 : 162);
		}
	}
}
