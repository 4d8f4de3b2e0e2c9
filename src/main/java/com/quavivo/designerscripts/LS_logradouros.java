/*
 * Pins panelvoice2 to the origin and sizes it to the full width and height passed in, so it covers
 * the whole area.
 */
package com.quavivo.designerscripts;

public class LS_logradouros   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// The constant expressions reduce to 0 and the size expressions to exactly width and
		// height. panelvoice2 must be a key in diffs, or the lookup yields null and the call
		// throws.
		diffs.get("panelvoice2").vw.setTop((int)(0d + .0000d * 0));
		diffs.get("panelvoice2").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("panelvoice2").vw.setWidth((int)(width*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelvoice2").vw.setHeight((int)(height*1.0d - (int)(0d) + .0000d * 0));
		
}
}
