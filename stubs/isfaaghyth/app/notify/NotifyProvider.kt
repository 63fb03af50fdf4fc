// Stand-in for isfaaghyth.app.notify.NotifyProvider (JitPack only): where Notify delivers events.
package isfaaghyth.app.notify

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Listeners update views, so events reach them on the main thread.
 */
open class NotifyProvider {
    open fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
