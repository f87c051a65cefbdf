package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 跟进日志中"销售进度"一项的变更（Diffs 的一部分）。The app shows only the log's text, so no part of
 * this change is read.
 */
public class SaleProcess {
}
