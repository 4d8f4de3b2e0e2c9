/*
 * Lays out the main menu after scaling all views at rate 0.3. Three panels fill the parent, and a
 * pair of version labels is pinned near the bottom-right corner. Two dialog panels take 80% of
 * each dimension, and each holds a web view and a corner image; the first also has a centred
 * label. Many lines read a size or position set on an earlier line, so the order of statements
 * matters.
 */
package com.quavivo.designerscripts;

public class LS_menuprincipal {
    public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues originalValues,
        java.util.Map otherLayoutValues, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> layouts, 
        int PLw, int PLh, float scale) throws Exception{
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(layouts);
        // The panel fills the parent: left and top are 0, width is PLw and height is PLh.
        layouts.get("panelmain").vw.setLeft((int)((PLw-0) *0));
        layouts.get("panelmain").vw.setWidth((int)((PLw-0)*1));
        layouts.get("panelmain").vw.setTop((int)((PLh-0)*0));
        layouts.get("panelmain").vw.setHeight((int)((PLh-0)*1));
        // The border label sits 10*scale in from the right and bottom edges; for example, PLw
        // 1080, scale 2 and width 200 give left 1080 - (20 + 200) = 860.
        layouts.get("labelversaoborda").vw.setLeft((int)((PLw-0)*1 - (10d* scale+layouts.get("labelversaoborda").vw.getWidth())));
        layouts.get("labelversaoborda").vw.setTop((int)((PLh-0)*1 - (10d* scale+layouts.get("labelversaoborda").vw.getHeight())));
        // This reads the border label's left and top set just above, so it must follow them; the
        // inner label is offset 3*scale right and 2*scale down from the border.
        layouts.get("labelversao").vw.setLeft((int)(layouts.get("labelversaoborda").vw.getLeft() + 3d* scale));
        layouts.get("labelversao").vw.setTop((int)(layouts.get("labelversaoborda").vw.getTop() + 2d*scale));
        layouts.get("panelavisofundo").vw.setLeft((int)((PLw-0) *0));
        layouts.get("panelavisofundo").vw.setWidth((int)((PLw-0)*1));
        layouts.get("panelavisofundo").vw.setTop((int)((PLh-0)*0));
        layouts.get("panelavisofundo").vw.setHeight((int)((PLh-0)*1));
        // The dialog takes 80% of each dimension and is offset 10% on each axis, which centres it;
        // for example, PLh 1920 gives height 1536 and top 192.
        layouts.get("panelaviso").vw.setWidth((int)((PLw-0)*0.8));
        layouts.get("panelaviso").vw.setHeight((int)((PLh-0)*0.8));
        layouts.get("panelaviso").vw.setTop((int)((PLh-0) *0.1));
        layouts.get("panelaviso").vw.setLeft((int)((PLw-0) *0.1));
        // The web view is inset 1% of the parent and made 2% smaller than panelaviso, whose size
        // must already be set; with PLw 1080 the panel is 864 wide, left is 10 (10.8 truncated)
        // and width is (int)(864 - 21.6) = 842.
        layouts.get("webviewaviso").vw.setLeft((int)((PLw-0) *0.01));
        layouts.get("webviewaviso").vw.setTop((int)((PLh-0) *0.01));
        layouts.get("webviewaviso").vw.setWidth((int)(layouts.get("panelaviso").vw.getWidth() - (PLw-0) * 0.02));
        layouts.get("webviewaviso").vw.setHeight((int)(layouts.get("panelaviso").vw.getHeight() - (PLh-0)* 0.02));
        // The image is a 30*scale square whose left is the panel width minus its own width, which
        // puts it at the panel's top-right; its width must be set before the left is computed.
        layouts.get("imageviewaviso").vw.setWidth((int)(30d* scale));
        layouts.get("imageviewaviso").vw.setHeight((int)(30d* scale));
        layouts.get("imageviewaviso").vw.setLeft((int)(layouts.get("panelaviso").vw.getWidth() -layouts.get("imageviewaviso").vw.getWidth()));
        layouts.get("imageviewaviso").vw.setTop((int)0);
        // Centres the label on panelaviso's size, halving both as doubles before the int cast.
        layouts.get("labelcarregando").vw.setTop((int)(layouts.get("panelaviso").vw.getHeight()/2d - layouts.get("labelcarregando").vw.getHeight()/2d));
        layouts.get("labelcarregando").vw.setLeft((int)(layouts.get("panelaviso").vw.getWidth()/2d - layouts.get("labelcarregando").vw.getWidth()/2d));
        layouts.get("panelinfofundo").vw.setLeft((int)((PLw-0) *0));
        layouts.get("panelinfofundo").vw.setWidth((int)((PLw-0)*1));
        layouts.get("panelinfofundo").vw.setTop((int)((PLh-0)*0));
        layouts.get("panelinfofundo").vw.setHeight((int)((PLh-0)*1));
        // The second dialog uses the same 80% size and 10% offsets as panelaviso.
        layouts.get("panelinfo").vw.setWidth((int)((PLw-0)*0.8));
        layouts.get("panelinfo").vw.setHeight((int)((PLh-0)*0.8));
        layouts.get("panelinfo").vw.setTop((int)((PLh-0) *0.1));
        layouts.get("panelinfo").vw.setLeft((int)((PLw-0) *0.1));
        layouts.get("webviewinfo").vw.setLeft((int)((PLw-0) *0.01));
        layouts.get("webviewinfo").vw.setTop((int)((PLh-0) *0.01));
        // The web view and close image below take their sizes from panelaviso, which matches
        // panelinfo because both use the same percentages of the parent.
        layouts.get("webviewinfo").vw.setWidth((int)(layouts.get("panelaviso").vw.getWidth() - (PLw-0) * 0.02));
        layouts.get("webviewinfo").vw.setHeight((int)(layouts.get("panelaviso").vw.getHeight() - (PLh-0)* 0.02));
        layouts.get("imageviewinfofechar").vw.setWidth((int)(30d* scale));
        layouts.get("imageviewinfofechar").vw.setHeight((int)(30d* scale));
        layouts.get("imageviewinfofechar").vw.setLeft((int)(layouts.get("panelaviso").vw.getWidth() -layouts.get("imageviewinfofechar").vw.getWidth()));
        layouts.get("imageviewinfofechar").vw.setTop((int)0);
    }
}
