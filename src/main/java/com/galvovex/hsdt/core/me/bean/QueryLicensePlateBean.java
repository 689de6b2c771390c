/*
 * Wraps a single car_number string that is set through the constructor or setCarNumber and read
 * back through getCarNumber.
 */
package com.galvovex.hsdt.core.me.bean;

public class QueryLicensePlateBean {
    String car_number;

    public String getCarNumber() {
        return car_number;
    }

    public void setCarNumber(String car_number) {
        this.car_number = car_number;
    }

    /**
     * This is the only constructor and it requires the value, so an instance cannot be created
     * without an argument.
     */
    public QueryLicensePlateBean(String car_number) {
        this.car_number = car_number;
    }

    @Override
    public String toString() {
        return "QueryLicensePlateBean{" +
                "car_number='" + car_number + '\'' +
                '}';
    }
}
