/*
 * Declares the callbacks a main screen receives: a list of CompanyAndStore entries, a change-store
 * signal that carries no data, and a CheckUpdateResponse.
 */
package com.drabevik.tongxueyunxiao.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.home.CheckUpdateResponse;
import com.drabevik.tongxueyunxiao.model.home.CompanyAndStore;

import java.util.List;

public interface MainView extends MvpView {

    void fetchStoreAndCompany(List<CompanyAndStore> companyAndStores);

    void changeStore();

    void haveNewApk(CheckUpdateResponse updateResponse);

}
