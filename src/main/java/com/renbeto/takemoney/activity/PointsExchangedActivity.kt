/*
 * Shows a contact number passed in through the intent and a customer-service label, each with an
 * icon drawn in front of the text, and loads a tips page into a WebView. Tapping the service label
 * opens the online-service page, using the label's text as the title. initView writes the
 * icon-prefixed texts, and afterViews then attaches the click listener to the label.
 */
package com.renbeto.takemoney.activity

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.adapter.DefaultAdapter
import app.util.AppDataCache
import com.crownvip88.pro.R
import com.renbeto.common.res.widget.SuperTextView
import util.ext.ImageLoader

//点数兑换
class PointsExchangedActivity : DefaultAdapter() {

    private var contactNumber: String? = null
    /**
     * Built once, when the instance is created, from the data URL cached at that moment; initView
     * loads it into the WebView.
     */
    private var tipsUrl = AppDataCache.getDataUrl() + "app/s_Exchange_tips.html"

    override fun onViewClicked(clickView: View) {
        when (clickView.id) {
            R.id.activity_points_service_tv -> {
                val onLineServiceUrl = AppDataCache.getOnLineServiceUrl()
                ImageLoader.openWebPage(
                        this,
                        onLineServiceUrl,
                        false,
                        findViewById<SuperTextView>(R.id.activity_points_service_tv).text
                                .toString(),
                        false
                )
            }
        }
    }

    private class TipsWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // This runs after every page load in this WebView, not only the first, and each time
            // it sets the same background drawable.
            view?.setBackgroundResource(R.drawable.ic_conversation_stroke_orange_bg)
        }
    }

    override fun initView(contentView: View) {
        contactNumber = intent.getStringExtra("game_exchange_point_contact_number")
        val contactNumberTv = findViewById<SuperTextView>(R.id.activity_points_contact_number_tv)
        // The five leading spaces are placeholders. The span over characters 0 to 2 draws the
        // phone icon in place of the first two, and the other three leave a gap before the number.
        val contactNumberBuilder = SpannableStringBuilder("     $contactNumber")
        //利用占位字符占位，然后切换成图片
        val imageSpan = ImageSpan(this, R.drawable.ic_telephone_white, DynamicDrawableSpan.ALIGN_BOTTOM)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from becoming part of
        // the image.
        contactNumberBuilder.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contactNumberTv.text = contactNumberBuilder
        val serviceTextView = findViewById<SuperTextView>(R.id.activity_points_service_tv)
        // The label's own text gets the same five-space prefix and icon span as the contact
        // number.
        val serviceBuilder = SpannableStringBuilder("     ${serviceTextView.text}")
        val serviceSpan = ImageSpan(this, R.drawable.ic_contact_service_small, DynamicDrawableSpan.ALIGN_BOTTOM)
        serviceBuilder.setSpan(serviceSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        serviceTextView.text = serviceBuilder
        val contentWebView = findViewById<WebView>(R.id.activity_points_content_web_view)
        val webSettings = contentWebView.settings
        // JavaScript is enabled so that scripts on the tips page can run.
        webSettings.javaScriptEnabled = true
        contentWebView.webViewClient = TipsWebViewClient()
        contentWebView.loadUrl(tipsUrl)
    }

    override fun afterViews() {
        // The listener is attached only after initView has replaced the label's text.
        findViewById<SuperTextView>(R.id.activity_points_service_tv).setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_poins_exchanged

}
