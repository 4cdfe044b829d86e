/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * The fortune area's calls. Seed keys: "profits" (one share of one day: a merchant's when mercNum is set,
 * else a sub-partner's), "settlements" (one settled period: its trade amount and its profit) and
 * "netMerchants" (new merchants of one month). Sub-partners are account records whose "parent" is the
 * creator's userId. Sorts: a sort key sent as "desc" sorts that way, any other non-empty value ascending.
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static cn.elrazo.ipartner.standin.Endpoint.fail;
import static cn.elrazo.ipartner.standin.Endpoint.field;
import static cn.elrazo.ipartner.standin.Endpoint.intField;
import static cn.elrazo.ipartner.standin.Endpoint.ok;
import static cn.elrazo.ipartner.standin.State.amount;
import static cn.elrazo.ipartner.standin.State.money;
import static cn.elrazo.ipartner.standin.State.str;

public final class FortuneEndpoints {

	/** SMS purpose of the code that registers a sub-partner. */
	static final String NEXT_LEVEL = "NL";

	private FortuneEndpoints() {
	}

	public static void register(Map<String, Endpoint> endpoints) {
		endpoints.put("v6/shareDetailQuery.dow", FortuneEndpoints::shareDetail);
		endpoints.put("shareSettleQuery.dow", (form, state) -> settlements(form, state, "realAmt", "shareSettle"));
		endpoints.put("tradeAmountQuery.dow", (form, state) -> settlements(form, state, "transAmt", "tradeAmount"));
		endpoints.put("netMerchantQuery.dow", FortuneEndpoints::netMerchants);
		endpoints.put("juniorPartnerQy.dow", FortuneEndpoints::juniorPartners);
		endpoints.put("nextLevelVail.dow", FortuneEndpoints::nextLevelCode);
		endpoints.put("createNextLevelPartner.dow", FortuneEndpoints::createNextLevel);
	}

	/** The records of {@code list} whose {@code key} is {@code value}. */
	static List<JsonObject> where(JsonArray list, String key, String value) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : list) {
			if (value.equals(str(e.getAsJsonObject(), key))) {
				rows.add(e.getAsJsonObject());
			}
		}
		return rows;
	}

	/** Sorts by a text key, or by a numeric one when {@code numeric}; "desc" reverses. */
	static void sort(List<JsonObject> rows, String key, boolean numeric, String order) {
		Comparator<JsonObject> by = numeric ? Comparator.comparingDouble(r -> amount(r, key))
				: Comparator.comparing(r -> str(r, key));
		rows.sort("desc".equals(order) ? by.reversed() : by);
	}

	/** One page (1-based start row and size from the form) of the rows. */
	static JsonArray pageOf(List<JsonObject> rows, Map<String, String> form, String startKey, String sizeKey) {
		JsonArray all = new JsonArray();
		rows.forEach(all::add);
		return Endpoint.page(all, intField(form, startKey, 1), intField(form, sizeKey, 10));
	}

	static String digits(String date) {
		return date.replace("-", "");
	}

	/**
	 * v6/shareDetailQuery.dow: the shares of agentId from transDateStart to transDateEnd (yyyyMMdd). shareType
	 * 2 → CurrProfitListInfo, one row per day (merchant and sub-partner sums) sorted by dateSort; 0 / 1 →
	 * ProfitDetailListInfo, the merchant / sub-partner shares sorted by amountSort and paged.
	 */
	static Object shareDetail(Map<String, String> form, State state) {
		String from = digits(field(form, "transDateStart"));
		String to = digits(field(form, "transDateEnd"));
		List<JsonObject> shares = new ArrayList<>();
		for (JsonObject share : where(state.array("profits"), "agentId", field(form, "agentId"))) {
			String day = digits(str(share, "transDate"));
			if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
				shares.add(share);
			}
		}
		String type = field(form, "shareType");
		JsonObject reply = ok("查询成功");
		if ("2".equals(type)) {
			Map<String, double[]> days = new TreeMap<>();
			for (JsonObject share : shares) {
				double[] sums = days.computeIfAbsent(str(share, "transDate"), d -> new double[2]);
				sums[str(share, "mercNum").isEmpty() ? 1 : 0] += amount(share, "shareAmt");
			}
			List<JsonObject> rows = new ArrayList<>();
			days.forEach((day, sums) -> {
				JsonObject row = new JsonObject();
				row.addProperty("transDate", day);
				row.addProperty("merchantAmt", money(sums[0]));
				row.addProperty("agentAmt", money(sums[1]));
				rows.add(row);
			});
			sort(rows, "transDate", false, field(form, "dateSort"));
			JsonArray list = new JsonArray();
			rows.forEach(list::add);
			reply.add("shareDetailForMerchant", list);
			return reply;
		}
		boolean merchants = "0".equals(type);
		shares.removeIf(share -> str(share, "mercNum").isEmpty() == merchants);
		sort(shares, "shareAmt", true, field(form, "amountSort"));
		reply.addProperty("totalRec", shares.size());
		reply.add(merchants ? "shareDetailForMerchant" : "shareDetailForAgent", pageOf(shares, form, "indexNo", "pageSize"));
		return reply;
	}

	/**
	 * shareSettleQuery.dow / tradeAmountQuery.dow: the settled periods of agentNum, sorted by amountSort on
	 * {@code amountKey} when it is set, else by dateSort, paged → HistoryProfitListInfo / HistoryTradeListInfo.
	 */
	static Object settlements(Map<String, String> form, State state, String amountKey, String listKey) {
		List<JsonObject> rows = where(state.array("settlements"), "agentNum", field(form, "agentNum"));
		if (field(form, "amountSort").isEmpty()) {
			sort(rows, "settleDate", false, field(form, "dateSort"));
		} else {
			sort(rows, amountKey, true, field(form, "amountSort"));
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("totalRec", rows.size());
		reply.add(listKey, pageOf(rows, form, "indexNo", "pageSize"));
		return reply;
	}

	/** netMerchantQuery.dow: agentId's new merchants by month, newest first, paged → HistoryEntryNetList. */
	static Object netMerchants(Map<String, String> form, State state) {
		List<JsonObject> rows = where(state.array("netMerchants"), "agentId", field(form, "agentId"));
		sort(rows, "time", false, "desc");
		JsonObject reply = ok("查询成功");
		reply.addProperty("totalRec", rows.size());
		reply.add("merchantList", pageOf(rows, form, "indexNo", "pageSize"));
		return reply;
	}

	/** juniorPartnerQy.dow: the sub-partners of loginName, by registration time (sort), paged → PartnerListInfo. */
	static Object juniorPartners(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		if (account == null) {
			return fail("9002", "合作伙伴不存在");
		}
		List<JsonObject> children = where(state.array("accounts"), "parent", str(account, "userId"));
		sort(children, "regTime", false, field(form, "sort"));
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject child : children) {
			JsonObject profile = child.has("profile") ? child.getAsJsonObject("profile") : null;
			JsonObject row = new JsonObject();
			row.addProperty("loginName", str(child, "loginName"));
			row.addProperty("agentName", str(child, "agentName"));
			row.addProperty("province", str(profile, "cn_province"));
			row.addProperty("city", str(profile, "cn_city"));
			row.addProperty("regTime", str(child, "regTime"));
			rows.add(row);
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("totalRec", rows.size());
		reply.add("juniorPartnerEntity", pageOf(rows, form, "indexNo", "pageSize"));
		return reply;
	}

	/** A new partner's phone: a mobile number that no account has as login name yet. */
	static JsonObject checkNewPartner(String name, String phone, State state) {
		if (name.isEmpty() || !AccountEndpoints.isMobile(phone)) {
			return fail("1003", "请输入姓名和正确的手机号码");
		}
		return state.account(phone) == null ? null : fail("1005", "该手机号已注册");
	}

	/** nextLevelVail.dow: prePartnerName, nextPartnerName, phoneNum → a code for purpose "NL", sent by "SMS". */
	static Object nextLevelCode(Map<String, String> form, State state) {
		String phone = field(form, "phoneNum");
		JsonObject refusal = checkNewPartner(field(form, "nextPartnerName"), phone, state);
		if (refusal != null) {
			return refusal;
		}
		state.newSmsCode(phone, NEXT_LEVEL);
		return ok("短信验证码发送成功");
	}

	/**
	 * createNextLevelPartner.dow: nextPartnerName, sendCode (the "NL" code), phoneNum, agentId (the creator's
	 * userId), prePartnerName → a new account, login name = phone, "parent" = agentId.
	 */
	static Object createNextLevel(Map<String, String> form, State state) {
		String name = field(form, "nextPartnerName");
		String phone = field(form, "phoneNum");
		JsonObject parent = state.accountByUserId(field(form, "agentId"));
		JsonObject refusal = parent == null ? fail("9002", "合作伙伴不存在") : checkNewPartner(name, phone, state);
		if (refusal != null) {
			return refusal;
		}
		if (!state.useSmsCode(phone, NEXT_LEVEL, field(form, "sendCode"))) {
			return fail("1006", AccountEndpoints.WRONG_CODE);
		}
		long max = 100000;
		for (JsonElement e : state.array("accounts")) {
			max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "userId")));
		}
		String userId = String.valueOf(max + 1);
		JsonObject account = new JsonObject();
		account.addProperty("loginName", phone);
		account.addProperty("userId", userId);
		account.addProperty("agentNum", "AG" + userId);
		account.addProperty("agentName", name);
		account.addProperty("telephone", phone);
		account.addProperty("branchId", str(parent, "branchId"));
		account.addProperty("status", "ACTIVE");
		account.addProperty("regTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
		account.addProperty("parent", str(parent, "userId"));
		account.add("business", new JsonObject());
		state.array("accounts").add(account);
		return ok("注册下级业务员成功");
	}
}
