// Stand-in for the app's backend (not the real server), written from the app's own calls
// (../shared/API.md): api.php actions, avatar upload, images, pages, version check and APK download.
package com.obdaza.server;

import static com.obdaza.server.Store.i;
import static com.obdaza.server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class BackendServer {
	private static final String JSON = "application/json; charset=utf-8";
	private final Store st = new Store();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer http;

	/** Answer of an action that needs a token when the token is missing or unknown. */
	private static class Refusal extends RuntimeException {
		Refusal(String code) { super(code); }
	}

	private BackendServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static BackendServer start() throws IOException {
		return new BackendServer();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The verification code last "sent by SMS" to this mobile (null if none is pending). */
	public synchronized String lastCode(String mobile) {
		return st.codes.get(mobile);
	}

	public synchronized void push(int uid, int type, Map<String, Object> content) {
		st.push(uid, type, st.gson.toJsonTree(content).getAsJsonObject());
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start().port());
	}

	private synchronized void handle(HttpExchange x) throws IOException {
		try {
			URI uri = x.getRequestURI();
			String path = uri.getPath() == null ? "/" : uri.getPath();
			byte[] body = x.getRequestBody().readAllBytes();
			Map<String, String> p = new HashMap<>();
			String query = uri.getRawQuery();
			parse(p, query == null ? "" : new String(query.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), false);
			String ac = p.getOrDefault("ac", "");
			String type = x.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded"))
				parse(p, new String(body, StandardCharsets.UTF_8), true);
			if (path.startsWith("/img/")) {
				String name = path.substring(5);
				byte[] b = st.files.containsKey(name) ? st.files.get(name) : png(name);
				send(x, 200, mime(b), b);
			} else if (path.endsWith(".apk")) {
				send(x, 200, "application/vnd.android.package-archive", apk());
			} else if (st.pages.has(path) || (path.endsWith("/index.php") && st.pages.has(ac))) {
				send(x, 200, "text/html; charset=utf-8", s(st.pages, st.pages.has(path) ? path : ac).getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("/index.php") && ac.equals("index_getVersion")) {
				json(x, st.version);
			} else if (path.endsWith("/index.php") && ac.equals("uploadimg_upface")) {
				json(x, upload(body, type));
			} else {
				JsonObject answer = path.endsWith("/api.php") ? api(ac, p) : null;
				if (answer == null)
					send(x, 404, "text/plain; charset=utf-8", ("Not Found: " + uri).getBytes(StandardCharsets.UTF_8));
				else
					json(x, answer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			x.close();
		}
	}

	/** Adds name=value pairs; values may be raw or URL-encoded, empty segments are skipped. */
	private static void parse(Map<String, String> p, String s, boolean form) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(decode(k, form), decode(v, form));
		}
	}

	private static String decode(String v, boolean form) {
		if (!form && !v.matches(".*%[0-9a-fA-F]{2}.*"))
			return v;
		try {
			return URLDecoder.decode(v, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return v;
		}
	}

	private void json(HttpExchange x, JsonElement e) throws IOException {
		send(x, 200, JSON, st.gson.toJson(e).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, b.length);
		x.getResponseBody().write(b);
	}

	private JsonObject env(String code, Object data) {
		return st.obj("code", code, "msg", code, "data", data);
	}

	private JsonObject env(String code) {
		return env(code, new JsonArray());
	}

	private JsonObject ok(Object data) {
		return env("SUCCESS", data);
	}

	private JsonObject one(JsonObject o) {
		JsonArray a = new JsonArray();
		a.add(o);
		return ok(a);
	}

	/** One page of a list (page from 1, page_size 10 by default); NO_DATAS past the end. */
	private JsonObject page(List<JsonObject> l, Map<String, String> p) {
		int page = n(p, "page", 1), size = n(p, "page_size", 10), from = (page - 1) * size;
		if (page < 1 || size < 1 || from >= l.size())
			return env("NO_DATAS");
		return ok(l.subList(from, Math.min(l.size(), from + size)));
	}

	private static int n(Map<String, String> p, String k, int def) {
		try {
			return Integer.parseInt(p.get(k).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	private JsonObject me(Map<String, String> p) {
		String token = p.get("token");
		if (token == null || token.isEmpty())
			throw new Refusal("TOKEN NOT NULL");
		JsonObject u = st.byToken(token);
		if (u == null)
			throw new Refusal("TOKEN ERROR");
		return u;
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte c : b)
			sb.append(String.format("%02x", c));
		return sb.toString();
	}

	/** News and activities filtered as the feed filter asks (0/0 = everything), newest first. */
	private List<JsonObject> feed(List<JsonObject> src, Map<String, String> p) {
		int acts = n(p, "hasSelectActivity", 0), news = n(p, "hasSelectNews", 0);
		String sub = p.getOrDefault("newsSubTypes", "");
		Set<String> subs = Arrays.stream(sub.split(",")).map(String::trim).collect(Collectors.toSet());
		return st.sorted(Store.filter(src, it -> acts == 0 && news == 0 || (i(it, "type") == 2 ? acts == 1
				: news == 1 && (sub.isEmpty() || subs.contains(String.valueOf(i(it, "subType"))))))).stream()
				.map(st::activityInfo).collect(Collectors.toList());
	}

	private JsonObject api(String ac, Map<String, String> p) {
		try {
			return action(ac, p);
		} catch (Refusal r) {
			return env(r.getMessage());
		}
	}

	private JsonObject action(String ac, Map<String, String> p) {
		String mobile = p.getOrDefault("mobile", "").trim(), pwd = p.getOrDefault("password", "");
		String content = p.getOrDefault("content", "");
		int id = n(p, "id", 0), action = n(p, "action", -1), type = n(p, "type", 0);
		JsonObject me, e, it, r;
		int uid;
		switch (ac) {
		case "user_login":
			me = Store.first(st.users, u -> !mobile.isEmpty() && (mobile.equals(s(u, "mobile")) || mobile.equals(s(u, "account"))));
			if (me == null)
				return env("USER_NOT_EXISTS");
			if (!pwd.equalsIgnoreCase(s(me, "password")))
				return env("PASSWORD_ERROR");
			me.addProperty("token", hex(16));
			JsonObject user = st.userView(me);
			user.addProperty("token", s(me, "token"));
			return ok(user);
		case "user_getCode":
			if (!mobile.matches("1\\d{10}"))
				return env("UNVALIDATEMOBILE");
			boolean registered = st.byMobile(mobile) != null;
			if (n(p, "type", 1) == 1 && registered)
				return env("HAVEREG");
			if (n(p, "type", 1) != 1 && !registered)
				return env("ON_REG");
			long now = System.currentTimeMillis();
			if (now - st.codeTimes.getOrDefault(mobile, 0L) < 60000)
				return env("TOFASTSEND");
			if (st.codeCounts.merge(mobile, 1, Integer::sum) > 5)
				return env("SENDTOOMUCH");
			st.codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
			st.codeTimes.put(mobile, now);
			return ok(new JsonArray());
		case "user_reg":
			if (mobile.isEmpty())
				return env("MOBILEEMPTY");
			if (!mobile.matches("1\\d{10}"))
				return env("UNVALIDATEMOBILE");
			if (st.byMobile(mobile) != null)
				return env("HAVEREG");
			if (!p.getOrDefault("validate_code", "").equals(st.codes.get(mobile)))
				return env("CODEERROR");
			if (pwd.isEmpty() || p.getOrDefault("trueName", "").isEmpty())
				return env("FAILED");
			st.codes.remove(mobile);
			uid = st.users.stream().mapToInt(u -> i(u, "uid")).max().orElse(0) + 1;
			st.users.add(st.obj("uid", uid, "mobile", mobile, "account", mobile, "password", pwd.toUpperCase(),
					"trueName", p.get("trueName"), "nickName", "", "area", "", "introduce", "", "gender", 0,
					"photoLarge", Store.IMG + "face" + uid + ".png", "photoSmall", Store.IMG + "face" + uid + "s.png"));
			return ok(new JsonArray());
		case "user_blackPwd":
			me = st.byMobile(mobile);
			if (me == null)
				return env("ON_REG");
			if (!p.getOrDefault("validate_code", "").equals(st.codes.get(mobile)))
				return env("CODEERROR");
			if (pwd.isEmpty())
				return env("FAILED");
			st.codes.remove(mobile);
			me.addProperty("password", pwd.toUpperCase());
			return ok(new JsonArray());
		case "types_getAllCitys":
			return ok(st.provinces);
		case "user_updatePwd":
			me = me(p);
			if (!p.getOrDefault("password_old", "").equalsIgnoreCase(s(me, "password")))
				return env("NO_OLD_PWD");
			if (pwd.isEmpty())
				return env("FAILED");
			me.addProperty("password", pwd.toUpperCase());
			return ok(new JsonArray());
		case "user_loginout":
			me(p).remove("token");
			return ok(new JsonArray());
		case "member_saveMyInfo":
			me = me(p);
			if (p.containsKey("gender") && (n(p, "gender", 0) < 1 || n(p, "gender", 0) > 3))
				return env("FAILED");
			int saved = 0;
			for (String k : new String[] { "photoLarge", "photoSmall", "trueName", "introduce", "nickName", "area", "gender" })
				if (p.containsKey(k)) {
					if (k.equals("gender"))
						me.addProperty(k, n(p, k, 0));
					else
						me.addProperty(k, p.get(k));
					saved++;
				}
			return saved == 0 ? env("NO_DATAS") : ok(new JsonArray());
		case "serviceApp_getUserCompanyInfo": {
			int u = i(me(p), "uid");
			List<JsonObject> l = st.relationsOf(u, false).stream()
					.map(rel -> st.enterpriseView(st.enterprise(i(rel, "eid")), u, rel)).collect(Collectors.toList());
			return l.isEmpty() ? env("NO_DATAS") : ok(l);
		}
		case "message_sendMessage":
			me = me(p);
			JsonObject to = st.user(n(p, "toUid", 0));
			if (to == null)
				return env("FAILED");
			if (p.containsKey("followId"))
				return follow(me, to, n(p, "followType", 1), n(p, "followId", 0));
			int newsId = n(p, "newsId", 0);
			it = newsId > 0 ? st.item(newsId) : null;
			if (newsId > 0 && it == null)
				return env("FAILED");
			if (content.trim().isEmpty() && it == null)
				return env("CONTENTNOTNULL");
			if (it != null)
				st.deliver(me, i(to, "uid"), 2, s(it, "name"), n(p, "newsType", 1), it);
			if (!content.trim().isEmpty())
				st.deliver(me, i(to, "uid"), 1, content, 0, null);
			return ok(new JsonArray());
		case "member_getChatRecordList":
		case "member_getPushLog": {
			List<JsonObject> l = (ac.equals("member_getPushLog") ? st.pushes : st.chats).remove(i(me(p), "uid"));
			return l == null || l.isEmpty() ? env("NO_DATAS") : ok(l);
		}
		case "generalized_getNewsAndAction":
			me(p);
			return page(feed(st.items, p), p);
		case "news_getNewsSubType":
			me(p);
			return st.subTypes.isEmpty() ? env("NO_DATAS") : ok(st.subTypes);
		case "member_getMyMemberList":
			return friends(i(me(p), "uid"));
		case "member_getMemberInfo":
			me(p);
			JsonObject other = st.user(n(p, "uid", 0));
			if (other == null)
				return env("NO_DATAS");
			JsonObject info = st.userView(other);
			List<JsonObject> ents = st.relationsOf(i(other, "uid"), false).stream()
					.map(rel -> st.enterpriseView(st.enterprise(i(rel, "eid")), i(other, "uid"), rel)).collect(Collectors.toList());
			if (ents.isEmpty())
				ents.add(st.obj("id", 0, "name", ""));
			info.add("enterpriseList", st.gson.toJsonTree(ents));
			return one(info);
		case "member_markMember":
			uid = i(me(p), "uid");
			int target = n(p, "uid", 0);
			if (st.user(target) == null)
				return env("NO_DATAS");
			if (target == uid || (action != 0 && action != 1))
				return env("FAILED");
			if (action == 1)
				st.stars.add(uid + ":" + target);
			else
				st.stars.remove(uid + ":" + target);
			return env(action == 1 ? "SUCCESS_BEING" : "SUCCESS_CANEL");
		case "enterprise_getVIPList":
			uid = i(me(p), "uid");
			if (st.enterprise(id) == null)
				return env("NO_DATAS");
			if (!st.member(uid, id) && !st.employee(uid, id))
				return env("NOAUTHORIZATION");
			return page(st.userViews(st.members(id)), p);
		case "serviceApp_companyMemberManage":
			return manage(me(p), st.enterprise(id), type, action);
		case "enterprise_getDetail":
			uid = i(me(p), "uid");
			e = st.enterprise(id);
			if (e == null)
				return env("NO_DATAS");
			e.addProperty("visits", i(e, "visits") + 1);
			return one(st.enterpriseView(e, uid, null));
		case "enterprise_actionAuthorization":
			uid = i(me(p), "uid");
			e = st.enterprise(id);
			if (e == null)
				return env("NO_DATAS");
			boolean staff = st.employee(uid, id);
			return one(st.jurisdiction(i(e, "vipOpen") == 1 && !staff, staff || st.member(uid, id), false, false, false, false));
		case "serviceApp_getCompanyNews":
			me(p);
			if (st.enterprise(id) == null)
				return env("NO_DATAS");
			return page(feed(Store.filter(st.items, x -> i(x, "enterpriseId") == id), new HashMap<>()), p);
		case "serviceApp_getCompany":
		case "enterprise_getMyFocusList": {
			int u = i(me(p), "uid");
			boolean focus = ac.equals("enterprise_getMyFocusList");
			return page(st.enterprises.stream().filter(x -> focus ? st.fans.contains(u + ":" + i(x, "id"))
					: type == 0 || i(x, "category") == type).map(x -> st.enterpriseView(x, u, null)).collect(Collectors.toList()), p);
		}
		case "party_getNewsDetils":
		case "party_getPartyDetils":
			uid = i(me(p), "uid");
			boolean isNews = ac.equals("party_getNewsDetils");
			it = st.item(id, isNews ? 1 : 2);
			if (it == null)
				return env("NO_DATAS");
			return one(isNews ? st.businessInfo(it, uid) : st.partyInfo(it, uid));
		case "news_actionAuthorization":
		case "activity_actionAuthorization": {
			uid = i(me(p), "uid");
			boolean isNewsItem = ac.equals("news_actionAuthorization");
			it = st.item(id, isNewsItem ? 1 : 2);
			if (it == null)
				return env("NO_DATAS");
			int eid = i(it, "enterpriseId");
			boolean emp = st.employee(uid, eid);
			return one(st.jurisdiction(false, false, isNewsItem && !emp, !emp, emp,
					!isNewsItem && !emp && (i(it, "membersOnly") == 0 || st.member(uid, eid))));
		}
		case "smallFunction_setPageViews":
			uid = i(me(p), "uid");
			it = st.item(id);
			if (it == null)
				return env("NO_DATAS");
			it.addProperty("allScan", i(it, "allScan") + 1);
			if (uid == i(st.enterprise(i(it, "enterpriseId")), "ownerUid"))
				it.addProperty("leaderScan", i(it, "leaderScan") + 1);
			return ok(new JsonArray());
		case "serviceApp_collectNews":
			return collect(i(me(p), "uid"), st.item(id, n(p, "genre", 1)), type, action);
		case "smallFunction_signUpParty":
			return signUp(me(p), st.item(id, 2), action);
		case "news_getMyFavList": {
			int u = i(me(p), "uid");
			return page(feed(Store.filter(st.items, x -> st.marked(u, i(x, "id"), 3)), p), p);
		}
		case "social_leaveMessage":
			uid = i(me(p), "uid");
			it = st.item(n(p, "newsId", 0));
			if (it == null)
				return env("NO_DATAS");
			if (content.trim().isEmpty())
				return env("CONTENTNOTNULL");
			st.leaveMsgs.add(st.obj("id", ++st.lastId, "uid", uid, "type", i(it, "type"), "newsId", i(it, "id"),
					"content", content, "time", Store.now(), "followers", new JsonArray()));
			return ok(new JsonArray());
		case "social_leaveMessageHistory":
		case "social_followMessageHistory":
		case "social_myLeaveMessageHistory": {
			int u = i(me(p), "uid");
			int news = n(p, "newsId", 0);
			List<JsonObject> l;
			if (ac.equals("social_myLeaveMessageHistory"))
				l = Store.filter(st.leaveMsgs, m -> i(m, "uid") == u);
			else if (st.item(news) == null)
				return env("NO_DATAS");
			else
				l = Store.filter(st.leaveMsgsOn(news), m -> ac.equals("social_leaveMessageHistory") || m.getAsJsonArray("followers").size() > 0);
			List<JsonObject> views = new ArrayList<>();
			for (int k = l.size() - 1; k >= 0; k--)
				views.add(st.leaveMsgInfo(l.get(k)));
			return page(views, p);
		}
		default:
			return null;
		}
	}

	/** serviceApp_companyMemberManage: type 1 member (VIP), 2 employee binding, 3 follow; action 1 on, 2 off. */
	private JsonObject manage(JsonObject me, JsonObject e, int type, int action) {
		if (e == null)
			return env("NO_DATAS");
		if (action != 1 && action != 2)
			return env("FAILED");
		int uid = i(me, "uid"), eid = i(e, "id");
		boolean on = action == 1;
		if (type == 3) {
			String k = uid + ":" + eid;
			if (on ? !st.fans.add(k) : !st.fans.remove(k))
				return env("FAILED");
			return env(on ? "FANS_SUCCESS_BEING" : "FANS_SUCCESS_CANCEL");
		}
		if (type == 2) {
			JsonObject r = st.relation(uid, eid, 2);
			if (r == null)
				return env("EMPLOYEE_NOTINCONTACT");
			r.addProperty("state", on ? 1 : 0);
			return env(on ? "EMPLOYEE_SUCCESS_BEING" : "EMPLOYEE_SUCCESS_CANCEL");
		}
		if (type != 1)
			return env("FAILED");
		JsonObject r = st.relation(uid, eid, 1);
		if (!on) {
			if (!st.member(uid, eid))
				return env("FAILED");
			r.addProperty("state", 0);
			return env("VIP_SUCCESS_CANCEL");
		}
		if (st.employee(uid, eid))
			return env("VIP_ISEMPLOYEE");
		if (r != null && i(r, "audit") == 2)
			return env("VIP_REJECTED");
		if (r != null && i(r, "audit") == 0)
			return env("VIP_UNDERREVIEW");
		if (r != null) {
			r.addProperty("state", 1);
			return env("VIP_SUCCESS_BEING");
		}
		if (i(e, "vipOpen") != 1)
			return env("VIP_NOAUTHORIZATION");
		int audit = i(e, "vipAudit") == 1 ? 0 : 1;
		st.relations.add(st.obj("uid", uid, "eid", eid, "identify", 1, "state", audit, "audit", audit));
		for (int staff : st.staff(eid))
			st.push(staff, 6, st.obj("uname", s(me, "trueName"), "enterpriseName", s(e, "name"), "name", s(e, "name"),
					"id", eid, "identify", 1, "logo", s(e, "logo")));
		return env(audit == 1 ? "VIP_SUCCESS_BEING" : "VIP_UNDERREVIEW");
	}

	/** serviceApp_collectNews: type 1 praise, 2 step (news only), 3 favourite; action 1 do, 2 undo. */
	private JsonObject collect(int uid, JsonObject it, int type, int action) {
		if (it == null)
			return env("NO_DATAS");
		int id = i(it, "id");
		if (type < 1 || type > 3 || (type < 3 && i(it, "type") != 1) || (action != 1 && action != 2))
			return env("FAILED");
		if (type < 3 && st.employee(uid, i(it, "enterpriseId")))
			return env("PRAISE_STEP_NOAUTHORIZATION");
		if (action == 1 && type == 1 && st.marked(uid, id, 2))
			return env("PRAISE_FAILED_ISSTEPED");
		if (action == 1 && type == 2 && st.marked(uid, id, 1))
			return env("STEP_FAILED_ISPRAISED");
		String key = uid + ":" + id + ":" + type;
		if (action == 1 ? !st.marks.add(key) : !st.marks.remove(key))
			return env("FAILED");
		String counter = new String[] { "", "praiseCount", "stepCount", "collectCount" }[type];
		it.addProperty(counter, i(it, counter) + (action == 1 ? 1 : -1));
		return env(new String[] { "", "PRAISE", "STEP", "FAV" }[type] + (action == 1 ? "_SUCCESS_BEING" : "_SUCCESS_CANCEL"));
	}

	/** smallFunction_signUpParty: action 1 join, 0 cancel. */
	private JsonObject signUp(JsonObject me, JsonObject party, int action) {
		if (party == null)
			return env("NO_DATAS");
		int uid = i(me, "uid"), id = i(party, "id"), eid = i(party, "enterpriseId");
		String key = id + ":" + uid;
		if (action == 0)
			return st.joins.remove(key) == null ? env("FAILED") : env("SUCCESS_CANEL");
		if (action != 1)
			return env("FAILED");
		if (st.employee(uid, eid))
			return env("ISFOLLOWER");
		if (i(party, "membersOnly") == 1 && !st.member(uid, eid))
			return env("NO_JURISDICTION");
		if (st.joins.containsKey(key))
			return env("REPEAT_APPLY");
		if (i(party, "joinAudit") == 1) {
			st.joins.put(key, 0);
			for (int staff : st.staff(eid))
				st.push(staff, 7, st.obj("uname", s(me, "trueName"), "activityTitle", s(party, "name"), "id", id,
						"enterpriseName", s(st.enterprise(eid), "name")));
			return env("UNDER_REVIEW");
		}
		st.joins.put(key, 1);
		return env("SUCCESS_BEING");
	}

	/** Follow variant of message_sendMessage: staff follow up the receiver's leave message on a news/activity. */
	private JsonObject follow(JsonObject me, JsonObject to, int followType, int followId) {
		JsonObject it = st.item(followId);
		if (it == null)
			return env("NO_DATAS");
		int eid = i(it, "enterpriseId");
		if (!st.employee(i(me, "uid"), eid))
			return env("NO_JURISDICTION");
		List<JsonObject> msgs = Store.filter(st.leaveMsgsOn(followId), m -> i(m, "uid") == i(to, "uid"));
		if (msgs.isEmpty())
			return env("NO_DATAS");
		JsonObject m = msgs.get(msgs.size() - 1);
		JsonArray followers = m.getAsJsonArray("followers");
		if (!followers.contains(me.get("uid")))
			followers.add(i(me, "uid"));
		it.addProperty("allFollow", i(it, "allFollow") + 1);
		if (i(me, "uid") == i(st.enterprise(eid), "ownerUid"))
			it.addProperty("leaderFollow", i(it, "leaderFollow") + 1);
		st.push(i(to, "uid"), 4, st.obj("newsTitle", s(it, "name"), "uname", s(me, "trueName"), "msgContent", s(m, "content"),
				"newsType", followType, "id", followId, "msgId", i(m, "id")));
		return ok(new JsonArray());
	}

	/** member_getMyMemberList: a member group / an employee group per bound enterprise, then the starred friends. */
	private JsonObject friends(int uid) {
		JsonArray groups = new JsonArray();
		for (JsonObject r : st.relationsOf(uid, true)) {
			int eid = i(r, "eid"), identify = i(r, "identify");
			List<Integer> ids = Store.filter(identify == 1 ? st.members(eid) : st.staff(eid), u -> u != uid);
			JsonObject e = st.enterprise(eid);
			if (!ids.isEmpty())
				groups.add(st.obj("type", identify, "enterpriseId", eid, "enterpriseName", s(e, "name"),
						"enterpriseLogo", s(e, "logo"), "members", st.userViews(ids)));
		}
		List<Integer> starred = st.stars.stream().filter(k -> k.startsWith(uid + ":"))
				.map(k -> Integer.parseInt(k.split(":")[1])).sorted().collect(Collectors.toList());
		if (!starred.isEmpty())
			groups.add(st.obj("type", 3, "enterpriseName", "星标好友", "enterpriseLogo", "", "members", st.userViews(starred)));
		return groups.size() == 0 ? env("NO_DATAS") : ok(groups);
	}

	/** uploadimg_upface: stores the file part (or the raw body) and answers its big/small URLs. */
	private JsonObject upload(byte[] body, String type) {
		byte[] file = body;
		int b = type == null ? -1 : type.indexOf("boundary=");
		if (b >= 0) {
			String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
			String all = new String(body, StandardCharsets.ISO_8859_1);
			String found = null;
			for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary))) {
				int h = part.indexOf("\r\n\r\n");
				if (h < 0)
					continue;
				String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				if (found == null || part.substring(0, h).contains("filename="))
					found = data;
				if (part.substring(0, h).contains("filename="))
					break;
			}
			if (found != null)
				file = found.getBytes(StandardCharsets.ISO_8859_1);
		}
		String ext = mime(file).equals("image/png") ? ".png" : ".jpg";
		String name = "up" + (++st.lastId);
		st.files.put(name + "b" + ext, file);
		st.files.put(name + "s" + ext, file);
		JsonObject urls = st.obj("big", Store.IMG + name + "b" + ext, "small", Store.IMG + name + "s" + ext);
		JsonObject answer = env("SUCCESS", urls);
		urls.entrySet().forEach(en -> answer.add(en.getKey(), en.getValue()));
		return answer;
	}

	private static String mime(byte[] b) {
		if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P')
			return "image/png";
		if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8)
			return "image/jpeg";
		return "application/octet-stream";
	}

	/** A small PNG for an image name: a solid square in a colour taken from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The APK the version check points at: a zip holding the version record. */
	private byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("version.json"));
			zip.write(st.gson.toJson(st.version).getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return out.toByteArray();
	}
}
