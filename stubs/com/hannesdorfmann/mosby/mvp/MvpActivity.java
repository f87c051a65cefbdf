// Replacement for com.hannesdorfmann.mosby.mvp.MvpActivity of the modified Mosby the app was built on (not served; see README, stubs/)
package com.hannesdorfmann.mosby.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.picker.library.ViewDialog;

import butterknife.ButterKnife;

/**
 * Activity with a presenter: createPresenter() runs in onCreate and the presenter stays attached
 * until onDestroy. Views are bound (ButterKnife) whenever a content view is set, and the title bar
 * of the layout (R.id.tvNavTitle, R.id.ibNavBack) is served by setNavTitle and the back button.
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements MvpView {

    protected P presenter;

    protected Context mContext;

    /**
     * Loading dialog of the screens that show one (showLoadingDialog), created by them on first use.
     */
    protected ViewDialog mDialog;
    protected View mDialogView;
    protected TextView mTvDialogInfo;

    @NonNull
    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Subclasses call the presenter right after super.onCreate, so it is attached here.
        presenter = createPresenter();
        presenter.attachView(getMvpView());
    }

    @SuppressWarnings("unchecked")
    protected V getMvpView() {
        return (V) this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.ibNavBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // after the default back, so a screen that binds its own click on the view keeps it
        ButterKnife.bind(this);
    }

    protected void setNavTitle(String title) {
        ((TextView) findViewById(R.id.tvNavTitle)).setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
        ButterKnife.unbind(this);
    }
}
