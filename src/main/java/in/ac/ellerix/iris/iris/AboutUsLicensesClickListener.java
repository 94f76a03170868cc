/*
 * Click handler for the about screen's licenses text. It builds the intent from the application
 * context and starts the license list activity from the held activity.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

import in.ac.ellerix.iris.iris.licenses.LicenseListActivity;

class AboutUsLicensesClickListener implements View.OnClickListener {

    final AboutUs activity;

    AboutUsLicensesClickListener(AboutUs aboutUs) {
        this.activity = aboutUs;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), LicenseListActivity.class);
        activity.startActivity(intent);
    }
}
