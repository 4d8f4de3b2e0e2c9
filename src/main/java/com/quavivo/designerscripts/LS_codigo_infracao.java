/*
 * Stretches panelvoice1 and panel_codigo_infracao over the whole w by h area. It then gives
 * listviewvoice1 the full width and the height left below label2_1. The scale rate is set but
 * scaleAll is not called, so label2_1's position is read as it stands.
 */
package com.quavivo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_codigo_infracao {

	public static void LS_general(BA ba, View v, LayoutValues lv, Map Tags, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vis, int w, int h, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);

 vis.get("panelvoice1").vw.setTop(0);

 vis.get("panelvoice1").vw.setLeft(0);
 vis.get("panelvoice1").vw.setWidth((int)((w*1.0)-0));
 vis.get("panelvoice1").vw.setHeight((int)((h*1.0)-0));


 vis.get("panel_codigo_infracao").vw.setTop(0);

 vis.get("panel_codigo_infracao").vw.setLeft(0);
 vis.get("panel_codigo_infracao").vw.setWidth((int)((w*1.0)-0));
 vis.get("panel_codigo_infracao").vw.setHeight((int)((h*1.0)-0));


vis.get("listviewvoice1").vw.setWidth((int)((w*1.0)-0));
 // Height is h minus label2_1's bottom edge minus a 10-pixel gap; h=800 with label2_1 top 40 and
 // height 50 gives 800-100=700.
 vis.get("listviewvoice1").vw.setHeight((int)((h*1.0)-(((vis.get("label2_1").vw.getTop() - 0) + vis.get("label2_1").vw.getHeight()) + 10.0)));




 	}
}
