// Plain stand-in for the Google Mobile Ads SDK, offline, written for this project.
package com.google.android.gms.ads;

/**
 * Empty here, while the SDK's class has callbacks such as onAdLoaded.
 */
public abstract class AdListener {
}
