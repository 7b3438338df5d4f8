package com.jalrevio.app

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.jalrevio.old.activities.igreja.IgrejaRepository
import com.jalrevio.old.utils.extensions.BuildConfigInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Push messaging service; the committed MessagingService_MembersInjector writes both fields
 * directly, so they stay public (lateinit).
 */
@AndroidEntryPoint(Service::class)
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var buildConfigInfo: BuildConfigInfo

    @Inject
    lateinit var repository: IgrejaRepository

    /**
     * Returning null refuses every bind request, so this service has no client interface.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
