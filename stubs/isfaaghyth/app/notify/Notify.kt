// Stand-in for isfaaghyth.app.notify (the app's event bus, served by JitPack only): Notify.send and
// Notify.listen, written from their callers on an RxJava 2 subject.
package isfaaghyth.app.notify

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object Notify {

    private val bus = PublishSubject.create<Any>().toSerialized()

    /**
     * Hands the event to every listener of its class.
     */
    @JvmStatic
    fun send(event: Any) = bus.onNext(event)

    /**
     * Events of eventType, delivered on the provider's scheduler, until the Disposable is disposed.
     */
    @JvmStatic
    fun <T : Any> listen(
        eventType: Class<T>,
        provider: NotifyProvider,
        onNext: (T?) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = bus.ofType(eventType).observeOn(provider.scheduler()).subscribe({ onNext(it) }, { onError(it) })
}
