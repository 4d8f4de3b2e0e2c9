/*
 * Sets the scale rate to 0.3 without calling scaleAll, then makes panel_codigo_infracao cover the
 * full w by h area from the top-left corner.
 */
package com.quavivo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_codigo_infracao_teste {

	public static void LS_general(BA ba, View v, LayoutValues lv, Map Tags, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vis, int w, int h, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);

 vis.get("panel_codigo_infracao").vw.setTop(0);

 vis.get("panel_codigo_infracao").vw.setLeft(0);
 vis.get("panel_codigo_infracao").vw.setWidth((int)((w*1.0)-0));
 vis.get("panel_codigo_infracao").vw.setHeight((int)((h*1.0)-0));


 	}
}
