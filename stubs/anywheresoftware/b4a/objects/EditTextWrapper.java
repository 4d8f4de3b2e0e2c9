// Stand-in for the B4A runtime's EditTextWrapper: an EditText raising _textchanged(old, new), _enterpressed and _focuschanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
	public static final int INPUT_TYPE_NUMBERS = InputType.TYPE_CLASS_NUMBER;

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new EditText(ba.context));
		super.innerInitialize(ba, eventName, true);
		final EditText et = getObject();
		if (eventName.length() == 0)
			return;
		if (ba.subExists(eventName + "_textchanged"))
			et.addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(et, eventName + "_textchanged", old, s.toString());
				}
			});
		if (ba.subExists(eventName + "_enterpressed"))
			et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
						ba.raiseEvent(et, eventName + "_enterpressed");
					return false;
				}
			});
		if (ba.subExists(eventName + "_focuschanged"))
			et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(et, eventName + "_focuschanged", hasFocus);
				}
			});
	}

	public void setInputType(int type) {
		getObject().setInputType(type);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	public void setSelectionStart(int index) {
		getObject().setSelection(index);
	}
}
