// Stand-in for the B4A JavaObject library: calls methods and reads fields of any object by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps an object and reaches it by reflection: RunMethod invokes the first public method found
 * whose name matches and whose parameter types, with primitives boxed, accept the arguments,
 * rethrowing the invoked method's own exceptions; GetField searches declared fields up the
 * superclass chain.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}

	/** Calls the public method with this name whose parameters accept the arguments (null args = none). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		if (args == null)
			args = new Object[0];
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
				m.setAccessible(true);
				try {
					return m.invoke(target, args);
				} catch (InvocationTargetException e) {
					Throwable t = e.getCause();
					throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
				}
			}
		}
		throw new RuntimeException("Method not found: " + name + " (" + args.length + " arguments) in " + target.getClass().getName());
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		Object target = getObject();
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new RuntimeException("Field not found: " + name);
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Class<?> box(Class<?> p) {
		if (p == int.class) return Integer.class;
		if (p == long.class) return Long.class;
		if (p == boolean.class) return Boolean.class;
		if (p == double.class) return Double.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		return Character.class;
	}
}
