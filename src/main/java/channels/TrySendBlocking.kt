package channels

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

// Sends the element and reports a failure as a closed result
@OptIn(InternalCoroutinesApi::class)
private suspend fun <E> SendChannel<E>.trySendBlocking(element: E): ChannelResult<Unit> =
  runCatching { send(element) }.fold(
    onSuccess = { ChannelResult.success(Unit) },
    onFailure = { error -> currentCoroutineContext().ensureActive(); ChannelResult.closed(error) }
  )
