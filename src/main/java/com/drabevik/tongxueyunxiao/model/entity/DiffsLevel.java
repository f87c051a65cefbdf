package com.drabevik.tongxueyunxiao.model.entity;

/**
 * 跟进日志中"意向等级"一项的变更（Diffs 的一部分）。The app shows only the log's text, so no part of
 * this change is read.
 */
public class DiffsLevel {
}
