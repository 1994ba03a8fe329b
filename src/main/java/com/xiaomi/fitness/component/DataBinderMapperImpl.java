package com.xiaomi.fitness.component;

/**
 * This module maps no layouts itself: the same empty mapper as com.xiaomi.fitness.common's, found by name.
 */
public class DataBinderMapperImpl extends com.xiaomi.fitness.common.DataBinderMapperImpl {
}
