package camerax.bridge

/** Holds the callback that learns how Dart answered a new-instance call. */
class CallbackHolder(val callback: (Result<Unit>) -> Unit)

/** Holds the callback of a video type's new-instance call. */
class VideoCallbackHolder(val callback: (Result<Unit>) -> Unit)
