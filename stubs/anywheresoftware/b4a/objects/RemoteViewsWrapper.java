// Stand-in for the B4A runtime's RemoteViewsWrapper: holds an android.widget.RemoteViews (the app only creates it).
package anywheresoftware.b4a.objects;

import android.widget.RemoteViews;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RemoteViewsWrapper extends AbsObjectWrapper<RemoteViews> {
}
