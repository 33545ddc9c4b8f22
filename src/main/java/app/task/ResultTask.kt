/*
 * Runs one of two computations, chosen by which constructor built the instance. Kind 0 counts
 * events in a history store and returns 0 when anything fails. Kind 1 keeps the resolver parsed
 * from a string, resolves the context's data with it and casts the result to a class, returning
 * null if either step fails.
 */
package app.task

import app.history.HistoryStore
import app.util5.ComposeUtils
import com.adobe.marketing.mobile.EventHistoryRequest
import java.io.Serializable

class ResultTask : Task<Any?> {
    val kind: Int
    val source: Any?
    val payload: Serializable

    constructor(source: HistoryStore, payload: Array<Any>) {
        this.kind = 0
        this.source = source
        this.payload = payload
    }

    constructor(payload: Class<*>, source: String) {
        this.kind = 1
        val parsed: List<Any?> = ListParser.parse(source, ListParser.DEFAULT)
        // An empty parse, or a first element that is not a ParsedItem, leaves source null, so
        // execute returns null.
        this.source = if (parsed.size > 0 && (parsed[0] is ParsedItem)) (parsed[0] as ParsedItem).resolver else null
        this.payload = payload
    }

    override fun execute(context: TaskContext): Any? {
        when (kind) {
            0 -> {
                val historyStore = source as HistoryStore
                val payloadRequests = payload as Array<*>
                var result = 0
                try {
                    // payload[0] must be the request list and payload[1] the string; a short array
                    // or wrong types end in the catch, which leaves the result at 0.
                    val events = payloadRequests[0] as List<EventHistoryRequest>
                    result = ComposeUtils.countEvents(events, payloadRequests[1] as String, historyStore.runtime.eventHistory)
                } catch (e: Exception) {
                }
                return result
            }
            else -> {
                val parser = source as ResultResolver?
                if (parser != null) {
                    val parsedData = parser.resolve(context.data, context.transformer)
                    try {
                        return (payload as Class<*>).cast(parsedData)
                    } catch (e: ClassCastException) {
                    }
                }
                return null
            }
        }
    }
}
