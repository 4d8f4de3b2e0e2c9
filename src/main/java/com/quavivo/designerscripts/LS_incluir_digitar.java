/*
 * Makes panelvoice cover the whole area by pinning its top and left to 0 and setting its width and
 * height to the values passed in.
 */
package com.quavivo.designerscripts;

public class LS_incluir_digitar   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// Each name read from diffs must be present, since a lookup that finds nothing returns
		// null and the .vw access then throws NullPointerException.
		diffs.get("panelvoice").vw.setTop((int)(0d + .0000d * 0));
		diffs.get("panelvoice").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("panelvoice").vw.setWidth((int)(width*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelvoice").vw.setHeight((int)(height*1.0d - (int)(0d) + .0000d * 0));
		
}
}
