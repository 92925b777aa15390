/*
 * Adds a JSON body, a multipart upload and a file download on top of the inherited dispatcher.
 * getInstance lazily creates one shared object around the client from JbtOkHttp. post_two and
 * uploadImg only build bodies and hand the finished Request to the inherited doRequest.
 * okHttpDownloadOne runs its own call: on the network thread it streams the body to disk and
 * closes the response. It then posts one Runnable through the inherited mHandler, which calls
 * onRequestComplete and then exactly one of onSuccess, onTokenError or onError.
 */
package com.jallalor.mds.sdk.okhttp.request;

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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：get 参数拼在地址上，post 以表单提交，post_two 以 JSON 提交，uploadImg 以 multipart 上传文件，
 * okHttpDownloadOne 把地址下载为文件。所有地址都经过 HttpConfig.resolve。回调都在主线程。
 * get、post 与请求的分发同 com.jallalor.okhttp 的 OkHttpRequest，客户端取自 JbtOkHttp。
 */
public class OkHttpRequest extends com.jallalor.okhttp.request.OkHttpRequest {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private static volatile OkHttpRequest mInstance;

    public OkHttpRequest(OkHttpClient okHttpClient) {
        super(okHttpClient);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * volatile field lets other threads see the fully built object.
     */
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

    /**
     * 参数整体作为 JSON 提交
     */
    public void post_two(String url, Map<String, Object> params, BaseOkHttpCallback callback) {
        // Gson writes the whole map as one JSON object, so a map holding page=1 is sent as
        // {"page":1}, and a null map is sent as the literal text null.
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
                // Entries with null values are dropped and the rest are sent through toString(),
                // so {id=5, tag=null} sends only id=5.
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                // Every file goes under the same field name, with its own name as the part's
                // filename. OkHttp reads the contents only when it writes the body, so a missing
                // path fails during the call, not here.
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
        // Returning false stops here: no call is made and no other callback runs.
        if (!callback.onRequestBefore(request)) {
            return;
        }
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                postFailure(callback, request, e);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                File file = null;
                Exception error = null;
                // An error status or a missing body skips the write and leaves file null, so the
                // dispatch below picks onTokenError or onError with a null exception.
                if (response.isSuccessful() && response.body() != null) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        // The result is not checked; if the folder is still missing,
                        // FileOutputStream throws FileNotFoundException, an IOException, which is
                        // caught below.
                        IOUtils.createFolder(destFileDir);
                        // getName keeps only the last path part, so a name such as dir/a.zip from
                        // a header or URL is written as destFileDir/a.zip.
                        file = new File(destFileDir, new File(HttpUtils.getNetFileName(response, url)).getName());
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
                        // Both streams close even after a failure, and closeQuietly ignores the
                        // null left when the failure came before a stream opened.
                        IOUtils.closeQuietly(in);
                        IOUtils.closeQuietly(out);
                    }
                }
                // The response is closed before dispatch, so callbacks may read its status and
                // headers but not its body.
                response.close();
                final File result = file;
                final Exception exception = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestComplete(response);
                        // Success needs all three conditions; a write that failed part way has a
                        // file but also an exception, so it goes to onError.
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
}
