/*
 * Fetches a project's panorama tree and lists it in an expandable list whose floor entries launch
 * PanoramaActivity. onCreate reads the saved cookie and the project_id argument, then enqueues the
 * request. onCreateView sets up the list, empty view and click handling. The response callback
 * stores the group list in panorama_list and installs an adapter over it. The click handler
 * indexes into that field, so taps resolve only against groups that the last successful response
 * delivered.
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

import com.syrovel.mvp_bimtech.Activity.PanoramaActivity;
import com.syrovel.mvp_bimtech.Adapter.BimPanoramaAdapter;
import com.syrovel.mvp_bimtech.Api.ApiConstants;
import com.syrovel.mvp_bimtech.Api.ApiService;
import com.syrovel.mvp_bimtech.Been.PanoramaBeen;
import com.syrovel.mvp_bimtech.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BimPanoramaFragment extends Fragment {
    private static final String TAG="BimPanoramaFragment";
    private ExpandableListView panorama_listview;
    private LinearLayout panoramaEmpty;
    /**
     * Filled only by a response with a body; it is the same list the adapter displays, which keeps
     * click positions consistent with what is shown.
     */
    private List<PanoramaBeen.ObjBean> panorama_list;
    private int user_id;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String save_cookie = getContext().getSharedPreferences("info", Context.MODE_PRIVATE)
                .getString("save_cookie", "");
        //从activity接收bundle的id信息
        Bundle bundle=this.getArguments();
        // A missing project_id reads as 0 because Bundle.getInt defaults to 0.
        int project_id = bundle.getInt("project_id");
        user_id=bundle.getInt("user_id");
        Retrofit retrofit = new Retrofit.Builder()
                //解析方法
                .addConverterFactory(GsonConverterFactory.create())
                //适配RxJava
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.NETAST_HOST)
                .build();
        ApiService Panoramaservice = retrofit.create(ApiService.class);
        // The request sends the stored cookie as its Cookie header and project_id as the form
        // field id.
        Call<PanoramaBeen> panorama = Panoramaservice.getPanorama(save_cookie, project_id);
        panorama.enqueue(new Callback<PanoramaBeen>() {
            @Override
            public void onResponse(Call<PanoramaBeen> call, final Response<PanoramaBeen> response) {
                // A response without a parsed body, for example on an error status, is ignored and
                // nothing is attached to the list.
                if (response.body() == null) return;
                boolean isSuccess=response.body().isSuccess();
                panorama_list=response.body().getObj();
                BimPanoramaAdapter bimpanorama=new BimPanoramaAdapter(getContext(),panorama_list);
                // The empty view is set just before the adapter, so an empty obj list makes
                // panoramaEmpty visible.
                panorama_listview.setEmptyView(panoramaEmpty);
                panorama_listview.setAdapter(bimpanorama);

            }
            @Override
            public void onFailure(Call<PanoramaBeen> call, Throwable t) {
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater ,ViewGroup container, Bundle savedInstanceState) {
        View PanoramaView= inflater.inflate(R.layout.fragment_bim_panorama, container ,false);
        panorama_listview =PanoramaView.findViewById(R.id.bim_Panorama_expandables);
        panoramaEmpty=PanoramaView.findViewById(R.id.bim_panorama_empty_layout);
        panorama_listview.setVerticalScrollBarEnabled(false);
        panorama_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions map to panorama_list[groupPosition].getBimfloors()[childPosition],
                // following the group/child order the adapter received.
                int floorid=panorama_list.get(groupPosition)
                        .getBimfloors().get(childPosition).getId();
                int planId=panorama_list.get(groupPosition)
                        .getBimfloors().get(childPosition).getPlanId();
                Bundle bundle=new Bundle();
                // PanoramaActivity expects the extras "planId" and "floorid".
                bundle.putInt("planId",planId);
                bundle.putInt("floorid",floorid);
                Intent intent=new Intent(getActivity(),PanoramaActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // False tells ExpandableListView that the listener did not consume the click.
                return false;
            }
        });
        return PanoramaView;
    }
}
