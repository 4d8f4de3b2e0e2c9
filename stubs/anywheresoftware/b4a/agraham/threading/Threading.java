// Stand-in for agraham's Threading library: runs a module's sub on a new Java thread and hands subs back to the main thread.
package anywheresoftware.b4a.agraham.threading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

public class Threading {
	private BA ba;
	private String eventName;
	private String name = "";
	private Thread thread;
	private Object module;

	public void Initialise(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void Interrupt() {
		if (thread != null)
			thread.interrupt();
	}

	/** Runs the sub of the module (Null: the module of Initialise) on a new thread; raises <event>_ended(endedOK, error) on the main thread. */
	public void Start(Object module, String sub, final Object[] args) {
		this.module = module;
		final Method m = find(sub);
		final Object target = Modifier.isStatic(m.getModifiers()) ? null : module;
		thread = new Thread(new Runnable() {
			public void run() {
				String error = "";
				try {
					m.invoke(target, args == null ? new Object[0] : args);
				} catch (InvocationTargetException e) {
					error = String.valueOf(e.getCause());
				} catch (Exception e) {
					error = String.valueOf(e);
				}
				final String err = error;
				if (ba.subExists(eventName + "_ended"))
					BA.handler.post(new Runnable() {
						public void run() {
							ba.raiseEvent2(Threading.this, true, eventName + "_ended", false, err.length() == 0, err);
						}
					});
			}
		}, name);
		thread.setDaemon(true);
		thread.start();
	}

	/** Posts the sub of the started module to the main thread's queue; the calling thread does not wait for it. */
	public void RunOnGuiThread(final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			public void run() {
				if (module == null || module instanceof BA) {
					(module == null ? ba : (BA) module).raiseEvent2(null, true, sub, true, args);
					return;
				}
				Method m = find(sub);
				try {
					m.invoke(Modifier.isStatic(m.getModifiers()) ? null : module, args);
				} catch (InvocationTargetException e) {
					Throwable t = e.getCause();
					throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** The sub's method: from the module's BA (static subs), else `_<sub>` of the module's class. */
	private Method find(String sub) {
		String s = sub.toLowerCase(BA.cul);
		if (module == null || module instanceof BA) {
			BA b = module == null ? ba : (BA) module;
			BA owner = b.processBA != null ? b.processBA : b;
			if (owner.htSubs != null && owner.htSubs.containsKey(s))
				return owner.htSubs.get(s);
		} else {
			Class<?> c = module instanceof Class ? (Class<?>) module : module.getClass();
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equalsIgnoreCase("_" + s)) {
					m.setAccessible(true);
					return m;
				}
		}
		throw new RuntimeException("Sub " + sub + " was not found.");
	}

	/** Stand-in for the library's semaphore; the app only creates one. */
	public static class SemaphoreWrapper {
	}
}
