/*
 * Applies the year chosen in the year picker. It closes the popup, moves activity.today to that
 * year while keeping the month, and asks the activity to refresh events. If no row was chosen, the
 * click only logs and the popup stays open.
 */
package in.ac.ellerix.iris.iris.cems;

import android.util.Log;
import org.threeten.bp.YearMonth;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

class YearSaveListener implements View.OnClickListener {

    final YearPickerListener owner;
    final List<Integer> years;
    final PopupWindow window;

    YearSaveListener(YearPickerListener owner, List<Integer> years, PopupWindow window) {
        this.owner = owner;
        this.years = years;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // The ternary keeps the log from calling get(-1) when nothing has been picked.
        Log.d(CemsActivity.TAG, owner.activity.selectedPosition + " year:"
                + (owner.activity.selectedPosition >= 0 ? years.get(owner.activity.selectedPosition) : null));
        if (owner.activity.selectedPosition >= 0) {
            window.dismiss();
            // selectedPosition indexes the years list directly, so with the list starting at 2018,
            // position 1 gives 2019 and the current month is kept.
            owner.activity.today = YearMonth.of(years.get(owner.activity.selectedPosition), owner.activity.today.getMonth());
            owner.activity.refreshEvents();
        }
    }
}
