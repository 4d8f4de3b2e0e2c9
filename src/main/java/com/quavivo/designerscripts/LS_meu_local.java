/*
 * Sets the scale rate without calling scaleAll. It then centres panelaviso in the parent and
 * centres panelabaixoaviso horizontally, with its bottom flush against the parent's bottom.
 */
package com.quavivo.designerscripts;

public class LS_meu_local {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        layouts.get("panelaviso").vw.setLeft((int)((PLw-0) *1*0.5 - layouts.get("panelaviso").vw.getWidth()  *0.5));
        layouts.get("panelaviso").vw.setTop((int)((PLh-0) *1*0.5 - layouts.get("panelaviso").vw.getHeight()  *0.5));
        layouts.get("panelabaixoaviso").vw.setLeft((int)((PLw-0) *1*0.5 - layouts.get("panelabaixoaviso").vw.getWidth()  *0.5));
        // The top is PLh minus the view's height with no margin, e.g. 1920 - 300 = 1620.
        layouts.get("panelabaixoaviso").vw.setTop((int)((PLh-0)*1 - (layouts.get("panelabaixoaviso").vw.getHeight())));
    }
}
