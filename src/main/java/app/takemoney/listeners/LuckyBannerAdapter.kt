package app.takemoney.listeners

import android.app.Activity
import app.settings.loadImage
import com.renbeto.common.entity.home.BannerItem
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Home banners: each page shows its banner image, loaded by URL with its md5 as the cache key.
 */
class LuckyBannerAdapter(private val activity: Activity, banners: List<BannerItem>?) : BannerImageAdapter<BannerItem>(banners) {

    override fun onBindView(holder: BannerImageHolder, data: BannerItem, position: Int, size: Int) {
        activity.loadImage(data.imgUrl, holder.imageView, modifier = data.md5)
    }
}
