/*
 * Sends the report text to the diary api on the IO dispatcher. It uses the diary id with type 2
 * when that id is not blank, and otherwise the comment id with type 3. A failed reply that carries
 * a message is shown in a snackbar, and only success calls the fragment's submitReport.
 */
package app.diary.reading

import app.log.Logger
import com.google.android.material.snackbar.Snackbar
import com.torrerix.and.wq.app.diary.ReportFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 用于发送投诉内容的异步任务 */
class SendReportJob(private val reportFragment: ReportFragment) {

  suspend fun run() {
    val report = reportFragment.binding.reportContentInputEt.text.toString()
    val result = try {
      val body = withContext(Dispatchers.IO) {
        val diaryId = reportFragment.diaryId
        val commentId = reportFragment.commentId
        when {
          !diaryId.isNullOrBlank() -> {
            // 这个 id 不为空，表示是针对日记的投诉
            DiaryApiHolder.diaryApi.submitReport(
              diaryId, report, 2
            )
          }
          !commentId.isNullOrBlank() -> {
            // 这个 id 不为空，表示是针对评论的投诉
            DiaryApiHolder.diaryApi.submitReport(
              commentId, report, 3
            )
          }
          else -> null
        }
      }
      // When both ids are blank, no request is sent and the body is null, so the result is false.
      val success = body?.isSuccessful ?: false
      val message = body?.msg
      if (!message.isNullOrBlank() && !success) {
        // 任何情况下，当有消息反馈时且失败了时，都应该提示
        Snackbar.make(reportFragment.binding.reportContentScrollV, message, Snackbar.LENGTH_SHORT)
          .show()
      }
      success
    } catch (e: Throwable) {
      Logger.logThrowable(e)
      false
    }
    if (result) {
      reportFragment.submitReport()
    }
  }
}
