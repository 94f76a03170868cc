/*
 * Reads the phone, email, tenth marks and twelfth marks fields and up to three resume files of
 * UpdatePlacementDetails each time its parameter methods run. What is sent is therefore the
 * screen's state at that moment, not at construction.
 */
package in.ac.ellerix.iris.iris.placement;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import in.ac.ellerix.iris.iris.network.GsonRequest;

/**
 * Multipart request built from the UpdatePlacementDetails form: text fields come from getParams() and
 * resume files come from getFileParams().
 */
class UpdatePlacementRequest extends GsonRequest<JSONObject> {

    final UpdatePlacementDetails details;

    UpdatePlacementRequest(UpdatePlacementDetails details,
                                   int method, String url,
                                   Class<JSONObject> clazz, Response.Listener<JSONObject> successListener,
                                   Response.ErrorListener errorListener) {
        super(method, url, clazz, successListener, errorListener);
        this.details = details;
    }

    @Override
    protected Map<String, FileParam> getFileParams() {
        Map<String, FileParam> params = new HashMap<>();
        // Null bytes mean that resume was not picked, so its part is left out. Picking only the
        // second resume gives a map with the single key ResumeTwo.
        if (details.resumeOneBytes != null) {
            params.put("ResumeOne", new FileParam(details.resumeOneName, details.resumeOneBytes));
        }
        if (details.resumeTwoBytes != null) {
            params.put("ResumeTwo", new FileParam(details.resumeTwoName, details.resumeTwoBytes));
        }
        if (details.resumeThreeBytes != null) {
            params.put("ResumeThree", new FileParam(details.resumeThreeName, details.resumeThreeBytes));
        }
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Every key is always present, and an empty field is sent as an empty string.
        params.put("PhoneNumber", details.phoneField.getText().toString());
        params.put("EmailID", details.emailField.getText().toString());
        params.put("TenthMarks", details.tenthMarksField.getText().toString());
        params.put("TwelfthMarks", details.twelfthMarksField.getText().toString());
        return params;
    }
}
