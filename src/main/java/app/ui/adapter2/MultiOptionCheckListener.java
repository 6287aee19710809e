/*
 * Forwards each check change of a multiple-choice option to the questionnaire adapter with the
 * option and its question, so that all answer bookkeeping happens in
 * QuestionnaireAdapter.onOptionChecked.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.common.entity.QuestionnaireContent;

public final class MultiOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionnaireContent.QuestionAnswer.QuestionOption option;
    public final QuestionnaireAdapter host;
    public final QuestionnaireContent.QuestionAnswer answer;

    public MultiOptionCheckListener(QuestionnaireContent.QuestionAnswer.QuestionOption option, QuestionnaireAdapter host, Context context, ViewGroup parent, QuestionnaireContent.QuestionAnswer answer, RecyclerView.ViewHolder holder) {
        this.option = option;
        this.host = host;
        this.answer = answer;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Fires with false on uncheck as well as true on check, including changes made from code,
        // since CompoundButton reports every change of its checked state.
        this.host.onOptionChecked(this.option, isChecked, this.answer);
    }

}
