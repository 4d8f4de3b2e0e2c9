/*
 * Positions the views of an item layout from the width passed in and from pnlexpanded's size.
 * labelitemdescricao_ex runs to the right edge, and panel_ex is inset and placed below
 * labelcontent. webview_ex takes panel_ex's inner area, and paneltransparent covers pnlexpanded.
 */
package com.quavivo.designerscripts;

public class LS_item   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// The width is width minus the label's current left, so it ends at the right edge; a left
		// of 40 with width 720 gives 680.
		diffs.get("labelitemdescricao_ex").vw.setWidth((int)(width*1.0d - (int)(diffs.get("labelitemdescricao_ex").vw.getLeft()) + .0000d * 0));
		diffs.get("panel_ex").vw.setLeft((int)((width * 0.1d)));
		// With width 1000 and pnlexpanded 1000 wide, left is 100 and width is 900 - 100 = 800, so
		// the right edge sits at 900.
		diffs.get("panel_ex").vw.setWidth((int)((diffs.get("pnlexpanded").vw.getWidth() * 0.9d) - ((width * 0.1d))));
		diffs.get("panel_ex").vw.setTop(diffs.get("labelcontent").vw.getHeight());
		// Leaves one labelcontent height above and one below; pnlexpanded 800 high with
		// labelcontent 100 high gives top 100 and height 600.
		diffs.get("panel_ex").vw.setHeight((diffs.get("pnlexpanded").vw.getHeight() - diffs.get("labelcontent").vw.getHeight()) - diffs.get("labelcontent").vw.getHeight());
		diffs.get("webview_ex").vw.setLeft((int)((diffs.get("panel_ex").vw.getWidth() * 0.03d)));
		// Reads panel_ex's size set above, so it must follow those lines; an 800-wide panel gives
		// left 24 and width 776 - 24 = 752, and the int casts truncate.
		diffs.get("webview_ex").vw.setWidth((int)((diffs.get("panel_ex").vw.getWidth() * 0.97d) - ((diffs.get("panel_ex").vw.getWidth() * 0.03d))));
		diffs.get("webview_ex").vw.setTop((int)((diffs.get("panel_ex").vw.getHeight() * 0.03d)));
		diffs.get("webview_ex").vw.setHeight((int)((diffs.get("panel_ex").vw.getHeight() * 0.97d) - ((diffs.get("panel_ex").vw.getHeight() * 0.03d))));
		diffs.get("paneltransparent").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("paneltransparent").vw.setWidth((int)(diffs.get("pnlexpanded").vw.getWidth() - (int)(0d) + .0000d * 0));
		diffs.get("paneltransparent").vw.setTop((int)(0d + .0000d * 0));
		diffs.get("paneltransparent").vw.setHeight((int)(diffs.get("pnlexpanded").vw.getHeight() - (int)(0d) + .0000d * 0));
		diffs.get("labelcontent").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("labelcontent").vw.setWidth((int)(width*1.0d - (int)(0d) + .0000d * 0));
		
}
}
