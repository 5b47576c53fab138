/*
 * Retrofit interface listing the app's server calls: login and logout, the course tree levels,
 * resource details, notes, shares, favourites, learning history and statistics, home-page ads,
 * membership orders, version checks, privacy texts and feedback. Each method names an HTTP verb
 * and a path relative to the Retrofit base URL. A bean parameter is serialized as the request
 * body, and an id parameter fills the {id} or {appId} path segment. Each call returns an RxJava
 * Observable of the typed response, and the request is made when that Observable is subscribed.
 */
package com.jalvivan.excel.service;

import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.AddPayOrderBean;
import com.jalvivan.excel.bean.CourseTreeBean;
import com.jalvivan.excel.bean.DeleteScBean;
import com.jalvivan.excel.bean.EnshrineBean;
import com.jalvivan.excel.bean.FeedBackBean;
import com.jalvivan.excel.bean.KcmlBean;
import com.jalvivan.excel.bean.LearningTimeBean;
import com.jalvivan.excel.bean.NodeListBean;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.bean.PrivacyBean;
import com.jalvivan.excel.bean.ProfessionalEditionBean;
import com.jalvivan.excel.bean.ResListBean;
import com.jalvivan.excel.bean.SaveNoteBean;
import com.jalvivan.excel.bean.ShareBean;
import com.jalvivan.excel.bean.StatisticalLearningBean;
import com.jalvivan.excel.bean.UpNoteBean;
import com.jalvivan.excel.bean.User;
import com.jalvivan.excel.bean.VersionUpdataBean;
import com.jalvivan.excel.response.AccountInformationResponse;
import com.jalvivan.excel.response.AddPayOrderResponse;
import com.jalvivan.excel.response.BannerListResponse;
import com.jalvivan.excel.response.EnshrineResponse;
import com.jalvivan.excel.response.LearningTimeResponse;
import com.jalvivan.excel.response.LoginResponse;
import com.jalvivan.excel.response.MemberLevelResponse;
import com.jalvivan.excel.response.NodeListResponse;
import com.jalvivan.excel.response.NoteListResponse;
import com.jalvivan.excel.response.NoteToEditResponse;
import com.jalvivan.excel.response.ProfessionalEditionResponse;
import com.jalvivan.excel.response.QueryOrderResponse;
import com.jalvivan.excel.response.ResInformationResponse;
import com.jalvivan.excel.response.ResListBySubResponse;
import com.jalvivan.excel.response.ResListResponse;
import com.jalvivan.excel.response.ResVideoListResponse;
import com.jalvivan.excel.response.ShareListResponse;
import com.jalvivan.excel.response.StatisticalLearningRecordResponse;
import com.jalvivan.excel.response.VersionUpdataResponse;
import com.jalvivan.excel.response.VideoCourseResponse;
import com.jalvivan.excel.response.XgKcListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Several paths are declared by more than one method: course/list by both getCourseTree overloads
 * and getNodeList, course/free/list by getResListBySub, getResList and getResVideoList, and
 * app-ad/list by professionalEdition, bannerList and syXgKcList. Retrofit reads the same JSON into
 * whichever response class the chosen method returns, so a caller must use the method whose type
 * matches the body the server sends for that request. The two getCourseTree overloads differ only
 * in body type, so the argument's static type selects the one used.
 */
public interface ApiService {

    /**
     * 登录（密码登录）
     */
    @POST("user/login")
    Observable<LoginResponse> login(@Body User user);

    /**
     * 获取挖空课程
     */
    @POST("course/list")
    Observable<VideoCourseResponse> getCourseTree(@Body CourseTreeBean courseTreeBean);

    /**
     * 获取课程列表（只有树的第二级，用来显示没有课程包时的树）
     */
    @POST("course/list")
    Observable<VideoCourseResponse> getCourseTree(@Body KcmlBean kcmlBean);

    /**
     * 树的第二级课程列表（用来显示添加过课程包的树）
     */
    @POST("course/free/list")
    Observable<ResListBySubResponse> getResListBySub(@Body ResListBean resListBean);

    /**
     * 树的第三级课程列表（用来显示添加过课程包的树）
     */
    @POST("course/free/list")
    Observable<ResListResponse> getResList(@Body ResListBean resListBean);

    /**
     * 知识森林子级课程（第四级树）
     */
    @POST("course/list")
    Observable<NodeListResponse> getNodeList(@Body NodeListBean nodeListBean);

    /**
     * 获取资源信息
     */
    @GET("course-ext/{id}")
    Observable<ResInformationResponse> getResInformation(@Path("id") String id);

    /**
     * 账号信息
     */
    @GET("user/me/")
    Observable<AccountInformationResponse> accountInformation();

    /**
     * 课程笔记列表
     */
    @POST("userNote/list")
    Observable<NoteListResponse> noteList(@Body NoteListBean noteListBean);

    /**
     * 学习时长
     */
    @POST("history/")
    Observable<LearningTimeResponse> learningTime(@Body LearningTimeBean learningTimeBean);

    /**
     * 分享笔记列表
     */
    @POST("share/list")
    Observable<ShareListResponse> shareList(@Body NoteListBean noteListBean);

    /**
     * 收藏笔记列表
     */
    @POST("star/list")
    Observable<ShareListResponse> scList(@Body NoteListBean noteListBean);

    /**
     * 历史笔记列表
     */
    @POST("history/me/list")
    Observable<ShareListResponse> gklsList(@Body NoteListBean noteListBean);

    /**
     * 保存笔记
     */
    @POST("userNote/")
    Observable<BaseResponse> saveNote(@Body SaveNoteBean saveNoteBean);

    /**
     * 收藏和取消收藏
     */
    @POST("star/")
    Observable<EnshrineResponse> enshrine(@Body EnshrineBean enshrineBean);

    /**
     * 分享笔记
     */
    @POST("share/")
    Observable<NoteListResponse> share(@Body ShareBean shareBean);

    /**
     * 册子对应笔记的列表
     */
    @GET("userNote/resource/{id}")
    Observable<NoteToEditResponse> isUserNote(@Path("id") String id);

    /**
     * 删除笔记
     */
    @DELETE("userNote/user/{id}")
    Observable<BaseResponse> deleteNote(@Path("id") String id);

    /**
     * 编辑（修改）笔记
     */
    @PUT("userNote/user/{id}")
    Observable<BaseResponse> upNote(@Path("id") String id, @Body UpNoteBean upNoteBean);

    /**
     * 用户中心：统计学习记录列表
     */
    @POST("user/use/history/stats")
    Observable<StatisticalLearningRecordResponse> statisticalLearningRecord(@Body StatisticalLearningBean statisticalLearningBean);

    /**
     * 隐私政策和服务协议
     */
    @GET("app/last-v")
    Observable<PrivacyBean> getPrivacy();

    /**
     * 获取资源视频播放列表
     */
    @POST("course/free/list")
    Observable<ResVideoListResponse> getResVideoList(@Body ResListBean resListBean);

    /**
     * 获取首页专业版信息
     */
    @POST("app-ad/list")
    Observable<ProfessionalEditionResponse> professionalEdition(@Body ProfessionalEditionBean professionalEditionBean);

    /**
     * 获取首页广告
     */
    @POST("app-ad/list")
    Observable<BannerListResponse> bannerList(@Body ProfessionalEditionBean professionalEditionBean);

    /**
     * 获取首页课程列表
     */
    @POST("app-ad/list")
    Observable<XgKcListResponse> syXgKcList(@Body ProfessionalEditionBean professionalEditionBean);

    /**
     * 从会员页面根据vip等级获取要创建的订单
     */
    @POST("order/")
    Observable<AddPayOrderResponse> addPayOrder(@Body AddPayOrderBean addPayOrderBean);

    /**
     * 版本更新
     */
    @POST("app-v/check")
    Observable<VersionUpdataResponse> versionUpdata(@Body VersionUpdataBean versionUpdataBean);

    /**
     * 隐私政策和服务协议
     */
    @GET("app/appid/{appId}")
    Observable<PrivacyBean> getPrivacyHt(@Path("appId") String appId);

    /**
     * 反馈意见
     */
    @POST("feedback/")
    Observable<BaseResponse> feedBack(@Body FeedBackBean feedBackBean);

    /**
     * 查询从会员页面获取的订单
     */
    @GET("order/{id}")
    Observable<QueryOrderResponse> queryOrder(@Path("id") String id);

    /**
     * 退出登录
     */
    @GET("user/logout")
    Observable<BaseResponse> logOut();

    /**
     * 删除收藏
     */
    @POST("star/batch")
    Observable<BaseResponse> deleteSc(@Body DeleteScBean deleteScBean);

    /**
     * 会员页面的会员等级列表
     */
    @GET("member-level/list")
    Observable<MemberLevelResponse> memberLevel();
}
