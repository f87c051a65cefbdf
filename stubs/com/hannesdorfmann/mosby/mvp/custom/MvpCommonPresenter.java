// Replacement for com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter of the modified Mosby the app was built on (not served; see README, stubs/)
package com.hannesdorfmann.mosby.mvp.custom;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * Presenter holding a Context (mCtx) for its models. While a view is attached it is registered on
 * the default EventBus, so its public onEvent(...) methods receive the models' events.
 */
public class MvpCommonPresenter<V extends MvpView> extends MvpBasePresenter<V> {

    protected Context mCtx;

    public MvpCommonPresenter(Context context) {
        mCtx = context;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // EventBus refuses a subscriber without onEvent methods; such presenters listen to nothing.
        if (hasOnEventMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasOnEventMethod() {
        for (Method method : getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                return true;
            }
        }
        return false;
    }
}
