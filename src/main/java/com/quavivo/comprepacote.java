/*
 * Holds only a static mostCurrent and an empty process-globals routine.
 */
package com.quavivo;

public class comprepacote {
	public static comprepacote mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
