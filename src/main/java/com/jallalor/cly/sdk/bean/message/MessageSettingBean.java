/*
 * Carries a user's message push preferences as string flags, with VAL_ON and VAL_OFF as the two
 * values the flag checks compare against. Most setters return the bean so calls can be chained,
 * while setReceiveState and setDisturbMode return nothing and must be called as separate
 * statements. isAcceptWords and isAcceptVoice turn the text and voice reminder flags into
 * booleans.
 */
package com.jallalor.cly.sdk.bean.message;

/**
 * 消息推送设置
 */
public class MessageSettingBean {
    /**
     * Flags are compared as text, so only "1" counts as on; any other value, including null, "0"
     * or " 1", reads as off in the boolean checks.
     */
    public static final String VAL_ON = "1";
    public static final String VAL_OFF = "0";
    /**
     * 是否接收消息提醒
     */
    private String receiveState;
    /**
     * 免打扰模式
     */
    private String disturbMode;
    /**
     * 指定的时间段
     */
    private String sectionTime;
    /**
     * 是否接收推送的提醒消息
     */
    private String remindMsg;
    /**
     * 是否接收推送的服务消息
     */
    private String serviceMsg;
    /**
     * 是否接收推送的营销消息
     */
    private String spreadMag;
    /**
     * 是否接收系统消息
     */
    private String systemMsg;
    /**
     * 是否接收文字提醒
     */
    private String acceptWordsMessage;
    /**
     * 是否接收语音提醒
     */
    private String acceptVoiceMessage;

    public String getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }

    public String getDisturbMode() {
        return disturbMode;
    }

    public void setDisturbMode(String disturbMode) {
        this.disturbMode = disturbMode;
    }

    public String getSectionTime() {
        return sectionTime;
    }

    /**
     * Returns this bean, so settings can be chained, for example
     * setSectionTime(value).setRemindMsg(VAL_ON).setServiceMsg(VAL_OFF).
     */
    public MessageSettingBean setSectionTime(String sectionTime) {
        this.sectionTime = sectionTime;
        return this;
    }

    public String getRemindMsg() {
        return remindMsg;
    }

    public MessageSettingBean setRemindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
        return this;
    }

    public String getServiceMsg() {
        return serviceMsg;
    }

    public MessageSettingBean setServiceMsg(String serviceMsg) {
        this.serviceMsg = serviceMsg;
        return this;
    }

    public String getSpreadMag() {
        return spreadMag;
    }

    public MessageSettingBean setSpreadMag(String spreadMag) {
        this.spreadMag = spreadMag;
        return this;
    }

    public String getSystemMsg() {
        return systemMsg;
    }

    public MessageSettingBean setSystemMsg(String systemMsg) {
        this.systemMsg = systemMsg;
        return this;
    }

    public String getAcceptWordsMessage() {
        return acceptWordsMessage;
    }

    public MessageSettingBean setAcceptWordsMessage(String acceptWordsMessage) {
        this.acceptWordsMessage = acceptWordsMessage;
        return this;
    }

    public String getAcceptVoiceMessage() {
        return acceptVoiceMessage;
    }

    public MessageSettingBean setAcceptVoiceMessage(String acceptVoiceMessage) {
        this.acceptVoiceMessage = acceptVoiceMessage;
        return this;
    }

    /**
     * True only when acceptWordsMessage equals VAL_ON exactly; calling equals on the constant
     * keeps a null field from throwing and makes it read as false.
     */
    public boolean isAcceptWords(){
        return VAL_ON.equals(acceptWordsMessage);
    }

    /**
     * Same rule as isAcceptWords, applied to acceptVoiceMessage.
     */
    public boolean isAcceptVoice(){
        return VAL_ON.equals(acceptVoiceMessage);
    }
}
