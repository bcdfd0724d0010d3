/*
 * Holds one permission-name string constant for code that refers to it.
 */
package com.belrevex.ft;

public final class Manifest {

	public static final class permission {
		public static final String replaceByBelrevexPackageName = "getui.permission.GetuiService.replaceByBelrevexPackageName";
	}
}
