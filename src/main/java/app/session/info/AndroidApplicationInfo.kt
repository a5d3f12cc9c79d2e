package app.session.info

import android.os.Build

/**
 * A class that contains information about the Android application.
 *
 * @param packageName The package name of the application.
 * @param versionName The version name of the application.
 * @param appBuildVersion The build version of the application.
 * @param currentProcessDetails The details of the current process.
 * @param appProcessDetails A list of ProcessData objects that contain information about the application processes.
 */
internal class AndroidApplicationInfo(
  val packageName: String,
  val versionName: String,
  val appBuildVersion: String,
  val currentProcessDetails: WitnessSample,
  val appProcessDetails: ArrayList<ProcessData>,
) {

  /**
   * Read from Build at construction rather than passed in, so every instance in the same process
   * holds the same value.
   */
  private val deviceManufacturer: String = Build.MANUFACTURER

  /**
   * Returns a string representation of the AndroidApplicationInfo object.
   *
   * @return A string representation of the AndroidApplicationInfo object.
   */
  override fun toString(): String {
    // The output includes every entry of appProcessDetails, so its length grows with the process
    // list.
    return "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName, appBuildVersion=$appBuildVersion, deviceManufacturer=$deviceManufacturer, currentProcessDetails=$currentProcessDetails, appProcessDetails=$appProcessDetails)"
  }

  /**
   * Checks if this object is equal to the given object.
   *
   * @param other The object to compare to.
   * @return True if the objects are equal, false otherwise.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AndroidApplicationInfo) return false

    if (packageName != other.packageName) return false
    if (versionName != other.versionName) return false
    if (appBuildVersion != other.appBuildVersion) return false
    if (deviceManufacturer.hashCode() != deviceManufacturer.hashCode()) return false
    if (currentProcessDetails != other.currentProcessDetails) return false
    // ArrayList equality compares elements in order, and ProcessData is a data class, so pid and
    // uuid must match pairwise.
    if (appProcessDetails != other.appProcessDetails) return false

    return true
  }

  /**
   * Returns the hash code value for this object.
   *
   * @return Int The hash code value for this object.
   */
  override fun hashCode(): Int {
    // Fields are combined in a fixed order with multiplier 31; any field added to equals must also
    // be added here, so that equal objects keep equal hashes.
    var result = packageName.hashCode()
    result = 31 * result + versionName.hashCode()
    result = 31 * result + appBuildVersion.hashCode()
    result = 31 * result + deviceManufacturer.hashCode()
    result = 31 * result + currentProcessDetails.hashCode()
    result = 31 * result + appProcessDetails.hashCode()
    return result
  }
}
