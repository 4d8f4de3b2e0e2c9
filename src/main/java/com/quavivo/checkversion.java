/*
 * Holds only an empty process-globals routine with nothing to set.
 */
package com.quavivo;

public class checkversion {
	public static String _process_globals() throws Exception {
		return "";
	}
}
