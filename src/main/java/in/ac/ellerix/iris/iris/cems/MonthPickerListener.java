/*
 * Opens a full-screen popup for choosing a month. It resets the activity's selectedPosition,
 * inflates the shared chooser layout, fills its list with CemsActivity.MONTH_NAMES and shows the
 * window over the calendar view. Taps on the list store the chosen row in selectedPosition, and
 * the save button applies it through MonthSaveListener. The exit button and a tap on the outer
 * layout each close the window through their own listeners.
 */
package in.ac.ellerix.iris.iris.cems;

import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.ac.ellerix.iris.iris.R;

class MonthPickerListener implements View.OnClickListener {

    final CemsActivity activity;

    MonthPickerListener(CemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // -1 means nothing is chosen yet. MonthSaveListener will not save until a row is tapped,
        // so a position left over from an earlier picker cannot be applied.
        activity.selectedPosition = -1;

        LayoutInflater monthPickerInflater = LayoutInflater.from(v.getContext());
        // calendarView is passed only to supply layout parameters; attachToRoot is false because
        // the view goes into the popup instead.
        View monthPickerContent = monthPickerInflater.inflate(
                R.layout.popup_window_chooser,
                activity.calendarView, false);

        TextView label = monthPickerContent.findViewById(R.id.cems_popup_tv_label);
        label.setText(R.string.label_month_selection);

        ConstraintLayout monthPickerLayout = monthPickerContent.findViewById(R.id.window_chooser_layout);
        Button monthSaveButton = monthPickerContent.findViewById(R.id.cems_popup_btn_save);
        Button monthExitButton = monthPickerContent.findViewById(R.id.cems_popup_btn_exit);

        // The chooser layout's list id is reused here to hold the month names.
        ListView monthListView = monthPickerContent.findViewById(R.id.cems_popup_lv_months);
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(activity.context,
                android.R.layout.simple_list_item_1, CemsActivity.MONTH_NAMES);

        monthListView.setAdapter(monthAdapter);

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // MATCH_PARENT in both directions makes the popup fill the window.
        PopupWindow monthPickerWindow = new PopupWindow(
                monthPickerContent,
                ViewGroup.LayoutParams.MATCH_PARENT,  // Width of Popup window
                ViewGroup.LayoutParams.MATCH_PARENT   // Height of Popup Window
        );

        monthPickerWindow.showAtLocation(activity.calendarView, Gravity.CENTER, 0, 0);

        // The listeners are attached after the window exists because the save, exit and dismiss
        // handlers each need it to close the popup.
        monthListView.setOnItemClickListener(new MonthItemClickListener(this));

        monthSaveButton.setOnClickListener(new MonthSaveListener(this, monthPickerWindow));

        monthExitButton.setOnClickListener(new MonthExitListener(this, monthPickerWindow));

        monthPickerLayout.setOnClickListener(new MonthDismissListener(this, monthPickerWindow));
    }
}
