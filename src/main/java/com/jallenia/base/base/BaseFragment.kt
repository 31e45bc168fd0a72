/*
 * Gives every tab page a fixed order of setup: the binding exists from onCreateView, and the view
 * model and the binding's lifecycle owner from onViewCreated, so initView and initDataObserver may
 * use both. The page is also a main-thread coroutine scope that lives until onDestroy, not only
 * until its view goes. On destroy it leaves the event bus whether regEvent or the subclass
 * registered it.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.ext.getClazz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * The fragment counterpart of [BaseSplashActivity]: inflates and binds the layout, makes the view
 * model, then runs initView and initDataObserver, and registers for events when [regEvent] asks.
 */
abstract class BaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(), CoroutineScope by MainScope() {

    /**
     * Set in onCreateView, so reading it earlier throws; it is replaced only when a new view is
     * made.
     */
    protected lateinit var mDataBinding: DB
    /**
     * Scoped to the fragment by ViewModelProvider(this), so a recreated view gets the same
     * instance back.
     */
    lateinit var mViewModel: VM

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected abstract fun initDataObserver()

    /**
     * 是否需要注册event
     */
    open fun regEvent(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData in the layout follow the view's lifecycle, not the fragment's.
        mDataBinding.lifecycleOwner = viewLifecycleOwner
        mViewModel = ViewModelProvider(this).get(getClazz(this))
        initView()
        initDataObserver()
        // A subclass may have registered itself in initView already.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels the MainScope after leaving the event bus, so coroutines the page launched stop
        // with it.
        cancel()
        super.onDestroy()
    }
}
