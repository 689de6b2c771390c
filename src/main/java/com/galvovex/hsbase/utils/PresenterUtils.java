/*
 * Reflection helpers BaseFragment uses to build its presenter and find its layout id.
 */
package com.galvovex.hsbase.utils;

import com.galvovex.hsbase.annotation.ContentView;
import com.galvovex.hsbase.ui.BaseUi;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class PresenterUtils {
    public static <P> P initPresenter(BaseUi ui) {
        Class<?> c = ui.getClass();
        // Only the direct superclass is read. For A extends BaseFragment<MyPresenter> this yields
        // MyPresenter, but a class extending A sees a plain Class and gets null.
        if (!(c.getGenericSuperclass() instanceof ParameterizedType))  return null;
        ParameterizedType type = (ParameterizedType) c.getGenericSuperclass();
        if (type == null) return null;
        Type[] ps = type.getActualTypeArguments();
        if (ps == null || ps.length == 0) return null;
        Class<P> clazz = (Class<P>) ps[0];
        try {
            // Needs a public no-argument constructor. A missing one, or a constructor that throws,
            // yields null instead of an exception.
            Constructor constructor = clazz.getConstructor();
            return (P) constructor.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getLayoutId(BaseUi ui) {
        Class<?> c = ui.getClass();
        // Without the annotation the layout id is 0.
        if (!c.isAnnotationPresent(ContentView.class)) // 判断是否包含注解
            return 0;
        ContentView contentView = c.getAnnotation(ContentView.class); // 获得类的注解
        return contentView.value(); // 获取注解的值，也就是activity的布局
    }
}
