package com.symetor.framework.config;

/**
 * 地址配置
 */
public class CcbAddress {

	/** M站地址 */
	private static final String HOST_M_CCB_COM = "";

	/** 商店更新地址 */
	private static final String HOST_UPDATE_CCBSTORE = "http://store.bank.example";

	/** 云中间件地址 online*/
	private static final String ONLINE_CJWT = "";

	/** YinXin网址 */
	private static final String HOST_YINXIN_TRANSACTION = "";

	/** CCB地址 */
	private static String HOST_CCBCOM = "";

	/** MBS地址 */
	private static String HOST_MBS = "";

	/** EBS地址 */
	private static String HOST_EBS = "";

	/** 默认HOST_SECURITY 地址 */
	private static String HOST_SECURITY = "https://ea.bank.example:442";

	/** 默认HOST_SECURITY_TYPE 地址 */
	private static String HOST_SECURITY_TYPE = "/NCCB/CCBCommonTXRoute";

	/**
	 * Each element is one more than the character it stands for; turn it into text with getString.
	 */
	public static final int[] MBSBANKURL = {48, 100, 110, 100, 100, 99, 48, 116, 102, 115, 119, 109, 102, 117, 48, 100, 100, 99, 79, 102, 120, 68, 109, 106, 102, 111, 117};

	public static final int[] MBSBANKNEWURL = {48, 100, 110, 100, 100, 99, 48, 116, 102, 115, 119, 109, 102, 117, 48, 100, 100, 99, 79, 102, 120, 86, 74, 68, 109, 106, 102, 111, 117};

	public static String getHostSecurityType() {
		return HOST_SECURITY_TYPE;
	}

	/**
	 * These setters change process-wide static state, so every later caller sees the new value.
	 */
	public static void setHostSecurityType( String HOST_SECURITY_TYPE ) {
		CcbAddress.HOST_SECURITY_TYPE = HOST_SECURITY_TYPE;
	}

	public static String getHOST_MBS() {
		return HOST_MBS;
	}


	public static void setHOST_MBS( String HOST_MBS ) {
		CcbAddress.HOST_MBS = HOST_MBS;
	}

	public static String getHOST_EBS() {
		return HOST_EBS;
	}

	public static void setHOST_EBS( String HOST_EBS ) {
		CcbAddress.HOST_EBS = HOST_EBS;
	}

	public static String getHOST_CCBCOM() {
		return HOST_CCBCOM;
	}

	public static String getHostSecurity() {
		return HOST_SECURITY;
	}

	public static void setHostSecurity( String HOST_SECURITY ) {
		CcbAddress.HOST_SECURITY = HOST_SECURITY;
	}

	/*
	 * 把一个int数组转化成字串（每个值减1）；
	 */
	public static String getString( int[] bytes ) {
		if ( bytes != null && bytes.length > 0 ) {
			final StringBuffer sb = new StringBuffer();
			for ( int i : bytes ) {
				sb.append( ( char ) ( i - 0x0001 ) );
			}
			return sb.toString();
		} else {
			return "";
		}
	}

	/**
	 * 获取商店更新的HOST地址
	 */
	public static String getCcbStoreUpdateHost() {
		return HOST_UPDATE_CCBSTORE;
	}

	/**
	 * 获取M站HOST地址
	 */
	public static String getMCcbComHost() {
		return HOST_M_CCB_COM;
	}

	/**
	 * 获取云中间件URL
	 * @return
	 */
	public static String getOnlineCJWTUrl() {
		return ONLINE_CJWT;
	}

	/**
	 * 获取YinXin交易HOST地址
	 * @return
	 */
	public static String getYinXinTransactionHost() {
		return HOST_YINXIN_TRANSACTION;
	}

}
