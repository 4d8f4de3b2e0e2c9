/*
 * Sets the scale rate to 0.3 without calling scaleAll, then makes panel_codigo_municipios cover
 * the full w by h area from the top-left corner.
 */
package com.quavivo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_codigo_municipios {

	public static void LS_general(BA ba, View v, LayoutValues lv, Map Tags, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vis, int w, int h, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);

 vis.get("panel_codigo_municipios").vw.setTop(0);

 vis.get("panel_codigo_municipios").vw.setLeft(0);
 vis.get("panel_codigo_municipios").vw.setWidth((int)((w*1.0)-0));
 vis.get("panel_codigo_municipios").vw.setHeight((int)((h*1.0)-0));


 	}
}
