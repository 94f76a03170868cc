/*
 * Toggles the company list when the "all" checkbox is clicked and shows the activity's progress
 * bar first. When the box is checked, category checks are cleared, the static searchable list is
 * refilled from every company, and the activity's search runs. When it is unchecked, the adapter
 * is emptied, category checks are cleared, and the progress bar is hidden again.
 */
package in.ac.ellerix.iris.iris.placement;

import android.view.View;

class AllCompaniesClickListener implements View.OnClickListener {

    final CompanyListActivity activity;

    AllCompaniesClickListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
        if(activity.allCheckBox.isChecked()) {
            activity.clearCategoryChecks();
            CompanyListActivity.searchableCompanies.clear();
            CompanyListActivity.searchableCompanies.addAll(CompanyListActivity.companies);
            activity.searchCompanies();
        } else {
            activity.adapter.clearCompanies();
            activity.clearCategoryChecks();
            activity.adapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
        }
    }

}
