/*
 * Declares a record with two text rows for list entries, along with a static mostCurrent and an
 * empty process-globals routine.
 */
package com.quavivo;

public class codigo_infracao {
	public static codigo_infracao mostCurrent;
	public static class _listviewinfracao_type {
		public boolean IsInitialized;
		public String FirstRow;
		public String SecondRow;

		public void Initialize() {
			IsInitialized = true;
			FirstRow = "";
			SecondRow = "";
		}
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
