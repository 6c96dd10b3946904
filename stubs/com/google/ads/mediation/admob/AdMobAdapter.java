// Stand-in for the Google Mobile Ads SDK (not served by any registry): the AdMob adapter class, used only as the key of an AdRequest's network-extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
