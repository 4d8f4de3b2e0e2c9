// Stand-in for the B4A runtime's B4AClass: the base of class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}

		/** The context of the activity that shows this instance's views, or the instance's own. */
		public BA getActivityBA() {
			BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
			return a != null ? a : ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
