/*
 * Three process-wide flags that other modules can read and set; _process_globals sets all of them
 * back to false.
 */
package com.quavivo;

public class logon {
	public static logon mostCurrent;
	public static boolean _loginsuccess = false;
	public static boolean _login_success = false;
	public static boolean _closerequested = false;
	public static String _process_globals() throws Exception {
		_loginsuccess = false;
		_login_success = false;
		_closerequested = false;
		return "";
	}
}
