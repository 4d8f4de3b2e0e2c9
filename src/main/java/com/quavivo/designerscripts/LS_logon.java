/*
 * Centers panellogon horizontally in the width passed in, leaving its top and size as they are.
 */
package com.quavivo.designerscripts;

public class LS_logon   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// With width 720 and a 500-wide panel, left is 360 - 250 = 110; the cast drops any half
		// pixel.
		diffs.get("panellogon").vw.setLeft((int)((width*1.0d/2d) - (diffs.get("panellogon").vw.getWidth()/2d)));;
		
}
}
