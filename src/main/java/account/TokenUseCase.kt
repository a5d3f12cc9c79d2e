package account

import app.auth2.AuthRepository

/** The push token sent to the server (POST /update_token); SessionSyncCoroutine.syncFcmToken does the send. */
class TokenUseCase(val repository: AuthRepository)
