/*
 * Applies the month chosen in the month picker. It closes the popup, moves the activity's shown
 * month to that choice within the same year, and asks the activity to refresh events. If nothing
 * was chosen, it shows a toast and keeps the popup open.
 */
package in.ac.ellerix.iris.iris.cems;

import android.util.Log;
import org.threeten.bp.YearMonth;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class MonthSaveListener implements View.OnClickListener {

    final MonthPickerListener owner;
    final PopupWindow window;

    MonthSaveListener(MonthPickerListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        Log.d(CemsActivity.TAG, "" + owner.activity.selectedPosition);
        if (owner.activity.selectedPosition >= 0) {
            window.dismiss();
            // List positions start at 0 and months start at 1, so position 2 becomes month 3 of
            // the year already shown.
            owner.activity.today = YearMonth.of(owner.activity.today.getYear(), owner.activity.selectedPosition + 1);
            owner.activity.refreshEvents();
        } else {
            Toast.makeText(owner.activity.context, "Choose a month or Exit", Toast.LENGTH_SHORT).show();
        }
    }
}
