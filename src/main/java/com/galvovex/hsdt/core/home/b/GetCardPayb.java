package com.galvovex.hsdt.core.home.b;

/*有卡客户账户收费请求B*/
public class GetCardPayb {
}
