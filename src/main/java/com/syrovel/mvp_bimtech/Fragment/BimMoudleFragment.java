/*
 * Loads a project's model tree from the server and shows it as an expandable list whose floor
 * entries open MoudleActivity. onCreate starts an asynchronous Retrofit call, and onCreateView
 * inflates the list and its empty view. When the response arrives, the callback stores the group
 * list and attaches an adapter built from it. The click listener then reads that same stored list.
 * The callback therefore relies on moudle_listView and mEmpty already being set by onCreateView.
 */
package com.syrovel.mvp_bimtech.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.syrovel.mvp_bimtech.Activity.MoudleActivity;
import com.syrovel.mvp_bimtech.Adapter.BimSelectExpanAdapter;
import com.syrovel.mvp_bimtech.Api.ApiConstants;
import com.syrovel.mvp_bimtech.Api.ApiService;
import com.syrovel.mvp_bimtech.Been.BimSelectBeen;
import com.syrovel.mvp_bimtech.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BimMoudleFragment extends Fragment {
    private static final String TAG="BimMoudleFragment";
    private ExpandableListView moudle_listView;
    private LinearLayout mEmpty;
    private int user_id;
    /**
     * Groups from the last response; child clicks index into this list, so it must stay the same
     * list that was passed to the adapter.
     */
    private List<BimSelectBeen.ObjBean> moudle_list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取模型工程树的信息，并解析显示
        downloadData();
    }
    //Retrofit网络请求模型树信息
    private void downloadData() {
        //获取本地保存的Cookie
        String save_cookie = getContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .getString("save_cookie", "");
        //从activity接收bundle的id信息
        Bundle bundle=this.getArguments();
        // Bundle.getInt returns 0 for a missing key, so an argument that is absent is sent to the
        // server as project id 0.
        int project_id = bundle.getInt("project_id");
        user_id=bundle.getInt("user_id");
        //实现主界面数据更新
        Retrofit retrofit = new Retrofit.Builder()
                //解析方法
                .addConverterFactory(GsonConverterFactory.create())
                //适配RxJava
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.NETAST_HOST)
                .build();
        ApiService service = retrofit.create(ApiService.class);
        // The cookie saved under "info"/"save_cookie" is passed unchanged as the Cookie header,
        // and project_id becomes the form field id.
        Call<BimSelectBeen> moudle_call=service.getMoudle(save_cookie,project_id);
        // enqueue returns at once; Retrofit delivers onResponse or onFailure later on the Android
        // main thread, so the callback can touch views directly.
        moudle_call.enqueue(new Callback<BimSelectBeen>() {
            @Override
            public void onResponse(Call<BimSelectBeen> call, final Response<BimSelectBeen> response) {
                // A null body, as with a non-2xx status or an empty reply, returns early and
                // leaves the list as it was.
                if (response.body() == null) return;
                boolean isSuccess =response.body().isSuccess();
                moudle_list =response.body().getObj();
                BimSelectExpanAdapter bimSelectAdapter=new BimSelectExpanAdapter(getContext(),moudle_list);
                // The empty view is registered only here, so mEmpty is shown when the server
                // returns an empty obj list.
                moudle_listView.setEmptyView(mEmpty);
                moudle_listView.setAdapter(bimSelectAdapter);
            }
            @Override
            public void onFailure(Call<BimSelectBeen> call, Throwable t) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater ,ViewGroup container, Bundle savedInstanceState) {
        View selectView= inflater.inflate(R.layout.fragment_bim_moudle, container ,false);
        moudle_listView =selectView.findViewById(R.id.bim_select_expandables);
        mEmpty = selectView.findViewById(R.id.bim_moudle_empty_layout);
        moudle_listView.setVerticalScrollBarEnabled(false);
        moudle_listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition selects the ObjBean and childPosition its entry in getBimfloors(),
                // mirroring the group/child structure built from moudle_list.
                int floor_id=moudle_list.get(groupPosition)
                        .getBimfloors().get(childPosition).getId();
                int planId=moudle_list.get(groupPosition)
                        .getBimfloors().get(childPosition).getPlanId();
                Bundle bundle = new Bundle();
                // MoudleActivity reads these extras under the keys "planId" and "floorid".
                bundle.putInt("planId",planId);
                bundle.putInt("floorid",floor_id);
                Intent intent =new Intent(getActivity(), MoudleActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });

        return selectView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
