package com.google.android.gms.ads;

/**
 * Ad stand-in: the listener type for ad events. The stand-in serves no ad, so none arrives.
 */
public abstract class AdListener {
}
