/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * One server call: the form of the request in, the reply out. The reply is a Gson JsonObject (or any
 * object Gson can write) carrying at least rspCode / rspMsg; "0000" means success to the app.
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public interface Endpoint {

	String OK = "0000";

	/**
	 * Answers one request. Runs while holding the lock of {@code state}, one request at a time.
	 *
	 * @param form  the request's form fields (see {@link StandInServer} for the empty key "")
	 * @param state the server's in-memory data
	 */
	Object handle(Map<String, String> form, State state);

	/** A success reply: rspCode "0000" and the given message; add the bean's keys to it. */
	static JsonObject ok(String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("rspCode", OK);
		reply.addProperty("rspMsg", msg);
		return reply;
	}

	/** A refusal: the app shows {@code msg} (toast) for any rspCode other than "0000". */
	static JsonObject fail(String code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("rspCode", code);
		reply.addProperty("rspMsg", msg);
		return reply;
	}

	/** A form field, "" when absent (never null). */
	static String field(Map<String, String> form, String key) {
		String value = form.get(key);
		return value == null ? "" : value.trim();
	}

	/** A whole-number form field, {@code fallback} when absent or not a number. */
	static int intField(Map<String, String> form, String key, int fallback) {
		try {
			return Integer.parseInt(field(form, key));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * One page of a list: {@code size} items from the 1-based row {@code start} (the app's indexNo /
	 * fromSeq / pageNumber: 1, 11, 21 ...). For a 0-based start (noticeQuery's fromSeq) pass start + 1.
	 */
	static JsonArray page(JsonArray list, int start, int size) {
		JsonArray page = new JsonArray();
		for (int i = Math.max(start, 1) - 1; i < list.size() && page.size() < size; i++) {
			page.add(list.get(i));
		}
		return page;
	}
}
