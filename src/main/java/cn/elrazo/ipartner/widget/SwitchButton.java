/*
 * Draws an on/off switch as a pill-shaped track with a white knob. A click toggles the state and
 * then notifies the listener. setOn changes the state silently.
 */
package cn.elrazo.ipartner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮，点击切换状态并回调OnSwitchChangeListener
 */
public class SwitchButton extends View {

	private static final int COLOR_ON = Color.rgb(0x4C, 0xAF, 0x50);
	private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean isOn;
	private OnSwitchChangeListener listener;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		// Touches are routed through SwitchTouchListener.
		setOnTouchListener(new SwitchTouchListener(this));
	}

	/**
	 * 设置开关状态，不回调监听
	 */
	public void setOn(boolean on) {
		// Only redraws. The listener is not called, so code can set the state without triggering
		// its own callback.
		isOn = on;
		invalidate();
	}

	public void setOnChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		// Toggles before notifying, so the listener receives the new state.
		setOn(!isOn);
		if (listener != null) {
			listener.onCheckedChanged(this, isOn);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Defaults to 52×30 dp. resolveSize uses an exact spec as given and caps the default to an
		// at-most spec.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		// A corner radius of half the height makes the track ends fully round.
		float r = h / 2;
		track.set(0, 0, w, h);
		paint.setColor(isOn ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, r, r, paint);
		paint.setColor(Color.WHITE);
		float knobX = isOn ? w - r : r;
		// The knob sits at one end, inset by a tenth of the height. For h=90px: r=45 and the knob
		// radius is 36.
		canvas.drawCircle(knobX, r, r - h / 10, paint);
	}
}
