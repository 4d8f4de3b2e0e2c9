/*
 * Scales every view of this layout uniformly through LayoutBuilder and gives no view a position of
 * its own.
 */
package com.quavivo.designerscripts;

public class LS_download   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		// The 0.3 rate is set first so that the scaleAll call that follows scales each view in
		// diffs with it.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(diffs);
		
		

}
}
