/*
 * Contract for a paged RecyclerView list: it supplies the adapter, layout manager, decoration and
 * fixed-size flag, loads pages by index starting at getIndexStart, and reports whether more pages
 * follow.
 */
package cn.melveren.tvbusiness.common.listpage;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface ListPageable {

	int getIndexStart();
	RecyclerView.Adapter getAdapter(List data);
	void loadData(int pageIndex);
	void refreshData();

	void onLoaded(boolean hasNext);
	List getDataList();
	RecyclerView.ItemDecoration getItemDecoration();
	RecyclerView.LayoutManager getLayoutManager();
	boolean getHasFixedSize();

}
