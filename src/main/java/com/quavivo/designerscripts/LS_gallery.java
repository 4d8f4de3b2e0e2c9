/*
 * Scales the layout, then makes panelgallery and panelobs both cover the full width and height at
 * the origin. It then centers panel3, panel2, labelgallerytitulo and edtobs within panelobs's
 * width and lines btnsalvar and btncancelar up with the left and right edges of edtobs. Each step
 * reads sizes set by the steps before it.
 */
package com.quavivo.designerscripts;

public class LS_gallery   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(diffs);
		// The constant terms reduce to 0 and the size terms to width and height exactly, so the
		// panel fills the area.
		diffs.get("panelgallery").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("panelgallery").vw.setWidth((int)(width*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelgallery").vw.setTop((int)(0d + .0000d * 0));
		diffs.get("panelgallery").vw.setHeight((int)(height*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelobs").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("panelobs").vw.setWidth((int)(width*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelobs").vw.setTop((int)(0d + .0000d * 0));
		diffs.get("panelobs").vw.setHeight((int)(height*1.0d - (int)(0d) + .0000d * 0));
		// Each centered left is half of panelobs's width minus half the view's width; panelobs 720
		// wide and edtobs 400 wide give 360 - 200 = 160. btnsalvar then takes 160, and a 100-wide
		// btncancelar gets 160 + 400 - 100 = 460.
		diffs.get("panel3").vw.setLeft((int)((diffs.get("panelobs").vw.getWidth()/2d) - (diffs.get("panel3").vw.getWidth()/2d)));;diffs.get("panel2").vw.setLeft((int)((diffs.get("panelobs").vw.getWidth()/2d) - (diffs.get("panel2").vw.getWidth()/2d)));;diffs.get("labelgallerytitulo").vw.setLeft((int)((diffs.get("panelobs").vw.getWidth()/2d) - (diffs.get("labelgallerytitulo").vw.getWidth()/2d)));;diffs.get("edtobs").vw.setLeft((int)((diffs.get("panelobs").vw.getWidth()/2d) - (diffs.get("edtobs").vw.getWidth()/2d)));;diffs.get("btnsalvar").vw.setLeft(diffs.get("edtobs").vw.getLeft());diffs.get("btncancelar").vw.setLeft((int)((diffs.get("edtobs").vw.getLeft() + diffs.get("edtobs").vw.getWidth()) - (diffs.get("btncancelar").vw.getWidth())));
		
}
}
