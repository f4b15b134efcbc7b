/*
 * Stand-in for the Chartboost ad SDK's error types (not rebuilt): the two the delegate names.
 */
package com.chartboost.sdk.Model;

public final class CBError {
	public enum CBImpressionError { INTERNAL, NO_AD_FOUND }

	public enum CBClickError { URI_INVALID, URI_UNRECOGNIZED }
}
