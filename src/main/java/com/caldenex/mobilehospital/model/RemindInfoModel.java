/*
 * Serializable wrapper around a list of MedicineRemindEntity reminders; initdata and setData both
 * store the given list reference directly.
 */
package com.caldenex.mobilehospital.model;

import java.io.Serializable;
import java.util.List;

public class RemindInfoModel implements Serializable
{
	private List<MedicineRemindEntity> data ; 
	
	public void  initdata(List<MedicineRemindEntity> allRemindList)
	{
		this.data=allRemindList;
	}

	public List<MedicineRemindEntity> getData()
	{
		return data;
	}

	public void setData( List<MedicineRemindEntity> data )
	{
		this.data = data;
	}

	@Override
	public String toString()
	{
		// Output is labelled RemindInfoEntity, not with this class's name.
		return "RemindInfoEntity{" +
				"data=" + data +
				'}';
	}
}
