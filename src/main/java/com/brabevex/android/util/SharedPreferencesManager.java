package com.brabevex.android.util;

import android.content.SharedPreferences;

import com.brabevex.android.model.City;
import com.brabevex.android.model.Session;
import com.brabevex.android.model.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older screens' third name for the session store: the user, session and city are the ones
 * {@link SessionManager} keeps (over Preferences); the cart id sits beside them.
 */
public final class SharedPreferencesManager {

    private static final String CART_ID = "legacy-cart-id";
    private static final SharedPreferencesManager INSTANCE = new SharedPreferencesManager();

    private SharedPreferencesManager() {
    }

    public static SharedPreferencesManager getInstance() {
        return INSTANCE;
    }

    /** Parses a JSON array into a list; empty for null or empty input. */
    public static <T> List<T> fromJson(String json, Class<T[]> type) {
        T[] items = new Gson().fromJson(json, type);
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    private SessionManager store() {
        return SessionManager.getInstance();
    }

    public User getUser() {
        return store().getUser();
    }

    public User getLoggedInUser() {
        return store().getUser();
    }

    public Integer getUserId() {
        User user = store().getUser();
        return user == null ? null : user.getId();
    }

    public void saveUser(User user) {
        store().saveUser(user);
    }

    public Session getSession() {
        return store().getSession();
    }

    /** The stored session, or a new empty one to fill and save. */
    public Session session() {
        Session session = store().getSession();
        return session == null ? new Session() : session;
    }

    /** The stored session; its panem token is the logged-in user's when the session holds none. */
    public Session getUserSession() {
        Session session = session();
        if (session.getPanemToken() == null) session.setPanemToken(store().getAuthToken());
        return session;
    }

    public void saveSession(Session session) {
        store().saveSession(session);
    }

    public City getCity() {
        return store().getCity();
    }

    public City getSelectedCity() {
        return store().getCity();
    }

    public City selectedCity() {
        return store().getCity();
    }

    public Integer getCityId() {
        return Preferences.INSTANCE.getCityId();
    }

    public String fcmToken() {
        return store().getDeviceNotificationId();
    }

    public Integer cartId() {
        SharedPreferences prefs = Preferences.INSTANCE.getSharedPreferences();
        return prefs == null || !prefs.contains(CART_ID) ? null : prefs.getInt(CART_ID, -1);
    }

    public void setCartId(int cartId) {
        SharedPreferences prefs = Preferences.INSTANCE.getSharedPreferences();
        if (prefs != null) {
            prefs.edit().putInt(CART_ID, cartId).apply();
        }
    }

    public void logout() {
        store().clearSession();
    }

    public void clear() {
        store().clearSession();
    }
}
