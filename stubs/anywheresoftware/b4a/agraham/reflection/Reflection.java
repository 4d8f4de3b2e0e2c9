// Stand-in for agraham's Reflection library: calls methods and reads fields of Target by name (plain Java reflection).
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object GetStaticField(String className, String field) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(method, new Class<?>[0], new Object[0]);
	}

	/** Calls method(arg) where the parameter's type is named by type ("java.lang.String", or "java.lang.boolean" for boolean). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> c = typeOf(type);
		return invoke(method, new Class<?>[] {c}, new Object[] {convert(arg, c)});
	}

	private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m.invoke(Target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (InvocationTargetException e) {
				Throwable t = e.getCause();
				throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static Class<?> typeOf(String type) throws ClassNotFoundException {
		return type.equals("java.lang.boolean") ? boolean.class : Class.forName(type);
	}

	private static Object convert(String s, Class<?> c) {
		return c == boolean.class ? Boolean.parseBoolean(s) : s;
	}
}
