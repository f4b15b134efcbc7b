/*
 * Stand-in for the in-app billing library's purchase record (not rebuilt): the fields the game reads.
 */
package com.anjlab.android.iab.v3;

public class TransactionDetails {
	public final String productId;
	public final String orderId;

	public TransactionDetails(String productId, String orderId) {
		this.productId = productId;
		this.orderId = orderId;
	}
}
