package com.syrovel.mvp_bimtech.Api;

import com.syrovel.mvp_bimtech.Been.BimListDate;
import com.syrovel.mvp_bimtech.Been.BimSelectBeen;
import com.syrovel.mvp_bimtech.Been.PanoramaBeen;
import com.syrovel.mvp_bimtech.Been.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit2网络请求接口
 *
 */
public interface ApiService {
    //登录请求
    @FormUrlEncoded
    @POST("/BimPlatform/user/login.htmls")
    Call<User> getLoginUser(@Field("username")String username,@Field("password")String password);
    //模型树请求
    @FormUrlEncoded
    @POST("/BimPlatform/modelTree.htmls")
    Call<BimSelectBeen> getMoudle(@Header("Cookie")String cookie, @Field("id")int project_id);

    //全景树请求
    @FormUrlEncoded
    @POST("/BimPlatform/panoramaTree.htmls")
    Call<PanoramaBeen> getPanorama(@Header("Cookie")String cookie, @Field("id")int project_id);
    //项目列表请求
    @FormUrlEncoded
    @POST("/BimPlatform/project/userpca.htmls")
    Call<BimListDate> getUserpca(@Header("Cookie")String cookie, @Field("uid")int user_id);
}
