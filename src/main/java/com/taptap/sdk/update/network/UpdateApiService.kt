package com.taptap.sdk.update.network

import com.taptap.sdk.base.network.annotation.Module
import retrofit2.http.GET
import retrofit2.http.Query
import com.taptap.sdk.update.bean.ForceUpdateResult

/**
 * 更新模块网络服务接口，提供强制更新配置查询能力。
 */
@Module(name = "TapUpdate", version = "4.5.9")
interface UpdateApiService {
    /**
     * 查询强制更新配置。
     *
     * @param gamePackageName 当前应用包名
     * @param gameVersion 当前应用版本号
     */
    @GET("/app/v1/get-latest")
    suspend fun checkForceUpdate(
        @Query("identifier") gamePackageName: String,
        @Query("app_version_code") gameVersion: Int,
    ): ForceUpdateResult
}
