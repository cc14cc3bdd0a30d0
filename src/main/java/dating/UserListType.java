/*
 * Kinds of user list, each carrying a fixed integer code.
 */
package dating;

public enum UserListType {
    TYPE_ALL(0),
    TYPE_NOVICE(1), //新手用户
    TYPE_NEARBY(2), //附近用户
    TYPE_SEARCH(3), //搜索
    ;
    UserListType(int code) {
        this.code = code;
    }

    public final int code;

    public final int getCode() {
        return code;
    }

    /**
     * Builds a fresh array on each call, in code order 0 to 3, so callers may change it freely.
     */
    public static final UserListType[] allTypes() {
        return new UserListType[]{
                UserListType.TYPE_ALL, UserListType.TYPE_NOVICE, UserListType.TYPE_NEARBY, TYPE_SEARCH};
    }
}
