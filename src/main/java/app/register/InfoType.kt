/*
 * FemaleInfoForm hands one of these to onPick for the row that was tapped.
 */
package app.register

/**
 * The rows of the register form that open a picker.
 */
enum class InfoType {
    BIRTH,
    HEIGHT,
    OCCUPATION,
}
