// Stand-in for the Google Mobile Ads SDK (not served by any registry): the activity the SDK shows full-screen ads in (the placeholder ads never start it).
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
