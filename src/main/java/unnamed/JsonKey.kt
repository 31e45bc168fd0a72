package unnamed

/** Names the JSON key of a bean field (the field's own name is the key Gson uses). */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonKey(val value: String)
