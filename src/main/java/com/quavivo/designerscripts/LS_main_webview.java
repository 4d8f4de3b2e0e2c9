/*
 * Sets the layout's scale rate to 0.3 and then scales every entry of the layouts map. No view is
 * positioned or sized by name.
 */
package com.quavivo.designerscripts;

public class LS_main_webview {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(layouts);
    }
}
