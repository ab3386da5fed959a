/*
 * Search entry screen with two tabs: saved search history and server hot words. History is kept
 * newest-first as a JSON list in a cache file. getHistorySearch reads that file into the history
 * list, and saveJson writes it again on every search. Hot words are fetched by blocking calls in
 * getSearchHotWord, which hands the parsed ResultData to myHandler. Typed text drives suggestion
 * requests through getSearchResult. The search button, a history row and a suggestion all lead to
 * searchGoods, which records the keyword and opens SearchGoodsListActivity. Result code 311 from
 * that screen is passed back up and closes this one.
 */
package com.jalrivel.shopping.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.adapter.KeywordAdapter;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.util.ActivityHelper;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.Toolkit;
import com.jalrivel.shopping.webClient.HttpRequestAsyncTask;
import com.jalrivel.shopping.webClient.NetManager;
import com.jalrivel.shopping.webClient.ResultParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜索界面
 */
public class SearchGoodsActivity extends MyActivity {
    private final String TAG=SearchGoodsActivity.class.getSimpleName(); 
    private LinearLayout ll_noData;
    private Button btn_history,btn_hot;
    ListView lv_search_history,lv_search_keyword;
    private View footerView;
    private boolean isExists;
    /**
     * Path of the history JSON file, resolved once in onCreate and used for every read, write and
     * clear.
     */
    private String caceName;
    ArrayList<String> historyWords;
    /**
     * Package-private state, along with timerTask and touchTime, read and written by the input and
     * handler helper classes rather than in this class.
     */
    boolean isInput;
    TimerTask timerTask;
    long touchTime = 0L;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        caceName=ActivityHelper.getCacheFileName("search_history.xml");
        // changeUI dereferences btn_history, so the views found in initUI must already be assigned
        // by the time super.onCreate returns.
        changeUI(btn_history);
        
        // getSearchHotWord makes blocking network calls and posts its result to myHandler, so hot
        // words are loaded on this separate thread.
        Thread t=new HotWordThread(this);
        t.start();
        //倒数计时，每次输入取消计时，时间一到就请求网络
        final Timer timer = new Timer();
        // The same Timer is handed to the watcher so every keystroke can reschedule one countdown
        // instead of creating new timers.
        et_title.addTextChangedListener(new SearchInputWatcher(this,timer));
        et_title.setOnEditorActionListener(new SearchEditorActionListener(this));
        //搜索建议的点击事件，用于页面跳转，搜索产品
        et_title.setOnItemClickListener(new SearchSuggestionClickListener(this));
        
    }
    /**获取搜索建议**/
    final void getSearchResult(String queryChar){
        HashMap<String, String> hasMap = new HashMap<String, String>();
        hasMap.put("keywords", queryChar);//查询关键字
        // Request id 0 with false as the last flag; SearchSuggestCallback receives the parsed
        // suggestions.
        HttpRequestAsyncTask httpRequestTask=new HttpRequestAsyncTask(this,new SearchSuggestCallback(this), hasMap,0, false);
        httpRequestTask.execute("http://www.shop.example/product.php?do=autocomplete&");
    }
    /**加载历史搜索**/
    final boolean getHistorySearch(){
        // Returns whether the history file exists and shows either the history list or the no-data
        // layout to match.
        isExists=ActivityHelper.isFileExists(caceName);
        if(isExists){
            Type type=new SearchHistoryTypeToken(this).getType();
            historyWords=(ArrayList<String>)ActivityHelper.readJson(caceName,type);
            ll_noData.setVisibility(View.GONE);
            lv_search_history.setVisibility(View.VISIBLE);
            KeywordAdapter adapter=new KeywordAdapter(this, historyWords, 0);
            lv_search_history.setAdapter(adapter);
            // Row clicks go to onItemClickListener; the footer row has its own listener,
            // clearCache.
            lv_search_history.setOnItemClickListener(onItemClickListener);
        }else{
            ll_noData.setVisibility(View.VISIBLE);
            lv_search_history.setVisibility(View.GONE);
        }
        return isExists;
    }
    AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            try{
                // Reads the keyword back from the row's tv_keyword text instead of from
                // historyWords by position.
                TextView tv=(TextView)view.findViewById(R.id.tv_keyword);
                searchGoods(tv.getText().toString().trim());
            }catch(Exception ex){}
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // The history tab is selected when the hot-word list is not showing.
        if (lv_search_keyword.getVisibility() != View.VISIBLE) {
            getHistorySearch();
        }
    }
    
    /**
     * 搜索商品
     */
    final void searchGoods(String keyword){
        // Saves before navigating, so onResume reloads a history that already contains this
        // keyword.
        saveJson(keyword);
        Intent intent=new Intent(SearchGoodsActivity.this,SearchGoodsListActivity.class);
        intent.putExtra("keyword", keyword);
        // Request code 0; only resultCode 311 is acted on in onActivityResult.
        SearchGoodsActivity.this.startActivityForResult(intent, 0);
    }
    boolean flag;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //动态设置自动提示
        if (!flag) {
            int et_width = et_title.getWidth();
            Toolkit.logInfoTag(TAG, "et_width:" + et_width);
            et_title.setDropDownWidth(et_width);
            flag = true;
        }
    }
    @Override
    protected void initUI() {
        setCenterView(R.layout.search_goods);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("搜索");
        btn_right.setOnClickListener(this);
        et_title.setVisibility(View.VISIBLE);
        et_title.setOnClickListener(null);
        // Offsets the suggestion dropdown 10 px below the input.
        et_title.setDropDownVerticalOffset(10);
        lv_search_history=(ListView)findViewById(R.id.lv_search_history);
        lv_search_keyword=(ListView)findViewById(R.id.lv_search_keyword);
        lv_search_history.setFooterDividersEnabled(false);
        // Reuses the keyword row layout as a centered "clear history" footer with the history icon
        // hidden.
        footerView=getLayoutInflater().inflate(R.layout.adapter_search_keyword,null);
        footerView.findViewById(R.id.im_history).setVisibility(View.GONE);
        TextView tv_text=(TextView)footerView.findViewById(R.id.tv_keyword);
        tv_text.setText("清空搜索历史");
        tv_text.setBackgroundDrawable(null);
        tv_text.setGravity(Gravity.CENTER);
        tv_text.setOnClickListener(clearCache);
        tv_text.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
        tv_text.setPadding(0, 10, 0, 10);
        tv_text.setTextSize(15);
        lv_search_history.addFooterView(footerView);
        
        btn_history=(Button) findViewById(R.id.btn_history);
        btn_hot=(Button) findViewById(R.id.btn_hot);
        
        btn_history.setOnClickListener(this);
        btn_hot.setOnClickListener(this);
        
        ll_noData=(LinearLayout)findViewById(R.id.rl_noData);
    }
    
    final void getSearchHotWord(){
        try{
            NetManager nm=NetManager.getInstance();
            int count=0;
            String result = nm.get(AppConfig.baseUrl+"search?op=search_hot&", null);
            ResultData response=new ResultData();
            if(result!=null)
                response=ResultParser.parseSearchHotWords(result);
            // When the first parse has status 6, the request is sent eleven more times and the
            // response from the last non-null result is kept.
            if(response.getResult_status()==6){
                while(count<11){
                    result = nm.get(AppConfig.baseUrl+"search?op=search_hot&", null);
                    if(result!=null)
                        response=ResultParser.parseSearchHotWords(result);
                    count++;
                }
            }
            // Sends the response as msg.obj to SearchGoodsHandler; an exception anywhere above
            // means no message is sent.
            Handler handler=(Handler)myHandler;
            Message msg=handler.obtainMessage();
            msg.obj=response;
            handler.sendMessage(msg);
        }catch (Exception ex){
        }
    }
    Handler myHandler=new SearchGoodsHandler(this,this);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
        switch (resultCode) {
        // Passes 311 back to the caller before finishing, so the whole chain of search screens
        // closes.
        case 311:
            this.setResult(311);
            finish();
          break;
        
        }
  } 

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_right){
            searchOnClick();
        }else if(v.getId()==R.id.btn_history){
            changeUI(btn_history);
        }else if(v.getId()==R.id.btn_hot){
            changeUI(btn_hot);
        }
    }
    final void searchOnClick(){
        // The check uses the untrimmed text, so "  " passes and searchGoods receives an empty
        // keyword after trim.
        if(TextUtils.isEmpty(et_title.getText())){
            Toolkit.showToastLong(SearchGoodsActivity.this, R.string.searchword_notnull);
            return;
        }
        searchGoods(et_title.getText().toString().trim());
    }
    /**
     * 切换历史搜索和热门搜索界面
     * @param currentButton
     */
    private void changeUI(Button currentButton){
        // Hot hides history and no-data and shows the hot-word list. History lets getHistorySearch
        // choose between the list and no-data, then hides the hot-word list.
        switch (currentButton.getId()){
            case R.id.btn_hot:{
                ll_noData.setVisibility(View.GONE);
                lv_search_history.setVisibility(View.GONE);
                lv_search_keyword.setVisibility(View.VISIBLE);
                btn_hot.setBackgroundResource(R.color.gray_EDEEF0);
                btn_hot.setTextColor(getResources().getColor(R.color.green_42B18F));
                btn_history.setBackgroundResource(R.color.white);
                btn_history.setTextColor(getResources().getColor(R.color.gray_BFBFC0));
            }break;
            case R.id.btn_history:{
                getHistorySearch();
                lv_search_keyword.setVisibility(View.GONE);
                btn_hot.setBackgroundResource(R.color.white);
                btn_hot.setTextColor(getResources().getColor(R.color.gray_BFBFC0));
                btn_history.setBackgroundResource(R.color.gray_EDEEF0);
                btn_history.setTextColor(getResources().getColor(R.color.green_42B18F));
            }break;
        }
    }
    /**清空搜索历史**/
    private View.OnClickListener clearCache=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears the in-memory list and overwrites the file with an empty JSON array, so the
            // next saveJson starts from an empty list.
            if(historyWords!=null){
                historyWords.clear();
            }
            ActivityHelper.writeJson(new ArrayList<String>(),caceName);
            isExists=false;
            lv_search_history.setVisibility(View.GONE);
            ll_noData.setVisibility(View.VISIBLE);
        }
    };
    
    /**
     * 记录搜索关键词
     * @param keyword
     */
    private void saveJson(String keyword){
        // Example: ["a","b"] and keyword "c" gives ["c","a","b"]; keyword "a" leaves the order
        // unchanged, but the file is still rewritten.
        if(historyWords==null||historyWords.size()==0){
            historyWords=new ArrayList<String>();
        }
        if(!historyWords.contains(keyword)){
            historyWords.add(0, keyword);
            // Trims the list after the new keyword is inserted at the front.
            if(historyWords.size()>20){
                for (int i=20;i<historyWords.size();i++){
                    historyWords.remove(i);
                }
            }
        }
        ActivityHelper.writeJson(historyWords, caceName);
    }
}
