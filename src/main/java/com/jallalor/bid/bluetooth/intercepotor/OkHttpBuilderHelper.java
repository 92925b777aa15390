/*
 * Reads and replaces the parameters of OkHttp requests, using the URL query for GET and a form
 * body for POST, and builds stand-alone JSON responses. Interceptors call getParams for a mutable
 * map, change it, then pass it to putParameters, which dispatches on the same GET/POST test.
 * Requests with any other method are read as empty and returned unchanged. generateResponse
 * serializes an object with Gson into a 200 response.
 */
package com.jallalor.bid.bluetooth.intercepotor;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpBuilderHelper {

    public static boolean isMethodGet(Request request) {
        return "GET".equals(request.method());
    }

    public static boolean isMethodPost(Request request) {
        return "POST".equals(request.method());
    }

    /**
     * Each map key replaces every existing occurrence of that name in the query, so repeated keys
     * collapse to one value, while names absent from the map are kept. A null or empty map returns
     * the request as is.
     */
    public static Request putGetParameters(Request request, HashMap<String, String> paramters, boolean encoded) {
        if (paramters != null && paramters.size() > 0) {
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (String key : paramters.keySet()) {
                String value = paramters.get(key);
                if (!encoded) {
                    urlBuilder.removeAllQueryParameters(key);
                    urlBuilder.addQueryParameter(key, value);
                } else {
                    urlBuilder.removeAllEncodedQueryParameters(key);
                    urlBuilder.addEncodedQueryParameter(key, value);
                }
            }
            httpUrl = urlBuilder.build();
            request = request.newBuilder().url(httpUrl).build();
        }
        return request;
    }

    public static Request putPostParameters(Request request, HashMap<String, String> paramters, boolean encoded) {
        if(paramters != null && paramters.size() > 0) {
            RequestBody requestBody = request.body();
            FormBody.Builder formBuilder = new FormBody.Builder();
            // Original form fields are kept in their order unless the map has their name; a null
            // or non-form body is dropped, and the new body holds only the map entries.
            if(requestBody != null && requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0; i < formBody.size(); i++) {
                    String key = formBody.name(i);
                    if(!paramters.containsKey(key)) {
                        String value = formBody.value(i);
                        formBuilder.add(key, value);
                    }
                }
            }

            // Map entries follow the original fields in HashMap order: body a=1&b=2 with map {b=3,
            // c=4} becomes a=1 followed by b=3 and c=4 in either order.
            for (String key : paramters.keySet()) {
                String value = paramters.get(key);
                if (!encoded) {
                    formBuilder.add(key, value);
                } else {
                    formBuilder.addEncoded(key, value);
                }
            }

            // post() replaces the body and sets the method to POST.
            request = request.newBuilder().post(formBuilder.build()).build();
        }

        return request;
    }

    public static Request putParameters(Request request, HashMap<String, String> paramters, boolean encoded) {
        if(OkHttpBuilderHelper.isMethodGet(request)) {
            request = OkHttpBuilderHelper.putGetParameters(request, paramters, encoded);
        } else if(OkHttpBuilderHelper.isMethodPost(request)) {
            request = OkHttpBuilderHelper.putPostParameters(request, paramters, encoded);
        }
        return request;
    }

    public static HashMap<String, String> getParams(Request request) {
        HashMap<String, String> params = new HashMap<String, String>();
        if(isMethodGet(request)) {
            loadParamGet(request, params);
        } else if(isMethodPost(request)) {
            loadParamPost(request, params);
        }
        return params;
    }

    public static void loadParamGet(Request request, Map<String, String> params) {
        HttpUrl httpUrl = request.url();
        if (httpUrl != null) {
            Set<String> nameSet = httpUrl.queryParameterNames();
            if (nameSet != null) {
                for (String name : nameSet) {
                    // queryParameter returns the first value of a repeated name, so ?a=1&a=2 reads
                    // as a=1.
                    params.put(name, httpUrl.queryParameter(name));
                }
            }
        }
    }

    public static void loadParamPost(Request request, Map<String, String> params) {
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (requestBody instanceof FormBody) {
                for (int i = 0; i < ((FormBody) requestBody).size(); i++) {
                    // Repeated form names overwrite each other, so the last value wins, unlike the
                    // GET path.
                    params.put(((FormBody) requestBody).name(i), ((FormBody) requestBody).value(i));
                }
            }
        }
    }

    public static Response generateResponse(Request request, Object data) {
        Gson gson = new Gson();
        // Gson writes null data as the JSON text null.
        String json = gson.toJson(data);
        Response response = null;
        try {
            response = generateResponse(request, json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Builds an HTTP/1.0 200 response around the bytes, with Content-Length set to their byte
     * count rather than their character count.
     */
    private static Response generateResponse(Request request, byte[] data) {
        Response response = new Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .body(ResponseBody.create(MediaType.parse("application/json"), data))
                .addHeader("content-type", "application/json")
                .addHeader("Content-Length", data.length + "")
                .message("jbt")
                .build();
        return response;
    }
}
