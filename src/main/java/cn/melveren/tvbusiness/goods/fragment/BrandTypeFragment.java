/*
 * Paging brand list that fills BrandTypeAdapter with placeholder brands instead of server data.
 */
package cn.melveren.tvbusiness.goods.fragment;

import android.support.v7.widget.RecyclerView;

import cn.melveren.tvbusiness.common.listpage.ListPagingFragment;
import cn.melveren.tvbusiness.goods.adapter.BrandTypeAdapter;
import cn.melveren.tvbusiness.goods.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandTypeFragment extends ListPagingFragment {

    private List<BrandBean> tempList = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter getAdapter(List list) {
        return new BrandTypeAdapter(getActivity(),list);
    }

    @Override
    protected void loadData(int page) {
        // TODO: 加载品牌的数据
        tempList.clear();
        // The page number is ignored, so every load gives the same five items: i = 0 and 3 give
        // "个人护理0" and "个人护理3", and the others give "食品1", "食品2" and "食品4", with ids "0" to "4".
        for (int  i = 0 ;  i < 5 ; i ++){
            BrandBean ab = new BrandBean();
            ab.setName((i%3 ==0) ? "个人护理"+i :  "食品"+i);
            ab.setId(""+i);
            tempList.add(ab);
        }
        onLoaded(tempList);
    }


}
