// Stand-in for the Facebook SDK (not served by any registry): the share dialog; show() only logs what would be shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public boolean canShow(ShareContent content) {
        return content != null;
    }

    public void show(ShareContent content) {
        Log.i("FacebookSdk", "ShareDialog.show " + content + " from " + activity.getClass().getSimpleName());
    }
}
