// Stand-in for the ad SDK (the real SDK is not served): an ad handed to the listeners.
package com.startapp.sdk.adsbase;

public class Ad {
}
