// Stand-in for the B4A GooglePlayBilling library: answers that nothing was bought; results come as events through BA.handler.
package anywheresoftware.b4a.objects;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class BillingClientWrapper {
	/** The purchases the store reports: empty, and nothing in the app fills it; only tests add to it. */
	public static final java.util.List<Purchase> purchases = new ArrayList<Purchase>();
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Raises <event>_connected(result) with the returned object as sender. */
	public Object ConnectIfNeeded(BA ba) {
		return raise(ba, "_connected", new BillingResultWrapper());
	}

	/** Raises <event>_purchasesquerycompleted(result, purchases of this type ("inapp" or "subs")). */
	public Object QueryPurchases(BA ba, String type) {
		List l = new List();
		l.Initialize();
		for (Purchase p : purchases)
			if (p.type.equals(type))
				l.Add(p);
		return raise(ba, "_purchasesquerycompleted", new BillingResultWrapper(), l);
	}

	/** Marks the purchase acknowledged; raises <event>_acknowledgecompleted(result). */
	public Object AcknowledgePurchase(BA ba, String token, String developerPayload) {
		for (Purchase p : purchases)
			if (p.token.equals(token))
				p.acknowledged = true;
		return raise(ba, "_acknowledgecompleted", new BillingResultWrapper());
	}

	private Object raise(final BA ba, final String event, final Object... args) {
		final Object sender = new Object();
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent2(sender, true, eventName + event, false, args);
			}
		});
		return sender;
	}

	public static class BillingResultWrapper {
		public boolean getIsSuccess() {
			return true;
		}
	}

	public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
		public static final int STATE_PURCHASED = 1;

		public int getPurchaseState() {
			return getObject().state;
		}

		public String getSku() {
			return getObject().product;
		}

		public long getPurchaseTime() {
			return getObject().time;
		}

		public boolean getIsAcknowledged() {
			return getObject().acknowledged;
		}

		public String getPurchaseToken() {
			return getObject().token;
		}
	}
}
