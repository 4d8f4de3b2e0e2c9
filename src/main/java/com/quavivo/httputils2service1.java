// The app's HTTP service under another name (missing here): its jobs now run on httputils2service; only what callers use remains.
package com.quavivo;

public class httputils2service1 {
	public static Class<?> getObject() {
		return httputils2service1.class;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
