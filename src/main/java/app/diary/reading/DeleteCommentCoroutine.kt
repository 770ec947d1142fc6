package app.diary.reading

/**
 * 删除评论
 *
 * 用 suspend 修饰符强行声明要在协程中执行
 */
suspend fun deleteCommentCoroutine(commentId: String) {
    // 异步删除
    DiaryApiHolder.diaryApi.removeComment(commentId).validate()
}
