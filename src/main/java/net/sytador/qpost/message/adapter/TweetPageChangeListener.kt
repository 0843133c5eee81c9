package net.sytador.qpost.message.adapter

import androidx.viewpager.widget.ViewPager
import net.sytador.qpost.databinding.TweetItemBannerBinding

/**
 * Keeps the banner indicator in step with the ViewPager page; holder.binding must be a
 * TweetItemBannerBinding or the cast throws.
 */
class TweetPageChangeListener(private var holder: TweetAdapter.TweetHolder) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        var binding = holder.binding as TweetItemBannerBinding
        binding.indicator.select(position)
    }

    /**
     * Required by ViewPager.OnPageChangeListener, so it must stay even though empty.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //this method is not used. Do not delete this method!
    }

    override fun onPageScrollStateChanged(state: Int) {
        //this method is not used. Do not delete this method!
    }
}
