/*
 * Stand-in for the jokes web service at https://service.example/iphone/, which can't be had: a
 * small HTTPS server on 127.0.0.1 port 443 (stubs/hosts points service.example here), with the key
 * in the tests' trust store (javax.net.ssl.trustStore, which the build makes), that answers
 * json_splash_advert.php, json_new_jokes.php and json_jokes_categories.php from the data in
 * stubs/service/jokes.json. Test code: the tests start it, and may change its data and code.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JokesService {

	/** The security code it accepts; by default the one WebServiceHandler sends */
	public static String securityCode;
	public static JSONArray categories, jokes;
	public static JSONObject advert;
	private static HttpsServer server;

	/** Reloads the data and the default code, and starts the server once per JVM */
	public static synchronized void start() throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/service/jokes.json")), StandardCharsets.UTF_8));
		categories = data.getJSONArray("categories");
		jokes = data.getJSONArray("jokes");
		advert = data.getJSONObject("advert");
		securityCode = "SECURITY_CODE_PLACEHOLDER";
		if (server == null) {
			char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
			KeyStore keyStore = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(keyStore, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
			server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
			server.createContext("/iphone/", JokesService::handle);
			server.start();
		}
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
		}
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		JSONObject answer;
		try {
			if (!securityCode.equals(form.get("securitycode"))) {
				answer = new JSONObject().put("errcode", "-1").put("errstr", "Invalid security code");
			} else if (path.endsWith("/json_splash_advert.php")) {
				answer = new JSONObject(advert.toString()).put("errcode", "0").put("errstr", "");
			} else if (path.endsWith("/json_new_jokes.php")) {
				answer = newJokes(Integer.parseInt(form.get("contentid")), form.get("catid"));
			} else if (path.endsWith("/json_jokes_categories.php")) {
				answer = new JSONObject().put("errcode", "0").put("errstr", "").put("categories", categories);
			} else {
				status = 404;
				answer = new JSONObject().put("errcode", "-2").put("errstr", "Not found");
			}
		} catch (JSONException | NumberFormatException e) {
			status = 400;
			answer = new JSONObject();
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The jokes above contentid, of catid unless it is "0", newest first, at most 20 */
	private static JSONObject newJokes(int contentid, String catid) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < jokes.length(); i++) {
			JSONObject joke = jokes.getJSONObject(i);
			if (joke.getInt("id") > contentid && ("0".equals(catid) || joke.getString("catid").equals(catid))) {
				found.add(withCategory(joke));
			}
		}
		found.sort((a, b) -> b.optInt("id") - a.optInt("id"));
		return new JSONObject().put("errcode", "0").put("errstr", "").put("msgfromserver", "").put("paidapplink", "")
				.put("jokes", new JSONArray(found.subList(0, Math.min(20, found.size()))));
	}

	/** A copy of the joke with its category's section and names */
	private static JSONObject withCategory(JSONObject joke) throws JSONException {
		JSONObject answer = new JSONObject(joke.toString());
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			if (category.getString("catid").equals(joke.getString("catid"))) {
				answer.put("sectionid", category.getString("sectionid")).put("section", category.getString("section"))
						.put("category", category.getString("category"));
			}
		}
		return answer;
	}
}
