/*
 * Base splash screen that sets up a data-bound layout and a ViewModel, then runs subclass hooks in
 * a fixed order during onCreate: initVar, initView, initDataObserver, loadData. EventBus
 * registration comes last and only happens when regEvent allows it. The coroutine scope is
 * delegated to MainScope. onDestroy cancels that scope, clears pending handler messages and
 * unregisters from EventBus. A repeated startActivityForResult to the same target within 500 ms is
 * dropped.
 */
package com.jallenia.base.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.ext.getClazz
import com.jallenia.base.manager.ActivityUtil
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

@SuppressLint("Registered")
abstract class BaseSplashActivity<VM: BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),CoroutineScope by MainScope() {

    /**
     * Main-looper handler that passes each message to myHandleMessage. The callback returns false,
     * so Handler.handleMessage still runs afterwards.
     */
    protected val mHandler by lazy { Handler(Looper.getMainLooper(),Handler.Callback {
        myHandleMessage(it)
        return@Callback false
    }) }
    protected lateinit var mDataBinding: DB
    lateinit var mViewModel: VM

    protected open fun initVar(){

    }
    protected abstract fun initView()
    protected open fun myHandleMessage(msg: Message): Boolean {
        return false
    }
    protected open fun loadData(){

    }

    protected abstract fun initDataObserver()

    protected open fun init() {
        initVar()
        initView()
    }

    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.addActivity(this)
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar().init()
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        // The ViewModel class comes from getClazz(this). Both the binding and the ViewModel are
        // set before init, so the subclass hooks can use them.
        mViewModel = ViewModelProvider(this).get(getClazz(this))
        init()
        initDataObserver()
        loadData()
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        cancel()
        mHandler.removeCallbacksAndMessages(null)
        ActivityUtil.remove(this)
        super.onDestroy()
    }

    /**
     * 是否需要注册event
     */
    open fun regEvent(): Boolean {
        return false
    }

    private var mStartActivityTime: Long = 0
    private var mStartActivityTag: String? = null
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * 避免触发两次startActivityForResult
     *
     * return false 本次startActivityForResult不予执行
     */
    protected fun startActivitySelfCheck(intent: Intent): Boolean {
        val componentName = intent.component
        val tag: String
        // An intent with neither a component class name nor an action has nothing to compare, so
        // it is always allowed.
        tag = componentName?.className ?: intent.action ?: return true

        // A call is blocked only when its tag matches the previous one and that start was less
        // than 500 ms ago. For example, the same class at 1000 ms and then 1300 ms is dropped. The
        // tag and time are updated even for dropped calls, so fast repeated taps keep extending
        // the window.
        val result = !(tag == mStartActivityTag && mStartActivityTime >= SystemClock.uptimeMillis() - 500)
        mStartActivityTag = tag
        mStartActivityTime = SystemClock.uptimeMillis()
        return result
    }
}
