/*
 * Holds a static mostCurrent and an empty process-globals initializer.
 */
package com.quavivo;

public class openplaystore {
	public static openplaystore mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
