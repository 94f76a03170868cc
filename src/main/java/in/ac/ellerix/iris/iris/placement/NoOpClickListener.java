/*
 * Click listener that keeps its CompanyAdapter but does nothing when clicked.
 */
package in.ac.ellerix.iris.iris.placement;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final CompanyAdapter host;

    NoOpClickListener(CompanyAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
    }

}
