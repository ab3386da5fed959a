package com.jalrivel.shopping.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class Good implements Serializable {

	/**
	 * Plain data holder written through Java serialization, together with the fields it holds,
	 * including the nested Good lists. Drawable is not Serializable, so good_image is transient
	 * and is not written; it reads back as null after deserialization.
	 */
	private static final long serialVersionUID = -233936515270039631L;
	
	
	/**
	 * 售出个数
	 */
	private String sales_sum;
	
	
	
	/**
	 * 是否参加促销(0:没有参加，1:参加)
	 */
	private int is_promote;
	
	
	/**
	 * 0 means not in a promotion and 1 means in one; other values are stored unchecked.
	 */
	public int getIs_promote() {
		return is_promote;
	}
	
	
	public void setIs_promote(int is_promote) {
		this.is_promote = is_promote;
	}
	
	/**
	 * 售出个数
	 * @return
	 */
	public String getSales_sum() {
		return sales_sum;
	}
	
	/**
	 * 售出个数
	 * @param sales_sum
	 */
	public void setSales_sum(String sales_sum) {
		this.sales_sum = sales_sum;
	}

	/**
	 * 最后一个商品的数量
	 */
	private int lastGoodNum;

	public int getLastGoodNum() {
		return lastGoodNum;
	}


	public void setLastGoodNum(int lastGoodNum) {
		this.lastGoodNum = lastGoodNum;
	}
	

	/**
	 * 购买限制
	 */
	private float	limitPrice;

	public float getLimitPrice() {
		return limitPrice;
	}


	public void setLimitPrice(float limitPrice) {
		this.limitPrice = limitPrice;
	}


	
	/**
	 * Ok1日达标待传字段 "0":次日达；"1":当日达；"2"：暂无运输信息； 
	 */
	private String one_day;
	
	/**
	 * Held as the string codes "0", "1" or "2" listed above, not as an int.
	 */
	public String getOne_day() {
		return one_day;
	}


	public void setOne_day(String one_day) {
		this.one_day = one_day;
	}
	

	/**
	 * 快递当日达
	 */
	private float work_price;
	
	
	
	/**
	 * work_price, morning_price, night_price and happy_price are separate per-delivery prices; the
	 * constructor does not set them, so each starts at 0.
	 */
	public float getWork_price() {
		return work_price;
	}


	public void setWork_price(float work_price) {
		this.work_price = work_price;
	}
	
	
	/**
	 * 早上尊享派
	 */
	private float morning_price;
	
	public float getMorning_price() {
		return morning_price;
	}


	public void setMorning_price(float morning_price) {
		this.morning_price = morning_price;
	}
	
	/**
	 * 晚上尊享派 
	 */
	private float night_price;
	
	
	public float getNight_price() {
		return night_price;
	}


	public void setNight_price(float night_price) {
		this.night_price = night_price;
	}
	
	
	/**
	 * 欢乐送
	 */
	private float happy_price;


	public float getHappy_price() {
		return happy_price;
	}


	public void setHappy_price(float happy_price) {
		this.happy_price = happy_price;
	}




	private String car_id;
	
	/**
	 * Created empty in the constructor so addTop5Goods can append at once.
	 */
	private List<Good> top5goods;
	
	
	private String cat_id;
	
	
	private Comment comment;
	
	/**
	 * 上次购物的时间
	 */
	private String record_time;
	
	/**
	 * 商品描述
	 */
	private String desc;
	
	/**
	 * 商品的简要描述
	 */
	private String brief;
	
	/**
	 * 商品链接
	 */
	private String imgURL;
	
	/**
	 * 0:新品 1:趣购 2:商务  4:易购
	 */
	private int good_type;
	
	/**
	 * 商品ID
	 */
	private String goods_id;
	
	/**
	 * 购物车ID
	 */
	private String rec_id;
	
	/**
	 * 商品名称
	 */
	private String goods_name;
	
	/**
	 * 商品序列号
	 */
	private String goods_sn;
	
	/**
	 * 商品数量
	 */
	private int goods_number;
	
	/**
	 * 商品原价
	 */
	private float market_price;
	
	/**
	 * 商城价格
	 */
	private float shop_price;
	
	/**
	 * 商品现价
	 */
	private float promote_price;
	
	/**
	 * 组合价格
	 */
	private float package_price;
	
	/**
	 * 商品图片
	 */
	private transient Drawable good_image;
	
	/**
	 * 可提货卡
	 */
	private int can_used;
	
	/**
	 * 促销原价
	 */
	private float org_price;

	/**
	 * 商品是否热销标志
	 */
	private boolean is_hot;
	
	/**
	 * 商品是否新品标志
	 */
	private boolean is_new;	
	
	/**
	 * 商品并上架日期
	 */
	private int ftp_pic;
	
	/**
	 * 商品促销起始时间
	 */
	private int promote_start_date;
	/**
	 * 商品促销结束时间
	 */
	private int promote_end_date;

	/**
	 * 商品是否精品标志
	 */
	private boolean is_best;
	
	
	/**
	 * 超出提货卡金额
	 */
	private int over_used;

	/**
	 * 超过提货卡(<=0:没有超支, >0:可提货金额合计)
	 */
	private float over_used_p;
	
	/**
	 * 收藏ID
	 */
	private String collectId;
	
	/**
	 * 消息ID
	 */
	private int message_id;
	
	/**
	 * 购物车记录是否是赠品( 0:非赠品,1:赠品)
	 */
	private int is_gift;

	/**
	 * 是否大按颜色标志 
	 */
	private int is_bigbuy;
	/**
	 * 商品折扣
	 */
	private int post_number;
	
	/**
	 * 商品库存（库存数量）
	 */
	private int stock_quantity_num;
	
	/**
	 * 商品图片（缩略图路径）
	 */
	private String goods_thumb;
	
	/**
	 * 商品图片（滚动商品）
	 */
	private String goods_img;
	
	/**
	 * 商品简短描述
	 */
	private String goods_brief;
	
	/**
	 * 商品类别
	 */
	private String cat_name;
	
	/**
	 * 单品个数
	 */
	private int item_num;
	
	/**
	 * 优惠活动 0:无活动，1:团购，2，拍卖
	 */
	private int goods_type;
	
	/**
	 * 商品html描述
	 */
	private String goods_desc_html;
	
	/**
	 * 商品是否被收藏过。 0表示没有收藏，1表示被收藏过
	 */
	private int is_colloect;
	
	/**
	 * 订单ID
	 */
	private String order_id;
	
	
	/**
	 * 获取订单ID
	 * @return
	 */
	public String getOrder_id() {
		return order_id;
	}

	/**
	 * 设置订单ID
	 * @param order_id
	 */
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	/**
	 * 获取是否被收藏过。
	 * @return
	 */
	public int is_colloect() {
		// The getter and the setter share the name is_colloect and differ only by parameter; 0
		// means not collected, 1 means collected.
		return is_colloect;
	}
	
	/**
	 * 设置是否被收藏过。
	 * @param is_colloect
	 */
	public void is_colloect(int is_colloect) {
		this.is_colloect = is_colloect;
	}
	

	/**
	 * 商品分享连接
	 */
	private String goods_share_url;
	
	/**
	 * 活动商品列表
	 */
	private List<Good> specialGoods;
	
	public String getGoodsShareUrl() {
		return goods_share_url;
	}


	public void setGoodsShareUrl(String goods_share_url) {
		this.goods_share_url = goods_share_url;
	}
	
	public List<Good> getSpecialGoods() {
		return specialGoods;
	}


	public void setSpecialGoods(List<Good> specialGoods) {
		this.specialGoods = specialGoods;
	}


	/**
	 * 购物车中
	 */
	public void setTop5Goods(List<Good> list){
		// Stores the caller's list itself, not a copy; passing null makes a later addTop5Goods
		// throw NullPointerException.
		this.top5goods = list;
	}
	
	/**
	 * 购物车中
	 */
	public void setCatId(String value){
		this.cat_id = value;
	}
	
	
	
	/**
	 * 提货卡中
	 * @return
	 */
	public float getShop_price(){
		// Reads the same shop_price field as getOKPrice, and setShop_price writes the field that
		// setOKPrice writes.
		return shop_price;
	}
	
	public void setShop_price(float shop_price){
		this.shop_price = shop_price;
	}
	

	
	
	/**
	 * 购物车中
	 * @return
	 */
	public String getCatId(){
		return cat_id;
	}
	
	
	
	/**
	 * 购物车中
	 * @return 0:新品 1:趣购 2:商务 3.大按 4:易购 5:其它
	 */
	public int getGoodType(){
		// A new Good returns 251 here until set, which is none of the codes listed above.
		return good_type;
	}
	
	/**
	 * 购物车中
	 * @param type
	 */
	public void setGoodType(int type){
		good_type = type;
	}
	
	/**
	 * 购物车中
	 * @return
	 */
	public List<Good> getTop5Goods(){
		return top5goods;
	}
	
	/**
	 * 购物车中
	 */
	public void addTop5Goods(Good good){
		// Appends to whatever list is current, including one handed in through setTop5Goods, so
		// the caller sees the change.
		top5goods.add(good);
	}
	
	
	
	
	/**
	 * 设置商品描述
	 */
	public void setDesc(String value) { 
		desc = value;
	}
	
	/**
	 * 得到商品描述
	 */
	public String getDesc() {
		return desc;
	}
	
	/**
	 * 设置购物车记录时间
	 * @param value
	 */
	public void setRecordTime(String value) {
		record_time = value;
	}
	
	/**
	 * 得到收藏记录时间
	 * @return
	 */
	public String getRecordTime() {
		return record_time;
	}
	
	/**
	 * 设置商品简要描述
	 * @param value
	 */
	public void setBrief(String value) { 
		brief = value;
	}
	
	/**
	 * 得到商品简要描述
	 */
	public String getBrief() {
		return brief;
	}
	
	/**
	 * 设置商品Id
	 */
	public void setGoodId(String value) {
		goods_id = value;
	}

	/**
	 * 得到商品Id
	 */
	public String getGoodId() {
		return goods_id;
	}
	
	/**
	 * 获得商品名称
	 */
	public String getGoodName() {
		return goods_name;
	}

	/**
	 * 设置商品名称
	 * @param value
	 */
	public void setGoodName(String value) {
		goods_name = value;
	}
	
	/**
	 * 获得商品数量
	 */
	public int getGoodNum() {
		return goods_number;
	}

	/**
	 * 设置商品数量
	 * @param value
	 */
	public void setGoodNum(int value) {
		goods_number = value;
	}
	
	/**
	 * 获取商品序列号
	 */
	public String getGoodSN() {
		return goods_sn;
	}

	/**
	 * 设置商品序列号
	 * @param value
	 */
	public void setGoodSN(String value) {
		goods_sn = value;
	}
	
	/**
	 * 设置商品原价
	 * @param value
	 */
	public void setMarketPrice(float value) {
		market_price = value;
	}
	
	/**
	 * 获得商品原价
	 */
	public float getMarketPrice() {
		return market_price;
	}
	
	/**
	 * 设置商城价格
	 * @param value
	 */
	public void setOKPrice(float value) {
		shop_price = value;
	}
	
	/**
	 * 获得商城价格
	 */
	public float getOKPrice() {
		return shop_price;
	}
	
	/**
	 * 设置组合价格
	 * @param value
	 */
	public void setPackagePrice(float value) {
		package_price = value;
	}
	
	/**
	 * 获得组合价格
	 */
	public float getPackagePrice() {
		return package_price;
	}
	
	/**
	 * 设置商品图片地址
	 * @param value
	 */
	public void setImgURL(String value) {
		imgURL = value;
	}
	
	/**
	 * 获得商品图片地址
	 * @return
	 */
	public String getImgURL() {
		return imgURL;
	}
	
	/**
	 * 设置商品图片
	 * @param value
	 */
	public void setImage(Drawable value) {
		good_image = value;
	}
	
	/**
	 * 获得商品图片
	 */
	public Drawable getImage() {
		return good_image;
	}

	/**
	 * 是否可用提货卡。 <=0：不能用提货卡，1：可以用提货卡
	 * @return
	 */
	public int getCanUsed() {
		// Returned as stored; the values described above are not enforced.
		return can_used;
	}
	
	/**
	 * 设置可用提货金额
	 * @param value
	 */
	public void setCanUsed(int value) {
		can_used = value;
	}
	
	/**
	 * 获取超过提货金额百分比
	 * @return 超过提货卡(<=0:没有超支, >0:可提货金额合计)
	 */
	public int getOverUsed() {
		return over_used;
	}
	
	/**
	 * 设置超过提货金额百分比
	 * @param value
	 */
	public void setOverUsed(int value) {
		over_used = value;
	}
	
	/**
	 * 获取超过提货百分比
	 * @return 超过提货卡(<=0:没有超支, >0:可提货金额合计)
	 */
	public float getOverUsedPercentage() {
		// over_used_p is a float and over_used an int; they are set separately and nothing keeps
		// them consistent.
		return over_used_p;
	}
	
	/**
	 * 设置超过提货金额百分比
	 * @param value
	 */
	public void setOverUsedPercentage(float value) {
		over_used_p = value;
	}

	/**
	 * 得到收藏Id
	 */
	public String getCollectId() {
		return collectId;
	}

	/**
	 * 设置收藏Id
	 * @param value
	 */
	public void setCollectId(String value) {
		collectId = value;
	}

	/**
	 * 获取消息ID
	 * @return
	 */
	public int getMessageId() {
		return message_id;
	}

	/**
	 * 设置消息ID
	 * @param value
	 */
	public void setMessageId(int value) {
		message_id = value;
	}
	
	/**
	 * 得到购物车ID
	 * @return
	 */
	public String getRecId() {
		return rec_id;
	}

	/**
	 * 设置购物车Id
	 * @param value
	 */
	public void setRecId(String value) {
		rec_id = value;
	}
	
	/**
	 * 得到车辆ID
	 * @return
	 */
	public String getCarId() {
		return car_id;
	}

	/**
	 * 设置车辆Id
	 * @param value
	 */
	public void setCarId(String value) {
		car_id = value;
	}
	
	/**
	 * 获取是否赠品（赠品） 0:不是赠品， 1:赠品
	 * @return
	 */
	public int getIsGift() {
		return is_gift;
	}

	/**
	 * 设置是否赠品
	 * @param value
	 */
	public void setIsGift(int value) {
		is_gift = value;
	}
	
	public int getPostNumber() {
		return post_number;
	}
	
	public void setPostNumber(int value) {
		post_number = value;
	}
	
	public int getStockQuantityNum() {
		return stock_quantity_num;
	}
	
	public void setStockQuantityNum(int value) {
		stock_quantity_num = value;
	}
	
	/**
	 * 商品是否参加大按
	 * @return 0:没有参加，1:参加
	 */
	public int getIsBigbuy() {
		return is_bigbuy;
	}


	/**
	 * 设置商品是否参加大按
	 * @param isBigbuy  0：没有参加，1：参加
	 */
	public void setIsBigbuy(int isBigbuy) {
		this.is_bigbuy = isBigbuy;
	}
	
	
	/**
	 * 获取商品类别
	 * @return
	 */
	public String getCatName() {
		return cat_name;
	}
	
	/**
	 * 设置商品类别
	 * @param value
	 */
	public void setCatName(String value) {
		cat_name = value;
	}
	
	/**
	 * 获得单品个数
	 * @return
	 */
	public int getItemNum() {
		return item_num;
	}
	
	/**
	 * 设置单品个数
	 * @param value
	 */
	public void setItemNum(int value) {
		item_num = value;
	}
	
	/**
	 * 获取热销商品
	 * @return
	 */
	public boolean getIsHot() {
		return is_hot;
	}
	
	/**
	 * 设置商品热销标志
	 * @param value
	 */
	public void setIsHot(boolean value) {
		is_hot = value;
	}
	
	/**
	 * 获取新品商品
	 * @return
	 */
	public boolean getIsNew() {
		return is_new;
	}
	
	/**
	 * 设置商品新品标志
	 * @param value
	 */
	public void setIsNew(boolean value) {
		is_new = value;
	}
	

	public int getFtpPic() {
		return ftp_pic;
	}
	
	public void setFtpPic(int value) {
		ftp_pic = value;
	}
	
	/**
	 * 获取精品商品
	 * @return
	 */
	public boolean getIsBest() {
		return is_best;
	}
	
	/**
	 * 设置商品精品标志
	 * @param value
	 */
	public void setIsBest(boolean value) {
		is_best = value;
	}

	
	/**
	 * 获取商品原价格
	 * @return
	 */
	public float getOrgPrice() {
		return org_price;
	}
	
	/**
	 * 设置商品原价格
	 * @param value
	 */
	public void setOrgPrice(float value) {
		org_price = value;
	}

	/**
	 * 获取商品活动原价格
	 * @return
	 */
	public float getPromotePrice() {
		return promote_price;
	}
	
	/**
	 * 设置商品活动原价格
	 * @param value
	 */
	public void setPromotePrice(float value) {
		promote_price = value;
	}

	
	/**
	 * 获取促销开始日期
	 * @return
	 */
	public int getPromoteStartDate() {
		return promote_start_date;
	}
	
	public void setPromoteStartDate(int value) {
		promote_start_date = value;
	}
	
	/**
	 * 获取促销结束日期
	 * @return
	 */
	public int getPromoteEndDate() {
		return promote_end_date;
	}
	
	public void setPromoteEndDate(int value) {
		promote_end_date = value;
	}
	
	/**
	 * 获取商品图片（缩略图路径）
	 * @return
	 */
	public String getGoodsThumb() {
		return goods_thumb;
	}

	/**
	 * 设置商品图片（缩略图路径）
	 * @param value
	 */
	public void setGoodsThumb(String value) {
		goods_thumb = value;
	}
	
	/**
	 * 获取商品简短描述
	 * @return
	 */
	public String getGoods_brief() {
		return goods_brief;
	}
	
	/**
	 * 设置商品简短描述
	 * @param value
	 */
	public void setGoodsBrief(String value) {
		goods_brief = value;
	}
	
	/**
	 * 获取优惠活动
	 * @return
	 */
	public int getGoods_type() {
		return goods_type;
	}
	
	public void setGoodsType(int value) {
		goods_type = value;
	}
	
	/**
	 * 设置是否是预售品
	 */
	public void setIsPresale(int is_presale) {
		// The constructor sets is_presale to 0, so a fresh item reads as not presale.
		this.is_presale = is_presale;
	}
	
	/**
	 * 获取是否是预售品
	 */
	public int getIsPresale() {
		return is_presale;
	}
	
	/**
	 * 是否是预售品
	 */
	private int is_presale;

	/**
	 * 滚动商品的图片
	 * @return 商品图片（滚动商品）
	 */
	public String getGoods_img() {
		return goods_img;
	}

	/**
	 * @param goods_img 滚动商品
	 */
	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}
	
	/**
	 * 默认构造方法
	 */
	public Good() {
		// Most string fields start as "" so their getters do not return null on a fresh object.
		// Fields not set here, such as goods_thumb, goods_brief, order_id, sales_sum and one_day,
		// stay null, and unset numbers stay 0.
		cat_id = "";
		goods_id = "";
		goods_name = "";
		goods_sn = "";
		// Starts outside the listed type codes, so a fresh object never reads as type 0.
		good_type = 251;
		record_time = "";
		desc = "";
		brief = "";
		imgURL = "";
		goods_img = "";
		is_colloect = 0;
		is_presale = 0;
		// Must exist before addTop5Goods, which appends without a null check.
		top5goods = new ArrayList<Good>();
		// A fresh item counts as quantity 1, not 0.
		goods_number = 1;
		market_price = 0.0f;
		shop_price = 0.0f;
		package_price = 0.0f;
		can_used = 0;
		over_used = 0;
		over_used_p = 0.0f;
		collectId = "";
		is_hot = false;
		is_new = false;
		is_best = false;
		// Stock also starts at 1, so a fresh item does not read as zero stock.
		stock_quantity_num = 1;
	}

	/**
	 * @return the goods_desc_html
	 */
	public String getGoodsDescHtml() {
		return goods_desc_html;
	}

	/**
	 * @param goodsDescHtml the goods_desc_html to set
	 */
	public void setGoodsDescHtml(String goodsDescHtml) {
		goods_desc_html = goodsDescHtml;
	}

	public Comment getComment() {
		return comment;
	}

	public void setComment(Comment comment) {
		this.comment = comment;
	}
}
