/*
 * Callbacks that receive a list of Adviser entries and a no-argument success signal after
 * allocation.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.entity.Adviser;

import java.util.List;

public interface AllocateDetailView extends MvpView {

    void getAdviser(List<Adviser> adviserList);
    void allocateSucc();
}
