/*
 * Turns the JSON text of the shop server's responses into ResultData objects. Every parser except
 * parseSearchSuggestions first runs parseBaseResult on the same string. That fills the shared
 * envelope: status, tips, message, button texts, paging, the extra object and cart totals. Most
 * parsers then read their own payload only when the status is 200, parsing the string again into a
 * fresh JSONObject. Payloads land in ResultData's slots: the main list through setArrayList, side
 * lists through the Temp, SecondTemp and ThirdTemp setters, and single values through setObject.
 * All methods are static and keep no state between calls. A missing required key surfaces as
 * JSONException, and a bad number as NumberFormatException; a few optional blocks swallow their
 * own errors instead.
 */
package com.jalrivel.shopping.webClient;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalrivel.shopping.bean.AccountRecord;
import com.jalrivel.shopping.bean.Address;
import com.jalrivel.shopping.bean.AttrItem;
import com.jalrivel.shopping.bean.Bonus;
import com.jalrivel.shopping.bean.BonusStatistics;
import com.jalrivel.shopping.bean.Cart;
import com.jalrivel.shopping.bean.Category;
import com.jalrivel.shopping.bean.Comment;
import com.jalrivel.shopping.bean.DeliveryTime;
import com.jalrivel.shopping.bean.Good;
import com.jalrivel.shopping.bean.GoodAttr;
import com.jalrivel.shopping.bean.GoodsGroup;
import com.jalrivel.shopping.bean.Help;
import com.jalrivel.shopping.bean.ImgBanner;
import com.jalrivel.shopping.bean.IndexInfo;
import com.jalrivel.shopping.bean.OrderFee;
import com.jalrivel.shopping.bean.OrderInfo;
import com.jalrivel.shopping.bean.PackageGoods;
import com.jalrivel.shopping.bean.PriceRang;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.bean.ResultDataExtra;
import com.jalrivel.shopping.bean.SaleCategory;
import com.jalrivel.shopping.bean.Site;
import com.jalrivel.shopping.bean.Special;
import com.jalrivel.shopping.bean.TimePart;
import com.jalrivel.shopping.bean.Total;
import com.jalrivel.shopping.bean.User;
import com.jalrivel.shopping.bean.Version;
import com.jalrivel.shopping.bean.Voucher;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.Toolkit;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parse methods. Each takes the raw response text and returns a new ResultData,
 * so the caller picks the parser that matches the endpoint it called.
 */
public class ResultParser {

	/**
	 * 解析基本结构，包括status、message
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseBaseResult(String json)
			throws JSONException {
		ResultData resultData = new ResultData();
		// The extra object stays null until one of is_msg, msg, s, m, user_remainder or
		// cart_goods_info appears. A response with none of these keys yields a null extra.
		ResultDataExtra resultDataExtra = null;
		// Throws JSONException when the text is not a JSON object. Every caller below parses the
		// string again afterwards, so the text is read twice per call.
		JSONObject jsonObject = new JSONObject(json);
		// 客户端状态码
		if(!jsonObject.isNull("status"))
			resultData.setResult_status(jsonObject.getInt("status"));
		// 返回提示
		if (!jsonObject.isNull("tips"))
			resultData.setTips(jsonObject.getString("tips"));
		// 结果信息，按接口说明进行相应的处理
		if (!jsonObject.isNull("message"))
			resultData.setResult_message(jsonObject.getString("message"));
		//详细意思 
		if (!jsonObject.isNull("message_info"))
			resultData.setMessage_info(jsonObject.getString("message_info"));
		//类型
		if (!jsonObject.isNull("item_type"))
			resultData.setItem_type(jsonObject.getString("item_type"));
		//按鈕
		if (!jsonObject.isNull("btn_right_text"))
			resultData.setOther_text(jsonObject.getString("btn_right_text"));
		// btn_left_text and btn_text both go through setText, and btn_text is read second. When
		// both are present, btn_text is the value that remains.
		if (!jsonObject.isNull("btn_left_text"))
			resultData.setText(jsonObject.getString("btn_left_text"));
		//按鈕
		if (!jsonObject.isNull("btn_text"))
			resultData.setText(jsonObject.getString("btn_text"));
		//times
		if(!jsonObject.isNull("start_time"))
			resultData.setStart_time(String.valueOf(jsonObject.getLong("start_time")));
		// 检查登录用户，是否有登录过期Msg
		if (!jsonObject.isNull("is_msg")) {// 判断用户登录是否是单设备登陆过期，bool值
			// is_msg calls setMsg with a boolean and msg calls it with a String. When both keys
			// are present, both setters run, is_msg first.
			if (resultDataExtra == null)
				resultDataExtra = new ResultDataExtra();
			resultDataExtra.setMsg(jsonObject.getBoolean("is_msg"));// 是否是单设备登陆过期，bool值
		}
		// Reuses the extra created for is_msg if there is one, so the two flags share one object.
		if (!jsonObject.isNull("msg")) {// 判断用户登录是否是单设备登陆过期，String值
			if (resultDataExtra == null)
				resultDataExtra = new ResultDataExtra();
			resultDataExtra.setMsg(jsonObject.getString("msg"));// 是否是单设备登陆过期，String值
		}
		if (!jsonObject.isNull("page")) {
			// Paging is optional. If page is not an object, or lacks count, offset or page_size,
			// the exception is swallowed. Setters that already ran keep their values, e.g. a page
			// with count and offset but no page_size still sets count and offset.
			try {
				if (jsonObject.getJSONObject("page") != null) {
					JSONObject jsonPage = jsonObject.getJSONObject("page");
					resultData.setPage_count(jsonPage.getInt("count"));
					resultData.setPage_offset(jsonPage.getInt("offset"));
					resultData.setPage_size(jsonPage.getInt("page_size"));
				}
			} catch (Exception e) {
			}
		}
		// s and m go into the extra as a status code and a message text, kept apart from the
		// top-level status and message fields.
		if (!jsonObject.isNull("s")) {
			if (resultDataExtra == null)
				resultDataExtra = new ResultDataExtra();
			resultDataExtra.setStatusCode(jsonObject.getInt("s"));
		}
		if (!jsonObject.isNull("m")) {
			if (resultDataExtra == null)
				resultDataExtra = new ResultDataExtra();
			resultDataExtra.setMsgContent(jsonObject.getString("m"));
		}
		if(!jsonObject.isNull("error_message"))
			resultData.setErrorMessage(jsonObject.getString("error_message"));
		// 用户余额
		if (!jsonObject.isNull("user_remainder")) {
			if (resultDataExtra == null)
				resultDataExtra = new ResultDataExtra();
			resultDataExtra.setUserRemainder(jsonObject
					.getString("user_remainder"));
		}

		// 服务器计算的购物车概况信息，包括总价格、总数量。
		if (!jsonObject.isNull("cart_goods_info") && jsonObject.has("cart_goods_info")) {
			JSONObject cartGoodsInfo = jsonObject.getJSONObject("cart_goods_info");
			Total total = new Total();
			// The double is narrowed to float, so the total keeps about seven significant digits.
			total.totalGoodsPrice = (float) cartGoodsInfo.getDouble("goods_total_price");
			total.totalNumber = cartGoodsInfo.getInt("goods_total_number");
			if (resultDataExtra == null)
				resultDataExtra = new ResultDataExtra();
			resultDataExtra.setShopObject(total);
		}
		// Always set, even when null, so the returned ResultData carries only the extras of this
		// response.
		resultData.setResultDataExtra(resultDataExtra);

		return resultData;
	}
	
	/**
	 * 解析评论列表
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static ResultData parseCommentList(String json, String type) throws JSONException{
		// Unlike most parsers, this one reads its payload without checking for status 200.
		// comments is required, so a response without that array throws even when it is an error
		// reply.
		ResultData resultData = parseBaseResult(json);
		ArrayList<Object> comments = new ArrayList<Object>();
		JSONObject jsonObj = new JSONObject(json);
		JSONArray jsonComments = jsonObj.getJSONArray("comments");
		Comment other = null;
		// type must not be null. Only type "0" builds a summary from commentcout, holding good,
		// bad and mid counts and a goodrate.
		if(type.equals("0") && !jsonObj.isNull("commentcout")){
			other = new Comment();
			JSONObject jsonOther = jsonObj.getJSONObject("commentcout");
			other.setGood(jsonOther.getString("good"));
			other.setBad(jsonOther.getString("bad"));
			other.setMid(jsonOther.getString("mid"));
			other.setGoodrate(jsonOther.getString("goodrate"));
		}
		// For type "0" with a summary, the summary Comment sits at index 0, ahead of the
		// individual comments. The first element then holds counts rather than one review.
		if(type.equals("0") && other != null)
			comments.add(other);
		for(int i = 0; i < jsonComments.length(); i++){
			// The cast needs each element to be an object; any other value throws
			// ClassCastException rather than JSONException.
			JSONObject temp = (JSONObject)jsonComments.get(i);
			Comment comment = new Comment();
			// id, username, content, rank and add_time are all required on every comment.
			comment.setId(temp.getInt("id"));
			comment.setUsername(temp.getString("username"));
			comment.setContent(temp.getString("content"));
			comment.setRank(temp.getString("rank"));
			comment.setAdd_time(temp.getString("add_time"));
			comments.add(comment);
		}
		resultData.setArrayList(comments);
		return resultData;
	}
	
	public static ResultData parseIndexInfoList(String json) throws JSONException {
		// The index list is read only on status 200; any other status returns the bare envelope.
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> indexInfoList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			JSONArray indexInfoArray = jsonObject.getJSONArray("list");// 得到list
			for (int i = 0; i < indexInfoArray.length(); i++) {
				
				JSONObject jsonIndex;
				// A non-object entry ends parsing at once. The envelope is returned without any
				// list, because setArrayList has not run yet, so entries gathered before it are
				// lost.
				try {
					jsonIndex = (JSONObject) indexInfoArray.get(i);
				} catch (Exception e) {
					return resultData;
				}

				// img_view, title_view and label_view are all required arrays on every entry.
				JSONArray imgArray = jsonIndex.getJSONArray("img_view");// 图片
				JSONArray text1Array = jsonIndex.getJSONArray("title_view");// 标题
				JSONArray text2Array = jsonIndex.getJSONArray("label_view");// 标签

				IndexInfo info = new IndexInfo();
				
					// The loop runs over img_view's length and reads title_view and label_view at
					// the same index, so those two arrays need at least as many elements. Each
					// pass overwrites the same fields of one IndexInfo, so only the last position
					// survives. For example, with two images, info ends with img_view[1],
					// title_view[1] and label_view[1].
					for (int j = 0; j < imgArray.length(); j++) {
						
						JSONObject img_view = imgArray.getJSONObject(j);
						info.setName(img_view.getString("name"));
						info.setImgUrl(img_view.getString("img_url"));
						info.setOther(img_view.getString("other"));
						
					
						img_view = text1Array.getJSONObject(j);
						info.setName1(img_view.getString("name"));
						info.setImgUrl1(img_view.getString("img_url"));
						info.setOther1(img_view.getString("other"));
						
						
						img_view = text2Array.getJSONObject(j);
						info.setName2(img_view.getString("name"));
						info.setImgUrl2(img_view.getString("img_url"));
						info.setOther2(img_view.getString("other"));
						
					}

				// One IndexInfo is added per list entry, even when img_view is empty; its fields
				// then stay unset.
				indexInfoList.add(info);
			}
			resultData.setArrayList(indexInfoList);
		}
		return resultData;
	}
	

	/**
	 * 解析组合商品列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parsePackageGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> packagesGoodsList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// package_list is required: getJSONObject throws when it is missing or null.
			JSONObject packageList = jsonObject.getJSONObject("package_list");
			if (!jsonObject.isNull("package_list")) {
				PackageGoods packageGoods;
				// Three optional sections, one, two and three, are parsed the same way. Each
				// section that is present adds one PackageGoods, so the list holds zero to three
				// entries, in that order.
				if(!packageList.isNull("one")){
					packageGoods = new PackageGoods();
				 JSONObject one = packageList.getJSONObject("one");
				 // Each section probes the keys prefix1 to prefix8, e.g. one1 to one8. Absent or
				 // null keys are skipped, and higher numbers are never read. Each key present
				 // becomes one GoodsGroup, which may be empty.
				 for(int k=0; k<8; k++){
					 if(one.isNull("one" + String.valueOf(k+1)))
						 continue;
					 JSONArray jaOne = one.getJSONArray("one" + String.valueOf(k+1));
					 GoodsGroup goodsGroup = new GoodsGroup();
					 if (jaOne != null && jaOne.length() > 0) {
						 for(int i = 0; i < jaOne.length(); i++){
							 JSONObject jsonGoods = jaOne.getJSONObject(i);
								Good good = new Good();
								// Here goods_id is stored through setGoodSN, and no goods_sn key
								// is read.
								good.setGoodSN(jsonGoods.getString("goods_id"));
								good.setGoodName(jsonGoods.getString("goods_name"));
								// Prices arrive as strings. Float.parseFloat throws
								// NumberFormatException on an empty or non-numeric value, which is
								// not caught here.
								good.setMarketPrice(Float.parseFloat(jsonGoods.getString("market_price")));
								good.setOKPrice(Float.parseFloat(jsonGoods.getString("shop_price")));
								good.setPackagePrice(Float.parseFloat(jsonGoods.getString("package_price")));
								good.setImgURL(jsonGoods.getString("goods_img"));
								goodsGroup.addGood(good); 
						 }
					 }
					 // Each present key adds its group to the PackageGoods in key order, so the
					 // group's index matches its key number only when no lower key was skipped.
					 packageGoods.addGoodsGroup(goodsGroup);
				 }
				 packagesGoodsList.add(packageGoods);
				}
				// Same layout as the one section, with keys two1 to two8.
				if(!packageList.isNull("two")){
					packageGoods = new PackageGoods();
				 JSONObject one = packageList.getJSONObject("two");
				 for(int k=0; k<8; k++){
					 if(one.isNull("two" + String.valueOf(k+1)))
						 continue;
					 JSONArray jaOne = one.getJSONArray("two" + String.valueOf(k+1));
					 GoodsGroup goodsGroup = new GoodsGroup();
					 if (jaOne != null && jaOne.length() > 0) {
						 for(int i = 0; i < jaOne.length(); i++){
							 JSONObject jsonGoods = jaOne.getJSONObject(i);
								Good good = new Good();
								good.setGoodSN(jsonGoods.getString("goods_id"));
								good.setGoodName(jsonGoods.getString("goods_name"));
								good.setMarketPrice(Float.parseFloat(jsonGoods.getString("market_price")));
								good.setOKPrice(Float.parseFloat(jsonGoods.getString("shop_price")));
								good.setPackagePrice(Float.parseFloat(jsonGoods.getString("package_price")));
								good.setImgURL(jsonGoods.getString("goods_img"));
								goodsGroup.addGood(good); 
						 }
					 }
					 packageGoods.addGoodsGroup(goodsGroup);
				 }
				 packagesGoodsList.add(packageGoods);
				}
				// Same layout again, with keys three1 to three8.
				if(!packageList.isNull("three")){
					packageGoods = new PackageGoods();
				 JSONObject one = packageList.getJSONObject("three");
				 for(int k=0; k<8; k++){
					 if(one.isNull("three" + String.valueOf(k+1)))
						 continue;
					 JSONArray jaOne = one.getJSONArray("three" + String.valueOf(k+1));
					 GoodsGroup goodsGroup = new GoodsGroup();
					 if (jaOne != null && jaOne.length() > 0) {
						 for(int i = 0; i < jaOne.length(); i++){
							 JSONObject jsonGoods = jaOne.getJSONObject(i);
								Good good = new Good();
								good.setGoodSN(jsonGoods.getString("goods_id"));
								good.setGoodName(jsonGoods.getString("goods_name"));
								good.setMarketPrice(Float.parseFloat(jsonGoods.getString("market_price")));
								good.setOKPrice(Float.parseFloat(jsonGoods.getString("shop_price")));
								good.setPackagePrice(Float.parseFloat(jsonGoods.getString("package_price")));
								good.setImgURL(jsonGoods.getString("goods_img"));
								goodsGroup.addGood(good); 
						 }
					 }
					 packageGoods.addGoodsGroup(goodsGroup);
				 }
				 packagesGoodsList.add(packageGoods);
				}

			}
			// On status 200 the list is always set, possibly empty when all three sections are
			// absent.
			resultData.setArrayList(packagesGoodsList);
		}
		return resultData;
	}

	/**
	 * 解析帮助信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseHelpList(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> helpList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// help_list is required on status 200. An empty array yields an empty list, not a
			// missing one.
			JSONArray helpListArray = jsonObject.getJSONArray("help_list");// 得到帮助列表数组
			if (helpListArray != null && helpListArray.length() > 0) {
				for (int i = 0; i < helpListArray.length(); i++) {
					JSONObject jsonHelp = helpListArray.getJSONObject(i);
					Help help = new Help();
					// id, title and content are each required on every help entry.
					help.setId(jsonHelp.getString("id"));
					help.setTitle(jsonHelp.getString("title"));
					help.setContent(jsonHelp.getString("content"));
					helpList.add(help);
				}
			}
			resultData.setArrayList(helpList);
		}
		return resultData;
	}

	/**
	 * 解析分类信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseCategoryList(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> categoryList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// is_least is read once from the top level and copied onto every category. It stays
			// null when absent.
			String is_leastText = null;
			if (!jsonObject.isNull("is_least")) {// 判断is_least是否为空
				is_leastText = jsonObject.getString("is_least");
			}
			// Without category_list, no list is set at all, even on status 200.
			if (!jsonObject.isNull("category_list")) {
				JSONArray categroyListArray = jsonObject.getJSONArray("category_list");
				if (categroyListArray != null && categroyListArray.length() > 0) {
					for (int i = 0; i < categroyListArray.length(); i++) {
						JSONObject categroyItem = categroyListArray.getJSONObject(i);
						Category category = new Category();
						category.setCategoryId(categroyItem.getString("category_id"));
						category.setCategoryName(categroyItem.getString("category_name"));
						// 大分类
						category.setParentCategoryId(AppConfig.parentCategoryId);
						category.setIs_least(is_leastText);// 设置是否显示三级菜单的标记
						categoryList.add(category);
					}
				}
				resultData.setArrayList(categoryList);
			}
		}
		return resultData;
	}

	public static ResultData parseBannerCategories(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> categoryList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// banner is required. Its text replaces the result message that parseBaseResult took
			// from message.
			String message = jsonObject.getString("banner");
			// result_list is required here; each entry needs cat_id and cat_name.
			JSONArray categroyListArray = jsonObject.getJSONArray("result_list");
			if (categroyListArray != null && categroyListArray.length() > 0) {
				for (int i = 0; i < categroyListArray.length(); i++) {
					JSONObject categroyItem = categroyListArray.getJSONObject(i);
					Category category = new Category();
					category.setCategoryId(categroyItem.getString("cat_id"));
					category.setCategoryName(categroyItem.getString("cat_name"));
					category.setParentCategoryId(AppConfig.parentCategoryId);// 设置父节点ID
					categoryList.add(category);
				}
			}

			resultData.setArrayList(categoryList);
			// Set after the list, so getResult_message returns the banner text for this response.
			resultData.setResult_message(message);
		}

		return resultData;
	}

	/**
	 * 解析代金券列表，以及活动商品列表
	 * */
	public static ResultData parseVoucherList(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);

		if (resultData.getResult_status() == 200) {
			ArrayList<Object> categoryList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("result_list")) {
				JSONArray categroyListArray = jsonObject.getJSONArray("result_list");
				// voucher is declared outside the loop. For item type 71, an entry without item_id
				// reuses the Voucher of the previous entry and overwrites its fields.
				Voucher voucher = null;
				if (categroyListArray != null && categroyListArray.length() > 0) {
					for (int i = 0; i < categroyListArray.length(); i++) {
						JSONObject categroyItem = categroyListArray.getJSONObject(i);
						Good good = null;
						// item_type comes from the envelope, so every entry takes the same branch.
						// An empty or missing item_type means 0, which matches neither case, so
						// nothing is added. A non-numeric one throws NumberFormatException.
						int item_type = 0;
						if (!TextUtils.isEmpty(resultData.getItem_type())) {
							item_type = Integer.parseInt(resultData.getItem_type());
						}
						switch (item_type) {
						// 代金券
						case 71:

							// item_id, item_name and img_url are each optional. The first one
							// present creates the Voucher.
							if (!categroyItem.isNull("item_id")) {
								voucher = new Voucher();
								voucher.setPrize_id(categroyItem.getInt("item_id"));
							}
							if (!categroyItem.isNull("item_name")) {
								if (voucher == null)
									voucher = new Voucher();
								voucher.setPrize_value(categroyItem.getString("item_name"));
							}

							// 获取图片数据
							if (!categroyItem.isNull("img_url")) {
								if (voucher == null)
									voucher = new Voucher();

								// When img_url is present, it must be an object with id,
								// img_title, img_url and version.
								JSONObject imgs = categroyItem.getJSONObject("img_url");
								voucher.setId(imgs.getString("id"));
								voucher.setImg_title(imgs.getString("img_title"));
								voucher.setImg_url(imgs.getString("img_url"));
								voucher.setVersion(imgs.getString("version"));

							}
							// Vouchers go to setObject, not the list, and it is called on each
							// pass, so the last entry wins. It may hold null if no entry had any
							// of the three keys. For type 71 the main list stays empty.
							resultData.setObject(voucher);
							break;
						// 商品
						case 72:
							// Entries without goods_id are skipped. Once it is present, every
							// other listed field is required, and the numeric ones are parsed from
							// strings.
							if (!categroyItem.isNull("goods_id")) {
								good = new Good();
								good.setGoodId(categroyItem.getString("goods_id"));
								good.setGoodSN(categroyItem.getString("goods_sn"));
								good.setImgURL(categroyItem.getString("goods_img"));
								good.setGoodName(categroyItem.getString("goods_name"));
								good.setItemNum(Integer.parseInt(categroyItem.getString("item_num")));
								good.setGoodNum(Integer.parseInt(categroyItem.getString("goods_number")));
								good.setBrief(categroyItem.getString("goods_brief"));
								good.setDesc(categroyItem.getString("goods_desc"));
								good.setGoodsType(Integer.parseInt(categroyItem.getString("goods_type")));
								good.setMarketPrice(Float.parseFloat(categroyItem.getString("market_price")));
								good.setShop_price(Float.parseFloat(categroyItem.getString("shop_price")));
								good.setImgURL(categroyItem.getString("goods_img"));

								categoryList.add(good);
							}
							break;
						}

					}
				}

			}

			// 设置活动标记
			if (!jsonObject.isNull("is_activity"))
				resultData.setParams_one("" + jsonObject.getInt("is_activity"));// 是否参与活动
			if (!jsonObject.isNull("specialuid"))
				resultData.setParams_two(jsonObject.getString("specialuid"));// 活动UID
			if (!jsonObject.isNull("description"))
				resultData.setParams_three(jsonObject.getString("description"));// 活动描述

			if (!jsonObject.isNull("special_url"))
				resultData.setParams_three(jsonObject.getString("description"));
			// On status 200 the list is always set, empty for item type 71.
			resultData.setArrayList(categoryList);
		}

		return resultData;
	}

	/**
	 * 解析限时惊喜
	 * 
	 * @throws JSONException
	 */
	public static ResultData parseHappyPriceGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodsList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// result_list is required; each good needs all six price fields as numeric strings,
			// plus is_promote.
			JSONArray goodJsonArray = jsonObject.getJSONArray("result_list");
			if (goodJsonArray != null && goodJsonArray.length() > 0) {
				for (int i = 0; i < goodJsonArray.length(); i++) {
					JSONObject jsonGood = goodJsonArray.getJSONObject(i);
					Good good = new Good();
					good.setGoodId(jsonGood.getString("goods_id"));
					good.setGoodSN(jsonGood.getString("goods_sn"));
					good.setImgURL(jsonGood.getString("goods_img"));
					good.setGoodName(jsonGood.getString("goods_name"));
					good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));
					good.setShop_price(Float.parseFloat(jsonGood.getString("shop_price")));
					// happy_price, morning_price, night_price and work_price are required
					// alongside the market and shop prices.
					good.setHappy_price(Float.parseFloat(jsonGood.getString("happy_price")));
					good.setMorning_price(Float.parseFloat(jsonGood.getString("morning_price")));
					good.setNight_price(Float.parseFloat(jsonGood.getString("night_price")));
					good.setWork_price(Float.parseFloat(jsonGood.getString("work_price")));

					good.setImgURL(jsonGood.getString("goods_img"));
					good.setIs_promote(jsonGood.getInt("is_promote"));

					// limit_price is optional. An empty string maps to 0 rather than failing
					// parseFloat, e.g. "" gives 0 and "9.9" gives 9.9f.
					if (!jsonGood.isNull("limit_price")) {
						String limit_str = jsonGood.getString("limit_price");
						float limitPrice = TextUtils.isEmpty(limit_str) ? 0
								: Float.parseFloat(limit_str);
						good.setLimitPrice(limitPrice);
					}

					goodsList.add(good);
				}
			}
			resultData.setArrayList(goodsList);
		}
		return resultData;
	}

	/**
	 * 解析大小建采购点数据
	 * 
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static ResultData parseTypedGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodsList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			JSONArray goodJsonArray = jsonObject.getJSONArray("result_list");
			if (goodJsonArray != null && goodJsonArray.length() > 0) {
				for (int i = 0; i < goodJsonArray.length(); i++) {
					JSONObject jsonGood = goodJsonArray.getJSONObject(i);
					Good good = new Good();
					good.setGoodId(jsonGood.getString("goods_id"));
					good.setGoodSN(jsonGood.getString("goods_sn"));
					good.setGoodName(jsonGood.getString("goods_name"));
					// Each good is tagged with type 252, the same tag parseCart gives to
					// bigbuy_list entries. The other goods-list parsers here use 251.
					good.setGoodType(252);
					// item_num is stored as the stock quantity and must be an integer string.
					good.setStockQuantityNum(Integer.parseInt(jsonGood.getString("item_num")));
					good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));
					good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
					good.setImgURL(jsonGood.getString("goods_img"));
					goodsList.add(good);
				}
			}
			resultData.setArrayList(goodsList);
		}
		return resultData;
	}

	/**
	 * 解析搜索热词
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseSearchHotWords(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> searchWordList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// search_hot is required on status 200.
			JSONArray categoryJsonArray = jsonObject.getJSONArray("search_hot");// 得到热门搜索词数组
			if (categoryJsonArray != null && categoryJsonArray.length() > 0) {
				for (int i = 0; i < categoryJsonArray.length(); i++) {
					// getString turns numeric array entries into their text, e.g. 7 becomes "7".
					String searchWord = categoryJsonArray.getString(i);
					searchWordList.add(searchWord);
				}
			}
			resultData.setArrayList(searchWordList);
		}
		return resultData;
	}

	/***
	 * 解析搜索建议词
	 * 
	 * @throws JSONException
	 */
	public static ResultData parseSearchSuggestions(String json) throws JSONException {
		// Unlike the other parsers, this one skips parseBaseResult. Status, messages and extra
		// stay at ResultData's defaults, and the payload is read whatever the content.
		ResultData resultData = new ResultData();

		// A null json returns the empty ResultData with no list set.
		if (json != null) {
			ArrayList<Object> searchWordList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);

			// words is optional; without it the list is still set, empty.
			if (!jsonObject.isNull("words")) {
				JSONArray categoryJsonArray = jsonObject.getJSONArray("words");// 得到搜索建议词数组
				if (categoryJsonArray != null && categoryJsonArray.length() > 0) {
					for (int i = 0; i < categoryJsonArray.length(); i++) {
						String searchWord = categoryJsonArray.getString(i);
						searchWordList.add(searchWord);
					}
				}
			}

			// The keyword echoed by the server goes to setObject as a String.
			if (!jsonObject.isNull("keyword"))
				resultData.setObject(jsonObject.getString("keyword"));

			resultData.setArrayList(searchWordList);
		}

		return resultData;
	}

	/**
	 * 解析订单费用
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseOrderFee(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		// The fee is read only when status is 200 and message parses as 60. A missing or
		// non-numeric message makes Integer.parseInt throw NumberFormatException.
		if (resultData.getResult_status() == 200
				&& 60 == Integer.parseInt(resultData.getResult_message())) {
			ArrayList<Object> orderFeeToAdd = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// total is required. amount, shipping_fee, weight_fee, bonus, goods_price,
			// market_price and discount must all exist; only ship_fee is optional.
			JSONObject total = jsonObject.getJSONObject("total");
			OrderFee orderFee = new OrderFee();
			// getDouble accepts numbers and numeric strings; each value is then narrowed to float.
			orderFee.setAmount((float) total.getDouble("amount"));// 总金额
			orderFee.setShipping_fee((float) total.getDouble("shipping_fee"));// 配送费用
			if (!total.isNull("ship_fee"))
				orderFee.setShipFee((float) total.getDouble("ship_fee"));// 邮递费用
			orderFee.setWeightFee((float) total.getDouble("weight_fee"));// 称重费用
			orderFee.setBonus((float) total.getDouble("bonus"));// 优惠劵金额
			orderFee.setGoodsPrice((float) total.getDouble("goods_price"));// 商品金额
			orderFee.setMarketPrice((float) total.getDouble("market_price"));// 原价
			orderFee.setDiscount((float) total.getDouble("discount"));// 优惠额
			orderFeeToAdd.add(orderFee);
			// 折扣说明里面的内容
			if (!total.isNull("discount_name") && total.has("discount_name")) {
				ArrayList<String> discountNames = new ArrayList<String>();
				// Gson converts the discount_name array into a list of strings through
				// StringListTypeToken, and that list goes into the second temp list. The main list
				// holds exactly one OrderFee.
				resultData
						.setArrayListSecondTemp((ArrayList<Object>) new Gson()
								.fromJson(total.getJSONArray("discount_name").toString(),new StringListTypeToken().getType()));
			}
			resultData.setArrayList(orderFeeToAdd);
		}
		return resultData;
	}

	/**
	 * 解析配送时间
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseDeliveryTimes(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			JSONObject jsonObject = new JSONObject(json);
			ArrayList<Object> deliveryTimes = new ArrayList<Object>();
			if (!jsonObject.isNull("list")) {
				// list is optional. Each day in it needs a time array and a day string.
				JSONArray timesList = jsonObject.getJSONArray("list");
				for (int i = 0; i < timesList.length(); i++) {
					JSONObject jsonTime = timesList.getJSONObject(i);
					DeliveryTime time = new DeliveryTime();
					// Each time entry becomes a TimePart with its view label and its value read as
					// a double.
					JSONArray timesArray = jsonTime.getJSONArray("time");
					if (timesArray != null && timesArray.length() > 0) {
						for (int j = 0; j < timesArray.length(); j++) {
							TimePart timePart = new TimePart();
							JSONObject tp = timesArray.getJSONObject(j);
							timePart.setView(tp.getString("view"));
							timePart.setTimestamp(tp.getDouble("value"));
							time.addTimePartList(timePart);
						}
					}
					time.setDay(jsonTime.getString("day"));
					deliveryTimes.add(time);
				}
			}
			// When any of is_allow_select, is_COD or pay_type is present, this new extra replaces
			// the one from parseBaseResult instead of merging with it. A user_remainder parsed
			// there, for example, is then lost. If none of the three keys is present, the
			// envelope's extra stays.
			ResultDataExtra resultDataExtra = null;
			if (!jsonObject.isNull("is_allow_select")) {
				resultDataExtra = new ResultDataExtra();
				resultDataExtra.setIs_allow_select(jsonObject.getInt("is_allow_select"));
				// view_text is kept only when selection is not allowed, that is when
				// is_allow_select is 0.
				if (resultDataExtra.getIs_allow_select() == 0) {
					if (!jsonObject.isNull("view_text"))
						resultDataExtra.setView_text(jsonObject.getString("view_text"));
				}
			}

			// 解析加入到extra
			if (!jsonObject.isNull("is_COD")) {
				if (resultDataExtra == null)
					resultDataExtra = new ResultDataExtra();
				resultDataExtra.setCOD(jsonObject.getBoolean("is_COD"));// COD
			}
			if (!jsonObject.isNull("pay_type")) {
				if (resultDataExtra == null)
					resultDataExtra = new ResultDataExtra();
				resultDataExtra.setPay_type(jsonObject.getString("pay_type"));
			}

			if (resultDataExtra != null)
				resultData.setResultDataExtra(resultDataExtra);
			resultData.setArrayList(deliveryTimes);
		}
		return resultData;
	}

	/**
	 * 解析带分类信息的商品列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseGoodsWithCategory(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodsList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// goods_list is required; cat_name, cat_id, goods_id, goods_sn, goods_name, the
			// prices, goods_img and is_promote are required on each good.
			JSONArray goodJsonArray = jsonObject.getJSONArray("goods_list");
			if (goodJsonArray != null && goodJsonArray.length() > 0) {
				for (int i = 0; i < goodJsonArray.length(); i++) {
					JSONObject jsonGood = goodJsonArray.getJSONObject(i);
					Good good = new Good();
					good.setCatName(jsonGood.getString("cat_name"));//分类名字
					// getInt also accepts an integer string, so goods_number can come as a number
					// or as text.
					good.setStockQuantityNum(jsonGood.getInt("goods_number"));//库存数量
					good.setCatId(jsonGood.getString("cat_id"));//分类id
					good.setGoodId(jsonGood.getString("goods_id"));
					good.setGoodSN(jsonGood.getString("goods_sn"));
					good.setGoodName(jsonGood.getString("goods_name"));
					// Type 251 marks a regular good, matching parseCart's goods_list entries.
					good.setGoodType(251);
					good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));
					good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
					good.setImgURL(jsonGood.getString("goods_img"));
					good.setIs_promote(jsonGood.getInt("is_promote"));
					goodsList.add(good);
				}
			}
			resultData.setArrayList(goodsList);
		}
		return resultData;
	}

	/**
	 * 解析商品查询列表，其中包括品牌列表，属性列表，价格范围列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static ResultData parseGoodsSearchResult(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);

		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodsList = new ArrayList<Object>();
			if (goodsList.size() > 0)
				goodsList.clear();
			JSONObject jsonObject = new JSONObject(json);
			// goods_list is required, but every field inside a good is optional. A sparse entry
			// still yields a Good, with type 251.
			JSONArray goodJsonArray = jsonObject.getJSONArray("goods_list");
			if (goodJsonArray != null && goodJsonArray.length() > 0) {
				for (int i = 0; i < goodJsonArray.length(); i++) {
					JSONObject jsonGood = goodJsonArray.getJSONObject(i);
					Good good = new Good();
					if (!jsonGood.isNull("goods_id"))
						good.setGoodId(jsonGood.getString("goods_id"));
					if (!jsonGood.isNull("goods_sn"))
						good.setGoodSN(jsonGood.getString("goods_sn"));
					if (!jsonGood.isNull("goods_name"))
						good.setGoodName(jsonGood.getString("goods_name"));
					good.setGoodType(251);
					// goods_number is read as a string and parsed, so a numeric JSON value is
					// first turned into text, e.g. 12 becomes "12", then 12.
					if (!jsonGood.isNull("goods_number"))
						good.setStockQuantityNum(Integer.parseInt(jsonGood.getString("goods_number")));
					if (!jsonGood.isNull("market_price"))
						good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));
					if (!jsonGood.isNull("shop_price"))
						good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
					if (!jsonGood.isNull("goods_img"))
						good.setImgURL(jsonGood.getString("goods_img"));
					if (!jsonGood.isNull("is_promote"))
						good.setIs_promote(jsonGood.getInt("is_promote"));

					// An empty limit_price becomes 0 instead of failing parseFloat.
					if (!jsonGood.isNull("limit_price")) {
						String limit_str = jsonGood.getString("limit_price");
						float limitPrice = TextUtils.isEmpty(limit_str) ? 0
								: Float.parseFloat(limit_str);
						good.setLimitPrice(limitPrice);
					}
					goodsList.add(good);
				}
			}
			resultData.setArrayList(goodsList);
			// 解析品牌时创建的Gson，热门品牌解析时复用
			Gson gson = null;

			// 品牌Map
			if (!jsonObject.isNull("brands")) {
				// brands must be an object. If it is not, or Gson cannot map it, the error is
				// swallowed and no map is set. The map type comes from
				// BrandNameThreeCodeMapTypeToken.
				try {
					if (jsonObject.getJSONObject("brands") != null) {
						JSONObject jsonBrand = jsonObject.getJSONObject("brands");
						// This Gson is reused for hot_brands below when brands was present.
						gson = new Gson();
						resultData.setHashMap((Map) gson
								.fromJson(jsonBrand.toString(), new BrandNameThreeCodeMapTypeToken().getType()));
					}
				} catch (Exception e) {
				}

			}
			// 属性列表
			if (!jsonObject.isNull("attr_list")) {
				// Any failure inside attr_list, even one bad value, drops the whole attribute
				// list. setArrayListTemp is reached only after every key has parsed, and the catch
				// swallows the error.
				try {
					if (jsonObject.getJSONObject("attr_list") != null) {
						JSONObject jsonAttrList = jsonObject.getJSONObject("attr_list");
						// Produces one GoodAttr per key of attr_list. Each key's value needs
						// attr_id, attr_name and a values array.
						Iterator<String> it = jsonAttrList.keys();
						ArrayList<Object> goodAttrList = new ArrayList<Object>();
						while (it.hasNext()) {
							String key = it.next();
							JSONObject jsonAttr = jsonAttrList.getJSONObject(key);
							GoodAttr goodAttr = new GoodAttr();
							goodAttr.attr_id = jsonAttr.getString("attr_id");
							goodAttr.attr_name = jsonAttr.getString("attr_name");
							ArrayList<AttrItem> attrItems = new ArrayList<AttrItem>();
							JSONArray attrValues = jsonAttr.getJSONArray("values");
							if (attrValues != null && attrValues.length() != 0) {
								for (int i = 0; i < attrValues.length(); i++) {
									JSONObject jsonValue = attrValues.getJSONObject(i);
									AttrItem attrItem = new AttrItem();
									attrItem.value_id = jsonValue.getString("value_id");
									attrItem.value_name = jsonValue.getString("value_name");
									attrItems.add(attrItem);
								}
							}
							goodAttr.attrItems = attrItems;
							// Each attribute also gets a separate item with value_id "0" and the
							// name 全部. It is stored in attrItem, not added to attrItems.
							AttrItem attrItem = new AttrItem();
							attrItem.value_id = "0";
							attrItem.value_name = "全部";
							goodAttr.attrItem = attrItem;
							goodAttrList.add(goodAttr);
						}
						resultData.setArrayListTemp(goodAttrList);
					}
				} catch (Exception e) {
				}

			}
			// 价格范围
			if (!jsonObject.isNull("price_range")) {
				// Each range is a two-element array: index 0 is the start and index 1 the end,
				// kept as strings. For example, [0, 50] gives "0" and "50". Unlike brands and
				// attr_list, errors here propagate to the caller.
				ArrayList<Object> priceRangeList = new ArrayList<Object>();
				JSONArray priceRangeJsonArray = jsonObject.getJSONArray("price_range");
				for (int i = 0; i < priceRangeJsonArray.length(); i++) {
					JSONArray priceRangeJson = priceRangeJsonArray.getJSONArray(i);
					PriceRang priceRangDemo = new PriceRang();
					priceRangDemo.setPriceStrart(priceRangeJson.get(0).toString());
					priceRangDemo.setPriceEnd(priceRangeJson.get(1).toString());
					priceRangeList.add(priceRangDemo);
				}
				resultData.setArrayListSecondTemp(priceRangeList);

			}

			// hot_brands becomes the third temp list through BrandNameThreeCodeListTypeToken. A
			// new Gson is created only when the brands block did not make one.
			if (!jsonObject.isNull("hot_brands") && jsonObject.has("hot_brands")) {
				JSONArray categoryJsonArray = jsonObject.getJSONArray("hot_brands");
				resultData.setArrayListThirdTemp((ArrayList<Object>) (gson == null ? new Gson() : gson)
						.fromJson(categoryJsonArray.toString(), new BrandNameThreeCodeListTypeToken().getType()));
			}

		}
		return resultData;
	}

	/**
	 * 解析商品序列号列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseGoodsItems(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodsList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// result_list is required; each good needs goods_id, goods_sn, goods_name, item_num,
			// both prices and goods_img.
			JSONArray goodJsonArray = jsonObject.getJSONArray("result_list");
			if (goodJsonArray != null && goodJsonArray.length() > 0) {
				for (int i = 0; i < goodJsonArray.length(); i++) {
					JSONObject jsonGood = goodJsonArray.getJSONObject(i);
					Good good = new Good();
					good.setGoodId(jsonGood.getString("goods_id"));
					good.setGoodSN(jsonGood.getString("goods_sn"));
					good.setGoodName(jsonGood.getString("goods_name"));
					// item_num is stored as the stock quantity.
					good.setStockQuantityNum(Integer.parseInt(jsonGood.getString("item_num")));
					good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));
					good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
					good.setImgURL(jsonGood.getString("goods_img"));
					goodsList.add(good);
				}
			}
			resultData.setArrayList(goodsList);
		}
		return resultData;
	}

	/**
	 * 解析分类列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseCategoryGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> categoryList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// result_list must be an object. Every key except cat names a group of goods, while
			// cat holds real categories with ids. Both kinds share one list and are told apart by
			// setCat.
			JSONObject resultListJsonObject = jsonObject.getJSONObject("result_list");
			Iterator<String> it = resultListJsonObject.keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				if (!key.equals("cat")) {
					Category category = new Category();
					category.setCategoryName(key);
					category.setCat(false);
					JSONArray goodJsonArray = resultListJsonObject.getJSONArray(key);
					// A named group with an empty array is not added, so the list holds only
					// groups that have goods.
					if (goodJsonArray != null && goodJsonArray.length() > 0) {
						for (int i = 0; i < goodJsonArray.length(); i++) {
							JSONObject jsonGood = goodJsonArray.getJSONObject(i);
							Good good = new Good();
							good.setGoodId(jsonGood.getString("goods_id"));
							good.setGoodSN(jsonGood.getString("goods_sn"));
							good.setGoodName(jsonGood.getString("goods_name"));
							good.setStockQuantityNum(Integer.parseInt(jsonGood
									.getString("item_num")));
							good.setMarketPrice(Float.parseFloat(jsonGood
									.getString("market_price")));
							good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
							good.setImgURL(jsonGood.getString("goods_img"));
							category.addGood(good);
						}
						categoryList.add(category);
					}
				} else if (key.equals("cat")) {
					JSONArray catListJsonArray = resultListJsonObject.getJSONArray(key);
					for (int i = 0; i < catListJsonArray.length(); i++) {
						JSONObject catJsonGood = catListJsonArray.getJSONObject(i);
						Category category = new Category();
						category.setCat(true);
						// cat_id is read as an int and turned into text, e.g. 12 or "12" both give
						// "12".
						category.setCategoryId(String.valueOf(catJsonGood.getInt("cat_id")));
						category.setCategoryName(catJsonGood.getString("cat_name"));
						categoryList.add(category);
					}
				}
			}
			resultData.setArrayList(categoryList);
		}
		return resultData;
	}

	/**
	 * 解析用户信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseUserInfo(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);

		if (resultData.getResult_status() == 200) {
			ArrayList<Object> userList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);

			// info is optional. Without it, no list is set even on status 200.
			if (!jsonObject.isNull("info")) {
				JSONObject userInfo = jsonObject.getJSONObject("info");
				User user = new User();
				user.setUserId(userInfo.getString("user_id"));
				user.setUserName(userInfo.getString("user_name"));
				user.setUserMoney((float) userInfo.getDouble("user_money"));
				// Counts arrive as strings and go through Integer.parseInt, so "3" parses but
				// "3.0" throws NumberFormatException.
				user.setIntegral(Integer.parseInt(userInfo.getString("integral")));
				user.setRank(Integer.parseInt(userInfo.getString("rank")));
				user.setBonusMoney((float) userInfo.getDouble("bonus_money"));
				user.setTotalConsume((float) userInfo.getDouble("total_consume"));
				user.setRechargeMoney((float) userInfo.getDouble("recharge_money"));
				user.setRankName(userInfo.getString("rank_name"));
				user.setOrderCount(Integer.parseInt(userInfo.getString("order_count")));// 订单数
				user.setGoodsCount(Integer.parseInt(userInfo.getString("goods_count")));// 订单商品
				user.setCollectCount(Integer.parseInt(userInfo.getString("collect_count")));// 收藏商品
				// bonus_num is the only optional count; the rest are required.
				if (!userInfo.isNull("bonus_num"))
					user.setBonusNum(Integer.parseInt(userInfo.getString("bonus_num")));// 代金券
				user.setHeadPortraitURL(userInfo.getString("head_portrait"));
				userList.add(user);
				// The list holds exactly one User.
				resultData.setArrayList(userList);
			}
		}
		return resultData;
	}

	/**
	 * 红包统计
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseBonusStatistics(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		// The list is created before the status check, but it is set only on status 200.
		ArrayList<Object> bonusStatisticsList = new ArrayList<Object>();
		if (resultData.getResult_status() == 200) {
			JSONObject jsonObject = new JSONObject(json);
			// bonus_statistics and account_record are both required on status 200.
			JSONObject jsonBonus = jsonObject.getJSONObject("bonus_statistics");
			BonusStatistics bonus = new BonusStatistics();
			bonus.setMon(jsonBonus.getDouble("mon"));
			bonus.setYear(jsonBonus.getDouble("year"));
			bonus.setAll(jsonBonus.getDouble("all"));
			JSONArray records = jsonObject.getJSONArray("account_record");
			for (int i = 0; i < records.length(); i++) {
				// Each record must be an object; the cast throws ClassCastException otherwise.
				JSONObject record = (JSONObject) records.get(i);
				AccountRecord acount = new AccountRecord();
				acount.setAmountOfMoney(record.getDouble("amout_of_money"));
				acount.setBonus(record.getDouble("bonus"));
				acount.setDesc(record.getString("desc"));
				acount.setTime(record.getString("time"));
				bonus.addAccountRecord(acount);
			}
			// A single BonusStatistics carries the totals and all its account records.
			bonusStatisticsList.add(bonus);
			resultData.setArrayList(bonusStatisticsList);
		}
		return resultData;
	}

	/**
	 * 解析订单列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseOrderList(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> orderList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// order_list is required; each order needs order_sn, order_id, order_time, consignee,
			// total_fee and o_status.
			JSONArray jsonOrders = jsonObject.getJSONArray("order_list");
			for (int i = 0; i < jsonOrders.length(); i++) {
				OrderInfo orderInfo = new OrderInfo();
				JSONObject jsonOrder = (JSONObject) jsonOrders.get(i);
				orderInfo.setOrderSn(jsonOrder.getString("order_sn"));
				orderInfo.setOrderId(jsonOrder.getInt("order_id"));
				orderInfo.setOrderTime(jsonOrder.getString("order_time"));
				orderInfo.setConsignee(jsonOrder.getString("consignee"));
				orderInfo.setTotalFee(jsonOrder.getDouble("total_fee"));
				orderInfo.setO_status(jsonOrder.getInt("o_status"));
				
				// pay_status, shipping_status and status are optional, so orders may lack them.
				if(!jsonOrder.isNull("pay_status"))
					orderInfo.setPayStatus(jsonOrder.getInt("pay_status"));
				
				if(!jsonOrder.isNull("shipping_status"))
					orderInfo.setShippingStatus(jsonOrder.getInt("shipping_status"));
				
				if(!jsonOrder.isNull("status"))
					orderInfo.setStatus(jsonOrder.getString("status"));
				
				// Each order's goods_list is mapped wholesale by Gson through GoodListTypeToken,
				// not field by field like other goods here.
				if(!jsonOrder.isNull("goods_list") && jsonOrder.has("goods_list")){
					JSONArray goodlist = jsonOrder.getJSONArray("goods_list");
					orderInfo.setGoodsList((ArrayList) new Gson()
					.fromJson(goodlist.toString(),new GoodListTypeToken().getType()));
				}
				orderList.add(orderInfo);
			}
			resultData.setArrayList(orderList);
		}
		return resultData;
	}

	/**
	 * 解析订单详细信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseOrderInfo(String json) throws JSONException {

		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> orderList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// order_info is required. Every field from order_id to pay_accounts must be present.
			JSONObject orderInfo = jsonObject.getJSONObject("order_info");
			OrderInfo orderInfoToAdd = new OrderInfo();
			orderInfoToAdd.setOrderId(orderInfo.getInt("order_id"));// 订单ID
			orderInfoToAdd.setOrderSn(orderInfo.getString("order_sn"));// 编号
			// order_status, shipping_status and the other numeric fields arrive as strings and are
			// parsed here. An empty string throws NumberFormatException.
			orderInfoToAdd.setOrderStatus(Integer.parseInt(orderInfo.getString("order_status")));// 订单状态
			orderInfoToAdd.setShippingStatus(Integer.parseInt(orderInfo.getString("shipping_status")));// 配送状态
			// add_time is read with getLong, while order_time is kept separately as text.
			orderInfoToAdd.setAddTime(orderInfo.getLong("add_time"));// 下单时间
			orderInfoToAdd.setShippingFee(Float.parseFloat(orderInfo.getString("shipping_fee")));// 配送费用
			orderInfoToAdd.setPayName(orderInfo.getString("pay_name"));// 付款方式
			orderInfoToAdd.setPayId(Integer.parseInt(orderInfo.getString("pay_id")));// 付款方式ID
			orderInfoToAdd.setIsInv(Integer.parseInt(orderInfo.getString("is_inv")));// 是否开发票
			orderInfoToAdd.setInvType(orderInfo.getString("inv_type"));// 发票类型
			orderInfoToAdd.setInvPayee(orderInfo.getString("inv_payee"));// 发票抬头
			orderInfoToAdd.setInvContent(orderInfo.getString("inv_content"));// 内容
			orderInfoToAdd.setConsignee(orderInfo.getString("consignee"));// 收货人
			orderInfoToAdd.setOrderAmount(Float.parseFloat(orderInfo.getString("order_amount")));// 应付款金额
			orderInfoToAdd.setGoodsAmount(Float.parseFloat(orderInfo.getString("goods_amount")));// 商品价格
			orderInfoToAdd.setTotalFee(Float.parseFloat(orderInfo.getString("total_fee")));// 商品总金额
			orderInfoToAdd.setOrderTime(orderInfo.getString("order_time"));// 下单时间
			orderInfoToAdd.setO_status(Integer.parseInt(orderInfo.getString("o_status")));// 订单状态码
			orderInfoToAdd.setStatus(orderInfo.getString("status"));// 状态信息
			orderInfoToAdd.setUserMoney(Float.parseFloat(orderInfo.getString("user_money")));// 使用的余额
			orderInfoToAdd.setGoodsCount(Float.parseFloat(orderInfo.getString("goods_count")));// 商品数量
			orderInfoToAdd.setOrderBonus(Float.parseFloat(orderInfo.getString("order_bonus")));// 优惠券
			orderInfoToAdd.setPayAccounts(orderInfo.getString("pay_accounts"));// 支付账号

			// The address is built from flat fields of order_info. consignee is read a second time
			// for it; mobile and address are optional.
			Address address = new Address();
			address.setConsignee(orderInfo.getString("consignee"));
			if (!orderInfo.isNull("mobile"))
				address.setMobile(orderInfo.getString("mobile"));// 手机号码
			if (!orderInfo.isNull("address"))
				address.setAddress(orderInfo.getString("address"));// 地址
			orderInfoToAdd.setAddress(address);
			if (!orderInfo.isNull("send_time_content"))
				orderInfoToAdd.setSendTimeContent(orderInfo.getString("send_time_content"));// 送货时间
			if (!orderInfo.isNull("bonus_remark"))
				orderInfoToAdd.setBonusRemark(orderInfo.getString("bonus_remark"));// 优惠券信息
			// recharge_bonus is read through get and toString, so a number and a string both work,
			// e.g. 5 and "5" both give 5.0f.
			if (!orderInfo.isNull("recharge_bonus") && orderInfo.has("recharge_bonus"))
				orderInfoToAdd.setRechargeBonus(Float.parseFloat(orderInfo.get("recharge_bonus").toString()));// 充值赠送金额
			if (!orderInfo.isNull("bonus_tip"))
				orderInfoToAdd.setBonusTip(orderInfo.getString("bonus_tip"));// 红包提示
			// order_goods is required. Each item's price goes into the OK price, next to its
			// market price.
			JSONArray goods = orderInfo.getJSONArray("order_goods");
			for (int i = 0; i < goods.length(); i++) {
				Good good = new Good();
				JSONObject jsonGood = goods.getJSONObject(i);
				good.setGoodName(jsonGood.getString("goods_name"));
				good.setGoodId(jsonGood.getString("goods_id"));
				good.setGoodSN(jsonGood.getString("goods_sn"));
				good.setGoodNum(jsonGood.getInt("goods_number"));
				good.setOKPrice(Float.parseFloat(jsonGood.getString("goods_price")));
				good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));
				good.setImgURL(jsonGood.getString("goods_img"));
				orderInfoToAdd.addGood(good);
			}
			// The list holds exactly one OrderInfo.
			orderList.add(orderInfoToAdd);
			resultData.setArrayList(orderList);
		}

		return resultData;
	}

	/**
	 * 解析邮费减免商品列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseCouponGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodsList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// goods_list is required; each good needs all listed fields, including can_used,
			// over_used and over_used_p.
			JSONArray goodJsonArray = jsonObject.getJSONArray("goods_list");
			if (goodJsonArray != null && goodJsonArray.length() > 0) {
				for (int i = 0; i < goodJsonArray.length(); i++) {
					JSONObject jsonGood = goodJsonArray.getJSONObject(i);
					Good good = new Good();
					good.setGoodId(jsonGood.getString("goods_id"));
					good.setGoodSN(jsonGood.getString("goods_sn"));
					good.setCatId(jsonGood.getString("cat_id"));
					good.setGoodName(jsonGood.getString("goods_name"));
					good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
					good.setGoodNum(Integer.parseInt(jsonGood.getString("goods_number")));
					good.setImgURL(jsonGood.getString("goods_img"));
					good.setCanUsed(Integer.parseInt(jsonGood.getString("can_used")));
					good.setOverUsed(Integer.parseInt(jsonGood.getString("over_used")));
					// over_used_p is parsed as a float, e.g. "0.5" gives 0.5f.
					good.setOverUsedPercentage(Float.parseFloat(jsonGood.getString("over_used_p")));
					good.setOne_day(jsonGood.getString("oneday"));
					goodsList.add(good);
				}
			}
			resultData.setArrayList(goodsList);
		}
		return resultData;
	}

	/**
	 * 解析收藏商品列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseCollectGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodsList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// Each collected good needs collect_id, goods_id, goods_name, goods_img and
			// shop_price.
			JSONArray goodJsonArray = jsonObject.getJSONArray("goods_list");// 得到收藏商品列表
			if (goodJsonArray != null && goodJsonArray.length() > 0) {
				for (int i = 0; i < goodJsonArray.length(); i++) {
					JSONObject jsonGood = goodJsonArray.getJSONObject(i);
					Good good = new Good();
					good.setCollectId(jsonGood.getString("collect_id"));// id
					good.setGoodId(jsonGood.getString("goods_id"));
					good.setGoodName(jsonGood.getString("goods_name"));
					good.setImgURL(jsonGood.getString("goods_img"));
					good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
					goodsList.add(good);
				}
			}
			resultData.setArrayList(goodsList);
		}
		return resultData;
	}

	/**
	 * 解析地址列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseAddressList(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> addressList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// address_list is required; every field of each address must be present.
			JSONArray addressJsonArray = jsonObject.getJSONArray("address_list");// 得到地址列表
			if (addressJsonArray != null && addressJsonArray.length() > 0) {
				for (int i = 0; i < addressJsonArray.length(); i++) {
					JSONObject jsonAddress = addressJsonArray.getJSONObject(i);
					Address address = new Address();
					address.setAddressId(jsonAddress.getString("address_id"));
					address.setAddress(jsonAddress.getString("address"));// 地址
					// Region codes arrive as strings and are parsed to ints, e.g. "110" gives 110.
					address.setProvince(Integer.parseInt(jsonAddress.getString("province")));// 省份代码
					address.setProvinceName(jsonAddress.getString("province_name"));// 省份名称
					address.setCountryName(jsonAddress.getString("country_name"));// 国家名称
					address.setCountry(Integer.parseInt(jsonAddress.getString("country")));// 国家编号
					address.setCity(Integer.parseInt(jsonAddress.getString("city")));// 城市编号
					address.setCityName(jsonAddress.getString("city_name"));// 城市名称
					address.setDistrict(Integer.parseInt(jsonAddress.getString("district")));// 区域编号
					address.setDistrictName(jsonAddress.getString("district_name"));// 区域名
					// street and street_name are stored as the village fields.
					address.setVillage(Integer.parseInt(jsonAddress.getString("street")));// 街道编号
					address.setVillageName(jsonAddress.getString("street_name"));// 街道名称
					address.setConsignee(jsonAddress.getString("consignee"));// 收货人
					address.setZipcode(jsonAddress.getString("zipcode"));// 邮编
					address.setMobile(jsonAddress.getString("mobile"));// 手机号码
					address.setIsDefault(Integer.parseInt(jsonAddress.getString("is_default")));// 是否默认地址
					addressList.add(address);
				}
			}
			resultData.setArrayList(addressList);
		}

		return resultData;
	}

	/**
	 * 解析区域列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseRegionList(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> regionList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("region_list")) {
				JSONArray regionJsonArray = jsonObject.getJSONArray("region_list");// 得到区域列表
				// Gson builds the whole list from region_list through RegionListTypeToken,
				// replacing the empty list. Without region_list, an empty list is set.
				regionList = (ArrayList<Object>) new Gson().fromJson(
						regionJsonArray.toString(),new RegionListTypeToken().getType());
			}
			resultData.setArrayList(regionList);
		}
		return resultData;
	}

	/**
	 * 解析商品提示信息及异常商品
	 * 
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static ResultData parseMessageGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> messages = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// all_message is required; each entry needs goods_id, goods_name and a numeric message
			// code.
			JSONArray all_message = jsonObject.getJSONArray("all_message");
			if (all_message != null && all_message.length() > 0) {
				for (int i = 0; i < all_message.length(); i++) {
					JSONObject good_message = all_message.getJSONObject(i);
					Good good = new Good();
					good.setGoodId(good_message.getString("goods_id"));
					good.setGoodName(good_message.getString("goods_name"));
					// The message code is parsed from a string and stored as the good's message
					// id.
					good.setMessageId(Integer.parseInt(good_message.getString("message")));
					messages.add(good);
				}
			}
			// exceptiongoods is optional. When present, its exception_message is required and its
			// goods list is optional.
			if (!jsonObject.isNull("exceptiongoods") && jsonObject.has("exceptiongoods")) {
				JSONObject exceptiongoods = jsonObject.getJSONObject("exceptiongoods");
				resultData.setException_message(exceptiongoods.getString("exception_message"));
				if (!exceptiongoods.isNull("goods")) {
					// Gson maps the exception goods through GoodListAltTypeToken into the second
					// temp list.
					resultData.setArrayListSecondTemp((ArrayList<Object>) new Gson()
							.fromJson(exceptiongoods.getJSONArray("goods").toString(),new GoodListAltTypeToken().getType()));
				}
			}
			resultData.setArrayList(messages);
		}
		return resultData;
	}

	/**
	 * 解析购物车
	 * 
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static ResultData parseCart(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> carts = new ArrayList<Object>();
			ArrayList<Good> goods = new ArrayList<Good>();
			ArrayList<Good> biggoods = new ArrayList<Good>();
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("goods_list") && jsonObject.has("goods_list")) {
				JSONArray goods_list = jsonObject.getJSONArray("goods_list");
				// user_money is read only inside the goods_list block, so without goods_list it is
				// never set.
				if (!jsonObject.isNull("user_money"))
					resultData.setObject(jsonObject.getString("user_money"));
				if (goods_list != null && goods_list.length() > 0) {
					for (int i = 0; i < goods_list.length(); i++) {
						JSONObject good_cart = goods_list.getJSONObject(i);
						Good good = new Good();
						// Regular cart goods get type 251 and bigbuy goods type 252, so the Cart
						// keeps the two kinds apart.
						good.setGoodType(251);
						good.setRecId(good_cart.getString("rec_id"));
						good.setGoodId(good_cart.getString("goods_id"));
						if (!good_cart.isNull("goods_sn"))
							good.setGoodSN(good_cart.getString("goods_sn"));
						// A missing, null or empty goods_brief all end as "", so the brief is
						// never left unset.
						if (!good_cart.isNull("goods_brief"))// 商品简述
							if (!"".equals(good_cart.getString("goods_brief")))
								good.setGoodsBrief(good_cart.getString("goods_brief"));
							else
								good.setGoodsBrief("");
						else
							good.setGoodsBrief("");
						// is_gift, goods_name, goods_price, market_price, goods_number and
						// goods_img are required on each cart entry.
						good.setIsGift(Integer.parseInt(good_cart.getString("is_gift")));
						good.setGoodName(good_cart.getString("goods_name"));
						good.setOKPrice(Float.parseFloat(good_cart.getString("goods_price")));
						good.setMarketPrice(Float.parseFloat(good_cart.getString("market_price")));
						good.setGoodNum(Integer.parseInt(good_cart.getString("goods_number")));
						good.setImgURL(good_cart.getString("goods_img"));
						// is_presale is read only for regular goods, not for bigbuy entries.
						if (!good_cart.isNull("is_presale"))
							good.setIsPresale(good_cart.getInt("is_presale"));
						goods.add(good);
					}
				}

			}

			// bigbuy_list is optional and parsed like goods_list, except for the brief check order
			// and the missing is_presale.
			if (!jsonObject.isNull("bigbuy_list") && jsonObject.has("bigbuy_list")) {
				JSONArray bigbuy_list = jsonObject.getJSONArray("bigbuy_list");
				if (bigbuy_list != null && bigbuy_list.length() > 0) {
					for (int j = 0; j < bigbuy_list.length(); j++) {
						JSONObject biggood_cart = bigbuy_list.getJSONObject(j);
						Good biggood = new Good();
						biggood.setGoodType(252);
						biggood.setRecId(biggood_cart.getString("rec_id"));
						biggood.setGoodId(biggood_cart.getString("goods_id"));
						if (!biggood_cart.isNull("goods_sn"))
							biggood.setGoodSN(biggood_cart.getString("goods_sn"));
						biggood.setIsGift(Integer.parseInt(biggood_cart.getString("is_gift")));
						biggood.setGoodName(biggood_cart.getString("goods_name"));
						biggood.setOKPrice(Float.parseFloat(biggood_cart.getString("goods_price")));
						biggood.setMarketPrice(Float.parseFloat(biggood_cart
								.getString("market_price")));
						biggood.setGoodNum(Integer.parseInt(biggood_cart.getString("goods_number")));
						biggood.setImgURL(biggood_cart.getString("goods_img"));
						if (!biggood_cart.isNull("goods_brief")) {// 商品简述
							if (!"".equals(biggood_cart.getString("goods_brief")))
								biggood.setGoodsBrief(biggood_cart.getString("goods_brief"));
							else
								biggood.setGoodsBrief("");
						} else {
							biggood.setGoodsBrief("");
						}
						biggoods.add(biggood);
					}
				}
			}

			// On status 200 exactly one Cart is added, even when both lists are empty.
			Cart cart = new Cart();
			cart.setGoodsList(goods);
			cart.setBigbuyList(biggoods);

			// total is optional, and so is each of its fields.
			if (!jsonObject.isNull("total")) {
				JSONObject jsonTotal = jsonObject.getJSONObject("total");
				Total total = new Total();
				if (!jsonTotal.isNull("goods_price"))
					total.totalGoodsPrice = (float) jsonTotal.getDouble("goods_price");
				if (!jsonTotal.isNull("market_price"))
					total.totalMarketPrice = (float) jsonTotal.getDouble("market_price");
				// saving, goods_amount, count and discount use getInt, which drops any fraction,
				// e.g. 12.5 becomes 12.
				if (!jsonTotal.isNull("saving"))
					total.saving = jsonTotal.getInt("saving");
				if (!jsonTotal.isNull("save_rate"))
					total.saveRate = jsonTotal.getString("save_rate");
				if (!jsonTotal.isNull("goods_amount"))
					total.goodsAmount = jsonTotal.getInt("goods_amount");
				if (!jsonTotal.isNull("count"))
					total.totalNumber = jsonTotal.getInt("count");
				if (!jsonTotal.isNull("discount"))
					total.discount = jsonTotal.getInt("discount");
				cart.setTotal(total);
			}
			carts.add(cart);
			resultData.setArrayList(carts);
		}
		return resultData;
	}

	/**
	 * 解析商品详细信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseGoodDetail(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> goodDetails = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// goods_info is optional. Without it, no list is set even on status 200.
			if (!jsonObject.isNull("goods_info")) {
				JSONObject jsonGood = jsonObject.getJSONObject("goods_info");
				Good good = new Good();
				// goods_id, goods_name, goods_sn, goods_img, shop_price, market_price, sales_sum
				// and is_promote are required.
				good.setGoodId(jsonGood.getString("goods_id"));
				good.setGoodName(jsonGood.getString("goods_name"));
				good.setGoodSN(jsonGood.getString("goods_sn"));
				good.setImgURL(jsonGood.getString("goods_img"));
				good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));
				good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));
				good.setSales_sum(jsonGood.getString("sales_sum"));
				good.setIs_promote(jsonGood.getInt("is_promote"));
				if (!jsonGood.isNull("goods_desc_html"))
					good.setGoodsDescHtml(jsonGood.getString("goods_desc_html"));
				if (!jsonGood.isNull("is_colloect"))
					good.is_colloect(jsonGood.getInt("is_colloect"));
				
				//特价
				if(!jsonGood.isNull("limit_price"))
					good.setLimitPrice(jsonGood.get("limit_price") != null? Float.parseFloat(jsonGood.get("limit_price").toString()):0);
				
				// 加入商品图片
				ArrayList<String> imgs = null;
				// The product images go to the temp list. The detail images below go to the second
				// temp list, each in a new list.
				if (!jsonGood.isNull("imgs")) {
					JSONArray array = jsonGood.getJSONArray("imgs");
					imgs = new ArrayList<String>();
					for (int i = 0; i < array.length(); i++) {
						imgs.add(array.getString(i));
					}
					resultData.setArrayListTemp(imgs);
				}

				// 加入详细图片
				if (!jsonGood.isNull("detail_img")) {
					JSONArray array_detail = jsonGood.getJSONArray("detail_img");
					imgs = new ArrayList<String>();
					for (int i = 0; i < array_detail.length(); i++) {
						imgs.add(array_detail.getString(i));
						
					}
					resultData.setArrayListSecondTemp(imgs);
				}

				if (!jsonGood.isNull("goods_share_url"))// 商品分享链接
					good.setGoodsShareUrl(jsonGood.getString("goods_share_url"));
				if (!jsonGood.isNull("goods_number"))
					good.setStockQuantityNum(Integer.parseInt(jsonGood.getString("goods_number")));
				if (!jsonGood.isNull("goods_brief"))
					good.setGoodsBrief(jsonGood.getString("goods_brief"));
				if (!jsonGood.isNull("goods_desc"))
					good.setDesc(jsonGood.getString("goods_desc"));
				if (!jsonGood.isNull("is_bigbuy"))
					good.setIsBigbuy(Integer.parseInt(jsonGood.getString("is_bigbuy")));
				if (!jsonGood.isNull("is_presale"))
					good.setIsPresale(jsonGood.getInt("is_presale"));
				if (!jsonObject.isNull("goods_list")) {
					// When the response has a goods_list, the whole response runs through
					// parseGoodsSearchResult to reuse its goods parsing. Only that result's main
					// list is kept, as the good's top goods.
					ResultData goodsList = parseGoodsSearchResult(jsonObject.toString());
					good.setTop5Goods(goodsList.getArrayList());
				}
				if (!jsonObject.isNull("goods_rankinfo") && jsonObject.has("goods_rankinfo")) {
					// goods_rankinfo is mapped straight into a Comment by Gson, by field name.
					JSONObject comment = jsonObject.getJSONObject("goods_rankinfo");
					good.setComment(new Gson().fromJson(comment.toString(),
									Comment.class));
				}
				goodDetails.add(good);
				resultData.setArrayList(goodDetails);
			}
		}
		return resultData;
	}

	/**
	 * 解析促销分类商品列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseSaleCategories(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> saleCategoryList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// result_list is required; each category needs category_id as an integer string,
			// category_name and a goods_list.
			JSONArray categotries = jsonObject.getJSONArray("result_list");// JSON主节点
			if (categotries != null && categotries.length() > 0) {
				for (int i = 0; i < categotries.length(); i++) {
					JSONObject jsonCategory = categotries.getJSONObject(i);
					SaleCategory category = new SaleCategory();
					category.setCategoryId(Integer.parseInt(jsonCategory.getString("category_id")));
					category.setCategoryName(jsonCategory.getString("category_name"));
					JSONArray goods = jsonCategory.getJSONArray("goods_list");// 得到商品列表
					for (int j = 0; j < goods.length(); j++) {
						JSONObject jsonGood = goods.getJSONObject(j);
						Good good = new Good();
						// item_num is stored as the stock quantity and must be an integer string.
						good.setStockQuantityNum(Integer.parseInt(jsonGood.getString("item_num")));
						good.setGoodId(jsonGood.getString("goods_id"));
						good.setGoodName(jsonGood.getString("goods_name"));
						good.setGoodSN(jsonGood.getString("goods_sn"));
						good.setMarketPrice(Float.parseFloat(jsonGood.getString("market_price")));// 市场价钱
						good.setOKPrice(Float.parseFloat(jsonGood.getString("shop_price")));// 网站价格
						good.setImgURL(jsonGood.getString("goods_img"));
						category.addGood(good);
					}
					saleCategoryList.add(category);
				}
				// The list is set only when result_list is non-empty, so an empty array leaves no
				// list at all.
				resultData.setArrayList(saleCategoryList);

			}
		}
		return resultData;
	}

	/**
	 * 解析分类及子分类信息
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseCategoryTree(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> saleCategoryList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// result_list is required. Each top category needs cat_id, cat_name and a cat_list of
			// children.
			JSONArray categotries = jsonObject.getJSONArray("result_list");// JSON主节点
			if (categotries != null && categotries.length() > 0) {
				for (int i = 0; i < categotries.length(); i++) {
					JSONObject jsonCategory = categotries.getJSONObject(i);
					Category category = new Category();
					category.setCategoryId(jsonCategory.getString("cat_id"));// ID
					category.setCategoryName(jsonCategory.getString("cat_name"));// 名称

					// Children are read one level deep; nested lists inside a child are not read.
					JSONArray childCategots = jsonCategory.getJSONArray("cat_list");// 得到子分类

					for (int j = 0; j < childCategots.length(); j++) {
						JSONObject jsonChildCategory = childCategots.getJSONObject(j);
						Category childCategory = new Category();
						childCategory.setCategoryId(jsonChildCategory.getString("cat_id"));
						childCategory.setCategoryName(jsonChildCategory.getString("cat_name"));

						category.addChildCategory(childCategory);
					}

					saleCategoryList.add(category);
				}
				// As in parseSaleCategories, an empty result_list sets no list.
				resultData.setArrayList(saleCategoryList);

			}
		}
		return resultData;
	}

	/**
	 * 解析订单
	 * 
	 * @throws JSONException
	 */
	public static ResultData parseOrderXmlCode(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> xmls = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// Only xml_code inside order_info is kept, as the single list element; both keys are
			// required.
			String xmlCode = jsonObject.getJSONObject("order_info").getString("xml_code");
			xmls.add(xmlCode);
			resultData.setArrayList(xmls);
		}
		return resultData;
	}

	/**
	 * 解析顶部广告图片列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ResultData parseImgBanners(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> bannerlist = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// img_list is required; every banner needs id, title, url, type and others.
			JSONArray imgJsonArray = jsonObject.getJSONArray("img_list");// 得到图片列表
			for (int i = 0; i < imgJsonArray.length(); i++) {
				JSONObject img = imgJsonArray.getJSONObject(i);
				ImgBanner imgBanner = new ImgBanner();
				imgBanner.setId(img.getString("id"));// ID
				imgBanner.setTitle(img.getString("title"));// 顶部广告标题
				imgBanner.setURL(img.getString("url"));// 顶部广告图片URL
				imgBanner.setType(img.getString("type"));// 顶部广告类型
				imgBanner.setOthers(img.getString("others"));// 顶部广告其它类型
				bannerlist.add(imgBanner);
			}
			resultData.setArrayList(bannerlist);
		}
		return resultData;
	}

	/**
	 * 解析注册协议
	 */
	public static ResultData parseAgreement(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> agreement = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// agreement is required; its text becomes the single list element.
			String value = jsonObject.getString("agreement");
			agreement.add(value);
			resultData.setArrayList(agreement);
		}
		return resultData;
	}

	public static ResultData parseVersionUpdate(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			JSONObject jsonObject = new JSONObject(json);
			Version version = new Version();
			// is_new is required here, and the Version goes to setObject. parseVersionCheck
			// instead puts its Version in the list and treats every field as optional.
			version.setNew(jsonObject.getString("is_new"));
			if (!jsonObject.isNull("update_detail"))
				version.setUpdateDetail(jsonObject.getString("update_detail"));
			if (!jsonObject.isNull("new_version"))
				version.setVersionNO(jsonObject.getString("new_version"));
			resultData.setObject(version);
		}
		return resultData;
	}

	public static ResultData parseVersionCheck(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> versionList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			Version version = new Version();
			// An empty response still yields one Version with no fields set.
			if (!jsonObject.isNull("is_new"))
				version.setNew(jsonObject.getString("is_new"));
			if (!jsonObject.isNull("version"))
				version.setVersionNO(jsonObject.getString("version"));
			if (!jsonObject.isNull("img_url"))
				version.setImgUrl(jsonObject.getString("img_url"));
			versionList.add(version);
			resultData.setArrayList(versionList);
		}
		return resultData;
	}

	public static ResultData parseCarGoods(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		// message is compared as the text "60". A null message makes equals throw
		// NullPointerException, and a numeric 60 also works because getString converts it.
		if (resultData.getResult_status() == 200
				&& resultData.getResult_message().equals("60")) {
			ArrayList<Object> goods = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// other must be an array. An object or scalar there leaves the list empty rather than
			// throwing.
			if (!jsonObject.isNull("other") && (jsonObject.get("other") instanceof JSONArray)) {
				JSONArray jsonArray = jsonObject.getJSONArray("other");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonGood = jsonArray.getJSONObject(i);
					Good good = new Good();
					good.setCarId(jsonGood.getString("car_id"));
					// post_number and goods_number are integer strings, and car_id is required on
					// each entry.
					good.setPostNumber(Integer.parseInt(jsonGood.getString("post_number")));
					good.setGoodNum(Integer.parseInt(jsonGood.getString("goods_number")));
					goods.add(good);
				}
			}
			resultData.setArrayList(goods);
		}
		return resultData;
	}

	public static ResultData parseVerifyCode(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> vcode = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// vcode is optional. Without it, no list is set even on status 200.
			if (!jsonObject.isNull("vcode")) {
				vcode.add(jsonObject.getString("vcode"));
				resultData.setArrayList(vcode);
			}
		}
		return resultData;
	}

	public static ResultData parseOrderResult(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> orders = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// order_id takes priority and becomes the single list element. Otherwise a single Good
			// is built from goods_id, goods_number and goods_name. If goods_id is also absent, the
			// list is set empty.
			if (!jsonObject.isNull("order_id")) {
				orders.add(jsonObject.getString("order_id"));
				resultData.setArrayList(orders);
			} else {
				if (!jsonObject.isNull("goods_id")) {
					Good good = new Good();
					if (!jsonObject.isNull("goods_id"))
						good.setGoodId(jsonObject.getString("goods_id"));
					if (!jsonObject.isNull("goods_number"))
						good.setGoodNum(Integer.parseInt(jsonObject.getString("goods_number")));
					if (!jsonObject.isNull("goods_name"))
						good.setGoodName(jsonObject.getString("goods_name"));
					orders.add(good);
				}
				resultData.setArrayList(orders);
			}
		}
		return resultData;
	}

	public static ResultData parseBonusLists(String json) throws JSONException, ParseException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> bonusList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			// bonus_list is required, while type1 and type2 are each optional.
			JSONObject bonuses = jsonObject.getJSONObject("bonus_list");
			JSONArray bonusArray = !bonuses.isNull("type1") ? bonuses.getJSONArray("type1") : null;
			JSONArray voucherArray = !bonuses.isNull("type2") ? bonuses.getJSONArray("type2") : null;
			// type1 entries become Bonus and type2 entries become Voucher, in one mixed list with
			// bonuses first. Elements must be told apart by their class.
			if (bonusArray != null && bonusArray.length() > 0) {
				for (int i = 0; i < bonusArray.length(); i++) {
					JSONObject jsonBonus = bonusArray.getJSONObject(i);
					Bonus bonus = new Bonus();
					bonus.setBonusId(jsonBonus.getString("bonus_id"));
					// Here type_name goes to setName and name to setTypeName. parseDatedBonusLists
					// maps the two keys the other way round.
					bonus.setName(jsonBonus.getString("type_name"));
					bonus.setTypeMoney(Float.parseFloat(jsonBonus.getString("type_money")));
					bonus.setTypeName(jsonBonus.getString("name"));
					// use_end_date must be a long in string form. It passes through
					// Toolkit.formatTimestamp and then Toolkit.parseDate; the ParseException in
					// the signature comes from this path.
					bonus.setUseEndDate(Toolkit.parseDate(Toolkit.formatTimestamp(Long
							.parseLong(jsonBonus.getString("use_end_date")))));
					bonusList.add(bonus);
				}
			}
			if (voucherArray != null && voucherArray.length() > 0) {
				for (int i = 0; i < voucherArray.length(); i++) {
					JSONObject jsonVoucher = voucherArray.getJSONObject(i);
					Voucher voucher = new Voucher();
					voucher.setVoucherId(jsonVoucher.getString("bonus_id"));
					voucher.setName(jsonVoucher.getString("type_name"));
					voucher.setTypeMoney(Float.parseFloat(jsonVoucher.getString("type_money")));
					voucher.setTypeName(jsonVoucher.getString("name"));
					voucher.setUseEndDate(Toolkit.parseDate(Toolkit.formatTimestamp(Long
							.parseLong(jsonVoucher.getString("use_end_date")))));
					bonusList.add(voucher);
				}
			}
			resultData.setArrayList(bonusList);
		}
		return resultData;
	}

	public static ResultData parseDatedBonusLists(String json) throws JSONException, ParseException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> bonusList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			JSONObject bonuses = jsonObject.getJSONObject("bonus_list");// 得到优惠券、代金券的数据
			// Same layout as parseBonusLists, but with start dates, minimum amounts, status and
			// bonus_type read as well.
			JSONArray bonusArray = !bonuses.isNull("type1") ? bonuses.getJSONArray("type1") : null;// 优惠券
			JSONArray voucherArray = !bonuses.isNull("type2") ? bonuses.getJSONArray("type2") : null;// 代金券
			if (bonusArray != null && bonusArray.length() > 0) {
				for (int i = 0; i < bonusArray.length(); i++) {
					JSONObject jsonBonus = bonusArray.getJSONObject(i);
					Bonus bonus = new Bonus();
					bonus.setName(jsonBonus.getString("name"));
					bonus.setTypeName(jsonBonus.getString("type_name"));
					// min_goods_amount and type_money are decimal strings parsed to float.
					bonus.setMinGoodsAmount(Float.parseFloat(jsonBonus.getString("min_goods_amount")));
					bonus.setTypeMoney(Float.parseFloat(jsonBonus.getString("type_money")));
					// Start and end dates go through the same format-then-parse round trip in
					// Toolkit.
					bonus.setUseStartDate(Toolkit.parseDate(Toolkit.formatTimestamp(Long
							.parseLong(jsonBonus.getString("use_start_date")))));
					bonus.setUseEndDate(Toolkit.parseDate(Toolkit.formatTimestamp(Long
							.parseLong(jsonBonus.getString("use_end_date")))));
					bonus.setBonusId(jsonBonus.getString("bonus_id"));
					bonus.setStatus(jsonBonus.getInt("status"));
					// bonus_type is an integer string, while status is read with getInt.
					bonus.setBonusType(Integer.parseInt(jsonBonus.getString("bonus_type")));
					bonusList.add(bonus);
				}
			}
			if (voucherArray != null && voucherArray.length() > 0) {
				for (int i = 0; i < voucherArray.length(); i++) {
					JSONObject jsonVoucher = voucherArray.getJSONObject(i);
					Voucher voucher = new Voucher();
					voucher.setName(jsonVoucher.getString("name"));
					voucher.setTypeName(jsonVoucher.getString("type_name"));
					voucher.setMinGoodsAmount(Float.parseFloat(jsonVoucher
							.getString("min_goods_amount")));
					voucher.setTypeMoney(Float.parseFloat(jsonVoucher.getString("type_money")));
					voucher.setUseStartDate(Toolkit.parseDate(Toolkit.formatTimestamp(Long
							.parseLong(jsonVoucher.getString("use_start_date")))));
					voucher.setUseEndDate(Toolkit.parseDate(Toolkit.formatTimestamp(Long
							.parseLong(jsonVoucher.getString("use_end_date")))));
					voucher.setVoucherId(jsonVoucher.getString("bonus_id"));
					voucher.setStatus(jsonVoucher.getInt("status"));
					voucher.setBonusType(Integer.parseInt(jsonVoucher.getString("bonus_type")));
					bonusList.add(voucher);
				}
			}
			resultData.setArrayList(bonusList);
		}
		return resultData;
	}

	public static ResultData parseEmptyResult(String json) throws JSONException, ParseException {
		// Returns the envelope only; no payload is read into any slot.
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> empty = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
		}
		return resultData;
	}

	public static ResultData parseResultOnly(String json) throws JSONException, ParseException {
		// Returns only the envelope, with no status check.
		return parseBaseResult(json);
	}

	public static ResultData parseResultByFormat(String json) throws JSONException,
			ParseException {
		// Chooses the parser by a plain text check. Only the exact sequence "result":[ with no
		// space goes to parseSiteArray. "result": [ with a space goes to parseSiteSingle.
		if (json.contains("\"result\":[")) {
			return parseSiteArray(json);
		}
		return parseSiteSingle(json);

	}

	public static ResultData parseSiteSingle(String input) throws JSONException, ParseException 
	{
		String json =input;  
		// A leading U+FEFF byte-order mark is dropped before parsing, since JSONObject would
		// otherwise fail on it.
		if(input!=null &&input.startsWith("\uFEFF"))
		{
			json = input.substring(1);//Remove BOM Head If Exist
		}
		
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			ArrayList<Object> siteList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("result")) {
				JSONArray resultArray;
				// result must be an object here, and getJSONObject throws if it is an array. The
				// object is wrapped in a one-element array so the loop matches parseSiteArray.
				if (jsonObject.getJSONObject("result") instanceof JSONObject) {
					resultArray = new JSONArray();
					resultArray.put(jsonObject.getJSONObject("result"));
				} else {
					resultArray = null;
				}

				if (resultArray != null && resultArray.length() > 0) {
					for (int i = 0; i < resultArray.length(); i++) {
						Site site = new Site();
						JSONObject resultItem = resultArray.getJSONObject(i);
						// id is required. shop_name, shop_intro, themes_dir, depository_id,
						// appoint_region and shop_des are each optional.
						site.setId(resultItem.getString("id"));
						if (!resultItem.isNull("shop_name"))
							site.setShop_name(resultItem.getString("shop_name"));
						if (!resultItem.isNull("shop_intro"))
							site.setShop_intro(resultItem.getString("shop_intro"));
						if (!resultItem.isNull("themes_dir"))
							site.setThemes_dir(resultItem.getString("themes_dir"));
						if (!resultItem.isNull("depository_id"))
							site.setDepository_id(resultItem.getString("depository_id"));
						if (!resultItem.isNull("appoint_region"))
							site.setAppoint_region(resultItem.getString("appoint_region"));
						if (!resultItem.isNull("shop_des"))
							site.setShop_des(resultItem.getString("shop_des"));
						siteList.add(site);

					}
				}
				// Set whenever result is present; the list holds at most one Site here.
				resultData.setArrayList(siteList);
			}
		}
		return resultData;
	}

	public static ResultData parseSiteArray(String input) throws JSONException, ParseException 
	{
		String json =input;  
		if(input!=null &&input.startsWith("\uFEFF"))
		{
			// Same byte-order-mark stripping as parseSiteSingle, needed because
			// parseResultByFormat passes the text unchanged.
			json = input.substring(1);//Remove BOM Head If Exist
		}
		
		ResultData resultData = parseBaseResult(json);

		if (resultData.getResult_status() == 200) {
			ArrayList<Object> siteList = new ArrayList<Object>();
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("result")) {
				JSONArray resultArray;
				// result must be an array here; getJSONArray throws when it is an object.
				if (jsonObject.getJSONArray("result") instanceof JSONArray) {
					resultArray = jsonObject.getJSONArray("result");
				} else {
					resultArray = null;
				}
				if (resultArray != null && resultArray.length() > 0) {
					for (int i = 0; i < resultArray.length(); i++) {
						Site site = new Site();
						JSONObject resultItem = resultArray.getJSONObject(i);
						// Each element must be an object with an id; the other site fields are
						// optional.
						site.setId(resultItem.getString("id"));
						if (!resultItem.isNull("shop_name"))
							site.setShop_name(resultItem.getString("shop_name"));
						if (!resultItem.isNull("shop_intro"))
							site.setShop_intro(resultItem.getString("shop_intro"));
						if (!resultItem.isNull("themes_dir"))
							site.setThemes_dir(resultItem.getString("themes_dir"));
						if (!resultItem.isNull("depository_id"))
							site.setDepository_id(resultItem.getString("depository_id"));
						if (!resultItem.isNull("appoint_region"))
							site.setAppoint_region(resultItem.getString("appoint_region"));
						if (!resultItem.isNull("shop_des"))
							site.setShop_des(resultItem.getString("shop_des"));

						siteList.add(site);

					}
				}
				resultData.setArrayList(siteList);
			}
		}
		return resultData;
	}

	public static ResultData parseAddressInfo(String json) throws JSONException, ParseException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			JSONObject jsonObject = new JSONObject(json);
			// address_info is required, but every field inside it is optional.
			JSONObject addressInfo = jsonObject.getJSONObject("address_info");
			Address address = new Address();
			if (!addressInfo.isNull("address_id") && addressInfo.has("address_id"))
				address.setAddressId(addressInfo.getString("address_id"));// 地址ID
			if (!addressInfo.isNull("consignee") && addressInfo.has("consignee"))
				address.setConsignee(addressInfo.getString("consignee"));// 收货人
			if (!addressInfo.isNull("address") && addressInfo.has("address"))
				address.setAddress(addressInfo.getString("address"));// 地址
			if (!addressInfo.isNull("zipcode") && addressInfo.has("zipcode"))
				address.setZipcode(addressInfo.getString("zipcode"));// 邮编
			if (!addressInfo.isNull("country") && addressInfo.has("country"))
				address.setCountry(Integer.parseInt(addressInfo.getString("country")));// 国家ID
			if (!addressInfo.isNull("country_name") && addressInfo.has("country_name"))
				address.setCountryName(addressInfo.getString("country_name"));// 国家名称
			if (!addressInfo.isNull("province") && addressInfo.has("province"))
				address.setProvince(Integer.parseInt(addressInfo.getString("province")));// 省份ID
			if (!addressInfo.isNull("province_name") && addressInfo.has("province_name"))
				address.setProvinceName(addressInfo.getString("province_name"));// 省份名称
			if (!addressInfo.isNull("city") && addressInfo.has("city"))
				address.setCity(Integer.parseInt(addressInfo.getString("city")));// 城市ID
			if (!addressInfo.isNull("city_name") && addressInfo.has("city_name"))
				address.setCityName(addressInfo.getString("city_name"));// 城市名称
			if (!addressInfo.isNull("district") && addressInfo.has("district"))
				address.setDistrict(Integer.parseInt(addressInfo.getString("district")));// 区县ID
			if (!addressInfo.isNull("district_name") && addressInfo.has("district_name"))
				address.setDistrictName(addressInfo.getString("district_name"));// 区县名称
			if (!addressInfo.isNull("street") && addressInfo.has("street"))
				address.setVillage(Integer.parseInt(addressInfo.getString("street")));// 街道ID
			if (!addressInfo.isNull("street_name") && addressInfo.has("street_name"))
				address.setVillageName(addressInfo.getString("street_name"));// 街道名称
			if (!addressInfo.isNull("mobile") && addressInfo.has("mobile"))
				address.setMobile(addressInfo.getString("mobile"));// 移动电话
			// The list holds exactly one Address, even when no field was present.
			ArrayList<Object> addressList = new ArrayList<Object>();
			addressList.add(address);
			resultData.setArrayList(addressList);
		}
		return resultData;
	}

	public static ResultData parseOrderCode(String json) throws JSONException, ParseException {
		ResultData resultData = parseBaseResult(json);
		if (200 == resultData.getResult_status()) {
			JSONObject jsonObject = new JSONObject(json);
			// message is checked again with getInt, which accepts both 60 and "60". order_SD then
			// becomes the single list element.
			if (!jsonObject.isNull("order_SD") && !jsonObject.isNull("message")
					&& 60 == jsonObject.getInt("message")) {
				ArrayList<Object> orderCode = new ArrayList<Object>();
				orderCode.add(jsonObject.getString("order_SD"));
				resultData.setArrayList(orderCode);
			}
		}
		return resultData;
	}

	public static ResultData parseSpecialInfo(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			// One Gson serves all three mappings below.
			Gson gson = new Gson();
			Special special = new Special();
			JSONObject jsonObject = new JSONObject(json);
			// list is optional. Without it, no object is set even on status 200.
			if (!jsonObject.isNull("list")) {
				JSONObject jsonSpecial = jsonObject.getJSONObject("list");
				// Without special, the default Special stays, so the two maps below still have a
				// target.
				if (!jsonSpecial.isNull("special"))
					special = gson.fromJson(jsonSpecial.getJSONObject("special")
							.toString(), Special.class);
				// items is mapped into categoryMap through CategoryMapTypeToken.
				if (!jsonSpecial.isNull("items"))
					special.categoryMap = (Map) gson.fromJson(
									jsonSpecial.getJSONObject("items")
											.toString(),new CategoryMapTypeToken().getType());
				// goods_list is mapped into map through GoodMapListTypeToken.
				if (!jsonSpecial.isNull("goods_list"))
					special.map = (Map) gson.fromJson(
									jsonSpecial.getJSONObject("goods_list")
											.toString(),new GoodMapListTypeToken().getType());
				resultData.setObject(special);
			}
		}
		return resultData;
	}

	public static ResultData parseInvoiceContent(String json) throws JSONException {
		ResultData resultData = parseBaseResult(json);
		if (resultData.getResult_status() == 200) {
			JSONObject jsonObject = new JSONObject(json);
			// invoice_content is required on status 200. Each entry is taken as text, so numbers
			// become strings.
			JSONArray invoiceJsonArray = jsonObject.getJSONArray("invoice_content");
			ArrayList<Object> invoiceContentList = new ArrayList<Object>();
			for(int i=0; i<invoiceJsonArray.length(); i++){
				invoiceContentList.add(invoiceJsonArray.getString(i));
			}
			resultData.setArrayList(invoiceContentList);
		}
		return resultData;
	}

}
