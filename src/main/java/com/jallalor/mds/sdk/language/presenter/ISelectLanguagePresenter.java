/*
 * Defines the presenter contract for switching the app language, with a SharedFileUtils passed in
 * by the caller.
 */
package com.jallalor.mds.sdk.language.presenter;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

public interface ISelectLanguagePresenter {
    void switchLanguage(SharedFileUtils sharedFileUtils);
}
