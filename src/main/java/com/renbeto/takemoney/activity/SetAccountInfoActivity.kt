/*
 * Edits the user's bank receiving account: name, phone, email, account number and IFSC code. The
 * form is filled from a BankCardInformation extra, and the data is sent to the presenter only when
 * every field matches its pattern. Text watchers reject a leading zero in the phone number, and
 * whitespace or extra '@' signs in the email, while the user types. On success, onLoaded shows a
 * toast, returns RESULT_OK and closes the screen. Cancel returns RESULT_OK only when the
 * withdraw-password flag was passed in as true.
 */
package com.renbeto.takemoney.activity

import util.ext.ImageLoader
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import app.settings.showToastRes
import app.ui.adapter.BaseActivity
import app.util.UserSession
import app.api.LoadCallback
import com.crownvip88.pro.R
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.BankCardInformation
import com.renbeto.common.entity.request.SetReceiveCashRequest
import com.renbeto.common.res.widget.SuperTextView
import com.renbeto.takemoney.mvp.presenter.EditBindBankCardPresenter
import com.google.android.material.textfield.TextInputEditText

@Presenter(presenterCls = EditBindBankCardPresenter::class)
class SetAccountInfoActivity : BaseActivity<LoadCallback, EditBindBankCardPresenter>(), LoadCallback {

    private lateinit var userNameEt: TextInputEditText
    private lateinit var phoneNumEt: TextInputEditText
    private lateinit var emailEt: TextInputEditText
    private lateinit var accountNumEt: TextInputEditText
    private lateinit var ifscCodeEt: TextInputEditText

    /**
     * This stays null when the extra is missing or has another type, and every field then starts
     * empty.
     */
    private var bankCardInfo: BankCardInformation? = null
    /**
     * The value is true by default. It becomes false only when the passed card reports that name
     * editing is disabled.
     */
    private var nameEditable = true
    /**
     * Read from the intent in initView; it decides the result code returned by the cancel button.
     */
    private var withdrawPasswordSet: Boolean = false

    //ifsc code正则
    private val ifscRegex = Regex("[a-zA-Z]{4}0[a-zA-Z0-9]{6}")

    //邮箱正则
    private val emailRegex = Regex("(\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*){1,30}")

    //手机号码
    private val phoneRegex = Regex("[1-9][0-9]{9}")

    //账号
    private val accountNumRegex = Regex("[0-9]{6,20}")

    //姓名
    private val nameRegex = Regex("[a-zA-Z]+([ ·]+[a-zA-Z]+){0,99}[ ·]*")

    /**
     * This is the LoadCallback success hook. It confirms the update, returns RESULT_OK to the
     * caller and finishes.
     */
    override fun onLoaded() {
        showToastRes(R.string.update_success)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun initView(contentView: View) {
        val bankCard = intent.getSerializableExtra("user_bank_card_info")
        withdrawPasswordSet = intent.getBooleanExtra("is_set_withdraw_password", withdrawPasswordSet)
        // The type check means a wrong-typed extra is ignored rather than cast.
        if (bankCard is BankCardInformation) {
            this.bankCardInfo = bankCard
            this.nameEditable = !bankCard.isDisableEditName()
        }
        // The lateinit fields must be assigned here before anything reads them, including the
        // watchers attached in afterViews. Otherwise Kotlin throws
        // UninitializedPropertyAccessException.
        with(this) {
            userNameEt = findViewById(R.id.activity_bind_bank_card_user_name_et)
            phoneNumEt = findViewById(R.id.activity_bind_bank_card_phone_num_et)
            emailEt = findViewById(R.id.activity_bind_bank_card_email_et)
            accountNumEt = findViewById(R.id.activity_bind_bank_card_account_num_et)
            ifscCodeEt = findViewById(R.id.activity_bind_bank_card_ifsc_code_et)
            ImageLoader.loadImage(this@SetAccountInfoActivity, "ic_account_bottom", findViewById<ImageView>(R.id.layout_support_account_type_icon_iv))
        }
        with(userNameEt) {
            // A disabled name field is still read and checked against nameRegex on save.
            isEnabled = nameEditable
            val realName = bankCardInfo?.userName
            // A null value gives an empty field, because TextView treats setText(null) as empty
            // text.
            setText(realName)
        }
        with(phoneNumEt) {
            val phoneNum = bankCardInfo?.phoneNumber
            setText(phoneNum)
        }
        with(emailEt) {
            val email = bankCardInfo?.email
            setText(email)
        }
        with(accountNumEt) {
            val accountNum = bankCardInfo?.bankCardNum
            setText(accountNum)
        }
        with(ifscCodeEt) {
            val ifscCode = bankCardInfo?.ifscCode
            setText(ifscCode)
        }

    }

    override fun afterViews() {
        findViewById<SuperTextView>(R.id.activity_bind_bank_card_cancel_tv).setOnClickListener(this)
        findViewById<SuperTextView>(R.id.activity_bind_bank_card_save_tv).setOnClickListener(this)
        phoneNumEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val s2 = s.toString()
                // A leading "0" clears the whole field, matching phoneRegex, whose first digit
                // must be 1 to 9. The clear fires this watcher again with empty text, which does
                // not start with "0", so it does not loop.
                if (s2.startsWith("0")) {
                    showToastRes(R.string.phone_number_input)
                    phoneNumEt.setText(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        emailEt.addTextChangedListener(object : TextWatcher {
            // Holds the CharSequence that beforeTextChanged received before the latest edit. The
            // checks below compare against it.
            private var lastText: CharSequence? = null

            fun setEmailText(sequence: CharSequence) {
                // setText fires this watcher again. Moving the cursor to the end afterwards keeps
                // the next selectionStart check in range.
                emailEt.setText(sequence)
                emailEt.setSelection(sequence.length)
            }

            override fun afterTextChanged(s: Editable) {
                val s2 = s.toString()
                if (s2.isEmpty()) {
                    // Empty text returns at once, so setEmailText("") ends its own re-entry here.
                    return
                }
                val lastText = this.lastText
                //上次内容为空时只输入空白，提示并清空输入
                if (lastText == null || lastText.isEmpty()) {
                    if (s2.isBlank()) {
                        showToastRes(R.string.email_address_illegal_contains_whitespace)
                        setEmailText("")
                    }
                    return
                }
                val selectionStart = emailEt.selectionStart
                // selectionStart is -1 when there is no cursor, and the position checks are then
                // skipped.
                if (selectionStart < 0) {
                    return
                }
                // index points at the character just before the cursor, which is the one just
                // typed. For example, typing a space at the end of "ab" gives selectionStart 3,
                // index 2 and charAt ' '.
                val index = selectionStart - 1
                val length = s2.length
                if (index < 0 || length <= index) {
                    return
                }
                val charAt = s2[index]
                if (charAt.isWhitespace()) {
                    val newStr = when (selectionStart) {
                        // A cursor at the end of lastText, or at position 1, trims lastText.
                        // Anywhere else, the character at index is cut out of lastText.
                        lastText.length, 1 -> lastText.trim().toString()
                        else -> {
                            lastText.subSequence(0, index).toString() + lastText.subSequence(index + 1, lastText.length).toString()
                        }
                    }
                    //edittext输入空格
                    showToastRes(R.string.email_address_illegal_contains_whitespace)
                    setEmailText(newStr)
                }
                //统计已经输入字符串中的【@】符号个数
                val sum = (0 until lastText.length).sumOf {
                    if (lastText[it] == '@') 1L else 0L
                }
                if (sum > 1 && charAt == '@') {
                    val newStr = when (selectionStart) {
                        // A cursor at position 1 drops the first character, and a cursor at the
                        // end drops the last one. Otherwise the character at index is removed.
                        1 -> lastText.subSequence(selectionStart, lastText.length).toString()
                        lastText.length -> lastText.subSequence(0, lastText.length - 1).toString()
                        else -> {
                            lastText.subSequence(0, index).toString() + lastText.subSequence(index + 1, lastText.length).toString()
                        }
                    }
                    //edittext 输入了两个@符号
                    showToastRes(R.string.email_address_illegal)
                    setEmailText(newStr)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                this.lastText = s
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.activity_bind_bank_card_cancel_tv -> {
                // The caller gets RESULT_OK on cancel only when the withdraw-password flag was
                // passed in as true. Otherwise the back press leaves the default result.
                if (withdrawPasswordSet) {
                    setResult(Activity.RESULT_OK)
                }
                onBackPressed()
            }
            R.id.activity_bind_bank_card_save_tv -> {
                //姓名
                val userName = userNameEt.text.toString()
                //手机号
                val phoneNumStr = phoneNumEt.text.toString()
                //邮箱
                val email = emailEt.text.toString()
                //账号
                val accountNum = accountNumEt.text.toString()
                //ifsc code
                val ifscCode = ifscCodeEt.text.toString()
                var canCommit = false
                // The fields are checked in this order, and the first one that fails shows its
                // toast and stops the save. The phone must be exactly ten digits with the first
                // from 1 to 9, such as 9876543210. The account must be 6 to 20 digits. The IFSC
                // code must be four letters, a literal 0 and six letters or digits, such as
                // ABCD0123456.
                when {
                    // matches() needs the whole name to fit: groups of letters separated by spaces
                    // or '·', with trailing separators allowed. A leading space fails.
                    !nameRegex.matches(userName) -> {
                        showToastRes(R.string.name_illegal)
                    }
                    !phoneRegex.matches(phoneNumStr) -> {
                        showToastRes(R.string.phone_number_input)
                    }
                    !emailRegex.matches(email) -> {
                        showToastRes(R.string.email_address_illegal)
                    }
                    !accountNumRegex.matches(accountNum) -> {
                        showToastRes(R.string.card_number_illegal)
                    }
                    !ifscRegex.matches(ifscCode) -> {
                        showToastRes(R.string.ifsc_code_illegal)
                    }
                    else -> {
                        canCommit = true
                    }
                }
                if (canCommit) {
                    // The user id comes from the current session. The other five values are sent
                    // exactly as typed, with no trimming.
                    presenter.setReceivePayType(SetReceiveCashRequest(UserSession.getUserId(), userName, email, phoneNumStr, accountNum, ifscCode))
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_bind_bank_card_info
    }

    /**
     * The empty-state view is turned off for this form.
     */
    override fun isShowEmptyView(): Boolean = false
}
