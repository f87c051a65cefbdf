package com.drabevik.tongxueyunxiao.model.net;

/**
 * Base of the reply classes; used on its own where a call's reply body is not read.
 */
public class NetworkResponse {
}
