/*
 * Stretches labelitemdescricao_ex to the right edge of the width passed in and centers
 * imageviewthumb within pnlexpanded's width.
 */
package com.quavivo.designerscripts;

public class LS_item_novo   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		diffs.get("labelitemdescricao_ex").vw.setWidth((int)(width*1.0d - (int)(diffs.get("labelitemdescricao_ex").vw.getLeft()) + .0000d * 0));
		// Left is half of pnlexpanded's width minus half the thumbnail's width; 600 and 200 give
		// 300 - 100 = 200.
		diffs.get("imageviewthumb").vw.setLeft((int)((diffs.get("pnlexpanded").vw.getWidth()/2d) - (diffs.get("imageviewthumb").vw.getWidth()/2d)));;
		
}
}
