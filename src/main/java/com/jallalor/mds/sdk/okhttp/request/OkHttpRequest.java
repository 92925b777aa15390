package com.jallalor.mds.sdk.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.okhttp.utils.HttpUtils;
import com.jallalor.mds.sdk.okhttp.utils.IOUtils;
import com.jallalor.okhttp.HttpConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：get 参数拼在地址上，post 以表单提交，post_two 以 JSON 提交，uploadImg 以 multipart 上传文件，
 * okHttpDownloadOne 把地址下载为文件。所有地址都经过 HttpConfig.resolve。回调都在主线程。
 */
public class OkHttpRequest {
    private static final int TOKEN_ERROR = 401;
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private static volatile OkHttpRequest mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OkHttpRequest(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public static OkHttpRequest getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpRequest.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpRequest(JbtOkHttp.getInstance().getOkHttpClient());
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void get(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(HttpConfig.resolve(url));
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        doRequest(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public void post(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        doRequest(new Request.Builder().url(HttpConfig.resolve(url)).post(builder.build()).build(), callback);
    }

    /**
     * 参数整体作为 JSON 提交
     */
    public void post_two(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, GsonUtils.toJsonStr(params));
        doRequest(new Request.Builder().url(HttpConfig.resolve(url)).post(body).build(), callback);
    }

    /**
     * 以 multipart 上传文件（字段名 file），其余参数作为表单字段
     */
    public void uploadImg(String url, List<String> filePaths, Map<String, Object> params, BaseOkHttpCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
            }
        }
        doRequest(new Request.Builder().url(HttpConfig.resolve(url)).post(builder.build()).build(), callback);
    }

    /**
     * 下载一个文件到 destFileDir，文件名取自响应或地址，成功时 onSuccess 得到该文件
     */
    public void okHttpDownloadOne(final String url, final String destFileDir, final BaseOkHttpCallback<File> callback) {
        final Request request = new Request.Builder().url(HttpConfig.resolve(url)).get().build();
        if (!callback.onRequestBefore(request)) {
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postFailure(callback, request, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                File file = null;
                Exception error = null;
                if (response.isSuccessful() && response.body() != null) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        IOUtils.createFolder(destFileDir);
                        file = new File(destFileDir, HttpUtils.getNetFileName(response, url));
                        in = response.body().byteStream();
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.flush();
                    } catch (IOException e) {
                        error = e;
                    } finally {
                        IOUtils.closeQuietly(in);
                        IOUtils.closeQuietly(out);
                    }
                }
                response.close();
                final File result = file;
                final Exception exception = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        if (response.isSuccessful() && result != null && exception == null) {
                            callback.onSuccess(response, result);
                        } else if (response.code() == TOKEN_ERROR) {
                            callback.onTokenError(response, response.code());
                        } else {
                            callback.onError(response, response.code(), exception);
                        }
                    }
                });
            }
        });
    }

    private void postFailure(final BaseOkHttpCallback callback, final Request request, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRequestFailure(request, e);
            }
        });
    }

    private void doRequest(final Request request, final BaseOkHttpCallback callback) {
        if (!callback.onRequestBefore(request)) {
            return;
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callback, request, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                String body = null;
                IOException readError = null;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    readError = e;
                } finally {
                    response.close();
                }
                final String result = body;
                final IOException error = readError;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        if (error != null) {
                            callback.onError(response, response.code(), error);
                        } else if (response.isSuccessful()) {
                            callbackSuccess(callback, response, result);
                        } else if (response.code() == TOKEN_ERROR) {
                            callback.onTokenError(response, response.code());
                        } else {
                            callback.onError(response, response.code(), null);
                        }
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void callbackSuccess(BaseOkHttpCallback callback, Response response, String result) {
        if (callback.mType == String.class) {
            callback.onSuccess(response, result);
            return;
        }
        Object object;
        try {
            object = GsonUtils.fromJson(result, callback.mType);
        } catch (Exception e) {
            callback.onError(response, response.code(), e);
            return;
        }
        callback.onSuccess(response, object);
    }
}
