/*
 * Scales all views at rate 0.3, then stretches panelfundomenu to the full size of the parent.
 */
package com.quavivo.designerscripts;

public class LS_menulateral {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(layouts);
        // This runs after scaleAll, so the size set here replaces the scaled one; with PLw 720 the
        // width becomes exactly 720.
        layouts.get("panelfundomenu").vw.setWidth((int)((PLw-0)*1));
        layouts.get("panelfundomenu").vw.setHeight((int)((PLh-0)*1));
    }
}
