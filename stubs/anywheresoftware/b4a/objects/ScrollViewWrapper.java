// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView whose only child is a BALayout panel of a given height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int height) {
		innerInitialize(ba, "", false);
		BALayout panel = new BALayout(ba.context);
		getObject().addView(panel, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new B4AScrollView(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	/** The inner panel; its height is the scrollable height. */
	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((BALayout) getObject().getChildAt(0));
		return p;
	}

	/** A ScrollView that sizes its panel from the panel's BALayout.LayoutParams (absolute width and height). */
	public static class B4AScrollView extends ScrollView {
		public B4AScrollView(Context context) {
			super(context);
		}

		@Override
		protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
			return p instanceof BALayout.LayoutParams;
		}

		@Override
		protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
			return p instanceof BALayout.LayoutParams ? p : new BALayout.LayoutParams(0, 0, p.width, p.height);
		}

		/**
		 * Unlike Android's ScrollView, which measures its child with an unspecified height, this
		 * gives the panel exactly its LayoutParams size; a negative width or height, such as
		 * MATCH_PARENT, takes the view's own size.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
			int cw = 0, ch = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				cw = lp.width >= 0 ? lp.width : w;
				ch = lp.height >= 0 ? lp.height : h;
				child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
			}
			setMeasuredDimension(resolveSize(cw, widthMeasureSpec), resolveSize(ch, heightMeasureSpec));
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int childHeight = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
				childHeight = child.getMeasuredHeight();
			}
			int max = Math.max(0, childHeight - (b - t));
			if (getScrollY() > max)
				scrollTo(0, max);
		}
	}
}
