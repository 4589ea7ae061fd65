/*
 * Holds int constants in nested classes named like the resource groups of an Android R class: two
 * drawable values, a large string group, and empty style, attr and anim groups. Every field is a
 * compile-time constant, so Java copies its value into each class that references it. A changed
 * value therefore reaches only code recompiled against this class. No int appears twice, and
 * within string, declaration order does not follow numeric order, so a clash cannot be ruled out
 * by reading neighbouring lines alone.
 */
package com.alritra.main;

public final class IR {
    /**
     * style, attr and anim declare no fields, so any reference such as IR.style.x fails to
     * compile.
     */
    public static final class style {
    }

    public static final class attr {
    }

    public static final class anim {
    }
    
	
    /**
     * icon matches the name R.drawable.icon used in AlarmReceiver, but that code reads the
     * imported R class and not this one, so changing the value here does not affect it.
     */
    public static final class drawable {
        
        public static final int icon = 0x7f020058;
        public static final int splash_alritra = 0x7f0200c9;
    }
    
    /**
     * All 150 constants of this group are declared inside this class, up to the closing brace
     * after startup.
     */
    public static final class string {
        public static final int TY_secretKey = 0x7f07005f;
        public static final int TYMLD_secretKey = 0x7f07005e;
        public static final int TXWBAPPKEY = 0x7f070043;
        public static final int TXWBAPPSecret = 0x7f070044;
        public static final int TXWBAPPURL = 0x7f070045;
        public static final int WBAPPKEY = 0x7f070040;
        public static final int WBAPPSecret = 0x7f070041;
        public static final int WBAPPURL = 0x7f070042;
        public static final int WXAPPID = 0x7f07003e;
        public static final int WXAPPKEY = 0x7f07003f;
        public static final int aipay_appID = 0x7f07004b;
        public static final int aipay_appKey = 0x7f07004c;
        public static final int app_name = 0x7f07003c;
        public static final int version = 0x7f07003d;
        public static final int banner_posId = 0x7f0700ab;
        public static final int chinaMobile_appID = 0x7f07004d;
        public static final int chinaMobile_appKey = 0x7f07004e;
        public static final int chinaMobile_secretKey = 0x7f07004f;
        public static final int chinaMobile_tuyou_appID = 0x7f070050;
        public static final int chinaMobile_tuyou_appKey = 0x7f070051;
        public static final int chinaMobile_tuyou_secretKey = 0x7f070052;
        public static final int chinaUnicom_appID = 0x7f070053;
        /**
         * cpid is declared before prmCode but holds the larger value, one of several places where
         * declaration order and value differ.
         */
        public static final int chinaUnicom_cpid = 0x7f070055;
        public static final int chinaUnicom_prmCode = 0x7f070054;
        public static final int chinaUnicom_company = 0x7f070056;
        public static final int chinaUnicom_telephone = 0x7f070057;
        public static final int chinaUnicom_gameName = 0x7f070058;
        public static final int weakChinaMobile_appID = 0x7f070059;
        public static final int weakChinaMobile_appKey = 0x7f07005a;
        public static final int localversion = 0x7f070079;
        public static final int uninstall_url = 0x7f070083;
        public static final int woStore_appID = 0x7f070084;
        public static final int woStore_cpCode = 0x7f070085;
        public static final int woStore_cpId = 0x7f070086;
        public static final int woStore_company = 0x7f070087;
        public static final int woStore_telephone = 0x7f070088;
        public static final int woStore_gameName = 0x7f070089;
        public static final int woStore_channelId = 0x7f07008a;
        public static final int yyh_appID = 0x7f07005b;
        public static final int yyh_chnid = 0x7f07005c;
        public static final int xiaomi_appID = 0x7f070090;
        public static final int xiaomi_appKey = 0x7f070091;
        public static final int xiaomidanji_appID = 0x7f07008e;
        public static final int xiaomidanji_appKey = 0x7f07008f;
        public static final int nearme_appId = 0x7f07008b;
        public static final int nearme_appKey = 0x7f07008c;
        /**
         * The nearme values sit just below the xiaomidanji and xiaomi values, though they are
         * declared after them.
         */
        public static final int nearme_appSecret =0x7f07008d;
    
        public static final int jd_appKey = 0x7f07005d;
        public static final int laohu_secretKey = 0x7f070060;
        public static final int laohu_URL = 0x7f070061;
        
        public static final int momo_appKey = 0x7f070062;
        public static final int momo_appSecriet = 0x7f070063;
        public static final int feixin_appId = 0x7f070066;
        public static final int feixin_appKey = 0x7f070067;
        public static final int newYinHe_appID = 0x7f070068;
        public static final int newYinHe_clientID = 0x7f070069;
        public static final int uc_appId = 0x7f070064;
        public static final int uc_cpId = 0x7f070065;
        public static final int lenovo_appID = 0x7f070048;
        public static final int lenovo_appKey = 0x7f070049;
        public static final int lenovodanji_appID = 0x7f07004a;
        public static final int wannew_appID = 0x7f070046;
        public static final int wannew_secretKey = 0x7f070047;
        public static final int YiSdkPay_appID = 0x7f0700a1;
        public static final int YiSdkPay_merID = 0x7f0700a2;
        public static final int YiSdkPay_channel = 0x7f0700a3;
        public static final int vivo_appId = 0x7f0700a0;
        public static final int mz_appId = 0x7f0700a4;
        public static final int mz_appKey = 0x7f0700a5;
        public static final int yy_appId = 0x7f0700a8;
        public static final int yy_appKey = 0x7f0700a9;
        public static final int tencent_appId = 0x7f0700aa;
        /**
         * These two continue the sequence begun by banner_posId, which is declared far above.
         */
        public static final int interstitial_posId = 0x7f0700ac;
        public static final int native_express_posId = 0x7f0700ad;
        public static final int ysdk_appId = 0x7f0700ae;
        public static final int ysdk_qq_appId = 0x7f0700af;
        public static final int ysdk_wx_appId = 0x7f0700b0;
        public static final int ysdk_model = 0x7f0700b1;
        public static final int ty_server_url = 0x7f0700b2;
        public static final int forceExit = 0x7f0700b3;
        public static final int hideLocalAccount = 0x7f0700b4;
        public static final int alritra_third_exit= 0x7f0700b5;
        public static final int alritra_all_sdk = 0x7f0700b6;
        public static final int alritra_login_sdk= 0x7f0700b7;
        public static final int alritra_thirdLogin = 0x7f0700b8;
        public static final int alritra_pay_sdk = 0x7f0700b9;
        public static final int alritra_product= 0x7f0700ba;
        public static final int alritra_main_channel = 0x7f0700bb;
        public static final int alritra_sub_channel = 0x7f0700bc;
        /**
         * Declared between sub_channel and version_number, yet its value is larger than both.
         */
        public static final int alritra_clientId = 0x7f0700c1;
        public static final int alritra_version_number = 0x7f0700bd;
        public static final int alritra_build_number = 0x7f0700be;
        public static final int alritra_appId = 0x7f0700bf;
        public static final int alritra_appKey = 0x7f0700c0;
        public static final int alritra_packageName = 0x7f0700c2;
        public static final int alritra_gameName = 0x7f0700c3;
        public static final int alritra_subGameName = 0x7f0700c4;
        public static final int alritra_channelName = 0x7f0700c5;
        public static final int alritra_versionName = 0x7f0700c6;
        public static final int single_login = 0x7f0700c7;
        public static final int protocol_url = 0x7f0700c8;
        /**
         * pay_properties and third_properties are declared in the opposite order to their values.
         */
        public static final int alritra_pay_properties = 0x7f0700ca;
        public static final int alritra_third_properties = 0x7f0700c9;
        public static final int third_with_single = 0x7f0700cb;
        public static final int alritra_login_tips = 0x7f0700cc;
        public static final int alritra_passwd_login = 0x7f0700cd;
        public static final int screen_orientation = 0x7f0700ce;
        public static final int alritra_cloudId = 0x7f0700cf;

    /**
     * From here to startup, the indentation drops to the level of the string class itself. The
     * fields are still members of IR.string, because that class's closing brace comes only after
     * startup.
     */
    public static final int alritra_gameId = 0x7f0700d0;

    public static final int alritra_login_lotteries = 0x7f0700d1;

    /**
     * The duoku, huaWei, youku and zhangyue groups are declared here, although their values fall
     * between those of the xiaomi constants and vivo_appId above.
     */
    public static final int duoku_gameID = 0x7f070092;

    public static final int duoku_ProductKey = 0x7f070093;

    public static final int duoku_secret = 0x7f070094;

    public static final int JRTT_clientId = 0x7f0700a6;

    public static final int JRTT_clientSecret = 0x7f0700a7;

    public static final int huaWei_appId = 0x7f070095;

    public static final int huaWei_appKey = 0x7f070096;

    public static final int huaWei_payId = 0x7f070097;

    public static final int youku_appKey = 0x7f070098;

    public static final int youku_payKey = 0x7f070099;

    public static final int youku_appId = 0x7f07009a;

    public static final int zhangyue_appId = 0x7f07009d;

    public static final int zhangyue_merId = 0x7f07009e;

    public static final int zhangyue_privateKey = 0x7f07009f;

    public static final int slogen1 = 0x7f07006b;

    public static final int slogen2 = 0x7f07006c;

    public static final int slogen3 = 0x7f07006d;

    public static final int slogen4 = 0x7f07006e;

    public static final int net_error_tip = 0x7f07006f;

    public static final int datacache = 0x7f070070;

    public static final int pps_appId = 0x7f07009b;

    public static final int pps_appKey = 0x7f07009c;

    /**
     * smbusinesscode, smfillincode and smgamecode are also listed out of value order.
     */
    public static final int smbusinesscode = 0x7f070072;

    public static final int smfillincode = 0x7f070074;

    public static final int smgamecode = 0x7f070073;

    public static final int smphonenumber = 0x7f070075;

    public static final int smtop2 = 0x7f070071;

    public static final int hello_world = 0x7f070076;

    public static final int menu_settings = 0x7f070077;

    public static final int title_activity_qqstart = 0x7f070078;

    public static final int crashtitle = 0x7f07007a;

    public static final int crashed = 0x7f07007b;

    public static final int report = 0x7f07007c;

    public static final int close = 0x7f07007d;

    public static final int clear_state = 0x7f07007e;

    public static final int getting_log = 0x7f07007f;

    public static final int starting_email = 0x7f070080;

    public static final int get_log_failed = 0x7f070081;

    public static final int noservice = 0x7f070082;

    /**
     * startup holds the lowest value of this trailing run, even though it is declared last.
     */
    public static final int startup = 0x7f07006a;


    }
}
