package com.galvovex.hsdt.widget.search;

/**
 * 模糊搜索规则，交给 FuzzySearchBaseAdapter 保存（代码中只以 null 传入，未定义匹配方法）。
 */
public interface IFuzzySearchRule {
}
