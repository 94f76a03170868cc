/*
 * Handles clicks on the core category checkbox. It edits the static searchableCompanies collection
 * that CompanyListActivity shares with the other category listeners, using coreCompanies as the
 * source, and then asks the activity to search again. Because all the listeners edit one
 * collection, its contents depend on the order of the clicks.
 */
package in.ac.ellerix.iris.iris.placement;

import android.view.View;

class CoreFilterClickListener implements View.OnClickListener {

    final CompanyListActivity activity;

    CoreFilterClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The spinner is shown before the collection changes, and nothing in this listener hides
        // it again.
        activity.progressBar.setVisibility(View.VISIBLE);
        // Checking this while "all" is on replaces the full list with only core companies;
        // otherwise core companies are added. Unchecking removes them.
        if(activity.coreCheckBox.isChecked()) {
            if(activity.allCheckBox.isChecked()) {
                // Unchecks all, since after the clear below the collection no longer holds every
                // company.
                activity.allCheckBox.setChecked(false);
                CompanyListActivity.searchableCompanies.clear();
                CompanyListActivity.searchableCompanies.addAll(CompanyListActivity.coreCompanies);
            } else {
                CompanyListActivity.searchableCompanies.addAll(CompanyListActivity.coreCompanies);
            }
        } else {
            CompanyListActivity.searchableCompanies.removeAll(CompanyListActivity.coreCompanies);
        }
        // The search reruns in every branch, so the shown list follows the changed filter.
        activity.searchCompanies();
    }

}
