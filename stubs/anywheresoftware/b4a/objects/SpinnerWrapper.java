// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings raising _itemclick(position, value) when the user picks an item.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new B4ASpinner(ba.context));
		super.innerInitialize(ba, eventName, true);
		if (eventName.length() > 0 && ba.subExists(eventName + "_itemclick"))
			getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					B4ASpinner s = getObject();
					if (position == s.known)
						return;
					s.known = position;
					ba.raiseEvent(s, eventName + "_itemclick", position, s.items.get(position));
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	}

	public void Add(String item) {
		B4ASpinner s = getObject();
		s.items.add(item);
		s.adapter.notifyDataSetChanged();
		if (s.items.size() == 1) {
			s.known = 0;
			s.setSelection(0);
		}
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	/** Selects an item from code; this does not raise _itemclick. */
	public void setSelectedIndex(int index) {
		B4ASpinner s = getObject();
		s.known = index;
		s.setSelection(index);
	}

	public String getSelectedItem() {
		B4ASpinner s = getObject();
		int i = s.getSelectedItemPosition();
		return i < 0 ? "" : s.items.get(i);
	}

	public float getTextSize() {
		return getObject().textSize;
	}

	public void setTextSize(float size) {
		B4ASpinner s = getObject();
		s.textSize = size;
		s.adapter.notifyDataSetChanged();
	}

	public static class B4ASpinner extends Spinner {
		final ArrayList<String> items = new ArrayList<String>();
		/** Item text size in sp. */
		float textSize = 16;
		/** The position the code already knows about (set from code or already reported). */
		int known = -1;
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int position) {
				return items.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
				int pad = (int) (8 * getResources().getDisplayMetrics().density);
				tv.setPadding(pad, pad, pad, pad);
				tv.setTextSize(textSize);
				tv.setText(items.get(position));
				return tv;
			}
		};

		public B4ASpinner(Context context) {
			super(context);
			setAdapter(adapter);
		}

		public B4ASpinner(Context context, AttributeSet attrs) {
			super(context, attrs);
			setAdapter(adapter);
		}
	}
}
