/*
 * Gives request listeners a base whose four lifecycle hooks do nothing until overridden, and
 * recovers at run time the class a subclass passes as T, which erasure keeps only in subclass
 * declarations.
 */
package com.jallalor.cly.sdk.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调
 *
 * @param <T>
 */
public abstract class Callback<T> implements ICallback<T> {

    @Override
    public void onStart() {

    }

    @Override
    public void onErro(Throwable e) {

    }

    @Override
    public void onNext(T model) {

    }

    @Override
    public void onComplete() {

    }

    /***
     * 拿到Generic的Class类,然后再用类名找到JavaBean来解析Json数据
     */
    public Class<T> getTypeArgumentClass() {
        Class clz = getClass();
        // Starts from the runtime class and climbs; a level whose first argument is a type
        // variable such as T is skipped, so an anonymous new Callback<User>(){} yields User and
        // Callback<List<User>> yields List.
        do {
            Type superclasstype = clz.getGenericSuperclass();
            if (superclasstype instanceof ParameterizedType) {
                ParameterizedType type = (ParameterizedType) superclasstype;
                Type[] types = type.getActualTypeArguments();
                if (types != null && types.length >= 1) {
                    Type arg = types[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return ((Class) arg);
                    }
                }
            }
            clz = clz.getSuperclass();
        } while (clz != null);
        System.out.println("###getTypeArgumentClass:" + getClass().getSimpleName());
        return null;
    }
}
