/*
 * Callers send value, "男" or "女", not the enum name.
 */
package app.register

/**
 * The gender chosen on the register page, with the value the server keeps.
 */
enum class Gender(val value: String) {
    MALE("男"),
    FEMALE("女"),
}
