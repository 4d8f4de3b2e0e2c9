/*
 * Holds only a static mostCurrent and an empty process-globals routine.
 */
package com.quavivo;

public class codigo_municipios {
	public static codigo_municipios mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
