/*
 * Keeps only a current-instance reference; its process-globals routine just returns empty text.
 */
package com.quavivo;

public class etilometro {
	public static etilometro mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
