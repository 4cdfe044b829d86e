/*
 * Plain JUnit checks, without Robolectric, of the Validator input rules and of the two MD5 helpers
 * whose formats the account requests and the server's password hashes depend on.
 */
package cn.elrazo.ipartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.elrazo.ipartner.util.Md5Hasher;
import cn.elrazo.ipartner.util.Md5Util;
import cn.elrazo.ipartner.util.Validator;

import org.junit.Test;

/** The input rules and the hash formats the account jobs rest on. */
public class RulesTest {

	@Test
	public void validatorChecks() {
		assertTrue(Validator.isAlphanumeric("partner01"));
		assertFalse(Validator.isAlphanumeric("partner_01"));
		// Passwords need 6 to 16 characters with both letters and digits: abc12 has 5 and
		// abc1234567890abcd has 17.
		assertTrue(Validator.isValidPassword("abc123"));
		assertFalse(Validator.isValidPassword("abcdef"));
		assertFalse(Validator.isValidPassword("123456"));
		assertFalse(Validator.isValidPassword("abc12"));
		assertFalse(Validator.isValidPassword("abc1234567890abcd"));
		assertTrue(Validator.isMobileNumber("13800138001"));
		assertFalse(Validator.isMobileNumber("1380013800"));
		assertTrue(Validator.isPhoneNumber("010-65000000"));
		assertTrue(Validator.isEmail("partner01@example.com"));
		assertFalse(Validator.isEmail("partner01.example.com"));
		assertTrue(Validator.isIdCard("11010119880506123X"));
		// The two card numbers differ only in the last digit, so the check digit alone decides the
		// result.
		assertEquals("正确的银行卡号", Validator.checkBankCard("6222020200112233446"));
		assertEquals("银行卡号错误", Validator.checkBankCard("6222020200112233445"));
	}

	@Test
	public void hashFormats() {
		// The well-known MD5 of "abc", in lower-case hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5Hex("abc"));
		// The salted hash is the plain MD5 of the password with the salt appended directly, with
		// no separator.
		assertEquals(Md5Util.md5Hex("abc12345SALT_PLACEHOLDER"), Md5Hasher.md5Salted("abc12345", "SALT_PLACEHOLDER"));
	}
}
