/*
 * Checks that unnamed.EventBus, WeiXinEvents.publish and greenrobot's own EventBus each reach a
 * subscriber registered on unnamed.EventBus with the package's Subscribe annotation. The three
 * events must arrive in the order they were posted.
 */
package unnamed

import org.greenrobot.eventbus.ThreadMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventBusNamesTest {
    class Subscriber {
        val got = ArrayList<Any>()

        /**
         * With POSTING, greenrobot delivers on the posting thread before post returns, so the list
         * can be checked straight after the three posts.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        fun on(event: StartDoubleEvent) {
            got.add(event)
        }
    }

    @Test
    fun everyBusNameDeliversToSubscribersOfTheOthers() {
        val subscriber = Subscriber()
        EventBus.getDefault().register(subscriber)
        try {
            val posted = listOf(StartDoubleEvent(1), StartDoubleEvent(2), StartDoubleEvent(3))
            EventBus.getDefault().post(posted[0])
            WeiXinEvents.publish(posted[1])
            org.greenrobot.eventbus.EventBus.getDefault().post(posted[2])
            assertEquals(posted, subscriber.got)
        } finally {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
