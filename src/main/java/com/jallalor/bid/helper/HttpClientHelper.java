/*
 * Sends form posts to the bid service in two ways. Asynchronous posts go through one shared
 * AsyncHttpClient, whose handler forwards each event to a NetResponseCallBack. A blocking post
 * over HttpURLConnection returns the raw response bytes. getNetContent targets URL_BID_SERVICE,
 * while getRefreshNetContent takes the caller's URL; both go through post. Every URL passes
 * through HttpConfig.resolve before use.
 */
package com.jallalor.bid.helper;

import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.okhttp.HttpConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 竞价服务的网络请求。请求参数由 ParamsPostData 拼好（serviceno 为服务号），
 * 结果通过 NetResponseCallBack 在发起请求的线程回调，refresh 原样带回以区分请求。
 */
public class HttpClientHelper {

    /**
     * 竞价服务地址
     */
    public static final String URL_BID_SERVICE = "http://service.example:8080/bid/Service/";

    /**
     * Ten seconds in milliseconds: the async client's timeout and the connect and read timeouts of
     * doPostSubmit.
     */
    private static final int TIME_OUT = 10 * 1000;

    /**
     * Created lazily on first use and then shared by every asynchronous post.
     */
    private static AsyncHttpClient client;

    /**
     * Synchronized so that two threads posting for the first time cannot each create a client.
     */
    private static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(TIME_OUT);
        }
        return client;
    }

    /**
     * 向竞价服务提交请求
     *
     * @param isShowPregress 是否显示加载框，原样交给回调
     * @param refresh        请求标识，成功时原样带回
     */
    public static void getNetContent(RequestParams params, boolean isShowPregress, NetResponseCallBack callBack,
                                     int refresh) {
        post(URL_BID_SERVICE, params, isShowPregress, callBack, refresh);
    }

    /**
     * 向指定地址提交请求（列表刷新、加载更多）
     */
    public static void getRefreshNetContent(String url, int refresh, RequestParams params, boolean isShowPregress,
                                            NetResponseCallBack callBack) {
        post(url, params, isShowPregress, callBack, refresh);
    }

    private static void post(String url, RequestParams params, final boolean isShowPregress,
                             final NetResponseCallBack callBack, final int refresh) {
        // Maps the handler's events onto the callback. isShowPregress goes to onStart, onFailure
        // and onFinish, and refresh goes only to onSuccess, so the callback can tell requests
        // apart on success.
        getClient().post(HttpConfig.resolve(url), params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                callBack.onStart(isShowPregress);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body becomes "", so onSuccess never gets null. The bytes are decoded with
                // the platform default charset.
                callBack.onSuccess(responseBody == null ? "" : new String(responseBody), refresh);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                callBack.onFailure(isShowPregress);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // The library reports long counts; they are cast to int to fit the callback's
                // signature.
                callBack.onProgress((int) bytesWritten, (int) totalSize);
            }

            @Override
            public void onFinish() {
                callBack.onFinish(isShowPregress);
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }
        });
    }

    /**
     * 同步表单提交（须在子线程调用），返回响应内容，失败返回 null；连接断开时抛出 SocketException
     */
    public static byte[] doPostSubmit(String url, List<NameValuePair> params) throws SocketException {
        HttpURLConnection conn = null;
        try {
            // Builds the urlencoded body by UTF-8-encoding each name and value and joining the
            // pairs with '&'. For example, (a, "x y") and (b, null) give "a=x+y&b=". A null list
            // sends an empty body.
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (NameValuePair pair : params) {
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                }
            }
            conn = (HttpURLConnection) new URL(HttpConfig.resolve(url)).openConnection();
            conn.setConnectTimeout(TIME_OUT);
            conn.setReadTimeout(TIME_OUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            // The body is written and the stream closed before the response code is read.
            os.close();
            // Any status other than 200 returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            is.close();
            return out.toByteArray();
        } catch (SocketException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the null returns and the rethrow.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
