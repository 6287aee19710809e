/*
 * Base class for observables of a TextView's text that emit the current text when subscribed.
 * skipInitialValue gives a variant that reports only later changes. Subclasses supply
 * subscribeListener, which the skipping variant calls directly. The default path attaches
 * TextViewTextObservable's listener and then emits the text.
 */
package app.rx.base

import app.rx.text.TextViewTextObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class TextChangeObservable<T : Any> :Observable<T>(){
    inner class ChildTextObservable:Observable<T>(){
        override fun subscribeActual(observer: Observer<in T>) {
            subscribeListener(observer)
        }
    }
    abstract  fun subscribeListener(observer: Observer<in T>)

    fun skipInitialValue(): Observable<T> = ChildTextObservable()

    // Subscribes the text listener, then emits the current text as the first item
    override fun subscribeActual(observer: Observer<in T>) {
        val source=this as TextViewTextObservable
        val listener=TextViewTextObservable.TextChangeListener(source.textView, observer as Observer<CharSequence>)
        observer.onSubscribe(listener)
        source.textView.addTextChangedListener(listener)
        observer.onNext(source.textView.text as T)
    }
}
