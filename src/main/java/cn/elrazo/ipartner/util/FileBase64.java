/*
 * Reads a whole file into memory and returns it Base64-encoded with no line breaks, or an empty
 * string if the read fails.
 */
package cn.elrazo.ipartner.util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileBase64 {

	/** 文件内容的Base64编码 */
	public static String encodeFileToBase64(File file) {
		try {
			return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
		} catch (IOException e) {
			return "";
		}
	}
}
