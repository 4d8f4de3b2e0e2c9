// The app's HTTP service under another name (missing here): its jobs now run on httputils2service; only what main calls remains.
package com.quavivo;

public class httputils2service3 {
	public static String _process_globals() throws Exception {
		return "";
	}
}
