/*
 * Serializable holder for a list of search history strings; the setter keeps the caller's list
 * object itself, and toString prints the list's own string form.
 */
package com.caldenex.mobilehospital.model;

import java.io.Serializable;
import java.util.List;

public class LocalCacheMedel implements Serializable
{
	private List<String> search_hisotry_list ; 

	public List<String> getSearch_hisotry_list()
	{
		return search_hisotry_list;
	}

	public void setSearch_hisotry_list( List<String> search_hisotry_list )
	{
		this.search_hisotry_list = search_hisotry_list;
	}

	@Override
	public String toString()
	{
		return "LocalCacheMedel{search_hisotry_list=" + search_hisotry_list
				+ "}";
	}

}
