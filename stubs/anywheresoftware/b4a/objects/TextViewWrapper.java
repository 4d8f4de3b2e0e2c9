// Stand-in for the B4A runtime's TextViewWrapper: the text properties shared by Label, Button, EditText and the check buttons.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public int getTextColor() {
		return getObject().getCurrentTextColor();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	/** The text size in sp (scaled pixels), as B4A uses it. */
	public float getTextSize() {
		T v = getObject();
		return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}
}
