/*
 * Stand-in of the app's back-office server (agent-inferserver), not the real one: it exists so the app,
 * its Robolectric tests and its start command have something on loopback to talk to.
 *
 * The more area's calls.
 */
package cn.elrazo.ipartner.standin;

import java.util.Map;

public final class MoreEndpoints {

	private MoreEndpoints() {
	}

	public static void register(Map<String, Endpoint> endpoints) {
	}
}
