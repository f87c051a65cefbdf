package com.drabevik.tongxueyunxiao.model.entity;

/**
 * A staff member; it only types MarketDataActivity's staffList, which nothing reads.
 */
public class Staff {
}
