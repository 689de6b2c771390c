package com.galvovex.hsdt.widget.xbanner;

import com.galvovex.hsbase.utils.NoDoubleClickListener;

/**
 * 防止快速点击（xbanner 包内的名字）：与 hsbase.utils.NoDoubleClickListener 契约相同，直接沿用它。
 */
public abstract class OnDoubleClickListener extends NoDoubleClickListener {
}
