/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * Start and sign-in area: version check, login (password and gesture), registration, SMS codes, password
 * retrieval, reset and change. Account records live under the seed key "accounts"; a record keeps the
 * salted password hash under "passworde" (md5 of password + "SALT_PLACEHOLDER", lower-case hex, as the
 * app's Md5Hasher makes it) and, when the server knows it, the plain text under "password".
 */
package cn.elrazo.ipartner.standin;

import cn.elrazo.ipartner.util.Md5Hasher;
import cn.elrazo.ipartner.util.Validator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static cn.elrazo.ipartner.standin.Endpoint.fail;
import static cn.elrazo.ipartner.standin.Endpoint.field;
import static cn.elrazo.ipartner.standin.Endpoint.ok;
import static cn.elrazo.ipartner.standin.State.amount;
import static cn.elrazo.ipartner.standin.State.money;
import static cn.elrazo.ipartner.standin.State.number;
import static cn.elrazo.ipartner.standin.State.str;

public final class AccountEndpoints {

	static final String WRONG_PAIR = "用户名或密码错误";
	static final String WRONG_CODE = "验证码错误";

	private AccountEndpoints() {
	}

	public static void register(Map<String, Endpoint> endpoints) {
		endpoints.put("appVersion.dow", AccountEndpoints::appVersion);
		endpoints.put("v7/appLogin.dow", AccountEndpoints::login);
		endpoints.put("agentRegist.dow", AccountEndpoints::register);
		endpoints.put("messageCode.dow", AccountEndpoints::messageCode);
		endpoints.put("findPassword.dow", AccountEndpoints::findPassword);
		endpoints.put("resetPassword.dow", AccountEndpoints::resetPassword);
		endpoints.put("pwdupdate.dow", AccountEndpoints::changePassword);
	}

	/** md5(plain + "SALT_PLACEHOLDER") in lower-case hex: what the app posts as passworde / oldPwd / newPwd. */
	public static String salted(String plain) {
		return Md5Hasher.md5Salted(plain, "SALT_PLACEHOLDER");
	}

	/** The hash login accepts for this account: "passworde", else made from the seeded plain "password". */
	static String passwordHash(JsonObject account) {
		if (account.has("passworde")) {
			return str(account, "passworde");
		}
		return account.has("password") ? salted(str(account, "password")) : "";
	}

	/** appVersion.dow → CheckUpdateBean {appLevel, isUpdate, url}; a url starting with "/" is on this server. */
	static Object appVersion(Map<String, String> form, State state) {
		JsonObject version = state.object("appVersion");
		String url = str(version, "url");
		JsonObject reply = ok("查询成功");
		reply.addProperty("appLevel", version.has("appLevel") ? str(version, "appLevel") : "1");
		reply.addProperty("isUpdate", version.has("isUpdate") ? str(version, "isUpdate") : "false");
		reply.addProperty("url", url.startsWith("/") ? state.baseUrl() + url : url);
		return reply;
	}

	/**
	 * v7/appLogin.dow: loginName + passworde, or (gesture login) loginName "" + passworde "" + userId.
	 * → LoginInfo built from the account record.
	 */
	static Object login(Map<String, String> form, State state) {
		String loginName = field(form, "loginName");
		String passworde = field(form, "passworde");
		String userId = field(form, "userId");
		JsonObject account;
		if (loginName.isEmpty() && !userId.isEmpty()) {
			account = state.accountByUserId(userId);
			if (account == null) {
				return fail("1002", "用户不存在，请重新登录");
			}
		} else {
			account = state.account(loginName);
			if (account == null || passworde.isEmpty() || !passworde.equalsIgnoreCase(passwordHash(account))) {
				return fail("1001", WRONG_PAIR);
			}
		}
		return loginInfo(account);
	}

	static JsonObject loginInfo(JsonObject a) {
		JsonObject reply = ok("登录成功");
		reply.addProperty("userName", str(a, "loginName"));
		reply.addProperty("userId", str(a, "userId"));
		reply.addProperty("agentId", str(a, "agentId"));
		reply.addProperty("agentNum", str(a, "agentNum"));
		reply.addProperty("agentName", str(a, "agentName"));
		reply.addProperty("telephone", str(a, "telephone"));
		reply.addProperty("branchId", str(a, "branchId"));
		reply.addProperty("status", str(a, "status"));
		reply.addProperty("message", str(a, "message"));
		reply.addProperty("isShowLevel", str(a, "isShowLevel"));
		reply.addProperty("integralBalance", number(a, "integralBalance"));
		reply.addProperty("integralGrade", str(a, "integralGrade"));
		reply.addProperty("merchantCount", String.valueOf((long) amount(a, "merchantCount")));
		reply.addProperty("agentCount", String.valueOf((long) amount(a, "agentCount")));
		reply.addProperty("qposShare", money(amount(a, "qposShare")));
		reply.addProperty("posShare", money(amount(a, "posShare")));
		reply.addProperty("qposExtraShare", money(amount(a, "qposExtraShare")));
		reply.addProperty("posExtraShare", money(amount(a, "posExtraShare")));
		reply.addProperty("merchantShareSum", money(amount(a, "qposShare") + amount(a, "posShare")));
		reply.addProperty("extraShareSum", money(amount(a, "qposExtraShare") + amount(a, "posExtraShare")));
		reply.addProperty("recoShareSum", money(amount(a, "recoShareSum")));
		reply.addProperty("settleSum", money(amount(a, "settleSum")));
		reply.addProperty("tradeAmountByThisMonth", money(amount(a, "tradeAmountByThisMonth")));
		reply.addProperty("tradeAmountByLastDay", money(amount(a, "tradeAmountByLastDay")));
		reply.addProperty("allTradeAmount", money(amount(a, "allTradeAmount")));
		reply.addProperty("netMerchantByThisMonth", money(amount(a, "netMerchantByThisMonth")));

		// busStatus: one entry per business the account has (record "business": {"QPOS": {...}, "POS": {...}})
		JsonArray busStatus = new JsonArray();
		JsonObject business = a.has("business") ? a.getAsJsonObject("business") : new JsonObject();
		for (Map.Entry<String, JsonElement> e : business.entrySet()) {
			JsonObject b = e.getValue().getAsJsonObject();
			JsonObject s = new JsonObject();
			s.addProperty("busType", e.getKey());
			s.addProperty("busCheckSta", str(b, "busCheckSta"));
			s.addProperty("busOpenSta", str(b, "busOpenSta"));
			s.addProperty("busOpenTime", str(b, "busOpenTime"));
			busStatus.add(s);
		}
		reply.add("busStatus", busStatus);
		JsonObject qpos = business.has("QPOS") ? business.getAsJsonObject("QPOS") : null;
		reply.addProperty("isCheck", "CHECKED".equals(str(qpos, "busCheckSta")) ? "1" : "0");
		return reply;
	}

	/** agentRegist.dow: loginName, checkCode (SMS code of telePhone, purpose "PR"), passworde, telePhone. */
	static Object register(Map<String, String> form, State state) {
		String loginName = field(form, "loginName");
		String passworde = field(form, "passworde");
		String phone = field(form, "telePhone");
		String code = field(form, "checkCode");
		if (loginName.isEmpty() || passworde.isEmpty()) {
			return fail("1004", "用户名和密码不能为空");
		}
		if (!Validator.isMobileNumber(phone)) {
			return fail("1003", "手机号码格式不正确");
		}
		if (state.account(loginName) != null) {
			return fail("1005", "用户名已存在");
		}
		if (!state.useSmsCode(phone, "PR", code)) {
			return fail("1006", WRONG_CODE);
		}
		long max = 100000;
		for (JsonElement e : state.array("accounts")) {
			try {
				max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "userId")));
			} catch (NumberFormatException ignored) {
				// a non-numeric id does not take part
			}
		}
		String userId = String.valueOf(max + 1);
		JsonObject account = new JsonObject();
		account.addProperty("loginName", loginName);
		account.addProperty("passworde", passworde.toLowerCase(Locale.ROOT));
		account.addProperty("userId", userId);
		account.addProperty("agentNum", "AG" + userId);
		account.addProperty("agentId", "");
		account.addProperty("agentName", "");
		account.addProperty("telephone", phone);
		account.addProperty("branchId", "");
		account.addProperty("status", "ACTIVE");
		account.addProperty("isShowLevel", "false");
		account.addProperty("integralBalance", 0);
		account.addProperty("integralGrade", "0");
		account.addProperty("regTime", State.now());
		account.addProperty("message", "");
		account.add("business", new JsonObject());
		state.array("accounts").add(account);
		return ok("注册成功");
	}

	/** messageCode.dow: userName, phoneNum, purpose → a fresh 4-digit code for phone + purpose, sent by "SMS". */
	static Object messageCode(Map<String, String> form, State state) {
		String phone = field(form, "phoneNum");
		String purpose = field(form, "purpose");
		if (!Validator.isMobileNumber(phone)) {
			return fail("1003", "手机号码格式不正确");
		}
		if (purpose.isEmpty()) {
			return fail("1007", "验证码用途不能为空");
		}
		state.newSmsCode(phone, purpose);
		return ok("短信验证码发送成功");
	}

	/** findPassword.dow: userName + phoneNum of one account → a code for purpose "FP", sent by "SMS". */
	static Object findPassword(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "userName"));
		String phone = field(form, "phoneNum");
		if (account == null || !phone.equals(str(account, "telephone"))) {
			return fail("1008", "用户名与手机号码不匹配");
		}
		state.newSmsCode(phone, "FP");
		return ok("短信验证码发送成功");
	}

	/** resetPassword.dow: userName, phoneNum, captcha (the "FP" code) → a new random password sent by "SMS". */
	static Object resetPassword(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "userName"));
		String phone = field(form, "phoneNum");
		if (account == null || !phone.equals(str(account, "telephone"))) {
			return fail("1008", "用户名与手机号码不匹配");
		}
		if (!state.useSmsCode(phone, "FP", field(form, "captcha"))) {
			return fail("1006", WRONG_CODE);
		}
		String plain = randomPassword(state.random());
		account.addProperty("password", plain);
		account.addProperty("passworde", salted(plain));
		state.sendSms(phone, "您的登录密码已重置为 " + plain + "，请登录后及时修改。");
		return ok("密码重置成功");
	}

	/** pwdupdate.dow: loginName, oldPwd, newPwd (salted hashes); the old one must match. */
	static Object changePassword(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		if (account == null) {
			return fail("1002", "用户不存在");
		}
		if (!field(form, "oldPwd").equalsIgnoreCase(passwordHash(account))) {
			return fail("1009", "原密码错误");
		}
		String newPwd = field(form, "newPwd");
		if (newPwd.isEmpty()) {
			return fail("1004", "新密码不能为空");
		}
		account.remove("password");
		account.addProperty("passworde", newPwd.toLowerCase(Locale.ROOT));
		return ok("密码修改成功");
	}

	/** 8 characters: 3 lower-case letters and 5 digits, mixed. */
	static String randomPassword(Random random) {
		char[] chars = new char[8];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = i < 3 ? (char) ('a' + random.nextInt(26)) : (char) ('0' + random.nextInt(10));
		}
		for (int i = chars.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			char t = chars[i];
			chars[i] = chars[j];
			chars[j] = t;
		}
		return new String(chars);
	}
}
