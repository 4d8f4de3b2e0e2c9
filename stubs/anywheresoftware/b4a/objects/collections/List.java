// Stand-in for the B4A runtime's List: a java.util.List of objects.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Initialize2(java.util.List items) {
		setObject(items);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(java.util.List items) {
		getObject().addAll(items);
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public int getSize() {
		return getObject().size();
	}

	public void Clear() {
		getObject().clear();
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}
}
