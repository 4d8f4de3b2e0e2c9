// Stand-in for the OSLibrary library: free space on the external storage (StatFs), -1 when it isn't mounted.
package com.rootsoft.oslibrary;

import android.os.Environment;
import android.os.StatFs;

public class OSLibrary {
	public long getAvailableExternalMemorySize() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return -1;
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
	}
}
