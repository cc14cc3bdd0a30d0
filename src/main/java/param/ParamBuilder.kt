package param

/** Request parameters. */
object ParamBuilder {
    /** The parameters of a request about one user: {userId}. */
    @JvmStatic
    fun buildUserMap(userId: Int): HashMap<String, Any> = hashMapOf("userId" to userId)
}
