// Stand-in for agraham's Dialogs library: the number dialog, as a real Android dialog with a number field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	/**
	 * Show can't wait for the user without blocking the main looper, so it shows the dialog and returns
	 * DialogInterface.BUTTON_NEUTRAL (B4A's DialogResponse.CANCEL) at once. When the user then presses the
	 * positive or negative button, the answer is kept and the static no-argument sub that called Show runs
	 * again; this time Show doesn't show anything and returns the kept answer and number. So the calling sub
	 * first sees CANCEL and must do nothing for it, and must be static, without parameters and safe to run again
	 * up to Show: config's _btndias_click, the only caller, is.
	 */
	public static class NumberDialog {
		private static Object[] answer;
		private int digits = 1;
		private int number;

		public void setDigits(int digits) {
			this.digits = digits;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public int getNumber() {
			return number;
		}

		/** Whole numbers only: the app asks for 0 decimal places. */
		public void setDecimal(int decimal) {
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final StackTraceElement caller = new Throwable().getStackTrace()[1];
			final String key = caller.getClassName() + "." + caller.getMethodName() + "/" + title;
			if (answer != null && answer[0].equals(key)) {
				number = (Integer) answer[2];
				int response = (Integer) answer[1];
				answer = null;
				return response;
			}
			final EditText edit = new EditText(ba.getActivity());
			edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(digits)});
			edit.setText(String.valueOf(number));
			DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					if (which == DialogInterface.BUTTON_NEUTRAL)
						return;
					String s = edit.getText().toString().trim();
					answer = new Object[] {key, which, s.length() == 0 ? 0 : Integer.parseInt(s)};
					try {
						replay(caller);
					} finally {
						answer = null; // an answer the replayed sub didn't take must not answer a later Show
					}
				}
			};
			AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivity()).setTitle(title).setView(edit);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			if (positive.length() > 0)
				b.setPositiveButton(positive, l);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, l);
			if (negative.length() > 0)
				b.setNegativeButton(negative, l);
			AlertDialog d = b.create();
			d.show();
			Msgbox.track(d);
			return DialogInterface.BUTTON_NEUTRAL;
		}

		private static void replay(StackTraceElement caller) {
			try {
				Class<?> c = Class.forName(caller.getClassName(), true, NumberDialog.class.getClassLoader());
				for (Method m : c.getDeclaredMethods())
					if (m.getName().equals(caller.getMethodName()) && m.getParameterTypes().length == 0 && Modifier.isStatic(m.getModifiers())) {
						m.setAccessible(true);
						m.invoke(null);
						return;
					}
			} catch (InvocationTargetException e) {
				Throwable t = e.getCause();
				throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
