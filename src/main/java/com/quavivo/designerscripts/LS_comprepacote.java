/*
 * Sizes panelprincipal and panelassinatura to the full area and centres panelassinaturainterno. It
 * places listviewitens, scvmain and webview1 in bands below the top, then centres btncompraragora
 * and btnrestaurar under scvmain and fits clv1 between labelpacotesdisponiveis and
 * btncompraragora. A second group puts panelsemiwebview in the middle 60% of the height, insets
 * webviewsemitransparent within it, and sets imageviewfechar above its top-right corner. scaleAll
 * is not called, so the widths read for centring are the views' existing ones. Later blocks read
 * values set by earlier ones.
 */
package com.quavivo.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_comprepacote {

	public static void LS_general(BA ba, View v, LayoutValues lv, Map Tags, Map<String, LayoutBuilder.ViewWrapperAndAnchor> vis, int w, int h, float scale) throws Exception {
		LayoutBuilder.setScaleRate(0.3d);

 vis.get("panelprincipal").vw.setWidth((int)((w*1.0)));
 vis.get("panelprincipal").vw.setHeight((int)((h*1.0)));

vis.get("panelassinatura").vw.setWidth((int)((w*1.0)));
 vis.get("panelassinatura").vw.setHeight((int)((h*1.0)));

// Centres by the view's current width; w=720 and a width of 600 give 360-300=60.
vis.get("panelassinaturainterno").vw.setLeft((int)(((w*1.0)/2d)-(vis.get("panelassinaturainterno").vw.getWidth()/2d)));


vis.get("labeltituloprincipal").vw.setTop(5);

vis.get("labeltituloprincipal").vw.setLeft(0);
 vis.get("labeltituloprincipal").vw.setWidth((int)((w*1.0)));

vis.get("labelpacotesdisponiveis").vw.setWidth((int)((w*1.0)));

vis.get("listviewitens").vw.setLeft(0);

vis.get("listviewitens").vw.setTop((int)(80d*scale));
 vis.get("listviewitens").vw.setWidth((int)((w*1.0)));
 vis.get("listviewitens").vw.setHeight((int)((h*1.0)-(80d*scale)));


vis.get("scvmain").vw.setLeft(0);

vis.get("scvmain").vw.setTop((int)(65d*scale));
 vis.get("scvmain").vw.setWidth((int)((w*1.0)));
 // With h=1280 and scale=2, top is 130 and height 1280-130-160=990, so the view ends 80*scale
 // above h; webview1 below uses the same band.
 vis.get("scvmain").vw.setHeight((int)(((h*1.0)-(65d*scale))-(80d*scale)));


vis.get("webview1").vw.setLeft(0);

vis.get("webview1").vw.setTop((int)(65d*scale));
 vis.get("webview1").vw.setWidth((int)((w*1.0)));
 vis.get("webview1").vw.setHeight((int)(((h*1.0)-(65d*scale))-(80d*scale)));


vis.get("btncompraragora").vw.setLeft((int)(((w*1.0)/2d)-(vis.get("btncompraragora").vw.getWidth()/2d)));
 // Placed 10*scale below scvmain's bottom, e.g. 1120+20=1140 in the example above.
 vis.get("btncompraragora").vw.setTop((int)(((vis.get("scvmain").vw.getTop() + vis.get("scvmain").vw.getHeight()) + 10d*scale)));

vis.get("btnrestaurar").vw.setLeft((int)(((w*1.0)/2d)-(vis.get("btnrestaurar").vw.getWidth()/2d)));
 vis.get("btnrestaurar").vw.setTop((int)(((vis.get("btncompraragora").vw.getTop() + vis.get("btncompraragora").vw.getHeight()) + 20d*scale)));


vis.get("clv1").vw.setWidth((int)((w*1.0)));
 vis.get("clv1").vw.setTop((int)((vis.get("labelpacotesdisponiveis").vw.getTop() + vis.get("labelpacotesdisponiveis").vw.getHeight())));
 // Reads btncompraragora's top, so it must come after that button is placed. When panelprincipal's
 // height equals h, this reduces to button top minus label bottom minus 20*scale, e.g.
 // 1140-100-40=1000.
 vis.get("clv1").vw.setHeight((int)((vis.get("panelprincipal").vw.getHeight())-(((vis.get("labelpacotesdisponiveis").vw.getTop() + vis.get("labelpacotesdisponiveis").vw.getHeight()) + (vis.get("panelprincipal").vw.getHeight()-vis.get("btncompraragora").vw.getTop())) + 20d*scale)));


vis.get("panelsemitransparent").vw.setLeft(0);
 vis.get("panelsemitransparent").vw.setWidth((int)((w*1.0)-0));
 vis.get("panelsemitransparent").vw.setTop(0);
 vis.get("panelsemitransparent").vw.setHeight((int)((h*1.0)-0));


vis.get("panelsemiwebview").vw.setLeft((int)(w*0.0));
 vis.get("panelsemiwebview").vw.setWidth((int)((w*1.0)-(w*0.0)));
 vis.get("panelsemiwebview").vw.setTop((int)(h*0.2));
 // Covers 20% to 80% of h: top 0.2h and height 0.6h.
 vis.get("panelsemiwebview").vw.setHeight((int)((h*0.8)-(h*0.2)));


vis.get("webviewsemitransparent").vw.setLeft((int)(vis.get("panelsemiwebview").vw.getWidth()*0.03));
vis.get("webviewsemitransparent").vw.setWidth((int)((vis.get("panelsemiwebview").vw.getWidth() * 0.97)-(vis.get("panelsemiwebview").vw.getWidth() * 0.03)));
vis.get("webviewsemitransparent").vw.setTop((int)(vis.get("panelsemiwebview").vw.getHeight()*0.03));
// Each side is inset by 3% of panelsemiwebview's size, taken from its width and height only and
// not its position.
vis.get("webviewsemitransparent").vw.setHeight((int)((vis.get("panelsemiwebview").vw.getHeight() * 0.97)-(vis.get("panelsemiwebview").vw.getHeight() * 0.03)));


vis.get("imageviewfechar").vw.setLeft((int)((vis.get("panelsemiwebview").vw.getLeft() + vis.get("panelsemiwebview").vw.getWidth()) - vis.get("imageviewfechar").vw.getWidth()));
// Right edge lines up with panelsemiwebview's right edge and bottom edge with its top, so the view
// sits just above the panel's top-right corner.
vis.get("imageviewfechar").vw.setTop((int)((vis.get("panelsemiwebview").vw.getTop() - vis.get("imageviewfechar").vw.getHeight())));


 	}
}
