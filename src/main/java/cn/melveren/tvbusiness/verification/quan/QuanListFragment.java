package cn.melveren.tvbusiness.verification.quan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.melveren.tvbusiness.AppSP;
import cn.melveren.tvbusiness.R;
import cn.melveren.tvbusiness.common.eventbus.QuanListFilterEvent;
import cn.melveren.tvbusiness.common.listpage.ListPagingFragment;
import cn.melveren.tvbusiness.common.webapi.WebAPIListener;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * One tab of the paged voucher list. Its `listType`, read from the arguments, picks the status
 * filter for every page that `loadData` requests. Each reply is parsed twice: once for the total
 * count label, and once with Gson for the row list handed to `onLoaded`. While the fragment is
 * started, `QuanListFilterEvent`s carrying the same list id replace the supplier filter and
 * refresh the list.
 */
public class QuanListFragment extends ListPagingFragment {

    private int listType;

    private SharedPreferences mLoginSP;

    /**
     * 筛选供应商id，为空查全部
     */
    private String filterSupplierId = "";

    /**
     * The index is stored under the key "totalHeight", and `onCreateView` reads the same key back
     * as `listType`.
     */
    public static QuanListFragment newInstance(int index) {
        QuanListFragment fragment = new QuanListFragment();
        Bundle args = new Bundle();
        args.putInt("totalHeight", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mLoginSP = getActivity().getSharedPreferences(AppSP.LOGIN_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Values 1 to 4 select a status in `loadData`. Any other value leaves the status null.
        listType = getArguments().getInt("totalHeight");
        Logger.d("listType - " + listType);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from `onStart` to `onStop`, so filter events sent while the
        // fragment is stopped are not received. EventBus throws if the same subscriber registers
        // twice, which is why the unregister in `onStop` is needed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onMessageEvent(QuanListFilterEvent event) {
        // Several tabs can be subscribed at once. Only the tab whose `listType` matches the event
        // applies the filter.
        if (listType == event.getSubListId()) {
            Logger.e("onMessageEvent getSubListId -> " + event.getSubListId());
            filterSupplierId = event.getSupilerIndex();
            // Reloads from the first page with the new supplier id.
            refreshData();
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List list) {
        return new QuanListAdapter(getActivity(), list);
    }

    @Override
    protected void loadData(int pageIndex) {
        QuanListApi api = new QuanListApi(getActivity());
        // Shop accounts keep the supplier filter from events. Every other account has it
        // overwritten with its own `supplier_id` on each load, so events cannot change which
        // supplier they see.
        boolean isShop = "sysshop".equals(mLoginSP.getString("account_type", ""));
        api.setShop(isShop);
        if (!isShop) {
            filterSupplierId = mLoginSP.getString("supplier_id", "");
        }
        api.setShopId(mLoginSP.getString("shop_id", ""));
        api.setSuppilerId(filterSupplierId);
        api.setPageIndex(pageIndex);
        // Case 1 is vouchers written off since local midnight today, case 2 those waiting, case 3
        // all written off, and case 4 overdue.
        switch (listType) {
            case 1:
                api.setStatus("WRITE_FINISHED");
                // The start time is in seconds, not milliseconds.
                api.setStartTime(getTimesmorning());
                break;
            case 2:
                api.setStatus("WAIT_WRITE_OFF");
                break;
            case 3:
                api.setStatus("WRITE_FINISHED");
                break;
            case 4:
                api.setStatus("HAS_OVERDUE");
                break;
        }

        api.doHttpPost(new WebAPIListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                // Declared outside the `try` so the `catch` can hide the label. If the failure
                // happens before the lookup, it stays null and nothing is hidden.
                TextView totalNumTv = null;
                try {
                    JSONObject rootObj = new JSONObject(result);
                    totalNumTv = (TextView) view.findViewById(R.id.total_num);
                    // `getString` converts a numeric count to text, so {"message":{"count":25}}
                    // shows "总量: 25". A missing key lands in the `catch` and hides the label.
                    totalNumTv.setText("总量: " + rootObj.getJSONObject("message").getString("count"));
                    totalNumTv.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    if (totalNumTv != null) {
                        totalNumTv.setVisibility(View.GONE);
                    }
                }

                try {
                    // Parsed independently of the count above. A reply that breaks Gson parsing or
                    // lacks `message` passes null to `onLoaded`, which the paging base class
                    // handles.
                    QuanBean quanBean = new Gson().fromJson(result, QuanBean.class);
                    onLoaded(quanBean.getMessage().getList());
                } catch (Exception e) {
                    onLoaded(null);
                }

            }

            @Override
            public void onFail(int errCode, String errMessage) {
                // The qualifier calls the fragment's own `onFail` from the paging base rather than
                // this listener's method, which would call itself.
                QuanListFragment.this.onFail(errCode, errMessage);
            }
        });
    }

    @Override
    public View getEmptyView() {
        return view.findViewById(R.id.empty_view);
    }

    /**
     * Start of the current local day in seconds. At 15:30 it returns the epoch second of 00:00
     * that same day.
     */
    private static long getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (cal.getTimeInMillis() / 1000);
    }

    private static long getTimesnight() {
        Calendar cal = Calendar.getInstance();
        // With Calendar's default lenient mode, hour 24 rolls over to 00:00 of the next local day,
        // so the result is tomorrow's midnight in seconds.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return (cal.getTimeInMillis() / 1000);
    }

}
