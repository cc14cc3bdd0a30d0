package rocket

/** Posted on the EventBus after a matchmaker rocket has been launched. */
class LaunchRocketEvent
