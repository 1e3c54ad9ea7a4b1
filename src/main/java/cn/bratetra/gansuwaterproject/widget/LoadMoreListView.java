/*
 * A ListView that registers itself as its own scroll listener in init(), which every constructor
 * runs. When scrolling stops with the last item visible and no load is in progress, it sets the
 * loading flag and adds an inflated footer. If a listener is set, it also calls onLoadMore two
 * seconds later. onScroll records the total item count that this check compares against, and it
 * toggles a linked SwipeRefreshLayout. The caller must call setLoadCompleted once loading ends, to
 * clear the flag and remove the footer; until then no further load is triggered.
 */
package cn.bratetra.gansuwaterproject.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.bratetra.gansuwaterproject.R;

/**
 * 加载更多ListView
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private SwipeRefreshLayout refreshLayout;

    // 底部布局
    private View mFootView;

    // ListView条目总数
    private int mTotalItemCount;

    // 标记是否正在加载
    private boolean mIsLoading = false;

    // 加载更多的交互接口
    private OnLoadMoreListener mLoadMoreListener;

    // 构造函数
    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    /**
     * 滚动状态监听，停止滚动且最后一个条目可见时加载更多
     * @param view
     * @param scrollState 滚动状态
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 最后一个可见条目索引值
        int lastVisibleItem = view.getLastVisiblePosition();
        // lastVisibleItem == mTotalItemCount - 1 表示已显示到最后一个条目
        if (!mIsLoading && scrollState == SCROLL_STATE_IDLE
                && lastVisibleItem == mTotalItemCount - 1) {
            // The flag is set before the delayed callback, so repeated idle events during the 2000
            // ms wait cannot start a second load.
            mIsLoading = true;
            // 添加底部加载提示布局到ListView
            addFooterView(mFootView);
            // 加载更多数据
            if (mLoadMoreListener != null) {
                // The Handler binds to the calling thread's looper, which is the UI thread for
                // scroll callbacks, so onLoadMore also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadMoreListener.onLoadMore();
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The count is cached here because onScrollStateChanged gets no item count; with 20 rows,
        // for example, the load check fires when the last visible position is 19.
        mTotalItemCount = totalItemCount;
        if(refreshLayout != null){
            //解决ListView自身的滑动事件和SwipeRefreshLayout下拉刷新的滑动事件冲突，
            //只有第一个可见条目下标为0时，才能触发SwipeRefreshLayout下拉刷新。
            refreshLayout.setEnabled(firstVisibleItem == 0);
        }
    }

    private void init(Context context) {
        // 获取加载更多布局
        mFootView = LayoutInflater.from(context).inflate(R.layout.foot_view, null);
        // ListView keeps a single scroll listener, so a later external setOnScrollListener call
        // would replace this one and stop both load-more and the refresh toggling.
        setOnScrollListener(this);
    }

    public void setLoadCompleted() {
        // Clearing the flag re-arms the idle check in onScrollStateChanged for the next load.
        mIsLoading = false;
        // 隐藏底部布局
        removeFooterView(mFootView);
    }

    /**
     * 加载更多的监听器
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // 设置加载更多的监听器
    public void setONLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }
}
