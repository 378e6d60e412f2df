/*
 * Stand-in for the Branch link service's API (the server behind the Branch SDK), which can't be had
 * here; GameApiDispatcher hands it the requests under /v1 and /v2. It answers the calls the SDK makes
 * to share a link and to open the app from one, from the links it made itself:
 *   POST /v1/url                    makes a short link https://battleassistant.app.link/<n> (the
 *       app's link domain, as in its manifest) and keeps the link's data
 *   POST /v1/install, /v1/open      starts a session; when the app was opened from one of those
 *       links (android_app_link_url or external_intent_uri), the session data is that link's data
 *       with "+clicked_branch_link": true, as the service gives it
 *   POST /v1/close, /v1/event, /v2/event/...   ends a session, takes an event: nothing to answer
 * Anything else: 404.
 */
package standin.gameapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

class BranchApi {

	private static final String LINKS = "https://battleassistant.app.link/";
	private static final Gson GSON = new Gson();

	private final Map<String, JsonObject> links = new HashMap<>();
	private int sessions;

	MockResponse dispatch(String path, RecordedRequest request) {
		JsonObject body = GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
		switch (path) {
			case "v1/url":
				String url = LINKS + (links.size() + 1);
				JsonElement data = body.get("data");
				JsonObject params = data == null ? new JsonObject() : data.isJsonObject() ? data.getAsJsonObject() : GSON.fromJson(data.getAsString(), JsonObject.class);
				for (String key : new String[]{"channel", "feature", "campaign", "stage"}) {
					if (body.has(key)) params.add("~" + key, body.get(key));
				}
				params.addProperty("~referring_link", url);
				links.put(url, params);
				return json("url", url);
			case "v1/install":
			case "v1/open":
				JsonObject session = new JsonObject();
				JsonObject link = links.get(string(body, body.has("android_app_link_url") ? "android_app_link_url" : "external_intent_uri"));
				if (link != null) session = link.deepCopy();
				session.addProperty("+clicked_branch_link", link != null);
				session.addProperty("+is_first_session", path.equals("v1/install"));
				sessions++;
				return json("session_id", "session-" + sessions, "identity_id", "identity-1", "device_fingerprint_id", "device-1",
						"link", LINKS + "?%24identity_id=identity-1", "data", GSON.toJson(session));
			case "v1/close":
			case "v1/event":
			case "v2/event/standard":
			case "v2/event/custom":
				return json();
			default:
				return new MockResponse().setResponseCode(404).setBody("{}");
		}
	}

	private static String string(JsonObject body, String key) {
		return body.has(key) ? body.get(key).getAsString() : "";
	}

	private static MockResponse json(String... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		return new MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(o));
	}
}
