/*
 * Keeps only a current-instance reference; its process-globals routine just returns empty text.
 */
package com.quavivo;

public class menulocal {
	public static menulocal mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
