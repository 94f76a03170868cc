/*
 * Keeps the feedback popup's category in step with its radio group. On each change it resets all
 * three buttons to white, highlights the checked one, and writes the matching constant into the
 * static TellIrisUtils.category.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.ac.ellerix.iris.iris.R;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final RadioButton feedbackButton;
    final Context context;
    final RadioButton issueButton;
    final RadioButton suggestionButton;
    final View view;

    RadioCheckedListener(RadioButton feedbackButton, Context context, RadioButton issueButton, RadioButton suggestionButton, View view) {
        this.feedbackButton = feedbackButton;
        this.context = context;
        this.issueButton = issueButton;
        this.suggestionButton = suggestionButton;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        feedbackButton.setBackgroundColor(context.getResources().getColor(R.color.white));
        issueButton.setBackgroundColor(context.getResources().getColor(R.color.white));
        // All three buttons are cleared first, so only one highlight is left after the user
        // switches from one button to another.
        suggestionButton.setBackgroundColor(context.getResources().getColor(R.color.white));

        // checkedId is the id of the newly checked button, looked up inside the popup layout.
        RadioButton selected = view.findViewById(checkedId);
        selected.setBackgroundColor(context.getResources().getColor(R.color.list_item_selected));

        // An id outside the three buttons leaves category unchanged; SubmitClickListener reads the
        // checked id again when the user submits.
        switch (checkedId){
            case R.id.tell_iris_rb_feedback:
                TellIrisUtils.category = TellIrisUtils.TELL_IRIS_FEEDBACK;
                break;

            case R.id.tell_iris_rb_issue:
                TellIrisUtils.category = TellIrisUtils.TELL_IRIS_ISSUE;
                break;

            case R.id.tell_iris_rb_suggestion:
                TellIrisUtils.category = TellIrisUtils.TELL_IRIS_SUGGESTION;
                break;
        }
    }
}
