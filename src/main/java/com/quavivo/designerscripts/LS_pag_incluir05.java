/*
 * Sets rate 0.3 without scaling the views. panelvoice fills the parent, panelplacamsg is stretched
 * to full width, and labelpesquisar is inset inside it.
 */
package com.quavivo.designerscripts;

public class LS_pag_incluir05 {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        layouts.get("panelvoice").vw.setTop((int)((PLh-0) *0));
        layouts.get("panelvoice").vw.setLeft((int)((PLw-0) *0));
        layouts.get("panelvoice").vw.setWidth((int)((PLw-0)*1));
        layouts.get("panelvoice").vw.setHeight((int)((PLh-0)*1));
        layouts.get("panelplacamsg").vw.setWidth((int)((PLw-0)*1));
        layouts.get("labelpesquisar").vw.setLeft((int)(3d*scale));
        layouts.get("labelpesquisar").vw.setTop((int)(3d*scale));
        // The left and top use 3*scale, but width and height subtract a constant 6 from
        // panelplacamsg's size set above; for example, width 1080 gives 1074.
        layouts.get("labelpesquisar").vw.setWidth((int)((layouts.get("panelplacamsg").vw.getWidth() -6d)));
        layouts.get("labelpesquisar").vw.setHeight((int)((layouts.get("panelplacamsg").vw.getHeight() -6d)));
    }
}
