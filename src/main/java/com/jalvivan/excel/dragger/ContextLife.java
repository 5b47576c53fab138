/*
 * Runtime-retained Dagger qualifier: two bindings of the same type are told apart by this
 * annotation and its value string.
 */
package com.jalvivan.excel.dragger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * @Description: Context注入规范 自定义限定符组件,使 Dagger2 可以找到匹配的实例
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ContextLife {
    String value() default "Application";
}
