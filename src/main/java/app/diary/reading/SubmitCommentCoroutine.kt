/*
 * Submits the input box text as a comment under a global loading indicator; a non-null result
 * hides the input and goes to the top of the comment list, and the indicator closes after a
 * one-second pause.
 */
package app.diary.reading

import app.base.flow.dismissGlobalLoading
import app.base.flow.showGlobalLoading
import com.torrerix.and.wq.app.diary.ReadingFragment
import kotlinx.coroutines.delay

/**
 * 提交评论
 *
 * 用 suspend 修饰符强行声明要在协程中执行
 */
suspend fun ReadingFragment.submitCommentCoroutine() {
    // 显示一个全局加载状态指示
    showGlobalLoading()
    // 获取编辑框内容作为评论内容
    val commentContent = binding.bottomInputCiv.input
    // 使用 viewModel 构造一个评论对象
    val comment = viewModel.createComment(commentContent)
    // 非 null 才认为提交成功
    if (comment != null) {
        // 提交成功即隐藏输入框
        hideInput()
        // 加入到评论列表当中
        val rv = binding.contentDetailRv
        val wrapper = rv.adapter
        if (wrapper is ReadingFragment.CommentAdapter) {
            // 插入到列表头部并刷新评论列表
            if (wrapper.items.size >= 0) {
                val list = wrapper.items.toMutableList()
                list.add(0, comment)
                wrapper.items = list.toList()
                // The position is offset by headerCount because header rows come before the
                // comments.
                wrapper.notifyItemInserted(wrapper.headerCount + 0)
            }
        }
    }
    delay(1000L)
    // 关闭全局加载指示
    dismissGlobalLoading()
}
