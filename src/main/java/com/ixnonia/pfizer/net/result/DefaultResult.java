package com.ixnonia.pfizer.net.result;

/**
 * 默认返回结果集
 */
public class DefaultResult {
}
