/*
 * Adds extra gates to Tinker's default patch check, run in fixed order and stopping at the first
 * failure: the parent check, the app's heap class, free space on the data partition, a failure
 * count stored under the patch MD5, and the platform field of assets/package_meta.txt inside the
 * patch zip. Zero means all passed, and -24 covers every file or metadata problem.
 */
package app.patch

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.tencent.tinker.lib.listener.DefaultPatchListener
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Properties
import java.util.zip.ZipFile

/**
 * @describe 补丁文件校验器
 * @describe 继承自DefaultPatchListener ，用于在补丁加载前进行额外校验：
 * @describe  1. 调用父类默认行为；
 * @describe  2. 判断内存是否足够（≥45M）；
 * @describe  3. 判断可用磁盘空间是否足够（>60M）；
 * @describe  4. 判断该补丁的失败次数是否过多；
 * @describe  5. 读取补丁中的 package_meta.txt，校验是否平台匹配；
 *
 */
class PatchPackageChecker(context: Context) : DefaultPatchListener(context) {

    /**
     * memoryClass is the per-app heap limit in megabytes, read once when the checker is built and
     * compared against 45.
     */
    private val gMemoryClass = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass

    /**
     * @describe 校验补丁合法性
     * @describe  1. 调用父类默认行为；
     * @describe  2. 判断内存是否足够（≥45M）；
     * @describe  3. 判断可用磁盘空间是否足够（>60M）；
     * @describe  4. 判断该补丁的失败次数是否过多；
     * @describe  5. 读取补丁中的 package_meta.txt，校验是否平台匹配；
     * @param path 补丁文件路径
     * @param patchMd5 补丁 md5
     * @return 非 0 表示失败
     *
     */
    override fun patchCheck(path: String, patchMd5: String): Int {
        var result: Int
        val patchFile = File(path)

        //patch file check through loader
        result = super.patchCheck(path, patchMd5)
        if (result != 0) return result

        // 内存不足
        if (gMemoryClass < 45) return -22

        // These stay zero if StatFs throws, and a zero storageSize makes the space test below
        // return -21.
        var availableSize = 0L
        var blockCount = 0L
        var storageSize = 0L
        try {
            val storage = Environment.getDataDirectory()
            val statFs = StatFs(storage.path)
            availableSize = statFs.availableBlocks.toLong() * statFs.blockSize
            blockCount = statFs.blockCount.toLong()
            storageSize = statFs.blockSize * blockCount
        } catch (e: Exception) {
        }

        // Needs strictly more than 60 MiB free: 20,000 free blocks of 4096 bytes gives 81,920,000
        // bytes, above 62,914,560, so result is 0.
        result = if (storageSize != 0L && availableSize > 60 * 1024 * 1024L) {
            0
        } else {
            -21
        }
        if (result != 0) return result

        val configs = context.getSharedPreferences(
            "tinker_share_config", Context.MODE_MULTI_PROCESS
        )
        // A count of three or more under this MD5 rejects the patch, and a missing key reads as 0.
        if (configs.getInt(patchMd5, 0) >= 3) {
            return -23
        }

        var packageConfig: Properties? = null
        if (patchFile.isFile && patchFile.length() != 0L) {
            var zipFile: ZipFile? = null
            try {
                zipFile = ZipFile(patchFile)
                val patchMetaInZip = zipFile.getEntry("assets/package_meta.txt") ?: run {
                    Log.e("Tinker.TinkerInternals", "patch meta entry not found")
                    return -24
                }
                var stream: InputStream? = null
                try {
                    stream = zipFile.getInputStream(patchMetaInZip)
                    packageConfig = Properties().apply { load(stream) }
                } finally {
                    SharePatchFileUtil.closeQuietly(stream as Any?)
                }

            } catch (e: IOException) {
                // An IOException is only logged, so packageConfig stays null and the platform test
                // below returns -24.
                Log.e("Tinker.TinkerInternals", "fastGetPatchPackageMeta exception:" + e.message)
            } finally {
                SharePatchFileUtil.closeZip(zipFile)
            }
        } else {
            Log.e("Tinker.TinkerInternals", "patchFile is illegal")
            return -24
        }
        val platform = packageConfig?.getProperty("platform")
        // Only the exact value all passes, and a missing property fails too.
        if (platform == null || platform != "all") {
            return -24
        }
        return result
    }


}
