/*
 * Shows a coupon list through the base list fragment, with adapter and presenter chosen by the
 * annotations and filtered by a type passed in arguments. newInstance stores the type, and
 * onBeforeViewInflate copies it into the request before inflation. The empty state gets the pager
 * background color, a cached image and a fixed message.
 */
package app.spin

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.base.view.BaseListFragment
import app.game.presenter.CouponsPresenter
import app.page.EmptyView
import app.mvp.PresenterView
import app.settings.getFragmentColor
import app.settings.loadRawImage
import app.ui.adapter2.CouponAdapter
import app.util.AppDataCache
import com.crownvip88.pro.R
import com.renbeto.base.anno.Adapter
import com.renbeto.base.anno.Presenter
import com.renbeto.common.entity.request.CouponsRequest

@Adapter(adapterKCls = CouponAdapter::class)
@Presenter(presenterCls = CouponsPresenter::class)
class CouponsFragment : BaseListFragment<PresenterView, CouponsRequest, CouponsPresenter>() {

    private var filterType = 0

    companion object {
        @JvmStatic
        fun newInstance(type: Int) = CouponsFragment().apply {
            arguments = Bundle().apply { putInt("filter_coupons_type_key", type) }
        }
    }

    override fun onContentClicked(clickView: View){}

    override fun onBeforeViewInflate() {
        // Without arguments, filterType stays 0 and the request's filterType is left as it was.
        arguments ?: return
        filterType = arguments!!.getInt("filter_coupons_type_key", filterType)
        getRequest().filterType = filterType
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onEmptyOperatorAttached(emptyOperator: EmptyView) {
        super.onEmptyOperatorAttached(emptyOperator)

        val color = getFragmentColor(this, R.color.light_gray_pager_background)
        emptyOperator.setEmptyBackground(color)
        // The loading layout gets the same color, so the background stays the same when loading
        // switches to empty.
        ViewCompat.setBackground(
            emptyOperator.loadingLayout,
            ColorDrawable().apply { setColor(color) }
        )

        val imageLoader = AppDataCache.instance.getNetImageByName("ic_coupon_list_empty")
        // If no image named ic_coupon_list_empty is cached, a null path and md5 are passed on to
        // loadRawImage.
        loadRawImage(
            imageLoader?.getImagePath(), emptyOperator.getLogoView(), imageLoader?.md5, null
        )
        emptyOperator.setEmptyTextRes(R.string.activity_coupons_empty_data)
        emptyOperator.setRetryVisible(false)
    }
}
