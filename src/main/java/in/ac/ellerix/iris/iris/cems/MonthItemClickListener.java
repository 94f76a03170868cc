/*
 * Records the tapped row of the month list in the activity's shared selectedPosition. Nothing is
 * applied until the save button reads that value.
 */
package in.ac.ellerix.iris.iris.cems;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MonthItemClickListener implements AdapterView.OnItemClickListener {

    final MonthPickerListener owner;

    MonthItemClickListener(MonthPickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position starts at 0; MonthSaveListener adds one to turn it into a month number.
        owner.activity.selectedPosition = i;
        Log.d(CemsActivity.TAG, "onItemClicked " + owner.activity.selectedPosition);
    }
}
