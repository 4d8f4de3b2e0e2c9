/*
 * Keeps only a current-instance reference; its process-globals routine just returns empty text.
 */
package com.quavivo;

public class incluir_digitar_obs {
	public static incluir_digitar_obs mostCurrent;
	public static String _process_globals() throws Exception {
		return "";
	}
}
