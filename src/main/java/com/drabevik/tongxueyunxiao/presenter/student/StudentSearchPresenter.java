package com.drabevik.tongxueyunxiao.presenter.student;

/**
 * An empty interface; it declares no methods to implement.
 */
public interface StudentSearchPresenter {
}
