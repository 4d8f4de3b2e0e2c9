// Stand-in for Play Billing's Purchase: one bought product, as the billing stand-in reports it (only tests make them).
package com.android.billingclient.api;

public class Purchase {
	public final String product;
	/** "inapp" or "subs", as in BillingClientWrapper.QueryPurchases. */
	public final String type;
	public final int state;
	public final long time;
	public final String token;
	public boolean acknowledged;

	public Purchase(String product, String type, int state, long time, String token, boolean acknowledged) {
		this.product = product;
		this.type = type;
		this.state = state;
		this.time = time;
		this.token = token;
		this.acknowledged = acknowledged;
	}
}
