package cn.elrazo.ipartner.widget;

import android.os.Parcel;

/**
 * 实现一个android.support.v4.os.ParcelableCompatCreatorCallbacks接口
 */
class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {

	/**
	 * Both methods only forward, so changes to restoring state belong in the named methods
	 * below.
	 */
	@Override
	public Object createFromParcel(Parcel in, ClassLoader loader) {
		return createSavedState(in, loader);
	}

	@Override
	public Object[] newArray(int size) {
		return createSavedStateArray(size);
	}

	public LazyViewPager.SavedState createSavedState(Parcel in,
			ClassLoader loader) {
		return new LazyViewPager.SavedState(in, loader);
	}

	public LazyViewPager.SavedState[] createSavedStateArray(int size) {
		return new LazyViewPager.SavedState[size];
	}

}
