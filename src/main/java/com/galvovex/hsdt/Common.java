package com.galvovex.hsdt;

/**
 * Holds only constants. Every field here is implicitly public static final and is a compile-time
 * constant, so its value is copied into each class that uses it. Changing a value needs those
 * classes rebuilt too.
 */
public interface Common {
    String accessKey = "aaa";//正式

    //支付相关
    interface PayInfo {
        /**
         * USE_ keys hold the values for the current transaction, and the matching key without USE_
         * holds the user's saved choice. Keep the two members of each pair in step when adding a
         * city or field.
         */
        String USE_PLACE_ID = "USE_PLACE_ID";//此次交易城市id 切换到哪个城市就存那个城市id
        String PLACE_ID = "PLACE_ID";//用户选择的城市id
        String PLACE_NAME = "PLACE_NAME";//用户选择的城市名字//如要判断北京切换时要重新请求轮询状态

        String USE_PLACE_NAME = "USE_PLACE_NAME";//此次交易城市名字 切换到哪个城市就存哪个城市名字
        String ISBINDING = "ISBINDING";//是否绑定
        String ISDEFAULT = "ISDEFAULT";//是否默认

        String USE_BJ_CHANNEL_ID = "USE_BJ_CHANNEL_ID";//此次交易北京01电子钱包 02阿里支付宝
        String USE_BJ_CHANNEL_TYPE = "USE_BJ_CHANNEL_TYPE";//此次交易北京电子钱包类型
        String USE_BJ_CHANNEL_NAME = "USE_BJ_CHANNEL_NAME";//此次交易北京电子钱包名字

        String BJ_CHANNEL_ID = "BJ_CHANNEL_ID";//用户选择的01电子钱包 02阿里支付宝
        String BJ_CHANNEL_TYPE = "BJ_CHANNEL_TYPE";//用户选择的北京电子钱包类型
        String BJ_CHANNEL_NAME = "BJ_CHANNEL_NAME";//用户选择的北京电子钱包名字
        String BJ_CHANNEL_SIZE = "BJ_CHANNEL_SIZE";//北京已绑定钱包渠道
        String BJ_BINDING_STATUS = "BJ_BINDING_STATUS";//北京电子钱包绑定状态01:个人钱包未绑定;02:个人钱包绑定未认证;03:个人钱包绑定已认证

        /**
         * Note the inverted meaning: false means authorised and true means not. Don't read this
         * flag as a plain yes/no.
         */
        String TIANJIN_signState = "TIANJIN_signState";//天津用户是否已授权，false：是，true：否
        String USE_TIANJIN_signState = "USE_TIANJIN_signState";//天津此次交易用户是否已授权，false：是，true：否
        String TIANJIN_payWay = "TIANJIN_payWay";//天津用户选择的01微信支付 02支付宝支付
        String USE_TIANJIN_payWay = "USE_TIANJIN_payWay";//天津此次交易用户选择的01微信支付 02支付宝支付

        String TIANJIN_payWayName = "TIANJIN_payWayName";//天津用户已选支付渠道名字
        String USE_TIANJIN_payWayName = "USE_TIANJIN_payWayName";//天津此次交易支付渠道名字

        String TIANJIN_iconUrl = "TIANJIN_iconUrl";//天津用户已选支付渠道icon
        String USE_TIANJIN_iconUrl = "USE_TIANJIN_iconUrl";//天津此次交易支付渠道icon

        /**
         * The channel ids here are 0 and 5, not the 01/02 codes used by payWay. Don't mix the two
         * sets of codes.
         */
        String TIANJIN_pwId = "TIANJIN_pwId";//天津用户已选支付渠道id,0:支付宝 5：微信
        String TIANJIN_pwState = "TIANJIN_pwState";//天津用户已选支付渠道状态,00：不可用 01：可用
        String USE_TIANJIN_pwId = "USE_TIANJIN_pwId";//天津此次交易用户已选支付渠道id,0:支付宝 5：微信
        String USE_TIANJIN_pwState = "USE_TIANJIN_pwState";//天津此次交易支付渠道状态,00：不可用 01：可用
        String TIANJIN_CHANNEL_SIZE = "TIANJIN_CHANNEL_SIZE";//天津已绑定钱包渠道
        String USE_SHIJIAZHUANG_pwId = "USE_SHIJIAZHUANG_pwId";//石家庄此次交易用户已选支付渠道id,0:支付宝 5：微信
        String USE_FACIAL_STATE = "USE_FACIAL_STATE";//天津此次交易FACIAL_STATE,00：未开通 01：已开通
    }

    //user相关常量
    interface User {
        String USER_ID = "USER_ID";//用户id
        String FACIAL_STATE = "FACIAL_STATE";//FACIAL_STATE,0：不支持；1：开通；2：未开通
        String FACIAL_TYPE = "FACIAL_TYPE";//FACIAL_STATE,0：不支持；1：北京；2：天津

        String TIANJIN_TOKEN = "TIANJIN_TOKEN";//天津授权登陆token
        String TIANJIN_OPENID = "TIANJIN_OPENID";//天津授权登陆openid
        String SHIJIAZHUANG_TOKEN = "SHIJIAZHUANG_TOKEN";//石家庄授权登陆token
        String BJ_TOKEN = "BJ_TOKEN";//北京授权登陆token
        String SHIJIAZHUANG_OPENID = "SHIJIAZHUANG_OPENID";//石家庄授权登陆openid
        String BJ_OPENID = "BJ_OPENID";//北京授权登陆openid

        /**
         * Callers compare these values as strings, so "A1" and "1" are different codes.
         */
        String AREA = "AREA";//用户省份,A1 全国, A2 北京，A3 上海，A4 杭州，A5 深圳
        String SEX = "SEX";//性别0：未设置；1：男；2：女3：其他
        String BIRTHDAY = "BIRTHDAY";//出生日期(格式：yyyy-MM-dd)
        String ACCOUNT = "ACCOUNT";//账户余额
        String MOBILE = "MOBILE";//手机号
        String USER_NAME = "USER_NAME";//用户名字
        String IS_TIANJINHsdQrCCODE = "IS_TIANJINHsdQrCCODE";//天津是否显示碳码乘车码判断
        String IS_ShHsdQrCCODE = "IS_ShHsdQrCCODE";//上海是否显示碳码乘车码判断
        String IS_BjHsdQrCCODE = "IS_BjHsdQrCCODE";//北京是否显示碳码乘车码判断
        String IS_HsdQrCCODE = "IS_ShHsdQrCCODE";//集合上海北京天津判断 只要有一个是就是绿色乘车码
        String IS_IDENTIFIED = "IS_IDENTIFIED";//是否实名认证 0：未实名；1：实名认证
        String USRE_CARD_NO = "USRE_CARD_NO";//hsd卡卡号
        String IS_LOCKED = "IS_LOCKED";//华市达卡锁定状态(1：激活；0：锁定)
        String IS_ACTVIE = "IS_ACTVIE";//新用户是否支付(1：未充值；0：充值)
        String PayCharnelSize = "PayCharnelSize";//总绑定的渠道 用于判断购物车添加商品的数量

        String IS_PAY_SUCCESS = "IS_PAY_SUCCESS";//上海用户0：没有扣款，1：已经扣款
        String DEVICE_TOKEN = "DEVICE_TOKEN";//设备token
        String ZenvoNoId = "ZenvoNoId";//上海大虾保存碳码(用于其他新接口 因为没有keys用SHmetroId代替了)
    }

    //HSD卡 卡相关常量
    interface CardInfo {
        String CARD_NO = "CARD_NO";//卡号
        String NAME = "NAME";//姓名
        String ID_NO = "ID_NO";//身份证
        String BANK_CODE = "BANK_CODE";//银行code
        String BANK_NAME = "BANK_NAME";//银行名字
        String BANK_TYPE = "BANK_TYPE";//2-借记卡，3-信用卡
        String BANK_KIND = "BANK_KIND";//0-招行 1-浦发 2-华夏 3-农行
        String PHONE_NO = "PHONE_NO";//银行预留的手机号
    }

    //登录方式
    interface LoginType {
        String PWD = "pwd";
        String SMS = "sms";
    }

    //共享分享类型
    interface SharedType {
        String WEIXIN = "WEIXIN";// 微信好友
        String WEIXIN_CIRCLE = "WEIXIN_CIRCLE";// 朋友圈
        String SINA_WB = "SINA_WB";// 新浪微博
        String QQ = "QQ";// QQ好友
        String QZONE = "QZONE";// QQ空间
    }
    //缴纳账单类型  LifePayType String ALL = "0"; 必需要这个类型利于判断
    interface LifePayType {
        //交费类型
        String SHUI = "1";//水
        String DIAN = "2";//电
        String RANQI = "3";//燃气
        String HUAFEI1 = "4";//电话费充值
        String JIAYOUQUAN = "5";//加油券
        String ALL = "0";//水电燃气
    }

    interface ChanealInfo{
        /**
         * These flags are constants, so any check on them is fixed when the app is built. Changing
         * one takes effect only in a new build.
         */
        boolean appSHisRealase = true;//防钓鱼  true 打包关闭调试
        boolean appSHisLogger=false;//调试渠道 true 上哪条码测试用的 ，上海发同步条码关闭 默认false 关闭
        //线下广告码
        String qr_channel_id="00000001";//默认
        //上海微信id
        String third_channel_id="10000001";
        //天津地铁码
        String qr_TIANJINchannel_id = "00000001";//默认
        //天津支付宝支付
        String third_TIANJINchannel_id = "30000001";
        //石家庄码支付渠道id
        String shijiazhuang_channel_id = "00000004";
        //平台id
        String platId="00000006";
    }

    /**
     * Listeners match events by the string value, not by the field name. Two fields holding the
     * same string reach the same listeners.
     */
    interface EventTag{
     String  Update_PayChaneal="Update_PayRetry";//刷新保存中的支付渠道选有没有更改
     String  Update_PayRetry="Update_PayRetry";
     String  UpdateUnBandPayChaneal="UpdateUnBandPayChaneal";//之前没有绑定过，进入我的钱包绑定后替代默认支付渠道
     String  UpdatePayChaneal="UpdatePayChaneal";//第一次绑定支付直接更新
     String  QrcodeUpdate_PayChaneal="QrcodeUpdate_PayChaneal";//绿色乘车码更新
     String  QrcodeUpdate_PayChanealBj="QrcodeUpdate_PayChanealBj";//碳码绑定北京更新
     String  RegisterSuccess="RegisterSuccess";//注册成功
     String  LoginSuccess="LoginSuccess";//登陆成功
     String  bupiao_success="bupiao_success";//补票成功
        //app到后台的时候返回的tag
     String budeng_success="budeng_success";//单次扣款 、 轮询扣款成功
     String pay_success="pay_success";//点码输密码支付成功
     String UpdateBJSupply="UpdateBJSupply";//北京用户新来的提示开通甜橙服务自动chongz
     String OpenGps="OpenGps";//主界面自动刷新gps
     /**
      * RepeatClick has a field with this same name and value, so either constant identifies the
      * same tag.
      */
     String To_QrcodeMain_Exit="To_QrcodeMain_Exit";//qrcodeactivity 退出广播
     String UpdateChangeLocation="UpdateChangeLocation";//乘车码切换城市
     String Logout="Logout";//退出登陆
     String RegSuccess="RegSuccess";//注册
     String TIANJINUserAuthorizationSuccess="TIANJINUserAuthorizationSuccess";//天津用户授权登陆成功
     String UpdateMainTab="UpdateMainTab";//开启版本号 更新首页tab camera后面用不到
     String BindCardSucss="BindCardSucss";//在钱包绑卡成功通知碳码支付方式绑定状态
     String BJUserAuthorizationSuccess="BJUserAuthorizationSuccess";//北京用户授权登陆成功
     String BJUBandZfbSuccess="BJUBandZfbSuccess";//北京用户绑定支付宝成功通知碳码支付方式绑定状态
     String ShangHaiBandZfbSuccess="ShangHaiBandZfbSuccess";//上海用户绑定支付宝成功通知碳码支付方式绑定状态
     String JH_MIANMI_SUCCESS="JH_MIANMI_SUCCESS";
    }



    /**
     * 重复点击的Tag
     */
    interface RepeatClick{
        /**
         * 打开首页
         */
        String HOME="home_click";
        /**
         * 打开个人中心
         */
        String ME="me_click";
        /**
         * 打开电子钱包
         */
        String QB="QB_click";
        /**
         * 打开华市达
         */
        String Center="cnter_click";
        /**
         * 打开商城
         */
        String SHOP="SHOP_click";
        /**
         * 关闭更新
         */
        String CLOSE_UPDATE="close_update";
        /**
         * 打开更新
         */
        String OPEN_UPDATE="OPEN_UPDATE";
        /**
         * 首页二维码创建成功 判断是否需要重新创建
         */
        String HOME_ERWEIMA_SUCCESS="home_erweimasuccess";

        /**
         * 首页 ItVm接口返回录取成功
         */
        String HOME_ITVM_SUCCESS="home_itvmsuccess";

        /**
         * 首页 获取实名认证成功回调
         */
        String HOME_SHIMING_SUCCESS="home_shiming_success";

        /**
         * 个人中心 获取实名认证成功回调
         */
        String ME_SHIMING_SUCCESS="me_shiming_success";
        String ME_FACEBOOK_SUCCESS="me_facebook_success";






        /**
         * 修改城市后更改此次交易城市
         */
        String CHANGE_CITY="CHANGE_CITY";
        /**
         * 退出乘车码主界面
         */
        String To_QrcodeMain_Exit="To_QrcodeMain_Exit";
        /**
         * 设置支付密码重置重通知乘车码后关闭airlrt
         */
        String SET_PAYCODE="set_paycode";
        /**
         * 设置实名认证重通知乘车码后关闭airlrt
         */
        String SET_SHIMING="set_shiming";
        /**
         * 忘记密码成功返回直接关闭本界面
         */
        String RECO_PWD="reco_pwd_click";
        /**
         * 忘记支付密码成功返回直接关闭本界面
         */
        String RECO_PAYPWD="reco_pay_pwd_click";
        String TO_SHANGHAI="TO_SHANGHAI";
        String TO_TIAINJIN="TO_TIAINJIN";
        String LJGH_CHANGE_GH="LJGH_CHANGE_GH";//乘车码切换成上海码 弹出框确认发刷新码
        String LJGH_CHANGE_GH_TIANJIN="LJGH_CHANGE_GH_TIANJIN";//乘车码切换成天津码 弹出框确认发刷新码
        String LJGH_CHANGE_DTT="LJGH_CHANGE_DTT";//乘车码恢复地铁标志 弹出框确认提示
        String LJGH_CHANGE_DTT_TIANJIN="LJGH_CHANGE_DTT_TIAJIN";//乘车码恢复地铁标志 弹出框确认提示
        String LJGH_CHANGE_GH_shanghai="LJGH_CHANGE_GH_shanghai";//上海切换成天津或北京的码 弹出框确认并刷新上海码
        String LJGH_CHANGE_GH_bj="LJGH_CHANGE_GH_bj";//北京切换成天津或上海的码 弹出框确认并刷新北京码
        String LJGH_CHANGE_DTT_bj="LJGH_CHANGE_DTT_bj";//北京切换成天津或上海的码 弹出框确认并刷新上海或天津码
        String LJGH_CHANGE_DTT_shanghai="LJGH_CHANGE_DTT_shanghai";//上海切换成天津或北京的码 弹出框确认并刷新天津或北京码
        String Cancellation="Cancellation";//注销迪士尼
        String NewSMsgClean="NewSMsgClean";//新消息清理

    }

    /**
     * These tab ids are compared by string value. Renaming a value stops matches against the old
     * string.
     */
    interface HomeMainContentTab{
        String HomeMainCKfw="HomeMainCKfw";//开闸服务
        String HomeMainCCfw="HomeMainCCfw";//出行服务
        String HomeMainNotDelete="HomeMainNotDelete";
    }
    //用于判断首页底部按钮颜色显示
    interface  HomeMainContentTabSelect{
        /**
         * 0 is the selected state and 1 is the normal state. Callers compare against these ints,
         * so keep the two values different.
         */
        int select=0;//选中
        int normal=1;//正常已选中  为了不让背景图和下面显示的图片重复显示
    }



}
