/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * The server's data, in memory. It starts as a copy of stubs/standin-data.json, whose top-level keys are
 * per area ("accounts", "appVersion", "pages", ... — add your area's key there and read it with
 * array(key) / object(key)). Endpoints change it; tests read and change it through the accessors below.
 * Every public method locks this object, and the server runs each endpoint under the same lock.
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class State {

	/** The seed file, relative to the project root (the working directory of tests and the start command). */
	public static final String SEED = "stubs/standin-data.json";

	private final JsonObject data;
	private final Map<String, String> smsCodes = new HashMap<>();
	private final List<String[]> smsOutbox = new ArrayList<>();
	private final Random random = new Random();
	private String baseUrl = "";
	private final Map<String, String> rawReplies = new HashMap<>();

	public State(JsonObject data) {
		this.data = data;
	}

	/** Reads the seed: ./stubs/standin-data.json, else the same path above the folder the classes came from. */
	public static State load() {
		Path seed = find(SEED);
		try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
			return new State(JsonParser.parseReader(in).getAsJsonObject());
		} catch (IOException e) {
			throw new IllegalStateException("stand-in: cannot read " + seed, e);
		}
	}

	/** The file at the path (as from the project's root): here, else above the folder the classes came from. */
	static Path find(String file) {
		Path here = Paths.get(file);
		if (Files.isRegularFile(here)) {
			return here;
		}
		try {
			Path dir = Paths.get(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			for (; dir != null; dir = dir.getParent()) {
				Path candidate = dir.resolve(file);
				if (Files.isRegularFile(candidate)) {
					return candidate;
				}
			}
		} catch (Exception e) {
			// no usable code source (some class loaders give none): fall through
		}
		throw new IllegalStateException("stand-in: file " + file + " not found from "
				+ Paths.get("").toAbsolutePath());
	}

	// ---- generic access for every area ----

	/** The array under a top-level key of the seed (created empty when absent). */
	public synchronized JsonArray array(String key) {
		JsonElement value = data.get(key);
		if (value == null || !value.isJsonArray()) {
			value = new JsonArray();
			data.add(key, value);
		}
		return value.getAsJsonArray();
	}

	/** The object under a top-level key of the seed (created empty when absent). */
	public synchronized JsonObject object(String key) {
		JsonElement value = data.get(key);
		if (value == null || !value.isJsonObject()) {
			value = new JsonObject();
			data.add(key, value);
		}
		return value.getAsJsonObject();
	}

	/** "http://127.0.0.1:port" of the running server ("" before start). */
	public synchronized String baseUrl() {
		return baseUrl;
	}

	synchronized void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public synchronized Random random() {
		return random;
	}

	/** A string member of a record, "" when absent or null. */
	public static String str(JsonObject record, String key) {
		JsonElement value = record == null ? null : record.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** A numeric member of a record (number or numeric text), 0 when absent or not a number. */
	public static double amount(JsonObject record, String key) {
		String value = str(record, key);
		try {
			return value.isEmpty() ? 0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The current time as the app's records carry it: "yyyy-MM-dd HH:mm:ss". */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	/** An amount as the app shows it: two decimals ("1520.30"). */
	public static String money(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	/** A numeric member as plain text without a needless ".0" ("1280", "12.5"). */
	public static String number(JsonObject record, String key) {
		double value = amount(record, key);
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	// ---- accounts (key "accounts"), shared by every area ----

	/** The account record with this login name, or null. */
	public synchronized JsonObject account(String loginName) {
		return findIn(array("accounts"), "loginName", loginName);
	}

	/** The account record with this userId (the app's agentId / GlobalParams.userId), or null. */
	public synchronized JsonObject accountByUserId(String userId) {
		return findIn(array("accounts"), "userId", userId);
	}

	/** The account record with this agentNum (the app's GlobalParams.agentNum), or null. */
	public synchronized JsonObject accountByAgentNum(String agentNum) {
		return findIn(array("accounts"), "agentNum", agentNum);
	}

	/** The first object of {@code list} whose {@code key} equals {@code value} (never matches ""), or null. */
	public static JsonObject findIn(JsonArray list, String key, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		for (JsonElement e : list) {
			if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Sets an account's status ("ACTIVE" lets it in; anything else shows the frozen-account dialog). */
	public synchronized void setAccountStatus(String loginName, String status) {
		account(loginName).addProperty("status", status);
	}

	/** Sets an account's password (plain text; login then accepts only it). */
	public synchronized void setPassword(String loginName, String plain) {
		JsonObject account = account(loginName);
		account.addProperty("password", plain);
		account.addProperty("passworde", AccountEndpoints.salted(plain));
	}

	/** The account's plain password when the server knows it (seeded or reset by SMS), else null. */
	public synchronized String password(String loginName) {
		JsonObject account = account(loginName);
		return account == null || !account.has("password") ? null : str(account, "password");
	}

	// ---- SMS gateway stand-in ----

	/** Makes, keeps and returns a fresh random 4-digit code for phone + purpose ("PR", "FP", "BC"...). */
	public synchronized String newSmsCode(String phone, String purpose) {
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(phone + "|" + purpose, code);
		sendSms(phone, "验证码 " + code + "（" + purpose + "）");
		return code;
	}

	/** The code last made for phone + purpose and not yet used, or null. */
	public synchronized String smsCode(String phone, String purpose) {
		return smsCodes.get(phone + "|" + purpose);
	}

	/** True (and the code is used up) when {@code code} is the one kept for phone + purpose. */
	public synchronized boolean useSmsCode(String phone, String purpose, String code) {
		String kept = smsCodes.get(phone + "|" + purpose);
		if (kept == null || !kept.equals(code)) {
			return false;
		}
		smsCodes.remove(phone + "|" + purpose);
		return true;
	}

	/** "Sends" a text message: printed on stdout and kept for {@link #lastSms(String)}. */
	public synchronized void sendSms(String phone, String text) {
		smsOutbox.add(new String[] { phone, text });
		System.out.println("[stand-in SMS to " + phone + "] " + text);
	}

	/** The text of the last message sent to this phone, or null. */
	public synchronized String lastSms(String phone) {
		for (int i = smsOutbox.size() - 1; i >= 0; i--) {
			if (smsOutbox.get(i)[0].equals(phone)) {
				return smsOutbox.get(i)[1];
			}
		}
		return null;
	}

	// ---- replies that are not the endpoint's JSON ----

	/** Answers the path (as after /agent-inferserver/) with this body instead of its JSON, as a broken gateway might. */
	public synchronized void setRawReply(String path, String body) {
		rawReplies.put(path, body);
	}

	/** The body set for the path by setRawReply, or null. */
	public synchronized String rawReply(String path) {
		return rawReplies.get(path);
	}

	// ---- app version (key "appVersion") ----

	/**
	 * Sets the version the server offers. A level above the app's versionCode (1) makes the login screen
	 * show the update dialog; forced = the dialog that cannot be cancelled.
	 */
	public synchronized void setAppLevel(int level, boolean forced) {
		JsonObject version = object("appVersion");
		version.addProperty("appLevel", level);
		version.addProperty("isUpdate", forced ? "true" : "false");
	}
}
