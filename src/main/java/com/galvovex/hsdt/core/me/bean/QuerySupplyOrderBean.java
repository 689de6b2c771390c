/*
 * Reply to the top-up order query: the total still owed, the id of the order that settles it, and
 * the list of unpaid orders behind that total. The nested item class describes each unpaid order.
 * Everything is string-typed and set through plain setters, so no amount is summed or checked
 * here.
 */
package com.galvovex.hsdt.core.me.bean;

import java.util.List;

/**
 * 待补款订单 reply (querySupplyOrder rtData): the sum to pay, the make-up order id and the unpaid orders.
 */
public class QuerySupplyOrderBean {

    /**
     * Total to pay as text; no method here checks it against the sum of the unpay_money values in
     * the list.
     */
    private String need_pay_money;
    /**
     * Id of the single make-up order used to pay the total at once.
     */
    private String supply_order_id;
    /**
     * Stays null until a setter or deserializer fills it, so callers must check for null before
     * iterating and treat an empty list as nothing owed.
     */
    private List<UnpayOrderListBean> unpay_order_list;

    public String getNeed_pay_money() {
        return need_pay_money;
    }

    public void setNeed_pay_money(String need_pay_money) {
        this.need_pay_money = need_pay_money;
    }

    public String getSupply_order_id() {
        return supply_order_id;
    }

    public void setSupply_order_id(String supply_order_id) {
        this.supply_order_id = supply_order_id;
    }

    public List<UnpayOrderListBean> getUnpay_order_list() {
        return unpay_order_list;
    }

    public void setUnpay_order_list(List<UnpayOrderListBean> unpay_order_list) {
        this.unpay_order_list = unpay_order_list;
    }

    /**
     * Declared static, so an item can be created without an enclosing reply object, which
     * reflective deserializers and callers need.
     */
    public static class UnpayOrderListBean {

        private String order_id;
        /**
         * Unpaid part of this order in fen, as text.
         */
        private String unpay_money;
        private String order_type; //2 乘车码, 3 公交
        private String pay_type; //4001/2001/3001
        /**
         * Order time text stored as received.
         */
        private String order_time;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getUnpay_money() {
            return unpay_money;
        }

        public void setUnpay_money(String unpay_money) {
            this.unpay_money = unpay_money;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }
    }
}
