/*
 * Handles the update reply. It builds a description from the release lines. When versionName
 * differs from the version string written in the code, it shows the update dialog, stores the text
 * under showtext and sets versionchack to "true"; otherwise versionchack becomes "false".
 */
package app.keyboard.ui;

import android.app.Activity;

import com.JKeyBoard.kurdish.languge.R;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateResponseListener implements Response.Listener {
    public final Activity activity;

    public UpdateResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object object) {
        Activity activity = this.activity;
        JSONObject jsonObject = (JSONObject)object;
        try {
            JSONObject jsonResponse = new JSONObject(jsonObject.toString());
            String versionName = jsonResponse.optString("versionName");
            JSONArray jsonArray = jsonResponse.optJSONArray("release");
            // Stays "0" when there is no release array. Otherwise the items are trimmed and joined
            // by the line separator under the formatted header; for example, [" a", "b "] gives
            // "a\nb".
            String description = "0";
            if (jsonArray != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < jsonArray.length(); i++) {
                    sb.append(jsonArray.getString(i).trim());
                    if (i != jsonArray.length() - 1)
                        sb.append(System.getProperty("line.separator"));
                }
                description = String.format(activity.getResources().getString(R.string.updater_available_description), versionName) + "\n" + sb.toString();
            }
            // A missing versionName reads as an empty string, which also differs from the written
            // version and shows the dialog.
            if (!"1.3.6".equals(versionName)) {
                AppUtils.showUpdateDialog(activity, description);
                PrefsHelper.setPref("showtext", description, activity);
                PrefsHelper.setPref("versionchack", "true", activity);
            } else {
                PrefsHelper.setPref("versionchack", "false", activity);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            // Reopens the gate, so the next connected check retries the request.
            AppUtils.updateCheckEnabled = true;
        }
    }
}
