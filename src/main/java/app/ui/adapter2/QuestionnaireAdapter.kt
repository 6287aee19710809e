/*
 * Shows questionnaire questions as choice rows or fill-in rows, stores answers in the
 * QuestionAnswer items, and gathers the answered ones for submission. questionType decides both
 * the view type and the binding: 1 is single choice with radio buttons, 2 is multiple choice with
 * checkboxes, and 3 is a text field. Any other type throws when its holder is created.
 * onOptionChecked writes a choice into the item, recomputes whether that question is answered, and
 * reports the overall progress to answerListener.
 */
package app.ui.adapter2

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.HeaderFooterAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.QuestionnaireContent

class QuestionnaireAdapter :
    HeaderFooterAdapter<QuestionnaireContent.QuestionAnswer, RecyclerView.ViewHolder>() {

    /**
     * The first argument receives isAnyAnswered() and the second receives isAllAnswered().
     */
    var answerListener: ((isPartialAnswered : Boolean, isNoEmptyAnswered : Boolean) -> Unit)? = null

    /**
     * On an empty list this returns true, while isAnyAnswered returns false.
     */
    fun isAllAnswered() = items.all { it.isAnswered }

    fun isAnyAnswered() = items.any { it.isAnswered }

    /**
     * Keeps only answered items, in list order, and builds each answer with transToCommitAnswer.
     */
    fun getCommitContents(): List<QuestionnaireContent.CommitQAContent> {
        return items.filter { it.isAnswered }
            .map {
                QuestionnaireContent.CommitQAContent().apply {
                    questionCode = it.questionCode
                    questionType = it.questionType
                    answer = it.transToCommitAnswer()
                }
            }
    }

    /**
     * Using the question type as the view type keeps choice holders and fill holders from being
     * recycled into each other's rows.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).questionType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The choice layout is the default holder, and it is swapped for the fill layout when the
        // type is 3.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.adapter_question_answer_choice, parent, false)
        var holder = ChoiceViewHolder(layout) as RecyclerView.ViewHolder
        when(viewType) {
            1, 2 -> {
                // 单选or多选
            }
            3 -> {
                // 填空题
                val fillLayout = LayoutInflater.from(parent.context).inflate(R.layout.adapter_question_answer_fill, parent, false)
                holder = FillViewHolder(fillLayout)
            }
            else -> throw RuntimeException("layout resource not found")
        }
        return holder
    }

    /**
     * The casts below depend on the view type matching questionType, which getItemViewType
     * guarantees.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int, item: QuestionnaireContent.QuestionAnswer) {
        val context = holder.itemView.context
        when (item.questionType) {
            1, 2 -> {
                val itemGroup = holder.itemView as ViewGroup
                val choiceHolder = holder as ChoiceViewHolder
                choiceHolder.titleView.text = item.title
                // 单选
                val isSigleSelect = item.questionType == 1
                // Both containers are hidden first, so a recycled row shows only the one that fits
                // the current question.
                choiceHolder.radioGroup.visibility = View.GONE
                choiceHolder.checkBoxContainer.visibility = View.GONE
                if (isSigleSelect) {
                    choiceHolder.radioGroup.visibility = View.VISIBLE
                    // 单选
                    with(choiceHolder.radioGroup) {
                        // Buttons left from a previously bound question are removed, and the
                        // buttons are rebuilt from item.options.
                        removeAllViews()
                        item.options.forEach { option ->
                            val radioButton = LayoutInflater.from(context).inflate(R.layout.layout_question_answer_radio_button, itemGroup, false) as RadioButton
                            // The checked state is set before the listener is attached, so
                            // restoring it does not count as a user change.
                            radioButton.isChecked = option.isChoose
                            radioButton.setOnCheckedChangeListener(
                                SingleOptionCheckListener(option, this@QuestionnaireAdapter, context, itemGroup, item, holder))
                            radioButton.text = context.getString(R.string.questionnaire_options_2ph, option.id, option.text)
                            addView(radioButton)
                        }
                    }
                } else {
                    // 多选
                    with(choiceHolder.checkBoxContainer) {
                        visibility = View.VISIBLE
                        removeAllViews()
                        item.options.forEach { option ->
                            val checkBox = LayoutInflater.from(context).inflate(R.layout.layout_question_answer_check_box, itemGroup, false) as CheckBox
                            checkBox.isChecked = option.isChoose
                            checkBox.setOnCheckedChangeListener(
                                MultiOptionCheckListener(option, this@QuestionnaireAdapter, context, itemGroup, item, holder))
                            checkBox.text = context.getString(R.string.questionnaire_options_2ph, option.id, option.text)
                            addView(checkBox)
                        }
                    }
                }
            }
            3 -> {
                // 填空题
                val fillHolder = holder as FillViewHolder
                fillHolder.titleView.text = item.title
                // The previous watcher is detached before setText; otherwise restoring this item's
                // text would be written into the item the row showed before.
                fillHolder.answerWatcher?.let { fillHolder.answerEditText.removeTextChangedListener(it) }
                fillHolder.answerEditText.setText(item.answer)
                fillHolder.answerWatcher = AnswerTextWatcher(this, item).also { fillHolder.answerEditText.addTextChangedListener(it) }
            }
        }
    }

    /**
     * 选项的选中事件
     */
    fun onOptionChecked(choiceOption: QuestionnaireContent.QuestionAnswer.QuestionOption, isChecked: Boolean, answer: QuestionnaireContent.QuestionAnswer) {
        // A question counts as answered while any of its options is chosen, so unchecking the last
        // option marks it unanswered.
        choiceOption.isChoose = isChecked
        answer.isAnswered = answer.options.any { it.isChoose }
        // For example, with 3 questions and 1 answered, the listener gets (true, false).
        answerListener?.invoke(isAnyAnswered(), isAllAnswered())
    }

    class ChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ViewIds.adapter_qa_title_tv)
        val radioGroup: RadioGroup = itemView.findViewById(ViewIds.adapter_qa_option_radio_group)
        val checkBoxContainer: LinearLayout = itemView.findViewById(ViewIds.adapter_qa_multi_choice_parent)
    }

    class FillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ViewIds.adapter_qa_fill_title_tv)
        val answerEditText: EditText = itemView.findViewById(ViewIds.adapter_qa_fill_answer_et)
        /**
         * The watcher is kept so the next bind can remove it.
         */
        var answerWatcher: TextWatcher? = null
    }
}
