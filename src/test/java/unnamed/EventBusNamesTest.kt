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
            val posted = listOf(StartDoubleEvent(1), StartDoubleEvent(2), StartDoubleEvent(3), StartDoubleEvent(4))
            EventBusHelper.instance().post(posted[0])
            AppEventBus.getInstance().post(posted[1])
            WeiXinEvents.get().publish(posted[2])
            org.greenrobot.eventbus.EventBus.getDefault().post(posted[3])
            assertEquals(posted, subscriber.got)
        } finally {
            EventBusManager.getInstance().unregister(subscriber)
        }
    }
}
