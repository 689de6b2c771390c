package com.galvovex.hsdt.core.home.bean;

/**
 * 公告列表 reply. Only HomeNoticeActivity names its ResultBean, as the element type of an unused list.
 */
public class GetnoticeListByParamBean {

    public static class ResultBean {
    }
}
