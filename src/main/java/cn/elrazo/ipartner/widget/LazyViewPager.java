/*
 * ViewPager subclass that declares a Parcelable SavedState holding a page position on top of the
 * parent state. The state's CREATOR comes from SavedStateCreator through ParcelableCompat.
 */
package cn.elrazo.ipartner.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager，带有由SavedStateCreator创建的SavedState
 */
public class LazyViewPager extends ViewPager {

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 保存的页面状态
	 */
	public static class SavedState extends AbsSavedState {

		/**
		 * Android looks up this static CREATOR by name when it reads a SavedState back from a
		 * Parcel.
		 */
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
				.newCreator(new SavedStateCreator());

		int position;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			// The parent state must be read first, then position, in the same order that
			// writeToParcel writes them.
			super(in, loader);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}
	}
}
