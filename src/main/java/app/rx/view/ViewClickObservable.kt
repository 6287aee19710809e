/*
 * Turns clicks on a View into an Observable of Unit that emits one item per click. Subscribing
 * sets a listener that also serves as the subscription's disposable, and disposing clears the
 * view's click listener. A view holds one click listener, so a later subscription replaces an
 * earlier one.
 */
package app.rx.view

import android.view.View
import com.jakewharton.rxbinding4.internal.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class ViewClickObservable( val view: View):Observable<Unit>(){
    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, checkMainThread fails and no listener is set.
        if (!checkMainThread(observer)){
            return
        }
        val listener=ViewClickListener(view,observer)
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }
    class ViewClickListener(val view: View,val observer: Observer<in Unit>):MainThreadDisposable(),View.OnClickListener{
        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed){
                observer.onNext(Unit)
            }
        }

    }

}

fun View.clicks(): Observable<Unit> = ViewClickObservable(this)
