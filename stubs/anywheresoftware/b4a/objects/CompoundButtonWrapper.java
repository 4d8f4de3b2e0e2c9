// Stand-in for the B4A runtime's CompoundButtonWrapper: ToggleButton, CheckBox and RadioButton raising _checkedchange(checked).
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	protected abstract T create(BA ba);

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(create(ba));
		super.innerInitialize(ba, eventName, true);
		if (eventName.length() > 0 && ba.subExists(eventName + "_checkedchange"))
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton button, boolean checked) {
					ba.raiseEvent(button, eventName + "_checkedchange", checked);
				}
			});
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		protected ToggleButton create(BA ba) {
			return new ToggleButton(ba.context);
		}
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		protected CheckBox create(BA ba) {
			return new CheckBox(ba.context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		protected RadioButton create(BA ba) {
			return new RadioButton(ba.context);
		}
	}
}
