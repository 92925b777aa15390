/*
 * Applies the app language stored in shared settings to the Android resource configuration and to
 * the static language tag in StrTableParse, so both change together on each call.
 */
package com.jallalor.mds.sdk.language.presenter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.Locale;

public class SelectLanguagePresenter extends BasePresenter implements ISelectLanguagePresenter {
    private Context mContext;

    public SelectLanguagePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void switchLanguage(SharedFileUtils mSharedFileUtils) {
        int language = mSharedFileUtils.getAppLanguage();
        Resources resources = mContext.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 0 maps to Simplified Chinese with tag zh_CN and 1 to US English with en_US; any other
        // value, such as 5, keeps the device default locale but still sets the tag to zh_CN.
        switch (language){
            case 0:
                config.locale = Locale.SIMPLIFIED_CHINESE;
                StrTableParse.strLanguage = "zh_CN";
                break;
            case 1:
                config.locale = Locale.US;
                StrTableParse.strLanguage = "en_US";
                break;
            default:
                StrTableParse.strLanguage = "zh_CN";
                config.locale = Locale.getDefault();
                break;
        }
        // Pushing the edited configuration back is what makes later resource lookups use the new
        // locale; without it only the static tag would change.
        resources.updateConfiguration(config, dm);
    }
}
