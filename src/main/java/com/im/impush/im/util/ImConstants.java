/*
 * Holds shared keys, numeric codes, limits and storage paths for the IM code, plus
 * buildInvokerJson, which packs a type, a name and an id into a JSONObject. Callers read the
 * constants directly as static fields. INVOKER_JSON, INVOKER_UID, INVOKER_NAME, INVOKER_TYPE and
 * the two EXTRA_FIRST_SESSION keys are not final, so any code can reassign them. buildInvokerJson
 * reads INVOKER_UID, INVOKER_NAME and INVOKER_TYPE at call time, so a reassignment changes the
 * keys it writes.
 */
package com.im.impush.im.util;

import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM SDK 常量类
 */

public class ImConstants {
	
	public static final String CHECK_SDCARD = "check_sdcard";
	/**
	 * 5 * 60 * 60 evaluates to 18000, and the next line's 12 * 60 * 60 evaluates to 43200. The
	 * time unit is whatever the caller compares these values against.
	 */
	public static final long UPDATA_CHACKSDCARD_TIME = 5 * 60 * 60;
	public static final long UPDATA_UID_TIME = 12 * 60 * 60;

	// ------------ 拉取消息个数 --------------------
	public static final int MSG_FETCH_MAX = 20;
	/**
	 * Has the same magnitude as MSG_FETCH_MAX and differs from it only by sign.
	 */
	public static final int MSG_FETCH_MORE_MAX = -20;

	/**通知栏设置选项 -- 关闭免打扰*/
	public static final int CLOSE_DISTURB = 0;
	
	/**通知栏设置选项 -- 打开免打扰*/
	public static final int OPEN_DISTURB = 1;

	/**
	 * This key and the INVOKER_UID, INVOKER_NAME and INVOKER_TYPE keys below are not final.
	 * buildInvokerJson reads the current values of the last three on every call.
	 */
	public static String INVOKER_JSON = "invokeJson";

	public static final String INVOKER_TITLE = "title";

	public static final String INVOKER_PAID = "paid";

	public static String INVOKER_UID = "uid";

	public static String INVOKER_NAME = "nickname";

	public static String INVOKER_TYPE = "msgtype";

	/** 消息入口 */
	public static final String INVOKE_SOURCE = "invokeSource";

	/** 是客服或者个人号的时候进入首次对话界面 */
	public static String EXTRA_FIRST_SESSION = "first_session";

	/** 是客服或者个人号的时候进入首次对话界面,传的位置 */
	public static String EXTRA_FIRST_SESSION_POSITION = "first_session_position";

	/** 关注的时候回传的数据 */
	public static final String SUBSCRIBE_DATA = "subscribe_data";

	/** 记录取消关注 */
	public static final String UPDATE_SUBSCRIBE = "update_subscribe";
	
	/**其他账号登录显示时间*/
	public static final String IM_SHOW_OPEN_PUSH_YEAR_AND_MONTH = "show_open_push_time";

	public static final long IM_SDK_APPID = 23010145;
	public static final long LCK_SDK_APPID = 21766445;
	
	public static final int TYPE_LOAD_MORE = 110;

	/**
	 * 关注公众号广播
	 * 在需要关注公众号的时候进行调用
	 */
	public static final String USER_SUBSCRIBE_CHANGED_ACTION = "com.baidu.android.implugin.user_subscribe_changed";

    // ------------ 文件存储相关 ---------------
    /** IM消息临时 cache */
    public static final String PACKAGE_FILE_MSG_CACHE = "baidu/implugin" + File.separator
            + "cache";
    /** 默认参数　 **/
    public static final int IM_NOTIFY_CMD_INIT_DEFAULT = 0;
    
    /** 通知类消息　**/
    public static final int IM_MSG_CATEGORY_NOTICE  = 2;
	
	/**  带有N人并列头部的通用模板 **/
	public final static int FIRST_LEVEL_WITH_SOURCE_TEXT_TEMPLATE=10;

	/**  带有N人并列头部的图文模板 **/
	public final static int FIRST_LEVEL_WITH_SOURCE_GRAPHICTEXT_TEMPLATE=11;
	
	public final static int FIRST_LEVEL_WITH_SOURCE_VIDEO_TEMPLATE=12;

	/**  带有N人并列头部的二级通用模板 **/
	public final static int SECOND_LEVEL_WITH_SOURCE_TEXT_TEMPLATE=20;
	
	/**  带有N人并列头部的二级图文模板 **/
	public final static int SECOND_LEVEL_WITH_SOURCE_GRAPHICTEXT_TEMPLATE=21;

	public final static int SECOND_LEVEL_WITH_SOURCE_VIDEO_TEMPLATE=22;

	/**  无头部的通用模板 **/
	public final static int FIRST_LEVEL_WITHOUT_SOURCE_TEXT_TEMPLATE=30;

	/**  俱乐部无头部的通用模板 **/
	public final static int FIRST_LEVEL_WITHOUT_SOURCE_TEXT_CH_TEMPLATE=50;

	/**  带有两个并列头部的通用模板 **/
	public final static int FIRST_LEVEL_WITH_MULT_SOURCE_TEXT_TEMPLATE=40;

	/**  带有两个并列头部的图文通用模板 **/
	public final static int FIRST_LEVEL_WITH_MULT_SOURCE_GRAPHICTEXT_TEMPLATE=41;
	
	/**  带有两个并列头部的视频模板 **/
	public final static int FIRST_LEVEL_WITH_MULT_SOURCE_VIDEO_TEMPLATE=42;
	
	/**  俱乐部感兴趣类型   **/
	public final static int CLUB_HOUSE_SOURCE=5;
	
	
	/**  一级通知 **/
	public final static int INTER_ACTIVE_FIRST_LEVEL=1;
	
	/**  二级通知   **/
	public final static int INTER_ACTIVE_SECOND_LEVEL=2;
	
	/**  无source通用消息   **/
	public final static int INTER_ACTIVE_WITHOUT_SOURCE=3;
	
	/**  主题通用消息   **/
	public final static int INTER_ACTIVE_WITH_MULT_SOURCE=4;
	
	
	/**  图文模板   **/
	public final static int INTER_ACTIVE_GRAPHICTEXT_TEMPLATE = 1;

	/**  视频模板   **/
	public final static int INTER_ACTIVE_VIDEO_TEMPLATE = 2;
	
	public static final int IM_MSG_TYPE_STATION_LETTER = 23;
	public static final int IM_MSG_TYPE_INTERACTIVE = 19;
	/**
	 * buildInvokerJson writes this value as the msgtype when it is called with type 7.
	 */
	public static final int IM_MSG_TYPE_DUPA = 80;
	/** 本人已经拉黑对方（说明一下返回也是ERROR_MSG_FORBIDDEN） */
	public static final int IM_MSG_TYPE_FORBIDDEN = 1204;
	/** 发送图片的时候压缩和上传图片占整个过程比例 */
	public static final int SEND_IMG_COMPRESS_PROPORTION = 40;
	/**
	 * Compression takes 40 of the 100 total and upload takes 50, so these two phases cover 90,
	 * leaving 10 of the progress range outside them.
	 */
	public static final int SEND_IMG_UPLOAD_PROPORTION = 50;
	public static final int SEND_IMG_ALL_PROPORTION = 100;
	
	/**
	 * 向帮打点请求图片是来源于哪里
	 */
	public static final int IMG_REQUEST_SOURCE_CONSULT = 7;
	public static final int IMG_REQUEST_SOURCE_MAP = 8;
	
    /**
     * 构建Invoker
     * 
     * @param type  类型
     * @param name  名称
     * @param id  id
     */
    public static JSONObject buildInvokerJson(int type, String name, String id) {
    	// Logs all three raw arguments under the tag "Constants" before any of them are used.
    	Log.d("Constants", ", type :" + type + ", name :" + name + ", id :" + id);
        // Creates a new object on every call. It is returned even when a put fails, so the caller
        // may get a partly filled object.
        JSONObject object = new JSONObject();
        try {
        	// Type 0 gives a nickname/msgtype/uid object. For example, (0, "A", "5") produces
        	// {"nickname":"A","msgtype":0,"uid":"5"}.
        	if(type==0){
        		object.put(INVOKER_NAME, name);
        		object.put(INVOKER_TYPE, 0);
        		// String concatenation turns a null id into the string "null", so the uid key is
        		// still written.
        		object.put(INVOKER_UID, "" + id);
        	}else if(type==3){
        		object.put(INVOKER_TYPE, 2);
        		object.put(INVOKER_NAME, name);
        		object.put(INVOKER_UID, "" + id);
        	}else if (type==7 ){
        		object.put(INVOKER_TYPE, IM_MSG_TYPE_DUPA);
        		object.put(INVOKER_TITLE,  name);
        		object.put(INVOKER_PAID,  ""+id);
        	}else{
        		object.put(INVOKER_TYPE, type);
        		object.put(INVOKER_TITLE,  name);
        		object.put(INVOKER_PAID,  ""+id);
        	}                
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

	/** 群体icon*/
	public static final String KEY_GROUP_CONTACTID = "key_contactid";

	public static final String KEY_GROUP_MY_UID = "key_group_contact_my_uid";
	public static final String KEY_GROUP_GROUP_NAME = "key_group_name";

	public static final String KEY_GROUP_NICKNAME = "key_group_contact_nickname";

}
