// Stand-in for the device-identity (gid) module, whose server can't be had here: its start registers a
// plain GidService whose ids are made on this device.
package com.taptap.sdk.gid

import android.content.Context
import com.taptap.sdk.common.services.GidService
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.startup.task.InitializeTask
import java.util.UUID

class GidInitializeTask : InitializeTask {
    override fun execute(context: Context, options: TapTapSdkOptions) {
        val gid = UUID.randomUUID().toString()
        val tdid = UUID.randomUUID().toString()
        ServiceManager.registerService(GidService::class.java, object : GidService {
            override fun getGid() = gid

            override fun getTdid() = tdid
        })
    }
}
