// Replacement for com.hannesdorfmann.mosby.mvp.MvpFragment of the modified Mosby the app was built on (not served; see README, stubs/)
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;

import butterknife.ButterKnife;

/**
 * Fragment with a presenter: the view is inflated from getLayoutRes() and bound (ButterKnife);
 * the presenter is created on the first onViewCreated (after onCreate, so arguments injected there
 * are available to createPresenter) and attached from onViewCreated to onDestroyView.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment
        implements MvpView {

    protected P presenter;

    @NonNull
    public abstract P createPresenter();

    public abstract int getLayoutRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        View back = view.findViewById(R.id.ibNavBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // after the default back, so a screen that binds its own click on the view keeps it
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(getMvpView());
    }

    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        return (V) this;
    }

    /**
     * Sets the title bar text (R.id.tvNavTitle) of this fragment's own layout, or of the host
     * activity's layout when the fragment has none (tab pages).
     */
    protected void setNavTitle(String title) {
        View navTitle = getView().findViewById(R.id.tvNavTitle);
        if (navTitle == null) {
            navTitle = getActivity().findViewById(R.id.tvNavTitle);
        }
        ((TextView) navTitle).setText(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(getRetainInstance());
        ButterKnife.unbind(this);
    }
}
