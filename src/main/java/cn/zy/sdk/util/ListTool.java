package cn.zy.sdk.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import cn.zy.sdk.entry.NearestUser;

public class ListTool {

	/** The list without repeats, in first-seen order. */
	public static List<NearestUser> deleteDuplicates(List<NearestUser> list) {
		return new ArrayList<NearestUser>(new LinkedHashSet<NearestUser>(list));
	}
}
