/*
 * Declares the app's HTTP API as a Retrofit interface, with each method mapped to a server path.
 * Form posts send @Field values as url-encoded body fields, GETs send @Query values in the query
 * string, and the upload methods send multipart parts. Methods returning a plain type block the
 * calling thread until the response is converted; methods returning Observable defer the request
 * until subscription. Several paths are declared more than once, with different return styles or
 * result types.
 */
package com.ixnonia.pfizer.net;

import com.ixnonia.pfizer.net.result.AppointmentListResult;
import com.ixnonia.pfizer.net.result.DefaultResult;
import com.ixnonia.pfizer.net.result.ReactionResult;
import com.ixnonia.pfizer.net.result.VaccinationDetailsResult;
import com.ixnonia.pfizer.ui.home.VersionInfo;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import rx.Observable;

public interface PfizerService {
    /**
     * Shares the login path with auth and authObservable but posts rid and token instead of phone
     * and pwd.
     */
    @FormUrlEncoded
    @POST("/Login/postLoginSubmit")
    Result.SignInfo sign(@Field("rid") String rid, @Field("token") String token);

    /**
     * Blocking upload; uploadPic below posts the same three parts to the same path with
     * TypedString text parts and returns an Observable.
     */
    @Multipart
    @POST("/Upload/uploadpic/")
    Result<Result.Pic> simpleUploadPic(@Part("token") String token, @Part("picfile") TypedFile picfile, @Part("uploadScene") String scene);

    @Multipart
    @POST("/Upload/uploadpic/")
    Observable<Result<Result.Pic>> uploadPic(@Part("token") TypedString token, @Part("picfile") TypedFile picfile, @Part("uploadScene") TypedString scene);

    /**
     * Blocking login used by NetworkUtils.getToken; authObservable below posts the same fields as
     * a deferred request.
     */
    @FormUrlEncoded
    @POST("/Login/postLoginSubmit")
    Result.Auth auth(@Field("phone") String phone, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("/Login/postLoginSubmit")
    Observable<Result.Auth> authObservable(@Field("phone") String phone, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("/Sms/postRegGetsms")
    Observable<Object> postActivationCode(@Field("phone") String phone);

    /**
     * register and postRegister post identical fields and differ only in blocking versus
     * Observable style and in the result wrapper.
     */
    @FormUrlEncoded
    @POST("/Login/postRegSubmit")
    Result.RegisterResult register(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("/Login/postRegSubmit")
    Observable<Result<Result.RegisterResult>> postRegister(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("/Sms/postFindpwdSms")
    Result.GetFindActivationCode getFindActivationCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/Login/postFindpwdSubmit")
    Result.ResetPwdResult resetPwd(@Field("phone") String phone, @Field("code") String code, @Field("pwd") String password);

    /**
     * babysex and sid are ints and, like the other primitive fields here, are sent as their
     * decimal text.
     */
    @FormUrlEncoded
    @POST("/Usercenter/postAddBabyinfo/")
    Observable<Object> postBabyInfo(@Field("token") String token, @Field("babyname") String babyname, @Field("babysex") int babysex,
                                    @Field("birthday") String birthday, @Field("birthdayId") String birthdayId, @Field("pic1") String pic1,
                                    @Field("pic2") String pic2, @Field("babypic") String babypic, @Field("sid") int sid);

    /**
     * Posts the same baby fields as postBabyInfo plus username and usersex, to a different path.
     */
    @FormUrlEncoded
    @POST("/Init/postUploadinfo/")
    Observable<Object> postUploadInfo(@Field("token") String token, @Field("username") String username, @Field("usersex") int usersex,
                                      @Field("babyname") String babyname, @Field("babysex") int babysex,
                                      @Field("birthday") String birthday, @Field("birthdayId") String birthdayId, @Field("pic1") String pic1,
                                      @Field("pic2") String pic2, @Field("babypic") String babypic, @Field("sid") int sid);

    // vaccination
    @GET("/News/getOnlyVaccine/")
    Observable<Result<List<Result.OnlyVaccine>>> getOnlyVaccine(@Query("token") String token);

    /**
     * rid is a long here but a String in sign, though both are sent as form text.
     */
    @FormUrlEncoded
    @POST("/Reservation/postSign/")
    Result.SignInfo postSign(@Field("token") String token, @Field("rid") long id);

    @FormUrlEncoded
    @POST("/Usercenter/postSetCurrentbaby/")
    Observable<Object> postSetCurrentBaby(@Field("token") String token, @Field("bid") long id);

    @FormUrlEncoded
    @POST("/Usercenter/feedback/")
    Observable<Object> postFeedback(@Field("token") String token, @Field("content") String content);

    @GET("/News/getNewsList/")
    Observable<Result<List<Result.VaccineNews>>> getVaccineNewsList(@Query("token") String token, @Query("cid") int cid, @Query("vcid") int vcid, @Query("p") int page);

    @GET("/Usercenter/getUserbabyInfo/")
    Observable<Result<Result.UserBabyInfo>> getUserbabyInfo(@Query("token") String token);

    /**
     * Although named get, this one, getVaccineNewsInfo, getReactionsById and getRemindlist post
     * the token as a form field instead of a query parameter.
     */
    @FormUrlEncoded
    @POST("/Usercenter/getUserReservation/")
    Observable<Result<List<Result.UserReservation>>> getUserReservation(@Field("token") String token);

    @FormUrlEncoded
    @POST("/News/getNewsById/")
    Result.VaccineNewsInfo getVaccineNewsInfo(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST("/Reservation/postFinished/")
    DefaultResult postFinished(@Field("token") String token, @Field("rid") long id, @Field("time") long time, @Field("vcid") String vcid);

    /**
     * Sends every id as a string; postReservationInfoAgain below posts only id and timeid to a
     * separate path.
     */
    @FormUrlEncoded
    @POST("/Reservation/postReservationinfo/")
    Result.ReservationInfo postReservationInfo(@Field("token") String token, @Field("rid") String id, @Field("vcid") String vcid,
                                               @Field("timeid") String timeid, @Field("confirmvcid") String confirmvcid, @Field("confirmtimeid") String confirmtimeid);

    @FormUrlEncoded
    @POST("/Reservation/postReservationinfoAgain/")
    Result.ReservationInfo postReservationInfoAgain(@Field("token") String token, @Field("id") String id, @Field("timeid") String timeid);


    @FormUrlEncoded
    @POST("/Reactions/postReactionsinfoUpload/")
    Observable<Object> postReactionsInfo(@Field("token") String token, @Field("rid") String rid, @Field("att") String att, @Field("sid") String sid,
                         @Field("temperature") String temperature, @Field("description") String description);


    /**
     * Blocking; NetworkUtils.parseAndStoreAppointmentListResult calls it and treats a null result
     * as nothing to store.
     */
    @GET("/Reservation/getReservationlist/")
    AppointmentListResult getAppointmentList(@Query("token") String token);

    /**
     * getReservationinfoById is declared three times: parsed as VaccinationDetailsResult blocking
     * here, as VaccinationDetailsResult through an Observable used by NetworkUtils.getVaccines,
     * and as ReactionResult by getReaction.
     */
    @GET("/Reservation/getReservationinfoById/")
    VaccinationDetailsResult gtVaccinationDetials(@Query("token") String token, @Query("id") long id);

    @GET("/Reservation/getReservationinfoById/")
    Observable<VaccinationDetailsResult> getVaccinationDetails(@Query("token") String token, @Query("id") long id);

    @GET("/Reservation/getReservationinfoById/")
    ReactionResult getReaction(@Query("token") String token, @Query("id") long id);

    @GET("/Station/getStationlist/")
    Observable<Result<List<Result.StationInfo>>> getStationlist(@Query("token") String token);

    @GET("/Station/getStationInfo")
    Observable<Result<Result.StationInfo>> getStationInfo(@Query("token") String token, @Query("sid") String sid);

    /**
     * Overloaded with the POST variant below: this one sends token, long and lati as query
     * parameters, while the other posts only long and lati as form fields to the same path.
     */
    @GET("/Init/getStationlistByLatitude")
    Observable<Result<List<Result.StationInfo>>> getStationListByLatitude(@Query("token") String token, @Query("long") String _long, @Query("lati") String lati);

    @FormUrlEncoded
    @POST("/Init/getStationlistByLatitude")
    Observable<Result<List<Result.StationInfo>>> getStationListByLatitude(@Field("long") String _long, @Field("lati") String lati);

    @FormUrlEncoded
    @POST("/Reactions/getReactionsById/")
    Observable<Result<List<Result.Reaction>>> getReactionsById(@Field("token") String token, @Field("rid") String rid);

    @GET("/Reservation/getReservationlistByDay")
    Result.ReservationList getReservationListByDay(@Query("token") String token, @Query("rid") String rid, @Query("day") String day);

    @GET("/Reactions/getSymptomlist/")
    Observable<Result<List<Result.Symptom>>> getSymptomList(@Query("token") String token);

    @FormUrlEncoded
    @POST("/Usercenter/getRemindlist/")
    Observable<Result<List<Result.Remind>>> getRemindlist(@Field("token") String token);

    /**
     * Returns a plain Object, so the blocking call yields the body parsed without a specific
     * result class.
     */
    @FormUrlEncoded
    @POST("/Usercenter/postBabyInfoAtEdit/")
    Object postAdditionBadyInfo(@Field("token") String token,@Field("bid")long bid,@Field("green") String green,@Field("birth") String birth);

    /**
     * Blocking call whose result type, VersionInfo, comes from the home UI package rather than the
     * result package.
     */
    @FormUrlEncoded
    @POST("/Usercenter/getSystem/")
    VersionInfo getVersionInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("/Usercenter/postInvite")
    Observable<Object> invite(@Field("token") String token, @Field("phone") String phone, @Field("type") String type);
}
