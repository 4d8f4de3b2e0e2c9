/*
 * Holds no state; its process-globals routine only returns empty text.
 */
package com.quavivo;

public class extensao {
	public static String _process_globals() throws Exception {
		return "";
	}
}
