/*
 * Draws a 3×3 grid of dots and records the order in which a drag passes over them. onSizeChanged
 * lays out the centres. onTouchEvent resets the path on press, appends each dot newly entered
 * while moving, and on release turns the path into digits 1–9. It compares those digits with the
 * key from setKey and reports both to the PasswordInputListener. onDraw renders the current path
 * and a trailing line to the finger. Each touch event invalidates the view.
 */
package cn.elrazo.ipartner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.elrazo.ipartner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3手势密码控件，抬起手指时回调onPasswordResult，密码为经过的点（"1".."9"）
 */
public class GestureLockView extends View {

	private static final int COLOR_NORMAL = Color.LTGRAY;

	/**
	 * Indexed 0–8 row by row. They stay 0 until onSizeChanged runs.
	 */
	private final float[] centerX = new float[9];
	private final float[] centerY = new float[9];
	private float radius;

	/**
	 * Dot indices in the order they were entered, without duplicates. It is cleared on press, on
	 * release and on cancel.
	 */
	private final List<Integer> selected = new ArrayList<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int selectedColor;
	/**
	 * Last finger position, used to draw the line from the last dot to the finger.
	 */
	private float touchX;
	private float touchY;

	private String key;
	private boolean firstSet;
	private PasswordInputListener listener;

	public GestureLockView(Context context) {
		this(context, null);
	}

	public GestureLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
		selectedColor = context.getResources().getColor(R.color.blue_light);
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setOnGestureFinishListener(PasswordInputListener listener) {
		this.listener = listener;
	}

	/**
	 * 是否处于设置模式
	 */
	public boolean isFirstSet() {
		return firstSet;
	}

	public void setFirstSet(boolean firstSet) {
		this.firstSet = firstSet;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Uses a square grid that fits the shorter side, centred in the longer one. For w=300 and
		// h=400: cell=100, left=0, top=50, radius=25.
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		radius = cell / 4;
		for (int i = 0; i < 9; i++) {
			centerX[i] = left + cell * (i % 3) + cell / 2;
			centerY[i] = top + cell * (i / 3) + cell / 2;
		}
	}

	/** 返回手指所在的点，没有则-1 */
	private int findNode(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX[i];
			float dy = y - centerY[i];
			// A hit counts within radius×√2 (about 35px when the radius is 25). That is under half
			// a cell, so hit zones never overlap and the first match is the only one.
			if (dx * dx + dy * dy <= radius * radius * 2) {
				return i;
			}
		}
		return -1;
	}

	/** 经过某个未选中的点时把它加入密码 */
	private void addNode(float x, float y) {
		int node = findNode(x, y);
		// A dot is added once. Crossing it again does not repeat it in the password.
		if (node >= 0 && !selected.contains(node)) {
			selected.add(node);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			selected.clear();
			// The pressed dot, if any, becomes the first dot of the pattern.
			addNode(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			addNode(touchX, touchY);
			break;
		case MotionEvent.ACTION_UP:
			// A release that touched no dot reports nothing.
			if (!selected.isEmpty()) {
				StringBuilder password = new StringBuilder();
				for (int i : selected) {
					// Indices are shifted to 1–9. For example, the path [0, 4, 8] becomes "159".
					password.append(i + 1);
				}
				// Cleared before the callback, so the next draw shows an empty grid whatever the
				// listener does.
				selected.clear();
				if (listener != null) {
					String pwd = password.toString();
					// correct is true only when the digits equal the key exactly. It is false when
					// no key has been set.
					listener.onPasswordResult(pwd.equals(key), pwd);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			selected.clear();
			break;
		default:
			break;
		}
		invalidate();
		// Always consumes the event, so the view keeps getting the MOVE and UP events for the
		// gesture.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(selectedColor);
		for (int i = 1; i < selected.size(); i++) {
			int from = selected.get(i - 1);
			int to = selected.get(i);
			canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], paint);
		}
		if (!selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			// Trailing line from the last dot to the current touch point. It is drawn only while
			// the path is non-empty, so it disappears after release.
			canvas.drawLine(centerX[last], centerY[last], touchX, touchY, paint);
		}
		for (int i = 0; i < 9; i++) {
			boolean on = selected.contains(i);
			paint.setColor(on ? selectedColor : COLOR_NORMAL);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX[i], centerY[i], radius, paint);
			if (on) {
				paint.setStyle(Paint.Style.FILL);
				// Selected dots get a filled inner dot a third of the ring's radius.
				canvas.drawCircle(centerX[i], centerY[i], radius / 3, paint);
			}
		}
		// Leaves the paint in stroke style, which the circle loop expects.
		paint.setStyle(Paint.Style.STROKE);
	}
}
