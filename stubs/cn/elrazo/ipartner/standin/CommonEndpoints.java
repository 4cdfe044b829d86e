/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * Calls that several areas of the app share: the dictionaries of listQuery.dow (seed key "lists", one array
 * per queryType; PROCTY rows carry the id of their parent area, "000000" for provinces) and a partner's
 * details, findAgentInfo.dow (the account record and its "profile").
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static cn.elrazo.ipartner.standin.Endpoint.fail;
import static cn.elrazo.ipartner.standin.Endpoint.field;
import static cn.elrazo.ipartner.standin.Endpoint.ok;
import static cn.elrazo.ipartner.standin.State.findIn;
import static cn.elrazo.ipartner.standin.State.str;

public final class CommonEndpoints {

	private CommonEndpoints() {
	}

	public static void register(Map<String, Endpoint> endpoints) {
		endpoints.put("listQuery.dow", CommonEndpoints::listQuery);
		endpoints.put("findAgentInfo.dow", CommonEndpoints::findAgentInfo);
	}

	/** queryType picks the dictionary; for PROCTY, queryparam is the parent area's id. */
	static Object listQuery(Map<String, String> form, State state) {
		String type = field(form, "queryType");
		JsonObject lists = state.object("lists");
		if (!lists.has(type)) {
			return fail("9001", "未知的查询类型：" + type);
		}
		JsonArray rows = new JsonArray();
		for (JsonElement row : lists.getAsJsonArray(type)) {
			if (!"PROCTY".equals(type) || field(form, "queryparam").equals(str(row.getAsJsonObject(), "parent"))) {
				rows.add(row);
			}
		}
		return listReply("listMap", rows);
	}

	/** A list reply: the rows under listKey and their number as sumDatas. */
	static JsonObject listReply(String listKey, JsonArray rows) {
		JsonObject reply = ok("查询成功");
		reply.add(listKey, rows);
		reply.addProperty("sumDatas", String.valueOf(rows.size()));
		return reply;
	}

	/** The display name of a dictionary row: the row of lists[type] whose codeKey is code. */
	static String listName(State state, String type, String codeKey, String code, String nameKey) {
		JsonArray rows = state.object("lists").getAsJsonArray(type);
		return str(rows == null ? null : findIn(rows, codeKey, code), nameKey);
	}

	/** The BANK dictionary row whose bankId or linkBankNum is id (the app's pickers send linkBankNum), else null. */
	static JsonObject bank(State state, String id) {
		JsonArray banks = state.object("lists").getAsJsonArray("BANK");
		JsonObject bank = findIn(banks, "bankId", id);
		return bank != null ? bank : findIn(banks, "linkBankNum", id);
	}

	/** The partner with the login name: the keys of both UserInfoBean and AgentInfo. */
	static Object findAgentInfo(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		if (account == null) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonObject reply = ok("查询成功");
		if (account.has("profile")) {
			for (Map.Entry<String, JsonElement> entry : account.getAsJsonObject("profile").entrySet()) {
				reply.add(entry.getKey(), entry.getValue());
			}
			// The profile keeps the bank under openBankId; the app reads it here as bank_id.
			reply.addProperty("bank_id", str(account.getAsJsonObject("profile"), "openBankId"));
		}
		reply.addProperty("id", str(account, "userId"));
		reply.addProperty("agentId", str(account, "agentId"));
		reply.addProperty("branchId", str(account, "branchId"));
		reply.addProperty("loginName", str(account, "loginName"));
		reply.addProperty("agentName", str(account, "agentName"));
		reply.addProperty("telehpone", str(account, "telephone"));
		reply.addProperty("regTime", str(account, "regTime"));
		reply.addProperty("sumDatas", "1");
		return reply;
	}
}
