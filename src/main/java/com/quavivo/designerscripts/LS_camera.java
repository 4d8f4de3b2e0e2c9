/*
 * Lays out a camera screen in a w by h pixel area after scaling the whole vis map. It stretches
 * panel1 and panelobs over the full area, sets panel3 and a smaller panel2 at the top left, moves
 * five buttons to 76% of the width, and puts label1 and edtobs to the right of panel3. Later lines
 * read sizes set by earlier ones, so the order of the blocks matters.
 */
package com.quavivo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_camera {

	public static void LS_general(BA ba, View v, LayoutValues lv, Map Tags, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vis, int w, int h, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);

		// Scaling runs first, so each explicit set below replaces the scaled value of the property
		// it touches.
		LayoutBuilder.scaleAll(vis);


 vis.get("panel1").vw.setLeft(0);
 vis.get("panel1").vw.setWidth((int)((w*1.0)-0));
 vis.get("panel1").vw.setTop(0);
 vis.get("panel1").vw.setHeight((int)((h*1.0)-0));

vis.get("panel3").vw.setLeft((int)(w*0.02));
 vis.get("panel3").vw.setWidth((int)((w*0.27)-(w*0.02)));
 vis.get("panel3").vw.setTop((int)(h*0.02));
 // panel3's height comes from the width just set; with w=1000 and h=600, left is 20, width 250,
 // top 12, and height 250*0.8-12=188.
 vis.get("panel3").vw.setHeight((int)((vis.get("panel3").vw.getWidth()*0.8)-(h*0.02)));


vis.get("panel2").vw.setLeft((int)((w*0.02) + (3d*scale)));
 vis.get("panel2").vw.setWidth((int)((w*0.27)-(3d*scale)-((w*0.02) + (3d*scale))));
 vis.get("panel2").vw.setTop((int)((h*0.02) + (3d*scale)));
 // With scale=2 and the numbers above, panel2 gets left 26, width 238, top 18 and height
 // 188+4-18=174, which keeps it inside panel3's box.
 vis.get("panel2").vw.setHeight((int)((vis.get("panel3").vw.getHeight()) + 2d*scale-((h*0.02) + (3d*scale))));

vis.get("btntakepicture").vw.setLeft((int)(w*0.76));

vis.get("btnfocus").vw.setLeft((int)(w*0.76));

vis.get("btnflash").vw.setLeft((int)(w*0.76));

vis.get("btnpicturesize").vw.setLeft((int)(w*0.76));

vis.get("btnsair").vw.setLeft((int)(w*0.76));


vis.get("panelobs").vw.setTop((int)(h*0.02));

vis.get("panelobs").vw.setLeft(0);

vis.get("panelobs").vw.setWidth((int)((w*1.0)-0));

vis.get("panelobs").vw.setTop(0);

vis.get("panelobs").vw.setHeight((int)((h*1.0)-0));


// Left is panel3's right edge plus 5% of w, so 270+50=320 for the example above; edtobs gets the
// same left.
vis.get("label1").vw.setLeft((int)(((vis.get("panel3").vw.getLeft() + vis.get("panel3").vw.getWidth()) + (w*0.05))));


vis.get("edtobs").vw.setLeft((int)(((vis.get("panel3").vw.getLeft() + vis.get("panel3").vw.getWidth()) + (w*0.05))));

// Centred under edtobs: this reads edtobs's left and width, so it must stay after any change to edtobs.
vis.get("btncancelar").vw.setLeft((int)((vis.get("edtobs").vw.getLeft() + ((vis.get("edtobs").vw.getWidth()/2d)-(vis.get("btncancelar").vw.getWidth()/2d)))));



 	}
}
