package profileui

/** A cell of the profile's media grid: the "add" placeholder or an uploaded photo/video. */
enum class MediaKind { ADD, NORMAL }
