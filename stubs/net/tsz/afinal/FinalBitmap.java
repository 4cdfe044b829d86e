/*
 * Stand-in for afinal's FinalBitmap (net.tsz.afinal), which no registry serves: it hands the work to
 * Universal-Image-Loader, which the application initialises. A plain path is loaded as a local file.
 */
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FinalBitmap {

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	/**
	 * afinal sets a plain View's background, but here a non-ImageView fails the cast.
	 */
	public void display(View imageView, String uri) {
		if (uri != null && uri.startsWith("/")) {
			uri = "file://" + uri;
		}
		ImageLoader.getInstance().displayImage(uri, (ImageView) imageView);
	}
}
