// Stand-in for the chat SDK wrapper (ai.welraro.android.wrapper.sdk), which the registry does not serve
// and the tree does not hold. Written from the app's callers only: it keeps the init data, launch message
// and sign-up data in memory and answers every conversation request through the caller's callback. It opens
// no chat screen and reaches no chat server, so a conversation is never reported as opened.
package ai.welraro.android.wrapper.sdk;

import ai.welraro.android.wrapper.sdk.model.InitData;
import ai.welraro.android.wrapper.sdk.model.Response;
import ai.welraro.android.wrapper.sdk.model.SignupData;
import android.app.Application;
import android.content.Context;

public final class WelraroSDK {

    /** Receives the outcome of a conversation request. */
    public interface ConversationCallback {
        void onResponse(Response response);
    }

    private static Application application;
    private static InitData initData;
    private static String launchMessage;
    private static SignupData signupData;

    private WelraroSDK() {
    }

    public static synchronized void init(Application app) {
        init(app, new InitData());
    }

    public static synchronized void init(Application app, InitData data) {
        application = app;
        initData = data;
    }

    public static synchronized void setLaunchMessage(String message) {
        launchMessage = message;
    }

    /** The sign-up data of the last conversation request (a guest conversation's: user name "Guest"), or null. */
    public static synchronized SignupData getSignupData() {
        return signupData;
    }

    public static void loadConversation(SignupData data, ConversationCallback callback) {
        Response response;
        synchronized (WelraroSDK.class) {
            if (application == null) {
                response = new Response(Response.STATUS_FAILURE, "WelraroSDK.init was not called");
            } else {
                signupData = data;
                response = new Response(Response.STATUS_FAILURE,
                        "No chat service in this build: the conversation was not opened");
            }
        }
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public static void loadGuestConversation() {
        loadGuestConversation(null);
    }

    public static void loadGuestConversation(ConversationCallback callback) {
        SignupData guest = new SignupData();
        guest.setUserName("Guest");
        loadConversation(guest, callback);
    }

    public static synchronized void logout(Context context) {
        signupData = null;
    }

    public static synchronized void destroy() {
        application = null;
        initData = null;
        launchMessage = null;
        signupData = null;
    }
}
