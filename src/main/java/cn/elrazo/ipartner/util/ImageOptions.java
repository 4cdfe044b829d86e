/*
 * Builds image-loader display options that cache images in both memory and on disk.
 */
package cn.elrazo.ipartner.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {

	/** 列表图片的显示选项：内存和磁盘缓存 */
	public static DisplayImageOptions build() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}
}
