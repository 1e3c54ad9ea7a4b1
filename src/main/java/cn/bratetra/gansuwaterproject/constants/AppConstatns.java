/*
 * Holds app-wide string constants: the socket address, the page size for paged requests, the Basic
 * authorization header value and login grant type, plus the keys under which the token, user
 * profile, default login values and in-app broadcast actions are saved or sent. Every field is
 * static, and every field except userAuth is public. Saved data and broadcasts are matched on
 * these exact strings, so changing a key's text leaves anything stored under the old text
 * unreachable.
 */
package cn.bratetra.gansuwaterproject.constants;

import android.util.Base64;

public class AppConstatns {

    /**
     * The value ends in "?", so any text appended to it becomes the URL's query string.
     */
    public static final String SOCKET_URL = "ws://192.168.5.48:8082?";  //socketUrl

    /**
     * Kept as text so it can go straight into a string-valued request parameter.
     */
    public static final String PAGE_SIZE="30";//分页请求每页数量

    private static final String userAuth="YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";//用户名密码
    /**
     * Built once when the class loads: the bytes of userAuth are Base64-encoded with NO_WRAP so
     * the value contains no line breaks, which would otherwise split the HTTP header. The "Basic "
     * prefix is the HTTP Basic scheme name.
     */
    public static final String basic_Auth="Basic "+ Base64.encodeToString(userAuth.getBytes(), Base64.NO_WRAP);

    public static final String GRANT_TYPE="password";//登陆请求参数grant_type

    /**
     * This is the storage key name, not the token; the token itself is saved and read under this
     * string.
     */
    public static final String KEY_TOKEN="key_token";//token

    //------------------------------------用户信息字段--------------------------------//
    /*用户id*/
    public static final String KEY_USER_ID="key_user_id";

    /*用户手机号*/
    public static final String KEY_USER_PHONE="key_user_phone";

    /*用户邮箱*/
    public static final String KEY_USER_EMAIL="key_user_email";

    /*用户AdCode*/
    public static final String KEY_USER_AD_CODE="key_user_ad_code";

    /*用户区划名称*/
    public static final String KEY_USER_AD_NAME="key_user_ad_name";

    /*用户职位*/
    public static final String KEY_USER_POSITION="key_user_position";




    //-----------------------------------------------------------------------------//

    /*默认用户名*/
    public static final String KEY_DEFAULT_USER_NAME="key_default_user_name";

    /*默认用户密码*/
    public static final String KEY_DEFAULT_USER_PWD="key_default_user_pwd";

    /*默认单位*/
    public static final String KEY_DEFAULT_USER_UNIT="key_default_user_unit";

    /*默认昵称*/
    public static final String KEY_DEFAULT_USER_NICK_NAME="key_default_nick_name";



    //--------------------------------------消息---------------------------------------//



    //客户端内部广播发送更新聊天信息的消息
    public static final  String CHAT_MSG_READ="chat_msg_read";

    //----------------------------------------end-------------------------------------//


    //------------------------------------搜索消息---------------------------------------//


    //客户端内部广播发送更新联系人搜索结果的消息
    public static final  String SEARCH_CONTACT="search_contact";

    //客户端内部广播搜索结果的消息
    public static final  String SEARCH_GO_TO_MAP="search_go_to_map";

    //客户端内部广播发送更新 project 标题的消息
    public static final  String GET_PRO_TITLE="get_pro_title";

    //----------------------------------------end-------------------------------------//


}
