/*
 * Regex-based format checks for user input, plus a Luhn checksum for bank card numbers. Every
 * check treats null as invalid.
 */
package cn.elrazo.ipartner.util;

/**
 * 输入格式校验
 */
public class Validator {

	/** 英文和数字 */
	public static boolean isAlphanumeric(String text) {
		// matches requires the entire string to fit, so an empty string fails because of "+".
		return text != null && text.matches("[A-Za-z0-9]+");
	}

	/** 6-16位，须同时包含字母和数字 */
	public static boolean isValidPassword(String text) {
		// The two lookaheads require at least one letter and at least one digit. For example,
		// "abc123" passes, while "abcdef" and "123456" fail.
		return text != null && text.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{6,16}");
	}

	/** 11位手机号 */
	public static boolean isMobileNumber(String text) {
		return text != null && text.matches("1[0-9]{10}");
	}

	/** 固定电话，如 010-12345678 */
	public static boolean isPhoneNumber(String text) {
		// The hyphen after the area code is optional, so "01012345678" also passes.
		return text != null && text.matches("0[0-9]{2,3}-?[0-9]{7,8}");
	}

	public static boolean isEmail(String text) {
		return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 15位或18位身份证号 */
	public static boolean isIdCard(String text) {
		return text != null && text.matches("[0-9]{15}|[0-9]{17}[0-9Xx]");
	}

	/** 银行卡号校验（Luhn），正确时返回“正确的银行卡号” */
	public static String checkBankCard(String cardNo) {
		// Returns message strings rather than a boolean, so callers must compare against the exact
		// success text.
		if (cardNo == null || !cardNo.matches("[0-9]{12,19}")) {
			return "银行卡号格式错误";
		}
		int sum = 0;
		for (int i = cardNo.length() - 1, k = 0; i >= 0; i--, k++) {
			int digit = cardNo.charAt(i) - '0';
			// Doubles every second digit counting from the rightmost. For example,
			// "4111111111111111" sums to 30 and is valid.
			if (k % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0 ? "正确的银行卡号" : "银行卡号错误";
	}
}
