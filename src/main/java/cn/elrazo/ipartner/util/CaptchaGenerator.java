/*
 * Keeps one shared generator that makes a random 4-character image captcha. createImage picks new
 * characters, stores them and draws them on a white 120×48 bitmap. getCode then returns the
 * characters of the most recent image.
 */
package cn.elrazo.ipartner.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码
 */
public class CaptchaGenerator {

	private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
	private static final int WIDTH = 120;
	private static final int HEIGHT = 48;
	/**
	 * Created lazily on the first getInstance call.
	 */
	private static CaptchaGenerator instance;

	private final Random random = new Random();
	private String code;

	public static CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	/** 生成新的4位验证码并画出 */
	public Bitmap createImage() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			text.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		// Replaced on every call, so getCode always matches the latest image. Before the first
		// call it is null.
		code = text.toString();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(32);
		for (int i = 0; i < code.length(); i++) {
			// Each channel is below 150, so every character is fairly dark against the white
			// background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			// Characters start at x = 10, 37, 64 and 91 on a baseline of 36 in the 48-pixel-high
			// bitmap.
			canvas.drawText(String.valueOf(code.charAt(i)), 10 + i * 27, 36, paint);
		}
		return bitmap;
	}

	public String getCode() {
		return code;
	}
}
