// Replacement for com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity of the modified Mosby the app was built on (not served; see README, stubs/)
package com.hannesdorfmann.mosby.mvp.lce;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.tongxueyunxiao.R;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Activity switching between a loading view, a content view and an error view, found by the ids
 * R.id.loadingView, R.id.contentView and R.id.errorView once the content view is set. A tap on the
 * error view loads again.
 */
public abstract class MvpLceActivity<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpActivity<V, P> implements MvpLceView<M> {

    protected View loadingView;
    protected CV contentView;
    protected TextView errorView;

    @SuppressWarnings("unchecked")
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        loadingView = findViewById(R.id.loadingView);
        contentView = (CV) findViewById(R.id.contentView);
        errorView = (TextView) findViewById(R.id.errorView);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
    }

    /**
     * A pull-to-refresh load keeps the content on screen; any other load shows the loading view.
     */
    @Override
    public void showLoading(boolean pullToRefresh) {
        if (!pullToRefresh) {
            loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * After a pull-to-refresh the content stays and the message is toasted; otherwise the error
     * view shows it in place of the content.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        String msg = getErrorMessage(e, pullToRefresh);
        if (pullToRefresh) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            errorView.setText(msg);
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getMessage();
    }
}
