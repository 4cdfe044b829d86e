/*
 * Salts a password by appending the salt and hashing the result with Md5Util.
 */
package cn.elrazo.ipartner.util;

public class Md5Hasher {

	/** 加盐的MD5：md5(密码 + 盐) */
	public static String md5Salted(String password, String salt) {
		return Md5Util.md5Hex(password + salt);
	}
}
