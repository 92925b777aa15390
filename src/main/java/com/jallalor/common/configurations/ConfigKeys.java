package com.jallalor.common.configurations;

/**
 * Config data keys.
 * <p>
 * 请避免在枚举中使用什么自定义数据结构，比如Map
 */

public enum ConfigKeys {

    /***
     * 全局配置完毕标志
     */
    CONFIG_READY,
    /***
     * 全局Application
     */
    APPLICATION_CONTEXT,
    /***
     * Api域名
     */
    API_HOST,
    /***
     * 当前Activity
     */
    ACTIVITY,
    /***
     * DelayedHandler
     */
    HANDLER,
    /***
     * 默认loading延迟
     */
    LOADER_DELAYED,
    /***
     * Api请求拦截器
     */
    INTERCEPTOR,
    /***
     * 微信appid
     */
    WE_CHAT_APP_ID,
    /***
     * 微信秘钥
     */
    WE_CHAT_APP_SECRET,
    JAVASCRIPT_INTERFACE,

    /**
     * Enum ordinals follow declaration order, so inserting or reordering constants changes every
     * later ordinal().
     */
    ORC_AK, ORC_SK
}
