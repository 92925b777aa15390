/*
 * Sends technician and store requests on behalf of an MVP view and hands each outcome back to it.
 * Each public method builds a parameter map, usually a service number plus guid and username. It
 * then passes the map with a SimpleOkHttpCallback to mOkHttpRequest: post_two for form data,
 * uploadImg for files, or okHttpDownloadOne for a download. The callback forwards the result, or a
 * fixed server-failure string resource, to the single mIMvpView given at construction. Calls that
 * show a loading indicator before sending hide it again in each of their result callbacks.
 */
package com.jallalor.mds.sdk.technicalbean;

import android.content.Context;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.storeinfobean.StoreInfo;
import com.jallalor.mds.sdk.utils.LogMds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TechnicanInfoPresenter extends BasePresenter implements ITechnicanPresenter {
    /**
     * Tag for the LogMds debug lines that dump outgoing parameter maps.
     */
    private static String TAG = TechnicanInfoPresenter.class.getName();

    /**
     * The one view every callback reports to. Each request's success value, whatever its type,
     * goes through its onSuccess, and failures go through onError with an empty message and
     * R.string.RESPONSE_SERVER_FAILED.
     */
    private IMvpView mIMvpView;

    public TechnicanInfoPresenter(Context context, IMvpView mIMvpView) {
        // mContext must be set here before any request method runs, because each callback below is
        // constructed with it.
        super.mContext = context;
        this.mIMvpView = mIMvpView;
    }

    /**
     * Fetches technician data, and the view receives a TechInfo on success. Every form request in
     * this class posts to the same CLIENT_SERVER_URL2, so the serviceno entry (here
     * Config.FOR_TECH_DATA_GET) is what tells the calls apart.
     */
    @Override
    public void TechDataGet_presenter(String guid, String username) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("serviceno", Config.FOR_TECH_DATA_GET);
        params.put("guid", guid);
        params.put("username", username);

        mOkHttpRequest.post_two(Config.CLIENT_SERVER_URL2, params, new SimpleOkHttpCallback<TechInfo>(mContext) {
            @Override
            public void onSuccess(Response response, TechInfo data) {
                super.onSuccess(response, data);
                // The view call is wrapped so that an exception thrown by the view is printed here
                // rather than escaping into the HTTP callback.
                try {
                    mIMvpView.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);
                try {
                    // The server's error detail is not passed on: the view gets an empty message
                    // and a fixed resource id whatever the HTTP code was.
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Downloads one image from url into destFileDir. Nothing is posted, so no guid or service
     * number is sent. The flag is not used by the request and only travels back with the result.
     */
    @Override
    public void TechMienIamgeGet_presenter(String url, String destFileDir, String flag) {

        mOkHttpRequest.okHttpDownloadOne(url, destFileDir, new SimpleOkHttpCallback<File>(mContext) {
            @Override
            public void onSuccess(Response response, File data) {
                super.onSuccess(response, data);
                // Pairs the saved file's path with the caller's flag, so a view that starts
                // several downloads can tell which one finished.
                ImagePathInfo imagePathInfo = new ImagePathInfo();
                imagePathInfo.setFlag(flag);
                imagePathInfo.setPath(data.getPath());
                try {
                    mIMvpView.onSuccess(imagePathInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);
            }

        });
    }

    /**
     * Uploads one file. The single path is wrapped in a list because uploadImg takes a list, and
     * here the caller supplies the serviceno rather than a Config constant. The view receives the
     * response as a String.
     */
    @Override
    public void uploadImg_presenter(String guid, String path, String username, int serviceno) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("serviceno", serviceno);
        params.put("guid", guid);
        params.put("username", username);

        List<String> files = new ArrayList<>();
        files.add(path);

        mOkHttpRequest.uploadImg(Config.CLIENT_SERVER_URL2, files, params, new SimpleOkHttpCallback<String>(mContext) {
            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    mIMvpView.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);

                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves the technician profile. Each argument goes into the map under a key spelled like the
     * parameter, all as strings, and a null argument is stored as a null value, which HashMap
     * allows. Success hands the raw String response to the view.
     */
    @Override
    public void TecherInfo_put_presenter(String guid, String username, String nickname, String sex, String age, String province, String city, String region, String contact, String email, String autograph, String grade, String brand, String maintenance_type, String repair_age, String specialty) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("serviceno", Config.FOR_TECH_DATA_PUT);
        params.put("guid", guid);
        params.put("username", username);

        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("age", age);


        params.put("province", province);
        params.put("city", city);
        params.put("region", region);


        params.put("contact", contact);
        params.put("email", email);
        params.put("autograph", autograph);
        params.put("grade", grade);
        params.put("brand", brand);
        params.put("maintenance_type", maintenance_type);
        params.put("repair_age", repair_age);
        params.put("specialty", specialty);

        // Logs the whole map, every profile field included, at debug level before sending.
        LogMds.d(TAG, "==TecherInfo_put_presenter=params=" + params.toString());

        mOkHttpRequest.post_two(Config.CLIENT_SERVER_URL2, params, new SimpleOkHttpCallback<String>(mContext) {
            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    mIMvpView.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);

                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * showLoading runs before the request is sent. Every result path below calls hideLoading so the
     * indicator is cleared.
     */
    @Override
    public void GetBrandList_presenter(String guid) {
        mIMvpView.showLoading();
        Map<String, Object> params = new HashMap<>(1);
        params.put("serviceno", Config.FOR_VEHICLE_LIST_GET);
        params.put("guid", guid);


        // Requests the vehicle brand list with FOR_VEHICLE_LIST_GET; success delivers a BrandInfo.
        mOkHttpRequest.post_two(Config.CLIENT_SERVER_URL2, params, new SimpleOkHttpCallback<BrandInfo>(mContext) {
            @Override
            public void onSuccess(Response response, BrandInfo data) {
                super.onSuccess(response, data);
                try {
                    // Here hideLoading comes before onSuccess, so the indicator is gone before the
                    // view handles the data; the error path calls them in the opposite order.
                    mIMvpView.hideLoading();
                    mIMvpView.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);
                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                    mIMvpView.hideLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }


            }

            // Handles a request that failed with an IOException and produced no response, and is
            // where hideLoading runs for that case.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                try {
                    mIMvpView.hideLoading();
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    /**
     * Uploads a list of files in one request, with the loading indicator shown from before the
     * send until a result arrives. The list is passed to uploadImg as given, including when it is
     * empty.
     */
    @Override
    public void TechMienIamgePut_presenter(String guid, String username, List<String> files, int serviceno) {
        mIMvpView.showLoading();
        Map<String, Object> params = new HashMap<>(1);
        params.put("serviceno", serviceno);
        params.put("guid", guid);
        params.put("username", username);


        mOkHttpRequest.uploadImg(Config.CLIENT_SERVER_URL2, files, params, new SimpleOkHttpCallback<String>(mContext) {
            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    mIMvpView.hideLoading();
                    mIMvpView.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);

                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                    mIMvpView.hideLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                try {
                    mIMvpView.hideLoading();
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches store data with FOR_STORE_DATA_GET; success delivers a StoreInfo. No loading
     * indicator is shown, so none is hidden.
     */
    @Override
    public void StoreDataGet_presenter(String guid, String username) {

        Map<String, Object> params = new HashMap<>(1);
        params.put("serviceno", Config.FOR_STORE_DATA_GET);
        params.put("guid", guid);
        params.put("username", username);

        mOkHttpRequest.post_two(Config.CLIENT_SERVER_URL2, params, new SimpleOkHttpCallback<StoreInfo>(mContext) {
            @Override
            public void onSuccess(Response response, StoreInfo data) {
                super.onSuccess(response, data);
                try {
                    mIMvpView.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);
                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            // Within this class, this call and the calls that show loading override
            // onRequestFailure. They also report to the view a request that failed with an
            // IOException and never got a response.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        });
    }


    /**
     * Saves store details. The arguments arrive in a different order from the one in which keys
     * are put, but each value goes under its own name, so the resulting map is the same. Loading
     * is shown first and is cleared on each of the three result paths.
     */
    @Override
    public void StoreInfo_put_presenter(String guid, String username, String abbreviation, String shop_hours, String linkman, String province, String city, String region, String tel, String street, String address, String level, String brand, String company, String category, String repair_mode, String scope) {

        mIMvpView.showLoading();
        Map<String, Object> params = new HashMap<>(1);
        params.put("serviceno", Config.FOR_STORE_DATA_PUT);
        params.put("guid", guid);
        params.put("username", username);

        params.put("company", company);
        params.put("abbreviation", abbreviation);
        params.put("shop_hours", shop_hours);


        params.put("linkman", linkman);
        params.put("tel", tel);


        params.put("province", province);
        params.put("city", city);
        params.put("region", region);

        params.put("street", street);
        params.put("address", address);
        params.put("level", level);

        params.put("category", category);
        params.put("repair_mode", repair_mode);
        params.put("brand", brand);
        params.put("scope", scope);

        // Logs the full store map at debug level before it is posted.
        LogMds.d(TAG, "==StoreInfo_put_presenter=params=" + params.toString());

        mOkHttpRequest.post_two(Config.CLIENT_SERVER_URL2, params, new SimpleOkHttpCallback<String>(mContext) {
            // onRequestFailure is written first here, but when each hook runs depends on the
            // caller of these hooks, not on where it appears in the class.
            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                    mIMvpView.hideLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onSuccess(Response response, String data) {
                super.onSuccess(response, data);
                try {
                    mIMvpView.hideLoading();
                    mIMvpView.onSuccess(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response, int httpErrorCode, Exception e) {
                super.onError(response, httpErrorCode, e);

                try {
                    mIMvpView.onError("", R.string.RESPONSE_SERVER_FAILED);
                    mIMvpView.hideLoading();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


}
