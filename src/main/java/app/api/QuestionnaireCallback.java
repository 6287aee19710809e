/*
 * View contract that delivers questionnaire content and a no-argument notice when the
 * questionnaire is done.
 */
package app.api;

import app.mvp.BaseView;
import com.renbeto.common.entity.QuestionnaireContent;

import org.jetbrains.annotations.NotNull;

public interface QuestionnaireCallback extends BaseView {
    void onQuestionnaireDone();

    void onQuestionnaire(@NotNull QuestionnaireContent content);
}
