/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * The more area's calls: the settlement bank card (kept in the account's "profile": openAccount,
 * openAccountName, openBankId, cn_bankname), points history (seed key "integralDetails", rows of one
 * partner by "userId"), salesman ranking (seed key "ranks": one record per salesman with the three
 * ranked figures), announcements (seed key "notices", newest first) and feedback (kept under "feedbacks").
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cn.elrazo.ipartner.standin.Endpoint.fail;
import static cn.elrazo.ipartner.standin.Endpoint.field;
import static cn.elrazo.ipartner.standin.Endpoint.intField;
import static cn.elrazo.ipartner.standin.Endpoint.ok;
import static cn.elrazo.ipartner.standin.Endpoint.page;
import static cn.elrazo.ipartner.standin.State.amount;
import static cn.elrazo.ipartner.standin.State.findIn;
import static cn.elrazo.ipartner.standin.State.str;

public final class MoreEndpoints {

	private MoreEndpoints() {
	}

	public static void register(Map<String, Endpoint> endpoints) {
		endpoints.put("queryBank.dow", MoreEndpoints::queryBank);
		endpoints.put("updateBank.dow", MoreEndpoints::updateBank);
		endpoints.put("integralDetailList.dow", MoreEndpoints::integralDetails);
		endpoints.put("rankList.dow", MoreEndpoints::rankList);
		endpoints.put("noticeQuery.dow", MoreEndpoints::notices);
		endpoints.put("noticeQueryDetail.dow", MoreEndpoints::notice);
		endpoints.put("v4/feedbackAdd.dow", MoreEndpoints::addFeedback);
	}

	/** The account's profile (created empty when absent), or null when there is no such account. */
	private static JsonObject profile(State state, String loginName) {
		JsonObject account = state.account(loginName);
		if (account == null) {
			return null;
		}
		if (!account.has("profile")) {
			account.add("profile", new JsonObject());
		}
		return account.getAsJsonObject("profile");
	}

	/** queryBank.dow: loginName → OpenCardInfo, the settlement card on record. */
	static Object queryBank(Map<String, String> form, State state) {
		JsonObject profile = profile(state, field(form, "loginName"));
		if (profile == null) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("openAccount", str(profile, "openAccount"));
		reply.addProperty("openAccountName", str(profile, "openAccountName"));
		reply.addProperty("openBankId", str(profile, "openBankId"));
		reply.addProperty("openBankName", str(profile, "cn_bankname"));
		return reply;
	}

	/**
	 * updateBank.dow: loginName, openBankId (a BANK row's bankId or linkBankNum: the app sends the one it
	 * holds), openAccountName, openAccount (16-19 digits), telNum, codeMsg (the "BC" code sent to telNum).
	 */
	static Object updateBank(Map<String, String> form, State state) {
		JsonObject profile = profile(state, field(form, "loginName"));
		if (profile == null) {
			return fail("9002", "合作伙伴不存在");
		}
		String card = field(form, "openAccount");
		if (!card.matches("\\d{16,19}")) {
			return fail("3001", "银行账号格式不正确");
		}
		JsonObject bank = CommonEndpoints.bank(state, field(form, "openBankId"));
		if (bank == null) {
			return fail("3002", "开户银行不存在");
		}
		if (!state.useSmsCode(field(form, "telNum"), "BC", field(form, "codeMsg"))) {
			return fail("1006", AccountEndpoints.WRONG_CODE);
		}
		profile.addProperty("openAccount", card);
		profile.addProperty("openAccountName", field(form, "openAccountName"));
		profile.addProperty("openBankId", str(bank, "bankId"));
		profile.addProperty("cn_bankname", str(bank, "bankSumName"));
		return ok("修改成功");
	}

	/** integralDetailList.dow: agentId (the userId), fromSeq (1-based), pageSize → IntegralDetailListInfo. */
	static Object integralDetails(Map<String, String> form, State state) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("integralDetails")) {
			if (field(form, "agentId").equals(str(e.getAsJsonObject(), "userId"))) {
				rows.add(e);
			}
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("sumDatas", rows.size());
		reply.add("integralDetailList", page(rows, intField(form, "fromSeq", 1), intField(form, "pageSize", 10)));
		return reply;
	}

	/** rankList.dow: rankType (merchantNum, tradeAmount, integral) → the salesmen, highest first. */
	static Object rankList(Map<String, String> form, State state) {
		String type = field(form, "rankType");
		List<JsonObject> salesmen = new ArrayList<>();
		for (JsonElement e : state.array("ranks")) {
			JsonObject salesman = e.getAsJsonObject();
			if (!salesman.has(type)) {
				return fail("9001", "未知的排名类型：" + type);
			}
			salesmen.add(salesman);
		}
		salesmen.sort((a, b) -> Double.compare(amount(b, type), amount(a, type)));
		JsonArray rankList = new JsonArray();
		for (JsonObject salesman : salesmen) {
			JsonObject row = new JsonObject();
			row.addProperty("seq", String.valueOf(rankList.size() + 1));
			row.addProperty("agentName", str(salesman, "agentName"));
			row.addProperty("value", State.number(salesman, type));
			rankList.add(row);
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("totalRec", rankList.size());
		reply.add("rankList", rankList);
		return reply;
	}

	/** noticeQuery.dow: loginName, fromSeq (0-based, first row) and toSeq (row after the last) → AnnouncesInfo. */
	static Object notices(Map<String, String> form, State state) {
		if (state.account(field(form, "loginName")) == null) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonArray notices = state.array("notices");
		int from = intField(form, "fromSeq", 0);
		JsonArray rows = new JsonArray();
		for (JsonElement e : page(notices, from + 1, intField(form, "toSeq", from + 10) - from)) {
			JsonObject notice = e.getAsJsonObject();
			JsonObject row = new JsonObject();
			row.addProperty("noticeId", str(notice, "noticeId"));
			row.addProperty("noticeTitle", str(notice, "noticeTitle"));
			row.addProperty("noticeTime", str(notice, "createTime"));
			rows.add(row);
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("sumDatas", String.valueOf(notices.size()));
		reply.add("noticeBackResultParam", rows);
		return reply;
	}

	/** noticeQueryDetail.dow: noticeId → NoticeDetailInfo. */
	static Object notice(Map<String, String> form, State state) {
		JsonObject notice = findIn(state.array("notices"), "noticeId", field(form, "noticeId"));
		if (notice == null) {
			return fail("4001", "公告不存在");
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("noticeTitle", str(notice, "noticeTitle"));
		reply.addProperty("noticeContent", str(notice, "noticeContent"));
		reply.addProperty("createTime", str(notice, "createTime"));
		return reply;
	}

	/**
	 * v4/feedbackAdd.dow: loginName, suggestType (a FEEDBACK fbCode), suggestContent, title, isBack
	 * (No / Telephone / Email), teleEmail → kept under "feedbacks".
	 */
	static Object addFeedback(Map<String, String> form, State state) {
		if (state.account(field(form, "loginName")) == null) {
			return fail("9002", "合作伙伴不存在");
		}
		if (findIn(state.object("lists").getAsJsonArray("FEEDBACK"), "fbCode", field(form, "suggestType")) == null) {
			return fail("5001", "反馈类型不存在");
		}
		if (field(form, "suggestContent").isEmpty()) {
			return fail("5002", "反馈内容不能为空");
		}
		JsonObject feedback = new JsonObject();
		for (String key : new String[] { "loginName", "suggestType", "title", "suggestContent", "isBack", "teleEmail" }) {
			feedback.addProperty(key, field(form, key));
		}
		feedback.addProperty("createTime", State.now());
		state.array("feedbacks").add(feedback);
		return ok("提交成功");
	}
}
