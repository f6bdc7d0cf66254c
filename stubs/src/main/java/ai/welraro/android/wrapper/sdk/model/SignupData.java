// Stand-in for the chat SDK wrapper's sign-up data (ai.welraro.android.wrapper.sdk.model.SignupData), which
// the registry does not serve: a plain holder of the values the app sets (help/WelraroHelper.kt).
package ai.welraro.android.wrapper.sdk.model;

import org.json.JSONObject;

public class SignupData {
    private String userName;
    private String authCode;
    private String authId;
    private String signupType;
    private String email;
    private String mobileNo;
    private JSONObject customData;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getSignupType() {
        return signupType;
    }

    public void setSignupType(String signupType) {
        this.signupType = signupType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public void setCustomData(JSONObject customData) {
        this.customData = customData;
    }
}
