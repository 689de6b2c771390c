/*
 * JSON-mapped config: public fields are filled by name, and a missing adAppData stays null.
 */
package com.lanmevik.media.data;

/**
 * 广告配置数据（PandaMediaManager.YTAdMessageData）。
 */
public class YTJsonAdMessageModel {
    public AdAppData adAppData;

    public static class AdAppData {
        /** 是否允许广告 SDK 读取敏感数据（应用列表、定位、设备信息等） */
        public boolean appList;
    }
}
