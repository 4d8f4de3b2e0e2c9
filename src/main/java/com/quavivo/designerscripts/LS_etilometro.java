/*
 * Scales the layout's views, then centers label1 and label2 horizontally across the full width
 * passed in.
 */
package com.quavivo.designerscripts;

public class LS_etilometro   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(diffs);
		// Each left is width/2 minus half the label's own width, read after scaling; with width
		// 720 and a 300-wide label, left is 360 - 150 = 210.
		diffs.get("label1").vw.setLeft((int)((width*1.0d/2d) - (diffs.get("label1").vw.getWidth()/2d)));;diffs.get("label2").vw.setLeft((int)((width*1.0d/2d) - (diffs.get("label2").vw.getWidth()/2d)));
		
}
}
