/*
 * Binds a ScrollingPagerIndicator to a ViewPager2. attachToPager reads the dot count and current
 * position from the pager and its adapter, then registers an adapter observer and a page callback
 * that keep the dots in step. detachFromPager removes both.
 */
package mam.reader.ilibrary.intro

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class IntroViewPager2Attacher() :
    ScrollingPagerIndicator.PagerAttacher<ViewPager2> {

    /**
     * attachToPager sets all four fields, and detachFromPager reads them with !!, so detaching
     * before attaching throws a NullPointerException.
     */
    private var onPageChangeListener: OnPageChangeCallback? = null
    private var dataSetObserver: RecyclerView.AdapterDataObserver? = null
    private var pager: ViewPager2? = null
    private var attachedAdapter: RecyclerView.Adapter<*>? = null

    override fun attachToPager(indicator: ScrollingPagerIndicator, pager: ViewPager2) {
        attachedAdapter = pager.adapter
        if (attachedAdapter == null) {
            throw IllegalStateException("Set adapter before call attachToPager() method")
        }

        this.pager = pager
        indicator.setDotCount(attachedAdapter!!.itemCount)
        indicator.setCurrentPosition(pager.currentItem)

        dataSetObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Only full onChanged notifications rebuild the dots. Item-range notifications do
                // not reach this observer.
                indicator.reattach()
            }
        }
        attachedAdapter!!.registerAdapterDataObserver(dataSetObserver!!)

        onPageChangeListener = object : OnPageChangeCallback() {

            private var idleState = true

            override fun onPageScrolled(position: Int, positionOffset: Float,
                positionOffsetPixels: Int) {
                // Clamps the offset into 0..1, so -0.02 is passed as 0 and 1.3 as 1.
                indicator.onPageScrolled(position,
                    if (positionOffset < 0) 0f else if (positionOffset > 1) 1f else positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // While a drag or settle is in progress, onPageScrolled already moves the dots,
                // and a jump here would fight that animation.
                if (idleState) {
                    // handle changes from states except scroll state
                    indicator.setDotCount(attachedAdapter!!.itemCount)
                    indicator.setCurrentPosition(pager.currentItem)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Every state other than SCROLL_STATE_IDLE, whether dragging or settling, marks
                // the pager as scrolling.
                idleState = state == ViewPager2.SCROLL_STATE_IDLE
            }
        }

        pager.registerOnPageChangeCallback(onPageChangeListener!!)
    }

    override fun detachFromPager() {
        attachedAdapter!!.unregisterAdapterDataObserver(dataSetObserver!!)
        pager!!.unregisterOnPageChangeCallback(onPageChangeListener!!)
    }
}
