/*
 * Runtime-retained field annotation naming up to two service classes, Service and Service2, each
 * defaulting to BaseService.
 */
package com.obdaza.anotation;

import com.obdaza.service.BaseService;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注入服务
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MyMvc {
	Class Service() default BaseService.class;
	Class Service2() default BaseService.class;
}
