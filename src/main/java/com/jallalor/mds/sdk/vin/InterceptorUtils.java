/*
 * Static helpers for rewriting OkHttp requests. They read parameters from a GET query string or a
 * POST form body into a map, and rebuild a request of the same method from a URL, headers and that
 * map. They also build a JSON response without any network call. The original request's method
 * picks the path, and only GET and POST are handled. A map from getParams can be edited and passed
 * to buildRequest to produce the rewritten request.
 */
package com.jallalor.mds.sdk.vin;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InterceptorUtils {

    /**
     * Returns the first value for name. HttpUrl.queryParameter gives the first of repeated query
     * values, and the form loop breaks on the first match. Returns null when the name is absent,
     * the body is not a FormBody, or the method is neither GET nor POST.
     */
    public static String queryParameter(Request request, String name) {
        String result = null;
        if (isMethodGet(request)) {
            result = request.url().queryParameter(name);
        } else if (isMethodPost(request)) {
            RequestBody requestBody = request.body();
            if (requestBody != null && requestBody instanceof FormBody) {
                FormBody temp = (FormBody) requestBody;
                for (int i = 0; i < temp.size(); i++) {
                    if (name != null && name.equals(temp.name(i))) {
                        result = temp.value(i);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Duplicate names collapse differently by method. GET ?a=1&a=2 yields a=1 because each name is
     * looked up with queryParameter. A form with a=1, a=2 yields a=2 because the later put
     * overwrites the earlier one.
     */
    public static Map<String, String> getParams(Request request) {
        Map<String, String> params = new HashMap<>();
        if (isMethodGet(request)) {
            loadParamGet(request, params);
        } else if (isMethodPost(request)) {
            loadParamPost(request, params);
        }
        return params;
    }

    /**
     * The original request only selects GET or POST; its URL, headers and body are not reused. Any
     * other method returns null.
     */
    public static Request buildRequest(Request request, HttpUrl httpUrl, Headers headers, Map<String, String> params) {
        Request result = null;
        if (isMethodGet(request)) {
            result = buildRequestGet(httpUrl, headers, params);
        } else if (isMethodPost(request)) {
            result = buildRequestPost(httpUrl, headers, params);
        }
        return result;
    }

    public static void loadParamGet(Request request, Map<String, String> params) {
        HttpUrl httpUrl = request.url();
        if (httpUrl == null) {
            return;
        }
        Set<String> queryParameterNames = httpUrl.queryParameterNames();
        if (queryParameterNames == null) {
            return;
        }
        for (String str : queryParameterNames) {
            params.put(str, httpUrl.queryParameter(str));
        }
    }

    public static Request buildRequestGet(HttpUrl httpUrl, Headers headers, Map<String, String> params) {
        return buildRequestGet(httpUrl, headers, params, false);
    }

    public static Request buildRequestGet(HttpUrl httpUrl, Headers headers, Map<String, String> params, boolean isEncoded) {
        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl);
        if (headers != null) {
            builder.headers(headers);
        }
        // Rebuilding from httpUrl keeps query parameters not named in params. Each named one loses
        // all its old values and gets exactly one, appended at the end, so ?a=1&a=2&b=3 with {a=9}
        // gives ?b=3&a=9.
        HttpUrl.Builder newBuilder = httpUrl.newBuilder();
        Set<String> queryParameterNames = params.keySet();
        for (String str : queryParameterNames) {
            newBuilder.removeAllQueryParameters(str);
            // When isEncoded is false, OkHttp percent-encodes names and values; when true, they
            // must already be encoded, or they would be encoded twice.
            if (!isEncoded) {
                newBuilder.addQueryParameter(str, params.get(str));
            } else {
                newBuilder.addEncodedQueryParameter(str, params.get(str));
            }
        }
        Request request;
        // This url call replaces the one set earlier, so the request carries the rewritten query.
        request = builder.url(newBuilder.build()).get().build();
        return request;
    }

    public static void loadParamPost(Request request, Map<String, String> params) {
        RequestBody requestBody = request.body();
        if (requestBody == null || !(requestBody instanceof FormBody)) {
            return;
        }
        for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
            params.put(((FormBody) requestBody).name(i), ((FormBody) requestBody).value(i));
        }
    }

    public static Request buildRequestPost(HttpUrl httpUrl, Headers headers, Map<String, String> params) {
        // The body is built only from params, so any original form field missing from the map is
        // dropped.
        FormBody.Builder builder = new FormBody.Builder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // values are form-encoded as they are added
            builder.add(key, params.get(key));
        }

        Request.Builder builder1 = new Request.Builder();
        if (headers != null) {
            builder1.headers(headers);
        }
        builder1.url(httpUrl).post(builder.build()).build();
        return builder1.build();

    }

    public static boolean isMethodGet(Request request) {
        return "GET".equals(request.method());
    }

    public static boolean isMethodPost(Request request) {
        return "POST".equals(request.method());
    }

    /**
     * Serializes object with Gson and wraps it as a 200 JSON response tied to request. Returns
     * null only if UTF-8 encoding throws.
     */
    public static Response generateResponse(Request request, Object object) {
        Gson gson = new Gson();
        String result = gson.toJson(object);
        try {
            return generateResponse(request, result.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    private static Response generateResponse(Request request, byte[] bytes) {
        Response response = new Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), bytes))
                .addHeader("content-type", "application/json")
                .addHeader("Content-Length", String.valueOf(bytes.length))
                .message("jbt")
                .build();
        return response;
    }
}
