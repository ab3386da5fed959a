// Stand-in for the shop backend's catalogue endpoints: index/home, category and goods, search, shoppe lists,
// shake, specials, help, agreement, feedback, version and sites, computed from the Store.
package server;

import static server.Store.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

class Catalog {
	private final Store st;
	private final Random random = new Random(1);

	Catalog(Store st) { this.st = st; }

	JsonObject call(String area, String path, Req r) {
		if (path.equals("new/get-index-view-list")) return indexViews();
		switch (area + "." + r.op) {
		case "index.img_list": return banners();
		case "index.img_version": return picture(r);
		case "index.get_shoppe": return shoppe(r);
		case "index.getshoppeshakenew": return shake();
		case "index.getshakevouchers": return claimVoucher(r);
		case "index.goods_info_by_qr_code": return goodsBy(r.get("code")) == null ? o("status", 404, "error_message", "no goods for code " + r.get("code")) : detail(r, goodsBy(r.get("code")));
		case "index.bonus": return claimBonus(r);
		case "index.bigbuy_list": return bigBuy(r);
		case "index.wine": return wine(r);
		case "new.getactivitylist": return special(r.get("specialuid"));
		case "category.category_list": return categories(r.i("parent_id", 0));
		case "category.getgoodslistbycatidnew": return goodsList(r);
		case "category.goods_list_by_cat_id": return catGoods(r, r.i("cat_id", r.i("category_id", -1)));
		case "category.goods_info": return detail(r, st.goods(r.i("goods_id", 0)));
		case "category.comment_list": return comments(r);
		case "search.search": return search(r);
		case "search.search_hot": return o("status", 200, "message", "60", "search_hot", st.rows("hot"));
		case "product.php.autocomplete": return suggest(r.get("keywords"));
		case "more.help_list": return help();
		case "more.agreement": return o("status", 200, "message", "60", "agreement", st.data.get("agreement"));
		case "more.feedback": return feedback(r);
		case "more.version_updates": return version(r);
		case "othersite.getallsite": return o("status", 200, "message", "60", "result", a(st.rows("sites").asList(), e -> site(e.getAsJsonArray())));
		case "othersite.getsite": return nearestSite(r.d("docx", 0), r.d("docy", 0));
		default: return null;
		}
	}

	private JsonObject banners() {
		JsonArray list = new JsonArray();
		int i = 0;
		for (JsonElement e : st.rows("banners")) {
			JsonArray b = e.getAsJsonArray();
			list.add(o("id", "" + ++i, "title", b.get(0).getAsString(), "url", st.img + "banner" + i + ".png", "type", b.get(1).getAsString(), "others", b.get(2).getAsString()));
		}
		return o("status", 200, "message", "60", "img_list", list, "start_time", System.currentTimeMillis() / 1000);
	}

	/** A picture's current version and address; the address only when the app's version is older. */
	private JsonObject picture(Req r) {
		JsonElement p = st.data.getAsJsonObject("pictures").get(r.get("name"));
		if (p == null) return o("status", 6, "error_message", "no picture " + r.get("name"));
		int version = p.getAsJsonArray().get(0).getAsInt();
		boolean older = r.i("version", 0) < version;
		JsonObject out = o("status", 200, "message", "60", "is_new", older ? "0" : "1", "version", "" + version);
		if (older) out.add("img_url", p.getAsJsonArray().get(1));
		return out;
	}

	private JsonObject view(String shoppe, String part) {
		return o("name", st.data.getAsJsonObject("shoppes").get(shoppe).getAsString(), "img_url", st.img + part + "_" + shoppe + ".png", "other", "index?op=get_shoppe&shoppe_name=" + shoppe);
	}

	private JsonObject indexViews() {
		JsonArray list = new JsonArray();
		for (JsonElement e : st.rows("sections")) {
			JsonArray s = e.getAsJsonArray();
			list.add(o("img_view", a(List.of(view(s.get(0).getAsString(), "floor")), x -> x), "title_view", a(List.of(view(s.get(1).getAsString(), "title")), x -> x),
					"label_view", a(List.of(view(s.get(2).getAsString(), "label")), x -> x)));
		}
		return o("status", 200, "message", "60", "list", list);
	}

	private JsonObject shoppe(Req r) {
		String name = r.get("shoppe_name");
		JsonElement title = st.data.getAsJsonObject("shoppes").get(name);
		List<G> list = st.goods.stream().filter(g -> g.shoppe.contains(name)).sorted(Comparator.comparingInt((G g) -> -g.sales)).collect(Collectors.toList());
		JsonObject out = o("status", 200, "message", "60", "banner", title == null ? name : title.getAsString());
		out.add("result_list", page(list, r, out, g -> {
			JsonObject j = st.gj(g);
			double p = st.price(g);
			j.addProperty("happy_price", r2(p * 0.9));
			j.addProperty("morning_price", r2(p * 0.85));
			j.addProperty("night_price", r2(p * 0.95));
			j.addProperty("work_price", r2(p * 0.92));
			return j;
		}));
		return out;
	}

	private JsonObject shake() {
		JsonArray vouchers = st.rows("vouchers");
		List<G> stocked = st.goods.stream().filter(g -> g.stock > 0 && !g.shoppe.isEmpty()).collect(Collectors.toList());
		int pick = random.nextInt(stocked.size() + vouchers.size());
		if (pick >= stocked.size()) {
			JsonArray v = vouchers.get(pick - stocked.size()).getAsJsonArray();
			return o("status", 200, "message", "60", "item_type", "71", "description", "摇到了" + v.get(1).getAsString(), "btn_text", "领取",
					"result_list", a(List.of(o("item_id", v.get(0).getAsInt(), "item_name", v.get(1).getAsString(),
							"img_url", o("id", v.get(0).getAsString(), "img_title", v.get(1).getAsString(), "img_url", st.img + "voucher" + v.get(0).getAsInt() + ".png", "version", "1"))), x -> x));
		}
		G g = stocked.get(pick);
		return o("status", 200, "message", "60", "item_type", "72", "is_activity", 1, "specialuid", g.shoppe.get(0), "description", "摇到了" + g.name,
				"btn_text", "去挑选礼物", "btn_right_text", "加入购物车", "result_list", a(List.of(st.gj(g)), x -> x));
	}

	private JsonObject claimVoucher(Req r) {
		if (r.s.user == null) return o("status", 200, "message", "50", "message_info", "请先登录");
		JsonArray v = st.row("vouchers", r.i("voucher_id", 0));
		if (v == null) return o("status", 200, "message", "51", "message_info", "代金券不存在");
		Bonus b = grant(r.s.user, v.get(2).getAsInt());
		return o("status", 200, "message", "60", "message_info", "已领取" + st.name("bonus_kinds", b.kind) + "，可在我的红包中查看");
	}

	Bonus grant(User u, int kind) {
		Bonus b = new Bonus();
		b.id = ++st.seq;
		b.kind = kind;
		b.start = System.currentTimeMillis() / 1000 - 3600;
		b.end = b.start + 30L * 86400;
		u.bonuses.add(b);
		return b;
	}

	private JsonObject claimBonus(Req r) {
		if (r.s.user == null) return ok("50");
		if (r.s.user.claimed) return ok("51");
		r.s.user.claimed = true;
		for (JsonElement e : st.rows("bonus_kinds")) if (e.getAsJsonArray().get(4).getAsInt() == 1) grant(r.s.user, e.getAsJsonArray().get(0).getAsInt());
		return ok("60");
	}

	private JsonArray cats(int parent) {
		return a(st.children("categories", parent), c -> o("cat_id", "" + c, "cat_name", st.name("categories", c)));
	}

	private JsonObject bigBuy(Req r) {
		if (r.get("cat_id").isEmpty()) {
			JsonArray list = new JsonArray();
			for (int c : st.children("categories", 0)) list.add(o("cat_id", "" + c, "cat_name", st.name("categories", c), "cat_list", cats(c)));
			return o("status", 200, "message", "60", "result_list", list);
		}
		return catGoods(r, r.i("cat_id", -1));
	}

	/** A category's goods, in the order asked for when the request sends one (the bulk list does). */
	private JsonObject catGoods(Req r, int cat) {
		JsonObject out = ok("60");
		Comparator<G> order = r.get("order").isEmpty() ? (a, b) -> 0 : order(r);
		out.add("result_list", page(st.goods.stream().filter(g -> st.inCat(g, cat)).sorted(order).collect(Collectors.toList()), r, out, st::gj));
		return out;
	}

	/** The goods order that a list's order and sort parameters ask for. */
	private Comparator<G> order(Req r) {
		int order = r.i("order", 0);
		Comparator<G> c = order == 1 ? Comparator.comparingDouble(st::price) : order == 2 ? Comparator.comparingInt((G g) -> -g.sales)
				: order == 3 ? Comparator.comparingInt((G g) -> g.added) : Comparator.comparingInt((G g) -> -g.click);
		return order == 1 && "1".equals(r.get("sort")) ? c.reversed() : c;
	}

	private JsonObject wine(Req r) {
		if (!r.get("cat_id").isEmpty()) return catGoods(r, r.i("cat_id", -1));
		JsonObject map = new JsonObject();
		JsonArray cat = new JsonArray();
		map.add("cat", cat);
		for (int c : st.children("categories", 12)) {
			cat.add(o("cat_id", c, "cat_name", st.name("categories", c)));
			map.add(st.name("categories", c), a(st.goods.stream().filter(g -> st.inCat(g, c)).collect(Collectors.toList()), st::gj));
		}
		return o("status", 200, "message", "60", "result_list", map);
	}

	private JsonObject special(String uid) {
		JsonElement title = st.data.getAsJsonObject("shoppes").get(uid);
		if (title == null) return o("status", 6, "error_message", "活动不存在");
		JsonObject items = new JsonObject(), goods = new JsonObject();
		for (G g : st.goods) {
			if (!g.shoppe.contains(uid)) continue;
			String top = "" + top(g.cat);
			items.add(top, o("category_id", top, "category_name", st.name("categories", Integer.parseInt(top))));
			if (!goods.has(top)) goods.add(top, new JsonArray());
			goods.getAsJsonArray(top).add(st.gj(g));
		}
		JsonObject sp = o("special_id", uid, "special_name", title.getAsString(), "special_identify", uid, "special_url", "http://www.shop.example/special/" + uid + ".html",
				"special_banner", st.img + "special_" + uid + "_1.png," + st.img + "special_" + uid + "_2.png", "specialapi_url", "new?op=getactivitylist&specialuid=" + uid,
				"description", title.getAsString());
		return o("status", 200, "message", "60", "list", o("special", sp, "items", items, "goods_list", goods));
	}

	private int top(int cat) {
		int p;
		while ((p = st.row("categories", cat).get(1).getAsInt()) != 0) cat = p;
		return cat;
	}

	private JsonObject categories(int parent) {
		List<Integer> kids = st.children("categories", parent);
		boolean deeper = kids.stream().anyMatch(c -> !st.children("categories", c).isEmpty());
		return o("status", 200, "message", "60", "is_least", deeper ? "0" : "1", "goods_list", new JsonArray(),
				"category_list", a(kids, c -> o("category_id", "" + c, "category_name", st.name("categories", c))));
	}

	private JsonObject brand(int id) {
		JsonArray b = st.row("brands", id);
		return o("brand_id", "" + id, "brand_name", b.get(1).getAsString(), "threeCode", b.get(2).getAsString(), "firstLetter", b.get(2).getAsString());
	}

	private JsonObject goodsList(Req r) {
		int cat = r.i("category_id", 0), brand = r.i("brand_id", 0);
		double min = r.d("min_price", 0), max = r.d("max_price", Double.MAX_VALUE);
		List<G> base = st.goods.stream().filter(g -> cat == 0 || st.inCat(g, cat)).collect(Collectors.toList());
		String[] attrs = r.get("attr_id").isEmpty() ? new String[0] : r.get("attr_id").split(","), values = r.get("value_id").split(",");
		List<G> list = base.stream().filter(g -> {
			if (brand != 0 && g.brand != brand || st.price(g) < min || st.price(g) > max) return false;
			for (int i = 0; i < attrs.length && i < values.length; i++)
				if (!"0".equals(values[i]) && !values[i].equals(String.valueOf(g.attrs.get(attrs[i])))) return false;
			return true;
		}).collect(Collectors.toList());
		list.sort(order(r));
		JsonObject brands = new JsonObject(), attrList = new JsonObject();
		new TreeSet<>(base.stream().map(g -> g.brand).collect(Collectors.toList())).forEach(id -> {
			String letter = st.row("brands", id).get(2).getAsString();
			if (!brands.has(letter)) brands.add(letter, new JsonArray());
			brands.getAsJsonArray(letter).add(brand(id));
		});
		for (JsonElement e : st.rows("attrs")) {
			JsonArray at = e.getAsJsonArray();
			JsonArray vals = new JsonArray();
			for (JsonElement v : at.get(2).getAsJsonArray())
				if (base.stream().anyMatch(g -> Objects.equals(g.attrs.get(at.get(0).getAsString()), v.getAsJsonArray().get(0).getAsInt())))
					vals.add(o("value_id", v.getAsJsonArray().get(0).getAsString(), "value_name", v.getAsJsonArray().get(1).getAsString()));
			if (vals.size() > 0) attrList.add(at.get(0).getAsString(), o("attr_id", at.get(0).getAsString(), "attr_name", at.get(1).getAsString(), "values", vals));
		}
		JsonArray ranges = new JsonArray();
		int[] bounds = { 0, 20, 50, 100, 200, 500 };
		for (int i = 0; i + 1 < bounds.length; i++) {
			int lo = bounds[i], hi = bounds[i + 1];
			if (base.stream().anyMatch(g -> st.price(g) >= lo && st.price(g) <= hi)) ranges.add(a(List.of(lo, hi), n -> GSON.toJsonTree(n)));
		}
		List<Integer> hot = base.stream().sorted(Comparator.comparingInt((G g) -> -g.sales)).map(g -> g.brand).distinct().limit(3).collect(Collectors.toList());
		JsonObject out = o("status", 200, "message", "60", "brands", brands, "attr_list", attrList, "price_range", ranges, "hot_brands", a(hot, this::brand));
		out.add("goods_list", page(list, r, out, st::gj));
		return out;
	}

	private G goodsBy(String code) {
		for (G g : st.goods) if (sn(g).equals(code) || String.valueOf(g.id).equals(code)) return g;
		return null;
	}

	private List<JsonArray> commentRows(int goods) {
		List<JsonArray> list = new ArrayList<>();
		for (JsonElement e : st.rows("comments")) if (e.getAsJsonArray().get(0).getAsInt() == goods) list.add(e.getAsJsonArray());
		return list;
	}

	private JsonObject rank(int goods) {
		int good = 0, mid = 0, bad = 0;
		for (JsonArray c : commentRows(goods)) { int k = c.get(3).getAsInt(); if (k >= 4) good++; else if (k == 3) mid++; else bad++; }
		int n = good + mid + bad;
		return o("good", "" + good, "mid", "" + mid, "bad", "" + bad, "goodrate", (n == 0 ? 100 : good * 100 / n) + "%", "comment_rank", n == 0 ? "5" : "" + (good * 5 + mid * 3 + bad) / n, "count", "" + n);
	}

	private JsonObject detail(Req r, G g) {
		if (g == null) return o("status", 200, "message", "51", "error_message", "商品不存在");
		JsonObject info = st.gj(g);
		info.addProperty("goods_desc_html", "<html><body><h3>" + g.name + "</h3><p>" + g.brief + "</p><img src=\"" + st.img + "d" + g.id + "_1.png\"/></body></html>");
		info.addProperty("shop_price", st.price(g));
		info.addProperty("is_colloect", r.s.user != null && r.s.user.collects.contains(g.id) ? 1 : 0);
		info.add("imgs", a(List.of(1, 2, 3), i -> GSON.toJsonTree(st.img + "g" + g.id + (i == 1 ? "" : "_" + i) + ".png")));
		info.add("detail_img", a(List.of(1, 2, 3), i -> GSON.toJsonTree(st.img + "g" + g.id + (i == 1 ? "" : "_" + i) + "_large.png")));
		info.addProperty("goods_share_url", "http://www.shop.example/goods/" + g.id + ".html");
		info.addProperty("is_bigbuy", 0);
		info.addProperty("is_presale", 0);
		info.addProperty("brand_name", st.name("brands", g.brand));
		int top = top(g.cat);
		return o("status", 200, "message", "60", "goods_info", info, "goods_rankinfo", rank(g.id),
				"goods_list", a(st.goods.stream().filter(x -> x != g && top(x.cat) == top).limit(4).collect(Collectors.toList()), st::gj));
	}

	private JsonObject comments(Req r) {
		int goods = r.i("goods_id", 0);
		List<JsonArray> rows = commentRows(goods);
		JsonObject out = o("status", 200, "message", "60", "commentcout", rank(goods));
		out.add("comments", page(rows, r, out, c -> o("id", st.rows("comments").asList().indexOf(c) + 1, "username", c.get(1).getAsString(), "content", c.get(2).getAsString(),
				"rank", c.get(3).getAsString(), "add_time", LocalDate.now().minusDays(rows.indexOf(c) + 1).toString())));
		return out;
	}

	private boolean matches(G g, String kw) {
		String k = kw.toLowerCase();
		return g.name.toLowerCase().contains(k) || g.brief.contains(kw) || st.name("categories", g.cat).contains(kw) || st.name("brands", g.brand).toLowerCase().contains(k);
	}

	private JsonObject search(Req r) {
		String kw = r.get("keywords");
		List<G> list = st.goods.stream().filter(g -> matches(g, kw)).collect(Collectors.toList());
		String sort = r.get("sort");
		Comparator<G> c = sort.equals("shop_price") ? Comparator.comparingDouble(st::price) : sort.equals("sales_sum") ? Comparator.comparingInt((G g) -> g.sales) : Comparator.comparingInt((G g) -> g.id);
		list.sort(r.get("order").equalsIgnoreCase("DESC") ? c.reversed() : c);
		JsonObject out = ok("60");
		out.add("goods_list", page(list, r, out, st::gj));
		return out;
	}

	private JsonObject suggest(String kw) {
		List<String> words = st.goods.stream().filter(g -> !kw.isEmpty() && matches(g, kw)).map(g -> g.name).limit(10).collect(Collectors.toList());
		return o("status", 200, "message", "60", "keyword", kw, "words", words);
	}

	private JsonObject help() {
		JsonArray list = new JsonArray();
		for (JsonElement e : st.rows("help")) list.add(o("id", "" + (list.size() + 1), "title", e.getAsJsonArray().get(0).getAsString(), "content", e.getAsJsonArray().get(1).getAsString()));
		return o("status", 200, "message", "60", "help_list", list, "result_list", new JsonObject());
	}

	private JsonObject feedback(Req r) {
		if (r.s.user == null) return ok("50");
		if (r.get("content").isEmpty()) return ok("51");
		st.feedback.add(new String[] { r.s.user.mobile, r.get("content") });
		System.out.println("[shop-server] feedback from " + r.s.user.mobile + ": " + r.get("content"));
		return ok("60");
	}

	private JsonObject version(Req r) {
		JsonObject v = st.data.getAsJsonObject("version");
		String sent = r.get("version").isEmpty() ? r.get("version_code") : r.get("version");
		boolean older;
		try { older = Double.parseDouble(sent) < v.get("code").getAsDouble(); } catch (NumberFormatException e) { older = false; }
		return o("status", 200, "message", "60", "is_new", older ? "0" : "1", "new_version", v.get("name").getAsString(), "update_detail", v.get("detail").getAsString());
	}

	private JsonObject site(JsonArray s) {
		return o("id", s.get(0).getAsString(), "shop_name", s.get(1).getAsString(), "shop_intro", s.get(2).getAsString(), "themes_dir", "default",
				"depository_id", s.get(0).getAsString(), "appoint_region", "", "shop_des", s.get(2).getAsString());
	}

	private JsonObject nearestSite(double lat, double lng) {
		JsonArray best = null;
		double bd = Double.MAX_VALUE;
		for (JsonElement e : st.rows("sites")) {
			JsonArray s = e.getAsJsonArray();
			double d = Math.pow(s.get(3).getAsDouble() - lat, 2) + Math.pow(s.get(4).getAsDouble() - lng, 2);
			if (d < bd) { bd = d; best = s; }
		}
		return o("status", 200, "message", "60", "result", site(best));
	}
}
