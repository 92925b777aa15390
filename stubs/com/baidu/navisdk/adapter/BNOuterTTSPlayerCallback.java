// Stand-in for the Baidu navigation SDK (com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback): an
// outside speech player the app may give the navigation engine.
package com.baidu.navisdk.adapter;

public interface BNOuterTTSPlayerCallback {

    int getTTSState();

    int playTTSText(String speech, int bPreempt);

    void phoneCalling();

    void phoneHangUp();

    void initTTSPlayer();

    void releaseTTSPlayer();

    void stopTTS();

    void resumeTTS();

    void pauseTTS();
}
