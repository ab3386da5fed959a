/*
 * Shows paged search results for the "keyword" extra, sorted by whichever sort button was last
 * tapped. getSearchList builds the query from order, sort, pageIndex and the keyword, then runs a
 * single HttpRequestAsyncTask that is created on the first call and refreshed with new params
 * afterwards. SearchGoodsCallback and SearchGoodsListHandler receive the results.
 * goodsListAdapter, MAXCOUNT and loadType are package-private and are read or set by that response
 * handling. A sort tap resets pageIndex to 1 with OPERATE_NEW. A scroll to the bottom calls
 * loadMoreDate, which requests the next page with OPERATE_LOADMOR.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.adapter.GoodsListAdapter;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.view.pullRefresh.ILoadingLayout;
import com.jalrivel.shopping.view.pullRefresh.PullToRefreshBase;
import com.jalrivel.shopping.view.pullRefresh.PullToRefreshListView;
import com.jalrivel.shopping.webClient.HttpRequestAsyncTask;

import java.util.HashMap;

public class SearchGoodsListActivity<T> extends MyActivity<T> implements PullToRefreshBase.OnRefreshListener<ListView> {
	private HttpRequestAsyncTask  httpRequestTask;
	private static final long serialVersionUID = -6053685458636274687L;
	PullToRefreshListView mPullListView;
    private TextView btn_default_searchkeyword,btn_price_searchkeyword,btn_sales_searchkeyword;
    ListView lv_goods_list;
    private HashMap<String,String> publicHashMap;
    String searchKyWord;
    GoodsListAdapter goodsListAdapter;
    TextView tv_empty_hints;
    int category_type;//CategoryType 分类类型
    private int pageIndex=1;
    int MAXCOUNT=0;//默认值
    private final int OPERATE_NEW=0;
    private final int OPERATE_LOADMOR=1;
    private final int OPERATE_SWITCH_ORDER=2;
    /**
     * Starts empty, so the first request sends an empty order until a sort button is tapped.
     */
    private String order = "";//""、DESC、ASC
    private String sort = "goods_id";
    /**
     * Tells the response handling whether a result replaces the list (OPERATE_NEW) or extends it
     * (OPERATE_LOADMOR).
     */
    int loadType = OPERATE_NEW;
    Handler myHandler = new SearchGoodsListHandler(this, this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to a fixed default when the CATEGORY_TYPE extra is missing.
        category_type=(getIntent().getIntExtra("CATEGORY_TYPE",0x000000fb));
        Toolkit.showLoading(this, new boolean[0]);
        // searchKyWord is assigned in initUI, so that must have run inside super.onCreate for the
        // keyword to be sent.
        getSearchList();
    }

    /**获取搜索列表**/
    private void getSearchList(){
    	publicHashMap=new HashMap<String, String>();
    	/*
    	 * keywords:产品关键字
    	 * order:排序  ASC DESC
    	 * page:第几页
    	 * page_size：每页数量
    	 * */
    	publicHashMap.put("order", order);
    	publicHashMap.put("sort", sort);
    	publicHashMap.put("page", String.valueOf(pageIndex));
    	publicHashMap.put("page_size", "10");
    	publicHashMap.put("keywords", searchKyWord);
    	// The first call creates the task with loading shown; later calls reuse it and update its
    	// loading flag and params.
    	if(httpRequestTask==null){
    		 httpRequestTask=new HttpRequestAsyncTask(this,new SearchGoodsCallback(this), publicHashMap,0,true);
    	}else{
    		// Example: a load-more request sets showLoading false, so the next page arrives
    		// without a loading dialog.
    		httpRequestTask.setShowLoading(loadType == OPERATE_NEW);
    		httpRequestTask.setParams(publicHashMap);
    	}
    	// Each new page request uses the same search URL; only the params change.
    	httpRequestTask.execute(AppConfig.baseUrl+"search?op=search&");
    }

    @Override
    protected void initUI() {
        setCenterView(R.layout.activity_searchkeyword_goods_list);
        et_title.setVisibility(View.VISIBLE);
        et_title.setFocusable(false);
        searchKyWord=getIntent().getStringExtra("keyword");
        et_title.setText(searchKyWord);
        im_cart.setVisibility(View.VISIBLE);
        setBottomVisable(View.VISIBLE);
        mPullListView = (PullToRefreshListView)findViewById(R.id.lv_goods_list_searchkeyword);
		mPullListView.setPullRefreshEnabled(false);
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		mPullListView.setOnRefreshListener(this);
		lv_goods_list = mPullListView.getRefreshableView();
		lv_goods_list.setDivider(getResources().getDrawable(R.drawable.line_list));
		
        btn_default_searchkeyword=(TextView)findViewById(R.id.btn_default_searchkeyword);
        btn_price_searchkeyword=(TextView)findViewById(R.id.btn_price_searchkeyword);
        btn_sales_searchkeyword=(TextView)findViewById(R.id.btn_sales_searchkeyword);
        tv_empty_hints=(TextView)findViewById(R.id.tv_empty_hints);
        btn_sales_searchkeyword.setOnClickListener(this);
        btn_price_searchkeyword.setOnClickListener(this);
        btn_default_searchkeyword.setOnClickListener(this);
        et_title.setOnClickListener(this);
        
        lv_goods_list.setOnItemClickListener(new SearchGoodsItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        switch (resultCode) {
        case 311:{
            SearchGoodsListActivity.this.setResult(311);
            finish();
            }
          break;
        
        }
   } 
    
    private boolean isSaleAsc;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
        case R.id.btn_default_searchkeyword:
        	pageIndex = 1;
        	btn_default_searchkeyword.setBackgroundResource(R.color.grayd);
            btn_price_searchkeyword.setBackgroundResource(R.color.bg);
            btn_sales_searchkeyword.setBackgroundResource(R.color.bg);
            loadType = OPERATE_NEW;
            // Default sort is goods_id ascending and always starts again from page 1.
            order = "ASC";
            sort = "goods_id";
            Toolkit.showLoading(this, new boolean[0]);
            mPullListView.setFooterState(ILoadingLayout.State.NONE);
            getSearchList();
            break;
        case R.id.btn_price_searchkeyword:
        	pageIndex = 1;
        	btn_default_searchkeyword.setBackgroundResource(R.color.bg);
            btn_price_searchkeyword.setBackgroundResource(R.color.grayd);
            btn_sales_searchkeyword.setBackgroundResource(R.color.bg);
            loadType = OPERATE_NEW;
            // Toggles direction: from "" or "DESC" it becomes "ASC", from "ASC" it becomes "DESC".
            // So a price tap right after the default sort, which set "ASC", starts with
            // descending.
            order = order.equals("ASC")?"DESC":"ASC";
            sort = "shop_price";
            Toolkit.showLoading(this, new boolean[0]);
            mPullListView.setFooterState(ILoadingLayout.State.NONE);
            btn_price_searchkeyword.setText("价格"+(order.equals("ASC")?"↑":"↓"));
            getSearchList();
            break;
        case R.id.btn_sales_searchkeyword:
        	pageIndex = 1;
        	btn_default_searchkeyword.setBackgroundResource(R.color.bg);
            btn_price_searchkeyword.setBackgroundResource(R.color.bg);
            btn_sales_searchkeyword.setBackgroundResource(R.color.grayd);
            loadType = OPERATE_NEW;
            // isSaleAsc starts false, so the first sales tap sorts descending with a ↓ label, then
            // the flag flips and the next tap sorts ascending.
            order = isSaleAsc?"ASC":"DESC";
            sort = "sales_sum";
            Toolkit.showLoading(this, new boolean[0]);
            mPullListView.setFooterState(ILoadingLayout.State.NONE);
            btn_sales_searchkeyword.setText("销量"+(isSaleAsc?"↑":"↓"));
            isSaleAsc=!isSaleAsc;
            getSearchList();
            break;
        case R.id.et_title:
            // Result 0 is ignored by the search screen's onActivityResult, so tapping the title
            // just returns to that screen.
            setResult(0);
            finish();
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
    
    /**
     * 加载更多数据
     */
    private synchronized void loadMoreDate() {
    	try {
    		// Until a response has created goodsListAdapter it is null; the exception is swallowed
    		// and nothing is requested.
    		if(goodsListAdapter.getCount() < MAXCOUNT) {
    			loadType = OPERATE_LOADMOR;
    			pageIndex++;
    			getSearchList();
            } else {
            	mPullListView.onPullUpRefreshComplete();
            	mPullListView.setHasMoreData(false);
            }
		} catch (Exception e) {

		}
	}

	/**
	 * Left empty because pull-down refresh is disabled in initUI.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMoreDate();		
	}
    
}
