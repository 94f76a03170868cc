/*
 * Opens a full-screen popup for choosing a year, reusing the chooser layout and list from the
 * month picker. The year list is built here, and the same List instance goes to both the
 * ArrayAdapter and YearSaveListener, so list positions map straight to years. Taps store the row
 * in the activity's selectedPosition, which is reset to -1 when the popup opens. The save button
 * applies the choice; the exit button or a tap on the outer layout just closes the window.
 */
package in.ac.ellerix.iris.iris.cems;

import android.graphics.Point;
import org.threeten.bp.YearMonth;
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

import java.util.ArrayList;
import java.util.List;

class YearPickerListener implements View.OnClickListener {

    final CemsActivity activity;

    YearPickerListener(CemsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared so that a row index left by the month picker, which writes the same field, is
        // not read as a year choice.
        activity.selectedPosition = -1;

        LayoutInflater yearPickerInflater = LayoutInflater.from(v.getContext());
        View yearPickerContent = yearPickerInflater.inflate(
                R.layout.popup_window_chooser,
                activity.calendarView, false);
        ((TextView) yearPickerContent.findViewById(R.id.cems_popup_tv_label))
                .setText(R.string.label_year_selection);


        ConstraintLayout yearPickerLayout = yearPickerContent.findViewById(R.id.window_chooser_layout);
        Button yearSaveButton = yearPickerContent.findViewById(R.id.cems_popup_btn_save);
        Button yearExitButton = yearPickerContent.findViewById(R.id.cems_popup_btn_exit);


        // The month list id from the shared layout holds years here.
        ListView yearListView = yearPickerContent.findViewById(R.id.cems_popup_lv_months);
        // Years from 2018 up to the current year
        List<Integer> years = new ArrayList<>();
        // Position i in the list is the year 2018 + i. The upper bound is read from the device
        // clock each time the popup opens, so a new year appears once the clock reaches it.
        for (int i = 2018;
             i <= YearMonth.now().getYear();
             i++) {
            years.add(i);
        }
        ArrayAdapter<Integer> yearAdapter =
                new ArrayAdapter<>(activity.context, android.R.layout.simple_list_item_1, years);

        yearListView.setAdapter(yearAdapter);

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        final PopupWindow yearPickerWindow = new PopupWindow(
                yearPickerContent,
                ViewGroup.LayoutParams.MATCH_PARENT,  // Width of Popup window
                ViewGroup.LayoutParams.MATCH_PARENT   // Height of Popup Window
        );

        // Anchored on calendarView with Gravity.CENTER and no offset.
        yearPickerWindow.showAtLocation(activity.calendarView, Gravity.CENTER, 0, 0);

        yearListView.setOnItemClickListener(new YearItemClickListener(this));

        // The save listener gets the very list that backs the adapter, so its index lookup matches
        // the rows shown.
        yearSaveButton.setOnClickListener(new YearSaveListener(this, years, yearPickerWindow));

        yearExitButton.setOnClickListener(new YearExitListener(this, yearPickerWindow));

        yearPickerLayout.setOnClickListener(new YearDismissListener(this, yearPickerWindow));
    }
}
