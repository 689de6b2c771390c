package com.galvovex.hsdt.core.me.b;

/**
 * 车牌绑定/更换 request (parkingLot/bindingLicensePlate, parkingLot/changeLicensePlate).
 * Signed text: car_number=..&user_id=..
 */
public class BindingLicensePlateb {

    private String user_id; //用户编号
    private String car_number; //车牌号
    private String token; //签名

    public BindingLicensePlateb(String user_id, String car_number, String token) {
        this.user_id = user_id;
        this.car_number = car_number;
        this.token = token;
    }
}
