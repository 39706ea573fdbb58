// Stand-in for the app's backend (not the real server): its in-memory state, loaded from seed.json,
// written from the app's own calls (../shared/API.md).
package com.obdaza.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {
	static final String IMG = "http://img.upload.example/img/";
	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	final List<JsonObject> users, enterprises, items, relations, leaveMsgs, subTypes, provinces;
	final JsonObject version, pages;
	final Set<String> fans = new HashSet<>(), stars = new HashSet<>(), marks = new HashSet<>();
	final Map<String, Integer> joins = new HashMap<>();
	final Map<Integer, List<JsonObject>> chats = new HashMap<>(), pushes = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, Long> codeTimes = new HashMap<>();
	final Map<String, Integer> codeCounts = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	int lastId = 1000;

	Store() {
		JsonObject seed = JsonParser.parseReader(new InputStreamReader(
				Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		users = list(seed, "users");
		enterprises = list(seed, "enterprises");
		items = list(seed, "news");
		items.addAll(list(seed, "activities"));
		relations = list(seed, "relations");
		leaveMsgs = list(seed, "leaveMessages");
		subTypes = list(seed, "newsSubTypes");
		provinces = list(seed, "provinces");
		version = seed.getAsJsonObject("version");
		pages = seed.getAsJsonObject("pages");
		for (JsonElement e : seed.getAsJsonArray("fans"))
			fans.add(pair(e));
		for (JsonElement e : seed.getAsJsonArray("stars"))
			stars.add(pair(e));
		for (JsonElement e : seed.getAsJsonArray("joins"))
			joins.put(pair(e), e.getAsJsonArray().get(2).getAsInt());
	}

	private static List<JsonObject> list(JsonObject seed, String key) {
		List<JsonObject> l = new ArrayList<>();
		seed.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
		return l;
	}

	private static String pair(JsonElement e) {
		return e.getAsJsonArray().get(0).getAsInt() + ":" + e.getAsJsonArray().get(1).getAsInt();
	}

	static int i(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
	}

	static String s(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	static String esc(String html) {
		return html.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int k = 0; k < kv.length; k += 2)
			o.add((String) kv[k], gson.toJsonTree(kv[k + 1]));
		return o;
	}

	static <T> List<T> filter(List<T> l, Predicate<T> p) {
		return l.stream().filter(p).collect(Collectors.toList());
	}

	static JsonObject first(List<JsonObject> l, Predicate<JsonObject> p) {
		return l.stream().filter(p).findFirst().orElse(null);
	}

	JsonObject user(int uid) { return first(users, u -> i(u, "uid") == uid); }
	JsonObject byMobile(String m) { return first(users, u -> m.equals(s(u, "mobile"))); }
	JsonObject byToken(String t) { return first(users, u -> t.equals(s(u, "token"))); }
	JsonObject enterprise(int id) { return first(enterprises, e -> i(e, "id") == id); }
	JsonObject item(int id, int type) { return first(items, it -> i(it, "id") == id && i(it, "type") == type); }
	JsonObject item(int id) { return first(items, it -> i(it, "id") == id); }

	/** identify 1 = member (VIP), 2 = employee; audit 1 approved, 0 under review, 2 rejected; state 1 bound. */
	JsonObject relation(int uid, int eid, int identify) {
		return first(relations, r -> i(r, "uid") == uid && i(r, "eid") == eid && i(r, "identify") == identify);
	}

	boolean employee(int uid, int eid) { return relation(uid, eid, 2) != null; }

	boolean member(int uid, int eid) {
		JsonObject r = relation(uid, eid, 1);
		return r != null && i(r, "audit") == 1 && i(r, "state") == 1;
	}

	List<Integer> staff(int eid) {
		return relations.stream().filter(r -> i(r, "eid") == eid && i(r, "identify") == 2).map(r -> i(r, "uid")).collect(Collectors.toList());
	}

	List<Integer> members(int eid) {
		return relations.stream().filter(r -> i(r, "eid") == eid && member(i(r, "uid"), eid)).map(r -> i(r, "uid")).collect(Collectors.toList());
	}

	/** Approved relations of a user (what it may bind); with active = true only the bound ones. */
	List<JsonObject> relationsOf(int uid, boolean active) {
		return filter(relations, r -> i(r, "uid") == uid && i(r, "audit") == 1 && (!active || i(r, "state") == 1));
	}

	int fanCount(int eid) { return (int) fans.stream().filter(f -> f.endsWith(":" + eid)).count(); }

	List<Integer> joined(int partyId) {
		return joins.entrySet().stream().filter(j -> j.getKey().startsWith(partyId + ":") && j.getValue() == 1)
				.map(j -> Integer.parseInt(j.getKey().split(":")[1])).sorted().collect(Collectors.toList());
	}

	List<JsonObject> leaveMsgsOn(int newsId) { return filter(leaveMsgs, m -> i(m, "newsId") == newsId); }

	List<JsonObject> sorted(List<JsonObject> l) {
		l.sort(Comparator.comparing((JsonObject it) -> s(it, "date")).thenComparing(it -> i(it, "id")).reversed());
		return l;
	}

	JsonObject userView(JsonObject u) {
		List<JsonObject> rs = relationsOf(i(u, "uid"), true);
		return obj("uid", i(u, "uid"), "mobile", s(u, "mobile"), "account", s(u, "account"), "trueName", s(u, "trueName"),
				"nickName", s(u, "nickName"), "area", s(u, "area"), "introduce", s(u, "introduce"),
				"photoLarge", s(u, "photoLarge"), "photoSmall", s(u, "photoSmall"), "gender", i(u, "gender"),
				"company_id", rs.isEmpty() ? 0 : i(rs.get(0), "eid"), "is_join", rs.isEmpty() ? 0 : 1, "join_count", rs.size(),
				"photo_s", s(u, "photoSmall"), "name", s(u, "trueName"));
	}

	List<JsonObject> userViews(List<Integer> uids) {
		return uids.stream().map(this::user).map(this::userView).collect(Collectors.toList());
	}

	/** EnterpriseInfo as the caller sees it; rel (may be null) gives identify/state of a binding row. */
	JsonObject enterpriseView(JsonObject e, int uid, JsonObject rel) {
		int eid = i(e, "id");
		int msgs = (int) leaveMsgs.stream().filter(m -> i(item(i(m, "newsId")), "enterpriseId") == eid).count();
		return obj("id", eid, "name", s(e, "name"),
				"identify", rel != null ? i(rel, "identify") : employee(uid, eid) ? 2 : member(uid, eid) ? 1 : 0,
				"state", rel != null ? i(rel, "state") : employee(uid, eid) || member(uid, eid) ? 1 : 0, "picture", s(e, "picture"), "logo", s(e, "logo"),
				"culture", s(e, "culture"), "introduce", esc(s(e, "introduce")), "member", members(eid).size(),
				"tel", s(e, "tel"), "phone", s(e, "phone"), "fax", s(e, "fax"), "email", s(e, "email"), "address", s(e, "address"),
				"attentionCount", fanCount(eid), "memberStatus", member(uid, eid) ? 1 : 0,
				"attention", fans.contains(uid + ":" + eid) ? 1 : 2, "level", i(e, "level"), "industryid", i(e, "industryid"),
				"industryName", s(e, "industryName"), "visits", i(e, "visits"), "fans", fanCount(eid), "messageCount", msgs,
				"category", i(e, "category"));
	}

	/** ActivityInfo: a feed row for a news item (type 1) or an activity (type 2). */
	JsonObject activityInfo(JsonObject it) {
		int id = i(it, "id");
		JsonObject e = enterprise(i(it, "enterpriseId"));
		return obj("id", id, "type", i(it, "type"), "name", s(it, "name"), "content", esc(s(it, "content")), "date", s(it, "date"),
				"enterpriseId", i(e, "id"), "enterpriseName", s(e, "name"), "enterpriseLogo", s(e, "logo"),
				"allScan", i(it, "allScan"), "allFollow", i(it, "allFollow"), "praiseCount", i(it, "praiseCount"),
				"stepCount", i(it, "stepCount"), "bsAllCollet", i(it, "collectCount"), "allCollet", i(it, "collectCount"),
				"allJoin", joined(id).size(), "allLeaveMsg", leaveMsgsOn(id).size(), "picSmall", s(it, "picSmall"),
				"isProductPromotion", i(it, "isProductPromotion"), "newsSubType", i(it, "subType"));
	}

	boolean marked(int uid, int id, int type) { return marks.contains(uid + ":" + id + ":" + type); }

	JsonObject businessInfo(JsonObject it, int uid) {
		int id = i(it, "id");
		JsonArray req = new JsonArray();
		if (it.has("requirements"))
			it.getAsJsonArray("requirements").forEach(r -> req.add(obj("name", r.getAsString())));
		return obj("id", id, "name", s(it, "name"), "picBig", s(it, "picBig"), "picSmall", s(it, "picSmall"),
				"picture", s(it, "picBig"), "collection", marked(uid, id, 3) ? 1 : 2, "praise", marked(uid, id, 1) ? 1 : 2,
				"step", marked(uid, id, 2) ? 1 : 2, "praiseCount", i(it, "praiseCount"), "stepCount", i(it, "stepCount"),
				"allScan", i(it, "allScan"), "leaderScan", i(it, "leaderScan"), "allFollow", i(it, "allFollow"),
				"leaderFollow", i(it, "leaderFollow"), "bsAllCollet", i(it, "collectCount"),
				"enterpriseName", s(enterprise(i(it, "enterpriseId")), "name"), "enterpriseId", i(it, "enterpriseId"),
				"date", s(it, "date"), "isProductPromotion", i(it, "isProductPromotion"), "content", esc(s(it, "content")),
				"requirements", req);
	}

	JsonObject partyInfo(JsonObject it, int uid) {
		int id = i(it, "id");
		List<JsonObject> persons = userViews(joined(id));
		return obj("id", id, "name", s(it, "name"), "enterpriseName", s(enterprise(i(it, "enterpriseId")), "name"),
				"enterpriseId", i(it, "enterpriseId"), "picBig", s(it, "picBig"), "picSmall", s(it, "picSmall"),
				"collet", marked(uid, id, 3) ? 1 : 2, "allCollet", i(it, "collectCount"), "date", s(it, "date"),
				"sponsor", s(it, "sponsor"), "time", s(it, "time"), "fee", s(it, "fee"), "address", s(it, "address"),
				"content", esc(s(it, "content")), "applyState", joins.containsKey(id + ":" + uid) ? 1 : 0,
				"applyPersons", persons.isEmpty() ? null : persons);
	}

	JsonObject jurisdiction(boolean applyVIP, boolean viewVIPList, boolean praiseOrStep, boolean leaveMsg, boolean followMsg, boolean join) {
		return obj("canApplyVIP", applyVIP ? 1 : 0, "canViewVIPList", viewVIPList ? 1 : 0, "canPraiseOrStep", praiseOrStep ? 1 : 0,
				"canLeaveMsg", leaveMsg ? 1 : 0, "canFollowMsg", followMsg ? 1 : 0, "canJoin", join ? 1 : 0);
	}

	JsonObject leaveMsgInfo(JsonObject m) {
		JsonObject u = user(i(m, "uid"));
		JsonArray followed = new JsonArray();
		m.getAsJsonArray("followers").forEach(f -> {
			JsonObject fu = user(f.getAsInt());
			followed.add(obj("uid", i(fu, "uid"), "uname", s(fu, "trueName"), "photo_s", s(fu, "photoSmall")));
		});
		return obj("id", i(m, "id"), "uid", i(u, "uid"), "uname", s(u, "trueName"), "photo_s", s(u, "photoSmall"),
				"type", i(m, "type"), "newsId", i(m, "newsId"), "newsTitle", s(item(i(m, "newsId")), "name"),
				"msgContent", s(m, "content"), "msgDate", i(m, "time"), "followedMember", followed);
	}

	/** Queues a chat record for the receiver's poll (recordType 1 text, 2 forwarded news card). */
	void deliver(JsonObject from, int to, int recordType, String content, int newsType, JsonObject news) {
		chats.computeIfAbsent(to, k -> new ArrayList<>()).add(obj("recordId", ++lastId, "uid", to, "fromUid", i(from, "uid"),
				"fromUname", s(from, "trueName"), "fromAvatar", s(from, "photoLarge"), "content", content, "time", now(),
				"state", 0, "type", 2, "recordType", recordType, "messageCount", 0, "newsType", news == null ? 0 : newsType,
				"newsId", i(news, "id"), "newsTitle", s(news, "name"), "newsPicture", s(news, "picSmall"),
				"newsContent", news == null ? "" : esc(s(news, "content"))));
	}

	/** Queues a push event (PushBaseMessage) for the receiver's poll; content overrides the defaults. */
	void push(int uid, int type, JsonObject content) {
		JsonObject c = obj("uname", "", "remark", "", "audit", 0, "identify", 0, "name", "", "newsTitle", "", "msgContent", "",
				"newsType", 0, "enterpriseName", "", "activityTitle", "", "id", 0, "msgId", 0, "logo", "", "time", now());
		content.entrySet().forEach(en -> c.add(en.getKey(), en.getValue()));
		pushes.computeIfAbsent(uid, k -> new ArrayList<>()).add(obj("type", type, "content", c));
	}
}
