/*
 * Keeps one shared launch-screen callback and refreshes a cache of installed-app data keyed by
 * DailyCacheKey.currentKey(). scanInstalledApps starts a HandlerThread when needed and posts
 * message 2. Its handler starts an IO coroutine that fills a new list through
 * AppIconCache.collectInstalledApps and stores it in cacheMap. Slot 1 of loadStates marks a scan
 * in progress. The callback is set and cleared separately from scanning.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.jallenia.base.util.LogUtil
import com.jallenia.walke.util.FileBean
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SplashEventRegistry {
    companion object {
        val instance: SplashEventRegistry by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SplashEventRegistry() }
    }

    /** The launch screen that hears [AdSdkManager]'s launch events, until it is released. */
    var callback: SplashCallback? = null
        private set

    fun register(callback: SplashCallback) {
        this.callback = callback
    }

    fun unregister() {
        callback = null
    }

    private val tag = SplashEventRegistry::class.java.simpleName
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null

    private var cacheMap:ConcurrentHashMap<String, CopyOnWriteArrayList<FileBean>> = ConcurrentHashMap()
    //各加载任务的状态：0 空闲，1 加载中
    private val loadStates:MutableList<Int> = Collections.synchronizedList(arrayListOf(0,0,0))

    fun scanInstalledApps(context: Context){
        // Starts a thread only when none exists or it has died; its handler keeps the context from
        // that call.
        if(handlerThread == null || !handlerThread!!.isAlive) {
            handlerThread = HandlerThread(tag).also {
                it.start()
                handler = Handler(it.looper) {
                    handleMessage(context, it)
                }
            }
        }

        handler?.sendEmptyMessage(2)

    }

    private fun handleMessage(context: Context, msg: Message):Boolean{
        when(msg.what){
            2->{
                //当前未在加载中
                if(loadStates[1] == 0){
                    loadStates[1] = 1
                    CoroutineScope(Dispatchers.IO).launch {
                        async {
                            val newList = CopyOnWriteArrayList<FileBean>()
                            if(!cacheMap.containsKey(DailyCacheKey.currentKey())){ cacheMap[DailyCacheKey.currentKey()] = newList }
                            AppIconCache.collectInstalledApps(context,context.cacheDir.absolutePath + File.separator,newList)
                            // Replaces any older list for the key once collection has finished.
                            cacheMap[DailyCacheKey.currentKey()] = newList
                            LogUtil.e("获取最新APP数据：" + newList.size)
                        }.await()
                        loadStates[1] = 0
                    }
                }
            }
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false
    }
}
