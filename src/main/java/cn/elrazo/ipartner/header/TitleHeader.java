/*
 * Configures the title bar widget with id title, found in either an activity or an inflated view,
 * by giving it a handler and title text. Passing resetStatus as true, or calling resetTitle later,
 * clears the left-side text.
 */
package cn.elrazo.ipartner.header;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import cn.elrazo.ipartner.R;
import cn.elrazo.ipartner.widget.TitleNormal;

/**
 * 子页面的标题栏
 * 
 */
public class TitleHeader {
	private TitleNormal title;

	private Activity activity;
	private View view;

	public TitleHeader(Activity activity, Handler handler, String titleString, boolean resetStatus) {
		this.activity = activity;

		title = (TitleNormal) activity.findViewById(R.id.title);

		title.setHandler(handler);
		title.setTitle(titleString);
		if (resetStatus)
			title.setLeftText("");
	}

	public TitleHeader(View view, Handler handler, String titleString, boolean resetStatus) {
		this.view = view;

		title = (TitleNormal) view.findViewById(R.id.title);

		title.setHandler(handler);
		title.setTitle(titleString);
		if (resetStatus)
			title.setLeftText("");
	}

	public void resetTitle() {
		title.setLeftText("");
	}
}
