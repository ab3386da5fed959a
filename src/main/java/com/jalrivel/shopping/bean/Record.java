package com.jalrivel.shopping.bean;

import android.location.Location;
import java.util.Date;

/**
 * 商品记录
 */
public class Record {

	/**
	 * 记录Id
	 */
	private int record_Id;
	
	/**
	 * 获得记录Id
	 */
	public int getRecordId()
	{
		return record_Id;
	}
	
	/**
	 * 设置记录Id
	 * @param value Id
	 */
	public void setRecordId(int value)
	{
		record_Id = value;
	}
	
	/**
	 * 用户Id
	 */
	private int user_Id;
	
	/**
	 * 获得用户Id
	 */
	public int getUserId()
	{
		return user_Id;
	}
	
	/**
	 * 设置用户Id
	 * @param value Id
	 */
	public void setUserId(int value)
	{
		user_Id = value;
	}

	/**
	 * 记录创建时间
	 */
	private Date record_Time;
	
	/**
	 * 获得记录创建时间
	 */
	public Date getRecordTime()
	{
		return record_Time;
	}
	/**
	 * 设置记录创建时间
	 * @param value 时间
	 */
	public void setRecordTime(Date value)
	{
		// Stores the caller's Date object itself, and getRecordTime returns that same object, so
		// changing it afterwards changes this record too.
		record_Time = value;
	}
	
	/**
	 * 记录坐标
	 */
	private Location record_Location;
	
	/**
	 * 获得记录坐标
	 */
	public Location getRecordLocation()
	{
		return record_Location;
	}
	
	/**
	 * 设置记录位置
	 * @param value 位置
	 */
	public void setRecordLocation(Location value)
	{
		record_Location = value;
	}
}
