/*
 * _process_globals sets no globals and only returns an empty string.
 */
package com.quavivo;

public class meu_local {
	public static meu_local mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
