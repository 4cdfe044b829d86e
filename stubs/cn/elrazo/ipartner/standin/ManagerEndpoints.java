/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * The manager area's calls: a partner's merchants (seed key "merchants"), their details, the partner's
 * terminals (seed key "terminals") and binding a terminal to a merchant.
 *
 * Merchant record: mercNum, mercId, mercName, businessType ("QPOS" / "POS"), status, appleDate
 * ("yyyy-MM-dd HH:mm:ss"), agentNum (the partner's), "qpos" (ApplyMercQposInfo keys, as posted to
 * v6/addMerchantQpos.dow) or "pos" (provName, cityName, address, branchName, busLinkName, busLinkTel).
 * status is what MerchantListAdapter and MerchantInfoActivity branch on: UNCHECK (待审核), CHECKED
 * (审核通过), BACK (审核退回: a QPOS merchant may be changed and sent again), REFUSE (审核拒绝).
 *
 * Terminal record: machineTerminalId, terminalModel (as shown: Qpos2.0, Qpos3.0, Qpos3.2, D180), status
 * (as shown: 未激活 before binding, 正常, 注销), agentNum, mercNum ("" when unbound), merchantCnName,
 * agentBindTime (when the partner got it; binding sets it to the binding time), isTerminalByMerchant
 * ("是" when bound, else "否"). The app filters by the codes 10A... of HomeTermFragment's pickers.
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static cn.elrazo.ipartner.standin.Endpoint.fail;
import static cn.elrazo.ipartner.standin.Endpoint.field;
import static cn.elrazo.ipartner.standin.Endpoint.intField;
import static cn.elrazo.ipartner.standin.Endpoint.ok;
import static cn.elrazo.ipartner.standin.Endpoint.page;
import static cn.elrazo.ipartner.standin.State.findIn;
import static cn.elrazo.ipartner.standin.State.str;

public final class ManagerEndpoints {

	/** HomeTermFragment's picker codes → the status and model texts the terminal records hold. */
	static final Map<String, String> STATUS = Map.of("10A", "正常", "10B", "注销");
	static final Map<String, String> MODEL = Map.of("10A", "Qpos2.0", "10B", "Qpos3.0", "10C", "Qpos3.2", "10D", "D180");

	private ManagerEndpoints() {
	}

	public static void register(Map<String, Endpoint> endpoints) {
		endpoints.put("queryMerInfoList.dow", ManagerEndpoints::merchantList);
		endpoints.put("appPosMercQuery.dow", ManagerEndpoints::posMerchant);
		endpoints.put("v4/getMerchantQpos.dow", ManagerEndpoints::qposMerchant);
		endpoints.put("queryAgentTermQpos.dow", ManagerEndpoints::terminalList);
		endpoints.put("merBindingQpos.dow", ManagerEndpoints::bindTerminal);
	}

	/**
	 * queryMerInfoList.dow: agentNum's merchants whose name contains mercName (and of businessType when
	 * given), by application date, newest first when orderSign is "desc" → MercListInfo.
	 */
	static Object merchantList(Map<String, String> form, State state) {
		String name = field(form, "mercName");
		String type = field(form, "businessType");
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : state.array("merchants")) {
			JsonObject m = e.getAsJsonObject();
			if (str(m, "agentNum").equals(field(form, "agentNum")) && str(m, "mercName").contains(name)
					&& (type.isEmpty() || type.equals(str(m, "businessType")))) {
				found.add(m);
			}
		}
		Comparator<JsonObject> byDate = Comparator.comparing(m -> str(m, "appleDate"));
		found.sort("desc".equals(field(form, "orderSign")) ? byDate.reversed() : byDate);
		JsonArray rows = new JsonArray();
		for (JsonObject m : found) {
			JsonObject row = new JsonObject();
			for (String key : new String[] { "agentNum", "appleDate", "businessType", "mercName", "mercNum", "status" }) {
				row.addProperty(key, str(m, key));
			}
			rows.add(row);
		}
		return listReply(rows, "totalRec", "merList", intField(form, "indexNo", 1), intField(form, "pageSize", 10));
	}

	/** appPosMercQuery.dow: loginName's merchant mercNum → MercPosBean (mercName and the "pos" keys). */
	static Object posMerchant(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		JsonObject merchant = merchant(state, field(form, "mercNum"), account);
		if (merchant == null) {
			return fail("6001", "商户不存在");
		}
		JsonObject reply = ok("查询成功");
		if (merchant.has("pos")) {
			for (Map.Entry<String, JsonElement> entry : merchant.getAsJsonObject("pos").entrySet()) {
				reply.add(entry.getKey(), entry.getValue());
			}
		}
		reply.addProperty("mercName", str(merchant, "mercName"));
		return reply;
	}

	/**
	 * v4/getMerchantQpos.dow: mercId (the app sends the merchant's mercNum under this key) → MercQPOSBean
	 * whose result is the stored application with the merchant's id, name, status, the partner's
	 * branch and the area and bank names, with its goods levels and rate from the seed's "goods" and
	 * "fees" (so that "立即修改" opens the application filled in); no "qpos" record → no result.
	 */
	static Object qposMerchant(Map<String, String> form, State state) {
		String id = field(form, "mercId");
		JsonObject merchant = findIn(state.array("merchants"), "mercNum", id);
		if (merchant == null) {
			merchant = findIn(state.array("merchants"), "mercId", id);
		}
		if (merchant == null) {
			return fail("6001", "商户不存在");
		}
		JsonObject reply = ok("查询成功");
		if (merchant.has("qpos")) {
			JsonObject result = merchant.getAsJsonObject("qpos").deepCopy();
			result.addProperty("mercId", str(merchant, "mercId"));
			result.addProperty("mercName", str(merchant, "mercName"));
			result.addProperty("merStatus", str(merchant, "status"));
			result.addProperty("branchId", str(state.accountByAgentNum(str(merchant, "agentNum")), "branchId"));
			for (String key : new String[] { "manaProvince", "manaCity", "manaCounty", "openBankProvince",
					"openBankCity", "openBankDistrict" }) {
				result.addProperty(key + "Cn", CommonEndpoints.listName(state, "PROCTY", "id", str(result, key), "pro_name"));
			}
			result.addProperty("openBankCn", CommonEndpoints.listName(state, "BANK", "bankId", str(result, "openBank"),
					"bankSumName"));
			reply.add("result", result);
			JsonArray goods = state.array("goods");
			for (JsonElement e : goods) {
				if (str(e.getAsJsonObject(), "parentId").isEmpty()
						&& str(e.getAsJsonObject(), "scopeId").equals(str(result, "sellCommSerOne"))) {
					reply.add("oneLevel", e);
				}
			}
			reply.add("twoLevel", findIn(goods, "id", str(result, "sellCommSerTwo")));
			reply.add("threeLevel", findIn(goods, "id", str(result, "sellCommSerThree")));
			reply.add("feedRateList", findIn(state.array("fees"), "feeCode", str(result, "rateCode")));
		}
		return reply;
	}

	/**
	 * queryAgentTermQpos.dow: the terminals of the partner agentId (its userId) bound to a merchant
	 * number containing merchantNo, of terminalStatus / terminalType (codes, "" = all) → BindedTermListInfo.
	 */
	static Object terminalList(Map<String, String> form, State state) {
		String agentNum = str(state.accountByUserId(field(form, "agentId")), "agentNum");
		String status = STATUS.getOrDefault(field(form, "terminalStatus"), "");
		String model = MODEL.getOrDefault(field(form, "terminalType"), "");
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("terminals")) {
			JsonObject t = e.getAsJsonObject();
			if (!agentNum.isEmpty() && agentNum.equals(str(t, "agentNum"))
					&& str(t, "mercNum").contains(field(form, "merchantNo"))
					&& (status.isEmpty() || status.equals(str(t, "status")))
					&& (model.isEmpty() || model.equals(str(t, "terminalModel")))) {
				rows.add(t);
			}
		}
		return listReply(rows, "count", "result", intField(form, "pageNumber", 1), intField(form, "pageSize", 10));
	}

	/** merBindingQpos.dow: binds the partner agentId's unbound terminal machineTerminalId to its merchant merchantNo. */
	static Object bindTerminal(Map<String, String> form, State state) {
		JsonObject account = state.accountByUserId(field(form, "agentId"));
		JsonObject merchant = merchant(state, field(form, "merchantNo"), account);
		if (merchant == null) {
			return fail("6001", "商户不存在");
		}
		JsonObject terminal = findIn(state.array("terminals"), "machineTerminalId", field(form, "machineTerminalId"));
		if (terminal == null || !str(terminal, "agentNum").equals(str(account, "agentNum"))) {
			return fail("6002", "终端不存在");
		}
		if (!str(terminal, "mercNum").isEmpty()) {
			return fail("6003", "该终端已绑定商户");
		}
		terminal.addProperty("mercNum", str(merchant, "mercNum"));
		terminal.addProperty("merchantCnName", str(merchant, "mercName"));
		terminal.addProperty("agentBindTime", State.now());
		terminal.addProperty("status", "正常");
		terminal.addProperty("isTerminalByMerchant", "是");
		return ok("绑定成功");
	}

	/** A list's reply: its size under totalKey, and the page of size rows from the 1-based row start under listKey. */
	static JsonObject listReply(JsonArray rows, String totalKey, String listKey, int start, int size) {
		JsonObject reply = ok("查询成功");
		reply.addProperty(totalKey, rows.size());
		reply.add(listKey, page(rows, start, size));
		return reply;
	}

	/** The merchant with this mercNum when it is the account's, else null. */
	static JsonObject merchant(State state, String mercNum, JsonObject account) {
		JsonObject merchant = findIn(state.array("merchants"), "mercNum", mercNum);
		return merchant == null || !str(merchant, "agentNum").equals(str(account, "agentNum")) ? null : merchant;
	}
}
