// Stand-in for the B4A runtime's ViewWrapper: the base of the view types, with their common properties and events.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Creates the view when none is set (subclasses create theirs) and connects its events. */
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	@SuppressWarnings("unchecked")
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (getObjectOrNull() == null)
			setObject((T) new View(ba.context));
		T v = getObject();
		if (v.getId() == View.NO_ID)
			v.setId(++lastId);
		if (eventName.length() == 0)
			return;
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(getObject(), eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(getObject(), eventName + "_longclick");
					return true;
				}
			});
	}

	protected BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = new BALayout.LayoutParams(0, 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
		getObject().setLayoutParams(p);
		return p;
	}

	private void relayout() {
		getObject().requestLayout();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		relayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		relayout();
	}

	public int getWidth() {
		int w = params().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public void setWidth(int width) {
		params().width = width;
		relayout();
	}

	public int getHeight() {
		int h = params().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int height) {
		params().height = height;
		relayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		params().setFixedLayoutParams(left, top, width, height);
		relayout();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void BringToFront() {
		getObject().bringToFront();
		ViewParent p = getObject().getParent();
		if (p != null)
			p.requestLayout();
	}

	public void SendToBack() {
		ViewParent p = getObject().getParent();
		if (p instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) p;
			g.removeView(getObject());
			g.addView(getObject(), 0);
		}
	}

	public void RemoveView() {
		ViewParent p = getObject().getParent();
		if (p instanceof ViewGroup)
			((ViewGroup) p).removeView(getObject());
	}
}
