/*
 * Lays out a loading screen after scaling all views at rate 0.3. Version labels are anchored near
 * the bottom-right, webviewpermissao fills the parent and labelloading sits near the bottom. An
 * 80% dialog panel holds a web view, a corner image and a centred label. Lines that read another
 * view's size or position must stay after the line that sets it.
 */
package com.quavivo.designerscripts;

public class LS_menuprincipal_loading {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(layouts);
        // The border label sits 10*scale in from the right and bottom edges; the inner label below
        // is offset from it.
        layouts.get("labelversaoborda").vw.setLeft((int)((PLw-0)*1 - (10d* scale+layouts.get("labelversaoborda").vw.getWidth())));
        layouts.get("labelversaoborda").vw.setTop((int)((PLh-0)*1 - (10d* scale+layouts.get("labelversaoborda").vw.getHeight())));
        layouts.get("labelversao").vw.setLeft((int)(layouts.get("labelversaoborda").vw.getLeft() + 3d* scale));
        layouts.get("labelversao").vw.setTop((int)(layouts.get("labelversaoborda").vw.getTop() + 2d*scale));
        // PLw-0 and PLh-0 are just the parent size, so the web view covers the whole parent.
        layouts.get("webviewpermissao").vw.setWidth((int)(PLw-0));
        layouts.get("webviewpermissao").vw.setHeight((int)(PLh-0));
        // The label's bottom is 10*scale above the parent's bottom, and its left is 15% of the
        // width, e.g. 162 for PLw 1080.
        layouts.get("labelloading").vw.setTop((int)((PLh-0)*1 - (10d* scale+layouts.get("labelloading").vw.getHeight())));
        layouts.get("labelloading").vw.setLeft((int)((PLw-0) * 0.15));
        layouts.get("panelaviso").vw.setWidth((int)((PLw-0)*0.8));
        layouts.get("panelaviso").vw.setHeight((int)((PLh-0)*0.8));
        layouts.get("panelaviso").vw.setTop((int)((PLh-0) *0.1));
        layouts.get("panelaviso").vw.setLeft((int)((PLw-0) *0.1));
        // The web view is inset 1% inside the dialog and made 2% smaller than panelaviso, whose
        // size is set just above.
        layouts.get("webviewaviso1").vw.setLeft((int)((PLw-0) *0.01));
        layouts.get("webviewaviso1").vw.setTop((int)((PLh-0) *0.01));
        layouts.get("webviewaviso1").vw.setWidth((int)(layouts.get("panelaviso").vw.getWidth() - (PLw-0) * 0.02));
        layouts.get("webviewaviso1").vw.setHeight((int)(layouts.get("panelaviso").vw.getHeight() - (PLh-0)* 0.02));
        layouts.get("imageviewaviso").vw.setWidth((int)(30d* scale));
        layouts.get("imageviewaviso").vw.setHeight((int)(30d* scale));
        layouts.get("imageviewaviso").vw.setLeft((int)(layouts.get("panelaviso").vw.getWidth() -layouts.get("imageviewaviso").vw.getWidth()));
        layouts.get("imageviewaviso").vw.setTop((int)0);
        layouts.get("labelcarregando").vw.setTop((int)(layouts.get("panelaviso").vw.getHeight()/2d - layouts.get("labelcarregando").vw.getHeight()/2d));
        layouts.get("labelcarregando").vw.setLeft((int)(layouts.get("panelaviso").vw.getWidth()/2d - layouts.get("labelcarregando").vw.getWidth()/2d));
    }
}
