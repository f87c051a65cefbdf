/*
 * Declares no methods of its own, so it adds nothing beyond Mosby's MvpView marker.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BirefingConsultantView extends MvpView {
}
