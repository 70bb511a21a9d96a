package com.brirolor.mvp;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters: holds its view weakly; {@link #getView} is null before attachView or once the view is gone.
 */
public class MvpBasePresenter<V> {
    protected final String TAG = getClass().getSimpleName();
    private WeakReference<V> mView;

    public void attachView(V view) {
        mView = new WeakReference<>(view);
    }

    public V getView() {
        return mView == null ? null : mView.get();
    }
}
