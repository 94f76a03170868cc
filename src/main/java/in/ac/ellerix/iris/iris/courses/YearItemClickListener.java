/*
 * Records the tapped year string from the popup list as the pending choice; nothing loads until
 * SaveYearListener commits it.
 */
package in.ac.ellerix.iris.iris.courses;

import android.view.View;
import android.widget.AdapterView;

class YearItemClickListener implements AdapterView.OnItemClickListener {
    final CoursesActivity activity;

    YearItemClickListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedYear = (String) parent.getItemAtPosition(position);
    }
}
