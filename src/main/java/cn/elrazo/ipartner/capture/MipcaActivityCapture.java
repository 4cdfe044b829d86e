/*
 * Starts the camera app on first creation and turns the thumbnail it returns into decoded code
 * text. onActivityResult reads the Bitmap from the result Intent. decode copies its pixels into a
 * luminance source and runs ZXing's MultiFormatReader with TRY_HARDER. Every path, whether no
 * camera app, a cancelled shot, a missing picture or an unreadable code, ends in finishWith, which
 * sets the result and then closes the screen through ActivityStack.
 */
package cn.elrazo.ipartner.capture;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.elrazo.ipartner.manager.ActivityStack;
import cn.elrazo.ipartner.ui.baseui.BaseActivity;
import cn.elrazo.ipartner.util.ToastUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描终端二维码
 *
 * Takes a picture with the camera app and decodes the code in it. The caller gets RESULT_OK with
 * the decoded text in the String extra "result"; any other outcome returns RESULT_CANCELED.
 */
public class MipcaActivityCapture extends BaseActivity {

	/**
	 * onActivityResult matches this code so that it ignores answers to any other request.
	 */
	private static final int REQUEST_TAKE_PICTURE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated screen is already waiting for the camera app's answer.
		if (savedInstanceState == null) {
			takePicture();
		}
	}

	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			startActivityForResult(intent, REQUEST_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
			// No activity handles ACTION_IMAGE_CAPTURE, so the screen closes at once with a
			// cancelled result.
			ToastUtil.showShortToast(this, "未找到相机应用");
			finishWith(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_TAKE_PICTURE) {
			return;
		}
		// A cancelled shot or a missing result Intent closes the screen without a toast.
		if (resultCode != RESULT_OK || data == null) {
			finishWith(null);
			return;
		}
		Bitmap picture = readPicture(data);
		if (picture == null) {
			ToastUtil.showShortToast(this, "获取图片失败");
			finishWith(null);
			return;
		}
		String text = decode(picture);
		// An unreadable code still reaches finishWith, which turns the null text into
		// RESULT_CANCELED.
		if (text == null) {
			ToastUtil.showShortToast(this, "未识别到二维码，请重新扫描");
		}
		finishWith(text);
	}

	/** The camera app returns the picture as a thumbnail in the "data" extra. */
	private Bitmap readPicture(Intent data) {
		// Without extras, or when "data" holds something other than a Bitmap, the result is null.
		Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
		return thumbnail instanceof Bitmap ? (Bitmap) thumbnail : null;
	}

	/**
	 * @return the decoded text, or null when the picture holds no readable code
	 */
	private String decode(Bitmap picture) {
		int width = picture.getWidth();
		int height = picture.getHeight();
		// One ARGB int per pixel, for example 4,800 for an 80x60 thumbnail; getPixels fills it row
		// by row with a stride of width.
		int[] pixels = new int[width * height];
		picture.getPixels(pixels, 0, width, 0, 0, width, height);
		LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER lets the reader spend more time searching, which helps with a small
		// thumbnail.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			// HybridBinarizer reduces the luminance to black and white before each supported
			// format is tried. When no code is found, the reader throws NotFoundException, which
			// becomes null here.
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	private void finishWith(String text) {
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra("result", text);
			setResult(RESULT_OK, result);
		}
		// The result is set before the screen closes, because Android only delivers a result set
		// before the activity finishes.
		ActivityStack.getInstance().finishTopActivity();
	}
}
