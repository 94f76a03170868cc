/*
 * Validates and sends the popup's feedback. It reads the checked category and the trimmed text
 * into TellIrisUtils' static fields. It then either shows a toast naming what is missing or closes
 * the popup and passes the data to submitFeedback.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import in.ac.ellerix.iris.iris.R;

final class SubmitClickListener implements View.OnClickListener {
    final RadioGroup group;
    final View view;
    final Context context;
    final PopupWindow popupWindow;

    SubmitClickListener(RadioGroup radioGroup, View view, Context context, PopupWindow popupWindow) {
        group = radioGroup;
        this.view = view;
        this.context = context;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // getCheckedRadioButtonId returns -1 when nothing is checked; that falls to default and
        // marks the category as none.
        switch (group.getCheckedRadioButtonId()){
            case R.id.tell_iris_rb_feedback:
                TellIrisUtils.category = TellIrisUtils.TELL_IRIS_FEEDBACK;
                break;

            case R.id.tell_iris_rb_issue:
                TellIrisUtils.category = TellIrisUtils.TELL_IRIS_ISSUE;
                break;

            case R.id.tell_iris_rb_suggestion:
                TellIrisUtils.category = TellIrisUtils.TELL_IRIS_SUGGESTION;
                break;

            default:
                TellIrisUtils.category = TellIrisUtils.TELL_IRIS_NONE;
        }

        // The EditText is looked up in the stored popup layout, because the clicked view parameter
        // shadows that field.
        TellIrisUtils.setMessage(((EditText)this.view.findViewById(R.id.tell_iris_et_user_input)).getText().toString().trim());

        // Object.toString has the form ClassName@hash, so unless the context's class overrides
        // toString, the part before '@' is its fully qualified class name.
        TellIrisUtils.source = context.toString().split("@")[0];

        // The category is checked before the text, so when both are missing only the category
        // toast appears.
        if(TellIrisUtils.category.equals(TellIrisUtils.TELL_IRIS_NONE) || TellIrisUtils.message.length() == 0){
            if(TellIrisUtils.category.equals(TellIrisUtils.TELL_IRIS_NONE))
                Toast.makeText(context, "Category not checked", Toast.LENGTH_LONG).show();

            else
                Toast.makeText(context, "Please enter a feedback", Toast.LENGTH_LONG).show();

        } else {
            popupWindow.dismiss();
            // The url argument is the context's simple class name, which records the screen the
            // report came from.
            TellIrisUtils.submitFeedback(TellIrisUtils.category, TellIrisUtils.message, context.getClass().getSimpleName(), context);
        }
    }
}
