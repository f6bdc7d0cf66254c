// Stand-in for the SurveySparrow SDK, which the registry does not serve.
// Written from the app's callers (sparrow/Survey.kt, and onActivityResult in HomeActivity, OrderStatusActivity,
// MyOrdersActivity, RenewalsActivity). Surveys live on the SurveySparrow server, so startSurvey shows nothing and
// the validation listener is kept but never called. toJSON is local and done for real: it turns the result
// URL's query parameters into a JSON object (empty for anything that is not such a URL, e.g. "null").
package com.surveysparrow.ss_android_sdk;

import android.app.Activity;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import org.json.JSONException;
import org.json.JSONObject;

public final class SurveySparrow {

    /** Told whether the survey is active ("active" in the JSON). */
    public interface ValidateSurveyListener {
        void onValidateSurvey(JSONObject data);
    }

    private final Activity activity;
    private final SsSurvey survey;
    private ValidateSurveyListener validateSurveyListener;

    public SurveySparrow(Activity activity, SsSurvey survey) {
        this.activity = activity;
        this.survey = survey;
    }

    public void setValidateSurveyListener(ValidateSurveyListener listener) {
        this.validateSurveyListener = listener;
    }

    public void startSurvey(int requestCode) {
    }

    public static JSONObject toJSON(String url) {
        JSONObject json = new JSONObject();
        if (url == null) {
            return json;
        }
        String query;
        try {
            query = new URI(url).getRawQuery();
        } catch (URISyntaxException e) {
            return json;
        }
        if (query == null || query.isEmpty()) {
            return json;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                json.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException | JSONException | IllegalArgumentException e) {
                // A pair that cannot be decoded is left out.
            }
        }
        return json;
    }
}
