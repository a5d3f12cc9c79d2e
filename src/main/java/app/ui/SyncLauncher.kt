/*
 * Each function starts a GlobalScope coroutine and returns at once without giving back a Job, so
 * callers cannot wait for or cancel the work. User sync runs on Dispatchers.Default. Infra sync
 * runs on Dispatchers.IO and passes fetchInfra's result straight to insertInfra through the
 * imported invoke operators.
 */
package app.ui

import account.TokenUseCase as UpdateFcmTokenUseCase
import app.holders.ProviderHolder
import app.holders.SettingsHolder
import app.holders.invoke
import app.session2.SessionSyncCoroutine
import app.user.info.LocalUserMainInfoReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

fun launchUserSync(
    fetchUserMainInfoUseCase: LocalUserMainInfoReader,
    updateFcmTokenUseCase: UpdateFcmTokenUseCase,
) {
    GlobalScope.launch {
        SessionSyncCoroutine().syncFcmToken(fetchUserMainInfoUseCase, updateFcmTokenUseCase)
    }
}

fun launchInfraSync(
    fetchInfra: ProviderHolder,
    insertInfra: SettingsHolder,
) {
    GlobalScope.launch(Dispatchers.IO + SupervisorJob()) {
        insertInfra(fetchInfra())
    }
}
