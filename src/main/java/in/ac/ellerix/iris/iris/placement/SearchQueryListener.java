package in.ac.ellerix.iris.iris.placement;

import android.view.View;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final CompanyListActivity activity;

    SearchQueryListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(final String s) {
        // Submit is consumed with no action, because filtering already happens as the text
        // changes.
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String s) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.adapter.clearCompanies();
        // The query is trimmed and lower-cased, so "  Abc " is filtered as "abc". A new task
        // starts on every text change, and the one before it is cancelled.
        activity.searchCompanies();
        return true;
    }

}
