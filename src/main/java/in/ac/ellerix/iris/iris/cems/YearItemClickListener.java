/*
 * Stores the tapped row of the year list in the activity's shared selectedPosition, as an index
 * into the list that YearSaveListener holds.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;
import android.widget.AdapterView;

class YearItemClickListener implements AdapterView.OnItemClickListener {

    final YearPickerListener owner;

    YearItemClickListener(YearPickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        owner.activity.selectedPosition = i;
    }
}
