/*
 * Click handler for the dashboard CEMS tile. It starts the CEMS activity using the home screen's
 * context field, which onCreate must already have set.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

import in.ac.ellerix.iris.iris.cems.CemsActivity;

class CemsClickListener implements View.OnClickListener {

    final AfterLogin login;

    CemsClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(login.context, CemsActivity.class);
        login.startActivity(i);
    }
}
