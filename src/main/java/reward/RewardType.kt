/*
 * Three constants, so an exhaustive when over RewardType needs three branches.
 */
package reward

/** What a couple-level reward is: an avatar frame for her or for him, or a chat bubble. */
enum class RewardType {
    AVATAR_FEMALE,
    AVATAR_MALE,
    BUBBLE,
}
