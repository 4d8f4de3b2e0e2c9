/*
 * Scales all views at rate 0.3, then centres four views horizontally in the parent width, leaving
 * their tops unchanged.
 */
package com.quavivo.designerscripts;

public class LS_menulocal {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(layouts);
        //focaliza no centro
        layouts.get("labeltitulo").vw.setLeft((int)((PLw-0) *1*0.5 - layouts.get("labeltitulo").vw.getWidth()  *0.5));
        // Each left is half the parent width minus half the view's own scaled width; for example,
        // PLw 1080 and width 400 give 540 - 200 = 340, and the int cast drops any fraction.
        layouts.get("btnmeu_local").vw.setLeft((int)((PLw-0) *1*0.5 - layouts.get("btnmeu_local").vw.getWidth()  *0.5));
        layouts.get("btnpesquisa_logradouro").vw.setLeft((int)((PLw-0) *1*0.5 - layouts.get("btnpesquisa_logradouro").vw.getWidth()  *0.5));
        layouts.get("btncodigo_municipios").vw.setLeft((int)((PLw-0) *1*0.5 - layouts.get("btncodigo_municipios").vw.getWidth()  *0.5));
    }
}
