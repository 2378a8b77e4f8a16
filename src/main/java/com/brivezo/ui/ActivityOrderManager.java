/*
 * Shows the signed-in user's ticket orders in a paged pull-to-refresh list, and opens payment or
 * details for a tapped order. onCreate wires the adapter and the list's item and refresh
 * callbacks, and opens the login screen when UserManager reports no login. onResume decides
 * whether to reload. It goes by the cached orders and by the shared MovieApp.sRefreshOrderList
 * flag, which the payment screens set after a successful payment. A reload resets the page and
 * calls loadTickets, and loadMore reuses it for later pages. Every result goes to
 * ListViewHelper.handlePagedResult with the current page number and a page size of 10.
 */
package com.brivezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivezo.adapter.AdapterTicketOrder;
import com.brivezo.app.ActivityBaseCommonTitle;
import com.brivezo.app.ActivityController;
import com.brivezo.app.MovieApp;
import com.brivezo.core.UserManager;
import com.brivezo.huachen.R;
import com.brivezo.huachen.model.TicketOrder;
import com.brivezo.improver.prl.IOnRefreshListener;
import com.brivezo.improver.prl.ListViewHelper;
import com.brivezo.improver.prl.PRMListView;
import com.brivezo.net.result.HttpResult;
import com.brivezo.net.wrapper.SimpleRespondListener;

import java.util.List;

import query.HuaChenQuery;

public class ActivityOrderManager extends ActivityBaseCommonTitle
        implements AdapterView.OnItemClickListener, IOnRefreshListener {

    PRMListView listView;
    AdapterTicketOrder orderAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_manager);

        orderAdapter = new AdapterTicketOrder(this);

        listView = (PRMListView) findViewById(R.id.listview);
        listView.setAdapter(orderAdapter);
        listView.setLoadingTip("正在查询订单列表，请稍候...");
        listView.setNoDataTip("亲，目前还没获取到订单列表\n请您下拉刷新试试吧～");
        listView.setOnItemClickListener(this);
        listView.setIOnRefreshListener(this);

        if (!UserManager.isLogin()) {
            ActivityController.gotoActivityLogin(mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Scans the cached orders for one with status 1, 2 or 3. The scan stops at the first match
        // or at the first null item, so orders after a null are never checked.
        int count = orderAdapter.getCount();
        boolean needRefreshStatus = false; // 是否需要刷新列表状态
        for(int i = 0 ;i < count ; ++i){
            TicketOrder order = orderAdapter.getItem(i);
            if(order == null){
                break ;
            }
            int orderStatus = order.getOrderStatus();
            if(orderStatus == 1 ||
                    orderStatus == 2 ||
                    orderStatus == 3){
                needRefreshStatus = true;
                break ;
            }
        }
        // Reloads when nothing is cached, when another screen set the shared flag, or when a
        // cached order has status 1, 2 or 3. For example, cached statuses 4, 2 stop at the 2 and
        // force a reload. The flag is cleared first so that one reload answers it.
        if(orderAdapter.isEmpty() || MovieApp.sRefreshOrderList || needRefreshStatus){
            MovieApp.sRefreshOrderList = false;
            // 当前订单中存在判断是否更新时，先情况缓存列表
            if(needRefreshStatus){
                // Cached orders are dropped only in the status case, so their old statuses are not
                // shown while the reload runs.
                orderAdapter.clearData();
            }
            listView.showLoadingProgress();
            refreshList();
        }
    }

    private void refreshList() {
        // Resetting the page makes every refresh start from the first page, while loadMore calls
        // loadTickets without a reset and continues from the list's current page.
        listView.resetPageNo();
        loadTickets();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position counts the list's header rows, so they are subtracted to get the adapter index.
        position -= listView.getHeaderViewsCount();
        TicketOrder order = orderAdapter.getItem(position);
        // The status is compared as text. Status 1 opens the pay screen, and every other status
        // opens the details screen.
        if(("1").equals("" + order.getOrderStatus())){
            ActivityCtrl.gotoPayOrder(mContext, order);
        }else{
            ActivityCtrl.gotoOrderDetail(mContext, order);
        }
    }

    private void loadTickets() {
        // Asks for 10 orders of the list's current page. The same page number and size go to
        // handlePagedResult along with the returned data.
        HuaChenQuery.tickets(mContext, listView.getPageNo(), 10, new SimpleRespondListener<List<TicketOrder>>() {
            @Override
            public void onSuccess(List<TicketOrder> data) {
                showOrders(data);
            }

            @Override
            public void onFailure(int status, String message, HttpResult original) {
                // A failure passes null into the same handler, so success and failure share one
                // path for updating the list.
                showOrders(null);
            }

            private void showOrders(List<TicketOrder> data) {
                ListViewHelper.handlePagedResult(mContext, listView, orderAdapter, data, listView.getPageNo(), 10);
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void loadMore() {
        loadTickets();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when request code 102 comes back canceled. Other results are
        // ignored.
        if (requestCode == 102 && resultCode == RESULT_CANCELED) {
            finish();
        }
    }
}
