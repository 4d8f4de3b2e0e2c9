// Stand-in for the B4A runtime's ListViewWrapper: a ListView of one- or two-line items styled from template labels, raising _itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListViewWrapper.SimpleListView> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new SimpleListView(ba.context));
		super.innerInitialize(ba, eventName, true);
		if (eventName.length() > 0 && ba.subExists(eventName + "_itemclick"))
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					SimpleListView lv = getObject();
					ba.raiseEvent(lv, eventName + "_itemclick", position, lv.items.get(position)[2]);
				}
			});
	}

	public void AddTwoLines(CharSequence text1, CharSequence text2) {
		SimpleListView lv = getObject();
		lv.items.add(new Object[] {text1, text2, text1});
		lv.adapter.notifyDataSetChanged();
	}

	public void Clear() {
		SimpleListView lv = getObject();
		lv.items.clear();
		lv.adapter.notifyDataSetChanged();
	}

	public void setFastScrollEnabled(boolean enabled) {
		getObject().setFastScrollEnabled(enabled);
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return getObject().twoLines;
	}

	public SingleLineLayout getSingleLineLayout() {
		return getObject().singleLine;
	}

	/** Template labels whose text size, colour, gravity and height the items copy. */
	public static class SingleLineLayout {
		public LabelWrapper Label;
	}

	public static class TwoLinesLayout {
		public LabelWrapper Label;
		public LabelWrapper SecondLabel;
	}

	public static class SimpleListView extends ListView {
		/** Items as {text1, text2 (null for one line), value}. */
		final ArrayList<Object[]> items = new ArrayList<Object[]>();
		final SingleLineLayout singleLine = new SingleLineLayout();
		final TwoLinesLayout twoLines = new TwoLinesLayout();
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position)[2];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Object[] item = items.get(position);
				LinearLayout row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.VERTICAL);
				if (item[1] == null) {
					row.addView(line(singleLine.Label, (CharSequence) item[0]));
				} else {
					row.addView(line(twoLines.Label, (CharSequence) item[0]));
					row.addView(line(twoLines.SecondLabel, (CharSequence) item[1]));
				}
				return row;
			}
		};

		public SimpleListView(Context context) {
			super(context);
			init();
		}

		public SimpleListView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
		}

		private void init() {
			singleLine.Label = template(20, Color.WHITE);
			twoLines.Label = template(18, Color.WHITE);
			twoLines.SecondLabel = template(14, 0xFFC0C0C0);
			setAdapter(adapter);
		}

		private LabelWrapper template(float textSize, int color) {
			LabelWrapper l = new LabelWrapper();
			TextView tv = new TextView(getContext());
			tv.setTextSize(textSize);
			tv.setTextColor(color);
			l.setObject(tv);
			return l;
		}

		private TextView line(LabelWrapper template, CharSequence text) {
			TextView t = template.getObject();
			TextView tv = new TextView(getContext());
			tv.setText(text);
			tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
			tv.setTextColor(t.getCurrentTextColor());
			tv.setGravity(t.getGravity());
			tv.setTypeface(t.getTypeface());
			ViewGroup.LayoutParams lp = t.getLayoutParams();
			int h = lp != null && lp.height >= 0 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
			tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
			return tv;
		}
	}
}
