/*
 * Serializable bean describing one medicine reminder, with getters and setters that store and
 * return values unchanged and do no validation. Almost every value, including quantities and
 * times, is kept as a String, so any parsing or formatting happens in the code that fills or reads
 * it. Only _id and remind_is_notify are primitive ints, and the two timestamps are boxed Longs.
 */
package com.caldenex.mobilehospital.model;

import java.io.Serializable;

public class MedicineRemindEntity implements Serializable
{

	/**
	 * 编号
	 */
	private int _id;

	/**
	 * 药品名称
	 */
	private String medicine_name;

	/**
	 * 提醒人
	 */
	private String remind_person;

	/**
	 * 提醒周期
	 */
	private String remind_recycle;

	/**
	 * Kept as free text alongside remind_recycle; nothing in this class ties the two values
	 * together.
	 */
	private String remind_recycle_type;

	/**
	 * 每次服药数量
	 */
	private String remind_number;

	/**
	 * 服药时间
	 */
	private String remind_time;

	/**
	 * 药品重量
	 */
	private String medicine_weight;

	/**
	 * 服药开始时间
	 */
	private String remind_start_time;

	/**
	 * 是否开启提醒
	 */
	private int remind_is_notify;

	/**
	 * 提醒编号
	 */
	private String notify_Id;

	/**
	 * 保存更改时间
	 */
	private Long chang_time;

	/**
	 * 吃到期时间
	 */
	private Long over_time;

	/**
	 * chang_time and over_time are boxed Longs, so these getters return null until a setter is
	 * called; unboxing that result into a long would throw NullPointerException.
	 */
	public Long getChang_time()
	{
		return chang_time;
	}

	public void setChang_time( Long chang_time )
	{
		this.chang_time = chang_time;
	}

	public Long getOver_time()
	{
		return over_time;
	}

	public void setOver_time( Long over_time )
	{
		this.over_time = over_time;
	}

	public String getNotify_Id()
	{
		return notify_Id;
	}

	public void setNotify_Id( String notify_Id )
	{
		this.notify_Id = notify_Id;
	}

	public String getRemind_recycle_type()
	{
		return remind_recycle_type;
	}

	public void setRemind_recycle_type( String remind_recycle_type )
	{
		this.remind_recycle_type = remind_recycle_type;
	}

	/**
	 * _id is a primitive int, so an entity that was never given an id reports 0.
	 */
	public int get_id()
	{
		return _id;
	}

	public void set_id( int _id )
	{
		this._id = _id;
	}

	public String getMedicine_name()
	{
		return medicine_name;
	}

	public void setMedicine_name( String medicine_name )
	{
		this.medicine_name = medicine_name;
	}

	public String getRemind_person()
	{
		return remind_person;
	}

	public void setRemind_person( String remind_person )
	{
		this.remind_person = remind_person;
	}

	public String getRemind_recycle()
	{
		return remind_recycle;
	}

	public void setRemind_recycle( String remind_recycle )
	{
		this.remind_recycle = remind_recycle;
	}

	public String getRemind_number()
	{
		return remind_number;
	}

	public void setRemind_number( String remind_number )
	{
		this.remind_number = remind_number;
	}

	public String getRemind_time()
	{
		return remind_time;
	}

	public void setRemind_time( String remind_time )
	{
		this.remind_time = remind_time;
	}

	public String getMedicine_weight()
	{
		return medicine_weight;
	}

	public void setMedicine_weight( String medicine_weight )
	{
		this.medicine_weight = medicine_weight;
	}

	public String getRemind_start_time()
	{
		return remind_start_time;
	}

	public void setRemind_start_time( String remind_start_time )
	{
		this.remind_start_time = remind_start_time;
	}

	/**
	 * An int rather than a boolean, so it is 0 for a newly built object until set; this class
	 * places no limit on the values stored.
	 */
	public int getRemind_is_notify()
	{
		return remind_is_notify;
	}

	public void setRemind_is_notify( int remind_is_notify )
	{
		this.remind_is_notify = remind_is_notify;
	}

	/**
	 * Prints every field, including notify_Id and the two timestamps; null Strings and Longs
	 * appear as the text null, and the timestamps are wrapped in quotes like the string fields.
	 */
	@Override
	public String toString()
	{
		return "MedicineRemindEntity{" + "_id=" + _id + ", medicine_name='"
				+ medicine_name + '\'' + ", remind_person='" + remind_person
				+ '\'' + ", remind_recycle='" + remind_recycle + '\''
				+ ", remind_recycle_type='" + remind_recycle_type + '\''
				+ ", remind_number='" + remind_number + '\'' + ", remind_time='"
				+ remind_time + '\'' + ", medicine_weight='" + medicine_weight
				+ '\'' + ", remind_start_time='" + remind_start_time + '\''
				+ ", remind_is_notify=" + remind_is_notify + ", notify_Id='"
				+ notify_Id + '\'' + ", chang_time='" + chang_time + '\''
				+ ", over_time='" + over_time + '\'' + '}';
	}

}
