/*
 * Keeps a questionnaire answer in step with an edit field: after each text change it stores the
 * text and the answered flag, then reports the adapter's overall answered state to its listener.
 */
package app.ui.adapter2;

import android.text.Editable;
import android.text.TextWatcher;

import com.renbeto.common.entity.QuestionnaireContent;

import org.jetbrains.annotations.Nullable;

public final class AnswerTextWatcher implements TextWatcher {
    public final QuestionnaireAdapter host;
    public final QuestionnaireContent.QuestionAnswer answer;

    public AnswerTextWatcher(QuestionnaireAdapter host, QuestionnaireContent.QuestionAnswer answer) {
        this.host = host;
        this.answer = answer;
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
        // Any non-empty text counts as answered, including whitespace only; null or empty text
        // clears the flag.
        this.answer.setAnswered(!(s == null || s.length() == 0));
        QuestionnaireContent.CommitQAContent target = this.answer;
        String str = (s == null || (str = s.toString()) == null) ? "" : str;
        target.setAnswer(str);
        // 通知答题状态变化
        kotlin.jvm.functions.Function2<Boolean, Boolean, kotlin.Unit> listener = host.getAnswerListener();
        if (listener != null) {
            // Arguments are (any answered, all answered), both worked out by the host after this
            // answer was updated.
            listener.invoke(host.isAnyAnswered(), host.isAllAnswered());
        }
    }

}
