package net.sytador.qpost.view

import android.os.Bundle

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import net.sytador.qpost.R
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.message.adapter.CommonBaseAdapter
import net.sytador.qpost.viewmodel.BaseViewModel
import net.sytador.qpost.viewmodel.ListModel

/**
 * Activity 내 데이터 바인딩 + MVVM 패턴 공통화
 */
abstract class ViewModelActivity : CommonActivity() {

    @get:JvmName("getViewBindingProperty") @set:JvmName("setViewBindingProperty")
    lateinit var viewBinding: ViewDataBinding

    /** The binding, for callers that use it by getter and setter. */
    fun getViewBinding(): ViewDataBinding = viewBinding
    fun setViewBinding(binding: ViewDataBinding) { viewBinding = binding }
    @get:JvmName("getViewModelProperty")
    lateinit var viewModel: BaseViewModel

    /** The view model, for callers that ask for it by getter; screens narrow its type. */
    open fun getViewModel(): BaseViewModel = viewModel

    @get:JvmName("getBindingComponentProperty")
    var bindingComponent: DataBindingComponent? = null

    /** The binding component, for callers that ask for it by getter. */
    fun getBindingComponent(): DataBindingComponent? = bindingComponent

    val createTime: Long = System.currentTimeMillis()

    var savedInstanceState: Bundle? = null


    @Deprecated("setLayout 로 가능함")
    abstract fun onCreate()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.savedInstanceState = savedInstanceState

        progressDialog.isViewModelDialog = true

        // Order matters: onCreate() must set viewModel and viewBinding (via setLayout) before
        // initViewModel and executePendingBindings, or the lateinit access throws.
        createViewModel()
        createDataBindingComponent()
        onCreate()
        initViewModel()

        // Applies the bindings now, so the first frame shows view model data instead of waiting
        // for the next frame.
        viewBinding.executePendingBindings()
    }

    override fun onBackPressed() {
        // The view model decides: returning false consumes the back press and the activity stays
        // open.
        if (viewModel.onBackPressed()) super.onBackPressed()
    }

    override fun onDestroy() {
        viewModel.onDispose()

        super.onDestroy()
    }

    override fun onStop() {
        viewModel.onStop()

        super.onStop()
    }


    /** Lays the screen out again from fresh data (the refresh binding); screens override it. */
    open fun initLayout() {}

    @Deprecated("setLayout 로 가능함")
    open fun createViewModel() {}
    @Deprecated("setLayout 로 가능함")
    open fun createDataBindingComponent() {}

    @Deprecated("setLayout 로 가능함")
    fun <T : ViewDataBinding> setContentLayout(layoutId: Int): T {
        // An existing component set by createDataBindingComponent is kept.
        if (bindingComponent == null) {
            bindingComponent = if (viewModel is ListModel<*>) {
                CommonBaseAdapter(viewModel as ListModel<Any?>)
            } else {
                CommonBindingComponent()
            }
        }

        viewBinding = DataBindingUtil.setContentView(this, layoutId, bindingComponent)

        // 27: 레이아웃의 뷰모델 바인딩 변수 ID
        viewBinding.setVariable(27, viewModel)
        // Lets LiveData in the layout update the views while this activity is active.
        viewBinding.lifecycleOwner = this

        @Suppress("UNCHECKED_CAST")
        return viewBinding as T
    }

    /**
     * @param layoutId 레이아웃 리소스 ID
     *
     * @param modelClass ViewModel Class
     *
     * @param VM ViewModel 타입
     * @return viewModel 호출한 뷰모델 반환
     */
    fun <VM: ViewModel> setLayout(layoutId: Int, modelClass: Class<VM>): VM {
        // The cast to BaseViewModel throws ClassCastException if modelClass is not a BaseViewModel
        // subclass, even though the signature accepts any ViewModel.
        viewModel = (run {
            ViewModelProviders.of(this).get(modelClass)
        } as BaseViewModel)

        // A ListModel view model gets a CommonBaseAdapter as its binding component, so the same
        // object serves as binding component and list adapter; every other view model gets
        // CommonBindingComponent.
        bindingComponent = when (viewModel) {
            is ListModel<*> -> CommonBaseAdapter(viewModel as ListModel<Any?>)
            else -> CommonBindingComponent()
        }

        viewBinding = DataBindingUtil.setContentView(this, layoutId, bindingComponent)

        when (bindingComponent) {
            is CommonBaseAdapter<*> -> {
                // The adapter is attached only when the layout has a RecyclerView with id
                // list_view; otherwise setListView must be called with the list.
                viewBinding.root.findViewById<RecyclerView>(R.id.list_view)?.let {
                    it.adapter = bindingComponent as CommonBaseAdapter<*>
                    (bindingComponent as CommonBaseAdapter<*>).setItemTouchHandle(it)
                }
            }
        }

        // 27: 레이아웃의 뷰모델 바인딩 변수 ID
        viewBinding.setVariable(27, viewModel)
        viewBinding.lifecycleOwner = this

        @Suppress("UNCHECKED_CAST")
        return viewModel as VM
    }

    /**
     * RecyclerView 에 CommonBaseAdapter 를 어댑터로 연결
     *
     * @param listView 어댑터를 연결할 RecyclerView
     */
    fun setListView(listView: RecyclerView) {
        // Throws ClassCastException unless setLayout or setContentLayout produced a
        // CommonBaseAdapter, that is, unless the view model is a ListModel.
        listView.adapter = (bindingComponent as CommonBaseAdapter<*>)
        (bindingComponent as CommonBaseAdapter<*>).setItemTouchHandle(listView)
    }

    @Deprecated("setLayout 로 가능함")
    fun <T : ViewModel> createViewModel(modelClass: Class<T>) {
        viewModel = ViewModelProviders.of(this).get(modelClass) as BaseViewModel
    }

    @Deprecated("setLayout 로 가능함")
    fun createDataBindingComponent(component: DataBindingComponent) {
        bindingComponent = component
    }

    
    private fun initViewModel() {
        viewModel.init()
    }
}
