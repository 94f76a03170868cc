/*
 * Keeps one process-wide holder for a Volley request queue and a cookie manager backed by
 * PersistentCookieStore. The first getInstance call builds both and installs the cookie manager as
 * the default CookieHandler, so HttpURLConnection traffic shares the one cookie jar that
 * getCookieManager exposes.
 */
package in.ac.ellerix.iris.iris.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class NetworkManager {

    private static final String TAG = NetworkManager.class.getName();
    /**
     * Created lazily by getInstance under the class lock; context arguments on later calls are
     * ignored.
     */
    private static NetworkManager instance;
    private RequestQueue requestQueue;
    private Context context;

    private CookieManager cookieManager;

    private NetworkManager(Context context) {
        this.context = context.getApplicationContext();
        requestQueue = getRequestQueue();
        // Only cookies whose domain matches the responding host are accepted.
        cookieManager = new CookieManager(new PersistentCookieStore(this.context), CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(getCookieManager());
    }

    public static synchronized NetworkManager getInstance(Context context) {

        if (instance == null) {
            instance = new NetworkManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {

        getRequestQueue().add(req);
        Log.d(TAG, "Cookie : " + cookieManager.getCookieStore().getCookies().size());
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }
}
