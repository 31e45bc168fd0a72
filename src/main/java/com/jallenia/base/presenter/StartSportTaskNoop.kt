/*
 * Default success action for a sport task, which does nothing.
 */
package com.jallenia.base.presenter

private fun startSportTaskDefaultSuccess() {
    // 任务逻辑为空
}
