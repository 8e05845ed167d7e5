/*
 * Holds endpoint URLs for the red envelope config, send and cash order requests. Each comes in a
 * TOC and a TOB variant, built by appending a path to the matching host. It also holds fixed key
 * and value pairs for client type and app id.
 */
package com.baidu.searchbox.live.redenvelope.send;

interface RedEnvelopeSendRequestConfig {

    // 直播域名
    String URL_HOST_TOC = "https://toc.live.example/";
    // 直播域名
    String URL_HOST_TOB = "https://tob.live.example/";

    // 红包配置接口
    String URL_CONF_TOC = URL_HOST_TOC + "bdlive/red_envelope/conf";
    // 红包配置接口
    String URL_CONF_TOB = URL_HOST_TOB + "live/red_envelope/config";

    // 红包下单接口
    String URL_SEND_TOC = URL_HOST_TOC + "bdlive/red_envelope/send";
    // 红包下单接口
    String URL_SEND_TOB = URL_HOST_TOB + "live/red_envelope/send";

    // 红包现金下单接口
    String URL_SEND_CASH_TOC = URL_HOST_TOC + "bdlive/red_envelope/create_order";
    // 红包现金下单接口
    String URL_SEND_CASH_TOB = URL_HOST_TOB + "live/red_envelope/create";

    /**
     * Each key is paired with the fixed value on the line that follows it.
     */
    String PARAM_KEY_CLIENT_TYPE = "_client_type";
    String PARAM_VALUE_CLIENT_TYPE = "2";

    String PARAM_KEY_APPID = "appid";
    String PARAM_VALUE_APPID = "live_middle";
}
