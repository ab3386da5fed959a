/*
 * Setters store values unchanged; fields that belong to the other use stay null, or 0 for id and
 * comment_rank.
 */
package com.jalrivel.shopping.bean;

import java.io.Serializable;

/**
 * 商品评论: one comment (comment_list) or the rating summary (commentcout, goods_rankinfo).
 */
public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * id has a setter but no getter.
	 */
	private int id;
	private String username, content, rank, add_time;
	/**
	 * The summary counts are Strings, not numbers, so a caller must parse them before doing
	 * arithmetic.
	 */
	private String good, mid, bad, goodrate;
	/**
	 * comment_rank has a getter but no setter, so it stays 0 unless set reflectively.
	 */
	private float comment_rank;

	public void setId(int id) { this.id = id; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getRank() { return rank; }
	public void setRank(String rank) { this.rank = rank; }
	public String getAdd_time() { return add_time; }
	public void setAdd_time(String add_time) { this.add_time = add_time; }
	public String getGood() { return good; }
	public void setGood(String good) { this.good = good; }
	public String getMid() { return mid; }
	public void setMid(String mid) { this.mid = mid; }
	public String getBad() { return bad; }
	public void setBad(String bad) { this.bad = bad; }
	public String getGoodrate() { return goodrate; }
	public void setGoodrate(String goodrate) { this.goodrate = goodrate; }
	public float getCommentRank() { return comment_rank; }
}
