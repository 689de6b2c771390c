/*
 * Describes one tab in the home navigation: a title, a resource name, a selection flag, a type
 * string, a select type, a sort order and a name stored in intentnName. The fields are
 * package-private, so classes in this package can read and write them without the accessors. order
 * defaults to 0 and isSelseced to false.
 */
package com.galvovex.hsdt.core.home.bean;

/**
 * 这个是首页 的导航标题
 */

public class HomeMainConentTabBean {
    String title;
    /**
     * Has no getter or setter here, so it stays 0 unless code in the same package assigns it
     * directly. toString still prints it.
     */
    int resID;
    String resIDName;

    /**
     * Written by setSelseced and read by isSelseced. Starts false, so a new tab is unselected.
     */
    boolean isSelseced = false;

    /**
     * super_my_passage  超级 我的通行证
     * public_super       公共设施
     * super_triptools    出行工具
     * super_tripcenter    超级城市  超级出行
     * super_cityfacilities    超级城市   公共设施
     * super_citywelfare    超级城市   公益服务
     * super_convenienlife    欣市 居    超级生活
     * super_convenientservices    欣市通  超级生活
     * super_integralpoints    欣市通  积分商城
     */

    //HomeItemType
    String type;
    // DiscountState
    int selecttype;
    /**
     * Starts at 0, so tabs whose order is never set share the value 0.
     */
    int order = 0;

    String intentnName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setResIDName(String resIDName) {
        this.resIDName = resIDName;
    }

    public boolean isSelseced() {
        return isSelseced;
    }

    public void setSelseced(boolean selseced) {
        isSelseced = selseced;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getSelecttype() {
        return selecttype;
    }

    public void setSelecttype(int selecttype) {
        this.selecttype = selecttype;
    }

    public String getIntentnName() {
        return intentnName;
    }

    public void setIntentnName(String intentnName) {
        this.intentnName = intentnName;
    }

    public String getResIDName() {
        return resIDName;
    }

    @Override
    public String toString() {
        // Prints all eight fields. The int and boolean values appear without quotes.
        return "HomeMainConentTabBean{" +
                "title='" + title + '\'' +
                ", resID=" + resID +
                ", resIDName='" + resIDName + '\'' +
                ", isSelseced=" + isSelseced +
                ", type='" + type + '\'' +
                ", selecttype=" + selecttype +
                ", order=" + order +
                ", intentnName='" + intentnName + '\'' +
                '}';
    }
}
