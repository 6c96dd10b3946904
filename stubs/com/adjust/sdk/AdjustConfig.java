// Stand-in for the Adjust SDK (not served by any registry): the start-up configuration; listeners are stored, never fired.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final Context context;
    private final String appToken;
    private final String environment;
    private LogLevel logLevel = LogLevel.INFO;
    private boolean preinstallTracking;
    private boolean sendInBackground;
    private String fbAppId;
    private OnAttributionChangedListener onAttributionChangedListener;
    private OnEventTrackingSucceededListener onEventTrackingSucceededListener;
    private OnEventTrackingFailedListener onEventTrackingFailedListener;
    private OnSessionTrackingSucceededListener onSessionTrackingSucceededListener;
    private OnSessionTrackingFailedListener onSessionTrackingFailedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public Context getContext() {
        return context;
    }

    /** A context, a 12-character app token and one of the two environments. */
    public boolean isValid() {
        return context != null && appToken != null && appToken.length() == 12
                && (ENVIRONMENT_SANDBOX.equals(environment) || ENVIRONMENT_PRODUCTION.equals(environment));
    }

    /**
     * In this stub the level is only stored and printed by toString. In the Adjust SDK,
     * setLogLevel also applies the level to the SDK's logger.
     */
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void enablePreinstallTracking() {
        preinstallTracking = true;
    }

    public void enableSendingInBackground() {
        sendInBackground = true;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener l) {
        onAttributionChangedListener = l;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener l) {
        onEventTrackingSucceededListener = l;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener l) {
        onEventTrackingFailedListener = l;
    }

    public void setOnSessionTrackingSucceededListener(OnSessionTrackingSucceededListener l) {
        onSessionTrackingSucceededListener = l;
    }

    public void setOnSessionTrackingFailedListener(OnSessionTrackingFailedListener l) {
        onSessionTrackingFailedListener = l;
    }

    @Override
    public String toString() {
        return "AdjustConfig(appToken=" + appToken + ", environment=" + environment + ", logLevel=" + logLevel
                + ", preinstallTracking=" + preinstallTracking + ", sendInBackground=" + sendInBackground + ")";
    }
}
