package com.brivezo.rxnet.request;

/**
 * 用于http请求的请求者，
 * 比如，
 * <pre>
 *     1: 可以是缓存请求,从缓存数据中获取数据
 *     2: 也可以是网络请求
 * </pre>
 */
public abstract class AbsRequest {
}
