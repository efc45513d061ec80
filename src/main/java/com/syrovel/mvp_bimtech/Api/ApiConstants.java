/*
 * Supplies the server base URL, which the netast.host system property can override.
 */
package com.syrovel.mvp_bimtech.Api;

/**
 * 映平台接口管理
 */
public class ApiConstants {
    public static final String NETAST_HOST = System.getProperty("netast.host", "http://203.0.113.10:8080");//項目服務器地址

}
