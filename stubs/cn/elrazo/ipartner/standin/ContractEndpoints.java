/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * The contract area's calls: a partner opening his own business (status, identity check, details and
 * pictures, kept in the account record's "profile" and "business"), and merchant applications (form ids,
 * goods levels, fees, duplicate check, pictures, QPOS and POS submit, picture sync).
 *
 * Seed keys: "qualifyPics" (picture lists per appFormType; a picture with "mercType" is asked only for
 * those company types), "goods" (goods levels: a first level lists the company types it serves in
 * "comTypes", lower levels name their parent's code in "parentId"), "fees" (rates per first-level code and
 * stanType). Kept at run time: "formIds" (a counter per businessType), "uploads" (one entry per uploaded
 * picture: size and file name), "pictureSyncs" (the picture sets synced per merchant) and the merchant
 * records of "merchants", shared with the Manager tab's calls.
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static cn.elrazo.ipartner.standin.Endpoint.fail;
import static cn.elrazo.ipartner.standin.Endpoint.field;
import static cn.elrazo.ipartner.standin.Endpoint.ok;
import static cn.elrazo.ipartner.standin.State.findIn;
import static cn.elrazo.ipartner.standin.State.str;

public final class ContractEndpoints {

	/** Form fields every call carries; the rest of a merchant application is kept as posted. */
	private static final List<String> PROTOCOL = Arrays.asList("sysSource", "sysVerNumber", "interType", "verNo",
			"txDate", "signature", "id");

	private ContractEndpoints() {
	}

	public static void register(Map<String, Endpoint> endpoints) {
		endpoints.put("partnerBusinessStatus.dow", ContractEndpoints::businessStatus);
		endpoints.put("appCheckBusyRel.dow", ContractEndpoints::checkBusyRel);
		endpoints.put("checkIdCard.dow", ContractEndpoints::checkIdCard);
		endpoints.put("resourcePicQuery.dow", (form, state) -> pictures(state, "QPOSBUSAPP", "", "param"));
		endpoints.put("updateAgentInfo.dow", ContractEndpoints::updateAgentInfo);
		endpoints.put("uploadPicture.dow", ContractEndpoints::uploadPicture);
		endpoints.put("getId.dow", ContractEndpoints::getId);
		endpoints.put("sellCommSerOne.dow", ContractEndpoints::goodsFirstLevel);
		endpoints.put("sellCommSerTwoThree.dow", ContractEndpoints::goodsLowerLevel);
		endpoints.put("getFeeCate.dow", ContractEndpoints::fees);
		endpoints.put("isrepeat.dow", ContractEndpoints::isRepeat);
		endpoints.put("picture.dow", (form, state) -> pictures(state, field(form, "appFormType"),
				field(form, "mercType"), "listPic"));
		endpoints.put("v6/addMerchantQpos.dow", ContractEndpoints::addMerchantQpos);
		endpoints.put("v6/reAddMerchantQpos.dow", ContractEndpoints::reAddMerchantQpos);
		endpoints.put("sysPicNetQpos.dow", ContractEndpoints::syncPictures);
		endpoints.put("appPosMercReg.dow", ContractEndpoints::addMerchantPos);
	}

	/** The account's entry for one business ("QPOS" / "POS") of its "business" object, or null. */
	static JsonObject business(JsonObject account, String type) {
		JsonObject business = account.getAsJsonObject("business");
		return business == null ? null : business.getAsJsonObject(type);
	}

	/** partnerBusinessStatus.dow: type, agentId (userId) → ResResult.status: none (not opened) or busCheckSta. */
	static Object businessStatus(Map<String, String> form, State state) {
		JsonObject account = state.accountByUserId(field(form, "agentId"));
		if (account == null) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonObject business = business(account, field(form, "type"));
		JsonObject reply = ok(business == null ? "业务未开通" : "查询成功");
		if (business != null) {
			reply.addProperty("status", str(business, "busCheckSta"));
		}
		return reply;
	}

	/**
	 * appCheckBusyRel.dow: loginName, type → the partner's submitted details (AgentInfo) with the audit's
	 * check time and remark, for fixing a returned application.
	 */
	static Object checkBusyRel(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		JsonObject business = account == null ? null : business(account, field(form, "type"));
		if (business == null || !account.has("profile")) {
			return fail("9007", "未找到业务申请记录");
		}
		JsonObject profile = account.getAsJsonObject("profile");
		JsonObject reply = (JsonObject) CommonEndpoints.findAgentInfo(form, state);
		reply.addProperty("provinceName", str(profile, "cn_province"));
		reply.addProperty("cityName", str(profile, "cn_city"));
		reply.addProperty("districtName", str(profile, "cn_district"));
		reply.addProperty("bank", str(profile, "cn_bankname"));
		reply.addProperty("comTel", str(profile, "recomment_telephone"));
		reply.addProperty("checkTime", str(business, "checkTime"));
		reply.addProperty("remark", str(business, "remark"));
		return reply;
	}

	/** checkIdCard.dow: name, idNum. An id number on record under another name is refused with "error". */
	static Object checkIdCard(Map<String, String> form, State state) {
		for (JsonElement e : state.array("accounts")) {
			JsonObject account = e.getAsJsonObject();
			JsonObject profile = account.getAsJsonObject("profile");
			if (field(form, "idNum").equalsIgnoreCase(str(profile, "idCard"))
					&& !field(form, "name").equals(str(account, "agentName"))) {
				return fail("9008", "error");
			}
		}
		return ok("校验成功");
	}

	/**
	 * updateAgentInfo.dow: the partner's details (id = userId, loginName ...). Writes them into the account
	 * record's "profile" (with the display names of the area and bank codes) and puts the QPOS business
	 * under review (TOCHECK).
	 */
	static Object updateAgentInfo(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		if (account == null || !field(form, "id").equals(str(account, "userId"))) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonObject profile = account.has("profile") ? account.getAsJsonObject("profile") : new JsonObject();
		for (String key : new String[] { "idCard", "qqMsg", "email", "province", "city", "district", "address",
				"sosLinkName", "sosLinkTel", "industry", "position", "education", "openAccountName", "openBankId",
				"openAccount" }) {
			profile.addProperty(key, field(form, key));
		}
		profile.addProperty("recomment_telephone", field(form, "telehpone"));
		profile.addProperty("cn_province", CommonEndpoints.listName(state, "PROCTY", "priority_num", field(form, "province"), "pro_name"));
		profile.addProperty("cn_city", CommonEndpoints.listName(state, "PROCTY", "priority_num", field(form, "city"), "pro_name"));
		profile.addProperty("cn_district", CommonEndpoints.listName(state, "PROCTY", "priority_num", field(form, "district"), "pro_name"));
		JsonObject bank = CommonEndpoints.bank(state, field(form, "openBankId"));
		if (bank != null) {
			profile.addProperty("openBankId", str(bank, "bankId"));
		}
		profile.addProperty("cn_bankname", str(bank, "bankSumName"));
		for (String key : new String[] { "cn_industry", "cn_position", "cn_education" }) {
			profile.addProperty(key, str(profile, key));
		}
		account.add("profile", profile);
		account.addProperty("agentName", field(form, "agentName"));
		JsonObject qpos = new JsonObject();
		qpos.addProperty("busCheckSta", "TOCHECK");
		qpos.addProperty("busOpenSta", "INACTIVE");
		qpos.addProperty("applyTime", State.now());
		qpos.addProperty("isFirst", field(form, "isFirst"));
		if (!account.has("business")) {
			account.add("business", new JsonObject());
		}
		account.getAsJsonObject("business").add("QPOS", qpos);
		return ok("提交成功");
	}

	/**
	 * uploadPicture.dow: businessType, businessId, pictureType, picId, picture (Base64). Keeps the picture's
	 * size and file name under "uploads" (a new upload of the same picture replaces the old) → UploadFileInfo.
	 */
	static Object uploadPicture(Map<String, String> form, State state) {
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(field(form, "picture"));
		} catch (IllegalArgumentException e) {
			bytes = new byte[0];
		}
		if (bytes.length == 0) {
			return fail("9003", "图片内容为空");
		}
		String fileName = field(form, "businessId") + "-" + field(form, "picId") + ".jpg";
		JsonArray uploads = state.array("uploads");
		JsonObject old = findIn(uploads, "fileName", fileName);
		if (old != null) {
			uploads.remove(old);
		}
		JsonObject upload = new JsonObject();
		for (String key : new String[] { "businessType", "businessId", "pictureType", "picId" }) {
			upload.addProperty(key, field(form, key));
		}
		upload.addProperty("fileName", fileName);
		upload.addProperty("size", bytes.length);
		uploads.add(upload);
		JsonObject reply = ok("上传成功");
		reply.addProperty("fileName", fileName);
		return reply;
	}

	/** getId.dow: businessType → FormIdInfo.businessId, a new number per call. */
	static Object getId(Map<String, String> form, State state) {
		JsonObject counters = state.object("formIds");
		String type = field(form, "businessType");
		int next = counters.has(type) ? counters.get(type).getAsInt() + 1 : 1;
		counters.addProperty(type, next);
		JsonObject reply = ok("获取成功");
		reply.addProperty("businessId", "MN" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())
				+ String.format(Locale.ROOT, "%04d", next));
		return reply;
	}

	/** The rows whose given members equal the request's fields of the same names. */
	static JsonArray matching(JsonArray rows, Map<String, String> form, String... keys) {
		JsonArray found = new JsonArray();
		for (JsonElement e : rows) {
			boolean match = true;
			for (String key : keys) {
				match &= field(form, key).equals(str(e.getAsJsonObject(), key));
			}
			if (match) {
				found.add(e);
			}
		}
		return found;
	}

	/** A goods level as QPOSProductListBean: resResult [{id, name, scopeId}]. */
	static JsonObject goodsReply(JsonArray rows) {
		JsonArray result = new JsonArray();
		for (JsonElement e : rows) {
			JsonObject row = e.getAsJsonObject();
			JsonObject item = new JsonObject();
			for (String key : new String[] { "id", "name", "scopeId" }) {
				item.addProperty(key, str(row, key));
			}
			result.add(item);
		}
		return CommonEndpoints.listReply("resResult", result);
	}

	/** sellCommSerOne.dow: merchantType (company type) → the first-level goods serving it. */
	static Object goodsFirstLevel(Map<String, String> form, State state) {
		String comType = field(form, "merchantType");
		if (comType.isEmpty()) {
			return fail("9004", "公司类型不能为空");
		}
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("goods")) {
			JsonObject row = e.getAsJsonObject();
			if (str(row, "parentId").isEmpty() && Arrays.asList(str(row, "comTypes").split(",")).contains(comType)) {
				rows.add(row);
			}
		}
		return goodsReply(rows);
	}

	/** sellCommSerTwoThree.dow: parentId (a first-level scopeId or a second-level id) → its children. */
	static Object goodsLowerLevel(Map<String, String> form, State state) {
		return goodsReply(matching(state.array("goods"), form, "parentId"));
	}

	/** getFeeCate.dow: cateCode (first-level code), stanType y / n → QPOSTariffInfoBean.resResult. */
	static Object fees(Map<String, String> form, State state) {
		return CommonEndpoints.listReply("resResult", matching(state.array("fees"), form, "cateCode", "stanType"));
	}

	/**
	 * isrepeat.dow: code (mob_phone or merc_name), valueParam. Taken when a merchant that is not returned or
	 * refused holds the value: "9999" "数据存在"; free: "mps-77000".
	 */
	static Object isRepeat(Map<String, String> form, State state) {
		String value = field(form, "valueParam");
		boolean phone = "mob_phone".equals(field(form, "code"));
		for (JsonElement e : state.array("merchants")) {
			JsonObject merchant = e.getAsJsonObject();
			if ("BACK".equals(str(merchant, "status")) || "REFUSE".equals(str(merchant, "status"))) {
				continue;
			}
			JsonObject qpos = merchant.getAsJsonObject("qpos");
			JsonObject pos = merchant.getAsJsonObject("pos");
			if (phone ? value.equals(str(qpos, "linkTel")) || value.equals(str(pos, "busLinkTel"))
					: value.equals(str(merchant, "mercName"))) {
				return fail("9999", "数据存在");
			}
		}
		return fail("mps-77000", "数据不存在");
	}

	/** The picture list of an application form type; a picture with "mercType" only for those company types. */
	static Object pictures(State state, String appFormType, String comType, String listKey) {
		JsonArray list = state.object("qualifyPics").getAsJsonArray(appFormType);
		if (list == null) {
			return fail("9009", "未知的申请类型：" + appFormType);
		}
		JsonArray pics = new JsonArray();
		for (JsonElement e : list) {
			String types = str(e.getAsJsonObject(), "mercType");
			if (types.isEmpty() || Arrays.asList(types.split(",")).contains(comType)) {
				pics.add(e);
			}
		}
		return CommonEndpoints.listReply(listKey, pics);
	}

	/** The application's posted fields, without the ones every call carries. */
	static JsonObject posted(Map<String, String> form) {
		JsonObject fields = new JsonObject();
		for (Map.Entry<String, String> entry : form.entrySet()) {
			if (!entry.getKey().isEmpty() && !entry.getKey().startsWith("#") && !PROTOCOL.contains(entry.getKey())) {
				fields.addProperty(entry.getKey(), entry.getValue());
			}
		}
		return fields;
	}

	/** A new merchant of the Manager tab's list, under review; its merchant number is the reply. */
	static JsonObject newMerchant(State state, String mercName, String businessType, String agentNum) {
		JsonArray merchants = state.array("merchants");
		int id = merchants.size() + 1;
		while (findIn(merchants, "mercId", String.valueOf(id)) != null) {
			id++;
		}
		JsonObject merchant = new JsonObject();
		merchant.addProperty("mercNum", String.format(Locale.ROOT, "898%09d", id));
		merchant.addProperty("mercId", String.valueOf(id));
		merchant.addProperty("mercName", mercName);
		merchant.addProperty("businessType", businessType);
		merchant.addProperty("status", "UNCHECK");
		merchant.addProperty("appleDate", State.now());
		merchant.addProperty("agentNum", agentNum);
		merchants.add(merchant);
		return merchant;
	}

	static JsonObject mercNumReply(JsonObject merchant) {
		JsonObject reply = ok("提交成功");
		reply.addProperty("merchantnum", str(merchant, "mercNum"));
		return reply;
	}

	/** v6/addMerchantQpos.dow: a QPOS application (seq = its form id) → MercNumInfo.merchantnum. */
	static Object addMerchantQpos(Map<String, String> form, State state) {
		if (state.accountByAgentNum(field(form, "agentNum")) == null) {
			return fail("9002", "合作伙伴不存在");
		}
		if (field(form, "seq").isEmpty() || field(form, "mercName").isEmpty()) {
			return fail("9010", "申请信息不完整");
		}
		for (JsonElement e : state.array("merchants")) {
			if (field(form, "seq").equals(str(e.getAsJsonObject().getAsJsonObject("qpos"), "seq"))) {
				return fail("9011", "该申请单已提交");
			}
		}
		JsonObject merchant = newMerchant(state, field(form, "mercName"), "QPOS", field(form, "agentNum"));
		merchant.add("qpos", posted(form));
		return mercNumReply(merchant);
	}

	/** v6/reAddMerchantQpos.dow: the fixed application of the returned merchant mercId, under review again. */
	static Object reAddMerchantQpos(Map<String, String> form, State state) {
		JsonObject merchant = findIn(state.array("merchants"), "mercId", field(form, "mercId"));
		if (merchant == null || !field(form, "agentNum").equals(str(merchant, "agentNum"))) {
			return fail("9012", "商户不存在");
		}
		merchant.addProperty("mercName", field(form, "mercName"));
		merchant.addProperty("status", "UNCHECK");
		merchant.add("qpos", posted(form));
		return mercNumReply(merchant);
	}

	/** sysPicNetQpos.dow: merNum → records the merchant's uploaded pictures (by its form id) as synced. */
	static Object syncPictures(Map<String, String> form, State state) {
		JsonObject merchant = findIn(state.array("merchants"), "mercNum", field(form, "merNum"));
		if (merchant == null) {
			return fail("9012", "商户不存在");
		}
		JsonArray files = new JsonArray();
		for (JsonElement e : state.array("uploads")) {
			if (str(e.getAsJsonObject(), "businessId").equals(str(merchant.getAsJsonObject("qpos"), "seq"))) {
				files.add(str(e.getAsJsonObject(), "fileName"));
			}
		}
		if (files.size() == 0) {
			return fail("9013", "未找到商户图片");
		}
		JsonObject sync = new JsonObject();
		sync.addProperty("merNum", field(form, "merNum"));
		sync.add("files", files);
		sync.addProperty("syncTime", State.now());
		state.array("pictureSyncs").add(sync);
		return ok("同步成功");
	}

	/**
	 * appPosMercReg.dow: a POS application of the partner loginName (nos = its form id, shop = a JSON
	 * array of its shops) → MercNumInfo.merchantnum. The merchant's POS detail is its first shop.
	 */
	static Object addMerchantPos(Map<String, String> form, State state) {
		JsonObject account = state.account(field(form, "loginName"));
		if (account == null) {
			return fail("9002", "合作伙伴不存在");
		}
		JsonArray shops;
		try {
			shops = JsonParser.parseString(field(form, "shop")).getAsJsonArray();
		} catch (RuntimeException e) {
			shops = new JsonArray();
		}
		if (field(form, "nos").isEmpty() || field(form, "mercName").isEmpty() || shops.size() == 0) {
			return fail("9010", "申请信息不完整");
		}
		JsonObject shop = shops.get(0).getAsJsonObject();
		JsonObject pos = new JsonObject();
		pos.addProperty("provName", str(shop, "shopProvStr"));
		pos.addProperty("cityName", str(shop, "shopCityStr"));
		pos.addProperty("address", str(shop, "shopAddress"));
		pos.addProperty("branchName", str(shop, "shopName"));
		pos.addProperty("busLinkName", field(form, "busLinkName"));
		pos.addProperty("busLinkTel", field(form, "busLinkTel"));
		JsonObject merchant = newMerchant(state, field(form, "mercName"), "POS", str(account, "agentNum"));
		merchant.add("pos", pos);
		return mercNumReply(merchant);
	}
}
