// Stand-in for okrx2 (com.lzy.okrx2.adapter.ObservableResponse), not served: runs a request when subscribed and
// emits its one Response, or onError on a network failure; disposing cancels the call.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Request<T, ? extends Request> request) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        request.cancel();
                    }
                });
                Response<T> response;
                try {
                    response = request.execute();
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                    return;
                }
                emitter.onNext(response);
                emitter.onComplete();
            }
        });
    }
}
