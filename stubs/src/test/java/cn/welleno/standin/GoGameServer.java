// Stand-in for the GoGame server: answers the SDK's JSON posts to interface_v2.php, computing each
// reply from the request. The JVM reaches it through the standard proxy settings (http and https,
// the https side as a CONNECT tunnel with a certificate for the hosts the code names), so no
// project URL changes. The app's own activation is a licence check and is always refused.
package cn.welleno.standin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts two MockWebServers on loopback: plain for proxied http, and tunnel for https, where each
 * CONNECT is upgraded to TLS with one certificate naming every host in HTTPS_HOSTS. The JVM's
 * proxy properties and default HttpsURLConnection socket factory point at them, and shutdown
 * clears the properties. Both dispatchers call the synchronized answer, which takes c and m from
 * the request line, parses the body as JSON (400 if not), records the request and spends any
 * failNext quota. It then answers IBuy with HTML and everything else through reply. Registrations
 * and channel logins share userCounter, so ids run 10001, 10002 and so on.
 */
public final class GoGameServer {

	/** The https hosts the project posts to. */
	private static final String[] HTTPS_HOSTS = { "i.sdkservice.example", "i.sdk-api.example",
			"i.sdkhost.example", "api.example", "login.example", "api.sdkvendor.example",
			"i.gamesdk.example", "i.sdk-server.example", "api.gamesdk.example" };
	private static final Pattern CLASS = Pattern.compile("[?&]c=([A-Za-z]+)");
	private static final Pattern METHOD = Pattern.compile("[?&]m=([A-Za-z]+)");

	/** One request the server answered. */
	public static final class Request {
		public final String host;
		public final String apiClass;
		public final String method;
		public final JSONObject body;
		/** Whether the request came over TLS. */
		public final boolean secure;

		Request(String host, String apiClass, String method, JSONObject body, boolean secure) {
			this.host = host;
			this.apiClass = apiClass;
			this.method = method;
			this.body = body;
			this.secure = secure;
		}
	}

	private final MockWebServer plain = new MockWebServer();
	private final MockWebServer tunnel = new MockWebServer();
	private final List<Request> requests = new ArrayList<Request>();
	private final Map<String, String[]> accounts = new HashMap<String, String[]>();
	private final Map<String, String> channelUsers = new HashMap<String, String>();
	private int userCounter;
	private int orderCounter;
	private int failuresLeft;
	private int failStatus;
	private String failMethod;

	public void start() throws IOException {
		HeldCertificate.Builder builder = new HeldCertificate.Builder().commonName(HTTPS_HOSTS[0]);
		for (String host : HTTPS_HOSTS) {
			builder.addSubjectAlternativeName(host);
		}
		HeldCertificate certificate = builder.build();
		HandshakeCertificates serverCertificates = new HandshakeCertificates.Builder()
				.heldCertificate(certificate).build();
		HandshakeCertificates clientCertificates = new HandshakeCertificates.Builder()
				.addTrustedCertificate(certificate.certificate()).build();

		plain.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				return answer(request);
			}
		});
		tunnel.useHttps(serverCertificates.sslSocketFactory(), true);
		tunnel.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				if ("CONNECT".equals(request.getMethod())) {
					return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
				}
				return answer(request);
			}

			@Override
			public MockResponse peek() {
				return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
			}
		});
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		plain.start(loopback, 0);
		tunnel.start(loopback, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(clientCertificates.sslSocketFactory());
	}

	public void shutdown() throws IOException {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		plain.shutdown();
		tunnel.shutdown();
	}

	/** The requests answered so far, oldest first. */
	public synchronized List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The requests answered so far for one method, oldest first. */
	public synchronized List<Request> requests(String method) {
		List<Request> found = new ArrayList<Request>();
		for (Request request : requests) {
			if (request.method.equals(method)) {
				found.add(request);
			}
		}
		return found;
	}

	/** Test hook: an account that registered earlier; returns its user id. */
	public synchronized String addAccount(String name, String password) {
		return register(name, password)[0];
	}

	/** The next {@code count} requests for {@code method} get HTTP 503, as an unreachable server. */
	public synchronized void failNext(String method, int count) {
		failNext(method, count, 503);
	}

	/** The next {@code count} requests for {@code method} get this HTTP status. */
	public synchronized void failNext(String method, int count, int status) {
		failMethod = method;
		failuresLeft = count;
		failStatus = status;
	}

	private synchronized MockResponse answer(RecordedRequest request) {
		// A proxied http request line holds the absolute URL, a tunnelled one the path.
		String path = request.getRequestLine();
		String apiClass = find(CLASS, path);
		String method = find(METHOD, path);
		JSONObject body;
		try {
			String text = request.getBody().readUtf8();
			body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
		} catch (JSONException e) {
			return new MockResponse().setResponseCode(400);
		}
		requests.add(new Request(request.getHeader("Host"), apiClass, method, body,
				request.getHandshake() != null));
		if (method.equals(failMethod) && failuresLeft > 0) {
			failuresLeft--;
			return new MockResponse().setResponseCode(failStatus);
		}
		try {
			if ("IBuy".equals(method)) {
				return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
						.setBody("<html><body>未支付</body></html>");
			}
			return json(reply(apiClass, method, body));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private JSONObject reply(String apiClass, String method, JSONObject body) throws JSONException {
		if ("IGameActivation".equals(method)) {
			return "IOtherGame".equals(apiClass) ? channelLogin(body)
					: state(2, "APP未授权", null);
		}
		if ("ICheckLogin".equals(method)) {
			String[] account = accounts.get(body.optString("account"));
			if (account == null || !account[1].equals(body.optString("password"))) {
				return state(0, "账号或密码错误", null);
			}
			return state(1, "登录成功", accountData(body.optString("account"), account));
		}
		if ("IRegister".equals(method)) {
			String name = body.optString("account");
			if (name.isEmpty() || accounts.containsKey(name)) {
				return state(0, "账号已存在", null);
			}
			return state(1, "注册成功", accountData(name, register(name, body.optString("password"))));
		}
		if ("IAKeyRegistration".equals(method)) {
			int next = userCounter + 1;
			String name = "go" + (100000 + next);
			String password = Integer.toHexString(body.optString("phone_md5_code").hashCode() ^ next);
			return state(1, "注册成功", accountData(name, register(name, password)));
		}
		if ("IGameLogout".equals(method)) {
			return state(1, "退出成功", null);
		}
		if ("ISaveGameInfo".equals(method)) {
			return state(1, "保存成功", gameCenter(body.optString("user_id")));
		}
		if ("IGetOrderNumber".equals(method)) {
			if (body.optString("user_id").isEmpty()) {
				return state(0, "缺少用户", null);
			}
			return state(1, "下单成功", new JSONObject().put("order_number",
					"GO" + System.currentTimeMillis() / 1000 + "-" + (++orderCounter)));
		}
		return state(0, "未知接口 " + method, null);
	}

	private String[] register(String name, String password) {
		String[] account = { String.valueOf(10000 + ++userCounter), password };
		accounts.put(name, account);
		return account;
	}

	private JSONObject accountData(String name, String[] account) throws JSONException {
		return new JSONObject().put("user_id", account[0]).put("account", name)
				.put("password", account[1]).put("logintime", now());
	}

	private JSONObject channelLogin(JSONObject body) throws JSONException {
		String sid = body.optString("sid");
		if (sid.isEmpty()) {
			return state(0, "缺少sid", null);
		}
		String uin = body.optString("Uin");
		String sdkUserId = uin.isEmpty() ? sid : uin;
		String goUserId = channelUsers.get(sdkUserId);
		if (goUserId == null) {
			goUserId = String.valueOf(10000 + ++userCounter);
			channelUsers.put(sdkUserId, goUserId);
		}
		String account = body.optString("login_name");
		if (account.isEmpty()) {
			account = "go_" + sdkUserId;
		}
		return state(1, "登录成功", new JSONObject().put("sdk_user_id", sdkUserId)
				.put("gogame_user_account", account).put("gogame_user_id", goUserId)
				.put("session_id", sid).put("logintime", now())
				.put("access_token", Integer.toHexString((sid + goUserId).hashCode())));
	}

	private JSONObject gameCenter(String userId) throws JSONException {
		int count = Math.abs(userId.hashCode()) % 10 + 1;
		String base = "http://center.gogame.example/" + userId + "/";
		return new JSONObject().put("isshow", 1).put("userUrl", base + "user")
				.put("helpUrl", base + "help").put("forumUrl", base + "forum")
				.put("forumNumber", count).put("exchangeUrl", base + "exchange")
				.put("taskUrl", base + "task").put("taskNumber", count % 10 + 1)
				.put("messageUrl", base + "message").put("messageNumber", (count + 1) % 10 + 1)
				.put("gameNumber", count).put("gameUrl", base + "game").put("isShowNotice", 1)
				.put("noticeTitle", "公告").put("noticeUrl", base + "notice")
				.put("showNumber", count);
	}

	private static JSONObject state(int code, String msg, JSONObject data) throws JSONException {
		JSONObject reply = new JSONObject().put("state",
				new JSONObject().put("code", code).put("msg", msg));
		if (data != null) {
			reply.put("data", data);
		}
		return reply;
	}

	private static MockResponse json(JSONObject reply) {
		return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
				.setBody(reply.toString());
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static String find(Pattern pattern, String path) {
		Matcher matcher = pattern.matcher(path == null ? "" : path);
		return matcher.find() ? matcher.group(1) : "";
	}
}
