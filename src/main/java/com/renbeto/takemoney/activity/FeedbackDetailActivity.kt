/*
 * Displays one feedback entry passed in the intent: the user's text and time next to one icon and,
 * when present, the reply and its time next to a second icon.
 */
package com.renbeto.takemoney.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.ui.adapter.DefaultAdapter
import app.view.ids.ViewIds
import com.crownvip88.pro.R
import com.renbeto.common.entity.FeedbackListItem
import com.renbeto.common.res.widget.roundimgview.RoundedImageView
import util.ext.ImageLoader

class FeedbackDetailActivity : DefaultAdapter() {
    lateinit var detailData: FeedbackListItem

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_detail
    }

    override fun onViewClicked(clickView: View) {
    }

    override fun initView(contentView: View) {
        // Without the feedback_detail_item extra nothing is filled and detailData stays
        // uninitialized, so reading it later would throw. An extra of another type fails at the
        // cast.
        val serializableExtra = intent.getSerializableExtra("feedback_detail_item")
        if (serializableExtra != null) {
            detailData = serializableExtra as FeedbackListItem
            val feedbackTimeTv =
                findViewById<TextView>(ViewIds.activity_feedback_detail_fb_time_tv)
            val feedbackContentTv =
                findViewById<TextView>(ViewIds.activity_feedback_detail_content_tv)
            val replyTimeTv =
                findViewById<TextView>(ViewIds.activity_feedback_detail_reply_time_tv)
            val replyContentTv =
                findViewById<TextView>(ViewIds.activity_feedback_detail_reply_content_tv)

            ImageLoader.loadImage(this, "ic_feedback_user", findViewById<RoundedImageView>(ViewIds.activity_feedback_detail_fb_icon_iv))
            ImageLoader.loadImage(this, "ic_feedback_cust", findViewById<RoundedImageView>(ViewIds.activity_feedback_detail_reply_icon_iv))

            val replyGroup =
                findViewById<Group>(ViewIds.activity_feedback_detail_reply_group)
            feedbackTimeTv.text = detailData.getFeedbackTimeReadable()
            feedbackContentTv.text = detailData.getShowContentText()
            // TextUtils.isEmpty is true for both null and "", and either one hides the whole reply
            // group. The reply time and text are still set below even when the group is hidden.
            val isEmpty = TextUtils.isEmpty(detailData.replyContent)
            replyGroup.visibility = if (isEmpty) View.GONE else View.VISIBLE
            replyTimeTv.text = detailData.getReplyTimeReadable()
            replyContentTv.text = detailData.replyContent
        }
    }
}
