// Stand-in for the B4A runtime's CSBuilder: builds a styled CharSequence (SpannableStringBuilder) with nested colour and bold spans.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	/** Open spans as {span, start index}. */
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		open.clear();
		setObject(new SpannableStringBuilder());
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] {span, getObject().length()});
		return this;
	}

	public CSBuilder Color(int color) {
		return push(new ForegroundColorSpan(color));
	}

	public CSBuilder Bold() {
		return push(new StyleSpan(Typeface.BOLD));
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	/** Closes every open span at the current end of the text. */
	public CSBuilder PopAll() {
		SpannableStringBuilder sb = getObject();
		while (!open.isEmpty()) {
			Object[] s = open.remove(open.size() - 1);
			sb.setSpan(s[0], (Integer) s[1], sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}
}
