// Stand-in for the shop backend's database: the in-memory shop state, seeded from shop-data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;

class Store {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	static class G { int id, cat, brand, stock, sales, click, added; String name, brief; double price, market, promote; Map<String, Integer> attrs; List<String> shoppe; }
	static class Addr { int id, province, city, district, street, isDefault; String consignee, mobile, address, zipcode; }
	static class Bonus { int id, kind; boolean used; long start, end; }
	static class Order { int id, payId, status, payStatus, bonusId; String sn, payName, sendTime, invType, invTitle, invContent, note, tn; long time; double goods, market, shipping, bonus; Addr addr; List<double[]> items = new ArrayList<>(); }
	static class User { int id; String mobile, password, pay_password, name; Addr address; List<Addr> addrs = new ArrayList<>(); List<Integer> collects = new ArrayList<>(); List<Bonus> bonuses = new ArrayList<>(); List<Order> orders = new ArrayList<>(); List<Object[]> records = new ArrayList<>(); boolean claimed;
		/** The balance: what the account records ({amount, bonus, desc, time}) add up to. */
		double money() { return r2(records.stream().mapToDouble(x -> ((Number) x[0]).doubleValue()).sum()); }
	}
	static class Session { final String id; User user; final LinkedHashMap<Integer, int[]> cart = new LinkedHashMap<>(); Session(String id) { this.id = id; } }
	static class Req {
		String op; Map<String, String> p; Session s;
		String get(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
		int i(String k, int def) { try { return Integer.parseInt(get(k)); } catch (NumberFormatException e) { return def; } }
		double d(String k, double def) { try { return Double.parseDouble(get(k)); } catch (NumberFormatException e) { return def; } }
	}

	final JsonObject data;
	final String img;
	final List<G> goods = new ArrayList<>();
	final Map<String, User> users = new HashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, String[]> vcodes = new HashMap<>();
	final Set<String> usedCards = new HashSet<>();
	final List<String[]> feedback = new ArrayList<>();
	int seq = 1000;

	Store() throws Exception {
		InputStream in = Store.class.getResourceAsStream("shop-data.json");
		if (in == null) in = Files.newInputStream(Path.of("stubs/server/server/shop-data.json"));
		try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { data = JsonParser.parseReader(r).getAsJsonObject(); }
		img = data.get("img").getAsString();
		for (JsonElement e : data.getAsJsonArray("goods")) goods.add(GSON.fromJson(e, G.class));
		for (JsonElement e : data.getAsJsonArray("users")) {
			User u = GSON.fromJson(e, User.class);
			u.id = ++seq;
			if (u.address != null) { u.address.id = ++seq; u.address.isDefault = 1; u.addrs.add(u.address); }
			for (Order o : u.orders) if (o.addr == null) o.addr = u.address;
			users.put(u.mobile, u);
		}
	}

	static JsonObject o(Object... kv) {
		JsonObject r = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		return r;
	}

	static <T> JsonArray a(Collection<T> list, Function<T, JsonElement> f) {
		JsonArray r = new JsonArray();
		for (T t : list) r.add(f.apply(t));
		return r;
	}

	static JsonObject ok(String message) { return o("status", 200, "message", message); }

	static double r2(double v) { return Math.round(v * 100) / 100.0; }

	/** One page of list, as the page/page_size params ask; the reply's page object counts the whole list. */
	static <T> JsonArray page(List<T> list, Req r, JsonObject out, Function<T, JsonElement> f) {
		int size = Math.max(1, r.i("page_size", 10)), offset = (Math.max(1, r.i("page", 1)) - 1) * size;
		out.add("page", o("count", list.size(), "offset", offset, "page_size", size));
		return a(list.subList(Math.min(offset, list.size()), Math.min(offset + size, list.size())), f);
	}

	JsonArray rows(String key) { return data.getAsJsonArray(key); }

	JsonArray row(String key, int id) {
		for (JsonElement e : rows(key)) if (e.getAsJsonArray().get(0).getAsInt() == id) return e.getAsJsonArray();
		return null;
	}

	String name(String key, int id) { JsonArray r = row(key, id); return r == null ? "" : r.get(key.equals("categories") || key.equals("regions") ? 2 : 1).getAsString(); }

	List<Integer> children(String key, int parent) {
		List<Integer> r = new ArrayList<>();
		for (JsonElement e : rows(key)) if (e.getAsJsonArray().get(1).getAsInt() == parent) r.add(e.getAsJsonArray().get(0).getAsInt());
		return r;
	}

	boolean inCat(G g, int cat) {
		for (int c = g.cat; c != 0; c = row("categories", c).get(1).getAsInt()) if (c == cat) return true;
		return false;
	}

	G goods(int id) {
		for (G g : goods) if (g.id == id) return g;
		return null;
	}

	static String sn(G g) { return String.format("69%010d", g.id); }

	double price(G g) { return g.promote > 0 ? g.promote : g.price; }

	/** The goods fields every list parser reads, as one union. */
	JsonObject gj(G g) {
		return o("goods_id", "" + g.id, "goods_sn", sn(g), "goods_name", g.name, "goods_img", img + "products/g" + g.id + ".jpg", "goods_thumb", img + "products/g" + g.id + ".jpg",
				"goods_number", g.stock, "item_num", g.stock, "market_price", g.market, "shop_price", g.price, "is_promote", g.promote > 0 ? 1 : 0,
				"limit_price", g.promote > 0 ? g.promote : 0, "cat_id", "" + g.cat, "cat_name", name("categories", g.cat), "goods_brief", g.brief,
				"goods_desc", g.brief, "goods_type", 0, "sales_sum", "" + g.sales);
	}

	JsonObject addr(Addr d) {
		return o("address_id", "" + d.id, "address", d.address, "consignee", d.consignee, "mobile", d.mobile, "zipcode", d.zipcode == null ? "" : d.zipcode,
				"country", 1, "country_name", "中国", "province", d.province, "province_name", name("regions", d.province), "city", d.city,
				"city_name", name("regions", d.city), "district", d.district, "district_name", name("regions", d.district), "street", d.street,
				"street_name", name("regions", d.street), "is_default", d.isDefault);
	}

	Session session(String id) {
		Session s = id == null ? null : sessions.get(id);
		if (s == null) { s = new Session(UUID.randomUUID().toString().replace("-", "")); sessions.put(s.id, s); }
		return s;
	}

	/** Cart lines of a session: {rec_id, goods_id, number}. */
	double[] cartTotals(Session s) {
		double price = 0, market = 0, count = 0;
		for (int[] c : s.cart.values()) { G g = goods(c[1]); price += price(g) * c[2]; market += g.market * c[2]; count += c[2]; }
		return new double[] { r2(price), r2(market), count };
	}

	/** Gifts a cart line brings: {gift goods id, number}, by the rule rows [goods id, gift goods id, per number bought]. */
	List<int[]> gifts(int[] c) {
		List<int[]> r = new ArrayList<>();
		for (JsonElement e : rows("gifts")) { JsonArray x = e.getAsJsonArray(); if (x.get(0).getAsInt() == c[1] && c[2] >= x.get(2).getAsInt()) r.add(new int[] { x.get(1).getAsInt(), c[2] / x.get(2).getAsInt() }); }
		return r;
	}

	JsonObject cartInfo(Session s) { double[] t = cartTotals(s); return o("goods_total_price", t[0], "goods_total_number", (int) t[2]); }
}
