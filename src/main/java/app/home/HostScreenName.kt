package app.home

// The page HostScreenFragment opens, stored under its arguments key.
enum class HostScreenName { HOME }
