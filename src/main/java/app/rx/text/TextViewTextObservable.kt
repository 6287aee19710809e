package app.rx.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.base.TextChangeObservable
import c.a.a.a.b_2
import c.a.a.b.k_2

/**
 * Each subscription registers its own watcher on textView.
 */
internal class TextViewTextObservable(private val textView: TextView) : TextChangeObservable<CharSequence>() {
    override fun subscribeActual(observer: k_2<in CharSequence>) {
        val listener = TextViewTextObservable.TextChangeListener(this.textView, observer)
        // The listener goes to observer.a before it is registered as a watcher, so no text change
        // can reach the observer before that call.
        observer.a(listener)
        this.textView.addTextChangedListener(listener as TextWatcher)
    }

    private class TextChangeListener(private val textView: TextView, private val observer: k_2<in CharSequence>) : b_2(), TextWatcher {
        override fun a() {
            // Unregisters this watcher, so later text changes are no longer forwarded.
            this.textView.removeTextChangedListener(this as TextWatcher)
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Text is forwarded only while c() returns false. beforeTextChanged and
            // afterTextChanged emit nothing.
            if (!this.c()) {
                this.observer.a(s)
            }

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
}
