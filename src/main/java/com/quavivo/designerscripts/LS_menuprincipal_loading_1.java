/*
 * Scales all views at rate 0.3, places labelversaoborda 10*scale in from the parent's bottom-right
 * corner, and offsets labelversao from it.
 */
package com.quavivo.designerscripts;

public class LS_menuprincipal_loading_1 {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(layouts);
        layouts.get("labelversaoborda").vw.setLeft((int)((PLw-0)*1 - (10d* scale+layouts.get("labelversaoborda").vw.getWidth())));
        layouts.get("labelversaoborda").vw.setTop((int)((PLh-0)*1 - (10d* scale+layouts.get("labelversaoborda").vw.getHeight())));
        // These use the border label's new left and top, so they must follow the two lines above;
        // for example, left 860 with scale 2 gives 866.
        layouts.get("labelversao").vw.setLeft((int)(layouts.get("labelversaoborda").vw.getLeft() + 3d* scale));
        layouts.get("labelversao").vw.setTop((int)(layouts.get("labelversaoborda").vw.getTop() + 2d*scale));
    }
}
