package app.session.info

import android.os.Build

/**
 * A class representing the application information for a given log environment.
 *
 * @property appId The unique identifier value to associate log reports with a particular instance of your app.
 * @param androidAppInfo The Android-specific application information.
 */
internal class ApplicationInfo(
  val appId: String,
  val androidAppInfo : AndroidApplicationInfo,
) {
  /**
   * deviceModel and osVersion come from Build at construction, while sessionSdkVersion and
   * logEnvironment are fixed values, so none of the four vary between instances in one process.
   */
  private val deviceModel: String = Build.MODEL
  private val sessionSdkVersion = "3.0.3"
  private val osVersion: String = Build.VERSION.RELEASE
  private val logEnvironment: LogEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD
  /**
   * Returns a string representation of this [ApplicationInfo] object.
   *
   * @return A string representation of this [ApplicationInfo] object.
   */
  override fun toString(): String {
    return "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=$sessionSdkVersion, osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
  }
  /**
   * Checks if this [ApplicationInfo] object is equal to the given [other] object.
   *
   * @param other The object to compare with this [ApplicationInfo] object.
   * @return `true` if the objects are equal, `false` otherwise.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApplicationInfo) return false

    if (appId != other.appId) return false
    if (deviceModel.hashCode() != deviceModel.hashCode()) return false
    if (sessionSdkVersion.hashCode() != sessionSdkVersion.hashCode()) return false
    if (osVersion.hashCode() != osVersion.hashCode()) return false
    if (logEnvironment != other.logEnvironment) return false
    // Delegates to AndroidApplicationInfo.equals, which also compares its process lists.
    if (androidAppInfo != other.androidAppInfo) return false

    return true
  }
  /**
   * Returns the hash code value for this [ApplicationInfo] object.
   *
   * @return The hash code value for this [ApplicationInfo] object.
   */
  override fun hashCode(): Int {
    // Hashes the same fields in the same order as toString lists them; keep this in step with
    // equals when adding fields.
    var result = appId.hashCode()
    result = 31 * result + deviceModel.hashCode()
    result = 31 * result + sessionSdkVersion.hashCode()
    result = 31 * result + osVersion.hashCode()
    result = 31 * result + logEnvironment.hashCode()
    result = 31 * result + androidAppInfo.hashCode()
    return result
  }
}
