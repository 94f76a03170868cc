/*
 * Handles clicks on the normal category checkbox. It adds or removes normalCompanies in the static
 * searchableCompanies collection that all category listeners of CompanyListActivity share, and
 * then calls searchCompanies so the list on screen is rebuilt from the new contents.
 */
package in.ac.ellerix.iris.iris.placement;

import android.view.View;

class NormalFilterClickListener implements View.OnClickListener {

    final CompanyListActivity activity;

    NormalFilterClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The spinner is made visible first, and this class never hides it again.
        activity.progressBar.setVisibility(View.VISIBLE);
        // Checking this while "all" is on replaces the full list with only normal companies;
        // otherwise they are added. Unchecking removes them.
        if(activity.normalCheckBox.isChecked()) {
            if(activity.allCheckBox.isChecked()) {
                // The all box is cleared to match, because the full collection is about to be
                // replaced.
                activity.allCheckBox.setChecked(false);
                CompanyListActivity.searchableCompanies.clear();
                CompanyListActivity.searchableCompanies.addAll(CompanyListActivity.normalCompanies);
            } else {
                CompanyListActivity.searchableCompanies.addAll(CompanyListActivity.normalCompanies);
            }
        } else {
            CompanyListActivity.searchableCompanies.removeAll(CompanyListActivity.normalCompanies);
        }
        // The search reruns in every branch, so the shown list follows the changed filter.
        activity.searchCompanies();
    }

}
