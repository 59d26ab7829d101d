/*
 * Declares the backend endpoints as Retrofit suspend functions. ApiManager builds one
 * implementation per base URL, so these relative paths resolve against either the default or the
 * intranet address. Most calls return an HttpResult wrapper, while the CGM record, calibration,
 * version and device-info calls return their DTO directly. Because the functions are suspend with
 * body return types, a 2xx response resumes with the parsed body and any other status throws.
 * Paged pump-record and event queries take a starting auto-increment column and an order strategy,
 * and request bodies are either typed entities or loose maps.
 */
package com.zenlator.pda.api

import com.zenlator.api.model.HttpResult
import com.zenlator.pda.phone.entity.AidexXCalibrateHistoryListDTO
import com.zenlator.pda.phone.entity.AppInformationEntity
import com.zenlator.pda.phone.entity.AppPumpLoadEventEntity
import com.zenlator.pda.phone.entity.AppUserLoginEntity
import com.zenlator.pda.phone.entity.AppUserRegisterEntity
import com.zenlator.pda.phone.entity.AppUserResetPwdEntity
import com.zenlator.pda.phone.entity.AppVersionVo
import com.zenlator.pda.phone.entity.BolusPresetsEntity
import com.zenlator.pda.phone.entity.BolusPresetsListEntity
import com.zenlator.pda.phone.entity.CgmsHistoryEntity
import com.zenlator.pda.phone.entity.LoginEntity
import com.zenlator.pda.phone.entity.MyPumpEntity
import com.zenlator.pda.phone.entity.PumpBasalEntity
import com.zenlator.pda.phone.entity.PumpBasalListEntity
import com.zenlator.pda.phone.entity.PumpCgmDataResponse
import com.zenlator.pda.phone.entity.PumpEventListEntity
import com.zenlator.pda.phone.entity.PumpHistoryEntityList
import com.zenlator.pda.phone.entity.PumpHistoryUpload
import com.zenlator.pda.phone.entity.PumpRegisterEntity
import com.zenlator.pda.phone.entity.PumpSettingEntity
import com.zenlator.pda.phone.entity.RegisterCgmsEntity
import com.zenlator.pda.phone.entity.RegisterPumpEntity
import com.zenlator.pda.phone.entity.TransmitterListVO
import com.zenlator.pda.phone.entity.TrendDataResponse
import com.zenlator.pda.phone.entity.UserSettingEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from emitting Java wildcards such as Map<String, ? extends Object> for parameter
 * types like Map<String, Any>; Retrofit rejects wildcard parameter types when it builds the
 * service.
 */
@JvmSuppressWildcards
interface ApiService {

  /** pump  */

  @GET("pumpDevice/getPumpDeviceListWithUnRegister")
  suspend fun pumpGetDevice(@Query("userId") userId: String): HttpResult<List<MyPumpEntity>>

  /**
   * Sends the PumpRegisterEntity as the request body through the Retrofit instance's converter and
   * returns the registered device wrapped in HttpResult.
   */
  @POST("pumpDevice/register")
  suspend fun pumpRegister(@Body pumpRegister: PumpRegisterEntity): HttpResult<RegisterPumpEntity>

  /**
   * Takes an untyped map, so the caller must supply whatever keys the unregister endpoint expects;
   * only the wrapper of the reply is typed.
   */
  @POST("pumpDevice/unRegister")
  suspend fun pumpUnRegister(@Body params: Map<String, Any>): HttpResult<Any>

  /**
   * Both bounds default to null, and Retrofit omits null query values, so calling pdaGetHistory()
   * with no arguments sends neither startTime nor endTime.
   */
  @GET("pump-cgm/data")
  suspend fun pdaGetHistory(
    @Query("startTime") startTime: Long? = null,
    @Query("endTime") endTime: Long? = null
  ): HttpResult<PumpCgmDataResponse>

  /**
   * Start and end are sent as strings rather than as numeric times; userId is dropped from the
   * query when left null.
   */
  @GET("pump-cgm/trend")
  suspend fun getTrendData(
    @Query("startTimeString") startTimeString: String,
    @Query("endTimeString") endTimeString: String,
    @Query("userId") userId: String? = null
    ): HttpResult<TrendDataResponse>

  /**
   * Map body with an HttpResult<Any> reply, so callers can inspect the wrapper but get no typed
   * payload back.
   */
  @POST("pumpStatusRecord/savePumpStatusRecord")
  suspend fun pumpAdUpload(@Body params: Map<String, Any>): HttpResult<Any>

  /**
   * Same loose-map pattern as pumpAdUpload, but posted to the user trend save-or-update endpoint.
   */
  @POST("userTrend/saveOrUpdateUserTrend")
  suspend fun cgmsAdUpload(@Body params: Map<String, Any>): HttpResult<Any>

  /**
   * CGMS
   * cgms注册
   */
  @POST("cgmDevice/userDeviceRegister")
  suspend fun cgmRegister(@Body params: Map<String, Any>): HttpResult<RegisterCgmsEntity>

  /**
   * CGMS
   * 注销
   */
  @POST("cgmDevice/deviceUnRegister")
  suspend fun cgmsUnRegister(@Body params: Map<String, Any>): HttpResult<Any>

  /**
   * CGMS
   * 获取已关联信息
   */
  @GET("cgmDevice/getUserDeviceInfo")
  suspend fun getCgmsInfos(): TransmitterListVO

  /**
   * Returns CgmsHistoryEntity unwrapped, so the response body is parsed straight into that type
   * rather than into an HttpResult.
   */
  @POST("cgmRecord/saveCgmRecord")
  suspend fun cgmsUploadHistorys(@Body params: Map<String, Any>): CgmsHistoryEntity

  /**
   * Shares the map body and the CgmsHistoryEntity result with cgmsUploadHistorys; only the path
   * differs, pointing at the update endpoint instead of save.
   */
  @POST("cgmRecord/updateCgmRecord")
  suspend fun updateAidexXHistorys(@Body params: Map<String, Any>): CgmsHistoryEntity


  /**
   * AidexX
   * 获取指定页码CGM历史数据列表
   */
  @GET("cgmRecord/getCgmRecordsByPageInfo")
  suspend fun getAidexXHistory(@QueryMap options: Map<String, Any>): CgmsHistoryEntity

  /**
   * AidexX
   * 保存用户校准信息
   */
  @POST("cgmCalibration/saveCalibration")
  suspend fun postAidexXCalibrateHistorys(@Body historys: AidexXCalibrateHistoryListDTO): AidexXCalibrateHistoryListDTO

  /**
   * pda
   * 获取应用程序版本信息
   */
  @GET("appVersionControl/v2/passCheckToken/getAppVersionList")
  suspend fun getAppVersion(@QueryMap options: Map<String, Any>): AppVersionVo

  /**
   * user
   * APP端用户登录
   */
  @POST("user/loginByPassword")
  suspend fun appLogin(@Body user: AppUserLoginEntity): HttpResult<LoginEntity>

  /**
   * user
   * App用户注册
   */
  @POST("user/passCheckToken/registerByVerificationCodeWithPhoneOrEmail")
  suspend fun appRegister(@Body user: AppUserRegisterEntity): HttpResult<Any>

  /**
   * user
   * 生成获取验证码
   */
  @GET("user/sendRegisterPhoneOrEmailVerificationCode")
  suspend fun appGetVerificationCode(@Query("username") email: String): HttpResult<Any>


  /**
   * user
   * 生成获取验证码(重置密码)
   */
  @GET("user/sendUpdatePasswordEmailOrPhoneVerificationCode")
  suspend fun appGetResetPasswordCode(@Query("username") email: String): HttpResult<Any>

  /**
   * user
   * App端用户登出
   */
  @GET("user/logout")
  suspend fun appLogOut(): HttpResult<Any>

  /**
   * UserAccount
   * 删除账号
   */
  @POST("user/deleteAccount")
  suspend fun appDeleteAccount(@Body params: Map<String, Any>): HttpResult<Any>

  /**
   * user
   * 修改忘记的密码
   */
  @POST("user/passCheckToken/resetPasswordByVerificationCode")
  suspend fun appResetPwd(@Body user: AppUserResetPwdEntity): HttpResult<Any>

  /**
   * pumpSetting
   * 获取泵设备的设置
   */
  @GET("pumpSetting/getPumpSetting")
  suspend fun getPumpSettings(@Query("userId") userId: String): HttpResult<PumpSettingEntity>

  /**
   * pumpSetting
   * 保存泵的设备设置
   */
  @POST("pumpSetting/savePumpSetting")
  suspend fun pumpUploadSettings(@Body params: Map<String, Any>): HttpResult<Any>

  /**
   * pumpBasal
   * 获取基础率准备数据
   */
  @GET("pumpBasalRatePrepareSetting/getBasalRatePrepareSetting")
  suspend fun getRemoteBasalList(@Query("userId") userId: String): HttpResult<List<PumpBasalEntity>>

  /**
   * pumpBasal
   * 保存基础率准备数据
   */
  @POST("pumpBasalRatePrepareSetting/saveBasalRatePrepareSetting")
  suspend fun pumpUploadBasalList(@Body pumpBasalListEntity: PumpBasalListEntity): HttpResult<Any>


  /**
   * pumpData
   * 分页获取PDA历史记录
   */
  @GET("pumpData/getPumpRecordsByPageInfo")
  suspend fun pumpGetHistory(
    @Query("startAutoIncrementColumn") start: Int,
    @Query("orderStrategy") orderStrategy: String,
  ): HttpResult<List<PumpHistoryUpload>>

  /**
   * pumpData
   * 更新历史记录
   */
  @POST("pumpData/savePumpData")
  suspend fun pumpUploadHistory(@Body pumpHistoryEntityList: PumpHistoryEntityList): HttpResult<List<PumpHistoryUpload>>

  /**
   * event
   * 分页获取PDA事件记录
   */
  @GET("event/getEventsByPageInfo")
  suspend fun pumpGetEvent(
    @Query("startAutoIncrementColumn") start: Int,
    @Query("orderStrategy") orderStrategy: String,
  ): HttpResult<List<AppPumpLoadEventEntity>>

  /**
   * event
   * 更新事件记录
   */
  @POST("event/save")
  suspend fun pumpUploadEvent(@Body entity: PumpEventListEntity): HttpResult<List<AppPumpLoadEventEntity>>

  /**
   * pumpBolus
   * 获取大剂量设置
   */
  @GET("pumpBolusRatePrepareSetting/getPumpBolusRatePrepareSetting")
  suspend fun pumpGetBolusPresets(): HttpResult<List<BolusPresetsEntity>>

  /**
   * pumpBolus
   * 保存大剂量设置
   */
  @POST("pumpBolusRatePrepareSetting/saveOrUpdate")
  suspend fun pumpUploadBolusPresets(@Body entity: BolusPresetsListEntity): HttpResult<List<BolusPresetsEntity>>

  /**
   * userSetting
   * 获取用户设置
   */
  @GET("userSetting/getUserSetting")
  suspend fun getUserSetting(): HttpResult<UserSettingEntity>

  /**
   * userSetting
   * 保存用户设置
   */
  @POST("userSetting/updateUserSetting")
  suspend fun saveUserSetting(@Body params: Map<String, Any>): HttpResult<Any>

  /**
   * appInformation
   * 获取应用程序信息
   */
  @GET("appInformation/getAppInformation")
  suspend fun getAppInformation(@Query("version") version: String, @Query("softwareModel") softwareModel: String): HttpResult<AppInformationEntity>
}
