/*
 * Subscriber base for BaseBean responses; the next and error handlers are empty, and subclasses
 * must supply onCallback.
 */
package com.zenlator.api.api;

import com.zenlator.api.model.BaseBean;

abstract class WearSubScriber<T extends BaseBean> extends SimpleSubscriber<T> {

    @Override
    protected void _onNext(T t) {

    }

    @Override
    protected void _onError(String e) {

    }

    abstract void onCallback(T t);
}
