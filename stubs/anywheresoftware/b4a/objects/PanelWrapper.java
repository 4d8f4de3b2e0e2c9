// Stand-in for the B4A runtime's PanelWrapper: a panel (BALayout) that holds views at absolute positions.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.ArrayList;

public class PanelWrapper extends ViewWrapper<BALayout> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public LayoutValues LoadLayout(String name, BA ba) throws Exception {
		return LayoutBuilder.loadLayout(getObject(), name, ba);
	}

	public ConcreteViewWrapper GetView(int index) {
		return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	/** All the views under this panel, depth first. */
	public BA.IterableList GetAllViewsRecursive() {
		final ArrayList<View> all = new ArrayList<View>();
		collect(getObject(), all);
		return new BA.IterableList() {
			public int getSize() {
				return all.size();
			}

			public Object Get(int index) {
				return all.get(index);
			}
		};
	}

	private static void collect(ViewGroup g, ArrayList<View> all) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			all.add(v);
			if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView))
				collect((ViewGroup) v, all);
		}
	}
}
