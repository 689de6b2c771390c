package com.galvovex.hsdt.core.home.b;

/**
 * 起点终点查询B
 */

public class FirstAndLastQueryb {
}
