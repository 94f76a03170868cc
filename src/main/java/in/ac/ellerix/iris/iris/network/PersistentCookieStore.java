/*
 * Wraps an in-memory cookie store and also writes two named cookies, the remember token and the
 * session, as Gson JSON into private shared preferences. The constructor reads those entries back
 * into the in-memory store, so both cookies exist again after a restart. Every read and removal
 * goes straight to the in-memory store.
 */
package in.ac.ellerix.iris.iris.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import in.ac.ellerix.iris.iris.R;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class PersistentCookieStore implements CookieStore {

    private Context context;
    private SharedPreferences preferences;
    private String rememberTokenKey, sessionKey;
    private CookieStore cookieStore;
    private Gson gson;

    public PersistentCookieStore(Context context) {

        this.context = context.getApplicationContext();

        rememberTokenKey = this.context.getString(R.string.pref_remember_user_token);
        sessionKey = this.context.getString(R.string.pref_akshay_iris_session);

        preferences = this.context.getSharedPreferences(this.context.getString(R.string.shared_preferences), Context.MODE_PRIVATE);
        gson = new Gson();
        // A fresh CookieManager supplies the in-memory store that holds every cookie, persisted or
        // not.
        cookieStore = new CookieManager().getCookieStore();
        String rememberToken = preferences.getString(rememberTokenKey, null);
        String sessionToken = preferences.getString(sessionKey, null);

        if (rememberToken != null) {
            HttpCookie cookie = gson.fromJson(rememberToken, HttpCookie.class);
            // Restored cookies are filed under a URI built from their saved domain, the same way
            // add files them, and go straight into the inner store so nothing is written back.
            cookieStore.add(URI.create(cookie.getDomain()), cookie);
        }

        if (sessionToken != null) {
            HttpCookie cookie = gson.fromJson(sessionToken, HttpCookie.class);
            cookieStore.add(URI.create(cookie.getDomain()), cookie);
        }

    }

    private String tag = PersistentCookieStore.class.getName();

    @Override
    public void add(URI uri, HttpCookie cookie) {

        // Login and session cookies are also persisted so they survive restarts
        if (cookie.getName().equals(rememberTokenKey) || cookie.getName().equals(sessionKey)) {
            // Removing the old entry first lets a renewed token replace the previous one rather
            // than sit beside it. The preference key is the cookie name, which here equals
            // rememberTokenKey or sessionKey, so the constructor finds it under that key.
            remove(URI.create(cookie.getDomain()), cookie);
            preferences.edit().putString(cookie.getName(), gson.toJson(cookie)).apply();
        }
        // The uri argument is not used; each cookie is filed under a URI made from its own domain.
        cookieStore.add(URI.create(cookie.getDomain()), cookie);

    }

    @Override
    public List<HttpCookie> get(URI uri) {

        return cookieStore.get(uri);

    }

    @Override
    public List<HttpCookie> getCookies() {
        return cookieStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return cookieStore.getURIs();
    }

    /**
     * Acts on the in-memory store only; the saved preference entries are left as they are.
     */
    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return cookieStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return cookieStore.removeAll();
    }

}
