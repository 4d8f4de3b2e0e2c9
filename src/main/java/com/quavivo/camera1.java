/*
 * Holds only a static mostCurrent and an empty process-globals routine.
 */
package com.quavivo;

public class camera1 {
	public static camera1 mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
