/*
 * A base fragment for paged lists. A subclass provides an adapter over the shared dataList and a
 * loadData(page) that must finish by calling onLoaded or onFail. The flags loading and hasMore
 * gate further requests, while the scroll listener both requests the next page at the last row and
 * posts a ShowHideEvent when the scroll direction changes.
 */
package cn.melveren.tvbusiness.common.listpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.eventbus.ShowHideEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分页列表基类。Pages start at 1; the first page loads once the subclass's onCreateView has
 * returned, the next one when the list is scrolled to its last row, until a page comes back
 * null or empty.
 */
public abstract class ListPagingFragment extends Fragment {

    private static final int FIRST_PAGE = 1;

    /** 根布局 */
    protected View view;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Owned here and handed to the adapter once; refreshData and onLoaded change it in place so
     * the adapter keeps seeing the same list.
     */
    private final List dataList = new ArrayList();
    /**
     * Set before loadData runs, so the next scroll-triggered request asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * True from load until onLoaded or onFail, which stops repeated scroll events from sending
     * overlapping requests.
     */
    private boolean loading;
    private boolean hasMore;
    /** 最近一次发出的ShowHideEvent类型，同一方向只发一次 */
    private int lastShowHide;

    protected abstract RecyclerView.Adapter getAdapter(List list);

    protected abstract void loadData(int page);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list_paging, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list_paging);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = getAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 gives 1 and dy < 0 gives 2, while dy == 0 keeps the last type; so four
                // downward scroll events followed by one upward post 1 once and then 2 once.
                int type = dy > 0 ? 1 : dy < 0 ? 2 : lastShowHide;
                if (type != lastShowHide) {
                    lastShowHide = type;
                    EventBus.getDefault().post(new ShowHideEvent(type));
                }
                // The item-count check matters for an empty list: findLastVisibleItemPosition
                // returns -1 and getItemCount() - 1 is also -1, so without it an empty list would
                // keep requesting pages.
                if (!loading && hasMore && adapter.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(currentPage + 1);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load waits until onCreateView has returned, so the adapter and the view exist
        // when results arrive.
        refreshData();
    }

    /**
     * 从第一页重新加载
     */
    protected void refreshData() {
        dataList.clear();
        hasMore = true;
        // The adapter is null if refreshData is called before onCreateView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        load(FIRST_PAGE);
    }

    private void load(int page) {
        // currentPage and loading are set before loadData, because loadData may call onLoaded
        // synchronously, and that call must find them already set.
        currentPage = page;
        loading = true;
        loadData(page);
    }

    /**
     * 一页数据加载完成；null 或空表示没有更多
     */
    protected void onLoaded(List list) {
        loading = false;
        // An empty or null page ends paging but keeps the rows already loaded.
        if (list == null || list.isEmpty()) {
            hasMore = false;
        } else {
            dataList.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        updateEmptyView();
    }

    /**
     * 加载失败，结束本次加载
     */
    protected void onFail(int errCode, String errMessage) {
        loading = false;
        updateEmptyView();
    }

    /**
     * Public and non-final, so a subclass may return a different view; a null result simply skips
     * the empty-view update.
     */
    public View getEmptyView() {
        return view.findViewById(R.id.empty_view);
    }

    private void updateEmptyView() {
        // view is null before onCreateView, and in that case the empty view is not touched.
        View emptyView = view == null ? null : getEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
