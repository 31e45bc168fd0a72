/*
 * Top-level shortcuts that hand a message to ToastUtils2.show.
 */
package unnamed

fun showToast(msg: String) = ToastUtils2.show(msg)

fun String.toast() = ToastUtils2.show(this)
