/*
 * Sets the scale rate to 0.3 and scales the whole vis map. It then makes imageviewcompraritens
 * fill the full w by h area, replacing the scaled bounds of that one view.
 */
package com.quavivo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_compraritens {

	public static void LS_general(BA ba, View v, LayoutValues lv, Map Tags, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vis, int w, int h, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);

		LayoutBuilder.scaleAll(vis);


 vis.get("imageviewcompraritens").vw.setLeft(0);
 vis.get("imageviewcompraritens").vw.setWidth((int)((w*1.0)-0));
 vis.get("imageviewcompraritens").vw.setTop(0);
 vis.get("imageviewcompraritens").vw.setHeight((int)((h*1.0)-0));

 	}
}
