// Stand-in for the B4A runtime's Accessibility library: Accessibility2 reads the user's system font scale.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Accessibility {
	public static class Accessibility2 {
		public static float GetUserFontScale() {
			return BA.applicationContext == null ? 1f : BA.applicationContext.getResources().getConfiguration().fontScale;
		}
	}
}
