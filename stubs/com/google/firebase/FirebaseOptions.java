// Stand-in for Firebase (not served by any registry): the app's Firebase options, read from the string resources google_api_key, google_app_id and project_id ("" when absent).
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private final String apiKey;
    private final String applicationId;
    private final String projectId;

    public FirebaseOptions(String apiKey, String applicationId, String projectId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
    }

    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions(string(context, "google_api_key"), string(context, "google_app_id"),
                string(context, "project_id"));
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getProjectId() {
        return projectId;
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
