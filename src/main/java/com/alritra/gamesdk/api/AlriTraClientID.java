/*
 * Splits a game client ID string into system, version, login types, pay types, a special tag, and
 * main and sub channel, and holds a catalog of string constants for SDK tokens. The constructor
 * calls parse once, and the getters read back the fields parse filled. Those fields stay null when
 * the string does not have the expected shape. The setters overwrite single fields without
 * reparsing, and they do not keep those fields consistent with clientId.
 */
package com.alritra.gamesdk.api;

import com.alritra.gamesdk.util.SDKLog;

public class AlriTraClientID {

//    Android_2_1,4,6
//    .tyAccount,ucPay
//    .NULL
//    .tuyou
//    .tuyou
	
    // First.Login Type
    public static final String tyGuest = "tyGuest";         // 途游游客登录
    public static final String tyGuestPro = "tyGuestPro";   // 途游游客登录专版
    public static final String tyAccount = "tyAccount";     // 途游账号登录
    public static final String weixinCode = "wxcode";
    public static final String tyFloatWin = "tyFloatWin";   // 浮动窗口
    public static final String tyOneKey = "tyOneKey";
    public static final String tyCard = "tyCard";
    
    public static final String yingyonghuioff = "yingyonghuioff";
    public static final String iappay = "iappay";
    public static final String ledou = "ledou";
	public static final String midanji = "midanji";
	/**
	 * This value and the next contain '_'. Because parse first splits the whole ID on '_', listing
	 * either in a client ID yields more than three parts and fails the format check.
	 */
	public static final String midanji_alipay = "mi_alipay";
	public static final String midanji_weixin = "mi_weixin";
    /**
     * GETUI and the next constant differ only in letter case, so a case-sensitive equals
     * comparison treats them as two distinct tokens.
     */
    public static final String GETUI = "GETUI";
    public static final String GeTuiSdk = "getui";
    public static final String GeFuSdk = "gefusdk";

    public static final String Weixin = "weixin";
    public static final String weixinWap = "weixinWap";
    public static final String weixinShare = "weixinShare";
    public static final String WeixinPay = "weixinPay";
    public static final String weixinPap = "weixinPap";
    public static final String wandoujiadanji = "wandoujiadanji";
    
    public static final String yisdkpay = "yisdkpay";
    public static final String yisdkpay4 = "yisdkpay4";
    public static final String YYduowan = "yyduowan";
    public static final String lianzhong = "lianzhong";
    public static final String jd = "jd";
    public static final String douyu = "douyu";
	public static final String mzwonline = "mzwonline";
	public static final String ppzhushou = "ppzhushou";
	public static final String zhuoyi = "zhuoyi";
	public static final String yiwan = "yiwan";
	public static final String kugou = "kugou";
	public static final String aigame = "aigame";
	public static final String vivo= "vivo";
	public static final String jiuxiu = "9xiu";
	public static final String jusdk = "jusdk";
	public static final String woyouxintong = "woyouxintong";
	public static final String huiyou = "huiyou";
	public static final String papa = "papa";
	public static final String muzhiwan = "muzhiwan";
	public static final String alipayweb = "alipayweb";
	public static final String anzhi = "anzhi";
	public static final String MaoPao = "maopao";
	public static final String pyw = "pyw";
	public static final String letv = "letv";
	public static final String huabeidianhua = "huabeidianhua";
	public static final String woStore = "woStore";
	
	public static final String qihoo="360";
	public static final String qihoodj="360dj";
	public static final String qihoosy="360sy";
	
	/**
	 * Both values contain '_', so the same three-part rule applies as for the midanji_ variants
	 * above.
	 */
	public static final String ysdkqq = "ysdk_qq";
	public static final String ysdkwx = "ysdk_wx";
	
	public static final String YDJD = "YDJD";
	public static final String YDJDDanji = "YDJDDanji";//移动游戏手游SDK
	
	public static final String YDJDMain = "YDJDMain";//移动游戏手游SDK

	
	public static final String wifikey = "wifikey";
	public static final String yunos = "yunos";
	public static final String momo = "momo";
	public static final String meitu = "meitu";
    public static final String midas = "Midas";
    public static final String uc = "uc";
	public static final String ucdj = "ucdanji";
	public static final String vivoad = "vivoad";
	public static final String pps = "pps";
    public static final String mipush = "mipush";
    public static final String jpush = "jpush";
    public static final String xgpush = "xgpush";
    public static final String baidupush = "baidupush";

    public static final String jinri="jinri";
    public static final String m57k="57k";
    /**
     * Shares its string value with the next constant, so a comparison against either name matches
     * the same token.
     */
    public static final String ydmm = "weakChinaMobile";
    public static final String weakChinaMobile = "weakChinaMobile";
    public static final String lizi = "lizi";
    public static final String baiduloc = "baiduloc";

    
    public static final String sanxing = "sanxing";

    public static final String weixinWeile= "weixinWeile";

    public static final String jinwan = "jinwan";

    public static final String hejiaoyu = "hejiaoyu";
    public static final String baiduad = "baiduad";
    public static final String chuchu = "chuchu";
    public static final String kuyumore = "kuyumore";
    public static final String smspay="SMSPay";
    public static final String duoku="duoku";
    public static final String bdgame="bdgame"; //百度游戏
    public static final String sogou="sogou";
    public static final String unionpay="unionpay"; //银联
    public static final String adjustad="adjustad";
    public static final String alipay="alipay";
    public static final String alipayFree = "alipayFree";
    public static final String facebook="facebook";
    public static final String tencentad="tencentad";
    public static final String googlePlay="googleplay";
    public static final String kuaiwan="kuaiwan";
    public static final String wannew="wannew";
    public static final String coolpad="coolpad";
    public static final String QTLD="qtld";
    public static final String apkplug="apkplug";
    public static final String eoe="eoe";
    public static final String youku="youku";
    public static final String lenovo="lenovo";

    public static final String mi="mi";
    public static final String htc="htc";
    public static final String huaWei="huawei";
    public static final String migu = "migu";
    public static final String huaweidj="huaweidj";
    public static final String migupay="migupay";
    public static final String miguqipai = "miguqipai";
    public static final String oppoad = "oppoad";
    
    public static final String m4399 = "4399";
    public static final String mumayi = "mumayi";
    public static final String m16wifi = "16wifi";
	public static final String changba = "changba";
    public static final String dianyou = "dianyou";
	public static final String m4399wy = "4399wy";
    public static final String gameService = "gameService";
    public static final String lenovodj="lenovodj";
    public static final String JinLi="jinli";//金立单机游戏
    public static final String lianzhongOppo = "lianzhongOppo";  //联众
    public static final String lianzhongVivo = "lianzhongVivo";  //联众
    public static final String JinRiTouTiao = "jinritoutiao";  //今日头条
    public static final String JinLiOnline = "jinlionline";
    public static final String vivounion4240 = "vivounion4240";  //Vivo
    public static final String nubia= "nubia";  //nubia
    public static final String zhangyue= "zhangyue";
	public static final String ysdk = "ysdk";  //应用宝	
	public static final String ysdk841 = "ysdk841"; 
	public static final String nearme="nearme";
	public static final String MeizuDanji="meizudj";
	public static final String Meizu="meizu";
    public static final String DouMeng = "doumeng";
    public static final String liebao = "liebao";   //猎豹
    public static final String EFT = "EFT";


    
    /**
     * The raw ID as given to the constructor or to setClientId; only the constructor runs parse on
     * it.
     */
    String clientId;

    /**
     * Taken from the first and second dot-separated parts of the third underscore segment, each
     * split on commas. An empty part gives a one-element array holding an empty string, not an
     * empty array.
     */
    String [] loginType;
    String [] payType;
    /**
     * special, mainChannel and subChannel are the remaining three dot-separated parts, stored
     * without further splitting.
     */
    String special;
    String mainChannel;
    String subChannel;

    /**
     * The first and second underscore segments. They are assigned before the five-part check, so
     * if that check fails they hold values while the SDK fields stay null.
     */
    String sys;
    String version;

    /**
     * A null clientId throws NullPointerException at the first split in parse. A malformed one is
     * only logged, which leaves the object partly or fully unset.
     */
    public AlriTraClientID(String clientId){
        this.clientId = clientId;
        parse();
    }
    /**
     * Example: "Android_3.7_tyGuest,tyAccount.alipay,weixinPay.none.main.sub" splits on '_' into
     * three parts, giving sys "Android" and version "3.7". Only the third part is split on '.', so
     * dots in the version are allowed. It gives five parts: loginType [tyGuest, tyAccount],
     * payType [alipay, weixinPay], special "none", mainChannel "main" and subChannel "sub".
     */
    void parse(){
        // split drops trailing empty strings, so an ID ending in '_' has fewer than three parts.
        // It is rejected, as is any ID that has an underscore inside a value.
        String [] ps = clientId.split("_");
        if(ps.length!=3){
            SDKLog.e("ClientID Format Err!!!");
        }else{
            sys = ps[0];
            version = ps[1];
            // The dot is escaped because split takes a regular expression, in which a bare '.'
            // matches every character. A trailing empty part, as in an ID ending in '.', is
            // dropped here too and fails the count of five.
            String [] sdks = ps[2].split("\\.");
            if(sdks.length!=5){
                SDKLog.e("ClientID Format Err!!!");
                // Returns without clearing sys and version, which were already assigned above.
                return;
            }
            loginType = sdks[0].split(",");
            payType = sdks[1].split(",");
            special = sdks[2];
            mainChannel = sdks[3];
            subChannel = sdks[4];
        }
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * Replaces only the string. parse is not rerun, so every parsed field keeps the value taken
     * from the old ID.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String[] getLoginType() {
        return loginType;
    }

    /**
     * Stores the caller's array reference itself, so later writes to that array show through
     * getLoginType.
     */
    public void setLoginType(String[] loginType) {
        this.loginType = loginType;
    }

    public String[] getPayType() {
        return payType;
    }

    public void setPayType(String[] payType) {
        this.payType = payType;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getMainChannel() {
        return mainChannel;
    }

    public void setMainChannel(String mainChannel) {
        this.mainChannel = mainChannel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public String getSys() {
        return sys;
    }

    public void setSys(String sys) {
        this.sys = sys;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
