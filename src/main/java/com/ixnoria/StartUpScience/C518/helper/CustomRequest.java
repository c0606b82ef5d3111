/*
 * Volley request that sends an optional map of form parameters and delivers the response body
 * parsed as a JSONObject. Volley calls parseNetworkResponse on a worker thread and then
 * deliverResponse with the parsed object. Failures to decode or parse come back as ParseError, so
 * they reach the error listener instead of the response listener.
 */
package com.ixnoria.StartUpScience.C518.helper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request whose params are sent as a form (POST body) and whose answer is handed on as a
 * JSONObject. An answer that is not a JSON object reaches the error listener as a ParseError.
 */
public class CustomRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> listener;
    /**
     * May be null, as for a GET that carries everything in the URL; Volley then builds no form
     * body.
     */
    private Map<String, String> params;

    public CustomRequest(int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the Content-Type header, falling back to Volley's
            // default when none is given.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // A body that is not a JSON object, such as "[1]" or an HTML error page, throws
            // JSONException here. The cache headers let the queue keep the entry.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
