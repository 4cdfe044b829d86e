/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * The fortune area's calls. Seed keys: "profits" (one share of one day: a merchant's when mercNum is set,
 * else a sub-partner's), "settlements" (one settled period: its trade amount and its profit) and
 * "netMerchants" (new merchants of one month). Sub-partners are account records whose "parent" is the
 * creator's userId. Sorts: a sort key sent as "desc" sorts that way, any other non-empty value ascending.
 *
 * Buying terminals: "terminalCatalogue" (the terminals on sale; the path of each one's picture is pictureDow +
 * pictureOne, answered by StandInServer with one placeholder), "deliveryAddresses" (a partner's courier
 * address, owner = login name, and a branch's pickup address, owner = branchId) and "orders" (a partner's
 * purchase orders: status UNPAYED → UNSEND (paid) → FINISHED, or BACK; isback "y" once a refund is asked;
 * termDetail holds termTid and purchaseNum, the rest comes from the catalogue). The banks a card can be
 * bound with are the "BANK" dictionary of listQuery. Made at run time: "boundCards" (a partner's card
 * bound by frontBankCardValidate) and "payments" (one SMS payment of an order, code purpose "PAY").
 */
package cn.elrazo.ipartner.standin;

import cn.elrazo.ipartner.util.Validator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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
		endpoints.put("v5/terminal.dow", FortuneEndpoints::catalogue);
		endpoints.put("distributionInfo.dow", FortuneEndpoints::distributionInfo);
		endpoints.put("purchaseOrdSub.dow", FortuneEndpoints::submitOrder);
		endpoints.put("prchaseOrdList.dow", FortuneEndpoints::orderList);
		endpoints.put("v2/deleteTerminalOrder.dow", FortuneEndpoints::deleteOrder);
		endpoints.put("purOrdDetails.dow", FortuneEndpoints::orderDetail);
		endpoints.put("applyBack.dow", FortuneEndpoints::applyBack);
		endpoints.put("getBankValOrd.dow", FortuneEndpoints::checkBankCard);
		endpoints.put("v5/authBank.dow", FortuneEndpoints::authBanks);
		endpoints.put("frontBankCardValidate.dow", FortuneEndpoints::bindBankCard);
		endpoints.put("fastPayToken.dow", FortuneEndpoints::prePay);
		endpoints.put("fastPayRestCode.dow", FortuneEndpoints::resendPayCode);
		endpoints.put("fastPayByJQB.dow", FortuneEndpoints::pay);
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

	/** One more than the highest number after {@code prefix} in {@code key} of the records (100001 at first). */
	static String nextNumber(JsonArray list, String key, String prefix) {
		long max = 100000;
		for (JsonElement e : list) {
			String value = str(e.getAsJsonObject(), key);
			if (value.startsWith(prefix) && value.substring(prefix.length()).matches("\\d+")) {
				max = Math.max(max, Long.parseLong(value.substring(prefix.length())));
			}
		}
		return prefix + (max + 1);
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
			// A region the stand-in has no value for is left out of the row, as the app reads a missing one.
			if (!str(profile, "cn_province").isEmpty()) {
				row.addProperty("province", str(profile, "cn_province"));
			}
			if (!str(profile, "cn_city").isEmpty()) {
				row.addProperty("city", str(profile, "cn_city"));
			}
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
		if (name.isEmpty() || !Validator.isMobileNumber(phone)) {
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
		String userId = nextNumber(state.array("accounts"), "userId", "");
		JsonObject account = new JsonObject();
		account.addProperty("loginName", phone);
		account.addProperty("userId", userId);
		account.addProperty("agentNum", "AG" + userId);
		account.addProperty("agentName", name);
		account.addProperty("telephone", phone);
		account.addProperty("branchId", str(parent, "branchId"));
		account.addProperty("status", "ACTIVE");
		account.addProperty("regTime", State.now());
		account.addProperty("parent", str(parent, "userId"));
		account.add("business", new JsonObject());
		state.array("accounts").add(account);
		return ok("注册下级业务员成功");
	}

	/** v5/terminal.dow: busType, termMod (either may be "") → TerminalListBean, the catalogue's matching terminals. */
	static Object catalogue(Map<String, String> form, State state) {
		JsonArray list = new JsonArray();
		for (JsonElement e : state.array("terminalCatalogue")) {
			JsonObject terminal = e.getAsJsonObject();
			if ((field(form, "busType").isEmpty() || field(form, "busType").equals(str(terminal, "busType")))
					&& (field(form, "termMod").isEmpty() || field(form, "termMod").equals(str(terminal, "termMod")))) {
				list.add(terminal);
			}
		}
		JsonObject reply = ok("查询成功");
		reply.add("listTermType", list);
		return reply;
	}

	/** Whether the path (as after /agent-inferserver/) is a catalogue terminal's picture, pictureDow + pictureOne. */
	static boolean isPicture(State state, String path) {
		for (JsonElement e : state.array("terminalCatalogue")) {
			if (path.equals(str(e.getAsJsonObject(), "pictureDow") + str(e.getAsJsonObject(), "pictureOne"))) {
				return true;
			}
		}
		return false;
	}

	/** The address record of the owner (login name or branchId) as a SendGoodsInfoBean, {} when none. */
	static JsonObject address(State state, String owner) {
		JsonObject found = State.findIn(state.array("deliveryAddresses"), "owner", owner);
		return found == null ? new JsonObject() : found.deepCopy();
	}

	/** distributionInfo.dow: loginName → DistributionInfoBean: the partner's courier address and its branch's pickup address. */
	static Object distributionInfo(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		if (account == null) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("loginName", str(account, "loginName"));
		reply.add("expressDistributionInfo", address(state, str(account, "loginName")));
		reply.add("branchDistributionInfo", address(state, str(account, "branchId")));
		return reply;
	}

	/** The name of an area code of the PROCTY dictionary, or the code itself. */
	static String areaName(State state, String code) {
		JsonObject area = State.findIn(state.object("lists").getAsJsonArray("PROCTY"), "priority_num", code);
		return area == null ? code : str(area, "pro_name");
	}

	/**
	 * purchaseOrdSub.dow: loginName, payType (TOPAY pickup / ALIPAY courier), the receiver and address
	 * (area codes), termDetail ({"termDetail":[{termType, termCnt, amt}]}) → a new UNPAYED order, priced
	 * from the catalogue → ConfirmOrderResponseBean.
	 */
	static Object submitOrder(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		if (account == null) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonArray terminals = new JsonArray();
		double sum = 0;
		int total = 0;
		for (JsonElement e : JsonParser.parseString(field(form, "termDetail")).getAsJsonObject().getAsJsonArray("termDetail")) {
			JsonObject terminal = State.findIn(state.array("terminalCatalogue"), "termTid", str(e.getAsJsonObject(), "termType"));
			int count = (int) amount(e.getAsJsonObject(), "termCnt");
			if (terminal == null || count < 1) {
				return fail("3001", "机具或数量有误");
			}
			JsonObject line = new JsonObject();
			line.addProperty("termTid", str(terminal, "termTid"));
			line.addProperty("purchaseNum", count);
			terminals.add(line);
			sum += amount(terminal, "termPrice") * count;
			total += count;
		}
		if (total == 0) {
			return fail("3001", "请选择要采购的机具");
		}
		JsonObject order = new JsonObject();
		order.addProperty("orderTermNum", nextNumber(state.array("orders"), "orderTermNum", "PO"));
		order.addProperty("loginName", str(account, "loginName"));
		order.addProperty("appTime", State.now());
		order.addProperty("sendType", "TOPAY".equals(field(form, "payType")) ? "ONE" : "TWO");
		order.addProperty("payType", field(form, "payType"));
		order.addProperty("status", "UNPAYED");
		order.addProperty("payStatus", "UNPAY");
		order.addProperty("sumAmt", money(sum));
		order.addProperty("total", String.valueOf(total));
		for (String key : new String[] { "province", "city", "district" }) {
			order.addProperty(key, areaName(state, field(form, key)));
		}
		for (String key : new String[] { "sendAddress", "reseiveName", "reseiveTel" }) {
			order.addProperty(key, field(form, key));
		}
		order.add("termDetail", terminals);
		state.array("orders").add(order);
		JsonObject reply = ok("下单成功");
		reply.addProperty("orderTermNum", str(order, "orderTermNum"));
		reply.addProperty("appTime", str(order, "appTime"));
		reply.addProperty("isBankCard", boundCard(state, str(account, "agentNum")) == null ? "0" : "1");
		return reply;
	}

	/** prchaseOrdList.dow: loginName, startingNum, branches, sorting → HistoryOrderListBean, by appTime. */
	static Object orderList(Map<String, String> form, State state) {
		List<JsonObject> orders = where(state.array("orders"), "loginName", field(form, "loginName"));
		sort(orders, "appTime", false, field(form, "sorting"));
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject order : orders) {
			JsonObject row = order.deepCopy();
			row.remove("termDetail");
			rows.add(row);
		}
		JsonObject reply = ok("查询成功");
		reply.addProperty("totalRec", String.valueOf(rows.size()));
		reply.add("purchaseOrdSubEntity", pageOf(rows, form, "startingNum", "branches"));
		return reply;
	}

	/** The order with the number when it belongs to the account, else null. */
	static JsonObject order(State state, String number, JsonObject account) {
		JsonObject order = State.findIn(state.array("orders"), "orderTermNum", number);
		return order == null || account == null || !str(account, "loginName").equals(str(order, "loginName")) ? null : order;
	}

	/** v2/deleteTerminalOrder.dow: agentId (userId), terminalNo (the order number): an unpaid order goes. */
	static Object deleteOrder(Map<String, String> form, State state) {
		JsonObject order = order(state, field(form, "terminalNo"), state.accountByUserId(field(form, "agentId")));
		if (order == null || !"UNPAYED".equals(str(order, "status"))) {
			return fail("3002", "只能删除未支付的订单");
		}
		state.array("orders").remove(order);
		return ok("订单已删除");
	}

	/** purOrdDetails.dow: loginName, orderTermNum → OrderDetailBean, its terminals from the catalogue. */
	static Object orderDetail(Map<String, String> form, State state) {
		JsonObject order = order(state, field(form, "orderTermNum"), state.account(field(form, "loginName")));
		if (order == null) {
			return fail("3003", "订单不存在");
		}
		JsonObject reply = ok("查询成功");
		for (Map.Entry<String, JsonElement> entry : order.entrySet()) {
			reply.add(entry.getKey(), entry.getValue());
		}
		JsonArray terminals = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("termDetail")) {
			JsonObject terminal = State.findIn(state.array("terminalCatalogue"), "termTid", str(e.getAsJsonObject(), "termTid")).deepCopy();
			terminal.add("purchaseNum", e.getAsJsonObject().get("purchaseNum"));
			terminals.add(terminal);
		}
		reply.add("termDetail", terminals);
		return reply;
	}

	/** applyBack.dow: agentId (userId), orderTermNum: a paid, unsent order is marked isback "y". */
	static Object applyBack(Map<String, String> form, State state) {
		JsonObject order = order(state, field(form, "orderTermNum"), state.accountByUserId(field(form, "agentId")));
		if (order == null || !"UNSEND".equals(str(order, "status")) || "y".equals(str(order, "isback"))) {
			return fail("3004", "该订单不能申请退款");
		}
		order.addProperty("isback", "y");
		return ok("退款申请已提交");
	}

	static JsonObject boundCard(State state, String agentNum) {
		return State.findIn(state.array("boundCards"), "agentNum", agentNum);
	}

	/**
	 * getBankValOrd.dow: agentNum, "" (the order number), txType → CheckBankAuthBean: with a bound card
	 * status "0" / ordDtatus "01" and the card (the app goes to the SMS payment), else status "1" and the
	 * partner's ID number (the app goes to the bank-card authentication).
	 */
	static Object checkBankCard(Map<String, String> form, State state) {
		JsonObject account = state.accountByAgentNum(field(form, "agentNum"));
		if (account == null || order(state, field(form, "#2"), account) == null) {
			return fail("3003", "订单不存在");
		}
		JsonObject card = boundCard(state, str(account, "agentNum"));
		JsonObject result = new JsonObject();
		result.addProperty("agentNum", str(account, "agentNum"));
		result.addProperty("status", card == null ? "1" : "0");
		result.addProperty("ordDtatus", card == null ? "" : "01");
		result.addProperty("idcardNo", card == null ? str(account.getAsJsonObject("profile"), "idCard") : str(card, "idcardNo"));
		result.addProperty("mobileno", str(card, "mobileNo"));
		result.addProperty("bankNo", str(card, "bankNo"));
		result.addProperty("userName", str(card, "name"));
		JsonObject reply = ok("查询成功");
		reply.add("resResult", result);
		return reply;
	}

	/** v5/authBank.dow → BanksBean: the BANK dictionary. */
	static Object authBanks(Map<String, String> form, State state) {
		JsonObject reply = ok("查询成功");
		reply.add("listMap", state.object("lists").getAsJsonArray("BANK"));
		return reply;
	}

	/**
	 * frontBankCardValidate.dow: agentNum, bankNo (card), name, idcardtype, idcardNo, bankId (a BANK
	 * linkBankNum), mobileNo → the partner's bound card (replacing an earlier one) → BankAuthBean.
	 */
	static Object bindBankCard(Map<String, String> form, State state) {
		JsonObject account = state.accountByAgentNum(field(form, "agentNum"));
		if (account == null) {
			return fail("9002", "合作伙伴不存在");
		}
		if (State.findIn(state.object("lists").getAsJsonArray("BANK"), "linkBankNum", field(form, "bankId")) == null
				|| !field(form, "bankNo").matches("\\d{12,19}") || !Validator.isMobileNumber(field(form, "mobileNo"))) {
			return fail("3005", "银行卡信息有误");
		}
		JsonObject card = new JsonObject();
		for (String key : new String[] { "agentNum", "bankNo", "name", "idcardNo", "bankId", "mobileNo" }) {
			card.addProperty(key, field(form, key));
		}
		state.array("boundCards").remove(boundCard(state, field(form, "agentNum")));
		state.array("boundCards").add(card);
		JsonObject reply = ok("银行卡验证成功");
		reply.addProperty("agentNum", str(account, "agentNum"));
		reply.addProperty("callBackType", "0");
		return reply;
	}

	/**
	 * fastPayToken.dow: loginName, orderNo (the order number), realName, "" (card), mobileNo, "" (ID
	 * number) → a payment of the unpaid order and an SMS code to mobileNo → PrePayResultBean (its ordNo).
	 */
	static Object prePay(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		JsonObject order = order(state, field(form, "orderNo"), account);
		if (order == null || !"UNPAY".equals(str(order, "payStatus"))) {
			return fail("3006", "订单不存在或已支付");
		}
		JsonObject payment = new JsonObject();
		payment.addProperty("payOrderNo", nextNumber(state.array("payments"), "payOrderNo", "PAY"));
		payment.addProperty("orderTermNum", str(order, "orderTermNum"));
		payment.addProperty("mobileNo", field(form, "mobileNo"));
		state.array("payments").add(payment);
		state.newSmsCode(field(form, "mobileNo"), "PAY");
		JsonObject reply = ok("验证码已发送");
		reply.addProperty("ordNo", str(payment, "payOrderNo"));
		reply.addProperty("agentNum", str(account, "agentNum"));
		return reply;
	}

	/** fastPayRestCode.dow: payOrderNo → a new SMS code for the payment. */
	static Object resendPayCode(Map<String, String> form, State state) {
		JsonObject payment = State.findIn(state.array("payments"), "payOrderNo", field(form, "payOrderNo"));
		if (payment == null) {
			return fail("3007", "支付订单不存在");
		}
		state.newSmsCode(str(payment, "mobileNo"), "PAY");
		return ok("验证码已发送");
	}

	/** fastPayByJQB.dow: loginName, payOrderNo, agentNum, "" (price), smsCode → the order is paid (UNSEND, PAYED). */
	static Object pay(Map<String, String> form, State state) {
		JsonObject payment = State.findIn(state.array("payments"), "payOrderNo", field(form, "payOrderNo"));
		if (payment == null) {
			return fail("3007", "支付订单不存在");
		}
		if (!state.useSmsCode(str(payment, "mobileNo"), "PAY", field(form, "smsCode"))) {
			return fail("1006", AccountEndpoints.WRONG_CODE);
		}
		JsonObject order = State.findIn(state.array("orders"), "orderTermNum", str(payment, "orderTermNum"));
		order.addProperty("status", "UNSEND");
		order.addProperty("payStatus", "PAYED");
		order.addProperty("payOrderNum", str(payment, "payOrderNo"));
		JsonObject reply = ok("支付成功");
		reply.addProperty("ordNo", str(payment, "payOrderNo"));
		reply.addProperty("agentNum", field(form, "agentNum"));
		return reply;
	}
}
