/*
 * Scales the layout, then stretches panelfotos and panelgallery over the full width and height. It
 * then centers four views within panelgallery's width and pins btnsalvar and btncancelar to the
 * left and right edges of edtobs. The later steps read sizes and positions that earlier steps set,
 * so the order of the statements holds the layout together.
 */
package com.quavivo.designerscripts;

public class LS_fotos1   
{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues holdingSize, java.util.Map parent1, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> diffs, int width, int height, float scale) throws java.lang.Exception{
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(diffs);
		// Each constant expression here reduces to 0 and each size expression to exactly width or
		// height, so both panels start at the origin and fill the whole area.
		diffs.get("panelfotos").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("panelfotos").vw.setWidth((int)(width*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelfotos").vw.setTop((int)(0d + .0000d * 0));
		diffs.get("panelfotos").vw.setHeight((int)(height*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelgallery").vw.setLeft((int)(0d + .0000d * 0));
		diffs.get("panelgallery").vw.setWidth((int)(width*1.0d - (int)(0d) + .0000d * 0));
		diffs.get("panelgallery").vw.setTop((int)(0d + .0000d * 0));
		diffs.get("panelgallery").vw.setHeight((int)(height*1.0d - (int)(0d) + .0000d * 0));
		// The centering uses panelgallery's width, set above, not width. btnsalvar copies edtobs's
		// left, and btncancelar's left is edtobs's left plus its width minus the button's own
		// width. With edtobs at 100 and 500 wide and a 120-wide button, that is 480. Both depend
		// on edtobs being placed first.
		diffs.get("panel3").vw.setLeft((int)((diffs.get("panelgallery").vw.getWidth()/2d) - (diffs.get("panel3").vw.getWidth()/2d)));;diffs.get("panel2").vw.setLeft((int)((diffs.get("panelgallery").vw.getWidth()/2d) - (diffs.get("panel2").vw.getWidth()/2d)));;diffs.get("labelgallerytitulo").vw.setLeft((int)((diffs.get("panelgallery").vw.getWidth()/2d) - (diffs.get("labelgallerytitulo").vw.getWidth()/2d)));;diffs.get("edtobs").vw.setLeft((int)((diffs.get("panelgallery").vw.getWidth()/2d) - (diffs.get("edtobs").vw.getWidth()/2d)));;diffs.get("btnsalvar").vw.setLeft(diffs.get("edtobs").vw.getLeft());diffs.get("btncancelar").vw.setLeft((int)((diffs.get("edtobs").vw.getLeft() + diffs.get("edtobs").vw.getWidth()) - (diffs.get("btncancelar").vw.getWidth())));
		
}
}
