/*
 * Three process-wide text values shared with other modules; _process_globals sets all three back
 * to empty.
 */
package com.quavivo;

public class incluir {
	public static incluir mostCurrent;
	public static String _streetname = "";
	public static String _signnote = "";
	public static String _click_incluir_digitar = "";
	public static String _process_globals() throws Exception {
		_streetname = "";
		_signnote = "";
		_click_incluir_digitar = "";
		return "";
	}
}
