/*
 * Holds only a process-globals initializer that returns an empty string.
 */
package com.quavivo;

public class widget {
	public static String _process_globals() throws Exception {
		return "";
	}
}
