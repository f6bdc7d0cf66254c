// Stand-in for the SurveySparrow SDK, which the registry does not serve.
// Written from the app's callers (sparrow/Survey.kt): a survey's domain, token and custom params.
package com.surveysparrow.ss_android_sdk;

public final class SsSurvey {
    private final String domain;
    private final String token;
    private final CustomParam[] customParams;

    public SsSurvey(String domain, String token, CustomParam[] customParams) {
        this.domain = domain;
        this.token = token;
        this.customParams = customParams;
    }

    public static final class CustomParam {
        private final String name;
        private final String value;

        public CustomParam(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
