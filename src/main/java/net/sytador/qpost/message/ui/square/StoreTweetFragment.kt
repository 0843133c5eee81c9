/*
 * Shows a store's tweet list in a RecyclerView and fetches further pages from the server as the
 * user scrolls. loadTweetList keeps a cursor in lastTweetNo. A value of 0 asks for the first page,
 * and after each non-empty page the cursor holds the last tweet_no received. The loadmore flag
 * gates the scroll listener so that a page request is not repeated while one is outstanding, and
 * it is set again only when a full page arrives. refreshLayout resets the cursor and shows the
 * activity's progress indicator, which the response handler hides.
 */
package net.sytador.qpost.message.ui.square

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.sytador.qpost.R
import net.sytador.qpost.databinding.FragmentSquareTweetBinding
import net.sytador.qpost.message.adapter.TweetAdapter
import net.sytador.qpost.message.data.livesquare.StoreInfo
import net.sytador.qpost.message.data.livesquare.StoreTweetInfo
import net.sytador.qpost.server.api.APIClient
import net.sytador.qpost.server.api.StoreTweet
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TweetViewModel

class StoreTweetFragment : StoreFragment() {
    /**
     * Paging cursor sent as the starting tweet number; 0 means start from the top.
     */
    internal var lastTweetNo: Long = 0
    lateinit var binding: FragmentSquareTweetBinding
    lateinit var viewModel: TweetViewModel
    lateinit var adapter: TweetAdapter

    /**
     * Null when the hosting activity is not a StoreActivity, and in that case the request sends
     * isfollow "N".
     */
    val storeInfo: StoreInfo?
        get() {
            return if (getActivity() is StoreActivity) {
                (getActivity() as StoreActivity).storeInfo
            } else null
        }
    /**
     * True while another page may be fetched; it is cleared before each scroll-triggered request.
     */
    internal var loadmore = true

    var START_TIME = 0L

    companion object {
        val PAGE_NO = "4858"
        internal val PAGE_SIZE = 20
    }

    override fun refreshLayout() {
        isInit = true
        isChangedTabData = false

        // With the cursor back at 0, the response handler builds a new adapter instead of
        // appending to the current list.
        lastTweetNo = 0

        (getContext() as StoreActivity).getViewModel().showProgress()
        loadTweetList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = getContext()
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, R.layout.fragment_square_tweet, container, false, (context as ViewModelActivity).bindingComponent)
        this.binding = binding as FragmentSquareTweetBinding
        this.binding.setLifecycleOwner(context as ViewModelActivity)


        viewModel = TweetViewModel()

        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        adapter = TweetAdapter(viewModel, binding.recyclerView)
        binding.recyclerView.setAdapter(adapter)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount is the number of rows currently laid out, so the test below fires
                // when the visible window reaches the end: with 20 items and 5 rows shown, it
                // fires once the first visible position is 15 or more.
                val lastVisibleItem = recyclerView.getChildCount()
                val totalItemCount = recyclerView.getLayoutManager()!!.getItemCount()
                val firstVisibleItem = (recyclerView.getLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()

                // load the next page once the end of the list is reached
                if (totalItemCount > 3) {
                    if (firstVisibleItem >= totalItemCount - lastVisibleItem) {
                        if (loadmore) {
                            loadmore = false
                            loadTweetList()
                        }
                    }
                }
            }
        })

        binding.executePendingBindings()
        return this.binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        START_TIME = System.currentTimeMillis()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    fun loadTweetList() {
        val context = getContext()
        if (context != null) {
            val isfollow = if (storeInfo?.isFollowing == true) "Y" else "N"
            var gotoMsg: String? = null
            // If the context is not a StoreActivity the cast throws and gotoMsg becomes empty, so
            // no jump target is used.
            try {
                gotoMsg = (context as StoreActivity).roomInfo?.gotoMsg
            } catch (e: Exception) {
                e.printStackTrace()
                gotoMsg = ""
            }

            lateinit var onOff: String
            // On a first-page load with a gotoMsg, the message number becomes the starting cursor
            // and is cleared on the activity so later loads do not jump again; a gotoMsg that
            // fails to parse leaves the cursor at 0 but still sends "A".
            if (lastTweetNo == 0L && !TextUtils.isEmpty(gotoMsg)) {
                try {
                    lastTweetNo = gotoMsg!!.toLong()
                    (context as StoreActivity).roomInfo?.gotoMsg = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                onOff = "A"
            } else {
                onOff = "B"
            }

            val disposable = APIClient.toServer().getLiveStoreTweetMessageList(
                    (context as StoreActivity).getRoomNo()!!, lastTweetNo.toString(), PAGE_SIZE.toString(), onOff, isfollow)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { t: Throwable ->
                        ToastUtil.showToastDeveloper(t.message.toString())
                        // A failed request shows a developer toast and becomes an empty
                        // StoreTweet, so the subscriber below still runs.
                        StoreTweet(ArrayList())
                    }
                    .subscribe { tweet: StoreTweet<ArrayList<StoreTweetInfo>>? ->
                        if (!tweet!!.isSuccessYN) {
                            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.network_error))
                        } else {
                            val messageList = tweet.response as ArrayList<StoreTweetInfo>?
                            viewModel.setStoreInfo(storeInfo)
                            if (messageList != null && messageList.size > 0) {
                                // A full page, for example 20 results with PAGE_SIZE 20, keeps
                                // paging on; 12 results means the end was reached and loadmore
                                // stays false.
                                loadmore = messageList.size >= PAGE_SIZE
                                viewModel.setData(messageList, lastTweetNo)
                                // The adapter is rebuilt only for a first page. setData and this
                                // check must see the cursor before it moves to the last tweet_no
                                // below.
                                if (lastTweetNo == 0L) {
                                    adapter = TweetAdapter(viewModel, binding.recyclerView)
                                    binding.recyclerView.setAdapter(adapter)
                                }
                                lastTweetNo = messageList[messageList.size - 1].tweet_no
                            } else if (viewModel.getItemSize() < 3) {
                                viewModel.initIndexByType(0)
                            }
                            (context as StoreActivity).setHtml(tweet.admonShareHtml)
                            adapter.notifyDataSetChanged()
                        }

                        (context as StoreActivity).getViewModel().hideProgress()
                    }
            viewModel.addDisposable(disposable)
        } else {
            // With no context the request is skipped and the list is hidden.
            binding.recyclerView.setVisibility(View.GONE)
        }
    }
}
