/*
 * Sets the layout scale rate to 0.3 and then passes the whole vis map to LayoutBuilder.scaleAll,
 * with no explicit placement of any view after it.
 */
package com.quavivo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_atualizar {

	public static void LS_general(BA ba, View v, LayoutValues lv, Map Tags, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vis, int w, int h, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);

		LayoutBuilder.scaleAll(vis);

 	}
}
