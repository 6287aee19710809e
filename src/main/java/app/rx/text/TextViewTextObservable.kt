package app.rx.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.base.TextChangeObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

/**
 * Each subscription registers its own watcher on textView.
 */
internal class TextViewTextObservable(val textView: TextView) : TextChangeObservable<CharSequence>() {
    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextViewTextObservable.TextChangeListener(this.textView, observer)
        // The listener goes to observer.onSubscribe before it is registered as a watcher, so no
        // text change can reach the observer before that call.
        observer.onSubscribe(listener)
        this.textView.addTextChangedListener(listener as TextWatcher)
    }

    class TextChangeListener(private val textView: TextView, private val observer: Observer<in CharSequence>) : MainThreadDisposable(), TextWatcher {
        override fun onDispose() {
            // Unregisters this watcher, so later text changes are no longer forwarded.
            this.textView.removeTextChangedListener(this as TextWatcher)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Text is forwarded only while not disposed. beforeTextChanged and
            // afterTextChanged emit nothing.
            if (!this.isDisposed) {
                this.observer.onNext(s)
            }

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
}

/**
 * The text of this view now and after each change.
 */
fun TextView.textChanges(): TextChangeObservable<CharSequence> = TextViewTextObservable(this)
