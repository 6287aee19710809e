/*
 * Describes a file to download and builds its local save path under the app's external download
 * directory.
 */
package com.renbeto.common.entity.app

import com.blankj.utilcode.util.PathUtils

class DownloadInfo {

    var versionCode = 0

    var downloadUrl = ""

    var versionName = ""

    var saveFileName = ""

    val parentFilePath: String = PathUtils.getExternalAppDownloadPath()

    fun getSaveFileAbsolutePath() = "$parentFilePath/$saveFileName"
}
