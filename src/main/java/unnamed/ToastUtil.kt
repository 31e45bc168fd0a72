package unnamed

object ToastUtil {
    fun show(msg: String) = ToastUtils2.show(msg)
}
