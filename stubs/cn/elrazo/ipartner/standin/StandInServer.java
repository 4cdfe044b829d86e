/*
 * Stand-in of the app's back-office server (agent-inferserver and the agent-self pages), NOT the real one:
 * the real server cannot be had, so this small HTTP server on 127.0.0.1 answers the app, its Robolectric
 * tests and its start command. Its answers are computed from an in-memory State seeded from
 * stubs/standin-data.json; nothing here comes from the real back office.
 *
 * Seed account (stubs/standin-data.json, key "accounts"):
 *   login name "partner01", password "abc12345", userId "100001", agentNum "AG100001",
 *   telephone "13800138001", status ACTIVE, QPOS and POS audited (CHECKED) and open (ACTIVE).
 *
 * Serves
 *   POST (or GET) /agent-inferserver/<path>   form fields → the Endpoint registered for <path>, JSON reply
 *                                            (unknown path → rspCode "9999" naming the path, also on stderr;
 *                                            a body set with State.setRawReply is answered as it is)
 *   GET  the page paths listed under the seed key "pages" (/agent-self/page/*.htm,
 *        /agent-inferserver/vipLevel.html ...) → a plain HTML page titled after the page.
 *   GET  /agent-inferserver/<pictureDow><pictureOne> of a catalogue terminal → stubs/terminal-picture.png,
 *        one placeholder picture for every terminal.
 * Routing is by path only: interType, signature and verNo are not looked at.
 *
 * Adding an area: write XxxEndpoints with a static register(Map<String, Endpoint>) that puts its paths
 * (as after /agent-inferserver/, e.g. "v4/feedbackAdd.dow"), add one line in the constructor below, and put
 * its seed data under a new top-level key of stubs/standin-data.json.
 */
package cn.elrazo.ipartner.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

	/** The JVM system property the app reads to replace the http(s)://host:port of its URLs. */
	public static final String PROPERTY = "ipartner.server";

	private static final String API = "/agent-inferserver/";

	/** The placeholder picture answered for every catalogue terminal's picture path. */
	private static final String PICTURE = "stubs/terminal-picture.png";

	private final State state;
	private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private HttpServer http;
	private ExecutorService workers;

	private StandInServer(State state) {
		this.state = state;
		AccountEndpoints.register(endpoints);
		CommonEndpoints.register(endpoints);
		MoreEndpoints.register(endpoints);
		ManagerEndpoints.register(endpoints);
		FortuneEndpoints.register(endpoints);
		ContractEndpoints.register(endpoints);
	}

	/** Loads the seed, starts on 127.0.0.1 on a free port, and sets -Dipartner.server=http://127.0.0.1:port. */
	public static StandInServer start() {
		return start(State.load());
	}

	/** Starts with the given state (e.g. State.load() changed before start). */
	public static StandInServer start(State state) {
		StandInServer server = new StandInServer(state);
		try {
			server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in: cannot open a port on 127.0.0.1", e);
		}
		server.workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		});
		server.http.setExecutor(server.workers);
		server.http.createContext("/", server::serve);
		server.http.start();
		String base = "http://127.0.0.1:" + server.getPort();
		state.setBaseUrl(base);
		System.setProperty(PROPERTY, base);
		System.out.println("[stand-in] back-office stand-in listening on " + base);
		return server;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The server's data, for tests to read (smsCode, lastSms, account ...) or change (setAppLevel ...). */
	public State state() {
		return state;
	}

	/** Shortcut: the SMS code last made for phone + purpose ("PR" register, "FP" password reset, "BC" bank). */
	public String smsCode(String phone, String purpose) {
		return state.smsCode(phone, purpose);
	}

	/** Stops the server and clears the system property if it still points here. */
	public void stop() {
		http.stop(0);
		workers.shutdownNow();
		if (state.baseUrl().equals(System.getProperty(PROPERTY))) {
			System.clearProperty(PROPERTY);
		}
	}

	/** Runs the stand-in on its own until the process is killed. */
	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			JsonElement page = state.object("pages").get(path);
			if (page != null && page.isJsonObject()) {
				send(exchange, "text/html;charset=UTF-8", page(page.getAsJsonObject()).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith(API) && FortuneEndpoints.isPicture(state, path.substring(API.length()))) {
				send(exchange, "image/png", Files.readAllBytes(State.find(PICTURE)));
			} else if (path.startsWith(API)) {
				send(exchange, "application/json;charset=UTF-8", answer(path, form(exchange)).getBytes(StandardCharsets.UTF_8));
			} else {
				System.err.println("[stand-in] no page or endpoint for " + exchange.getRequestMethod() + " " + path);
				exchange.sendResponseHeaders(404, -1);
			}
		} finally {
			exchange.close();
		}
	}

	private String answer(String path, Map<String, String> form) {
		String key = path.substring(API.length());
		if (state.rawReply(key) != null) {
			return state.rawReply(key);
		}
		Endpoint endpoint = endpoints.get(key);
		Object reply;
		if (endpoint == null) {
			System.err.println("[stand-in] no endpoint for " + path + " (interType " + form.get("interType") + ")");
			reply = Endpoint.fail("9999", "stand-in: no endpoint for " + path);
		} else {
			try {
				synchronized (state) {
					reply = endpoint.handle(form, state);
				}
			} catch (RuntimeException e) {
				System.err.println("[stand-in] " + path + " failed: " + e);
				e.printStackTrace();
				reply = Endpoint.fail("9998", "stand-in: " + path + " failed: " + e);
			}
		}
		String json = reply instanceof JsonElement ? reply.toString() : gson.toJson(reply);
		if (reply instanceof JsonObject) {
			System.out.println("[stand-in] " + key + " → " + State.str((JsonObject) reply, "rspCode"));
		}
		return json;
	}

	/**
	 * The request's form fields (urlencoded body, UTF-8, plus any query string). A repeated key keeps its
	 * last value. The app sends several values under the empty key "" (verNo, and in a few calls real
	 * values): "" holds the last one, and the n-th one is also kept under "#n" (1-based).
	 */
	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			body = bytes.toString(StandardCharsets.UTF_8);
		}
		int blank = 0;
		for (String text : new String[] { query, body }) {
			if (text == null || text.isEmpty()) {
				continue;
			}
			for (String pair : text.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String name = decode(eq < 0 ? pair : pair.substring(0, eq));
				String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
				form.put(name, value);
				if (name.isEmpty()) {
					form.put("#" + (++blank), value);
				}
			}
		}
		return form;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text; // a stray '%': keep the text as sent
		}
	}

	private static String page(JsonObject page) {
		String title = escape(State.str(page, "title"));
		String text = escape(State.str(page, "text"));
		return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head>\n"
				+ "<body><h1>" + title + "</h1>\n<p>" + text + "</p>\n"
				+ "<p>（服务器替身页面，非正式文本）</p></body></html>\n";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
