package in.ac.ellerix.iris.iris;

import android.util.Log;
import android.widget.Toast;

class NetworkErrorListener implements c.a.a.t.a_2{

    final AfterLogin activity;

    NetworkErrorListener(AfterLogin activity){
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.y error) {
        // Users see a fixed message; the error detail goes only to the debug log.
        Toast.makeText(activity.getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
        Log.d(AfterLogin.TAG, "DEBUG ERROR" + error.toString());
    }
}
