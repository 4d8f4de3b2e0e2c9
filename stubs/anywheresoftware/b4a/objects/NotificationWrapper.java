// Stand-in for the B4A runtime's NotificationWrapper: a status bar notification posted through NotificationManager on a channel.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	private boolean ongoing, vibrate = true, sound = true, light = true, autoCancel;
	private int icon;
	private CharSequence title = "", body = "";
	private PendingIntent contentIntent;
	private static int nextRequest;

	public void Initialize() {
		ongoing = false;
		vibrate = sound = light = true;
		autoCancel = false;
		icon = 0;
		title = body = "";
		contentIntent = null;
		setObject(new Notification());
	}

	public void setOnGoingEvent(boolean value) {
		ongoing = value;
	}

	public void setVibrate(boolean value) {
		vibrate = value;
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setLight(boolean value) {
		light = value;
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	/** Sets the small icon from a drawable resource name. */
	public void setIcon(String drawableName) {
		Context c = BA.applicationContext;
		icon = c.getResources().getIdentifier(drawableName, "drawable", BA.packageName);
	}

	/** Activity is a module class (activity or service) or a module name; "" opens the app's launcher activity. */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		SetInfo2New(ba, title, body, "", activity);
	}

	public void SetInfo2New(BA ba, CharSequence title, CharSequence body, CharSequence tag, Object activity) {
		this.title = title;
		this.body = body;
		Context c = BA.applicationContext;
		Intent i = null;
		Class<?> cls = null;
		if (activity instanceof Class)
			cls = (Class<?>) activity;
		else if (activity != null && String.valueOf(activity).length() > 0) {
			try {
				cls = Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		if (cls != null)
			i = new Intent(c, cls);
		else
			i = c.getPackageManager().getLaunchIntentForPackage(BA.packageName);
		if (i == null) {
			contentIntent = null;
			return;
		}
		i.putExtra("Notification_Tag", tag == null ? "" : tag.toString());
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		if (cls != null && Service.class.isAssignableFrom(cls))
			contentIntent = PendingIntent.getService(c, ++nextRequest, i, flags);
		else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			contentIntent = PendingIntent.getActivity(c, ++nextRequest, i, flags);
		}
	}

	/** Builds the notification from the properties set so far. */
	@Override
	public Notification getObject() {
		super.getObject();
		Context c = BA.applicationContext;
		String channel = "b4a_" + (sound ? "s" : "") + (vibrate ? "v" : "") + (light ? "l" : "");
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm.getNotificationChannel(channel) == null) {
			NotificationChannel ch = new NotificationChannel(channel, c.getApplicationInfo().loadLabel(c.getPackageManager()),
					NotificationManager.IMPORTANCE_DEFAULT);
			if (!sound)
				ch.setSound(null, null);
			ch.enableVibration(vibrate);
			ch.enableLights(light);
			nm.createNotificationChannel(ch);
		}
		Notification.Builder b = new Notification.Builder(c, channel)
				.setSmallIcon(icon != 0 ? icon : c.getApplicationInfo().icon != 0 ? c.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon)
				.setContentTitle(title).setContentText(body).setOngoing(ongoing).setAutoCancel(autoCancel);
		if (contentIntent != null)
			b.setContentIntent(contentIntent);
		Notification n = b.build();
		setObject(n);
		return n;
	}

	public void Notify(int id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, getObject());
	}

	public void Cancel(int id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
	}
}
