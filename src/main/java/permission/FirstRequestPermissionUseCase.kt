package permission

import local.FirstRequestPermissionRepository

/** Whether a runtime permission is asked for the first time (DataStore flags per permission). */
class FirstRequestPermissionUseCase(val repository: FirstRequestPermissionRepository)
