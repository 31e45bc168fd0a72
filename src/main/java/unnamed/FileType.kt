package unnamed

/** Kind of a file the app lists. */
enum class FileType {
    /**
     * The only value, so every file lists as other.
     */
    other
}
