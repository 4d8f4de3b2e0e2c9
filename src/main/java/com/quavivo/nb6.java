/*
 * Builds one Android notification in steps. _initialize stores the channel id, name and importance
 * and starts a Notification.Builder that cancels on tap. The setters return the same instance so
 * calls can be chained. _build creates the channel when the system has none with that id, sets the
 * title, text and tap intent, and returns the built Notification in a wrapper.
 */
package com.quavivo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

// Class module: a notification builder over Android's Notification.Builder (big text and big picture styles, action buttons).
public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	/**
	 * Shared across all instances so every PendingIntent gets its own request code, and with
	 * FLAG_UPDATE_CURRENT none overwrites another's extras.
	 */
	private static int nextRequest;
	private Notification.Builder builder;
	private String channelId = "";
	private CharSequence channelName = "";
	private int importance;
	private boolean vibrate;
	/**
	 * Set only when _smallicon gets a bitmap; otherwise _build falls back to the app icon, since
	 * Android requires a small icon.
	 */
	private boolean hasSmallIcon;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.quavivo.nb6");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		return "";
	}

	private static int importanceOf(String _value) {
		// Case-insensitive in the BA culture: "high" and "High" both give IMPORTANCE_HIGH, and any
		// unrecognized text gives IMPORTANCE_DEFAULT.
		switch (_value.toUpperCase(BA.cul)) {
			case "HIGH":
				return NotificationManager.IMPORTANCE_HIGH;
			case "LOW":
				return NotificationManager.IMPORTANCE_LOW;
			case "MIN":
				return NotificationManager.IMPORTANCE_MIN;
			default:
				return NotificationManager.IMPORTANCE_DEFAULT;
		}
	}

	private static Bitmap bitmapOf(CanvasWrapper.BitmapWrapper _b) {
		// A null wrapper, or one holding no bitmap, gives null, which callers treat as no image.
		return _b == null ? null : _b.getObjectOrNull();
	}

	private static CharSequence text(Object _o) {
		// null becomes empty text, so the builder setters never receive null.
		return _o == null ? "" : BA.ObjectToCharSequence(_o);
	}

	public nb6 _initialize(BA _ba, String _channelid, String _channelname, String _importance) throws Exception {
		innerInitialize(_ba);
		channelId = _channelid;
		channelName = _channelname;
		importance = importanceOf(_importance);
		// The builder that takes a channel id needs Android 8 (API 26), as do the channel calls in
		// _build.
		builder = new Notification.Builder(ba.context, _channelid).setAutoCancel(true);
		return this;
	}

	public nb6 _setimportance(String _importance) {
		// Has an effect only if the channel does not exist yet, because _build reads importance
		// only when creating it.
		importance = importanceOf(_importance);
		return this;
	}

	public nb6 _setvibrate(int _value) {
		// Any non-zero value turns vibration on; like importance, it applies only to a newly
		// created channel.
		vibrate = _value != 0;
		return this;
	}

	public nb6 _smallicon(CanvasWrapper.BitmapWrapper _icon) {
		Bitmap b = bitmapOf(_icon);
		if (b != null) {
			// A null bitmap leaves the icon unset, so _build's fallback still applies.
			builder.setSmallIcon(Icon.createWithBitmap(b));
			hasSmallIcon = true;
		}
		return this;
	}

	public nb6 _largeicon(CanvasWrapper.BitmapWrapper _icon) {
		Bitmap b = bitmapOf(_icon);
		if (b != null)
			builder.setLargeIcon(b);
		return this;
	}

	public nb6 _showwhen(long _time) {
		// Takes milliseconds since the epoch, as Notification.Builder.setWhen expects.
		builder.setWhen(_time).setShowWhen(true);
		return this;
	}

	public nb6 _bigtextstyle(Object _title, Object _summary, Object _text) {
		// setStyle replaces any style set earlier, so only the last style call counts.
		builder.setStyle(new Notification.BigTextStyle().setBigContentTitle(text(_title)).setSummaryText(text(_summary)).bigText(text(_text)));
		return this;
	}

	public nb6 _bigpicturestyle(CanvasWrapper.BitmapWrapper _largeicon, CanvasWrapper.BitmapWrapper _picture, Object _title, Object _summary) {
		Notification.BigPictureStyle s = new Notification.BigPictureStyle().bigPicture(bitmapOf(_picture)).setBigContentTitle(text(_title))
				.setSummaryText(text(_summary));
		Bitmap large = bitmapOf(_largeicon);
		// bigLargeIcon is set only for a real bitmap; otherwise the expanded view keeps the normal
		// large icon.
		if (large != null)
			s.bigLargeIcon(large);
		builder.setStyle(s);
		return this;
	}

	// A button that opens the activity with the given intent action ("" for none).
	public nb6 _addbuttonaction(CanvasWrapper.BitmapWrapper _icon, Object _title, Object _activity, String _action) {
		Intent i = new Intent(ba.context, (Class<?>) _activity);
		if (_action.length() > 0)
			i.setAction(_action);
		// NEW_TASK is needed because the activity is started from the notification, outside any
		// activity context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; each button gets
		// a fresh request code.
		PendingIntent pi = PendingIntent.getActivity(ba.context, ++nextRequest, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Bitmap b = bitmapOf(_icon);
		builder.addAction(new Notification.Action.Builder(b == null ? null : Icon.createWithBitmap(b), text(_title), pi).build());
		return this;
	}

	// The notification, opening the activity with the extra Notification_Tag when tapped.
	public NotificationWrapper _build(Object _title, Object _content, String _tag, Object _activity) {
		Context c = ba.context;
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		// A channel's settings cannot be changed once it exists, so it is created only when
		// missing, and later importance or vibration values do not alter it.
		if (nm.getNotificationChannel(channelId) == null) {
			NotificationChannel ch = new NotificationChannel(channelId, channelName, importance);
			ch.enableVibration(vibrate);
			nm.createNotificationChannel(ch);
		}
		Intent i = new Intent(c, (Class<?>) _activity);
		i.putExtra("Notification_Tag", _tag);
		// SINGLE_TOP sends a tap to an instance already on top through onNewIntent instead of
		// creating a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		builder.setContentTitle(text(_title)).setContentText(text(_content))
				.setContentIntent(PendingIntent.getActivity(c, ++nextRequest, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// Falls back to the app's icon, or to the system default icon when the app declares none
		// (0).
		if (!hasSmallIcon)
			builder.setSmallIcon(c.getApplicationInfo().icon != 0 ? c.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon);
		// The builder keeps its settings, so a second _build on the same instance reuses them,
		// including every button added so far.
		final Notification n = builder.build();
		return new NotificationWrapper() {
			@Override
			public Notification getObject() {
				return n;
			}
		};
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
