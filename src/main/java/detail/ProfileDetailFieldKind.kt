/*
 * A key can differ from its constant's name, for example PROFESSION is vocation and INCOME is
 * minMonthIncome. Code that talks to the server or reads the returned changes must therefore match
 * on key, not on the enum name.
 */
package detail

/**
 * The own profile's fields edited one at a time; key is the field's name on the server (and in
 * the changes the edit screen receives back).
 */
enum class ProfileDetailFieldKind(val key: String) {
    BIRTH("birthday"),
    HEIGHT("height"),
    PROFESSION("vocation"),
    EDUCATION("education"),
    HOUSE("house"),
    INCOME("minMonthIncome"),
    MARRIAGE("marriage"),
    HOMETOWN("hometown"),
}
