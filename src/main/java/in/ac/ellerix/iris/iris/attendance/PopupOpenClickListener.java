/*
 * Opens the detail popup for one row. It inflates and animates the popup layout, fills it through
 * AttendanceAdapter.setupPopup, and shows it centred. The window is stored on the adapter so the
 * dismiss listeners can close it.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import in.ac.ellerix.iris.iris.R;

class PopupOpenClickListener implements View.OnClickListener {
    final AttendanceAdapter adapter;
    final int position;
    final AttendanceAdapter.AttendanceViewHolder holder;
    PopupOpenClickListener(AttendanceAdapter adapter, int position, AttendanceAdapter.AttendanceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        adapter.popupWindow = new PopupWindow();

        LayoutInflater layoutInflater = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the window's size comes from the MATCH_PARENT arguments
        // below.
        View customView = layoutInflater.inflate(R.layout.popup_dialog_attendance,null);
        Animation animation = AnimationUtils.loadAnimation(adapter.context , R.anim.popupanim);

        customView.setAnimation(animation);

        adapter.setupPopup(customView, position);

        // The last argument makes the window focusable, so it takes key input such as back.
        adapter.popupWindow = new PopupWindow(customView , ViewGroup.LayoutParams.MATCH_PARENT ,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The row's course name view only supplies the window token. Gravity.CENTER with zero
        // offsets centres the popup.
        adapter.popupWindow.showAtLocation(holder.courseNameView, Gravity.CENTER, 0, 0);
    }
}
