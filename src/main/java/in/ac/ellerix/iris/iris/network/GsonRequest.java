/*
 * Carries one Volley call from setup to delivery. The constructor fixes the method, URL, target
 * class and listeners, the setters fill the headers and body sources, and Volley reads them back
 * through getHeaders, getBodyContentType and getBody when sending. parseNetworkResponse turns the
 * reply into a clazz value, which deliverResponse passes to the listener. Both getBodyContentType
 * and getBody pick the body in the same order (a JSON object, then a non-empty getFileParams map,
 * then the form fields), so the header always matches the bytes.
 */
package in.ac.ellerix.iris.iris.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley request whose reply is handed on as the class asked for: the text as a String,
 * JSONObject or JSONArray, the NetworkResponse itself (for HEAD requests), or any other class
 * parsed from JSON with Gson. The body is the form fields, a JSON object, or a multipart form when
 * getFileParams() holds files.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Used in both the Content-Type header and every part delimiter, which is how the server
     * splits the body into parts.
     */
    private static final String BOUNDARY = "IrisFormBoundary7MA4YWxkTrZu0gW";

    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    /**
     * Starts empty, so a request sent without setHeaders adds no headers of its own.
     */
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> params;
    private JSONObject jsonBody;

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * Sends the fields as a form, or as text parts beside the files of a multipart request.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Sends the object as the JSON body.
     */
    public void setParams(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
    }

    /**
     * Files to send as a multipart form, by part name. None by default.
     */
    protected Map<String, FileParam> getFileParams() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public String getBodyContentType() {
        if (jsonBody != null) {
            return "application/json; charset=utf-8";
        }
        if (!getFileParams().isEmpty()) {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }
        return super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (jsonBody != null) {
            return jsonBody.toString().getBytes(StandardCharsets.UTF_8);
        }
        Map<String, FileParam> files = getFileParams();
        if (files.isEmpty()) {
            // With no JSON and no files, Volley's default encodes getParams as a URL-encoded form,
            // or sends no body when there are no fields.
            return super.getBody();
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // Text fields come first, each as its own part; e.g. key id with value 7 becomes a
            // delimiter line, a Content-Disposition line naming id, a blank line, then 7.
            Map<String, String> fields = getParams();
            if (fields != null) {
                for (Map.Entry<String, String> field : fields.entrySet()) {
                    body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
                            + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
            }
            for (Map.Entry<String, FileParam> file : files.entrySet()) {
                // Every file part is labelled application/pdf whatever its name, and its bytes are
                // written raw between that header and the closing CRLF.
                body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + file.getValue().name + "\"\r\nContent-Type: application/pdf\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                body.write(file.getValue().bytes);
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The delimiter with two trailing dashes ends the body; without it the form is
            // incomplete.
            body.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // getBody may throw only AuthFailureError, so the checked IOException from the stream
            // is wrapped in one.
            throw new AuthFailureError(e.getMessage());
        }
        return body.toByteArray();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            Object result;
            if (clazz == NetworkResponse.class) {
                result = response;
            } else {
                // The charset comes from the reply's Content-Type header, with UTF-8 when none is
                // given.
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                if (clazz == String.class) {
                    result = text;
                } else if (clazz == JSONObject.class) {
                    result = new JSONObject(text);
                } else if (clazz == JSONArray.class) {
                    result = new JSONArray(text);
                } else {
                    result = new Gson().fromJson(text, clazz);
                }
            }
            // The cache headers from the reply go with the result so that Volley's cache can store
            // it.
            return Response.success(clazz.cast(result), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException | JsonSyntaxException e) {
            // A bad charset or malformed JSON becomes a ParseError, which Volley sends to the
            // error listener instead of deliverResponse.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * A file of a multipart request: its name and its bytes.
     */
    public static class FileParam {
        final String name;
        final byte[] bytes;

        public FileParam(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }
}
